/*
 * Shows a tree row for a DistrictBean, labelled "<parent name>_<prefecture name>", with a
 * checkbox. Checked state is kept in mCheckedNodes, keyed by TreeNode and shared by all rows this
 * binder draws. Each change is forwarded to the optional Listener together with the row position
 * and node.
 */
package com.welbelia.fun.merchant.merchantappestate.model.viewbinds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelroza.android.recyclerviewhelper.expandable.TreeNode;
import com.pelroza.android.recyclerviewhelper.expandable.TreeViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.bean.DistrictBean;
import com.welbelia.mainland.cic_merchant.R;

import java.util.HashSet;
import java.util.Set;

// we bind the data to view holder
public class CityDistrictViewBinder extends TreeViewBinder<CityDistrictViewBinder.ViewHolder> {
    private  Listener mListener;
    /**
     * Per-binder record of checked nodes; it restores a row's checkbox when that row is bound
     * again. Membership uses TreeNode's equals and hashCode.
     */
    private final Set<TreeNode> mCheckedNodes = new HashSet<>();

    public CityDistrictViewBinder( Listener listener) {
    mListener=listener;
    }

    public CityDistrictViewBinder() {
           }

    public static interface Listener {
         void toggleAllSelect( boolean isSelected ,int position , TreeNode treeNode);
    }


    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(final ViewHolder holder, final int position, final TreeNode  node) {
        DistrictBean districtBean = (DistrictBean) node.getContent();
        // For example, parent "A" and prefecture "B" give "A_B".
        holder.sTextView.setText(String.format("%s_%s", districtBean.getParentName(),districtBean.getPrefecturesName()));
        holder.itemView.setEnabled(false);
        // The old listener is removed before setChecked. Otherwise, restoring the state on a
        // recycled holder would fire it, add or remove the wrong node and notify the Listener.
        holder.mAllSelectChb.setOnCheckedChangeListener(null);
        holder.mAllSelectChb.setChecked(mCheckedNodes.contains(node));
        holder.mAllSelectChb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) { mCheckedNodes.add(node); } else { mCheckedNodes.remove(node); }
                // Without a listener, as with the no-argument constructor, a check only updates
                // mCheckedNodes. The position passed on is the value captured at bind time.
                if(mListener !=null) {       mListener.toggleAllSelect(isChecked , position,node  );}

            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView sTextView;
         CheckBox mAllSelectChb;

         public ViewHolder(View rootView) {
            super(rootView);
            this.sTextView = (TextView) rootView.findViewById(R.id.nameTv_merchant_item_city_district);
            this.mAllSelectChb = (CheckBox) rootView.findViewById(R.id.AllSelectChb_merchant_item_city_district);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.merchant_item_city_district;
    }
}
