/*
 * Shows a tree node whose content is a ProvinceBean as one text row holding the province name. The
 * row's item view is marked disabled on every bind.
 */
package com.welbelia.fun.merchant.merchantappestate.model.viewbinds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelroza.android.recyclerviewhelper.expandable.TreeNode;
import com.pelroza.android.recyclerviewhelper.expandable.TreeViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;
import com.welbelia.mainland.cic_merchant.R;

public class ProvinceViewBind extends TreeViewBinder<ProvinceViewBind.ViewHolder> {

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        // The cast assumes that nodes handled by this binder carry a ProvinceBean.
        ProvinceBean provinceBean = (ProvinceBean) node.getContent();
        holder.mTextView.setText(provinceBean.getProvinceName());
        holder.itemView.setEnabled(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.merchant_item_province;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.nameTv_merchant_item_province);

        }
    }

}
