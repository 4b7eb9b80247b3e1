/*
 * Adapts a list of ShopContractListItemBean to a ListView, one row per shop, showing only the shop
 * name in R.layout.shop_contract_list_item. ShopContractListFragment builds it with the same list
 * its row-click handler indexes by position.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.system_setting.bean.ShopContractListItemBean;
import com.welbelia.utils.adapter.ViewHolder;

import java.util.ArrayList;

/**
 * 單元名： 商戶協議
 */
public class ShopContractListAdapter extends BaseAdapter {

    private ArrayList<ShopContractListItemBean> mShopContractListItemBeans = new ArrayList<ShopContractListItemBean>();
    private Context mContext;

    /**
     * The list must not be null, since getCount, getItem and getView use it with no check; it is
     * held by reference, so later changes to that list show up here.
     */
    public ShopContractListAdapter(Context context, ArrayList<ShopContractListItemBean> shopContractListItemBeans) {
        mContext = context;
        mShopContractListItemBeans = shopContractListItemBeans;
    }

    @Override
    public int getCount() {
        return mShopContractListItemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mShopContractListItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Passing convertView lets ViewHolder reuse an existing row; the shop name is rewritten on
        // every call so a recycled row shows the current bean.
        ViewHolder vh = ViewHolder.get(mContext, LayoutInflater.from(mContext), convertView, parent, R.layout.shop_contract_list_item, position);

        ShopContractListItemBean shopContractListItemBean = mShopContractListItemBeans.get(position);

        TextView shopName = (TextView) vh.getView(R.id.contract_list_shop_name);
        shopName.setText(shopContractListItemBean.getShopName());

        return vh.getConvertView();
    }
}
