/*
 * Hosts the system-setting pages. It sets up the toolbar, then shows SystemSettingFragment in the
 * container that every settings page builder targets. When back is pressed with one back-stack
 * entry, it finishes instead of popping that entry.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.welbelia.mainland.cic_merchant.BaseActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.utils.view.OnDebouncedClickListener;

import org.androidannotations.annotations.AfterViews;

import java.util.ArrayList;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_system_setting)
public class SystemSettingActivity extends BaseActivity {

    public static int BACKSTACKENTRYCOUNT = 1;
    public static int mContainerResID = R.id.container_flagment;
    @ViewById(R.id.toolbar) Toolbar mToolbar;

    @SuppressWarnings("FieldCanBeLocal")
    private ToolBarManager mToolBarManager;

    private static ArrayList<String> mStringArrayList = new ArrayList<>();

    /**
     * Launches the activity and copies the given list into the static list that AfterViews reads.
     * Called on the main thread, the activity is created after this call returns, so the list is
     * already filled by then. A second call replaces the list's contents, and a null list makes
     * addAll throw.
     */
    public static void start(Context context, ArrayList<String> stringArrayList) {
        context.startActivity(new Intent(context, SystemSettingActivity_.class));
        mStringArrayList.clear();
        mStringArrayList.addAll(stringArrayList);
    }
    @AfterViews
    void AfterViews(){
        // The toolbar manager must exist before the fragment is shown, because
        // SystemSettingBaseFragment fetches it through getToolBarManager when its view is created.
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();
        mToolbar.setNavigationIcon(R.drawable.pub_ic_back);
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });

        new SystemSettingFragment.Builder(this, mStringArrayList).display();
    }

    @Override
    public void onBackPressed() {
        if(this.getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT){
            finish();
        }else {
            super.onBackPressed();
        }
    }

    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }
}
