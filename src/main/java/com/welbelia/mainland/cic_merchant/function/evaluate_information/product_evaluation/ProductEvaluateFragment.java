/*
 * Shows a product's or a shop's evaluations. evaluateFlag picks the header content and the toolbar
 * title, and an EvaluationPagerAdapter built from that flag and the merchant's shop id fills a
 * ViewPager. Two text views act as tabs: clicking one moves the pager, and every page selection
 * recolours both of them, so taps and swipes end in the same highlight state. Both fragment
 * arguments are read in initUI, so they must be set before the views are built; the nested Builder
 * passes them to the generated fragment builder.
 */
package com.welbelia.mainland.cic_merchant.function.evaluate_information.product_evaluation;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.image.HelperImage;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.EvaluateInformationBaseFragment;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.EvaluateInformationFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.adapter.EvaluationPagerAdapter;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.resource.Toast;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_product_evaluate)
public class ProductEvaluateFragment extends EvaluateInformationBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Read in initUI to choose the header and title, and also handed to the pager adapter. Only 1,
     * 2 and 3 have branches; any other value leaves the title and header as laid out, but the
     * adapter is still created with that value.
     */
    @FragmentArg
    int evaluateFlag;//1 为商品 2为店铺

    /**
     * The class's simple name, returned by Builder.getPageTag so this fragment is identified by
     * one fixed string.
     */
    public static final String PAGE_TAG = ProductEvaluateFragment.class.getSimpleName();

    @ViewById(R.id.relativeLayout)
    RelativeLayout mRelativeLayout;

    @ViewById
    ViewPager mViewPager;

    @ViewById(R.id.shopOrProductImage)
    ImageView mShopOrProductImage;

    @ViewById(R.id.shopName)
    TextView mShopName;

    @ViewById(R.id.all_evaluation)
    TextView mAllEvaluationTextView;

    @ViewById(R.id.no_evaluation)
    TextView mNoEvaluationTextView;

    /**
     * Must be non-null for every flag, because initUI calls getShopId on it after the flag
     * branches.
     */
    @FragmentArg
    MerchantBean mMerchantBean;

    private EvaluationPagerAdapter mEvaluationPagerAdapter;

    @AfterInject
    void afterInject() {
        initData();
    }

    @AfterViews
    void afterViews() {
        initUI();
    }

    private void initUI() {

        // Flag 1 hides the whole header layout, so no shop name or image is filled. Flags 2 and 3
        // both fill the shop name and differ only in the title string and whether the shop logo or
        // the shop's product logo is loaded as a circular image.
        if (evaluateFlag == 1) {
//            商品评价
            mRelativeLayout.setVisibility(View.GONE);
            mToolBarManager.setTitle(mActivity.getString(R.string.product_evaluate));
        } else if (evaluateFlag == 2) {
//            店铺评价
            mToolBarManager.setTitle(mActivity.getString(R.string.shop_evaluate));
            mShopName.setText(mMerchantBean.getShopName());
            HelperImage.displaySmallImage_network_circle(mShopOrProductImage, mMerchantBean.getShopLogo());

        } else if (evaluateFlag == 3) {
            mToolBarManager.setTitle(mActivity.getString(R.string.product_evaluate));
            mShopName.setText(mMerchantBean.getShopName());
            HelperImage.displaySmallImage_network_circle(mShopOrProductImage, mMerchantBean.getShopsProductLogo());

        }

        // The child fragment manager is used because the pager's pages are fragments nested inside
        // this one.
        mEvaluationPagerAdapter = new EvaluationPagerAdapter(mActivity, getChildFragmentManager(), evaluateFlag, mMerchantBean.getShopId());

        mViewPager.setOnPageChangeListener(this);
        mViewPager.setAdapter(mEvaluationPagerAdapter);
        mAllEvaluationTextView.setOnClickListener(this);
        mNoEvaluationTextView.setOnClickListener(this);
    }

    private void isNOConnected() {
        if (!SysRes.isConnected(getContext())) {
            Toast.Short(mActivity, mActivity.getString(R.string.network_erro));
        }
    }

    private void initData() {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Page 0 turns the first tab white and the second to the normal text colour. Any other index
     * does the reverse, so selecting page 1 highlights the second tab.
     */
    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            mAllEvaluationTextView.setTextColor(getResources().getColor(R.color.MyWhite));
            mNoEvaluationTextView.setTextColor(getResources().getColor(R.color.color_normal_big_text));
        } else {
            mAllEvaluationTextView.setTextColor(getResources().getColor(R.color.color_normal_big_text));
            mNoEvaluationTextView.setTextColor(getResources().getColor(R.color.MyWhite));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Maps the first tab to page 0 and the second to page 1. The colours are not set here;
     * setCurrentItem leads to onPageSelected, which recolours the tabs. Clicks on any other id are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_evaluation:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.no_evaluation:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Captures the flag and merchant bean so that create can build a fresh fragment with both
     * arguments already set.
     */
    public static class Builder extends EvaluateInformationFragmentBuilder<ProductEvaluateFragment> {

        private final int evaluateFlag;
        private final MerchantBean mMerchantBean;

        public Builder(Context context,
                       int evaluateFlag,
                       MerchantBean mMerchantBean) {
            super(context);
            this.evaluateFlag = evaluateFlag;
            this.mMerchantBean = mMerchantBean;
        }

        @Override
        public ProductEvaluateFragment create() {
            return ProductEvaluateFragment_.builder()
                    .evaluateFlag(evaluateFlag)
                    .mMerchantBean(mMerchantBean)
                    .build();
        }

        @Override
        public String getPageTag() {
            return ProductEvaluateFragment.PAGE_TAG;
        }
    }
}
