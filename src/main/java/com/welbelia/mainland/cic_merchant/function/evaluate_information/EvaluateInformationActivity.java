/*
 * Hosts the evaluation-information screen. start launches the generated
 * EvaluateInformationActivity_ and records the merchant in a static field. AfterViews reads that
 * field, sets up the toolbar and displays EvaluateInformationFragment in the container. Fragments
 * reach the toolbar through getToolBarManager. A back press closes the activity once the back
 * stack is down to BACKSTACKENTRYCOUNT entries.
 */
package com.welbelia.mainland.cic_merchant.function.evaluate_information;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.welbelia.mainland.cic_merchant.BaseActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.utils.view.OnDebouncedClickListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_evaluate_information)
public class EvaluateInformationActivity extends BaseActivity {

    @ViewById(R.id.toolbar) Toolbar mToolbar;
    private ToolBarManager mToolBarManager;

    /**
     * Static so that EvaluateInformationFragmentBuilder can read the container id without an
     * activity instance.
     */
    public static int mContainerResID = R.id.container_flagment;
    public static int BACKSTACKENTRYCOUNT = 1;
    private static MerchantBean mMerchantBean;

    public static void start(Context context, MerchantBean merchantBean){
        Intent intent = new Intent(context, EvaluateInformationActivity_.class);
        context.startActivity(intent);

        // startActivity does not build the activity synchronously, so this assignment is in place
        // before AfterViews runs. The field holds only the most recently passed merchant.
        mMerchantBean = merchantBean;
    }

    @AfterViews
    void AfterViews(){
        // A null merchant, for example when the activity is created without going through start,
        // closes the screen before any UI is built.
        if (mMerchantBean == null) {
            finish();
            return;
        }
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();

        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });

        //默认显示首页
        new EvaluateInformationFragment.Builder(this,mMerchantBean).display();
    }

    @Override
    public void onBackPressed() {
        // With the count at 1, a single back-stack entry makes back finish the activity, while two
        // entries make back pop the top one.
        if (super.getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT)
            finish();
        else
            super.onBackPressed();
    }

    public ToolBarManager getToolBarManager(){ return mToolBarManager; }
}
