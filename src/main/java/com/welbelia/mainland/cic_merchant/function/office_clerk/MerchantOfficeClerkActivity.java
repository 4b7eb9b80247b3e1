/*
 * Shows the clerk home screen: once the views are injected, it builds the shared ToolBarManager,
 * hides the navigation icon and shows MerchantOfficeClerkFragment in the container through its
 * Builder. A back press has two paths. If the container holds HomeFragment, or the back stack
 * holds exactly BACKSTACKENTRYCOUNT entries, the press goes to a MutiHitHelper, which decides
 * whether to finish. Otherwise the default back handling runs. Hosted fragments fetch the toolbar
 * manager through getToolBarManager.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.welbelia.mainland.cic_merchant.BaseActivity;
import com.welbelia.mainland.cic_merchant.HomeFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.utils.helper.MutiHitHelper;
import com.welbelia.utils.resource.Toast;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_merchant_office_clerk)
public class MerchantOfficeClerkActivity extends BaseActivity {

    /**
     * Container that MerchantOfficeClerkFragmentBuilder returns as its target, so fragments built
     * for this screen land in this view.
     */
    public static int mContainerResID = R.id.container_flagment;
    /**
     * 缓存的栈size，与onBackPress搭配使用，
     * 等于该值时通过MutiHitHelper处理返回，否则fragment直接pop出
     */
    public static int BACKSTACKENTRYCOUNT = 1;
    private MutiHitHelper mMutiHitHelper;
    private ToolBarManager mToolBarManager;
    @ViewById
    Toolbar mToolbar;

    public static void start(Context context) {
        // Targets the AndroidAnnotations generated subclass, which performs the layout and view
        // injection; starting the plain class would skip it.
        Intent intent = new Intent(context, MerchantOfficeClerkActivity_.class);
        context.startActivity(intent);
    }

    @AfterViews
    void AfterViews() {
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();
        // Cleared after init so this top screen shows no navigation button.
        mToolbar.setNavigationIcon(null);
        new MerchantOfficeClerkFragment.Builder(this)
                .display();
    }

    @Override
    public void onBackPressed() {
        // Needs a fragment in the container, because the helper calls getClass on the
        // findFragmentById result.
        Class curren_frg = getCurrentLocationFragmentClass();
        boolean isLastEntry = getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT;
        if (curren_frg.equals(HomeFragment.class) | isLastEntry) {
            // Built on the first qualifying press and then kept, so its hit count carries over
            // between presses.
            if (mMutiHitHelper == null) {

                // onMaxHit finishes the activity, and onHitDoing shows the tap-again tip; how many
                // hits reach the max is set by the calls below.
                MutiHitHelper.OnMutiHitListener mutiHitListener = new MutiHitHelper.OnMutiHitListener() {
                    @Override
                    public void onMaxHit() {
                        finish();//达到点击次数，直接finish
                    }

                    @Override
                    public void onHitDoing(int hitTimes) {
                        Toast.Short(MerchantOfficeClerkActivity.this, R.string.util_toast_TipsClickAgain);//点击一次的提示
                    }
                };

                mMutiHitHelper = new MutiHitHelper(mutiHitListener);
                mMutiHitHelper.setMax_hit(1);
                mMutiHitHelper.setTimePerHit(500);
            }
            mMutiHitHelper.Hit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Class of whatever fragment currently fills mContainerResID.
     */
    public Class<? extends Fragment> getCurrentLocationFragmentClass() {
        return getSupportFragmentManager().findFragmentById(mContainerResID).getClass();
    }

    /**
     * Null until AfterViews has run, so fragments must ask for it only after the activity has set
     * up its views.
     */
    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }
}
