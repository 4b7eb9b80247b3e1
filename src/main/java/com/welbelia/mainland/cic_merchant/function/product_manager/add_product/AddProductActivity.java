/*
 * Hosts the add/edit product screens. start keeps the caller's IdBean in a static field.
 * AfterViews then creates the shared ToolBarManager and shows AddProductFragment for that bean.
 * Fragments reach the toolbar through getToolBarManager, and both the toolbar's back button and
 * the system back key pass through onBackPressed.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.add_product;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.welbelia.mainland.cic_merchant.BaseActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.IdBean;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.utils.view.OnDebouncedClickListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_product)
public class AddProductActivity extends BaseActivity
{
    public static int mContainerResID = R.id.container_flagment;
    public static int BACKSTACKENTRYCOUNT = 1;
    @ViewById(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Static, so it holds whatever the latest start call passed; AfterViews reads it when it
     * builds the first fragment.
     */
    private static IdBean mIdBean;
    private ToolBarManager mToolBarManager;


    public static void start(Context context, IdBean bean)
    {
        context.startActivity(new Intent(context,AddProductActivity_.class));
        mIdBean = bean;
    }

    @AfterViews
    void AfterViews()
    {
    	mToolBarManager = new ToolBarManager(this,mToolbar);
    	mToolBarManager.init();
    	
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View v)
            {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });
        // Runs after mToolBarManager is assigned, so the fragment's onViewCreated can fetch the
        // manager from this activity.
        new AddProductFragment.Builder(AddProductActivity.this, mIdBean).display();
    }
    
    @Override
    public void onBackPressed()
    {
        // When one back-stack entry is left, the activity finishes instead of popping it. For
        // example, a count of 2 pops one fragment, and a count of 1 closes the screen.
        if(getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT)
        {
            finish();
        }else {
			super.onBackPressed();
		}
    }
    
    public ToolBarManager getToolBarManager()
    {
    	return mToolBarManager;
    }
}
