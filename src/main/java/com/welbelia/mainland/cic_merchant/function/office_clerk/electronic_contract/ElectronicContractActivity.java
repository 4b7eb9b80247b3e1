/*
 * Hosts the electronic contract screens. After the views are injected, it builds the
 * ToolBarManager, sends the toolbar navigation tap through a debounced listener to onBackPressed,
 * and shows ElectronicContractFragment in its container. A back press finishes the activity when
 * the back stack holds exactly BACKSTACKENTRYCOUNT entries. Otherwise the default handling runs.
 * The toolbar arrow and the system back key therefore follow the same rule.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.welbelia.mainland.cic_merchant.BaseActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.utils.view.OnDebouncedClickListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_electronic_contract)
public class ElectronicContractActivity extends BaseActivity {

    /**
     * Container that ElectronicContractFragmentBuilder returns, so this screen's fragments are
     * placed in this view.
     */
    public static int mContainerResID = R.id.container_flagment;
    /**
     * 缓存的栈size，与onBackPress搭配使用，
     * 等于该值时直接finish该activity，否则fragment直接pop出
     */
    public static int BACKSTACKENTRYCOUNT = 1;
    private ToolBarManager mToolBarManager;
    @ViewById
    Toolbar mToolbar;

    public static void start(Context context) {
        // Starts the AndroidAnnotations generated subclass so the layout and views get injected.
        Intent intent = new Intent(context, ElectronicContractActivity_.class);
        context.startActivity(intent);
    }

    @AfterViews
    void AfterViews() {
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();
        // Debounced, so rapid taps on the arrow do not call onBackPressed several times in a row.
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });
        new ElectronicContractFragment.Builder(this)
                .display();
    }

    @Override
    public void onBackPressed() {
        boolean isLastEntry = getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT;
        // With one entry left (BACKSTACKENTRYCOUNT is 1), the activity finishes instead of popping
        // that entry.
        if (isLastEntry) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }


}
