/*
 * Recycler row item that wraps a list of DistrictBean. It differs from MerchantAreaList only in
 * using the estate item layout instead of the grid layout.
 */
package com.welbelia.fun.merchant.merchantappestate.model.bean;

import com.pelroza.android.recyclerviewhelper.expandable.interfaces.LayoutItemType;
import com.welbelia.mainland.cic_merchant.R;

import java.util.ArrayList;

public class MerchantAreaTagList implements LayoutItemType {
    private ArrayList<DistrictBean> lMerchantAreaBean;


    public ArrayList<DistrictBean> getMerchantAreaBean() {
        return lMerchantAreaBean;
    }

    public void setMerchantAreaBean(ArrayList<DistrictBean> lMerchantAreaBean) {
        this.lMerchantAreaBean = lMerchantAreaBean;
    }


    @Override
    public int getLayoutId() {
        return R.layout.merchant_item_estate;
    }

}
