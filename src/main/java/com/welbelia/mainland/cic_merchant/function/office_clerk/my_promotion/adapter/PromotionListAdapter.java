/*
 * Supplies a list view with one row per promotion record. Each row shows the user account, the
 * formatted promotion time and the merchant name from the bean at that position. Row views are
 * reused through the shared ViewHolder helper, so each call only rebinds the three texts.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion.bean.PromotionListBean;
import com.welbelia.mainland.publibs.helper.Helper_Date;
import com.welbelia.utils.adapter.ViewHolder;

import java.util.ArrayList;

public class PromotionListAdapter extends BaseAdapter {
    Context mContext;
    private ArrayList<PromotionListBean> mPromotionListBeans;

    /**
     * Keeps the caller's list reference, so later changes to that list show after
     * notifyDataSetChanged.
     */
    public PromotionListAdapter( Context mContext,ArrayList<PromotionListBean> promotionListBeans) {
        this.mContext = mContext;
        this.mPromotionListBeans = promotionListBeans;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the view shows no rows.
        return mPromotionListBeans != null ? mPromotionListBeans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder finder = ViewHolder.get(mContext, LayoutInflater.from(mContext), convertView, parent, R.layout.fragment_promotionlist_item, position);
        finder.setText(R.id.account, mPromotionListBeans.get(position).getUserAccount());
        // The raw date-time string is reformatted by Helper_Date before display.
        finder.setText(R.id.time, Helper_Date.Date_Transform_ToDateTime(mPromotionListBeans.get(position).getPromotionDateTime()));
        finder.setText(R.id.company, mPromotionListBeans.get(position).getAppMerchantName());

        return finder.getConvertView();
    }



    PaySelectCallBack mPaySelectCallBack;

    public interface PaySelectCallBack {
        void onSelect(int position, boolean isSelect);
    }
}
