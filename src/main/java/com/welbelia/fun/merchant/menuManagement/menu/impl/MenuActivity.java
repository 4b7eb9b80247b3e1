/*
 * Hosts the menu list, detail and creator pages in one Activity. The static starters use ABuilder
 * to build an Intent that carries a page tag plus the parcelable fragment builder for that page.
 * They either launch it directly or launch it through RxActivityResult, which returns an
 * Observable of the result. In onCreate the tag is read, the toolbar is set up, and showFragmentUi
 * picks the matching builder and displays its page. The page on screen registers through
 * setCurrentFragment, and back presses and activity results are passed to it first.
 */
package com.welbelia.fun.merchant.menuManagement.menu.impl;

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
import com.welbelia.fun.merchant.menuManagement.menu.view.base.MenuBaseFragmentBuilder;
import com.welbelia.fun.merchant.menuManagement.menu.view.base.MenuTitleBarManager;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuBaseView;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuContainerView;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuTitleBarView;
import com.welbelia.fun.merchant.menuManagement.menu.view.page.MenuCreatorFragment;
import com.welbelia.fun.merchant.menuManagement.menu.view.page.MenuDetailFragment;
import com.welbelia.fun.merchant.menuManagement.menu.view.page.MenuMultiListFragment;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.lang.ref.WeakReference;

import rx.Observable;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class MenuActivity extends AppBaseActivity implements MenuContainerView {
    /**
     * The back-stack size at or below which going back finishes the Activity instead of popping a
     * fragment. With 1, a stack of 1 entry finishes and a stack of 2 pops to the earlier page. It
     * is public and not final, so other code can change it.
     */
    public static int BACK_STACK_ENTRY_COUNT = 1;
    public ViewAnimator mViewAnimator;
    public Toolbar mToolbar;

    private MenuTitleBarManager mToolBarManager;
    private MenuBaseFragmentBuilder mMenuFragmentBuilder;
    private String mPageTag;

    /**
     * Held weakly so a fragment that has gone away is not kept alive by the Activity. It stays
     * null until a fragment calls setCurrentFragment.
     */
    private WeakReference<MenuBaseView> mCurrentFragmentWeakRef;


    /**
     * Fire-and-forget launch with no result. ABuilder adds FLAG_ACTIVITY_NEW_TASK when the context
     * is not an Activity.
     */
    static public void startMenuListPage(Context context, ServerShopBean serverShopBean) {
        new ABuilder(context, MenuMultiListFragment.PAGE_TAG)
                .setMenuListFragmentBuilder(new MenuMultiListFragment.Builder(context, serverShopBean))
                .displayActivity();
    }

    /**
     * Opens the list with a null shop bean. The caller subscribes to the Observable to get the
     * result, which RxActivityResult delivers against the given fragment.
     */
    static public <T extends Fragment> Observable<Result<T>> startMenuListPage(Context context, T fragment) {
        Intent intent = new MenuActivity.ABuilder(context, MenuMultiListFragment.PAGE_TAG)
                .setMenuListFragmentBuilder(new MenuMultiListFragment.Builder(context, null))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }


    /**
     * Detail page for one menu id, without a shop bean and without a result.
     */
    static public void startMenuDetailPage(Context context, String menuId) {
        new ABuilder(context, MenuDetailFragment.PAGE_TAG)
                .setMenuDetailFragmentBuilder(new MenuDetailFragment.Builder(context, menuId, null))
                .displayActivity();
    }

    /**
     * Result-returning launch of the creator page for the given shop.
     */
    static public <T extends Fragment> Observable<Result<T>> startMenuCreatorPage(Context context, T fragment, ServerShopBean serverShopBean) {
        Intent intent = new ABuilder(context, MenuCreatorFragment.PAGE_TAG)
                .setMenuCreatorFragmentBuilder(new MenuCreatorFragment.Builder(context, serverShopBean))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    static public <T extends Fragment> Observable<Result<T>> startMenuDetailPage(Context context, T fragment, String menuId, ServerShopBean serverShopBean) {
        Intent intent = new ABuilder(context, MenuDetailFragment.PAGE_TAG)
                .setMenuDetailFragmentBuilder(new MenuDetailFragment.Builder(context, menuId, serverShopBean))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Finish instead of launching again when started from the launcher while not the task root.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            // Only an exact launcher start (MAIN action plus LAUNCHER category) finishes here. Any
            // other start of a non-root instance is logged and goes on to build its page.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                Log.w("test", "Main Activity is not the root.  Finishing Main Activity instead of launching.");
                finish();
                return;
            } else {
                Log.w("test", "Main Activity is not the root. " + intent.hasCategory(Intent.CATEGORY_LAUNCHER) + "  " + intent.getAction());
            }

        }


        setContentView(R.layout.menu_activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // initData must run before showFragmentUi, because that method reads mPageTag. initView
        // must run before afterViews, which uses mToolbar and mViewAnimator.
        initData();
        initView();

        afterViews();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {

        mPageTag = getIntent().getStringExtra(ABuilder.EXTRA_PAGE_TAG);

    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_menu_title_bar);
        mViewAnimator = (ViewAnimator) findViewById(R.id.ViewAnimator_menu_activity_main);

    }

    void afterViews() {
        // Set Toolbar
        mToolBarManager = new MenuTitleBarManager(this, mToolbar);
        mToolBarManager.init().setTitle("");

        // Debounced so rapid taps do not trigger several back steps. It goes through onBackPressed
        // so the current fragment gets the first chance to handle the press.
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
        mViewAnimator.setDisplayedChild(1);

        // At most one tag matches. If the tag is missing or unknown, mMenuFragmentBuilder stays
        // null and the chained call below throws a NullPointerException.
        if (MenuMultiListFragment.PAGE_TAG.equals(mPageTag)) {
            mMenuFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MenuListFragmentBuilder);
        }

        if (MenuDetailFragment.PAGE_TAG.equals(mPageTag)) {
            mMenuFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MenuDetailFragmentBuilder);
        }

        if (MenuCreatorFragment.PAGE_TAG.equals(mPageTag)) {
            mMenuFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MenuCreatorFragmentBuilder);
        }

        // The unparcelled builder gets this Activity as its context and clears the fragment stack
        // before it displays its page.
        mMenuFragmentBuilder.setContext(this)
                .clearFragmentStack()
                .display();


    }

    @Override
    public void onBackPressed() {
        // If the fragment reports the press as handled, nothing else happens. Otherwise the page
        // closes.
        if (callOnBackPressed()) {
            return;
        }

        closeCurrentPage();
    }

    public void closeCurrentPage() {
        // Example: with 3 entries the superclass pops one fragment; with 1 entry the Activity
        // finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() <= BACK_STACK_ENTRY_COUNT) {
            finish();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the registered fragment sees the results of activities it started
        // through this Activity.
        callOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setCurrentFragment(MenuBaseView fragment) {
        // Each call replaces the earlier reference, so only the last registered fragment receives
        // forwarded events.
        mCurrentFragmentWeakRef = new WeakReference<>(fragment);
    }

    private void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentFragmentWeakRef == null) {
            return;
        }

        MenuBaseView fragment = mCurrentFragmentWeakRef.get();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns false when no fragment registered, when the reference has been cleared, or when the
     * fragment declined the press.
     */
    private boolean callOnBackPressed() {
        if (mCurrentFragmentWeakRef != null) {
            MenuBaseView fragment = mCurrentFragmentWeakRef.get();
            if (fragment != null) {
                boolean isHandled = fragment.onBackPressed();
                if (isHandled) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void pageBack() {
        closeCurrentPage();
    }

    @Override
    public MenuTitleBarView getMenuToolBarView() {
        return mToolBarManager;
    }

    @Override
    public void exitMenuModule() {
        // Starts MainActivity with this Activity as the context. This Activity itself is not
        // finished here.
        MainActivity.start(this);
    }

    @Override
    public void goBackPage(int count) {
        AppApplication.goBackPage(count);
    }

    /**
     * Lets a fragment open another menu page through the container interface without naming
     * MenuActivity. Both methods pass straight to the static starters.
     */
    @Override
    public <T extends Fragment> Observable<Result<T>> showMenuListPage(Context context, T fragment) {
        return startMenuListPage(context, fragment);
    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showMenuDetailPage(Context context, T fragment, String menuId, ServerShopBean serverShopBean) {
        return startMenuDetailPage(context, fragment, menuId, serverShopBean);
    }

    /**
     * Collects the page tag, the context and the per-page fragment builders, then turns them into
     * the Intent this Activity reads in initData and showFragmentUi.
     */
    public static class ABuilder {

        /**
         * These keys must match between getIntent, which writes them, and initData and
         * showFragmentUi, which read them.
         */
        static final String EXTRA_PAGE_TAG = "EXTRA_PAGE_TAG";
        static final String EXTRA_MenuListFragmentBuilder = "EXTRA_MenuListFragmentBuilder";
        static final String EXTRA_MenuDetailFragmentBuilder = "EXTRA_MenuDetailFragmentBuilder";
        static final String EXTRA_MenuCreatorFragmentBuilder = "EXTRA_MenuCreatorFragmentBuilder";

        String mPageTag;
        private Context mContext;
        private MenuMultiListFragment.Builder mMenuListFragmentBuilder;
        private MenuDetailFragment.Builder mMenuDetailFragmentBuilder;
        private MenuCreatorFragment.Builder mMenuCreatorFragmentBuilder;
        private boolean mFlagActivityNewTask;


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
            mContext.startActivity(intent);
        }

        /**
         * Private, but the outer class's static starters call it, which Java allows within the
         * enclosing class.
         */
        private Intent getIntent() {
            Intent intent = new Intent(mContext, MenuActivity.class);
            // An Activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The
            // flag is also added whenever setFlagActivityNewTask was called.
            if (mFlagActivityNewTask || (!(mContext instanceof Activity))) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }


            intent.putExtra(EXTRA_PAGE_TAG, mPageTag);
            // All three builder extras are written, even those left null. Only the one that
            // matches the page tag is read on the other side.
            intent.putExtra(EXTRA_MenuListFragmentBuilder, mMenuListFragmentBuilder);
            intent.putExtra(EXTRA_MenuDetailFragmentBuilder, mMenuDetailFragmentBuilder);
            intent.putExtra(EXTRA_MenuCreatorFragmentBuilder, mMenuCreatorFragmentBuilder);

            return intent;
        }

        ABuilder setMenuListFragmentBuilder(MenuMultiListFragment.Builder menuListFragmentBuilder) {
            mMenuListFragmentBuilder = menuListFragmentBuilder;
            return this;
        }

        ABuilder setMenuDetailFragmentBuilder(MenuDetailFragment.Builder menuDetailFragmentBuilder) {
            mMenuDetailFragmentBuilder = menuDetailFragmentBuilder;
            return this;
        }

        public ABuilder setMenuCreatorFragmentBuilder(MenuCreatorFragment.Builder menuCreatorFragmentBuilder) {
            mMenuCreatorFragmentBuilder = menuCreatorFragmentBuilder;
            return this;
        }
    }
}
