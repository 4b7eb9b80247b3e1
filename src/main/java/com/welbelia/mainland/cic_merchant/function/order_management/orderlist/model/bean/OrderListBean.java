/*
 * Holds one merchant order as it appears in the order list: its ids, status, paid amount, shop and
 * estate names (a base name plus Tra and Eng variants) and its product lines. It passes between
 * Android components as a Parcelable. It feeds paging code through PageBuzObj, with
 * CurrentServerTime as the start tag and OrderListId as the id. newMerchantOrderBean turns it into
 * a MerchantOrderBean. Its PayOrder methods carry no data. Parceling writes and reads the fields
 * in one fixed sequence, so both sides must change together.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.MerchantOrderBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderListItem;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.ProductListBean;
import com.welbelia.pay.bean.PayOrder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

public class OrderListBean implements Parcelable, PayOrder, PageBuzObj, OrderListItem {
    final public static String ID_LOCAL_ADDITION = "LOCAL_ADDITION_ID_OrderList";
    final public static String ESTATE_NAME_SPECIAL_MERCHANT = "SpecialMerchant";
    /**
     * Static and mutable, so a value set through setContinueScanType is shared by every instance
     * and stays until it is set again; it is not parceled.
     */
    public static String ContinueScanType = "Other";
    long OrdersId;
    String OrdersNo;
    int OrdersStatus;
    String OrderStatusName;
    /**
     * May be null; writeToParcel sends it with writeSerializable, which carries a null through as
     * null.
     */
    BigDecimal ActualPayment;
    /**
     * Kept exactly as the server sent it, and also returned by getStartTag as the paging start
     * tag.
     */
    String CurrentServerTime;
    String ShopName;
    long ShopId;
    String ShopNameTra;
    String ShopNameEng;
    String CreateTime;
    String AppEstateName;             //小区名称
    String AppEstateNameTra;           // 小区繁体
    String AppEstateNameEng;           // 小区英文
    ArrayList<ProductListBean> ProductList;    //  商品列表
    /**
     * Filled only by the two-argument constructor, setOrderListId or parceling; getIdStr returns
     * it as the paging id.
     */
    private String OrderListId;
    private String Name;
    /**
     * Paging state set through the PageBuzObj setters; it is parceled too, with row number written
     * before pagination.
     */
    private int mPagination;
    private int mRowNumber;

    public static String getEstateNameSpecialMerchant() {
        return ESTATE_NAME_SPECIAL_MERCHANT;
    }

    public long getOrdersId() {
        return OrdersId;
    }

    public void setOrdersId(long ordersId) {
        OrdersId = ordersId;
    }

    public String getOrdersNo() {
        return OrdersNo;
    }

    public void setOrdersNo(String ordersNo) {
        OrdersNo = ordersNo;
    }

    public int getOrdersStatus() {
        return OrdersStatus;
    }

    public void setOrdersStatus(int ordersStatus) {
        OrdersStatus = ordersStatus;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }

    public BigDecimal getActualPayment() {
        return ActualPayment;
    }

    public void setActualPayment(BigDecimal actualPayment) {
        ActualPayment = actualPayment;
    }

    public void setCurrentServerTime(String currentServerTime) {
        CurrentServerTime = currentServerTime;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public long getShopId() {
        return ShopId;
    }

    public void setShopId(long shopId) {
        ShopId = shopId;
    }

    public String getShopNameTra() {
        return ShopNameTra;
    }

    public void setShopNameTra(String shopNameTra) {
        ShopNameTra = shopNameTra;
    }

    public String getShopNameEng() {
        return ShopNameEng;
    }

    public void setShopNameEng(String shopNameEng) {
        ShopNameEng = shopNameEng;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getAppEstateName() {
        return AppEstateName;
    }

    public void setAppEstateName(String appEstateName) {
        AppEstateName = appEstateName;
    }

    public String getAppEstateNameTra() {
        return AppEstateNameTra;
    }

    public void setAppEstateNameTra(String appEstateNameTra) {
        AppEstateNameTra = appEstateNameTra;
    }

    public String getAppEstateNameEng() {
        return AppEstateNameEng;
    }

    public void setAppEstateNameEng(String appEstateNameEng) {
        AppEstateNameEng = appEstateNameEng;
    }

    public static String getContinueScanType() {
        return ContinueScanType;
    }

    public static void setContinueScanType(String continueScanType) {
        ContinueScanType = continueScanType;
    }

    public ArrayList<ProductListBean> getProductList() {
        return ProductList;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getProductList.
     */
    public void setProductList(ArrayList<ProductListBean> productList) {
        ProductList = productList;
    }

    public static String getIdLocalAddition() {
        return ID_LOCAL_ADDITION;
    }

    public void setOrderListId(String orderListId) {
        OrderListId = orderListId;
    }

    public void setName(String name) {
        Name = name;
    }

    public static Creator<OrderListBean> getCREATOR() {
        return CREATOR;
    }

    public OrderListBean() {
    }

    /**
     * Every order field is left at its default; only the list id and name are filled.
     */
    public OrderListBean(String orderlistId, String name) {
        OrderListId = orderlistId;
        Name = name;
    }

    /**
     * Returns a bean with every field at its Java default: ids, status and paging values are 0,
     * and strings, amount and product list are null.
     */
    public static OrderListBean newAdditionInstance() {
        return new OrderListBean();
    }

    public String getName() {
        return Name;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public String getOrderListId() {
        return OrderListId;
    }

    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int pagination) {
        mPagination = pagination;
    }

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int rowNumber) {
        mRowNumber = rowNumber;
    }

    /**
     * Paging code gets the server time as the start tag, so it is null until setCurrentServerTime
     * or parceling fills it.
     */
    @Override
    public String getStartTag() {
        return CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        return OrderListId;
    }

    /*---------接口实现---------*/

    @Override
    public String getOrderId() {
        // Every PayOrder method in this block returns null, and both setters discard their
        // argument, so payment code reading this bean gets no order id, name, description, price,
        // number, transaction id, remark or items.
        return null;
    }

    @Nullable
    @Override
    public String getOrderName8LanguageMode(Locale languageMode) {
        return null;
    }

    @Nullable
    @Override
    public String getOrderDescription() {
        return null;
    }

    @Override
    public BigDecimal getTotalPrice() {
        return null;
    }

    @Override
    public String getOrderNo() {
        return null;
    }

    @Override
    public String getTransactionId() {
        return null;
    }

    @Override
    public void setTransactionId(String transactionId) {

    }

    @Override
    public String getPaymentRemark() {
        return null;
    }

    @Override
    public void setPaymentRemark(String paymentRemark) {

    }

    @Override
    public ArrayList<? extends OrderItem> getOrderItemList() {
        return null;
    }

    //===============================parcel==============================================
    @Override
    public int describeContents() {
        // No file descriptors are written, so the value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the Parcel constructor exactly, because a Parcel stores
        // values by position, not by name; a new field has to go at the same position in both.
        dest.writeLong(this.OrdersId);
        dest.writeString(this.OrdersNo);
        dest.writeInt(this.OrdersStatus);
        dest.writeString(this.OrderStatusName);
        dest.writeSerializable(this.ActualPayment);
        dest.writeString(this.CurrentServerTime);
        dest.writeString(this.ShopName);
        dest.writeLong(this.ShopId);
        dest.writeString(this.ShopNameTra);
        dest.writeString(this.ShopNameEng);
        dest.writeString(this.CreateTime);
        dest.writeString(this.AppEstateName);
        dest.writeString(this.AppEstateNameTra);
        dest.writeString(this.AppEstateNameEng);
        // A null list is written as a marker and comes back null from createTypedArrayList; an
        // empty list comes back empty.
        dest.writeTypedList(this.ProductList);
        dest.writeString(this.OrderListId);
        dest.writeString(this.Name);
        // Row number comes before pagination here and in the constructor; swapping them on one
        // side only would exchange the two values.
        dest.writeInt(this.mRowNumber);
        dest.writeInt(this.mPagination);
    }

    protected OrderListBean(Parcel in) {
        this.OrdersId = in.readLong();
        this.OrdersNo = in.readString();
        this.OrdersStatus = in.readInt();
        this.OrderStatusName = in.readString();
        this.ActualPayment = (BigDecimal) in.readSerializable();
        this.CurrentServerTime = in.readString();
        this.ShopName = in.readString();
        this.ShopId = in.readLong();
        this.ShopNameTra = in.readString();
        this.ShopNameEng = in.readString();
        this.CreateTime = in.readString();
        this.AppEstateName = in.readString();
        this.AppEstateNameTra = in.readString();
        this.AppEstateNameEng = in.readString();
        // Each item is rebuilt through ProductListBean.CREATOR, so that class's own read order has
        // to match its writeToParcel.
        this.ProductList = in.createTypedArrayList(ProductListBean.CREATOR);
        this.OrderListId = in.readString();
        this.Name = in.readString();
        this.mRowNumber = in.readInt();
        this.mPagination = in.readInt();
    }

    /**
     * Android calls this to rebuild beans from a Parcel, for example when one is passed in an
     * Intent extra or a Bundle.
     */
    public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel source) {
            return new OrderListBean(source);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            return new OrderListBean[size];
        }
    };

    /**
     * Copies the order fields into a new MerchantOrderBean. ShopNameTra, OrderListId, Name, row
     * number and pagination are not passed on. The product list is handed over as the same
     * reference. Payment remark and transaction id come from this class's PayOrder methods, so
     * both are null. A null argument throws NullPointerException at the first getter.
     */
    public static MerchantOrderBean newMerchantOrderBean(OrderListBean orderListBean) {
        MerchantOrderBean lMerchantOrderBean = new MerchantOrderBean();
        lMerchantOrderBean.setActualPayment(orderListBean.getActualPayment());
        lMerchantOrderBean.setAppEstateName(orderListBean.getAppEstateName());
        lMerchantOrderBean.setAppEstateNameEng(orderListBean.getAppEstateNameEng());
        lMerchantOrderBean.setAppEstateNameTra(orderListBean.getAppEstateNameTra());
        lMerchantOrderBean.setCreateTime(orderListBean.getCreateTime());
        lMerchantOrderBean.setCurrentServerTime(orderListBean.getCurrentServerTime());
        lMerchantOrderBean.setOrdersId(orderListBean.getOrdersId());
        lMerchantOrderBean.setOrdersNo(orderListBean.getOrdersNo());
        lMerchantOrderBean.setOrdersStatus(orderListBean.getOrdersStatus());
        lMerchantOrderBean.setPaymentRemark(orderListBean.getPaymentRemark());
        lMerchantOrderBean.setProductList(orderListBean.getProductList());
        lMerchantOrderBean.setTransactionId(orderListBean.getTransactionId());
        lMerchantOrderBean.setOrderStatusName(orderListBean.getOrderStatusName());
        lMerchantOrderBean.setShopId(orderListBean.getShopId());
        lMerchantOrderBean.setShopName(orderListBean.getShopName());
        lMerchantOrderBean.setShopNameEng(orderListBean.getShopNameEng());
        return lMerchantOrderBean;
    }
}
