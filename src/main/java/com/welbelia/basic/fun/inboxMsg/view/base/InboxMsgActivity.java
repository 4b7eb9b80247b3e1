/*
 * Builds the notification centre screen in code: a toolbar over a weighted container whose id
 * comes from mContainerResID, into which the inbox message list fragment is shown on first
 * creation. The toolbar is driven by an inner title bar manager that fragments reach through
 * getInboxMsgToolBarView to set the title and toggle the edit icon and finish text. Fragments
 * register themselves with setCurrentFragment, and back presses go first to that fragment, then to
 * pageBack, which pops the fragment back stack or finishes the activity.
 */
package com.welbelia.basic.fun.inboxMsg.view.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.basic.fun.inboxMsg.view.page.InboxMsgMultiListFragment;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.inboxMsg.view.base.InboxMsgBaseFragment;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgContainerView;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgTitleBarView;

import java.lang.ref.WeakReference;

/**
 * The notification centre: hosts the inbox message list under a title bar with edit / finish
 * buttons for the multi-select mode.
 */
public class InboxMsgActivity extends AppBaseActivity implements InboxMsgContainerView {

    private InboxMsgTitleBarManager mToolBarManager;
    /**
     * Weak so that a removed fragment can be collected; get() may then return null, and back
     * handling skips it.
     */
    private WeakReference<Fragment> mCurrentFragmentWeakRef;

    public static void start(Context context) {
        Intent intent = new Intent(context, InboxMsgActivity.class);
        // Starting an activity from a non-activity context, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK, as Android requires.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        container.setId(mContainerResID);
        // Height 0 with weight 1 lets the container take all the height left below the toolbar.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        mToolBarManager = new InboxMsgTitleBarManager(toolbar);
        // Sets the toolbar colour and resets the back icon and the hidden edit and finish buttons
        // before any fragment changes them.
        mToolBarManager.init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only on first creation: after a recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            new InboxMsgMultiListFragment.Builder(this).display();
        }
    }

    @Override
    public InboxMsgTitleBarView getInboxMsgToolBarView() {
        return mToolBarManager;
    }

    @Override
    public void setCurrentFragment(Fragment currentFragment) {
        mCurrentFragmentWeakRef = new WeakReference<>(currentFragment);
    }

    @Override
    public void onBackPressed() {
        Fragment current = mCurrentFragmentWeakRef == null ? null : mCurrentFragmentWeakRef.get();
        // The current fragment gets the first chance to consume back; only when it returns false
        // does the page go back.
        if (current instanceof InboxMsgBaseFragment && ((InboxMsgBaseFragment) current).onBackPressed()) {
            return;
        }
        pageBack();
    }

    @Override
    public void pageBack() {
        // With one entry or none there is nothing to pop to, so the activity closes; with two
        // entries the top fragment is popped and the first one shows again.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * The title bar: title in the middle, edit (pencil) and finish buttons at the end.
     */
    private class InboxMsgTitleBarManager implements InboxMsgTitleBarView {
        private final Toolbar mToolbar;
        private final TextView mTitleTv;
        private final ImageView mEditionIv;
        private final TextView mFinishTv;

        InboxMsgTitleBarManager(Toolbar toolbar) {
            mToolbar = toolbar;
            Context context = toolbar.getContext();
            // 12dp of horizontal padding in pixels, e.g. 24px at density 2, widening the tap area
            // of the edit icon and the finish text.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            mTitleTv = new TextView(context);
            mTitleTv.setTextColor(Color.WHITE);
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Toolbar.LayoutParams gravity puts the title in the centre and the two buttons at the
            // end, with the navigation icon at the start.
            mToolbar.addView(mTitleTv, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mFinishTv = new TextView(context);
            mFinishTv.setText(com.welbelia.pay.R.string.util_text_confirm);
            mFinishTv.setTextColor(Color.WHITE);
            mFinishTv.setPadding(padding, 0, padding, 0);
            mToolbar.addView(mFinishTv, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
            mEditionIv = new ImageView(context);
            mEditionIv.setImageResource(android.R.drawable.ic_menu_edit);
            mEditionIv.setPadding(padding, 0, padding, 0);
            mToolbar.addView(mEditionIv, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }

        @Override
        public InboxMsgTitleBarView init() {
            // Uses the outer activity's resources; renew then puts the bar into its default state.
            mToolbar.setBackgroundColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
            renew();
            return this;
        }

        @Override
        public void renew() {
            // Restores the default state: the back arrow as navigation icon, and the edit icon and
            // finish text hidden.
            mToolbar.setNavigationIcon(com.welbelia.basic.R.drawable.pub_ic_back);
            showEdition(false);
            showFinish(false);
        }

        @Override
        public Toolbar getToolbar() {
            return mToolbar;
        }

        @Override
        public TextView getTitleView() {
            return mTitleTv;
        }

        @Override
        public void showToolBarView() {
            mToolbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void dismissToolBarView() {
            mToolbar.setVisibility(View.GONE);
        }

        @Override
        public InboxMsgTitleBarView setTitle(int resId) {
            // Resolves the string through the activity and reuses the String overload, so a
            // resource title follows the same visibility rule.
            return setTitle(getString(resId));
        }

        @Override
        public InboxMsgTitleBarView setTitle(String title) {
            // A null title hides the view entirely rather than leaving an empty gap; an empty
            // string keeps it visible.
            mTitleTv.setVisibility(title == null ? View.GONE : View.VISIBLE);
            mTitleTv.setText(title);
            return this;
        }

        @Override
        public InboxMsgTitleBarView clickTitle(View.OnClickListener listener) {
            mTitleTv.setOnClickListener(listener);
            return this;
        }

        @Override
        public InboxMsgTitleBarView showEdition(boolean isShow) {
            mEditionIv.setVisibility(isShow ? View.VISIBLE : View.GONE);
            return this;
        }

        @Override
        public InboxMsgTitleBarView showFinish(boolean isShow) {
            mFinishTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
            return this;
        }

        @Override
        public InboxMsgTitleBarView clickEdition(View.OnClickListener onClickListener) {
            mEditionIv.setOnClickListener(onClickListener);
            return this;
        }

        @Override
        public InboxMsgTitleBarView clickFinish(View.OnClickListener onClickListener) {
            mFinishTv.setOnClickListener(onClickListener);
            return this;
        }
    }
}
