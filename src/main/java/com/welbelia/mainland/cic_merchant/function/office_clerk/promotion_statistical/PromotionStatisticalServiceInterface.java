/*
 * Describes promotion server calls as HttpRequestable objects that ServerRequest sends. Each names
 * its remote method and lists named arguments. SavePromotion carries a single PromotionInfo
 * string. GetPromotionStatistics extends UserHttpRequestable, receives the user through its
 * constructor, and adds the merchant id, start time and end time as interface arguments.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.promotion_statistical;

import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.mainland.publibs.personalcenter.UserHttpRequestable;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class PromotionStatisticalServiceInterface {
	//SavePromotion
	public static class SavePromotion implements HttpRequestable {
		private final String PromotionInfo;
		public SavePromotion(String PromotionInfo) {
			this.PromotionInfo=PromotionInfo;
		}
		public static HttpRequestable getInstance(String PromotionInfo){
			return new SavePromotion(PromotionInfo);
		}
		public String getTypeTag(){
			return null;
		}
		public String getMethodName(){
			return "SavePromotion";
		}
		public RequestArg[] getHttpRequestArgs(){
			RequestArg[] args = new RequestArg[]  {
				new RequestArg("PromotionInfo", PromotionInfo),
			};
			return args;
		}
	  }
	  
	 
	//GetPromotionStatistics
	public static class GetPromotionStatistics extends UserHttpRequestable {
		private final String AppMerchantId;
		private final String StartTime;
		private final String EndTime;
		/**
		 * All three values are sent as given. PromotionStatisticalFragment passes the displayed
		 * yyyy-MM-dd dates, and an empty merchant id for all merchants.
		 */
		public GetPromotionStatistics(User user, String AppMerchantId,String StartTime,String EndTime) {
			super(user);
			this.AppMerchantId=AppMerchantId;
			this.StartTime=StartTime;
			this.EndTime=EndTime;
		}
		public static HttpRequestable getInstance(User user,String AppMerchantId,String StartTime,String EndTime){
			return new GetPromotionStatistics(user,AppMerchantId,StartTime,EndTime);
		}
		public String getTypeTag(){
			return null;
		}
		public String getMethodName(){
			return "GetPromotionStatistics";
		}
		/**
		 * The constructor hands the user to UserHttpRequestable; this method lists only the three
		 * statistics arguments, in this order.
		 */
		protected RequestArg[] getInterfaceArgs() {
			RequestArg[] args = new RequestArg[]  {
				new RequestArg("AppMerchantId", AppMerchantId),
				new RequestArg("StartTime", StartTime),
				new RequestArg("EndTime", EndTime),
			};
			return args;
		}
	  }
	}
