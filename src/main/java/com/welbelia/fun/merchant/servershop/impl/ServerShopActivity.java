/*
 * Hosts every shop page in one activity, picking the page by a tag carried in the launching
 * intent. The static start methods fill an ABuilder with one page tag and the matching fragment
 * builder, and ABuilder packs them into the intent as extras. On creation the activity reads the
 * tag back, unpacks the matching builder, gives it this activity as context and displays the
 * fragment. The displayed fragment registers itself through setCurrentFragment; back presses and
 * activity results are then offered to it first. Once the back stack is down to its last page,
 * going back closes the activity.
 */
package com.welbelia.fun.merchant.servershop.impl;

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
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.fun.merchant.servershop.view.base.ServerShopBaseFragmentBuilder;
import com.welbelia.fun.merchant.servershop.view.base.ServerShopTitleBarManager;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopBaseView;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopContainerView;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopTitleBarView;
import com.welbelia.fun.merchant.servershop.view.page.ServerShopDetailFragment;
import com.welbelia.fun.merchant.servershop.view.page.ServerShopInfoDetailFragment;
import com.welbelia.fun.merchant.servershop.view.page.ServerShopMultiListFragment;
import com.welbelia.fun.merchant.servershop.view.page.ServerShopPictureDetailFragment;
import com.welbelia.fun.merchant.servershop.view.page.ServerShopSettingDetailFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.lang.ref.WeakReference;

import rx.Observable;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 *  商家
 *
 */

public class ServerShopActivity extends AppBaseActivity implements
        ServerShopContainerView {
    public Toolbar mToolbar;
    public ViewAnimator mViewAnimator;
    /**
     * closeCurrentPage compares the fragment back stack against this value: with 1, a stack
     * holding only the first page finishes the activity, while a stack of 2 pops the top page.
     */
    public static int BACK_STACK_ENTRY_COUNT = 1;

    private ServerShopTitleBarManager mToolBarManager;
    private String mPageTag;
    private ServerShopBaseFragmentBuilder mNewShopFragmentBuilder;
    /**
     * A weak reference does not keep the fragment reachable on its own, so a fragment that is gone
     * simply stops receiving forwarded calls.
     */
    private WeakReference<ServerShopBaseView> mCurrentFragmentWeakRef;

    /* ***********************    Show Page Method **************************/

    public static void startNewShopListPage(Context context) {
        // Sets only the list builder; the intent's other builder extras stay null, and
        // showFragmentUi reads only the extra matching the tag.
        new ABuilder(context, ServerShopMultiListFragment.PAGE_TAG)
                .setNewShopListFragmentBuilder(new ServerShopMultiListFragment.Builder())
                .displayActivity();
    }

    /**
     * Builds the same intent as the list starter but launches it through RxActivityResult bound to
     * the given fragment, so the returned Observable carries the result when the started page
     * finishes.
     */
    public static <T extends Fragment> Observable<Result<T>> startNewShopListPage(Context context, T fragment) {
        Intent intent = new ABuilder(context, ServerShopMultiListFragment.PAGE_TAG)
                .setNewShopListFragmentBuilder(new ServerShopMultiListFragment.Builder())
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    public static void startNewShopDetailPage(Context context, ServerShopBean newShopBean, String shopTitle) {
        // The shop bean and title travel inside the detail builder, not as separate intent extras.
        new ABuilder(context, ServerShopDetailFragment.PAGE_TAG)
                .setNewShopDetailFragmentBuilder(new ServerShopDetailFragment.Builder(context, newShopBean, shopTitle))
                .displayActivity();
    }

    public static void startNewShopPictureDetailFragment(Context context, String shopTitle) {
        new ABuilder(context, ServerShopPictureDetailFragment.PAGE_TAG)
                .setNewShopPictureDetailFragmentBuilder(new ServerShopPictureDetailFragment.Builder(context, shopTitle))
                .displayActivity();
    }

    public static void startNewShopInfoDetailFragment(Context context, String shopTitle) {
        new ABuilder(context, ServerShopInfoDetailFragment.PAGE_TAG)
                .setNewShopInfoDetailFragmentBuilder(new ServerShopInfoDetailFragment.Builder(context, shopTitle))
                .displayActivity();
    }

    public static void startNewShopSettingDetailFragment(Context context, String shopTitle) {
        new ABuilder(context, ServerShopSettingDetailFragment.PAGE_TAG)
                .setNewShopSettingDetailFragmentBuilder(new ServerShopSettingDetailFragment.Builder(context, shopTitle))
                .displayActivity();
    }

    /**
     * Rx form of the detail starter; the page is launched through the fragment so its result comes
     * back on the returned Observable.
     */
    public static <T extends Fragment> Observable<Result<T>> startNewShopDetailPage(Context context, T fragment, ServerShopBean newShopBean, String shopTitle) {
        Intent intent = new ABuilder(context, ServerShopDetailFragment.PAGE_TAG)
                .setNewShopDetailFragmentBuilder(new ServerShopDetailFragment.Builder(context, newShopBean, shopTitle))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /*************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is not the root of its task and was launched by a launcher MAIN
        // intent, it finishes without building its layout, so tapping the launcher again does not
        // stack a second copy over the existing task.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                Log.w("test", "Main Activity is not the root.  Finishing Main Activity instead of launching.");
                finish();
                return;
            } else {
                Log.w("test", "Main Activity is not the root. " + intent.hasCategory(Intent.CATEGORY_LAUNCHER) + "  " + intentAction);
            }
        }
        // The order matters: initData reads the page tag before afterViews uses it, and initView
        // finds the toolbar before the title bar manager and click listener are attached to it.
        setContentView(R.layout.newshop_activity_main);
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
        // Null when the activity was started without ABuilder; then no tag check in showFragmentUi
        // matches.
        mPageTag = getIntent().getStringExtra(ABuilder.EXTRA_PAGE_TAG);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_newshop_title_bar);
        mViewAnimator = (ViewAnimator) findViewById(R.id.ViewAnimator_newshop_activity_main);
    }

    void afterViews() {

        mToolBarManager = new ServerShopTitleBarManager(this, mToolbar);
        // The title starts empty; pages reach this manager through getNewShopToolBarView.
        mToolBarManager.init().setTitle("");
        //返回键
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                ServerShopActivity.this.onBackPressed();
            }
        });
        showFragmentUi();
    }

    public void showFragmentUi() {
        mViewAnimator.setDisplayedChild(1);

        // The tag checks run in turn. Each tag reads the extra filled by its matching ABuilder
        // setter: a detail tag reads EXTRA_NewShopDetailFragmentBuilder, which
        // startNewShopDetailPage filled.
        if (ServerShopMultiListFragment.PAGE_TAG.equals(mPageTag)) {
            mNewShopFragmentBuilder = (ServerShopBaseFragmentBuilder) getIntent().getParcelableExtra(ABuilder.EXTRA_NewShopListFragmentBuilder);
        }
        if (ServerShopDetailFragment.PAGE_TAG.equals(mPageTag)) {
            mNewShopFragmentBuilder = (ServerShopBaseFragmentBuilder) getIntent().getParcelableExtra(ABuilder.EXTRA_NewShopDetailFragmentBuilder);
        }
        if (ServerShopInfoDetailFragment.PAGE_TAG.equals(mPageTag)) {
            mNewShopFragmentBuilder = (ServerShopBaseFragmentBuilder) getIntent().getParcelableExtra(ABuilder.EXTRA_NewShopInfoDetailFragmentBuilder);
        }
        if (ServerShopPictureDetailFragment.PAGE_TAG.equals(mPageTag)) {
            mNewShopFragmentBuilder = (ServerShopBaseFragmentBuilder) getIntent().getParcelableExtra(ABuilder.EXTRA_NewShopPictureDetailFragmentBuilder);
        }
        if (ServerShopSettingDetailFragment.PAGE_TAG.equals(mPageTag)) {
            mNewShopFragmentBuilder = (ServerShopBaseFragmentBuilder) getIntent().getParcelableExtra(ABuilder.EXTRA_NewShopSettingDetailFragmentBuilder);
        }

        // The builder comes out of a parcel, and a Context cannot be parcelled, so the live
        // activity is set on it before display.
        mNewShopFragmentBuilder
                .setContext(this)
                .clearFragmentStack()
                .display();
    }

    @Override
    public void onBackPressed() {

        // A fragment that returns true has handled back itself, and the page stays open.
        if (callOnBackPressed()) {
            return;
        }
        closeCurrentPage();
    }

    public void closeCurrentPage() {

        // Traced: the first page alone gives a count of 1, 1 <= 1, so the activity finishes; with
        // a second page pushed the count is 2, and the base activity's back handling runs instead.
        if (getSupportFragmentManager().getBackStackEntryCount() <= BACK_STACK_ENTRY_COUNT) {
            finish();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first; only then is it offered to the registered
        // fragment.
        callOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setCurrentFragment(ServerShopBaseView fragment) {

        // Each call replaces the earlier reference, so only the most recently registered fragment
        // receives forwarded back presses and results.
        mCurrentFragmentWeakRef = new WeakReference<>(fragment);
    }

    private void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        // With no fragment registered yet, or one already collected, the result is dropped.
        if (mCurrentFragmentWeakRef == null) {
            return;
        }
        ServerShopBaseView fragment = mCurrentFragmentWeakRef.get();
        if (fragment == null) {
            return;
        }
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    private boolean callOnBackPressed() {
        // Returns false in these cases so onBackPressed falls through to closing the page.
        if (mCurrentFragmentWeakRef == null) {
            return false;
        }
        ServerShopBaseView fragment = mCurrentFragmentWeakRef.get();

        if (fragment == null) {
            return false;
        }
        return fragment.onBackPressed();
    }

    /**
     * 页面返回
     */

    @Override
    public void pageBack() {
        // Unlike onBackPressed, this skips asking the fragment first and closes the page directly.
        closeCurrentPage();
    }

    /**********************
     * ServerShopContainerView
     ******************************************/
    @Override
    public ServerShopTitleBarView getNewShopToolBarView() {
        return mToolBarManager;
    }

    @Override
    public void exitNewShopModule() {
        // Leaves the shop pages by starting the main activity; this activity is not finished here.
        MainActivity.start(this);
    }

    @Override
    public void goBackPage(int popupCount) {
        // The count of pages to pop is handed to the application-wide helper.
        AppApplication.goBackPage(popupCount);
    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showNewShopListPage(Context context, T fragment) {
        // The container interface reuses the static starters, so pages launched this way carry the
        // same extras as those started from outside.
        return startNewShopListPage(context, fragment);

    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showNewShopDetailPage(Context context, T fragment, ServerShopBean newShopBean, String shopTitle) {
        return startNewShopDetailPage(context, fragment, newShopBean, shopTitle);
    }

    /******************
     * ABuilder
     ***************************************/
    public static class ABuilder {

        /**
         * Keys shared by getIntent and showFragmentUi; each key must be the same on both sides or
         * the builder will not be found.
         */
        static final String EXTRA_NewShopListFragmentBuilder = "EXTRA_NewShopListFragmentBuilder";
        static final String EXTRA_NewShopDetailFragmentBuilder = "EXTRA_NewShopDetailFragmentBuilder";
        static final String EXTRA_NewShopInfoDetailFragmentBuilder = "EXTRA_NewShopInfoDetailFragmentBuilder";
        static final String EXTRA_NewShopPictureDetailFragmentBuilder = "EXTRA_NewShopPictureDetailFragmentBuilder";
        static final String EXTRA_NewShopSettingDetailFragmentBuilder = "EXTRA_NewShopSettingDetailFragmentBuilder";
        static final String EXTRA_PAGE_TAG = "EXTRA_PAGE_TAG";

        String mPageTag;

        private Context mContext;
        /**
         * When true, the intent gets FLAG_ACTIVITY_NEW_TASK even if the context is an Activity.
         */
        private boolean mFlagActivityNewTask;

        private ServerShopMultiListFragment.Builder mNewShopListFragmentBuilder;
        private ServerShopDetailFragment.Builder mNewShopDetailFragmentBuilder;
        private ServerShopInfoDetailFragment.Builder mNewShopInfoDetailFragmentBuilder;
        private ServerShopPictureDetailFragment.Builder mNewShopPictureDetailFragmentBuilder;
        private ServerShopSettingDetailFragment.Builder mNewShopSettingDetailFragmentBuilder;

        ABuilder(Context context, String pageTag) {
            mContext = context;
            mPageTag = pageTag;
        }

        public ABuilder setFlagActivityNewTask() {
            mFlagActivityNewTask = true;
            return this;
        }

        void displayActivity() {
            Intent intent = getIntent();
            // Starts the activity with the plain startActivity path; the Rx starters instead take
            // the intent from getIntent and launch it themselves.
            mContext.startActivity(intent);
        }

        private Intent getIntent() {

            Intent intent = new Intent(mContext, ServerShopActivity.class);

            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as an application or service context.
            if (mFlagActivityNewTask || !(mContext instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // All five builder extras are always put, and the unset ones are null; the page tag
            // alone decides which one showFragmentUi reads.
            intent.putExtra(EXTRA_PAGE_TAG, mPageTag);
            intent.putExtra(EXTRA_NewShopListFragmentBuilder, mNewShopListFragmentBuilder);
            intent.putExtra(EXTRA_NewShopDetailFragmentBuilder, mNewShopDetailFragmentBuilder);
            intent.putExtra(EXTRA_NewShopInfoDetailFragmentBuilder, mNewShopInfoDetailFragmentBuilder);
            intent.putExtra(EXTRA_NewShopPictureDetailFragmentBuilder, mNewShopPictureDetailFragmentBuilder);
            intent.putExtra(EXTRA_NewShopSettingDetailFragmentBuilder, mNewShopSettingDetailFragmentBuilder);

            return intent;
        }

        /**
         * Each setter fills only its own builder field and returns this for chaining; a page tag
         * with no matching builder leaves that extra null.
         */
        ABuilder setNewShopListFragmentBuilder(ServerShopMultiListFragment.Builder newShopListFragmentBuilder) {
            mNewShopListFragmentBuilder = newShopListFragmentBuilder;
            return this;
        }

        ABuilder setNewShopDetailFragmentBuilder(ServerShopDetailFragment.Builder newShopDetailFragmentBuilder) {
            mNewShopDetailFragmentBuilder = newShopDetailFragmentBuilder;
            return this;
        }

        public ABuilder setNewShopInfoDetailFragmentBuilder(ServerShopInfoDetailFragment.Builder newShopInfoDetailFragmentBuilder) {
            mNewShopInfoDetailFragmentBuilder = newShopInfoDetailFragmentBuilder;
            return this;
        }

        public ABuilder setNewShopPictureDetailFragmentBuilder(ServerShopPictureDetailFragment.Builder newShopPictureDetailFragmentBuilder) {
            mNewShopPictureDetailFragmentBuilder = newShopPictureDetailFragmentBuilder;
            return this;
        }

        public ABuilder setNewShopSettingDetailFragmentBuilder(ServerShopSettingDetailFragment.Builder newShopSettingDetailFragmentBuilder) {
            mNewShopSettingDetailFragmentBuilder = newShopSettingDetailFragmentBuilder;
            return this;
        }
    }

}
