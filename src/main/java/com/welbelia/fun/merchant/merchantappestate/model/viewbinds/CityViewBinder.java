/*
 * Shows a tree row with a CityBean's city name. It uses the same item layout and text view id as
 * DistrictViewBinder but has no checkbox handling.
 */
package com.welbelia.fun.merchant.merchantappestate.model.viewbinds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelroza.android.recyclerviewhelper.expandable.TreeNode;
import com.pelroza.android.recyclerviewhelper.expandable.TreeViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.bean.CityBean;
import com.welbelia.mainland.cic_merchant.R;

public class CityViewBinder extends TreeViewBinder<CityViewBinder.ViewHolder> {

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode  node) {
        CityBean cityBean = (CityBean) node.getContent();
        holder.sTextView.setText(cityBean.getCityName());
        // Disables the row view itself; this binder attaches no click handling.
        holder.itemView.setEnabled(false);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView sTextView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.sTextView = (TextView) rootView.findViewById(R.id.nameTv_merchant_item_district);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.merchant_item_district;
    }
}
