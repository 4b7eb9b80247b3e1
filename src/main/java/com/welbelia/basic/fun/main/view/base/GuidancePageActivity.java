/*
 * Full-screen guidance screen made of swipeable image pages. onCreate injects route fields, sets
 * the layout, and binds the pager and indicator with ButterKnife before ininUI uses them. ininUI
 * attaches the fragment adapter, then decides whether the indicator is shown. It also reads the
 * pager's edge-effect fields by reflection. Finally it installs a page listener that forwards each
 * paging event to the indicator.
 */
package com.welbelia.basic.fun.main.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.basic.fun.main.view.base.adapter.ImageViewPageGuidanceAdapter;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Field;

/**
 * 引导页页面
 */
public class GuidancePageActivity extends AppBaseActivity {
    @Bind(R.id.pagerVp_pub_layout_viewpager)
    ViewPager mPagerVp;
    @Bind(R.id.indicator_pub_layout_viewpager)
    CirclePageIndicator mCirclePageIndicator;

    public String mRouter_PageName;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuidancePageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.main_fragment_guidance_page);
        // Must follow setContentView, because binding looks the views up in that layout; ininUI
        // dereferences both fields.
        ButterKnife.bind(this);
        ininUI();

    }

    private void ininUI() {
        // 全屏显示，隐藏手机屏幕顶部的电池等图标
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageViewPageGuidanceAdapter adapter =new ImageViewPageGuidanceAdapter(getSupportFragmentManager());
        mPagerVp.setAdapter(adapter);
        // The pager keeps up to 6 pages on each side of the current one alive instead of
        // destroying and re-creating them.
        mPagerVp.setOffscreenPageLimit(6);// 限制可以缓存页面的数量，如果不限制可能导致不停的生成新的BitMap，

        // The indicator is linked only when there are at least two pages. With a single page it is
        // hidden, although the listener below still forwards events to it.
        if(adapter.getCount()>1) {
            mCirclePageIndicator.setViewPager(mPagerVp);
        }else{
            mCirclePageIndicator.setVisibility(View.GONE);
        }

        //左右滑动时到尽头的效果
        Field mLeftEdgeField = null; //标识是否向右移动到尽头的对象
        Field mRightEdgeField = null; //标识是否向左移动到尽头的对象
        try {
            // getDeclaredField searches only the runtime class of mPagerVp. If either name is
            // missing it throws, and the catch below just prints the trace so setup continues.
            mLeftEdgeField = mPagerVp.getClass().getDeclaredField("mLeftEdge");
            mRightEdgeField = mPagerVp.getClass().getDeclaredField("mRightEdge");
            if (mLeftEdgeField != null && mRightEdgeField != null) {
                EdgeEffectCompat mRightEdge = null, mLeftEdge = null;
                mLeftEdgeField.setAccessible(true);
                mRightEdgeField.setAccessible(true);
                mRightEdge = (EdgeEffectCompat) mRightEdgeField
                        .get(mPagerVp);
                mLeftEdge = (EdgeEffectCompat) mLeftEdgeField
                        .get(mPagerVp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //页面滚动状态监听
        mPagerVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                mCirclePageIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                mCirclePageIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCirclePageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });

    }
}
