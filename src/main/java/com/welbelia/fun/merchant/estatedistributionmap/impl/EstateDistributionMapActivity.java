/*
 * Hosts the estate distribution map pages in one portrait activity. Static starters build an
 * intent through ABuilder carrying a page tag and a fragment builder. They either launch it
 * directly or through RxActivityResult, so the calling fragment receives the result as an
 * Observable. On create the activity picks the builder matching the tag and displays its fragment
 * on a cleared stack. The shown fragment registers via setCurrentFragment and gets the first
 * chance at back presses and activity results. The activity finishes once the back stack is down
 * to one entry.
 */
package com.welbelia.fun.merchant.estatedistributionmap.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ViewAnimator;

import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.merchant.estatedistributionmap.model.bean.EstateDistributionMapBean;
import com.welbelia.fun.merchant.estatedistributionmap.view.base.EstateDistributionMapBaseFragmentBuilder;
import com.welbelia.fun.merchant.estatedistributionmap.view.base.EstateDistributionMapTitleBarManager;
import com.welbelia.fun.merchant.estatedistributionmap.view.inter.EstateDistributionMapBaseView;
import com.welbelia.fun.merchant.estatedistributionmap.view.inter.EstateDistributionMapContainerView;
import com.welbelia.fun.merchant.estatedistributionmap.view.inter.EstateDistributionMapTitleBarView;
import com.welbelia.fun.merchant.estatedistributionmap.view.page.EstateDistributionMapDetailFragment;
import com.welbelia.fun.merchant.estatedistributionmap.view.page.EstateDistributionMapMultiListFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.lang.ref.WeakReference;

import rx.Observable;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class EstateDistributionMapActivity extends AppBaseActivity implements EstateDistributionMapContainerView {

    /**
     * Back-stack size at or below which a back press finishes the activity instead of popping;
     * being public, static and non-final, a change affects every instance.
     */
    public static int BACK_STACK_ENTRY_COUNT = 1;

    /**
     * Null until a fragment registers; the forwarding methods skip the fragment both when this is
     * null and when the referent has been cleared.
     */
    private WeakReference<EstateDistributionMapBaseView> mCurrentFragmentWeakRef;

    public Toolbar mToolbar;
    public ViewAnimator mViewAnimator;

    private EstateDistributionMapTitleBarManager mToolBarManager;
    private String mPageTag;
    private EstateDistributionMapBaseFragmentBuilder mEstateDistributionMapFragmentBuilder;

    /**
     * Fire-and-forget start of the list page; no result comes back to the caller.
     */
    public static void startEstateDistributionMapListPage(Context context) {
        new ABuilder(context, EstateDistributionMapMultiListFragment.PAGE_TAG)
                .setEstateDistributionMapListFragmentBuilder(new EstateDistributionMapMultiListFragment.Builder())
                .displayActivity();
    }

    /**
     * Builds the same intent as the void overload, but launches it through RxActivityResult on the
     * given fragment, so the returned Observable emits the Result when the started activity
     * returns.
     */
    public static <T extends Fragment> Observable<Result<T>> startEstateDistributionMapListPage(Context context, T fragment) {
        Intent intent = new ABuilder(context, EstateDistributionMapMultiListFragment.PAGE_TAG)
                .setEstateDistributionMapListFragmentBuilder(new EstateDistributionMapMultiListFragment.Builder())
                .getIntent();

        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * The detail builder receives the context and bean up front and travels inside the intent, to
     * be read back in showFragmentUi.
     */
    public static void startEstateDistributionMapDetailPage(Context context, EstateDistributionMapBean estateDistributionMapBean) {
        new ABuilder(context, EstateDistributionMapDetailFragment.PAGE_TAG)
                .setEstateDistributionMapDetailFragmentBuilder(new EstateDistributionMapDetailFragment.Builder(context, estateDistributionMapBean))
                .displayActivity();
    }

    public static <T extends Fragment> Observable<Result<T>> startEstateDistributionMapDetailPage(Context context, T fragment, EstateDistributionMapBean estateDistributionMapBean) {
        Intent intent = new ABuilder(context, EstateDistributionMapDetailFragment.PAGE_TAG)
                .setEstateDistributionMapDetailFragmentBuilder(new EstateDistributionMapDetailFragment.Builder(context, estateDistributionMapBean))
                .getIntent();

        return RxActivityResult.on(fragment).startIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-root instance started by a launcher MAIN intent finishes at once and returns
        // before any layout is set; other non-root starts only log and continue.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                Log.w("test", "Main Activity is not the root.  Finishing Main Activity instead of launching.");
                finish();
                return;
            }
            Log.w("test", "Main Activity is not the root. " + intent.hasCategory(Intent.CATEGORY_LAUNCHER) + "  " + intent.getAction());
        }

        setContentView(R.layout.estatedistributionmap_activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Order matters: initData reads the page tag and initView finds the toolbar and animator,
        // both of which afterViews and showFragmentUi use.
        initData();
        initView();

        afterViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // The tag decides in showFragmentUi which builder extra is read; it is null if the intent
        // carries none.
        mPageTag = getIntent().getStringExtra(ABuilder.EXTRA_PAGE_TAG);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_estatedistributionmap_title_bar);
        mViewAnimator = (ViewAnimator) findViewById(R.id.ViewAnimator_estatedistributionmap_activity_main);
    }

    /**
     * Creates the title bar manager with an empty title and routes the toolbar's navigation icon
     * to the same back handling as the hardware key, then shows the first fragment.
     */
    void afterViews() {
        mToolBarManager = new EstateDistributionMapTitleBarManager(this, mToolbar);
        mToolBarManager.init().setTitle("");

        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                EstateDistributionMapActivity.this.onBackPressed();
            }
        });

        showFragmentUi();
    }

    public void showFragmentUi() {
        mViewAnimator.setDisplayedChild(1);

        // The builder is chosen only by tag, so the intent must carry one of the two page tags
        // together with the matching builder; every ABuilder start in this class sets both.
        if (EstateDistributionMapMultiListFragment.PAGE_TAG.equals(mPageTag)) {
            mEstateDistributionMapFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_EstateDistributionMapListFragmentBuilder);
        }

        if (EstateDistributionMapDetailFragment.PAGE_TAG.equals(mPageTag)) {
            mEstateDistributionMapFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_EstateDistributionMapDetailFragmentBuilder);
        }

        // Rebinds the builder to this activity before clearing the fragment stack and displaying
        // its page.
        mEstateDistributionMapFragmentBuilder.setContext(this).clearFragmentStack().display();
    }

    /**
     * Both the hardware back key and the toolbar navigation icon arrive here, so either gives the
     * current fragment the first chance.
     */
    @Override
    public void onBackPressed() {
        //当前fragment已处理返回事件则不再处理
        if (callOnBackPressed())
            return;

        //关闭当前子页面
        closeCurrentPage();
    }

    /**
     * 关闭当前页面
     */
    public void closeCurrentPage() {
        //back stack中只有一个实体，则直接finish()
        if (getSupportFragmentManager().getBackStackEntryCount() <= BACK_STACK_ENTRY_COUNT) {
            // With one entry left (1 <= 1) the activity finishes instead of popping to an empty
            // container; with two entries, super pops the top fragment and the activity stays.
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The registered fragment then receives every result regardless of request code, so it has
        // to filter by requestCode itself.
        super.onActivityResult(requestCode, resultCode, data);

        callOnActivityResult(requestCode, resultCode, data);
    }


    /**
     * 以弱引用保存当前fragment，防止内存泄露
     */
    @Override
    public void setCurrentFragment(EstateDistributionMapBaseView fragmentReference) {
        // Each call replaces the previous registration; only the latest fragment receives
        // forwarded events.
        this.mCurrentFragmentWeakRef = new WeakReference<>(fragmentReference);
    }

    /**
     * 把onActivityResult转发给当前fragment
     */
    private void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.mCurrentFragmentWeakRef == null)
            return;
        EstateDistributionMapBaseView fragmentBaseView = this.mCurrentFragmentWeakRef.get();
        if (fragmentBaseView != null) {
            fragmentBaseView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 把返回事件交给当前fragment处理，已处理则返回true
     */
    private boolean callOnBackPressed() {
        if (this.mCurrentFragmentWeakRef == null)
            return false;
        EstateDistributionMapBaseView fragmentBaseView = this.mCurrentFragmentWeakRef.get();
        if (fragmentBaseView != null) {
            if (fragmentBaseView.onBackPressed())
                return true;
        }
        return false;
    }

    @Override
    public void pageBack() {
        // Unlike the back key, this skips the fragment's onBackPressed hook and closes directly.
        closeCurrentPage();
    }

    @Override
    public EstateDistributionMapTitleBarView getEstateDistributionMapToolBarView() {
        // Null if called before afterViews has run in onCreate.
        return mToolBarManager;
    }

    @Override
    public void exitEstateDistributionMapModule() {
        // Delegates to MainActivity.start; this method does not call finish on the current
        // activity.
        MainActivity.start(this);
    }


    @Override
    public void goBackPage(int step) {
        AppApplication.goBackPage(step);
    }


    /**
     * These overrides forward to the static starters, letting fragments navigate through the
     * container interface without referring to this class.
     */
    @Override
    public <T extends Fragment> Observable<Result<T>> showEstateDistributionMapListPage(Context context, T fragment) {
        return startEstateDistributionMapListPage(context, fragment);
    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showEstateDistributionMapDetailPage(Context context, T fragment, EstateDistributionMapBean estateDistributionMapBean) {
        return startEstateDistributionMapDetailPage(context, fragment, estateDistributionMapBean);
    }

    /**
     * Collects the page tag and fragment builder for one start of this activity; getIntent writes
     * both builder extras, the unset one as null, and onCreate reads only the one matching the
     * tag.
     */
    public static class ABuilder {
        static final String EXTRA_PAGE_TAG = "EXTRA_PAGE_TAG";
        static final String EXTRA_EstateDistributionMapListFragmentBuilder = "EXTRA_EstateDistributionMapListFragmentBuilder";
        static final String EXTRA_EstateDistributionMapDetailFragmentBuilder = "EXTRA_EstateDistributionMapDetailFragmentBuilder";

        String mPageTag;
        private Context mContext;

        private EstateDistributionMapMultiListFragment.Builder mEstateDistributionMapListFragmentBuilder;
        private EstateDistributionMapDetailFragment.Builder mEstateDistributionMapDetailFragmentBuilder;

        /**
         * When true, getIntent adds FLAG_ACTIVITY_NEW_TASK even if the context is an Activity.
         */
        private boolean mFlagActivityNewTask;

        ABuilder(Context context, String pageTag) {
            mContext = context;
            mPageTag = pageTag;
        }

        public ABuilder setFlagActivityNewTask() {
            this.mFlagActivityNewTask = true;
            return this;
        }

        void displayActivity() {
            Intent intent = getIntent();
            mContext.startActivity(intent);
        }

        private Intent getIntent() {
            Intent intent = new Intent(mContext, EstateDistributionMapActivity.class);

            // Starting an activity from a non-Activity context such as an Application requires
            // FLAG_ACTIVITY_NEW_TASK on Android, so it is added whenever the context is not an
            // Activity.
            if (this.mFlagActivityNewTask || !(mContext instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// If set, this activity will become the start of a new task on this history stack
            }

            intent.putExtra(EXTRA_PAGE_TAG, mPageTag);
            intent.putExtra(EXTRA_EstateDistributionMapListFragmentBuilder, mEstateDistributionMapListFragmentBuilder);
            intent.putExtra(EXTRA_EstateDistributionMapDetailFragmentBuilder, mEstateDistributionMapDetailFragmentBuilder);

            return intent;
        }

        /**
         * Package-private setters return this so the static starters can chain them before
         * displayActivity or getIntent.
         */
        ABuilder setEstateDistributionMapListFragmentBuilder(EstateDistributionMapMultiListFragment.Builder estateDistributionMapListFragmentBuilder) {
            mEstateDistributionMapListFragmentBuilder = estateDistributionMapListFragmentBuilder;
            return this;
        }

        ABuilder setEstateDistributionMapDetailFragmentBuilder(EstateDistributionMapDetailFragment.Builder estateDistributionMapDetailFragmentBuilder) {
            mEstateDistributionMapDetailFragmentBuilder = estateDistributionMapDetailFragmentBuilder;
            return this;
        }
    }
}
