// Working replacement for captain_miao's BaseLoadMoreRecyclerAdapter: a list adapter with a "loading / no more data" footer row.
package com.github.captain_miao.recyclerviewutils;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoadMoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final List<T> mList = new ArrayList<>();
    private boolean mHasMoreData;
    private boolean mHasFooter;
    private String mLoadingText = "";
    private String mNoMoreDataText = "";

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, int position);

    public T getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    public void appendToList(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void clear() {
        mList.clear();
    }

    public void setHasMoreDataAndFooter(boolean hasMoreData, boolean hasFooter) {
        mHasMoreData = hasMoreData;
        mHasFooter = hasFooter;
    }

    public void setFooterLoadingShowStringResource(String text) {
        mLoadingText = text;
    }

    public void setFooterNoMoreDataShowStringResource(String text) {
        mNoMoreDataText = text;
    }

    @Override
    public int getItemCount() {
        return mList.size() + (mHasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return mHasFooter && position == mList.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            return new FooterViewHolder(footer);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((TextView) holder.itemView).setText(mHasMoreData ? mLoadingText : mNoMoreDataText);
            return;
        }
        onBindItemViewHolder((VH) holder, position);
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
