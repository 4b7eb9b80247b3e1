/*
 * Renders a tree node whose content is a MerchantAreaList as one row holding a nested vertical
 * list of its DistrictBean entries. bindView builds a fresh EstateListAdapter on each bind. That
 * adapter inflates items with the inflater stored by provideViewHolder and sends delete taps to
 * the listener set through setOnDeleteOnClickListener. The inner adapter reads both of those
 * fields, so provideViewHolder has to run before any nested holder is created, and the delete
 * listener must be set before a delete icon is tapped.
 */
package com.welbelia.fun.merchant.merchantappestate.model.viewbinds;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelroza.android.recyclerviewhelper.expandable.TreeNode;
import com.pelroza.android.recyclerviewhelper.expandable.TreeViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.bean.DistrictBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAreaList;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

public class AreaListViewBinder  extends TreeViewBinder<AreaListViewBinder.ViewHolder> {
   private DeleteOnClickListener onDeleteOnClickListener;
   private LayoutInflater mLayoutInflater ;

    public  void setOnDeleteOnClickListener(DeleteOnClickListener onDeleteOnClickListener) {
        this.onDeleteOnClickListener = onDeleteOnClickListener;

    }

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        // Refreshed on every holder creation and read later by
        // EstateListAdapter.onCreateViewHolder to inflate the nested items.
        mLayoutInflater= LayoutInflater.from(itemView.getContext()) ;
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        // A new adapter on each bind means a recycled row shows the districts of the node it is
        // now bound to, not those of its previous node.
        ArrayList<DistrictBean> merchantAreaBeanArrayList = ((MerchantAreaList) node.getContent()).getMerchantAreaBean();
        EstateListAdapter mEstateListAdapter = new EstateListAdapter(merchantAreaBeanArrayList);
        holder.mRecyclerView.setAdapter(mEstateListAdapter);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.mRecyclerView = (RecyclerView) rootView.findViewById(R.id.Rv_merchant_item_estate_grid);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer tree list.
            this.mRecyclerView.setNestedScrollingEnabled(false);
            this.mRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));

        }
    }

    /**
     * Non-static so it can reach the outer binder's inflater and delete listener.
     */
    public class EstateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<DistrictBean> merchantAppEstateBeans;

        public EstateListAdapter( ArrayList<DistrictBean> merchantAppEstateBeans) {
            this.merchantAppEstateBeans = merchantAppEstateBeans;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return EstateVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EstateVh estateVh = (EstateVh) holder;
            final DistrictBean merchantAppEstateBean = merchantAppEstateBeans.get(position);

            // Both views are set in each branch because holders are recycled. A price row shows
            // the price followed by "/年/區域" and hides delete; for example, price 300 gives
            // "300/年/區域". Other rows show the delete icon instead.
            if (merchantAppEstateBean.isShowPrice()) {
                com.welbelia.utils.resource.SysRes.setVisibleOrGone(estateVh.mDeleteIv, false);
                com.welbelia.utils.resource.SysRes.setVisibleOrGone(estateVh.mPriceTv, true);
                estateVh.mPriceTv.setText(merchantAppEstateBean.getPrice() + "/年" + "/區域");

            } else {
                com.welbelia.utils.resource.SysRes.setVisibleOrGone(estateVh.mPriceTv, false);
                com.welbelia.utils.resource.SysRes.setVisibleOrGone(estateVh.mDeleteIv, true);
            }
            estateVh.mTitleTv.setText(merchantAppEstateBean.getPrefecturesName());
            estateVh.mTitleTv.setText(merchantAppEstateBean.getPrefecturesName());

            // A new click listener on each bind captures this position's bean, so a recycled
            // holder reports the id of the district it now shows.
            estateVh.mDeleteIv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    onDeleteOnClickListener.OnDeleteOnClickListener(merchantAppEstateBean.getPrefecturesId(), EstateListAdapter.this);
                }
            });
        }

        @Override
        public int getItemCount() {
            return merchantAppEstateBeans.size();
        }
    }


    static class EstateVh extends RecyclerView.ViewHolder {
        TextView mTitleTv;

        ImageView mDeleteIv;
        TextView mPriceTv;

        EstateVh(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private static EstateVh newHolder(LayoutInflater inflater, ViewGroup vg) {
            return new EstateVh(inflater.inflate(R.layout.merchantsign_item_estate_select, vg, false));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.merchant_item_estate_grid;
    }


    /**
     * Receives the prefecture id of the tapped district and the adapter that displayed it.
     */
    public  interface DeleteOnClickListener {
             void  OnDeleteOnClickListener(String merchantAreaId , EstateListAdapter mEstateListAdapter);
    }
}
