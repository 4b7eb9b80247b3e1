// Working replacement for zhy flowlayout's TagAdapter: supplies one view per tag and hears selection changes.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    int getCount() {
        return mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Tags selected when the adapter is attached. */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.onChanged();
        }
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
