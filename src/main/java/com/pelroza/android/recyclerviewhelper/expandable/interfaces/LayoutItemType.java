package com.pelroza.android.recyclerviewhelper.expandable.interfaces;

/**
 * Content of a tree row: names the layout that draws it. The same layout id picks the binder.
 */
public interface LayoutItemType {
    int getLayoutId();
}
