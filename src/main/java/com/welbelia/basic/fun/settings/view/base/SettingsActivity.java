/*
 * Settings screen reachable through an ARouter route or the static start helper. onCreate loads a
 * shared base layout, binds the toolbar and title through the generated binder, wires back
 * navigation, hides the scan title bar, and places a SettingsFragment in the layout's container.
 * setContentView must come before ButterKnife.bind, and bind before any use of the two views.
 */
package com.welbelia.basic.fun.settings.view.base;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.basic.fun.settings.view.page.SettingsFragment;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.utils.view.OnDebouncedClickListener;

@Route(path = "/hongkongCommon/appSettingsPage")
public class SettingsActivity extends AppBaseActivity {
    /**
     * Package-private so the generated binder in this package can assign them.
     */
    Toolbar mToolbar;

    TextView mTextView;

    /**
     * Adds NEW_TASK when started from a non-Activity context such as a service or application.
     */
    public static void start(final Context context) {
        final Intent starter = new Intent(context, SettingsActivity.class);

        // Call startActivity() outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(starter);
    }

    public String mRouter_PageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ARouter.getInstance().inject(this);

        setContentView(com.welbelia.MerchantModule.R.layout.pub_activity_base);
        ButterKnife.bind(this);


        // The back arrow calls onBackPressed, so it behaves like the system back key.
        mToolbar.setNavigationIcon(com.welbelia.basic.R.drawable.pub_ic_back);
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });

        // The base layout includes a scan title bar that this screen does not use.
        findViewById(com.welbelia.mainland.cic_merchant.R.id.scan_include_titlebar).setVisibility(View.GONE);
        mTextView.setText(com.welbelia.mainland.cic_merchant.R.string.setting_system_setting);

        final SettingsFragment fragment = new SettingsFragment();

        // Uses the framework FragmentManager, so SettingsFragment must be a framework fragment;
        // replace drops anything already in the container, including one restored after
        // recreation.
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(com.welbelia.MerchantModule.R.id.container_fragment, fragment)
                .commit();
    }

}
