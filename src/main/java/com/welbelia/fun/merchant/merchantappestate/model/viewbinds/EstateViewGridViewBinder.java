/*
 * Renders a tree node whose content is a MerchantAppEstateGridView as a vertical list of estate
 * rows nested inside the tree list. provideViewHolder stores a LayoutInflater taken from the item
 * view's context, and the inner EstateListAdapter later uses that shared inflater to create its
 * EstateVh rows, so provideViewHolder must run before any row is created. bindView wraps the
 * node's bean list in a fresh adapter on every bind. A tap on a row's delete icon hands the estate
 * id and that adapter to the listener registered through setOnDeleteOnClickListener.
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
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateGridView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

public class EstateViewGridViewBinder extends TreeViewBinder<EstateViewGridViewBinder.ViewHolder> {
    /**
     * Shared by every EstateListAdapter this binder creates, and replaced on each
     * provideViewHolder call.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Called by every delete tap with no null check, so it must be set before rows can be tapped.
     */
    private EstateViewGridViewBinder.DeleteOnClickListener onDeleteOnClickListener;

    public void setOnDeleteOnClickListener(EstateViewGridViewBinder.DeleteOnClickListener deleteOnClickListener) {
        this.onDeleteOnClickListener = deleteOnClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerView;
        public ViewHolder(View rootView) {
            super(rootView);
            this.mRecyclerView = (RecyclerView) rootView.findViewById(R.id.Rv_merchant_item_estate_grid);
            // Nested scrolling is turned off so the inner list does not take scroll gestures from
            // the outer tree list.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));
        }
    }

    public EstateViewGridViewBinder.ViewHolder provideViewHolder(View itemView) {
        mLayoutInflater = LayoutInflater.from(itemView.getContext());
        return new EstateViewGridViewBinder.ViewHolder(itemView);
    }

    public void bindView(EstateViewGridViewBinder.ViewHolder holder, int position, final TreeNode node) {
        // The cast assumes that nodes handled by this binder carry a MerchantAppEstateGridView.
        MerchantAppEstateGridView merchantAppEstateGridView = (MerchantAppEstateGridView) node.getContent();
        ArrayList<MerchantAppEstateBean> merchantAppEstateBeanList = merchantAppEstateGridView.getlMerchantAppEstateBean();
        // Each bind makes a new adapter. The adapter keeps the bean list reference as given, so it
        // shows whatever that list holds when it is laid out.
        EstateViewGridViewBinder.EstateListAdapter estateListAdapter = new EstateViewGridViewBinder.EstateListAdapter(merchantAppEstateBeanList);
        holder.mRecyclerView.setAdapter(estateListAdapter);
    }

    public int getLayoutId() {
        return R.layout.merchant_item_estate_grid;
    }

    public class EstateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<MerchantAppEstateBean> merchantAppEstateBeans;
        public EstateListAdapter(ArrayList<MerchantAppEstateBean> merchantAppEstateBeans) {
            this.merchantAppEstateBeans = merchantAppEstateBeans;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder itemviewHolder = EstateVh.newHolder(mLayoutInflater, parent);
            return itemviewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EstateVh viewHolder = (EstateVh) holder;
            // The bean is captured as final so the click below reports the estate bound to this
            // position.
            final MerchantAppEstateBean merchantAppEstateBean = merchantAppEstateBeans.get(position);
            viewHolder.mTitleTv.setText(merchantAppEstateBean.getName());

            viewHolder.mDeleteIv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    // The adapter is passed with the id so the receiver can act on this particular
                    // inner list.
                    onDeleteOnClickListener.OnDeleteOnClickListener(merchantAppEstateBean.getAppEstateId(), EstateListAdapter.this);
                }
            });


        }

        @Override
        public int getItemCount() {
            return merchantAppEstateBeans.size();
        }
    }

    /**
     * Receives the id of the estate whose delete icon was tapped, together with the inner adapter
     * that shows it.
     */
    public interface DeleteOnClickListener {
        void OnDeleteOnClickListener(String appEstateId, EstateViewGridViewBinder.EstateListAdapter mEstateListAdapter);
    }

    static class EstateVh extends RecyclerView.ViewHolder {
        TextView mTitleTv;
        ImageView mDeleteIv;

        EstateVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private static EstateVh newHolder(LayoutInflater layoutInflater, ViewGroup parent) {
            // attachToRoot is false so RecyclerView attaches the row itself, while parent still
            // supplies the layout params.
            return new EstateVh(layoutInflater.inflate(R.layout.merchantsign_item_estate_select, parent, false));
        }
    }
}
