// Working replacement for zhy flowlayout's TagFlowLayout: a FlowLayout of tags from a TagAdapter that toggle selection on click.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Each adapter view is added bare and any click toggles it, with no limit on how many are
 * selected, unlike the library's TagFlowLayout, which wraps each view in a TagView and honours a
 * max select count.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.attach(this);
        onChanged();
    }

    /** Rebuilds the tag views; the adapter's preselected tags start selected. */
    @SuppressWarnings("unchecked")
    void onChanged() {
        removeAllViews();
        mSelectedView.clear();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(tagView);
            if (preChecked.contains(i)) {
                mSelectedView.add(i);
                tagView.setSelected(true);
            }
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(tagView, position);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void toggle(View tagView, int position) {
        if (mSelectedView.remove(position)) {
            tagView.setSelected(false);
            mTagAdapter.unSelected(position, tagView);
        } else {
            mSelectedView.add(position);
            tagView.setSelected(true);
            mTagAdapter.onSelected(position, tagView);
        }
    }
}
