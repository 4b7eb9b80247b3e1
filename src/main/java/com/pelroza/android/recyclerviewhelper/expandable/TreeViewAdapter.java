/*
 * Turns a list of TreeNode roots into the rows a RecyclerView shows, and rebuilds those rows after
 * each toggle. fillDisplayNodes walks the roots depth first into displayNodes, which getItemCount,
 * getItemViewType and onBindViewHolder all index by adapter position. A node's layout id serves as
 * the view type, the inflated layout and the key that findBinder uses. A click flips the node's
 * flag, gathers the parentless rows as roots and calls refresh.
 */
package com.pelroza.android.recyclerviewhelper.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree as a flat list: every root, and the children of each expanded node, depth first.
 * The row's content layout id chooses the binder. Tapping an enabled row that has children opens
 * or closes it.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<? extends TreeViewBinder> viewBinders;
    /**
     * Rows in screen order: adapter position n is element n. The list is cleared and refilled in
     * place, never replaced.
     */
    private final List<TreeNode> displayNodes = new ArrayList<>();

    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> viewBinders) {
        this.viewBinders = viewBinders;
        // Only fills the rows; refresh adds the notifyDataSetChanged that a list already on screen
        // needs.
        fillDisplayNodes(nodes);
    }

    /**
     * Replaces the tree shown with the given roots.
     */
    public void refresh(List<TreeNode> treeNodes) {
        fillDisplayNodes(treeNodes);
        notifyDataSetChanged();
    }

    private void fillDisplayNodes(List<TreeNode> nodes) {
        // Clearing first means a refresh never keeps rows from the previous tree; null roots leave
        // no rows.
        displayNodes.clear();
        if (nodes != null) {
            for (TreeNode node : nodes) {
                addDisplayNode(node, displayNodes);
            }
        }
    }

    /**
     * A node goes in before its children. Example: expanded A with children B (closed, child C)
     * and D gives A, B, D. A closed node hides its whole subtree, but its descendants keep their
     * own flags.
     */
    private static void addDisplayNode(TreeNode node, List<TreeNode> out) {
        out.add(node);
        if (node.isExpand()) {
            for (Object child : node.getChildList()) {
                addDisplayNode((TreeNode) child, out);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Because the layout id doubles as the view type, onCreateViewHolder can inflate it
        // directly.
        return displayNodes.get(position).getContent().getLayoutId();
    }

    /**
     * Returns the first binder whose id matches; a row with no matching binder throws.
     */
    private TreeViewBinder findBinder(int layoutId) {
        for (TreeViewBinder binder : viewBinders) {
            if (binder.getLayoutId() == layoutId) {
                return binder;
            }
        }
        throw new IllegalStateException("No TreeViewBinder for layout " + layoutId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return findBinder(viewType).provideViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TreeNode node = displayNodes.get(position);
        // The binder is raw-typed, hence the unchecked call.
        findBinder(node.getContent().getLayoutId()).bindView(holder, position, node);
        // The listener is set again on every bind because holders are reused for other rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from bind, since rows may have
                // shifted since then.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || !v.isEnabled()) {
                    return;
                }
                TreeNode clicked = displayNodes.get(pos);
                if (clicked.isLeaf()) {
                    return;
                }
                clicked.toggle();
                // Roots are always added as rows, so the parentless rows give the roots back in
                // order.
                List<TreeNode> roots = new ArrayList<>();
                for (TreeNode n : displayNodes) {
                    if (n.getParent() == null) {
                        roots.add(n);
                    }
                }
                // A full rebuild with notifyDataSetChanged, so opened children do not animate in.
                refresh(roots);
            }
        });
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }
}
