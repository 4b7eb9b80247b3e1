package com.pelroza.android.recyclerviewhelper.expandable;

import com.pelroza.android.recyclerviewhelper.expandable.interfaces.LayoutItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of an expandable tree: its content, its parent, its children and whether it is open.
 */
public class TreeNode<T extends LayoutItemType> {
    private final T content;
    private TreeNode parent;
    private final List<TreeNode> childList = new ArrayList<>();
    private boolean isExpand;

    public TreeNode(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public TreeNode getParent() {
        return parent;
    }

    public List<TreeNode> getChildList() {
        return childList;
    }

    public TreeNode addChild(TreeNode node) {
        node.parent = this;
        childList.add(node);
        return this;
    }

    public boolean isLeaf() {
        return childList.isEmpty();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Opens a closed node or closes an open one; returns the new state.
     */
    public boolean toggle() {
        isExpand = !isExpand;
        return isExpand;
    }

    /**
     * 0 for a root, 1 for its children, and so on.
     */
    public int getHeight() {
        return parent == null ? 0 : parent.getHeight() + 1;
    }
}
