/*
 * Hosts the merchant settings screen. start launches it with a shop id and type; once the views
 * are bound, it sets up the toolbar and displays MerchantSettingFragment in the container shared
 * by the settings fragments. The shop id and type are kept in static fields that both start and
 * the launch intent write. Back navigation, from the toolbar or the system button, finishes the
 * activity when only the first fragment is left on the back stack.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.welbelia.mainland.cic_merchant.BaseActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.utils.view.OnDebouncedClickListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_merchant_setting)
public class MerchantSettingActivity extends BaseActivity {

    /**
     * Read by MerchantSettingFragmentBuilder, so every settings fragment is placed in this same
     * container.
     */
    public static int mContainerResID = R.id.container_flagment;
    /**
     * The back stack size at which back closes the activity instead of popping a fragment.
     */
    public static int BACKSTACKENTRYCOUNT = 1;
    /**
     * These values pass from start() to AfterViews through the launch intent; AfterViews copies
     * them into these statics.
     */
    private static long mShopId;//商户ID
    private static int mShopType;//商户类型

    private ToolBarManager mToolBarManager;
    @ViewById(R.id.toolbar)
    Toolbar mToolbar;

    public static void start(Context context, long shopId, int shopType) {
        Intent intent = new Intent(context, MerchantSettingActivity_.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopType", shopType);
        context.startActivity(intent);
        // The statics are also set right after the launch request, so they already hold the new
        // values before the activity reads its intent.
        mShopId = shopId;
        mShopType = shopType;
    }

    @AfterViews
    void AfterViews() {
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });
        // The current static value is the fallback when the intent lacks the extra, so a launch
        // without extras reuses the last shop id and type.
        mShopId = getIntent().getLongExtra("shopId", mShopId);
        mShopType = getIntent().getIntExtra("shopType", mShopType);
        MerchantSettingFragment.Builder builder = new MerchantSettingFragment.Builder(this, mShopId, mShopType);
        builder.display();
    }

    @Override
    public void onBackPressed() {
        // With exactly one entry, back finishes the activity; with two entries it falls through to
        // the default handling, which pops the top fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }
}
