/*
 * Builds the parameter sets for the merchant order-management server calls, one nested class per
 * remote method. Every class implements HttpRequestable the same way: a factory or constructor
 * stores the values in private fields, getHttpRequestArgs returns them as an array of RequestArg
 * pairs keyed by the server's field names, getMethodName names the remote method, and getTypeTag
 * returns the simple class name, or null for GetExpressList and DeliverProduct. The fields have no
 * setters, so a request keeps the values it was built with. Factories that take a UserBean or User
 * read its token once, at build time, so a null bean throws NullPointerException there.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager;

import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class OrderManagerServerInterface {

	//我的店铺-申请退款相关接口
	//获取店铺订单详细
	public static class GetOrdersSell implements HttpRequestable {

		/**
		 * Sent unchanged under the key "UserToken"; no value here is checked or trimmed before it
		 * goes into the request.
		 */
		private String UserToken;	//用户Toke及登录状态编码
		private long OrdersId;	//Int64	订单主表Id

		private GetOrdersSell(String UserToken, long OrdersId) {
			this.UserToken = UserToken;
			this.OrdersId = OrdersId;
		}

		/**
		 * The second argument is stored as OrdersId and sent under that key, whatever the caller
		 * passes.
		 */
		public static GetOrdersSell getInstance(String userToken,
		                                        long shopId) {
			return new GetOrdersSell(userToken, shopId);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			return new RequestArg[]{
					new RequestArg("UserToken", UserToken),
					new RequestArg("OrdersId", OrdersId)
			};
		}

		/**
		 * The tag is the class name "GetOrdersSell", while getMethodName returns
		 * "GetOrdersSellV2", so the tag and the remote method name differ for this request.
		 */
		@Override
		public String getTypeTag() {
			return GetOrdersSell.class.getSimpleName();
		}

		@Override
		public String getMethodName() {
			return "GetOrdersSellV2";
		}
	}

	//获取店铺退款详细
	public static class GetRefundDetailsSell implements HttpRequestable {

		private String UserToken;	//用户Toke及登录状态编码
		private long OrdersId;//订单主表Id

		private GetRefundDetailsSell(String UserToken, long OrdersId) {
			this.UserToken = UserToken;
			this.OrdersId = OrdersId;
		}

		/**
		 * Reads the token from userBean at build time, and stores the second argument as OrdersId,
		 * as in GetOrdersSell.
		 */
		public static GetRefundDetailsSell getInstance(UserBean userBean,
		                                               long shopId) {
			return new GetRefundDetailsSell(userBean.getUserToken(), shopId);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			return new RequestArg[]{
					new RequestArg("UserToken", UserToken),
					new RequestArg("OrdersId", OrdersId)
			};
		}

		@Override
		public String getTypeTag() {
			return GetRefundDetailsSell.class.getSimpleName();
		}

		@Override
		public String getMethodName() {
			return "GetRefundDetailsSell";
		}
	}

	//输入提取码
	public static class InputPickUpCode implements HttpRequestable {

		private String UserToken;	//用户Toke及登录状态编码
		private long OrdersId;	//订单主表Id
		private String PickUpCode;	//提取码
		private long ShopId;	//店铺Id

		/**
		 * Takes both the order id and the shop id, so the pick-up code is sent together with the
		 * order and the shop it belongs to.
		 */
		private InputPickUpCode(String UserToken,
		                        long OrdersId,
		                        String PickUpCode,
		                        long ShopId) {
			this.UserToken = UserToken;
			this.OrdersId = OrdersId;
			this.PickUpCode = PickUpCode;
			this.ShopId = ShopId;
		}

		public static InputPickUpCode getInstance(UserBean userBean,
		                                          long ordersId,
		                                          String pickUpCode,
		                                          long shopId) {
			return new InputPickUpCode(userBean.getUserToken(), ordersId, pickUpCode, shopId);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			// The trailing comma is legal in a Java array initializer and adds no element, so the
			// array still holds four arguments.
			return new RequestArg[]{
					new RequestArg("UserToken", UserToken),
					new RequestArg("OrdersId", OrdersId),
					new RequestArg("PickUpCode", PickUpCode),
					new RequestArg("ShopId", ShopId),
			};
		}

		@Override
		public String getTypeTag() {
			return InputPickUpCode.class.getSimpleName();
		}

		@Override
		public String getMethodName() {
			return "InputPickUpCode";
		}
	}

	//处理退款申请
	public static class RefundHandle implements HttpRequestable {

		private String UserToken;	//用户Toke及登录状态编码
		private long OrdersId;	//Int64	订单主表Id
		private boolean IsRefund;	//是否同意退款
		private String RefuseReason;	//String 不同意退款的理由

		/**
		 * RefuseReason is stored and sent whatever IsRefund is, so a caller that approves the
		 * refund may pass null or an empty reason and the key still appears in the request.
		 */
		private RefundHandle(String UserToken,
		                     long OrdersId,
		                     boolean IsRefund,
		                     String RefuseReason) {
			this.UserToken = UserToken;
			this.OrdersId = OrdersId;
			this.IsRefund = IsRefund;
			this.RefuseReason = RefuseReason;
		}

		public static RefundHandle getInstance(UserBean userBean,
		                                       long ordersId,
		                                       boolean isRefund,
		                                       String refuseReason) {
			return new RefundHandle(userBean.getUserToken(), ordersId, isRefund, refuseReason);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			return new RequestArg[]{
					new RequestArg("UserToken", UserToken),
					new RequestArg("OrdersId", OrdersId),
					new RequestArg("IsRefund", IsRefund),
					new RequestArg("RefuseReason", RefuseReason)
			};
		}

		@Override
		public String getTypeTag() {
			return RefundHandle.class.getSimpleName();
		}

		@Override
		public String getMethodName() {
			return "RefundHandle";
		}
	}

	/**
	 * Sends whether the goods returned for a refund were received, per IsSign; unlike its
	 * neighbours, its factory takes a User rather than a UserBean.
	 */
	public static class RefundIsSign implements HttpRequestable {

		private String UserToken;	//用户Toke及登录状态编码
		private long OrdersId;	//Int64	订单主表Id
		private boolean IsSign;	//Bool	是否确认收货

		private RefundIsSign(String UserToken,
		                     long OrdersId,
		                     boolean IsSign) {
			this.UserToken = UserToken;
			this.OrdersId = OrdersId;
			this.IsSign = IsSign;
		}

		/**
		 * The token comes from a User instance, so callers holding only a UserBean must build this
		 * request some other way.
		 */
		public static RefundIsSign getInstance(User user,
		                                       long ordersId,
		                                       boolean isSign) {
			return new RefundIsSign(user.getUserToken(), ordersId, isSign);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			return new RequestArg[]{
					new RequestArg("UserToken", UserToken),
					new RequestArg("OrdersId", OrdersId),
					new RequestArg("IsSign", IsSign),
			};
		}

		@Override
		public String getTypeTag() {
			return RefundIsSign.class.getSimpleName();
		}

		@Override
		public String getMethodName() {
			return "RefundIsSign";
		}
	}

	/*
	 * 获取店铺订单列表  GetOrdersListSellV2
	 * UserToken: string, 用户Token及登录状态编码
	 * ShopId: long, 店铺标识
	 * OrdersStatus: int, 订单状态。参考枚举：OrdersStatusEnum.ALL=0 未完成：WaitForPayment | HadBeenPayment | WaitForShipment | Shipped | RefundIsApplying | RefundIsDisagree | RefundCustomer | WaitForPickUp | SelfTake | RefundMerchantDeliver 待发货：WaitForShipment | OfflineOrder | Shipped 待提货：WaitForPickUp 已取消：OrdersCanceled 已完成：SelfTakeSucceed | RefundOver | RefundDealOver | RefundHandlerOver 申请退款：RefundIsApplying | RefundHadBeenAgreed | RefundIsAbandon 申请取消：WaitForCancel
	 * 简易说明：0=“全部订单”；1=“未完成订单”；2=“自取订单”；3=“待发货”；4=待收货；5=“退款/拒绝回复”；6=“退款/顾客发货”；7=“退款/商家发货”；8=“退款/成交处理”；9=“退款/成交处理”；10=“线下收款成功的订单”；
	 * Page: int,
	 * PageSize: int,
	 * CurrentServerTime: string
	 */
	public static class GetOrdersListSellV2 implements HttpRequestable {
		/**
		 * These values 0 to 10 are the OrdersStatus codes in the short list above; pass one of
		 * them as ordersStatus, for example ORDER_TYPE_FOR_SHIPMENT sends OrdersStatus=3.
		 */
		public static final int ORDER_TYPE_ALL = 0;
		public static final int ORDER_TYPE_FOR_UNFINISHED = 1;
		public static final int ORDER_TYPE_SELF_TAKE = 2;
		public static final int ORDER_TYPE_FOR_SHIPMENT = 3;
		public static final int ORDER_TYPE_FOR_RECEIPT = 4;
		public static final int ORDER_TYPE_FOR_REFUND_REPLY = 5;
		public static final int ORDER_TYPE_FOR_REFUND_CUSTOMER = 6;
		public static final int ORDER_TYPE_FOR_REFUND_MERCHANT_DELIVER = 7;
		public static final int ORDER_TYPE_FOR_REFUND_DEAL = 8;
		public static final int ORDER_TYPE_FOR_REFUND_HANDLER = 9;
		public static final int ORDER_TYPE_FOR_OFFLINE = 10;
		private String UserToken;
		private long ShopId;
		private int OrdersStatus;
		private int Page;
		private int PageSize;
		private String CurrentServerTime;

		/**
		 * This request has no getInstance and is built through this public constructor; page,
		 * pageSize and the server-time string are passed through without range checks.
		 */
		public GetOrdersListSellV2(String userToken,
		                           long shopId,
		                           int ordersStatus,
		                           int page,
		                           int pageSize,
		                           String currentServerTime) {
			UserToken = userToken;
			ShopId = shopId;
			OrdersStatus = ordersStatus;
			Page = page;
			PageSize = pageSize;
			CurrentServerTime = currentServerTime;
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			// The order of the pairs matches the field order; each key equals the field name the
			// server expects.
			return new RequestArg[]{
					new RequestArg("UserToken", UserToken),
					new RequestArg("ShopId", ShopId),
					new RequestArg("OrdersStatus", OrdersStatus),
					new RequestArg("Page", Page),
					new RequestArg("PageSize", PageSize),
					new RequestArg("CurrentServerTime", CurrentServerTime),
			};
		}

		@Override
		public String getTypeTag() {
			return GetOrdersListSellV2.class.getSimpleName();
		}

		@Override
		public String getMethodName() {
			return "GetOrdersListSellV2";
		}
	}

	/**
	 * Builds the request for the remote method RefundOrdersV2; the amount is kept as a String and
	 * passed exactly as formatted by the caller.
	 */
	public static class RefundOrdersV2 implements HttpRequestable {

		private String UserToken;	//用户Toke及登录状态编码
		private String AppMerchantId;	//商家ID
		private String AppEstateId;	//当前登录用户所选的物业片区
		private String PointCode;	//扫到的二维码中包含的编号，由字母和数字组成的串
		private String RefundAmount;	//金额
		/**
		 * Per the field comment, 1 turns the offline payment into a pick-up-code order and 5 into
		 * an online-payment order; the value is sent without being checked.
		 */
		private int ConvertTostate;	//线下收款转成的订单状态  1:提货码 5:线上支付

		private RefundOrdersV2(String UserToken,
		                      String AppMerchantId,
		                      String AppEstateId,
		                      String PointCode,
		                      String RefundAmount,
		                      int ConvertTostate) {
			this.UserToken = UserToken;
			this.AppMerchantId = AppMerchantId;
			this.AppEstateId = AppEstateId;
			this.PointCode = PointCode;
			this.RefundAmount = RefundAmount;
			this.ConvertTostate = ConvertTostate;
		}

		public static RefundOrdersV2 getInstance(UserBean userBean,
		                                         String appMerchantId,
		                                         String appEstateId,
		                                         String pointCode,
		                                         String refundAmount,
		                                         int convertTostate) {
			return new RefundOrdersV2(userBean.getUserToken(), appMerchantId, appEstateId, pointCode, refundAmount, convertTostate);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			return new RequestArg[]{
					new RequestArg("UserToken", UserToken),
					new RequestArg("AppMerchantId", AppMerchantId),
					new RequestArg("AppEstateId", AppEstateId),
					new RequestArg("PointCode", PointCode),
					new RequestArg("RefundAmount", RefundAmount),
					new RequestArg("ConvertTostate", ConvertTostate)
			};
		}

		@Override
		public String getTypeTag() {
			return RefundOrdersV2.class.getSimpleName();
		}

		@Override
		public String getMethodName() {
			return "RefundOrdersV2";
		}
	}

	public static class GetExpressList implements HttpRequestable {

		private String UserToken;
		private long ShopId;

		public GetExpressList(String userToken,
		                      long shopId) {
			UserToken = userToken;
			ShopId = shopId;
		}

		/**
		 * Declared to return HttpRequestable rather than GetExpressList, so callers see only the
		 * interface.
		 */
		public static HttpRequestable getInstance(String userToken,
		                                          long shopId) {
			return new GetExpressList(userToken, shopId);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			return new RequestArg[]{
					new RequestArg("UserToken", UserToken),
					new RequestArg("ShopId", ShopId)
			};
		}

		@Override
		public String getTypeTag() {
			// Unlike most requests in this class, the type tag here is null, not the class name.
			return null;
		}

		@Override
		public String getMethodName() {
			return "GetExpressList";
		}
	}

	//商户发货
	public static class DeliverProduct implements HttpRequestable {

		private String UserToken;	//用户Toke及登录状态编码
		private long OrdersId;	//ints    订单主表id
		/**
		 * The meaning of DeliveryCompName and DeliveryCode below depends on this type: company
		 * name and tracking number for logistics delivery, or store contact name and phone for
		 * same-city delivery.
		 */
		private int DeliveryType;	//int    发货类型：1=同城配送；2=物流配送
		private String DeliveryCompName;	//物流公司名称/门店负责人的姓名
		private String DeliveryCode;	//物流单号/门店负责人的联系电话
		private int DaysEstimate;	//预计到达时间;
		/**
		 * Per the field comment, it must be set when DeliveryType is 2 (logistics delivery).
		 */
		private long DeliveryCompId;	//物流公司id，在发货类型为物流配送时必填

		public DeliverProduct(String userToken,
		                      long ordersId,
		                      int deliveryType,
		                      String deliveryCompName,
		                      String deliveryCode,
		                      int daysEstimate,
		                      long deliveryCompId) {
			UserToken = userToken;
			OrdersId = ordersId;
			DeliveryType = deliveryType;
			DeliveryCompName = deliveryCompName;
			DeliveryCode = deliveryCode;
			DaysEstimate = daysEstimate;
			DeliveryCompId = deliveryCompId;
		}

		public static HttpRequestable getInstance(String userToken,
		                                          long ordersId,
		                                          int deliveryType,
		                                          String deliveryCompName,
		                                          String deliveryCode,
		                                          int daysEstimate,
		                                          long deliveryCompId) {
			return new DeliverProduct(userToken, ordersId, deliveryType, deliveryCompName, deliveryCode, daysEstimate, deliveryCompId);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			// All seven values are sent whatever DeliveryType is, so fields that do not apply
			// still go out with whatever the caller supplied.
			return new RequestArg[]{
					new RequestArg("UserToken", UserToken),
					new RequestArg("OrdersId", OrdersId),
					new RequestArg("DeliveryType", DeliveryType),
					new RequestArg("DeliveryCompName", DeliveryCompName),
					new RequestArg("DeliveryCode", DeliveryCode),
					new RequestArg("DaysEstimate", DaysEstimate),
					new RequestArg("DeliveryCompId", DeliveryCompId)
			};
		}

		@Override
		public String getMethodName() {
			return "DeliverProduct";
		}

		@Override
		public String getTypeTag() {
			return null;
		}
	}
}
