package com.pelroza.android.recyclerviewhelper.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelroza.android.recyclerviewhelper.expandable.interfaces.LayoutItemType;

/**
 * Draws the tree rows whose content has this binder's layout id.
 */
public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> implements LayoutItemType {

    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(VH holder, int position, TreeNode node);
}
