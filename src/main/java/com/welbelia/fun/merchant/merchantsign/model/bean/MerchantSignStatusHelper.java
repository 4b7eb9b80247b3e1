/*
 * Static helpers that pick one of the caller's arguments by status or charge type, and that format
 * prices through one shared DecimalFormat with thousands grouping and one decimal place.
 */
package com.welbelia.fun.merchant.merchantsign.model.bean;

import java.text.DecimalFormat;

public class MerchantSignStatusHelper {

    public int getContractStatus(){
        // Always returns 1.
        return 1;
    }

    public static <T> T getObj8Status(int typeKey, T statusDefault, T type1, T type2, T type3, T type4, T type6, T type7) {
        T obj;
        // Keys 1 to 4 select type1 to type4, 5 selects type6 and 6 selects type7, as the
        // parameters are named; every other key returns statusDefault.
        switch (typeKey){
            case 1:
                obj = type1;
                break;
            case 2:
                obj = type2;
                break;
            case 3:
                obj = type3;
                break;
            case 4:
                obj = type4;
                break;
            case 5:
                obj = type6;
                break;
            case 6:
                obj = type7;
                break;
            default:
                obj = statusDefault;
                break;
        }
        return obj;
    }

    public static DecimalFormat mPriceFormat = new DecimalFormat();
    /** 格式化千位逗点 */
    public static String getPriceFormat(String price) {
        // The pattern is reapplied on every call, so the shared public format is reset to grouping
        // by three with one decimal even if other code changed it; for example 1234.56 formats as
        // "1,234.6".
        mPriceFormat.applyPattern("##,##0.0");
        // Double.parseDouble throws NullPointerException for null and NumberFormatException for
        // non-numeric text.
        return mPriceFormat.format(Double.parseDouble(price));
    }

    public static String getPriceFormat(double price) {
        mPriceFormat.applyPattern("##,##0.0");
        return mPriceFormat.format(price);
    }

    /*
     * 按 ChargeType 取值：2 对应 type1，3 对应 type2，其余为默认值
     * */
    public static <T> T getObj8ChargeType(int statusType, T statusDefault, T type1, T type2) {
        T obj;
        switch (statusType){
            case 2:
                obj = type1;
                break;
            case 3:
                obj = type2;
                break;
            default:
                obj = statusDefault;
                break;
        }
        return obj;
    }




}
