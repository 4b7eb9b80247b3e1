/*
 * Hosts one MerchantSignRecord page per activity instance. The static start methods use ABuilder
 * to pack a page tag and that page's Parcelable fragment builder into an Intent, and onCreate
 * reads the tag back, picks the matching builder and has it display the fragment. The activity
 * holds a weak reference to the fragment that registers through setCurrentFragment and hands back
 * presses and activity results to it first. Back presses the fragment does not consume either pop
 * the fragment back stack or finish the activity, depending on BACK_STACK_ENTRY_COUNT.
 */
package com.welbelia.fun.merchant.merchantsignrecord.impl;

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
import com.welbelia.fun.merchant.merchantsignrecord.statelist.view.page.SignRecordStateListFragment;
import com.welbelia.fun.merchant.merchantsignrecord.view.base.MerchantSignRecordBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsignrecord.view.base.MerchantSignRecordTitleBarManager;
import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordBaseView;
import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordContainerView;
import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordTitleBarView;
import com.welbelia.fun.merchant.merchantsignrecord.view.page.MerchantSignRecordDetailFragment;
import com.welbelia.fun.merchant.merchantsignrecord.view.page.MerchantSignRecordInfoFragment;
import com.welbelia.fun.merchant.merchantsignrecord.view.page.MerchantSignRecordMultiListFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.lang.ref.WeakReference;

import rx.Observable;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * MerchantSignRecord单fragment的容器activity
 */
public class MerchantSignRecordActivity
        extends AppBaseActivity
        implements MerchantSignRecordContainerView {

    /**
     * Back stack size at or below which closing a page finishes the activity instead of handing
     * the back press to the superclass. With 1, a stack of 0 or 1 entries finishes the activity; 2
     * or more go to super.onBackPressed.
     */
    public static int BACK_STACK_ENTRY_COUNT = 1;
    /**
     * Page tag read from the launching intent in initData; showFragmentUi compares it with each
     * fragment's PAGE_TAG.
     */
    private String mPageTag;
    /**
     * Held weakly so the activity does not keep a fragment alive; null until a fragment calls
     * setCurrentFragment, and both callbacks skip delivery while it is null or cleared.
     */
    private WeakReference<MerchantSignRecordBaseView> mCurrentFragmentWeakRef;
    /**
     * Builder unpacked from the intent extra that matches the page tag; it creates and shows the
     * page's fragment.
     */
    private MerchantSignRecordBaseFragmentBuilder mMerchantSignRecordFragmentBuilder;
    /**
     * Created in afterViews and also handed to fragments as their title bar view.
     */
    private MerchantSignRecordTitleBarManager mToolBarManager;

    /**
     * Fire-and-forget start of the list page; no result comes back to the caller.
     */
    public static void startMerchantSignRecordListPage(Context context) {
        new ABuilder(context, MerchantSignRecordMultiListFragment.PAGE_TAG)
                .setMerchantSignRecordListFragmentBuilder(new MerchantSignRecordMultiListFragment.Builder())
                .displayActivity();
    }

    /**
     * Same page, but started through RxActivityResult on the given fragment, so the returned
     * Observable emits the launched activity's result for that fragment.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignRecordListPage(Context context, T fragment) {
        Intent intent = new ABuilder(context, MerchantSignRecordMultiListFragment.PAGE_TAG).setMerchantSignRecordListFragmentBuilder(new MerchantSignRecordMultiListFragment.Builder()).getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Detail page for one record; the id goes into the fragment builder, which travels inside the
     * intent.
     */
    public static void startMerchantSignRecordDetailPage(Context context, String merchantSignRecordId) {
        new ABuilder(context, MerchantSignRecordDetailFragment.PAGE_TAG)
                .setMerchantSignRecordDetailFragmentBuilder(new MerchantSignRecordDetailFragment.Builder(context, merchantSignRecordId))
                .displayActivity();
    }

    /**
     * Result-returning variant of the detail start; the result comes back as in the list variant.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignRecordDetailPage(Context context, T fragment, String merchantSignRecordId) {
        Intent intent = new ABuilder(context, MerchantSignRecordDetailFragment.PAGE_TAG).setMerchantSignRecordDetailFragmentBuilder(new MerchantSignRecordDetailFragment.Builder(context, merchantSignRecordId)).getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Info page for one record, built the same way as the detail page.
     */
    public static void startMerchantSignRecordInfoPage(Context context, String merchantSignRecordId) {
        new ABuilder(context, MerchantSignRecordInfoFragment.PAGE_TAG)
                .setMerchantSignRecordInfoFragmentBuilder(new MerchantSignRecordInfoFragment.Builder(context, merchantSignRecordId))
                .displayActivity();
    }

    /**
     * Result-returning variant of the info start.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignRecordInfoPage(Context context, T fragment, String merchantSignRecordId) {
        Intent intent = new ABuilder(context, MerchantSignRecordInfoFragment.PAGE_TAG).setMerchantSignRecordInfoFragmentBuilder(new MerchantSignRecordInfoFragment.Builder(context, merchantSignRecordId)).getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * State list page; its builder needs only a context.
     */
    public static void startSignRecordStateListPage(Context context) {
        new ABuilder(context, SignRecordStateListFragment.PAGE_TAG)
                .setSignRecordStateListFragmentBuilder(new SignRecordStateListFragment.Builder(context))
                .displayActivity();
    }

    /**
     * Result-returning variant of the state list start.
     */
    public static <T extends Fragment> Observable<Result<T>> startSignRecordStateListPage(Context context, T fragment) {
        Intent intent = new ABuilder(context, SignRecordStateListFragment.PAGE_TAG).setSignRecordStateListFragmentBuilder(new SignRecordStateListFragment.Builder(context)).getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Both views are looked up in initView and used by afterViews, so initView must run first.
     */
    public Toolbar mToolbar;
    public ViewAnimator mViewAnimator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task and was started by a launcher MAIN
        // intent, it finishes at once without building its UI; for any other intent it only logs
        // and goes on.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                Log.w("test", "Main Activity is not the root.  Finishing Main Activity instead of launching.");
                finish();
                return;
            }
            Log.w("test", "Main Activity is not the root. " + intent.hasCategory(Intent.CATEGORY_LAUNCHER) + "  " + intent.getAction());

        }

        // The layout must be set before initView looks up the toolbar and the view animator.
        setContentView(R.layout.merchantsignrecord_activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Order matters: initData supplies mPageTag and initView supplies the views, and
        // afterViews and showFragmentUi read both.
        initData();
        initView();
        afterViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // Null if the intent has no tag, in which case showFragmentUi matches no page.
        mPageTag = getIntent().getStringExtra(ABuilder.EXTRA_PAGE_TAG);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_merchantsignrecord_title_bar);
        mViewAnimator = (ViewAnimator) findViewById(R.id.ViewAnimator_merchantsignrecord_activity_main);
    }

    void afterViews() {
        mToolBarManager = new MerchantSignRecordTitleBarManager(this, mToolbar);
        // The title starts empty; the shown fragment can set its own through
        // getMerchantSignRecordToolBarView.
        mToolBarManager.init().setTitle("");

        // Toolbar navigation calls onBackPressed, so it follows the same fragment-first handling
        // as the back key.
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                MerchantSignRecordActivity.this.onBackPressed();
            }
        });

        //展示 fragment UI
        showFragmentUi();
    }

    //展示 fragment UI
    public void showFragmentUi() {
        // Switches the animator to its child at index 1 before the fragment is shown.
        mViewAnimator.setDisplayedChild(1);

        // Each page tag has its own extra key. The intent carries all four builder extras, but
        // only the one matching the tag is read; the tag must match one of these four because the
        // chosen builder is used right below.
        if (MerchantSignRecordMultiListFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantSignRecordFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignRecordListFragmentBuilder);
        }
        if (MerchantSignRecordDetailFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantSignRecordFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignRecordDetailFragmentBuilder);
        }
        if (MerchantSignRecordInfoFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantSignRecordFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignRecordInfoFragmentBuilder);
        }
        if (SignRecordStateListFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantSignRecordFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_SignRecordStateListFragmentBuilder);
        }
        // Gives the builder this activity as its context, clears the fragment stack, then displays
        // the page's fragment.
        mMerchantSignRecordFragmentBuilder.setContext(this).clearFragmentStack().display();
    }

    /*-********************************************************************************
     *                                                                                *
     *                                系统方法                                          *
     *                                                                                *
     **********************************************************************************/

    @Override
    public void onBackPressed() {
        // The current fragment gets the first chance; a true return means it handled the key and
        // nothing else happens.
        if (callOnBackPressed()) {
            return;
        }

        closeCurrentPage();
    }

    public void closeCurrentPage() {
        // Example: with BACK_STACK_ENTRY_COUNT at 1, a count of 1 finishes the activity, while a
        // count of 3 lets the superclass back handling run instead.
        if (getSupportFragmentManager().getBackStackEntryCount() <= BACK_STACK_ENTRY_COUNT) {
            finish();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first, then the current fragment gets the same request code, result
        // code and data.
        super.onActivityResult(requestCode, resultCode, data);

        // 回调 fragment 的 onActivityResult()
        callOnActivityResult(requestCode, resultCode, data);
    }

    /*-********************************************************************************
     *                                                                                *
     *                          view                                                  *
     *                                                                                *
     **********************************************************************************/

    @Override
    public void setCurrentFragment(MerchantSignRecordBaseView fragment) {
        // Each call replaces the earlier registration, so only the latest fragment gets back and
        // result callbacks.
        mCurrentFragmentWeakRef = new WeakReference<MerchantSignRecordBaseView>(fragment);
    }


    /*-********************************************************************************
     *                                                                                *
     *                        model view controller                                   *
     *                                                                                *
     **********************************************************************************/

    private void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        // No fragment has registered yet, so the result is dropped.
        if (mCurrentFragmentWeakRef == null) {
            return;
        }

        // The fragment may already have been garbage collected; then the result is not delivered.
        MerchantSignRecordBaseView fragment = mCurrentFragmentWeakRef.get();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 内部调用 BaseFragment 的 onBackPressed()
     *
     * @return 如果 BaseFragment 的 onBackPressed()不能自我处理返回键，则需要由
     * Activity 或 System 处理
     */
    private boolean callOnBackPressed() {
        // Without a registered fragment the activity handles the back press itself.
        if (mCurrentFragmentWeakRef == null) {
            return false;
        }
        MerchantSignRecordBaseView fragment = mCurrentFragmentWeakRef.get();
        // A cleared reference or a false return both leave the back press to closeCurrentPage.
        if (fragment != null && fragment.onBackPressed()) {
            return true;
        }

        return false;
    }


    @Override
    public void pageBack() {
        // Same path as a back press that the fragment did not consume, but without asking the
        // fragment first.
        closeCurrentPage();
    }

    @Override
    public MerchantSignRecordTitleBarView getMerchantSignRecordToolBarView() {
        // The manager built in afterViews; it is null if called before onCreate gets that far.
        return mToolBarManager;
    }

    @Override
    public void exitMerchantSignRecordModule() {
        // Hands off to MainActivity.start with this activity as the context; this activity itself
        // is not finished here.
        MainActivity.start(this);
    }

    @Override
    public void goBackPage(int pageCount) {
        // Passes the same count to the application-wide goBackPage.
        AppApplication.goBackPage(pageCount);
    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showMerchantSignRecordListPage(Context context, T fragment) {
        // Fragments reach the static starters through this interface, so they need no reference to
        // this class.
        return startMerchantSignRecordListPage(context, fragment);
    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showMerchantSignRecordDetailPage(Context context, T fragment, String merchantSignRecordId) {
        return startMerchantSignRecordDetailPage(context, fragment, merchantSignRecordId);
    }


    /**
     * A builder class to create argument for this Activity.
     */
    public static class ABuilder {

        /**
         * Written as EXTRA_PAGE_TAG and read back by initData.
         */
        String mPageTag;
        private Context mContext;

        /**
         * Forces FLAG_ACTIVITY_NEW_TASK even when the context is an Activity; none of the static
         * starters here set it.
         */
        private boolean mFlagActivityNewTask;

        /**
         * Keys shared by getIntent, which writes them, and initData and showFragmentUi, which read
         * them; renaming a key on one side only breaks the page lookup.
         */
        static final String EXTRA_PAGE_TAG = "EXTRA_PAGE_TAG";
        static final String EXTRA_MerchantSignRecordListFragmentBuilder = "EXTRA_MerchantSignRecordListFragmentBuilder";
        static final String EXTRA_MerchantSignRecordDetailFragmentBuilder = "EXTRA_MerchantSignRecordDetailFragmentBuilder";
        static final String EXTRA_MerchantSignRecordInfoFragmentBuilder = "EXTRA_MerchantSignRecordInfoFragmentBuilder";
        static final String EXTRA_SignRecordStateListFragmentBuilder = "EXTRA_SignRecordStateListFragmentBuilder";

        /**
         * The static starters set only one of these per ABuilder; the others stay null and are
         * still written as null extras.
         */
        private MerchantSignRecordMultiListFragment.Builder mMerchantSignRecordListFragmentBuilder;
        private MerchantSignRecordDetailFragment.Builder mMerchantSignRecordDetailFragmentBuilder;
        private MerchantSignRecordInfoFragment.Builder mMerchantSignRecordInfoFragmentBuilder;
        private SignRecordStateListFragment.Builder mSignRecordStateListFragmentBuilder;

        /**
         * Package-private; callers outside use the static start methods.
         */
        ABuilder(Context context, String pageTag) {
            mContext = context;
            mPageTag = pageTag;
        }

        public ABuilder setFlagActivityNewTask() {
            mFlagActivityNewTask = true;
            return this;
        }

        void displayActivity() {
            // Starts without waiting for a result; the result variants call getIntent and hand the
            // Intent to RxActivityResult instead.
            Intent intent = getIntent();
            mContext.startActivity(intent);
        }

        private Intent getIntent() {
            Intent intent = new Intent(mContext, MerchantSignRecordActivity.class);

            // startActivity() 在非 Activity 的其他 Context 内调用，必须加 FLAG_ACTIVITY_NEW_TASK，否则会抛出异常
            if (mFlagActivityNewTask || !(mContext instanceof Activity)) {
                // setFlags replaces any flags already on the intent, leaving only NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // All four builder extras are written whatever the tag is; the activity reads only the
            // one matching the tag.
            intent.putExtra(EXTRA_PAGE_TAG, mPageTag);
            intent.putExtra(EXTRA_MerchantSignRecordListFragmentBuilder, mMerchantSignRecordListFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignRecordDetailFragmentBuilder, mMerchantSignRecordDetailFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignRecordInfoFragmentBuilder, mMerchantSignRecordInfoFragmentBuilder);
            intent.putExtra(EXTRA_SignRecordStateListFragmentBuilder, mSignRecordStateListFragmentBuilder);

            return intent;
        }


        /**
         * Each setter returns this so it can be chained before displayActivity or getIntent.
         */
        ABuilder setMerchantSignRecordListFragmentBuilder(MerchantSignRecordMultiListFragment.Builder builder) {
            mMerchantSignRecordListFragmentBuilder = builder;
            return this;
        }


        ABuilder setMerchantSignRecordDetailFragmentBuilder(MerchantSignRecordDetailFragment.Builder builder) {
            mMerchantSignRecordDetailFragmentBuilder = builder;
            return this;
        }


        ABuilder setMerchantSignRecordInfoFragmentBuilder(MerchantSignRecordInfoFragment.Builder builder) {
            mMerchantSignRecordInfoFragmentBuilder = builder;
            return this;
        }


        ABuilder setSignRecordStateListFragmentBuilder(SignRecordStateListFragment.Builder builder) {
            mSignRecordStateListFragmentBuilder = builder;
            return this;
        }
    }

}
