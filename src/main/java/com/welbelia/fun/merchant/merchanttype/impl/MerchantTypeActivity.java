/*
 * Hosts the merchant type list and detail pages in one activity. The static start methods use
 * ABuilder to build an Intent holding a page tag and a parcelable fragment builder. onCreate reads
 * the tag, sets up the toolbar, and showFragmentUi picks the builder extra that matches the tag
 * and displays its fragment. Pages register through setCurrentFragment, held weakly, so back
 * presses and activity results reach the current page first. If the page does not consume back,
 * closeCurrentPage finishes the activity at the first page or pops the fragment back stack
 * otherwise.
 */
package com.welbelia.fun.merchant.merchanttype.impl;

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
import com.welbelia.fun.merchant.merchanttype.view.base.MerchantTypeBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchanttype.view.base.MerchantTypeTitleBarManager;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeBaseView;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeContainerView;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeTitleBarView;
import com.welbelia.fun.merchant.merchanttype.view.page.MerchantTypeDetailFragment;
import com.welbelia.fun.merchant.merchanttype.view.page.MerchantTypeMultiListFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.lang.ref.WeakReference;

import rx.Observable;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * Implements the container calls the pages use: title bar access, going back, leaving the module
 * and opening other pages.
 */
public class MerchantTypeActivity extends AppBaseActivity implements MerchantTypeContainerView {
    public Toolbar mToolbar;
    public ViewAnimator mViewAnimator;
    private MerchantTypeTitleBarManager mToolBarManager;
    private MerchantTypeBaseFragmentBuilder mMerchantTypeFragmentBuilder;
    /**
     * Weak so that a page the system has destroyed is not kept alive; once cleared, back and
     * result forwarding do nothing.
     */
    private WeakReference<MerchantTypeBaseView> mCurrentFragmentWeakRef;
    /**
     * Back stack depth at which the visible fragment is the first page; closing at or below it
     * ends the activity instead of popping.
     */
    public static int BACK_STACK_ENTRY_COUNT = 1;
    private String mPageTag;

    /**
     * The empty merchant name is passed on unchanged to the list builder.
     */
    public static void startMerchantTypeListPage(Context context) {
        startMerchantTypeListPage(context, "");
    }

    public static void startMerchantTypeListPage(Context context, String merchantName) {
        new ABuilder(context, MerchantTypeMultiListFragment.PAGE_TAG)
                .setMerchantTypeListFragmentBuilder(new MerchantTypeMultiListFragment.Builder(context, merchantName))
                .displayActivity();
    }

    /**
     * Builds the same intent as the plain variant but hands it to RxActivityResult, so the
     * launched page's result comes back to the given fragment as an Observable.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantTypeListPage(Context context, T fragment, String merchantName) {
        Intent intent = new ABuilder(context, MerchantTypeMultiListFragment.PAGE_TAG)
                .setMerchantTypeListFragmentBuilder(new MerchantTypeMultiListFragment.Builder(context, merchantName))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    public static void startMerchantTypeDetailPage(Context context, String merchantCode) {
        new ABuilder(context, MerchantTypeDetailFragment.PAGE_TAG)
                .setMerchantTypeDetailFragmentBuilder(new MerchantTypeDetailFragment.Builder(context, merchantCode))
                .displayActivity();
    }

    public static <T extends Fragment> Observable<Result<T>> startMerchantTypeDetailPage(Context context, T fragment, String merchantCode) {
        Intent intent = new ABuilder(context, MerchantTypeDetailFragment.PAGE_TAG)
                .setMerchantTypeDetailFragmentBuilder(new MerchantTypeDetailFragment.Builder(context, merchantCode))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launcher MAIN start on a task that already has a root finishes at once instead of
        // stacking a second copy; any other non-root start only logs and goes on.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN.equals(intentAction)) {
                Log.w("test", "Main Activity is not the root.  Finishing Main Activity instead of launching.");
                finish();
                return;
            } else {
                Log.w("test", "Main Activity is not the root. "  +intent.hasCategory(Intent.CATEGORY_LAUNCHER) + "  " +intent.getAction());
            }
        }

        setContentView(R.layout.merchanttype_activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Order matters: initData sets mPageTag, which showFragmentUi reads, and initView finds
        // the toolbar and animator that afterViews uses.
        initData();
        initView();
        afterViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        mPageTag = intent.getStringExtra(ABuilder.EXTRA_PAGE_TAG);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_merchanttype_title_bar);
        mViewAnimator = (ViewAnimator) findViewById(R.id.ViewAnimator_merchanttype_activity_main);
    }

    void afterViews() {
        //  must be after initView()
        mToolBarManager = new MerchantTypeTitleBarManager(this, mToolbar);
        //  must be after initView()
        mToolBarManager.init().setTitle("");

        //  must be after initView()
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();

                // Going through onBackPressed gives the toolbar arrow the same page-first handling
                // as the hardware back key.
                onBackPressed();
            }
        });

        showFragmentUi();
    }


    public void showFragmentUi() {
        // child 1 is the fragment container
        mViewAnimator.setDisplayedChild(1);

        // If the tag matches neither page, the builder keeps its earlier value, which is null on
        // the first call.
        if (MerchantTypeMultiListFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantTypeFragmentBuilder = (MerchantTypeBaseFragmentBuilder) getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantTypeListFragmentBuilder);
        }

        if (MerchantTypeDetailFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantTypeFragmentBuilder = (MerchantTypeBaseFragmentBuilder) getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantTypeDetailFragmentBuilder);
        }

        // A Context cannot travel in a parcel, so the builder taken from the intent is given this
        // activity before it displays.
        mMerchantTypeFragmentBuilder
                .setContext(this)
                .clearFragmentStack()
                .display();
    }


    @Override
    public void onBackPressed() {

        // The current page gets the first chance; true means it handled back itself and nothing
        // else happens.
        boolean hasCallOnBackPressed = callOnBackPressed();
        if (hasCallOnBackPressed) {
            return;
        } else {
            closeCurrentPage();
        }
    }

    public void closeCurrentPage() {
        // With one entry, only the first page, or with zero, the activity finishes; with two,
        // super.onBackPressed pops back to the previous fragment.
        int currentBackStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (currentBackStackEntryCount <= BACK_STACK_ENTRY_COUNT) {
            finish();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After the superclass call, the result is also passed to the registered page, if it is
        // still alive.
        callOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setCurrentFragment(MerchantTypeBaseView view) {
        // Each call replaces the earlier registration, so only the latest page receives back and
        // result events.
        mCurrentFragmentWeakRef = new WeakReference<MerchantTypeBaseView>(view);
    }

    private void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentFragmentWeakRef == null) {
            return;
        }

        MerchantTypeBaseView merchantTypeBaseView = mCurrentFragmentWeakRef.get();

        if (merchantTypeBaseView != null) {
            merchantTypeBaseView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns false, meaning not consumed, when no page has registered or the page has been
     * collected.
     */
    private boolean callOnBackPressed() {
        if (mCurrentFragmentWeakRef != null) {
            MerchantTypeBaseView merchantTypeBaseView = mCurrentFragmentWeakRef.get();

            if (merchantTypeBaseView == null) {
                return false;
            }

            return merchantTypeBaseView.onBackPressed();

        } else {
            return false;
        }
    }

    @Override
    public void pageBack() {
        closeCurrentPage();
    }

    @Override
    public MerchantTypeTitleBarView getMerchantTypeToolBarView() {
        return mToolBarManager;
    }

    @Override
    public void exitMerchantTypeModule() {
        // Starts the main screen to leave the module; this activity is not finished here.
        MainActivity.start(this);
    }

    @Override
    public void goBackPage(int pageNumber) {
        AppApplication.goBackPage(pageNumber);
    }

    @Override
    public <T extends Fragment> rx.Observable<Result<T>> showMerchantTypeListPage(Context context, T fragment) {
        // The list is always opened with an empty merchant name from this path.
        return startMerchantTypeListPage(context, fragment, "");
    }

    @Override
    public <T extends Fragment> rx.Observable<Result<T>> showMerchantTypeDetailPage(Context context, T fragment, String merchantCode) {
        return startMerchantTypeDetailPage(context, fragment, merchantCode);
    }

    /**
     * Gathers the page tag and one fragment builder, then produces the Intent that initData and
     * showFragmentUi read back, so these extra keys must match what the activity reads.
     */
    public static class ABuilder {
        static final String EXTRA_PAGE_TAG = "EXTRA_PAGE_TAG";
        static final String EXTRA_MerchantTypeDetailFragmentBuilder = "EXTRA_MerchantTypeDetailFragmentBuilder";
        static final String EXTRA_MerchantTypeListFragmentBuilder = "EXTRA_MerchantTypeListFragmentBuilder";
        String mPageTag;
        private Context mContext;
        private boolean mFlagActivityNewTask;
        private MerchantTypeMultiListFragment.Builder mMerchantTypeListFragmentBuilder;
        private MerchantTypeDetailFragment.Builder mMerchantTypeDetailFragmentBuilder;

        ABuilder(Context context, String pageTag) {
            this.mContext = context;
            this.mPageTag = pageTag;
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
            Intent intent = new Intent(mContext, MerchantTypeActivity.class);
            // A context that is not an Activity has no task to join, so NEW_TASK is needed there,
            // and setFlagActivityNewTask forces it in other cases; setFlags replaces any flags
            // already on the intent.
            if (mFlagActivityNewTask || !(mContext instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(EXTRA_PAGE_TAG, mPageTag);
            // Both builder extras are always written, the unset one as null; only the page tag
            // decides which one the activity reads.
            intent.putExtra(EXTRA_MerchantTypeListFragmentBuilder, mMerchantTypeListFragmentBuilder);
            intent.putExtra(EXTRA_MerchantTypeDetailFragmentBuilder, mMerchantTypeDetailFragmentBuilder);

            return intent;
        }

        ABuilder setMerchantTypeListFragmentBuilder(MerchantTypeMultiListFragment.Builder merchantTypeListFragmentBuilder) {
            this.mMerchantTypeListFragmentBuilder = merchantTypeListFragmentBuilder;
            return this;
        }

        ABuilder setMerchantTypeDetailFragmentBuilder(MerchantTypeDetailFragment.Builder merchantTypeDetailFragmentBuilder) {
            this.mMerchantTypeDetailFragmentBuilder = merchantTypeDetailFragmentBuilder;
            return this;
        }
    }
}
