/*
 * Order summary for the merchant order list, also exposed as a PayOrder and passed between
 * components as a Parcel. Setters fill it field by field, and the PayOrder methods map onto those
 * fields: the order id serves as the name and ActualPayment as the total, while transaction id and
 * remark are never stored. Shop and estate names prefer their Tra variants. The status label is
 * looked up from the status code through OrderDetailBean rather than taken from the stored name.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbelia.pay.bean.PayOrder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

public class MerchantOrderBean implements OrderListItem, PayOrder, Parcelable {
    public static final String ESTATE_NAME_SPECIAL_MERCHANT = "SpecialMerchant";
    public static final Creator<MerchantOrderBean> CREATOR = new Creator<MerchantOrderBean>() {
        @Override
        public MerchantOrderBean createFromParcel(Parcel in) {
            return new MerchantOrderBean(in);
        }

        @Override
        public MerchantOrderBean[] newArray(int size) {
            return new MerchantOrderBean[size];
        }
    };
    /**
     * Static, so a value set here is shared by every instance and is separate from the field of
     * the same name in OrderDetailBean.
     */
    public static String ContinueScanType = "Other";
    BigDecimal ActualPayment;
    String CurrentServerTime;
    long OrdersId;
    String OrdersNo;
    int OrdersStatus;
    String OrderStatusName;
    String ShopNameTra;
    String ShopNameEng;
    String CreateTime;
    String AppEstateName;
    String AppEstateNameTra;
    String AppEstateNameEng;
    long ShopId;
    ArrayList<ProductListBean> ProductList;
    String ShopName;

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

    /**
     * Ignores the stored OrderStatusName. For example, status 6 returns the entry at index 6 of
     * OrderDetailBean's table, and any code outside 0 to 23 returns that class's fallback label.
     */
    public String getOrderStatusName() {
        return OrderDetailBean.getOrderStatusStringByInt(OrdersStatus);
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

    /**
     * Returns ShopNameTra when it is non-empty, otherwise ShopName, which may itself be null.
     */
    public String getShopName() {
        if ((getShopNameTra() == null || "".equals(getShopNameTra()))) {
            return ShopName;
        } else {
            return getShopNameTra();
        }
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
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

    public long getShopId() {
        return ShopId;
    }

    public void setShopId(long shopId) {
        ShopId = shopId;
    }

    public ArrayList<ProductListBean> getProductList() {
        return ProductList;
    }

    public void setProductList(ArrayList<ProductListBean> productList) {
        ProductList = productList;
    }

    @Override
    public String getTransactionId() {
        return null;
    }

    @Override
    public String getOrderId() {
        return String.valueOf(OrdersId);
    }

    /**
     * The locale is not used; the name is the decimal order id, so 1024 gives "1024".
     */
    @Override
    public String getOrderName8LanguageMode(Locale locale) {
        return String.valueOf(getOrdersId());
    }

    @Override
    public BigDecimal getTotalPrice() {
        return getActualPayment();
    }

    @Override
    public String getOrderNo() {
        return getOrdersNo();
    }

    @Override
    public String getOrderDescription() {
        return null;
    }

    @Override
    public ArrayList<OrderItem> getOrderItemList() {
        // Builds a fresh empty list on each call, so items a caller adds to it are not kept.
        return new ArrayList<OrderItem>();
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Uses the same fallback as getShopName: the Tra name unless it is null or "", and
     * AppEstateName otherwise.
     */
    public String getAppEstateName() {
        String appEstateName = getAppEstateNameTra();
        if (appEstateName == null || "".equals(appEstateName)) {
            return AppEstateName;
        } else {
            return appEstateName;
        }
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

    @Override
    public String getPaymentRemark() {
        return null;
    }

    /**
     * Does nothing, so getTransactionId keeps returning null after this call; setPaymentRemark
     * below behaves the same way for the remark.
     */
    @Override
    public void setTransactionId(String transactionId) {

    }

    @Override
    public void setPaymentRemark(String paymentRemark) {
    }

    public MerchantOrderBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write has a matching read at the same position in the Parcel constructor. Adding,
        // removing or reordering a field on one side alone shifts every later read.
        dest.writeLong(this.OrdersId);
        dest.writeString(this.OrdersNo);
        dest.writeInt(this.OrdersStatus);
        dest.writeString(this.OrderStatusName);
        // BigDecimal has no dedicated Parcel method, so it goes through Java serialization; a null
        // value is written and read back as null.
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
        // This requires ProductListBean to be Parcelable; the reader rebuilds the list with
        // ProductListBean.CREATOR.
        dest.writeTypedList(this.ProductList);
    }

    protected MerchantOrderBean(Parcel in) {
        this.OrdersId = in.readLong();
        this.OrdersNo = in.readString();
        this.OrdersStatus = in.readInt();
        this.OrderStatusName = in.readString();
        // The cast is needed because readSerializable returns a plain Serializable.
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
        this.ProductList = in.createTypedArrayList(ProductListBean.CREATOR);
    }
}
