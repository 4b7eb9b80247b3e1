/*
 * A deprecated grid adapter whose size matches the merchant list's size. Its rows carry no
 * merchant data: getView only obtains a gridview_item row through the shared ViewHolder helper and
 * gives it a fixed height.
 */
package com.welbelia.mainland.cic_merchant.function.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.utils.adapter.ViewHolder;

import java.util.ArrayList;

/**
 * @Description: 首页商家列表
 */
@Deprecated
public class MerchantGridViewAdapter extends BaseAdapter {
    private ArrayList<MerchantBean> mMerchantBeans;
    private Context mContext;
    public MerchantGridViewAdapter(Context context,ArrayList<MerchantBean> merchantBeens){
        this.mContext = context;
        mMerchantBeans = merchantBeens;

    }
    @Override
    public int getCount() {
        return mMerchantBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are just positions, so an ID does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, LayoutInflater.from(mContext), convertView, parent, R.layout.gridview_item, position);

        // The height of 600 is in pixels, so the on-screen size varies with screen density. The
        // width fills the grid column.
        AbsListView.LayoutParams p = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                600);
        holder.getConvertView().setLayoutParams(p);

        return holder.getConvertView();
    }
}
