/*
 * Full detail of one order for the merchant side: buyer, payment, delivery, shop, estate and
 * product data, plus helpers that turn codes into labels and work out the auto-confirm-receipt
 * deadline. Status and pay-way codes index static string tables, with a fallback label when the
 * index is out of range. The deadline is LastUpdatetime plus 15 days. The period, the remaining
 * milliseconds and the overdue check all measure from the current time against that deadline. The
 * object travels as a Parcel, and the write and read methods must list fields in the same order.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.e_commerce.publibs.bean.OrderBean;
import com.welbelia.mainland.e_commerce.publibs.bean.UserOrderStatus;
import com.welbelia.mainland.e_commerce.publibs.helper.PriceCalculationHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class OrderDetailBean implements Parcelable {
    public static final int PAY_WAY_BALANCE = 1;
    public static final int PAY_WAY_ALIPAY = 2;
    public static final int PAY_WAY_WECHAT = 3;
    public static final int PAY_WAY_CCD = 4;
    public static final int PAY_WAY_OFFLINE = 5;
    /**
     * Indexed directly by status code, so each entry's position is its code and the table covers
     * codes 0 to 23. Appending keeps existing codes valid, but inserting an entry shifts every
     * later label.
     */
    public static final String[] sOrderStatusStringList = {
            "無",
            "待支付",   // 1
            "取消訂單",   // 2
            "待發貨",    // 3
            "待自取",    // 4
            "關閉訂單",   // 5
            "待收貨",      // 6
            "待評價", // 7
            "關閉訂單", // 8
            "待評價", // 9
            "退款中",  // 10
            "交易成功", // 11
            "退款中", // 12
            "退款中", // 13
            "退款失敗", // 14
            "退款成功", // 15
            "退款中", // 16
            "退款成功", // 17
            "退款失敗", // 18
            "交易關閉", // 19
            "交易成功", // 20
            "已評價", // 21
            "已評價", // 22
            "交易成功"  // 23
    };

    /**
     * Arrays throw ArrayIndexOutOfBoundsException, a subclass of IndexOutOfBoundsException. A
     * negative code or one above 23 therefore prints the stack trace and returns the fallback
     * label instead of failing.
     */
    public static String getOrderStatusStringByInt(int orderStatusInt) {
        try {
            return sOrderStatusStringList[orderStatusInt];
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return "未知狀態";
        }
    }
    public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel in) {
            return new OrderDetailBean(in);
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            return new OrderDetailBean[size];
        }
    };
    /**
     * Indexed by pay-way code like the status table. Index 6 holds an empty string, so code 6
     * yields "" rather than the fallback label.
     */
    private static String[] sPayWayStingList = {"無", "餘額支付", "微信支付", "支付寶支付", "貨到付款", "線下支付", "", "PayPal"};
    /**
     * Catches any exception, so codes below 0 or above 7 return the fallback label after the stack
     * trace is printed.
     */
    public static String getPayWayStringByInt(int payWayInt) {
        try {
            return sPayWayStingList[payWayInt];
        } catch (Exception e) {
            e.printStackTrace();
            return "未知方式";
        }

    }
    /**
     * Static and mutable, so its value is shared by every OrderDetailBean.
     */
    public static String ContinueScanType = "Other";
    /**
     * Only the Parcel constructor in this class assigns it. An instance built with the public
     * constructor keeps it null, and getProductPriceSum then throws NullPointerException.
     */
    private PriceCalculationHelper mPriceCalculationHelper;


    /**
     * Sets only the listed fields. ShopId, the shop and estate names, DaysEstimate, DeliveryType,
     * LastUpdatetime, DeliveryUrl and the price helper keep their defaults.
     */
    public OrderDetailBean(String buyerUserId, String buyerUserName,
                           String buyerTel, String buyerAddr, int orderStatus,
                           int payWay, boolean isShopDelivery, String ordersNo,
                           String createTime, String messageRemark,
                           BigDecimal selfSubtracting, BigDecimal deliveryFee, BigDecimal vouchersMoney,
                           BigDecimal actualPayment, String deliveryCode,
                           String deliveryCompName, String closeCause,
                           ArrayList<ProductListBean> productList) {
        BuyerUserId = buyerUserId;
        BuyerUserName = buyerUserName;
        BuyerTel = buyerTel;
        BuyerAddr = buyerAddr;
        OrdersStatus = orderStatus;
        PayWay = payWay;
        IsShopDelivery = isShopDelivery;
        OrdersNo = ordersNo;
        CreateTime = createTime;
        MessageRemark = messageRemark;
        SelfSubtracting = selfSubtracting;
        DeliveryFee = deliveryFee;
        VouchersMoney = vouchersMoney;
        ActualPayment = actualPayment;
        DeliveryCode = deliveryCode;
        DeliveryCompName = deliveryCompName;
        CloseCause = closeCause;
        ProductList = productList;
    }

    long ShopId;
    String BuyerUserId;
    String BuyerUserName;
    String BuyerTel;
    String BuyerAddr;
    int OrdersStatus;
    int PayWay;
    boolean IsShopDelivery;
    String OrdersNo;
    String CreateTime;
    String MessageRemark;
    BigDecimal SelfSubtracting;
    BigDecimal DeliveryFee;
    BigDecimal VouchersMoney;
    BigDecimal ActualPayment;
    String DeliveryCode;
    String DeliveryCompName;
    String CloseCause;
    ArrayList<ProductListBean> ProductList;
    int DaysEstimate;
    int DeliveryType;
    String LastUpdatetime;
    String DeliveryUrl;

    public long getShopId() {
        return ShopId;
    }


    public String getContinueScanType() {
        return ContinueScanType;
    }

    /**
     * Although this is an instance method, it writes the static field, so the new value is seen by
     * every instance.
     */
    public void setContinueScanType(String continueScanType) {
        ContinueScanType = continueScanType;
    }

    public String getBuyerUserId() {
        return BuyerUserId;
    }

    public String getBuyerUserName() {
        return BuyerUserName;
    }

    public String getBuyerTel() {
        return BuyerTel;
    }

    public String getBuyerAddr() {
        return BuyerAddr;
    }

    public int getOrderStatus() {
        return OrdersStatus;
    }

    public int getPayWay() {
        return PayWay;
    }

    public boolean isShopDelivery() {
        return IsShopDelivery;
    }

    public String getOrdersNo() {
        return OrdersNo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getMessageRemark() {
        return MessageRemark;
    }

    public BigDecimal getSelfSubtracting() {
        return SelfSubtracting;
    }

    public BigDecimal getDeliveryFee() {
        return DeliveryFee;
    }

    public BigDecimal getVouchersMoney() {
        return VouchersMoney;
    }

    public BigDecimal getActualPayment() {
        return ActualPayment;
    }

    public String getDeliveryCode() {
        return DeliveryCode;
    }

    public String getDeliveryCompName() {
        return DeliveryCompName;
    }

    public String getCloseCause() {
        return CloseCause;
    }

    public ArrayList<ProductListBean> getProductList() {
        return ProductList;
    }

    public int getDeliveryType() {
        return DeliveryType;
    }

    public String getDeliveryUrl() {
        return DeliveryUrl;
    }

    String ShopName;
    String ShopNameTra;
    String ShopNameEng;
    String AppEstateName;
    String AppEstateNameTra;
    String AppEstateNameEng;

    /**
     * Returns ShopNameTra when it is non-empty, otherwise ShopName, by going through
     * getShopNameTra.
     */
    public String getShopName() {
        return getShopNameTra();
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    /**
     * Unlike getAppEstateNameTra, this getter already falls back to ShopName when ShopNameTra is
     * null or "", so it is not a raw field read.
     */
    public String getShopNameTra() {
        if (ShopNameTra == null || "".equals(ShopNameTra)) {
            return ShopName;
        } else {
            return ShopNameTra;
        }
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

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Takes the Tra estate name unless it is null or "", and AppEstateName otherwise.
     */
    public String getAppEstateName() {
        String appEstateNameTra = getAppEstateNameTra();
        if ((appEstateNameTra == null || "".equals(appEstateNameTra))) {
            return AppEstateName;
        } else {
            return getAppEstateNameTra();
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

    public String getOrderStatusString() {
        return getOrderStatusStringByInt(OrdersStatus);
    }

    public String getUserOrderStatusString() {
        // The buyer-side mapping is delegated to UserOrderStatus, while getOrderStatusString uses
        // the table above for the same code.
        return UserOrderStatus.getUserOrderStatusString(OrdersStatus);
    }

    public String getPayWayString() {
        return getPayWayStringByInt(PayWay);
    }

    public PriceCalculationHelper getHelper() {
        return mPriceCalculationHelper;
    }

    /**
     * Throws NullPointerException when ProductList is null.
     */
    public int getProductListQuantity() {
        return ProductList.size();
    }

    public BigDecimal getProductPriceSum() {
        return getHelper().getProductPriceSum();
    }

    /**
     * True only for status code 2.
     */
    public boolean isInStatusUnfinished() {
        return OrdersStatus == 2;
    }

    /**
     * True for codes 5 and 8, the two entries in the status table that carry the same label.
     */
    public boolean isInStatusClosed() {
        return OrdersStatus == 5 || OrdersStatus == 8;
    }

    public void setOrderStatus(int ordersStatus) {
        OrdersStatus = ordersStatus;
    }

    public ArrayList<OrderBean.OrderStatusNode> getDrawbackProgress() {
        return OrderBean.OrderStatusNode.getOrderStatusFlowByStatus(OrdersStatus);
    }


    /**
     * Returns DaysEstimate as a raw int day count.
     */
    public int getArriveTimeString() {
        return DaysEstimate;
    }

    /**
     * For a pMillis of 90,000,000, the period holds 25 hours, so days is 1 and hours is 1, giving
     * "1天1时". Minutes and seconds are dropped.
     */
    public String getAutoConfirmReceiptSurplusTime(long pMillis) {
        // Period built from a duration holds the whole span in hours
        Period period = new Period(pMillis);
        int days = period.getHours() / 24;
        int hours = period.getHours() % 24;

        return String.format("%1$s天%2$s时", days, hours);
    }

    /**
     * Measured from now to the deadline, so once the deadline has passed the period's fields come
     * out negative.
     */
    public Period getAutoConfirmReceiptPeriod() {
        DateTime endTime = getAutoConfirmReceiptTime();
        DateTime startTime = DateTime.now();
        return new Period(startTime, endTime);
    }

    /**
     * Both instants are formatted with Utils.dateTimeFormat and parsed back with Utils.getMillis
     * before subtracting, so the result keeps only the precision that round trip preserves.
     */
    public long getAutoConfirmReceiptMils() {
        DateTime endTime = getAutoConfirmReceiptTime();
        DateTime startTime = DateTime.now();
        long endMilliseconds = Utils.getMillis(Utils.dateTimeFormat(endTime));
        long startMilliseconds = Utils.getMillis(Utils.dateTimeFormat(startTime));
        return (endMilliseconds - startMilliseconds);
    }

    /**
     * LastUpdatetime goes to Joda's DateTime(Object) constructor, which parses an ISO-8601 string
     * and treats null as the current time. A string it cannot parse throws
     * IllegalArgumentException.
     */
    private DateTime getAutoConfirmReceiptTime() {
        return new DateTime(LastUpdatetime).plusDays(15);
    }

    /**
     * Compares with 4, the same value as PAY_WAY_CCD.
     */
    public boolean isCOD() {
        return PayWay == 4;
    }

    /**
     * The comparison is strictly after, so at the exact deadline instant this is still false.
     */
    public boolean isOverAutoConfirmReceiptTime() {
        return DateTime.now().isAfter(getAutoConfirmReceiptTime());
    }

    public int getUserOrderStatus() {
        return UserOrderStatus.getUserOrderStatus(OrdersStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor read for read. ShopId and the helper come
        // last here, even though ShopId is declared first.
        dest.writeString(this.BuyerUserId);
        dest.writeString(this.BuyerUserName);
        dest.writeString(this.BuyerTel);
        dest.writeString(this.BuyerAddr);
        dest.writeInt(this.OrdersStatus);
        dest.writeInt(this.PayWay);
        // The flag travels as a byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.IsShopDelivery ? (byte) 1 : (byte) 0);
        dest.writeString(this.OrdersNo);
        dest.writeString(this.CreateTime);
        dest.writeString(this.MessageRemark);
        dest.writeSerializable(this.SelfSubtracting);
        dest.writeSerializable(this.DeliveryFee);
        dest.writeSerializable(this.VouchersMoney);
        dest.writeSerializable(this.ActualPayment);
        dest.writeString(this.DeliveryCode);
        dest.writeString(this.DeliveryCompName);
        dest.writeString(this.CloseCause);
        dest.writeTypedList(this.ProductList);
        dest.writeInt(this.DaysEstimate);
        dest.writeInt(this.DeliveryType);
        dest.writeString(this.LastUpdatetime);
        dest.writeString(this.DeliveryUrl);
        dest.writeString(this.ShopName);
        dest.writeString(this.ShopNameTra);
        dest.writeString(this.ShopNameEng);
        dest.writeString(this.AppEstateName);
        dest.writeString(this.AppEstateNameTra);
        dest.writeString(this.AppEstateNameEng);
        dest.writeLong(this.ShopId);
        // The helper is cast to Parcelable for writeParcelable; a null helper is written as null
        // and read back as null.
        dest.writeParcelable((Parcelable) this.mPriceCalculationHelper, flags);
    }

    protected OrderDetailBean(Parcel in) {
        this.BuyerUserId = in.readString();
        this.BuyerUserName = in.readString();
        this.BuyerTel = in.readString();
        this.BuyerAddr = in.readString();
        this.OrdersStatus = in.readInt();
        this.PayWay = in.readInt();
        this.IsShopDelivery = in.readByte() != 0;
        this.OrdersNo = in.readString();
        this.CreateTime = in.readString();
        this.MessageRemark = in.readString();
        this.SelfSubtracting = (BigDecimal) in.readSerializable();
        this.DeliveryFee = (BigDecimal) in.readSerializable();
        this.VouchersMoney = (BigDecimal) in.readSerializable();
        this.ActualPayment = (BigDecimal) in.readSerializable();
        this.DeliveryCode = in.readString();
        this.DeliveryCompName = in.readString();
        this.CloseCause = in.readString();
        // The list is rebuilt through ProductListBean.CREATOR, and a list written as null comes
        // back as null.
        this.ProductList = in.createTypedArrayList(ProductListBean.CREATOR);
        this.DaysEstimate = in.readInt();
        this.DeliveryType = in.readInt();
        this.LastUpdatetime = in.readString();
        this.DeliveryUrl = in.readString();
        this.ShopName = in.readString();
        this.ShopNameTra = in.readString();
        this.ShopNameEng = in.readString();
        this.AppEstateName = in.readString();
        this.AppEstateNameTra = in.readString();
        this.AppEstateNameEng = in.readString();
        this.ShopId = in.readLong();
        // Uses the helper class's loader so the Parcelable class can be found when unparcelling.
        this.mPriceCalculationHelper = in.readParcelable(PriceCalculationHelper.class.getClassLoader());
    }
}
