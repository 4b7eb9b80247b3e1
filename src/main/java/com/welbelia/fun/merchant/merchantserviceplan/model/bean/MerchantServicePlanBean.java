/*
 * Models one merchant service plan as a paged list item and works out what a contract for it
 * costs. The pricing mode comes from the attached discount settings: getSelectDataType gives 2
 * when any entry has DataType 2, otherwise 1. getContractFee, getContractTotalFee and the
 * getObj8SelectDataType helpers branch on that mode. In mode 1 the fee is built from ChargeType,
 * ChargeFee, the service count, the contract months, the deposit and the number of selected
 * estates, and getContractFee then applies the tier rate from getDiscount. Both fee methods
 * overwrite the ContractFee field as they run.
 */
package com.welbelia.fun.merchant.merchantserviceplan.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class MerchantServicePlanBean implements PageBuzObj, Serializable, Parcelable {

    public final static String ID_LOCAL_ADDITION = "0";

    /**
     * Row and page of this item within a paged list, read and written through the PageBuzObj
     * accessors below.
     */
    private int mRowNumber;

    private int mPagination;

    /**
     * Plan id, returned by both getMerchantServicePlanId and getIdStr.
     */
    private String mServicePlanId;

    private String Name;
    /**
     * Picks the mode-1 formula in both fee methods: 1 multiplies ChargeFee by the service count, 2
     * by the contract months, and 3 by whole contract years and the estate count; any other value
     * leaves ContractFee unchanged.
     */
    private int ChargeType;
    private String ChargeCurrency;
    private double ChargeFee;
    /**
     * When true, Deposit is added once, after the ChargeType formula and before the discount.
     */
    private boolean NeedDeposit;
    private double Deposit;
    private String Content;
    /**
     * Selection flag with its own getter and setter; no pricing method reads it.
     */
    private boolean selectPlan;

    /**
     * These defaults of one service and twelve months hold for beans from the plain constructors
     * and newAdditionInstance; a parcel overwrites both.
     */
    private int mServiceCount = 1;
    /**
     * 最小单位为月
     */
    private int mContractPeriodCount = 12;

    /**
     * Last mode-1 fee computed by either fee method, or the value from setContractFee or a parcel.
     * An unrecognized ChargeType leaves it untouched, so that earlier value is what gets returned.
     */
    private double ContractFee;
    private ArrayList<ProvinceBean> selectAreaTotalList;//所有被选中的地区合集，地区选择节点
    /**
     * Bean-level amount that getContractTotalFee uses in mode 2; getContractFee takes the amount
     * from the discount entry instead.
     */
    private double FixedAmount;

    /**
     * Starts empty, so the area loop in getContractFee can run on a freshly built bean.
     */
    private ArrayList<SelectAreaBean> selectAreaList = new ArrayList<>();

    /**
     * Returns only 1 or 2: it gives 2 as soon as one entry has DataType 2, and 1 otherwise,
     * including for a null or empty list.
     */
    public int getSelectDataType() {
        if (mDiscountSettingsEntity == null) {
            return 1;
        }
        for (DiscountSettingsEntity entity : this.mDiscountSettingsEntity) {
            if (entity.getDataType() == 2) {
                return 2;
            }
        }
        return 1;
    }

    /**
     * Reads the first DataType 2 entry, the same test getSelectDataType uses; it gives 0 for a
     * null list or when no such entry exists.
     */
    public double getFixedAmount4allCIC() {
        if (mDiscountSettingsEntity == null) {
            return 0;
        }
        for (DiscountSettingsEntity entity : this.mDiscountSettingsEntity) {
            if (entity.getDataType() == 2) {
                return entity.getFixedAmount();
            }
        }
        return 0;
    }

    /**
     * Resolves the mode through getSelectDataType on every call, so the choice follows later
     * changes to the discount list.
     */
    public <T> T getObj8SelectDataType(T normalData,
                                       T type2,
                                       T type3) {
        return MerchantServicePlanBean.getObj8SelectDataType(this.getSelectDataType(),
                normalData,
                type2,
                type3);
    }

    // type 3 falls back to normalData
    public <T> T getObj8SelectDataType(T normalData,
                                       T type2) {
        return MerchantServicePlanBean.getObj8SelectDataType(this.getSelectDataType(),
                normalData,
                type2,
                normalData);
    }

    /**
     * 2 picks type2 and 3 picks type3; every other value, 1 and 0 included, picks normalData.
     */
    public static <T> T getObj8SelectDataType(int SelectDataType, T normalData, T type2, T type3) {
        T result;
        switch (SelectDataType) {
            case 2:
                result = type2;
                break;
            case 3:
                result = type3;
                break;
            default:
                result = normalData;
                break;
        }
        return result;
    }

    /**
     * Discount tiers and fixed-amount entries. It may be null, which the mode and amount readers
     * treat as no entries; getDiscountSettingsEntity replaces null with a new empty list.
     */
    private ArrayList<DiscountSettingsEntity> mDiscountSettingsEntity;

    /**
     * Counts the comma-separated pieces of selectEstateId: "a,b,c" gives 3, and null or "" gives
     * 0. String.split drops trailing empty pieces, so "a,b," gives 2.
     */
    public long getEstateCount() {
        if (!TextUtils.isEmpty(selectEstateId)) {
            String[] split = selectEstateId.split(",");
            return split.length;
        }
        return 0;
    }

    /**
     * Returns the contract price after the discount; the result depends on the mode, ChargeType,
     * the estate count and the current discount list.
     */
    public double getContractFee() {
        long estateCount = getEstateCount();
        switch (getSelectDataType()) {
            case 2:
                // The month count divided by 12 is int division: a fixed amount of 300 over 24
                // months gives 600, and over 18 months gives 300.
                return this.getFixedAmount4allCIC() * (this.getContractPeriodCount() / 12);
            case 3:
                double areaFee = 0.00;
                // Sums each area's price times the months, then divides by 12 in floating point:
                // areas priced 120 and 60 over 6 months give (720 + 360) / 12 = 90.
                for (SelectAreaBean selectAreaBean : selectAreaList) {
                    areaFee += selectAreaBean.getAreaPrice() * mContractPeriodCount;
                }
                return areaFee / 12;
            default:
                // Example for ChargeType 2: ChargeFee 100 over 12 months with a deposit of 50
                // gives 12 × 100 + 50 = 1250.
                switch (this.ChargeType) {
                    case 1:
                        if (NeedDeposit) {
                            ContractFee = ChargeFee * mServiceCount + Deposit;
                        } else {
                            ContractFee = ChargeFee * mServiceCount;
                        }
                        break;
                    case 2:
                        if (NeedDeposit) {
                            ContractFee = mContractPeriodCount * ChargeFee + Deposit;
                        } else {
                            ContractFee = mContractPeriodCount * ChargeFee;
                        }
                        break;
                    case 3:
                        if (NeedDeposit) {
                            // The months are divided by 12 first in int arithmetic, so 18 months,
                            // ChargeFee 100 and 3 estates give 1 × 100 × 3 = 300.
                            ContractFee = mContractPeriodCount / 12 * ChargeFee * estateCount + Deposit;
                        } else {
                            ContractFee = mContractPeriodCount / 12 * ChargeFee * estateCount;
                        }
                        break;
                    default:
                        break;
                }

                // The discount scales the whole sum, deposit included: 1250 at a 0.85 tier gives
                // 1062.5.
                return (new BigDecimal(ContractFee * getDiscount()).doubleValue());
        }
    }

    /**
     * Repeats the mode-1 formulas without the discount. Mode 2 here multiplies the bean's own
     * FixedAmount rather than the discount entry's amount, and there is no area branch.
     */
    public double getContractTotalFee() {
        long estateCount = getEstateCount();
        switch (getSelectDataType()) {
            case 2:
                // A FixedAmount of 200 over 30 months gives 200 × 2 = 400, because the division by
                // 12 drops the remainder.
                return FixedAmount * (this.getContractPeriodCount() / 12);
            default:
                switch (this.ChargeType) {
                    case 1:
                        if (NeedDeposit) {
                            ContractFee = ChargeFee * mServiceCount + Deposit;
                        } else {
                            ContractFee = ChargeFee * mServiceCount;
                        }
                        break;
                    case 2:
                        if (NeedDeposit) {
                            ContractFee = mContractPeriodCount * ChargeFee + Deposit;
                        } else {
                            ContractFee = mContractPeriodCount * ChargeFee;
                        }
                        break;
                    case 3:
                        if (NeedDeposit) {
                            ContractFee = mContractPeriodCount / 12 * ChargeFee * estateCount + Deposit;
                        } else {
                            ContractFee = mContractPeriodCount / 12 * ChargeFee * estateCount;
                        }
                        break;
                    default:
                        break;
                }

                return (new BigDecimal(ContractFee).doubleValue());
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so the two must change
     * together. Each boolean comes back from one byte, where any non-zero value means true.
     */
    protected MerchantServicePlanBean(Parcel in) {
        mRowNumber = in.readInt();
        mPagination = in.readInt();
        mServicePlanId = in.readString();
        Name = in.readString();
        ChargeType = in.readInt();
        ChargeCurrency = in.readString();
        ChargeFee = in.readDouble();
        NeedDeposit = in.readByte() != 0;
        Deposit = in.readDouble();
        Content = in.readString();
        selectPlan = in.readByte() != 0;
        mServiceCount = in.readInt();
        mContractPeriodCount = in.readInt();
        ContractFee = in.readDouble();
        FixedAmount = in.readDouble();
        selectEstateId = in.readString();
        selectEstateName = in.readString();
        selectEstateList = in.createTypedArrayList( ProvinceBean.CREATOR );
        selectAreaTotalList = in.createTypedArrayList( ProvinceBean.CREATOR );
        selectAreaList = in.createTypedArrayList( SelectAreaBean.CREATOR );
        mDiscountSettingsEntity = in.createTypedArrayList( DiscountSettingsEntity.CREATOR );
        CurrentServerTime = in.readString();
        ShowTxt = in.readString();
    }

    /**
     * @return 添加那个一条
     */
    public static MerchantServicePlanBean newAdditionInstance() {
        // Carries only the field defaults: one service, twelve months, an empty area list, and no
        // id or name.
        return new MerchantServicePlanBean();
    }

    public MerchantServicePlanBean() {
    }

    /**
     * Sets only id and name, so getSelectDataType gives 1 and getDiscount gives 1.0 until discount
     * and estate data are set.
     */
    public MerchantServicePlanBean( String mMerchantServicePlanId, String name ) {
        this.mServicePlanId = mMerchantServicePlanId;
        this.Name = name;
    }

    public String getName() {
        return Name;
    }

    /**
     * A missing ShowTxt reads as an empty string, never null.
     */
    public String getShowTxt() {
        return ShowTxt == null ? "" : ShowTxt;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    private String ShowTxt;
    /**
     * 当前服务器的时间
     */
    private String CurrentServerTime;

    public String getMerchantServicePlanId() {
        return mServicePlanId;
    }

    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination( int mPagination ) {
        this.mPagination = mPagination;
    }

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber( int mRowNumber ) {
        this.mRowNumber = mRowNumber;
    }

    /**
     * The paging start tag is the server time string, the same value getCurrentServerTime returns.
     */
    @Override
    public String getStartTag() {
        return CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        return mServicePlanId;
    }

    public boolean isSelectPlan() {
        return selectPlan;
    }

    public void setSelectPlan( boolean selectPlan ) {
        this.selectPlan = selectPlan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getChargeType() {
        return ChargeType;
    }

    public void setChargeType( int ChargeType ) {
        this.ChargeType = ChargeType;
    }

    public String getChargeCurrency() {
        return ChargeCurrency;
    }

    public void setChargeCurrency( String ChargeCurrency ) {
        this.ChargeCurrency = ChargeCurrency;
    }

    public double getChargeFee() {
        return ChargeFee;
    }

    /**
     * Takes a long although the field is a double, so only whole fees can be set here; fractional
     * fees can still come from a parcel.
     */
    public void setChargeFee( long ChargeFee ) {
        this.ChargeFee = ChargeFee;
    }

    public boolean isNeedDeposit() {
        return NeedDeposit;
    }

    public void setNeedDeposit( boolean NeedDeposit ) {
        this.NeedDeposit = NeedDeposit;
    }

    public double getDeposit() {
        return Deposit;
    }

    /**
     * Like setChargeFee, it takes a whole number but stores it as a double.
     */
    public void setDeposit( long Deposit ) {
        this.Deposit = Deposit;
    }

    public String getContent() {
        return Content;
    }

    public void setContent( String Content ) {
        this.Content = Content;
    }

    public int getContractPeriodCount() {
        return mContractPeriodCount;
    }

    public void setContractPeriodCount( int ContractPeriodCount ) {
        this.mContractPeriodCount = ContractPeriodCount;
    }

    public int getServiceCount() {
        return mServiceCount;
    }

    public void setServiceCount( int ServiceCount ) {
        this.mServiceCount = ServiceCount;
    }

    public void setContractFee( double contractFee ) {
        ContractFee = contractFee;
    }

    /**
     * Creates and stores an empty list the first time the field is null, so entries added to the
     * returned list become part of this bean.
     */
    public ArrayList<DiscountSettingsEntity> getDiscountSettingsEntity() {
        if (mDiscountSettingsEntity == null) {
            mDiscountSettingsEntity = new ArrayList<>();
        }
        return mDiscountSettingsEntity;
    }

    public void setDiscountSettingsEntity( ArrayList<DiscountSettingsEntity> discountSettingsEntity ) {
        this.mDiscountSettingsEntity = discountSettingsEntity;
    }

    private String selectEstateName;//所有被选中的房源名称合集，房源选择节点

    public String getSelectEstateName() {
        return selectEstateName;
    }

    public void setSelectEstateName( String selectEstateName ) {
        this.selectEstateName = selectEstateName;
    }

    public double getFixedAmount() {
        return FixedAmount;
    }

    public void setFixedAmount( double fixedAmount ) {
        FixedAmount = fixedAmount;
    }

    public void setEstateCount( long estateCount ) {

    }

    public ArrayList<SelectAreaBean> getSelectAreaList() {
        return selectAreaList;
    }

    public void setSelectAreaList( ArrayList<SelectAreaBean> selectAreaList ) {
        this.selectAreaList = selectAreaList;
    }

    /**
     * Applies only in mode 1 with at least one selected estate. It returns Discount × 0.01 from
     * the first DataType 1 entry whose MinIndex..MaxIndex range holds the estate count: 3 estates
     * and an entry 2..5 with Discount 85 give 0.85. Every other case returns 1.0. The call may
     * also create an empty discount list through getDiscountSettingsEntity.
     */
    public double getDiscount() {
        if (this.getSelectDataType() == 1) {
            if (!TextUtils.isEmpty(selectEstateId)) {
                String[] split = selectEstateId.split(",");
                long estateCount = split.length;
                ArrayList<DiscountSettingsEntity> discountSettingsEntity = getDiscountSettingsEntity();
                if (discountSettingsEntity != null) {
                    for (int i = 0; i < discountSettingsEntity.size(); i++) {
                        DiscountSettingsEntity discountSetting = discountSettingsEntity.get( i );
                        long min = discountSetting.getMinIndex();
                        long max = discountSetting.getMaxIndex();
                        if (discountSetting.getDataType() == 1) {
                            if (estateCount >= min && estateCount <= max) {
                                return discountSetting.getDiscount() * 0.01;
                            }
                        }
                    }
                }
            }
        }
        return 1.0000000;
    }

    public void setDiscount( double discount ) {
        DecimalFormat df = new DecimalFormat("#.00");
        BigDecimal db = new BigDecimal(String.valueOf(discount));
        df.format(db);
    }

    /**
     * Both values are rounded to two decimals first. Example: 0.85 gives discountPercent=85 and
     * offPercent=15; 85 is not a multiple of 10 and 100-85 > 10, so the result is "15.0%-off". 0.9
     * gives "10%-off", and no discount (1.0) gives "0%-off".
     */
    public String getDiscountPriceStr() {
        BigDecimal db = new BigDecimal(String.valueOf(100 * this.getDiscount()));
        BigDecimal db1 = new BigDecimal(String.valueOf(100 * (1 - this.getDiscount())));
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double discountPercent = Double.parseDouble(df.format(db));
        double offPercent = Double.parseDouble(df.format(db1));

        String format;
        if (discountPercent % 10 == 0 || 100 - discountPercent <= 10) {
            DecimalFormat offFormat = new DecimalFormat();
            offFormat.applyPattern("##,##0");
            format = offFormat.format(offPercent);
        } else {
            DecimalFormat offFormat = new DecimalFormat();
            offFormat.applyPattern("##,##0.0");
            format = offFormat.format(offPercent);
        }
        return format + "%-off";
    }

    /**
     * ChargeType 2 picks chargeType2 and 3 picks chargeType3; 1 and every other value pick value.
     */
    public static <T> T getObj8ChargeType(int mChargeType,
                                          T value,
                                          T chargeType2,
                                          T chargeType3) {
        T result;
        switch (mChargeType) {
            case 2:
                result = chargeType2;
                break;
            case 3:
                result = chargeType3;
                break;
            default:
                result = value;
                break;
        }
        return result;
    }

    /**
     * Reads this bean's ChargeType at call time.
     */
    public <T> T getObj8ChargeType(T value,
                                   T chargeType2,
                                   T chargeType3) {
        return MerchantServicePlanBean.getObj8ChargeType(this.ChargeType, value, chargeType2, chargeType3);
    }

    /**
     * Selected estates grouped in ProvinceBean entries. Pricing does not read this list; the
     * estate count comes from selectEstateId.
     */
    private ArrayList<ProvinceBean> selectEstateList;

    public ArrayList<ProvinceBean> getSelectEstateListInProvinceList() {
        return selectEstateList;
    }

    public String getSelectEstateId() {
        return selectEstateId;
    }

    public void setSelectEstateId( String selectEstateId ) {
        this.selectEstateId = selectEstateId;
    }

    /**
     * Comma-separated ids of the selected estates. The number of pieces drives getEstateCount, the
     * mode-1 tier lookup and ChargeType 3 pricing.
     */
    private String selectEstateId;

    @Deprecated
    public void setSelectDataType( int selectDataType ) {

    }

    public void setSelectEstateList( ArrayList<ProvinceBean> selectEstateListInProvinceList ) {

        this.selectEstateList = selectEstateListInProvinceList;
    }

    public ArrayList<ProvinceBean> getSelectAreaTotalList() {
        return selectAreaTotalList;
    }

    public void setSelectAreaTotalList( ArrayList<ProvinceBean> selectAreaTotalList ) {
        this.selectAreaTotalList = selectAreaTotalList;
    }

    /**
     * Each list goes through writeTypedList, so every element writes itself with its own
     * writeToParcel, and the parcel constructor rebuilds it with that element type's CREATOR.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeInt( mRowNumber );
        dest.writeInt( mPagination );
        dest.writeString( mServicePlanId );
        dest.writeString( Name );
        dest.writeInt( ChargeType );
        dest.writeString( ChargeCurrency );
        dest.writeDouble( ChargeFee );
        dest.writeByte( (byte) (NeedDeposit ? 1 : 0) );
        dest.writeDouble( Deposit );
        dest.writeString( Content );
        dest.writeByte( (byte) (selectPlan ? 1 : 0) );
        dest.writeInt( mServiceCount );
        dest.writeInt( mContractPeriodCount );
        dest.writeDouble( ContractFee );
        dest.writeDouble( FixedAmount );
        dest.writeString( selectEstateId );
        dest.writeString( selectEstateName );
        dest.writeTypedList( selectEstateList );
        dest.writeTypedList( selectAreaTotalList );
        dest.writeTypedList( selectAreaList );
        dest.writeTypedList( mDiscountSettingsEntity );
        dest.writeString( CurrentServerTime );
        dest.writeString( ShowTxt );
    }

    /**
     * Android finds this static field by name to rebuild plans through the protected parcel
     * constructor.
     */
    public static final Creator<MerchantServicePlanBean> CREATOR = new Creator<MerchantServicePlanBean>() {
        @Override
        public MerchantServicePlanBean createFromParcel( Parcel in ) {
            return new MerchantServicePlanBean( in );
        }

        @Override
        public MerchantServicePlanBean[] newArray( int size ) {
            return new MerchantServicePlanBean[size];
        }
    };
}
