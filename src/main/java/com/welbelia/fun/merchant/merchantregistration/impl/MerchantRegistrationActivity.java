/*
 * Runs a multi-page merchant registration and password flow inside one activity, where each page
 * is a fragment made by a parcelable builder carried in the launch intent. Static start methods
 * create an ABuilder with a page tag and that page's builder. ABuilder packs them into an intent
 * that is either started directly or handed to RxActivityResult, which returns an Observable of
 * the result to a calling fragment. On creation the activity reads the tag, or the page name
 * ARouter injects, picks the matching builder and lets it display its fragment on a cleared stack.
 * The shown fragment registers itself through setCurrentFragment, and back presses and activity
 * results reach it before the activity pops the stack or finishes.
 */
package com.welbelia.fun.merchant.merchantregistration.impl;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationTitleBarManager;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationBaseView;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationContainerView;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationTitleBarView;
import com.welbelia.fun.merchant.merchantregistration.view.page.MerchantRegistrationCreatorFragment;
import com.welbelia.fun.merchant.merchantregistration.view.page.MerchantRegistrationDetailFragment;
import com.welbelia.fun.merchant.merchantregistration.view.page.MerchantRegistrationEmailActiveFragment;
import com.welbelia.fun.merchant.merchantregistration.view.page.MerchantRegistrationInputCodeFragment;
import com.welbelia.fun.merchant.merchantregistration.view.page.MerchantRegistrationInputEmailFragment;
import com.welbelia.fun.merchant.merchantregistration.view.page.MerchantRegistrationMultiListFragment;
import com.welbelia.fun.merchant.merchantregistration.view.page.MerchantRegistrationSetPwdFragment;
import com.welbelia.fun.merchant.merchantregistration.view.page.MerchantRegistrationUpdatePwdFragment;
import com.welbelia.fun.merchant.merchantregistration.view.page.MerchantStaffRegistrationFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.lang.ref.WeakReference;

import rx.Observable;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * ARouter can open this activity by this path. Such a launch carries no page tag extra, so
 * showFragmentUi chooses its page from the injected mRouter_PageName instead.
 */
@Route(path = "/hongkongCommon/resetPassword")
public class MerchantRegistrationActivity extends AppBaseActivity
        implements MerchantRegistrationContainerView {

    /**
     * Page tag from the launch intent. showFragmentUi compares it with each fragment's PAGE_TAG to
     * decide which builder extra to read.
     */
    private String mPageTag;
    /**
     * ARouter.inject in initData fills this from the routed launch's extras. The value
     * "resetPassword" selects the password-change page.
     */
    @Autowired
    public String mRouter_PageName;
    /**
     * Builder of the page being shown, either read from the intent or created for the routed
     * launch. Its display call puts the first fragment on screen.
     */
    private MerchantRegistrationBaseFragmentBuilder mMerchantRegistrationFragmentBuilder;
    /**
     * Title bar controller, created in afterViews before any fragment is displayed. Fragments that
     * ask getMerchantRegistrationToolBarView therefore get the manager rather than null.
     */
    private MerchantRegistrationTitleBarManager mToolBarManager;
    /**
     * The fragment that last called setCurrentFragment. It is held weakly so the activity does not
     * keep a removed fragment in memory; once it is collected, back presses and results skip it.
     */
    private WeakReference<MerchantRegistrationBaseView> mCurrentFragmentWeakRef;
    public Toolbar mToolbar;
    public ViewAnimator mViewAnimator;
    /**
     * Back stack size at or below which closeCurrentPage finishes the activity instead of popping.
     * The field is static and not final, and it is read on every call, so a change affects every
     * instance.
     */
    public static int BACK_STACK_ENTRY_COUNT = 1;

    /**
     * Starts the list page without waiting for a result. When the context is not an Activity,
     * ABuilder sets FLAG_ACTIVITY_NEW_TASK itself.
     */
    public static void startMerchantRegistrationListPage(Context context){
        new ABuilder(context, MerchantRegistrationMultiListFragment.PAGE_TAG)
                .setMerchantRegistrationListFragmentBuilder(new MerchantRegistrationMultiListFragment.Builder())
                .displayActivity();
    }
    /**
     * Builds the same intent as the list starter but launches it through RxActivityResult on the
     * given fragment. The returned Observable emits a Result for that fragment when the started
     * activity returns. The context is used only to build the intent.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantRegistrationListPage(
            Context context, T fragment){
        Intent startIntent = new ABuilder( context, MerchantRegistrationMultiListFragment.PAGE_TAG)
                .setMerchantRegistrationListFragmentBuilder(new MerchantRegistrationMultiListFragment.Builder())
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(startIntent);
    }
    /**
     * Opens the detail page for the given merchant code. The code travels inside the parcelled
     * detail builder, not as a separate extra.
     */
    public static void startMerchantRegistrationDetailPage(Context context, String merchantCode){
        new ABuilder(context, MerchantRegistrationDetailFragment.PAGE_TAG)
                .setMerchantRegistrationDetailFragmentBuilder(new MerchantRegistrationDetailFragment.Builder(context, merchantCode))
                .displayActivity();
    }
    /**
     * Detail page variant that returns a result. Every paired starter below builds its intent with
     * getIntent and hands it to RxActivityResult in the same way.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantRegistrationDetailPage(
            Context context, T fragment, String merchantCode){
        Intent startIntent = new ABuilder( context, MerchantRegistrationDetailFragment.PAGE_TAG)
                .setMerchantRegistrationDetailFragmentBuilder(new MerchantRegistrationDetailFragment.Builder(context, merchantCode))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(startIntent);
    }
    /**
     * Plain start of the creator page. Like the other starters, it sets exactly one builder, and
     * that builder matches the tag given to ABuilder.
     */
    public static void startMerchantRegistrationCreatorPage(Context context, String merchantCode){
        new ABuilder(context, MerchantRegistrationCreatorFragment.PAGE_TAG)
                .setMerchantRegistrationCreatorFragmentBuilder(new MerchantRegistrationCreatorFragment.Builder(context, merchantCode))
                .displayActivity();
    }
    public static <T extends Fragment> Observable<Result<T>> startMerchantRegistrationCreatorPage(
            Context context, T fragment, String merchantCode){
        Intent startIntent = new ABuilder( context, MerchantRegistrationCreatorFragment.PAGE_TAG)
                .setMerchantRegistrationCreatorFragmentBuilder(new MerchantRegistrationCreatorFragment.Builder(context, merchantCode))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(startIntent);
    }
    /**
     * The staff page uses its own builder extra. Its tag must match
     * MerchantStaffRegistrationFragment.PAGE_TAG, or showFragmentUi will not find the builder.
     */
    public static void startMerchantStaffRegistrationPage(Context context, String merchantCode){
        new ABuilder(context, MerchantStaffRegistrationFragment.PAGE_TAG)
                .setMerchantStaffRegistrationFragmentBuilder(new MerchantStaffRegistrationFragment.Builder(context, merchantCode))
                .displayActivity();
    }
    public static <T extends Fragment> Observable<Result<T>> startMerchantStaffRegistrationPage(
            Context context, T fragment, String merchantCode){
        Intent startIntent = new ABuilder( context, MerchantStaffRegistrationFragment.PAGE_TAG)
                .setMerchantStaffRegistrationFragmentBuilder(new MerchantStaffRegistrationFragment.Builder(context, merchantCode))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(startIntent);
    }
    public static void startMerchantRegistrationInputEmailPage(Context context, String merchantCode){
        new ABuilder(context, MerchantRegistrationInputEmailFragment.PAGE_TAG)
                .setMerchantRegistrationInputEmailFragmentBuilder(new MerchantRegistrationInputEmailFragment.Builder(context, merchantCode))
                .displayActivity();
    }
    public static <T extends Fragment> Observable<Result<T>> startMerchantRegistrationInputEmailPage(
            Context context, T fragment, String merchantCode){
        Intent startIntent = new ABuilder( context, MerchantRegistrationInputEmailFragment.PAGE_TAG)
                .setMerchantRegistrationInputEmailFragmentBuilder(new MerchantRegistrationInputEmailFragment.Builder(context, merchantCode))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(startIntent);
    }
    public static void startMerchantRegistrationInputCodePage(Context context, String merchantCode){
        new ABuilder(context, MerchantRegistrationInputCodeFragment.PAGE_TAG)
                .setMerchantRegistrationInputCodeFragmentBuilder(new MerchantRegistrationInputCodeFragment.Builder(context, merchantCode))
                .displayActivity();
    }
    public static <T extends Fragment> Observable<Result<T>> startMerchantRegistrationInputCodePage(
            Context context, T fragment, String merchantCode){
        Intent startIntent = new ABuilder( context, MerchantRegistrationInputCodeFragment.PAGE_TAG)
                .setMerchantRegistrationInputCodeFragmentBuilder(new MerchantRegistrationInputCodeFragment.Builder(context, merchantCode))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(startIntent);
    }
    public static void startMerchantRegistrationSetPwdPage(Context context, String merchantCode){
        new ABuilder(context, MerchantRegistrationSetPwdFragment.PAGE_TAG)
                .setMerchantRegistrationSetPwdFragmentBuilder(new MerchantRegistrationSetPwdFragment.Builder(context, merchantCode))
                .displayActivity();
    }
    /**
     * This overload passes flag, staffId and staffType on to the set-password builder. The plain
     * overload above builds it from the merchant code alone.
     */
    public static void startMerchantRegistrationSetPwdPage(
            Context context, String merchantCode, int flag, String staffId, String staffType){
        new ABuilder(context, MerchantRegistrationSetPwdFragment.PAGE_TAG)
                .setMerchantRegistrationSetPwdFragmentBuilder(new MerchantRegistrationSetPwdFragment.Builder(context, merchantCode, flag, staffId, staffType))
                .displayActivity();
    }
    public static <T extends Fragment> Observable<Result<T>> startMerchantRegistrationSetPwdPage(
            Context context, T fragment, String merchantCode){
        Intent startIntent = new ABuilder( context, MerchantRegistrationSetPwdFragment.PAGE_TAG)
                .setMerchantRegistrationSetPwdFragmentBuilder(new MerchantRegistrationSetPwdFragment.Builder(context, merchantCode))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(startIntent);
    }
    public static void startMerchantRegistrationUpdatePwdPage(Context context, String merchantCode){
        new ABuilder(context, MerchantRegistrationUpdatePwdFragment.PAGE_TAG)
                .setMerchantRegistrationUpdatePwdFragmentBuilder(new MerchantRegistrationUpdatePwdFragment.Builder(context, merchantCode))
                .displayActivity();
    }
    public static <T extends Fragment> Observable<Result<T>> startMerchantRegistrationUpdatePwdPage(
            Context context, T fragment, String merchantCode){
        Intent startIntent = new ABuilder( context, MerchantRegistrationUpdatePwdFragment.PAGE_TAG)
                .setMerchantRegistrationUpdatePwdFragmentBuilder(new MerchantRegistrationUpdatePwdFragment.Builder(context, merchantCode))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(startIntent);
    }
    public static void startMerchantRegistrationEmailActivePage(Context context, String merchantCode){
        new ABuilder(context, MerchantRegistrationEmailActiveFragment.PAGE_TAG)
                .setMerchantRegistrationEmailActiveFragmentBuilder(new MerchantRegistrationEmailActiveFragment.Builder(context, merchantCode))
                .displayActivity();
    }
    public static <T extends Fragment> Observable<Result<T>> startMerchantRegistrationEmailActivePage(
            Context context, T fragment, String merchantCode){
        Intent startIntent = new ABuilder( context, MerchantRegistrationEmailActiveFragment.PAGE_TAG)
                .setMerchantRegistrationEmailActiveFragmentBuilder(new MerchantRegistrationEmailActiveFragment.Builder(context, merchantCode))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(startIntent);
    }

    /**
     * Gathers one page tag and the per-page builders into an intent. Only the builder set through
     * its setter is non-null, yet getIntent writes all nine extras, leaving the others null;
     * showFragmentUi reads only the extra that matches the tag.
     */
    public static class ABuilder {
        /**
         * Intent extra keys. getIntent writes with these same constants and showFragmentUi reads
         * with them, so renaming a key in one place only would break the lookup.
         */
        static final String EXTRA_PAGE_TAG = "EXTRA_PAGE_TAG";
        static final String EXTRA_MerchantRegistrationListFragmentBuilder = "EXTRA_MerchantRegistrationListFragmentBuilder";
        static final String EXTRA_MerchantRegistrationDetailFragmentBuilder = "EXTRA_MerchantRegistrationDetailFragmentBuilder";
        static final String EXTRA_MerchantRegistrationCreatorFragmentBuilder = "EXTRA_MerchantRegistrationCreatorFragmentBuilder";
        static final String EXTRA_MerchantStaffRegistrationFragmentBuilder = "EXTRA_MerchantStaffRegistrationFragmentBuilder";
        static final String EXTRA_MerchantRegistrationInputEmailFragmentBuilder = "EXTRA_MerchantRegistrationInputEmailFragmentBuilder";
        static final String EXTRA_MerchantRegistrationInputCodeFragmentBuilder = "EXTRA_MerchantRegistrationInputCodeFragmentBuilder";
        static final String EXTRA_MerchantRegistrationSetPwdFragmentBuilder = "EXTRA_MerchantRegistrationSetPwdFragmentBuilder";
        static final String EXTRA_MerchantRegistrationUpdatePwdFragmentBuilder = "EXTRA_MerchantRegistrationUpdatePwdFragmentBuilder";
        static final String EXTRA_MerchantRegistrationEmailActiveFragmentBuilder = "EXTRA_MerchantRegistrationEmailActiveFragmentBuilder";
        private Context mContext;
        String mPageTag;
        /**
         * When true, getIntent adds FLAG_ACTIVITY_NEW_TASK even if the context is an Activity.
         */
        private boolean mFlagActivityNewTask;

        /**
         * The page tag is stored as given and is not checked here. An unknown tag only shows up
         * later, when showFragmentUi matches no builder.
         */
        ABuilder(Context context, String pageTag) {
            mContext = context;
            mPageTag = pageTag;
        }

        /**
         * Per-page builders. Each static starter fills exactly one of them.
         */
        private MerchantRegistrationMultiListFragment.Builder mMerchantRegistrationListFragmentBuilder;
        private MerchantRegistrationDetailFragment.Builder mMerchantRegistrationDetailFragmentBuilder;
        private MerchantRegistrationCreatorFragment.Builder mMerchantRegistrationCreatorFragmentBuilder;
        private MerchantStaffRegistrationFragment.Builder mMerchantStaffRegistrationFragmentBuilder;
        private MerchantRegistrationInputEmailFragment.Builder mMerchantRegistrationInputEmailFragmentBuilder;
        private MerchantRegistrationInputCodeFragment.Builder mMerchantRegistrationInputCodeFragmentBuilder;
        private MerchantRegistrationSetPwdFragment.Builder mMerchantRegistrationSetPwdFragmentBuilder;
        private MerchantRegistrationUpdatePwdFragment.Builder mMerchantRegistrationUpdatePwdFragmentBuilder;
        private MerchantRegistrationEmailActiveFragment.Builder mMerchantRegistrationEmailActiveFragmentBuilder;

        public ABuilder setFlagActivityNewTask() {
            mFlagActivityNewTask = true;
            return this;
        }

        /**
         * Starts the activity with no result expected. The Rx variants call getIntent themselves
         * and start it through RxActivityResult instead.
         */
        void displayActivity() {
            Intent intent = getIntent();
            mContext.startActivity(intent);
        }

        /**
         * Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is not an Activity,
         * because that context has no task to join. For example, an application context always
         * gets the flag. setFlags replaces the whole flag set rather than adding to it.
         */
        private Intent getIntent() {
            Intent i = new Intent(mContext, MerchantRegistrationActivity.class);
            if (mFlagActivityNewTask || !(mContext instanceof Activity)) {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The tag is written first so that showFragmentUi can tell which of the following
            // extras to read.
            i.putExtra(EXTRA_PAGE_TAG, mPageTag);

            // Builders are written as Parcelables here and read back with getParcelableExtra, so
            // each builder type must survive parcelling. Builders that were never set are stored
            // as null.
            i.putExtra(EXTRA_MerchantRegistrationListFragmentBuilder,
                    mMerchantRegistrationListFragmentBuilder);
            i.putExtra(EXTRA_MerchantRegistrationDetailFragmentBuilder,
                    mMerchantRegistrationDetailFragmentBuilder);
            i.putExtra(EXTRA_MerchantRegistrationCreatorFragmentBuilder,
                    mMerchantRegistrationCreatorFragmentBuilder);
            i.putExtra(EXTRA_MerchantStaffRegistrationFragmentBuilder,
                    mMerchantStaffRegistrationFragmentBuilder);
            i.putExtra(EXTRA_MerchantRegistrationInputEmailFragmentBuilder,
                    mMerchantRegistrationInputEmailFragmentBuilder);
            i.putExtra(EXTRA_MerchantRegistrationInputCodeFragmentBuilder,
                    mMerchantRegistrationInputCodeFragmentBuilder);
            i.putExtra(EXTRA_MerchantRegistrationSetPwdFragmentBuilder,
                    mMerchantRegistrationSetPwdFragmentBuilder);
            i.putExtra(EXTRA_MerchantRegistrationUpdatePwdFragmentBuilder,
                    mMerchantRegistrationUpdatePwdFragmentBuilder);
            i.putExtra(EXTRA_MerchantRegistrationEmailActiveFragmentBuilder,
                    mMerchantRegistrationEmailActiveFragmentBuilder);

            return i;
        }

        /**
         * Each setter returns this, so the static starters can chain straight into getIntent or
         * displayActivity.
         */
        ABuilder setMerchantRegistrationListFragmentBuilder(
                MerchantRegistrationMultiListFragment.Builder builder) {
            mMerchantRegistrationListFragmentBuilder = builder;
            return this;
        }
        ABuilder setMerchantRegistrationDetailFragmentBuilder(
                MerchantRegistrationDetailFragment.Builder builder) {
            mMerchantRegistrationDetailFragmentBuilder = builder;
            return this;
        }
        ABuilder setMerchantRegistrationCreatorFragmentBuilder(
                MerchantRegistrationCreatorFragment.Builder builder) {
            mMerchantRegistrationCreatorFragmentBuilder = builder;
            return this;
        }
        ABuilder setMerchantStaffRegistrationFragmentBuilder(
                MerchantStaffRegistrationFragment.Builder builder) {
            mMerchantStaffRegistrationFragmentBuilder = builder;
            return this;
        }
        ABuilder setMerchantRegistrationInputEmailFragmentBuilder(
                MerchantRegistrationInputEmailFragment.Builder builder) {
            mMerchantRegistrationInputEmailFragmentBuilder = builder;
            return this;
        }
        ABuilder setMerchantRegistrationInputCodeFragmentBuilder(
                MerchantRegistrationInputCodeFragment.Builder builder) {
            mMerchantRegistrationInputCodeFragmentBuilder = builder;
            return this;
        }
        ABuilder setMerchantRegistrationSetPwdFragmentBuilder(
                MerchantRegistrationSetPwdFragment.Builder builder) {
            mMerchantRegistrationSetPwdFragmentBuilder = builder;
            return this;
        }
        ABuilder setMerchantRegistrationUpdatePwdFragmentBuilder(
                MerchantRegistrationUpdatePwdFragment.Builder builder) {
            mMerchantRegistrationUpdatePwdFragmentBuilder = builder;
            return this;
        }
        ABuilder setMerchantRegistrationEmailActiveFragmentBuilder(
                MerchantRegistrationEmailActiveFragment.Builder builder) {
            mMerchantRegistrationEmailActiveFragmentBuilder = builder;
            return this;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher start into an existing task just closes this extra instance
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            // A start counts as a launcher start only when it has both the launcher category and
            // the MAIN action. Any other non-root start, such as one from another page of the app,
            // continues after a warning log.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(intentAction)) {
                Log.w("test", "Main Activity is not the root.  Finishing Main Activity instead of launching.");
                finish();
                return;
            } else {
                Log.w("test", "Main Activity is not the root. "+intent.hasCategory(Intent.CATEGORY_LAUNCHER)+"  "+intentAction);
            }
        }
        // The layout must be set before initView, because findViewById reads from it. initData
        // must run before afterViews, because showFragmentUi reads mPageTag and mRouter_PageName.
        setContentView(R.layout.merchantregistration_activity_main);
        // Locks this flow to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initData();
        initView();
        afterViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The page tag is null if the extra is absent, as on a routed launch, which names its page in
     * mRouter_PageName instead.
     */
    private void initData() {
        // Fills the @Autowired fields, here mRouter_PageName, from the extras of a routed launch.
        ARouter.getInstance().inject(this);
        this.mPageTag = getIntent().getStringExtra(ABuilder.EXTRA_PAGE_TAG);
    }

    private void initView() {

        // Both casts depend on these ids having the matching view types in
        // merchantregistration_activity_main.
        mToolbar = (Toolbar) findViewById(R.id.toolbar_merchantregistration_title_bar);
        mViewAnimator = (ViewAnimator) findViewById(R.id.ViewAnimator_merchantregistration_activity_main);
    }

    void afterViews() {

        // The manager is built before showFragmentUi so that fragments created by display() can
        // reach the title bar. The title starts out empty.
        mToolBarManager = new MerchantRegistrationTitleBarManager(this, mToolbar);
        mToolBarManager.init().setTitle("");
        // The toolbar navigation button takes the same path as the system back key, so the current
        // fragment gets its onBackPressed hook first.
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });

        showFragmentUi();
    }

    public void showFragmentUi() {
        // Switches the ViewAnimator to its child at index 1 before the fragment is displayed.
        mViewAnimator.setDisplayedChild(1);

        // These are separate ifs rather than else-ifs. If one tag string were shared by two pages,
        // the later check would win.
        if (MerchantRegistrationMultiListFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantRegistrationFragmentBuilder = getIntent().getParcelableExtra(
                    ABuilder.EXTRA_MerchantRegistrationListFragmentBuilder);
        }
        if (MerchantRegistrationDetailFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantRegistrationFragmentBuilder = getIntent().getParcelableExtra(
                    ABuilder.EXTRA_MerchantRegistrationDetailFragmentBuilder);
        }
        if (MerchantRegistrationCreatorFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantRegistrationFragmentBuilder = getIntent().getParcelableExtra(
                    ABuilder.EXTRA_MerchantRegistrationCreatorFragmentBuilder);
        }
        if (MerchantStaffRegistrationFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantRegistrationFragmentBuilder = getIntent().getParcelableExtra(
                    ABuilder.EXTRA_MerchantStaffRegistrationFragmentBuilder);
        }
        if (MerchantRegistrationInputEmailFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantRegistrationFragmentBuilder = getIntent().getParcelableExtra(
                    ABuilder.EXTRA_MerchantRegistrationInputEmailFragmentBuilder);
        }
        if (MerchantRegistrationInputCodeFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantRegistrationFragmentBuilder = getIntent().getParcelableExtra(
                    ABuilder.EXTRA_MerchantRegistrationInputCodeFragmentBuilder);
        }
        if (MerchantRegistrationSetPwdFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantRegistrationFragmentBuilder = getIntent().getParcelableExtra(
                    ABuilder.EXTRA_MerchantRegistrationSetPwdFragmentBuilder);
        }
        if (MerchantRegistrationUpdatePwdFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantRegistrationFragmentBuilder = getIntent().getParcelableExtra(
                    ABuilder.EXTRA_MerchantRegistrationUpdatePwdFragmentBuilder);
        }
        if (MerchantRegistrationEmailActiveFragment.PAGE_TAG.equals(mPageTag)) {
            mMerchantRegistrationFragmentBuilder = getIntent().getParcelableExtra(
                    ABuilder.EXTRA_MerchantRegistrationEmailActiveFragmentBuilder);
        }
        // The password change, as Settings opens it.
        if ("resetPassword".equals(mRouter_PageName)) {
            // This check runs after all the tag checks, so a routed "resetPassword" launch
            // replaces any builder chosen by tag. It builds the update-password page with an empty
            // merchant code.
            mMerchantRegistrationFragmentBuilder = new MerchantRegistrationUpdatePwdFragment.Builder(this, "");
        }

        // Each page tag is matched against exactly one builder above. If mPageTag is null or
        // matches none of them, this field is never assigned here. The launch intent must carry a
        // known tag together with that page's builder, or be the routed launch named above.
        mMerchantRegistrationFragmentBuilder
                .setContext(this)
                .clearFragmentStack()
                .display();
    }

    /**
     * The current fragment may consume the back press. Only when its hook returns false does the
     * activity close a page.
     */
    @Override
    public void onBackPressed() {

        if (callOnBackPressed()) {
            return;
        }
        closeCurrentPage();


    }

    public void closeCurrentPage() {
        // With one entry (the first page), 1 ≤ 1, so the activity finishes rather than leaving an
        // empty container. With three entries, 3 > 1, so the superclass back handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() <= BACK_STACK_ENTRY_COUNT) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first. The same result is then passed to the
        // registered current fragment.
        super.onActivityResult(requestCode, resultCode, data);
        callOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setCurrentFragment(MerchantRegistrationBaseView fragment) {
        // Each call replaces the previous reference, so only the latest fragment receives back
        // presses and results.
        mCurrentFragmentWeakRef = new WeakReference<>(fragment);
    }

    private void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        // If no fragment has registered yet, the result is not forwarded anywhere.
        if (mCurrentFragmentWeakRef == null) {
            return;
        }
        MerchantRegistrationBaseView currentFragment = mCurrentFragmentWeakRef.get();
        if (currentFragment == null) {
            return;
        }
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    private boolean callOnBackPressed() {
        if (mCurrentFragmentWeakRef == null) {
            return false;
        }
        MerchantRegistrationBaseView currentFragment = mCurrentFragmentWeakRef.get();
        // A fragment that has been collected counts as not handling the press, so the activity
        // goes on to closeCurrentPage.
        if (currentFragment != null && currentFragment.onBackPressed()) {
            return true;
        }
        return false;
    }

    @Override
    public void pageBack() {
        // Unlike onBackPressed, this skips the fragment's back hook and applies the back stack
        // rule directly. A fragment can therefore call it from inside its own back handling
        // without re-entering that handling.
        closeCurrentPage();
    }

    @Override
    public MerchantRegistrationTitleBarView getMerchantRegistrationToolBarView() {
        return mToolBarManager;
    }

    @Override
    public void exitMerchantRegistrationModule() {
        // Opens the main activity through its static start method. This activity is not finished
        // here.
        MainActivity.start(this);
    }

    @Override
    public void goBackPage(int count) {
        // Passes the count to the application-level goBackPage, which decides what is closed.
        AppApplication.goBackPage(count);
    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showMerchantRegistrationListPage(
        Context context, T orginFragment) {
        // Container views forward to the static starters. Fragments can then open pages through
        // the interface without naming this activity class.
        return startMerchantRegistrationListPage(context, orginFragment);
    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showMerchantRegistrationDetailPage(
        Context context, T orginFragment, String merchantCode) {
        // Passes the merchant code on unchanged, so the new activity receives it inside the detail
        // builder.
        return startMerchantRegistrationDetailPage(context, orginFragment, merchantCode);
    }


}
