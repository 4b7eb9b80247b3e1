/*
 * Shows a RecyclerView grid backed by two lists, server urls first and then local file paths,
 * addressed by one combined position. The adapter reads counts and pictures through
 * getPictureCount and getPicture. Every change (setNetworkUrlList, a finished pick, a long-press
 * removal) calls notifyDataSetChanged to redraw the whole grid. initView must run before the grid
 * shows, since it installs the layout manager and adapter and sets the maximum. Picking goes
 * through ImageModule's single picker and previewing through Helper_Image; both need the Activity
 * found by unwrapping the context.
 */
package com.welbelia.mainland.publibs.compoundview.multiImageWidget;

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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welbelia.mainland.publibs.helper.Helper_Image;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;

import java.util.ArrayList;

/**
 * A grid of pictures to upload: the ones already on the server (setNetworkUrlList) and the ones
 * picked on the phone, up to a maximum, with an "add" cell while there is room. Tap a picture to
 * see it large, long-press it to remove it, tap "add" to pick one.
 */
public class MultiImageCv extends RecyclerView {
    private final ArrayList<String> mNetworkUrls = new ArrayList<>();
    private final ArrayList<String> mLocalPaths = new ArrayList<>();
    /**
     * Stays 1 until initView sets it; getItemCount and the pick callback compare the combined
     * picture count against it.
     */
    private int mMaxCount = 1;
    private final ImageAdapter mAdapter = new ImageAdapter();

    public MultiImageCv(Context context) {
        this(context, null);
    }

    public MultiImageCv(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
        // Universal Image Loader must be initialised before onBindViewHolder calls displayImage;
        // the default configuration is applied only when nothing has initialised it yet.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /** Lays the grid out in columns cells a row, holding at most maxCount pictures. */
    public void initView(int columns, int maxCount) {
        mMaxCount = maxCount;
        // Math.max keeps at least one column, so columns 0 or negative gives a single column
        // instead of an invalid span count.
        setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, columns)));
        setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the server pictures with a copy of urls, and null just empties them; local picks
     * are kept and stay after the server ones.
     */
    public void setNetworkUrlList(ArrayList<String> urls) {
        mNetworkUrls.clear();
        if (urls != null) {
            mNetworkUrls.addAll(urls);
        }
        mAdapter.notifyDataSetChanged();
    }

    public ArrayList<String> getNetworkBitmapPathList() {
        return new ArrayList<>(mNetworkUrls);
    }

    public ArrayList<String> getLocalBitmapPathList() {
        return new ArrayList<>(mLocalPaths);
    }

    private int getPictureCount() {
        return mNetworkUrls.size() + mLocalPaths.size();
    }

    private String getPicture(int position) {
        return position < mNetworkUrls.size() ? mNetworkUrls.get(position)
                : "file://" + mLocalPaths.get(position - mNetworkUrls.size());
    }

    /**
     * Same order as getPicture, so a grid position is also the index into this list when
     * previewing.
     */
    private ArrayList<String> getAllPictures() {
        ArrayList<String> all = new ArrayList<>(mNetworkUrls);
        all.addAll(mLocalPaths);
        return all;
    }

    private void removePicture(int position) {
        if (position < mNetworkUrls.size()) {
            mNetworkUrls.remove(position);
        } else {
            mLocalPaths.remove(position - mNetworkUrls.size());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Walks down ContextWrapper base contexts until an Activity turns up, and returns null when
     * the view sits in a context without one.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void pickPicture() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ImageModule.getInstance().createSingleImgPickerBuilder(activity, new ImageModule.SingleImgPicker() {
            @Override
            public void onSingleImgPickSucc(Uri imageUri) {
                // The count is checked again when the pick returns, since the grid can fill up
                // while the picker is open.
                if (getPictureCount() < mMaxCount) {
                    mLocalPaths.add(imageUri.getPath());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }).setSelectCount(1).setSingleChooseMode().startPick();
    }

    /** A cell as high as it is wide. */
    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec for both dimensions makes each cell as high as its column is
            // wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            int count = getPictureCount();
            // One extra add cell while below the maximum: with max 3, two pictures give 3 items
            // and three pictures give 3 items with no add cell.
            return count < mMaxCount ? count + 1 : count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new SquareImageView(parent.getContext());
            // 4 dp turned into pixels through the display density.
            int padding = (int) (4 * parent.getResources().getDisplayMetrics().density);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            // Positions past the pictures are the add cell, which is the last item.
            if (position >= getPictureCount()) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageResource(android.R.drawable.ic_input_add);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickPicture();
                    }
                });
                // Cells are recycled, so a long-press listener left by an earlier picture binding
                // is cleared here.
                imageView.setOnLongClickListener(null);
                return;
            }
            // Resets CENTER_CROP because a recycled add cell may still carry CENTER_INSIDE.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(getPicture(position), imageView, Helper_Image.getDisplayImageOptions());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        // getAdapterPosition is read at tap time instead of the bound position,
                        // which can be stale after removals.
                        Helper_Image.previewBigPictures_network(holder.getAdapterPosition(), getAllPictures(), activity);
                    }
                }
            });
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Removes by the current adapter position; returning true consumes the long
                    // press so no click follows.
                    removePicture(holder.getAdapterPosition());
                    return true;
                }
            });
        }
    }
}
