/*
 * Recycler row item that wraps a list of estates and names the estate item layout as its row type.
 */
package com.welbelia.fun.merchant.merchantappestate.model.bean;

import com.pelroza.android.recyclerviewhelper.expandable.interfaces.LayoutItemType;
import com.welbelia.mainland.cic_merchant.R;

import java.util.ArrayList;

public class MerchantAppEstateList implements LayoutItemType {
    private ArrayList<MerchantAppEstateBean> lMerchantAppEstateBean;


    public ArrayList<MerchantAppEstateBean> getlMerchantAppEstateBean() {
        return lMerchantAppEstateBean;
    }

    public void setlMerchantAppEstateBean(ArrayList<MerchantAppEstateBean> lMerchantAppEstateBean) {
        this.lMerchantAppEstateBean = lMerchantAppEstateBean;
    }

    /**
     * MerchantAreaTagList returns this same layout id, so both types share one row layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.merchant_item_estate;
    }
}
