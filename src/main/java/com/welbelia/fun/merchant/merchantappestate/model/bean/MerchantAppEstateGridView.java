/*
 * Recycler row item that wraps a list of estates and draws them with the estate grid layout.
 * Unlike the bean types, it is not Parcelable.
 */
package com.welbelia.fun.merchant.merchantappestate.model.bean;

import com.pelroza.android.recyclerviewhelper.expandable.interfaces.LayoutItemType;
import com.welbelia.mainland.cic_merchant.R;

import java.util.ArrayList;

public class MerchantAppEstateGridView implements LayoutItemType {
    private ArrayList<MerchantAppEstateBean> lMerchantAppEstateBean;

    public MerchantAppEstateGridView() {
    }

    public ArrayList<MerchantAppEstateBean> getlMerchantAppEstateBean() {
        return lMerchantAppEstateBean;
    }

    public void setlMerchantAppEstateBean(ArrayList<MerchantAppEstateBean> lMerchantAppEstateBean) {
        this.lMerchantAppEstateBean = lMerchantAppEstateBean;
    }

    /**
     * MerchantAreaList returns this same layout id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.merchant_item_estate_grid;
    }
}
