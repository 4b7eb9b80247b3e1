/*
 * Shows one estate distribution map entry, with its name in the toolbar and its images in an
 * auto-switching carousel with an indicator. The Builder packs the entry into the fragment's
 * arguments, and onViewCreated reads it back, binds the views and fills the carousel. The caption
 * under the carousel follows the selected page by indexing the entry's image list with the pager
 * position. That works because the URL list is built in the same order. The banner is started once
 * per view and stopped when either the view or the fragment is destroyed.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.estatedistributionmap.model.bean.EstateDistributionMapBean;
import com.welbelia.fun.merchant.estatedistributionmap.model.bean.ImageListEntity;
import com.welbelia.fun.merchant.estatedistributionmap.view.base.EstateDistributionMapBaseFragment;
import com.welbelia.fun.merchant.estatedistributionmap.view.base.EstateDistributionMapBaseFragmentBuilder;
import com.welbelia.fun.merchant.estatedistributionmap.view.inter.EstateDistributionMapDetailView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.adapter.ImagesViewPageAdpater;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.view.ImageCarouselIndicator;
import com.welbelia.utils.view.ImageCarouselViewPager;

import java.util.ArrayList;

public class EstateDistributionMapDetailFragment extends EstateDistributionMapBaseFragment implements EstateDistributionMapDetailView {
    public static final String PAGE_TAG = EstateDistributionMapDetailFragment.class.getSimpleName();

    private static final String ARG_KEY_EstateDistributionMap = "ARG_EstateDistributionMap";
    /**
     * Entry to display; it is null until onViewCreated reads it from the arguments, and every UI
     * step after that dereferences it.
     */
    private EstateDistributionMapBean lEstateDistributionMap;

    //UI引用
    TextView mTitleTv;
    /**
     * Carousel container, resized in initImageViews to full width and a 4:3 height.
     */
    RelativeLayout mImageCarouselViewPagerLl;
    ImageCarouselViewPager mImageCarouselViewPager;
    ImageCarouselIndicator mImageCarouselIndicator;
    TextView mEmptyTv;
    TextView mFailTv;
    ViewAnimator mViewAnimator;

    public EstateDistributionMapDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before any view exists, so nothing reached from here may touch the UI fields.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.estatedistributionmap_fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before uiAction, because initViews and showImageList both dereference the
        // entry; the key matches the one Builder.create writes.
        lEstateDistributionMap = getArguments().getParcelable(ARG_KEY_EstateDistributionMap);
        uiAction();
    }

    @Override
    public void onDestroyView() {
        // Null when binding never ran, for example if onViewCreated was not reached.
        if (mImageCarouselViewPager != null) {
            mImageCarouselViewPager.stopSwitchBanner();
        }
        super.onDestroyView();
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // At this point getView() returns the root produced by onCreateView, so binding happens
        // after inflation and before initUI uses any field.
        findViews(getView());
        initUI();
    }

    private void findViews(View view) {
        ButterKnife.bind(this, view);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        //主要针对toolBar的刷新
        getToolBarManager().setTitle(lEstateDistributionMap.getName());
    }

    private void setOnInteractListener() {
        initImageViews();
        showImageList();
    }

    private void initImageViews() {
        // Height is three quarters of the screen width using integer division, so a 1080 px wide
        // screen gives 1080*3/4 = 810 px.
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = widthPixels * 3 / 4;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels);
        mImageCarouselViewPagerLl.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
    }

    public void showImageList() {
        final ArrayList<String> imgUrls = new ArrayList<String>();
        // Keeps entity order, so imgUrls index i is the URL of image entity i; both the click
        // preview and the page listener rely on this.
        for (ImageListEntity listEntity : lEstateDistributionMap.getImageListEntity()) {
            imgUrls.add(listEntity.getImageUrl());
        }
        showImageListUi(imgUrls);
    }

    private void showImageListUi(final ArrayList<String> imgUrls) {
        final ArrayList<ImageListEntity> imageListEntity = lEstateDistributionMap.getImageListEntity();
        // With no images the pager is hidden, yet it is still given the empty list and started
        // below. With images, the caption starts at the first entity's name.
        if (imgUrls.size() <= 0) {
            mImageCarouselViewPager.setVisibility(View.GONE);
        } else {
            mImageCarouselViewPager.setVisibility(View.VISIBLE);
            ImageListEntity firstImageEntity = imageListEntity.get(0);
            String imgName = firstImageEntity.getName();
            mTitleTv.setText(imgName);
        }
        ImagesViewPageAdpater.OnImageClickListener onImageClickListener = new ImagesViewPageAdpater.OnImageClickListener() {
            // position indexes imgUrls, so the preview opens the full list at the tapped image.
            @Override
            public void onItemClick(ImageView view, int position) {
                //图片详情页
                ImageModule.getInstance().showMultiImagePreviewPage(getActivity(), imgUrls, position);
            }

        };
        ImageBuilder imageBuilder = new ImageBuilder()
                .setDefaultImageRes(com.welbelia.pay.R.drawable.loading_bg_cn_4_3);

        mImageCarouselViewPager.setImgUrlArrayList(imgUrls, 0, onImageClickListener, ImageView.ScaleType.FIT_CENTER, imageBuilder);

        mImageCarouselViewPager.setIndicator(mImageCarouselIndicator);
        // The banner is started here and stopped in onDestroyView() and onDestroy().
        mImageCarouselViewPager.startSwitchBanner();

        mImageCarouselViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                final ArrayList<ImageListEntity> imageList = lEstateDistributionMap.getImageListEntity();
                // Reads the pager's current item rather than the callback's position. Any
                // exception from the lookup, such as an index past the end of the list, is
                // printed, and the caption keeps its previous text.
                int currentItemPos = mImageCarouselViewPager.getCurrentItem();
                try {
                    ImageListEntity imageListEntity = imageList.get(currentItemPos);
                    String imgName = imageListEntity.getName();
                    mTitleTv.setText(imgName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Second stop point for the banner; the null check covers a fragment destroyed without its
        // view ever being bound.
        if (mImageCarouselViewPager != null) {
            mImageCarouselViewPager.stopSwitchBanner();
        }
    }

    private void initArgs() {
    }

    @Override
    public void showLoadingEstateDistributionMapDetailUi() {

    }

    @Override
    public void showEstateDistributionMapDetailUi() {

    }

    @Override
    public void showFailEstateDistributionMapDetailUi() {

    }

    @Override
    public void showEmptyEstateDistributionMapDetailUi() {

    }

    /**
     * Describes a detail page to open and can itself be parcelled. Only the entry is written to
     * and read back from a parcel, so the context given to the public constructor is not part of
     * the parcelled state.
     */
    public static class Builder extends EstateDistributionMapBaseFragmentBuilder<EstateDistributionMapDetailFragment> implements Parcelable {
        private EstateDistributionMapBean mEstateDistributionMap;

        public Builder(Context context, EstateDistributionMapBean estateDistributionMap) {
            super(context);
            mEstateDistributionMap = estateDistributionMap;
        }

        /**
         * 构建Fragment对象
         *
         * @return Fragment 对象
         */
        @Override
        public EstateDistributionMapDetailFragment create() {
            final EstateDistributionMapDetailFragment fragment = new EstateDistributionMapDetailFragment();

            Bundle bundle = new Bundle();
            // Same key that onViewCreated reads. The fragment is built with its no-argument
            // constructor and gets its data only through these arguments, which the system keeps
            // when it recreates the fragment.
            bundle.putParcelable(ARG_KEY_EstateDistributionMap, mEstateDistributionMap);

            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mEstateDistributionMap, flags);
        }

        protected Builder(Parcel in) {
            // Read order must match writeToParcel: one parcelable, read with the bean's class
            // loader.
            mEstateDistributionMap = in.readParcelable(EstateDistributionMapBean.class.getClassLoader());
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
