/*
 * Shows images to upload in a grid: server URLs first, then paths picked on the device, followed
 * by one add cell while the total is below the maximum. Callers set columns, maximum, add icon and
 * cell ratio, then call updateRv to install the GridLayoutManager and the single adapter.
 * setNetworkUrlList, picks and long-press removals all change the two lists and go through
 * onImagesChanged, which refreshes the adapter and reports the new total to the listener. Adapter
 * positions follow getAllImages, so position 0 is the first server URL and local paths come after
 * all server URLs.
 */
package com.welbelia.utils.widget.multiImageView.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.imageUtils.ImageBuilder;

import java.util.ArrayList;

/**
 * Grid of images to upload: those already on the server (setNetworkUrlList) and those picked on
 * the phone, up to a maximum, with an "add" cell while there is room. Tap an image to see it large,
 * long-press it to remove it, tap "add" to pick one. Cells keep the set aspect ratio.
 */
public class MultiImageLy extends RecyclerView {

    /**
     * Called after every change with the number of server plus local images; the add cell is not
     * counted.
     */
    public interface onImageCntChangeListener {
        void onImageCntChange(int imageCnt);
    }

    private final ArrayList<String> mServerUrls = new ArrayList<String>();

    private final ArrayList<String> mLocalPaths = new ArrayList<String>();

    private final ImageAdapter mAdapter = new ImageAdapter();

    private int mColumns = 3;

    /**
     * With the default of 1, an empty grid shows just the add cell, and a single image removes it.
     */
    private int mMaxCount = 1;

    private int mAddImgResId = android.R.drawable.ic_input_add;

    private int mAspectX = 1;

    private int mAspectY = 1;

    private onImageCntChangeListener mOnImageCntChangeListener;

    public MultiImageLy(Context context) {
        this(context, null);
    }

    public MultiImageLy(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    /**
     * columns cells a row, at most maxCount images.
     */
    public void initView(int columns, int maxCount) {
        // A span count below 1 would make GridLayoutManager throw, so columns is raised to at
        // least 1. maxCount is kept as given, and 0 or less means the add cell never appears.
        // Neither value takes effect until updateRv.
        mColumns = Math.max(1, columns);
        mMaxCount = maxCount;
    }

    public void setAddImgResId(int addImgResId) {
        mAddImgResId = addImgResId;
    }

    /**
     * Width to height of each cell, e.g. 3, 2.
     */
    public void setCutAspectRatio(int aspectX, int aspectY) {
        // Non-positive values are ignored, which keeps mAspectX from being zero when
        // RatioImageView divides by it.
        if (aspectX > 0 && aspectY > 0) {
            mAspectX = aspectX;
            mAspectY = aspectY;
        }
    }

    /**
     * Lays the grid out again with the current settings and images.
     */
    public void updateRv() {
        // A new GridLayoutManager is built each time, so a column count set by initView takes
        // effect.
        setLayoutManager(new GridLayoutManager(getContext(), mColumns));
        setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnImageCntChangeListener(onImageCntChangeListener listener) {
        mOnImageCntChangeListener = listener;
    }

    /**
     * Replaces only the server list, and local picks stay. A null list just clears the server
     * URLs.
     */
    public void setNetworkUrlList(ArrayList<String> urls) {
        mServerUrls.clear();
        if (urls != null) {
            mServerUrls.addAll(urls);
        }
        onImagesChanged();
    }

    public ArrayList<String> getServerBitmapPathList() {
        // Returns a copy, so callers cannot change the grid's own lists.
        return new ArrayList<String>(mServerUrls);
    }

    public ArrayList<String> getLocalBitmapPathList() {
        return new ArrayList<String>(mLocalPaths);
    }

    private int getImageCount() {
        return mServerUrls.size() + mLocalPaths.size();
    }

    private ArrayList<String> getAllImages() {
        ArrayList<String> lAll = new ArrayList<String>(mServerUrls);
        for (String lPath : mLocalPaths) {
            lAll.add("file://" + lPath);
        }
        return lAll;
    }

    private void onImagesChanged() {
        mAdapter.notifyDataSetChanged();
        if (mOnImageCntChangeListener != null) {
            mOnImageCntChangeListener.onImageCntChange(getImageCount());
        }
    }

    /**
     * Positions below the server count remove a server URL; the rest are offset into the local
     * list. Example: with 2 server URLs, position 3 removes local index 1. A negative position, as
     * getAdapterPosition gives when a holder has none, does nothing. A position past both lists
     * removes nothing but still notifies.
     */
    private void removeImage(int position) {
        if (position < 0) {
            return;
        }
        if (position < mServerUrls.size()) {
            mServerUrls.remove(position);
        } else if (position - mServerUrls.size() < mLocalPaths.size()) {
            mLocalPaths.remove(position - mServerUrls.size());
        }
        onImagesChanged();
    }

    private Activity getActivity() {
        Context lContext = getContext();
        // Walks the ContextWrapper chain, since the view's context may wrap the Activity. It
        // returns null when no Activity is found, and callers then skip the picker or the preview.
        while (lContext instanceof ContextWrapper && !(lContext instanceof Activity)) {
            lContext = ((ContextWrapper) lContext).getBaseContext();
        }
        return lContext instanceof Activity ? (Activity) lContext : null;
    }

    private void pickImage() {
        Activity lActivity = getActivity();
        if (lActivity == null) {
            return;
        }
        ImageModule.getInstance().createSingleImgPickerBuilder(lActivity, new ImageModule.SingleImgPicker() {
            @Override
            public void onSingleImgPickSucc(Uri imageUri) {
                // The count is checked again when the pick returns, because images may have
                // changed while the picker was open. A pick over the maximum is dropped without
                // notice.
                if (getImageCount() < mMaxCount) {
                    mLocalPaths.add(imageUri.getPath());
                    onImagesChanged();
                }
            }
        }).setSelectCount(1).setSingleChooseMode().startPick();
    }

    /**
     * A cell with the grid's aspect ratio.
     */
    private class RatioImageView extends ImageView {

        RatioImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Height is width times aspectY over aspectX, with integer division: a width of 300 at
            // 3:2 gives 200. This exact height replaces the parent's height spec.
            int lWidth = MeasureSpec.getSize(widthMeasureSpec);
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(lWidth * mAspectY / mAspectX, MeasureSpec.EXACTLY));
        }
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            int lCount = getImageCount();
            // Adds one extra item for the add cell while below the maximum. With a maximum of 3
            // and 2 images there are 3 items, the last being the add cell; with 3 images there are
            // 3 items and no add cell.
            return lCount < mMaxCount ? lCount + 1 : lCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView lImageView = new RatioImageView(parent.getContext());
            // Converts 4 dp to pixels with the screen density.
            int lPadding = (int) (4 * parent.getResources().getDisplayMetrics().density);
            lImageView.setPadding(lPadding, lPadding, lPadding, lPadding);
            // The cell takes the full span width; the WRAP_CONTENT height is overridden by
            // RatioImageView's exact height.
            lImageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; all cells
            // share one view type.
            return new RecyclerView.ViewHolder(lImageView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ImageView lImageView = (ImageView) holder.itemView;
            // Positions past the images are the add cell.
            if (position >= getImageCount()) {
                lImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                lImageView.setImageResource(mAddImgResId);
                lImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickImage();
                    }
                });
                // A recycled image cell may still carry its remove listener, so it is cleared
                // here.
                lImageView.setOnLongClickListener(null);
                return;
            }
            new ImageBuilder().setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .display(lImageView, getAllImages().get(position));
            lImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity lActivity = getActivity();
                    if (lActivity != null) {
                        // The position is read at click time, so it matches the current lists.
                        ImageModule.getInstance().showMultiImagePreviewPage(lActivity, getAllImages(),
                                holder.getAdapterPosition());
                    }
                }
            });
            lImageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // This may be -1 while the holder is being removed; removeImage ignores that.
                    removeImage(holder.getAdapterPosition());
                    return true;
                }
            });
        }
    }
}
