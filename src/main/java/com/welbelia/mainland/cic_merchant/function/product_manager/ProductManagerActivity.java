/*
 * Activity that hosts the product manager fragments for a single shop. start() launches the
 * generated ProductManagerActivity_ with the shop id and type as extras. After the views are
 * bound, the activity sets up the toolbar, routes its navigation button to onBackPressed, and
 * displays the first ProductManagerFragment in the container. Back closes the activity when one
 * back-stack entry is left; otherwise it pops the top fragment.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.welbelia.mainland.cic_merchant.BaseActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.utils.view.OnDebouncedClickListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_product_manager)
public class ProductManagerActivity extends BaseActivity {

    /**
     * With no id given, AndroidAnnotations binds the view whose id matches the field name.
     */
    @ViewById
    Toolbar mToolbar;

    private ToolBarManager mToolBarManager;
    public static int mContainerResID = R.id.container_flagment;
    public static int BACKSTACKENTRYCOUNT = 1;

    /**
     * start() puts the shop values in the intent and in static fields; AfterViews reloads the
     * fields from the intent of its own activity before reading them.
     */
    private static long mShopId;
    private static int mShopType;

    /**
     * The extra keys here must match the ones read in AfterViews. The values are also stored in
     * the static fields.
     */
    public static void start(Context context, long shopId, int shopType) {

        Intent intent = new Intent(context, ProductManagerActivity_.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopType", shopType);
        context.startActivity(intent);
        ProductManagerActivity.mShopId = shopId;
        ProductManagerActivity.mShopType = shopType;
    }


    @AfterViews
    void AfterViews() {
        // When an extra is missing, the value already in the static field is kept as the fallback.
        mShopId = getIntent().getLongExtra("shopId", mShopId);
        mShopType = getIntent().getIntExtra("shopType", mShopType);
        // The toolbar manager is created before the fragment is displayed below, so the fragment's
        // onViewCreated can fetch it.
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();

        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });

        new ProductManagerFragment.Builder(ProductManagerActivity.this, mShopId, mShopType).display();

    }

    @Override
    public void onBackPressed() {

        // With exactly one entry left, back finishes the activity instead of popping that entry.
        // With two entries, back pops to the first.
        if (getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT) {
            finish();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Returns null if called before AfterViews has run.
     */
    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }
}
