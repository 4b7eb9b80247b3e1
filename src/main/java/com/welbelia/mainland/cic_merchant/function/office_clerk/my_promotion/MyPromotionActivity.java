/*
 * Hosts the promotion pages. After the views are bound it sets up the toolbar, routes the
 * navigation icon to the back logic and shows MyPromotionFragment in the container whose id the
 * fragment builders read from the static field. Back presses pop fragments until one back-stack
 * entry is left, and then close the activity.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion;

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

@EActivity(R.layout.activity_my_promotion)
public class MyPromotionActivity extends BaseActivity {

    /**
     * Back-stack size at which back closes the activity: with exactly one entry, onBackPressed
     * calls finish instead of popping it.
     */
    public static int BACKSTACKENTRYCOUNT = 1;

    @ViewById
    Toolbar mToolbar;
    private ToolBarManager mToolBarManager;
    /**
     * MyPromotionFragmentBuilder reads this as the container for the promotion fragments.
     */
    public static int mContainerResID = R.id.container_flagment;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyPromotionActivity_.class);
        context.startActivity(intent);
    }

    @AfterViews
    void AfterViews() {
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();
        // The navigation icon goes through onBackPressed, so it follows the same rule as the back
        // key.
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });

        new MyPromotionFragment.Builder(this).display();
    }

    @Override
    public void onBackPressed() {
        if (!(getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT))
            super.onBackPressed();
        else
            finish();
    }

    /**
     * Fragments fetch this in MyPromotionBaseFragment.onCreateView; it is null until AfterViews
     * has run.
     */
    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }


}
