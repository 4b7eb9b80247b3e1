/*
 * Single activity that hosts the merchant-manager pages. The static start methods use ABuilder to
 * pack a page tag and a parcelable fragment builder into an Intent, and onCreate reads the tag
 * back to choose which builder to display. Pages register through setCurrentFragment, held only
 * weakly, so back presses and activity results are offered to the current page first. Closing a
 * page finishes the activity once the fragment back stack is at or below BACK_STACK_ENTRY_COUNT;
 * above that it pops a fragment. The Observable launchers start the intent through
 * RxActivityResult, so the given fragment receives the result.
 */
package com.welbelia.fun.merchant.merchantmanager.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ViewAnimator;

import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.merchant.merchantmanager.view.base.MerchantManagerBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantmanager.view.base.MerchantManagerTitleBarManager;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerBaseView;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerContainerView;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerTitleBarView;
import com.welbelia.fun.merchant.merchantmanager.view.page.MerchantManagerDetailFragment;
import com.welbelia.fun.merchant.merchantmanager.view.page.MerchantManagerInfoFragment;
import com.welbelia.fun.merchant.merchantmanager.view.page.MerchantManagerMultiListFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.lang.ref.WeakReference;

import rx.Observable;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class MerchantManagerActivity extends AppBaseActivity implements
        MerchantManagerContainerView {
    /**
     * Back-stack size at or below which closing a page finishes the activity instead of popping
     * one; it is static, so all instances share the threshold.
     */
    public static int BACK_STACK_ENTRY_COUNT = 1;

    /**
     * Restored from the launch intent in showFragmentUi and used there to show the first page.
     */
    private MerchantManagerBaseFragmentBuilder mMerchantManagerFragmentBuilder;
    /**
     * Created in afterViews, so getMerchantManagerToolBarView returns null if it is called before
     * then.
     */
    private MerchantManagerTitleBarManager mToolBarManager;

    /**
     * 关键变量
     */
    private WeakReference<MerchantManagerBaseView> mCurrentFragmentWeakRef;// 当前fragment
    /**
     * Read in initData and compared in showFragmentUi against each fragment's PAGE_TAG to choose
     * which builder extra to restore.
     */
    private String mPageTag;
    /**
     * Both views are assigned in initView from the layout set in onCreate.
     */
    public Toolbar mToolbar;
    public ViewAnimator mViewAnimator;


    /**
     * 下面都是对外界提供的接口
     */
    public static void startMerchantManagerListPage(Context context, int taskId, String projectId) {
        // Fire-and-forget launch: the list builder carries taskId and projectId inside the intent,
        // and getIntent adds FLAG_ACTIVITY_NEW_TASK when context is not an Activity.
        MerchantManagerActivity.ABuilder aBuilder = new MerchantManagerActivity.ABuilder(context, MerchantManagerMultiListFragment.PAGE_TAG);

        aBuilder
                .setMerchantManagerListFragmentBuilder(new MerchantManagerMultiListFragment.Builder(context, taskId, projectId))
                .displayActivity();
    }

    /**
     * Result-returning list launch: RxActivityResult starts the intent on behalf of data, and the
     * returned Observable delivers the Result when the opened activity returns. This variant
     * passes a Builder made with no arguments, so no context, taskId or projectId goes with it.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantManagerListPage(Context context,
                                                                                          T data) {
        MerchantManagerActivity.ABuilder aBuilder = new MerchantManagerActivity.ABuilder(context, MerchantManagerMultiListFragment.PAGE_TAG);

        Intent intent = aBuilder
                .setMerchantManagerListFragmentBuilder(new MerchantManagerMultiListFragment.Builder())
                .getIntent();

        return RxActivityResult.on(data)
                .startIntent(intent);
    }

    /**
     * Same pattern with a detail builder keyed by uploadId; the list and info builder extras are
     * written to the intent as null.
     */
    public static void startMerchantManagerDetailPage(Context context, String uploadId) {
        MerchantManagerActivity.ABuilder aBuilder = new MerchantManagerActivity.ABuilder(context, MerchantManagerDetailFragment.PAGE_TAG);

        aBuilder
                .setMerchantManagerDetailFragmentBuilder(new MerchantManagerDetailFragment.Builder(context, uploadId))
                .displayActivity();
    }

    /**
     * Result-returning detail launch; the caller subscribes to the Observable instead of handling
     * onActivityResult.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantManagerDetailPage(Context context,
                                                                                            T data,
                                                                                            String uploadId) {
        MerchantManagerActivity.ABuilder aBuilder = new MerchantManagerActivity.ABuilder(context, MerchantManagerDetailFragment.PAGE_TAG);

        Intent intent = aBuilder
                .setMerchantManagerDetailFragmentBuilder(new MerchantManagerDetailFragment.Builder(context, uploadId))
                .getIntent();

        return RxActivityResult.on(data)
                .startIntent(intent);
    }

    /**
     * Opens the info page with a builder keyed by uploadId; the list and detail extras stay null.
     */
    public static void startMerchantManagerInfoPage(Context context, String uploadId) {
        MerchantManagerActivity.ABuilder aBuilder = new MerchantManagerActivity.ABuilder(context, MerchantManagerInfoFragment.PAGE_TAG);

        aBuilder
                .setMerchantManagerInfoFragmentBuilder(new MerchantManagerInfoFragment.Builder(context, uploadId))
                .displayActivity();
    }

    /**
     * Result-returning info launch, built the same way as the detail variant.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantManagerInfoPage(Context context,
                                                                                          T data,
                                                                                          String uploadId) {
        MerchantManagerActivity.ABuilder aBuilder = new MerchantManagerActivity.ABuilder(context, MerchantManagerInfoFragment.PAGE_TAG);

        Intent intent = aBuilder
                .setMerchantManagerInfoFragmentBuilder(new MerchantManagerInfoFragment.Builder(context, uploadId))
                .getIntent();

        return RxActivityResult.on(data)
                .startIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this activity is not the root of its task and was started by a launcher MAIN intent,
        // it finishes at once rather than stacking another copy. Any other non-root start is only
        // logged and then goes on normally.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(intent.getAction())) {
                Log.w("test", "Main Activity is not the root.  Finishing Main Activity instead of launching.");
                finish();
                // Returning here skips setContentView and all setup, because the activity is
                // already finishing.
                return;
            }
            Log.w("test", "Main Activity is not the root. " + intent.hasCategory(Intent.CATEGORY_LAUNCHER) + "  " + intent.getAction());
        }

        // Order matters: the layout must exist before initView looks up its views, and initData
        // must read the tag before afterViews shows the page.
        setContentView(R.layout.merchantmanager_activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initData();
        initView();
        afterViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // If the extra is missing this is null, and none of the tag comparisons in showFragmentUi
        // will match.
        mPageTag = getIntent().getStringExtra(ABuilder.EXTRA_PAGE_TAG);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_merchantmanager_title_bar);
        mViewAnimator = (ViewAnimator) findViewById(R.id.ViewAnimator_merchantmanager_activity_main);
    }

    /**
     * Builds the title bar with an empty title, wires the navigation icon to the back logic, then
     * shows the first page; it must run after initView because it uses mToolbar.
     */
    void afterViews() {

        mToolBarManager = new MerchantManagerTitleBarManager(this, mToolbar);
        mToolBarManager.init()
                .setTitle("");
        // Sends the toolbar's navigation icon through onBackPressed, so it follows the same
        // current-page-first logic as the hardware back key.
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();

                MerchantManagerActivity.this.onBackPressed();
            }
        });
        showFragmentUi();
    }

    /**
     * 显示对应的fragment
     */
    public void showFragmentUi() {
        // Switches the animator to its child at index 1 before the fragment is displayed.
        mViewAnimator.setDisplayedChild(1);

        // The tag decides which of the three builder extras is read; only the extra whose setter
        // was called in ABuilder holds a builder, e.g. the list tag pairs with the list builder.
        if (MerchantManagerMultiListFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantManagerFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantManagerListFragmentBuilder);
        }
        if (MerchantManagerDetailFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantManagerFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantManagerDetailFragmentBuilder);
        }
        if (MerchantManagerInfoFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantManagerFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantManagerInfoFragmentBuilder);
        }

        // The builder gets this activity as context first, then clears the fragment stack and
        // displays, in that chained order.
        mMerchantManagerFragmentBuilder.setContext(this).clearFragmentStack().display();
    }

    @Override
    public void onBackPressed() {
        // The current page gets the first chance; the activity closes a page itself only when no
        // live page is registered or the page returns false.
        if (callOnBackPressed()) {
            return;
        }

        closeCurrentPage();
    }

    public void closeCurrentPage() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // With the threshold at 1: 2 entries means super.onBackPressed pops one, while 1 or 0
        // entries means the activity finishes.
        if (fragmentManager.getBackStackEntryCount() <= BACK_STACK_ENTRY_COUNT) {

            finish();
        } else {
            // Calls the superclass handler directly, not this class's onBackPressed, so the
            // current page is not asked a second time.
            super.onBackPressed();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Superclass handling runs first; the same result is then also passed to the registered
        // page.
        super.onActivityResult(requestCode, resultCode, data);
        callOnActivityResult(requestCode, resultCode, data);
    }

    // ==============================================================================================
    //                              MerchantManagerContainerView接口实现
    // ==============================================================================================

    @Override
    public void setCurrentFragment(MerchantManagerBaseView fragment) {
        // A weak reference does not stop the fragment from being collected; each call replaces the
        // previous registration.
        mCurrentFragmentWeakRef = new WeakReference<MerchantManagerBaseView>(fragment);
    }


    private void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Either nothing is registered yet or the fragment has been collected; in both cases the
        // result is dropped without notifying anyone.
        if (mCurrentFragmentWeakRef == null)
            return;
        MerchantManagerBaseView currentFragment = mCurrentFragmentWeakRef.get();
        if (currentFragment != null)
            currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true only when a registered page that is still reachable reports that it handled the
     * press.
     */
    private boolean callOnBackPressed() {
        if (mCurrentFragmentWeakRef != null) {
            MerchantManagerBaseView currentFragment = mCurrentFragmentWeakRef.get();
            if (currentFragment != null && currentFragment.onBackPressed())
                return true;
        }
        return false;
    }

    @Override
    public void pageBack() {
        // Behaves like a back press that the current page declined.
        closeCurrentPage();
    }

    @Override
    public MerchantManagerTitleBarView getMerchantManagerToolBarView() {
        // Null until afterViews has created the manager.
        return mToolBarManager;
    }


    @Override
    public void exitMerchantManagerModule() {
        // Leaves the module by starting MainActivity; this activity is not finished here.
        MainActivity.start(this);
    }

    @Override
    public void goBackPage(int step) {
        // Passes step unchanged to AppApplication.goBackPage.
        AppApplication.goBackPage(step);
    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showMerchantManagerListPage(Context fromContext, T destFragment) {
        // Reuses the static result-returning launcher, so the list page opened this way gets the
        // Builder made with no arguments.
        return startMerchantManagerListPage(fromContext, destFragment);
    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showMerchantManagerDetailPage(Context fromContext, T destFragment, String merchantmanagerId) {
        // Reuses the static detail launcher, with merchantmanagerId passed as the uploadId.
        return startMerchantManagerDetailPage(fromContext, destFragment, merchantmanagerId);
    }


    /**
     * Collects what a launch needs and turns it into an Intent: set the fragment builder that
     * matches the page tag, then call displayActivity, or getIntent for a result-returning start.
     */
    public static class ABuilder {

        String mPageTag; // 页面标签，用于区分显示哪一个fragment
        private Context mContext;
        /**
         * When set, FLAG_ACTIVITY_NEW_TASK is added even if the context is an Activity.
         */
        private boolean mFlagActivityNewTask;

        /**
         * These keys are shared by getIntent and the activity's initData and showFragmentUi;
         * renaming one side alone means the page can no longer be restored.
         */
        static final String EXTRA_PAGE_TAG = "EXTRA_PAGE_TAG";
        static final String EXTRA_MerchantManagerListFragmentBuilder = "EXTRA_MerchantManagerListFragmentBuilder";
        static final String EXTRA_MerchantManagerDetailFragmentBuilder = "EXTRA_MerchantManagerDetailFragmentBuilder";
        static final String EXTRA_MerchantManagerInfoFragmentBuilder = "EXTRA_MerchantManagerInfoFragmentBuilder";
        /**
         * The three builders travel as intent extras and are read back with getParcelableExtra, so
         * each must be Parcelable.
         */
        private MerchantManagerMultiListFragment.Builder mMerchantManagerListFragmentBuilder;
        private MerchantManagerDetailFragment.Builder mMerchantManagerDetailFragmentBuilder;
        private MerchantManagerInfoFragment.Builder mMerchantManagerInfoFragmentBuilder;

        /**
         * Package-private, so code outside this package launches through the static start methods.
         */
        ABuilder(Context context, String pageTag) {
            mContext = context;
            mPageTag = pageTag;
        }

        public ABuilder setFlagActivityNewTask() {
            mFlagActivityNewTask = true;
            return this;
        }

        /**
         * Starts the intent from the stored context; getIntent has already added
         * FLAG_ACTIVITY_NEW_TASK when that context is not an Activity.
         */
        void displayActivity() {
            Intent intent = getIntent();
            mContext.startActivity(intent);
        }

        private Intent getIntent() {
            Intent intent = new Intent(mContext, MerchantManagerActivity.class);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
            // setFlags replaces any flags, and a fresh intent has none.
            if (mFlagActivityNewTask || !(mContext instanceof Activity))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra(EXTRA_PAGE_TAG, mPageTag);
            // All three builder extras are written; the ones never set go in as null, and only the
            // one matching the tag is read back.
            intent.putExtra(EXTRA_MerchantManagerListFragmentBuilder, mMerchantManagerListFragmentBuilder);
            intent.putExtra(EXTRA_MerchantManagerDetailFragmentBuilder, mMerchantManagerDetailFragmentBuilder);
            intent.putExtra(EXTRA_MerchantManagerInfoFragmentBuilder, mMerchantManagerInfoFragmentBuilder);

            return intent;
        }

        /**
         * Each setter returns this so a launch can be written as one chain.
         */
        ABuilder setMerchantManagerListFragmentBuilder(MerchantManagerMultiListFragment.Builder merchantmanagerListFragmentBuilder) {
            mMerchantManagerListFragmentBuilder = merchantmanagerListFragmentBuilder;
            return this;
        }

        ABuilder setMerchantManagerDetailFragmentBuilder(MerchantManagerDetailFragment.Builder merchantManagerDetailFragmentBuilder) {
            mMerchantManagerDetailFragmentBuilder = merchantManagerDetailFragmentBuilder;
            return this;
        }

        ABuilder setMerchantManagerInfoFragmentBuilder(MerchantManagerInfoFragment.Builder merchantManagerInfoFragmentBuilder) {
            mMerchantManagerInfoFragmentBuilder = merchantManagerInfoFragmentBuilder;
            return this;
        }

    }

}
