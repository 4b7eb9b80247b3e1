/*
 * Shows the top-level merchant settings page and opens its detail, delivery and picture sub-pages.
 * The shop id and type arrive as fragment arguments set by the nested Builder. Each click handler
 * passes them, along with the host activity, to the sub-page's own Builder. Once the views are
 * bound, the shared toolbar gets this page's title and its save text is hidden.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.merchant_detail.MerchantDetailFragment;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.merchant_picture.ShopPictureFragment;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.send_way.DeliveryFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_merchant_setting)
public class MerchantSettingFragment extends MerchantSettingBaseFragment {

    /**
     * Returned by the Builder as this page's tag.
     */
    public static final String PAGE_TAG = MerchantSettingFragment.class.getSimpleName();

    @FragmentArg
    long mShopId;
    @FragmentArg
    int mShopType;
    @ViewById(R.id.rl_product_delivery)
    RelativeLayout mRelativeLayout;
    @ViewById(R.id.textView)
    TextView mTextView;

    @AfterViews
    void afterViews() {
        initUI();
    }

    private void initUI() {
        // mToolBarManager is set in the base class's onCreateView, which runs before the views are
        // bound and this method is called.
        mToolBarManager.setTitle(mActivity.getString(R.string.server_shop_merchant_setting));
        mToolBarManager.showSaveTevtView(false);

        //根据商户类型决定是否显示『商品配送方式』
        if (mShopType == 2) {
            // The row and its text view are both hidden, because a click on either one opens the
            // delivery page.
            mRelativeLayout.setVisibility(View.GONE);
            mTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Item Event
     */
    @Click(R.id.rl_merchant_detail)
    void goto_merchantDetail() {
        // Each sub-page receives the same shop id and type that this page received.
        MerchantDetailFragment.Builder builder = new MerchantDetailFragment.Builder(mActivity, mShopId, mShopType);
        builder.display();
    }


    /**
     * One handler serves both views, so a click on either the row or its label opens the delivery
     * page.
     */
    @Click({R.id.rl_product_delivery, R.id.textView})
    void goto_product_delivery() {
        DeliveryFragment.Builder builder = new DeliveryFragment.Builder(mActivity, mShopId, mShopType);
        builder.display();
    }


    @Click(R.id.rl_merchant_picture)
    void goto_shop_picture() {
        ShopPictureFragment.Builder builder = new ShopPictureFragment.Builder(mActivity, mShopId, mShopType);
        builder.display();
    }

    public static class Builder extends MerchantSettingFragmentBuilder<MerchantSettingFragment> {

        /**
         * Stored at construction and passed to the generated fragment's arguments by create.
         */
        private final long mShopId;
        private final int mShopType;

        public Builder(Context context, long shopId, int shopType) {
            super(context);
            mShopId = shopId;
            this.mShopType = shopType;
        }

        @Override
        public MerchantSettingFragment create() {
            // Builds through the generated MerchantSettingFragment_ builder, which stores both
            // values as fragment arguments so they are restored along with the fragment.
            return MerchantSettingFragment_.builder().mShopId(mShopId).mShopType(mShopType).build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
