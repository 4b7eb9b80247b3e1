/*
 * Shows the discount-settings page: the toolbar gets a title and a visible save button, but
 * pressing save only writes the method path to the log. The nested Builder gives the add-product
 * navigation the generated fragment and this page's tag.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.add_product.product_discount;

import android.content.Context;
import android.view.View;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductBaseFragment;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductFragmentBuilder;
import com.welbelia.utils.view.OnDebouncedClickListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 商品折扣设置页面
 */
@Deprecated
@EFragment(R.layout.fragment_product_discount)
public class ProductDiscountFragment extends AddProductBaseFragment {

    /**
     * The simple class name, returned by the Builder so navigation can identify this page.
     */
    public static final String PAGE_TAG = ProductDiscountFragment.class.getSimpleName();

    @AfterViews
    void afterViews() {
        initUI();
    }

    private void initUI() {
        mToolBarManager.setTitle(mActivity.getString(R.string.setting_discount));

        mToolBarManager.showSaveTevtView(true);
        mToolBarManager.clickSaveTextView(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Nothing is read or sent on save; the debounced listener only logs which method
                // handled the tap.
                super.showMethodPathInLogCat();
            }
        });
    }

    public static class Builder extends AddProductFragmentBuilder<ProductDiscountFragment> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public ProductDiscountFragment create() {
            // ProductDiscountFragment_ is the subclass generated from the EFragment annotation,
            // and it is what inflates the layout and calls afterViews.
            return ProductDiscountFragment_.builder().build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
