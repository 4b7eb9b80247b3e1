/*
 * Hosts the promotion statistics screen. Once its views are bound, it sets up the toolbar and
 * sends toolbar navigation clicks to its own back handling. It then shows
 * PromotionStatisticalFragment in the container that fragment builders read from mContainerResID.
 * Back presses finish the activity when the back stack holds exactly BACKSTACKENTRYCOUNT entries,
 * so with one entry left back closes the screen instead of popping it.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.promotion_statistical;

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

@EActivity(R.layout.promotion_statistical_activity)
public class PromotionStatisticalActivity extends BaseActivity {
    @ViewById
    Toolbar mToolbar;
    public static int mContainerResID = R.id.container_flagment;
    private ToolBarManager mToolBarManager;

    public static int BACKSTACKENTRYCOUNT = 1;


    public static void start(Context mContext) {
        // Starts the PromotionStatisticalActivity_ subclass that AndroidAnnotations generates,
        // which does the view binding and calls AfterViews.
        mContext.startActivity(new Intent(mContext, PromotionStatisticalActivity_.class));
    }

    @AfterViews
    void AfterViews() {
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                PromotionStatisticalActivity.this.onBackPressed();
            }
        });
        // Fragments fetch mToolBarManager through getToolBarManager when they create their views,
        // so it is created before the fragment is displayed.
        new PromotionStatisticalFragment.Builder(this).display();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }

}
