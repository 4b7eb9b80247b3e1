/*
 * Renders a tree node whose content is a MerchantAppEstateList as a flow of selectable tags, one
 * for each MerchantAppEstateBean, labelled with the bean's name. The beans hold the selection.
 * bindView builds the initial selected set from isSelect, and tag selection changes call setSelect
 * on the bean at the same position, so rebinding the node restores the choices. A new TagAdapter
 * is made on every bind, which keeps a recycled holder from showing another node's estates.
 */
package com.welbelia.fun.merchant.merchantappestate.model.viewbinds;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelroza.android.recyclerviewhelper.expandable.TreeNode;
import com.pelroza.android.recyclerviewhelper.expandable.TreeViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateList;
import com.welbelia.mainland.cic_merchant.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

// we bind the data to view holder
public class EstateViewBinder extends TreeViewBinder<EstateViewBinder.ViewHolder> {

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        MerchantAppEstateList merchantAppEstateList = (MerchantAppEstateList) node.getContent();
        // This list is shared with the adapter below, which reads and updates the beans in place.
        final ArrayList<MerchantAppEstateBean> merchantAppEstateBeans = merchantAppEstateList.getlMerchantAppEstateBean();



        TagAdapter<MerchantAppEstateBean> mTagAdapter = new TagAdapter<MerchantAppEstateBean>(merchantAppEstateBeans) {

            @Override
            public View getView(FlowLayout parent, int position, MerchantAppEstateBean bean) {
                // Inflated without a parent and then returned for the flow layout to add.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_tag_item, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                // The name is read from the list by position, which gives the same bean as the bean
                // parameter.
                textView.setText(merchantAppEstateBeans.get(position).getName());
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Marks the tag view as selected and records the choice on the bean at the same
                // index.
                view.setSelected(true);

                merchantAppEstateBeans.get(position).setSelect(true);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // Clears the view's selected state and the bean's flag together, keeping the two
                // in step.
                view.setSelected(false);
                merchantAppEstateBeans.get(position).setSelect(false);
            }
        };
        // Indexes of beans already marked selected; for example, flags false, true, true give {1,
        // 2}.
        Set<Integer> selectList = new HashSet<>();

        for (int i = 0; i < merchantAppEstateBeans.size(); i++) {
            if (merchantAppEstateBeans.get(i).isSelect()) {
                selectList.add(i);
            }
        }
        // The selection is set before the adapter is attached, so the tags come up already
        // selected.
        mTagAdapter.setSelectedList(selectList);
        holder.mFlowTagLayout.setAdapter(mTagAdapter);

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TagFlowLayout mFlowTagLayout;

        public ViewHolder(View rootView) {
            super(rootView);
            this.mFlowTagLayout = (TagFlowLayout) rootView.findViewById(R.id.FlowTagTv_merchant_item_estate);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.merchant_item_estate;
    }
}
