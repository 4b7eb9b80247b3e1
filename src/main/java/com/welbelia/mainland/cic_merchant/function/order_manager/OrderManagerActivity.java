/*
 * Hosts the order screens in one container. The launching intent supplies the extras mGo_to,
 * mShopId and mMerchantOrderBean. Once views are bound, the toolbar is set up and gotoFragment
 * displays the fragment whose PAGE_TAG equals mGo_to. The static start method and the Builder fill
 * those extras, and startOrderDetailInActivity is the only launcher that also passes the order
 * bean. Fragments shown here reach the toolbar through getToolBarManager, and the back key
 * finishes the activity once the fragment back stack is down to BACKSTACKENTRYCOUNT entries.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.welbelia.mainland.cic_merchant.BaseActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.MerchantOrderBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.order_detail.OrderDetailFragmentV2;
import com.welbelia.utils.view.OnDebouncedClickListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_manager)
public class OrderManagerActivity extends BaseActivity {
	
	/**
	 * Created in AfterViews; until then getToolBarManager returns null.
	 */
	private ToolBarManager mToolBarManager;
	
	@ViewById(R.id.toolbar)
	Toolbar mToolbar;
	
	@Extra
	long mShopId;
	
	@Extra
    String mGo_to;
	
	@Extra
    MerchantOrderBean mMerchantOrderBean;
    
    /**
     * Back stack size at which onBackPressed finishes the activity instead of popping a fragment.
     */
    public static int BACKSTACKENTRYCOUNT = 1;
    
    /**
     * Returned by OrderManagerFragmentBuilder.getContainerResID, so every fragment built through
     * that builder is placed in this view.
     */
    public static int mContainerResID = R.id.container_flagment;
	
	public static void start(final Context context, long shopId) {
        // Opens the order list directly; it puts the same extras into the intent as Builder with
        // OrderManagerFragment.PAGE_TAG followed by starActivity.
        new OrderManagerActivity_.IntentBuilder_(context).mGo_to(OrderManagerFragment.PAGE_TAG).mShopId(shopId).start();
    }
	
	@AfterViews
	void AfterViews() {
		mToolBarManager = new ToolBarManager(this, mToolbar);
		mToolBarManager.init();
		// The navigation arrow goes through onBackPressed, so it follows the same finish-or-pop
		// rule as the back key.
		mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener(){
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });
		// Called last so mToolBarManager is already set when the displayed fragment reads it in
		// onViewCreated.
		gotoFragment();
    }
	
	private void gotoFragment() {
		// The constant is on the left, so a null mGo_to extra matches nothing instead of throwing.
		if (OrderManagerFragment.PAGE_TAG.equals(mGo_to)) {
        	new OrderManagerFragment.Builder(OrderManagerActivity.this, mShopId).display();
        }
        // 订单详情
        if (OrderDetailFragmentV2.PAGE_TAG.equals(mGo_to)) {
        	new OrderDetailFragmentV2.Builder(this, mMerchantOrderBean,mShopId).display();
        }
	}
	
	@Override
    public void onBackPressed() {
        //判断是否直接退出该activity
        if (getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT) {
            finish();
            return;
        }
        //否则正常后退一个fragment
        super.onBackPressed();
    }
    
    /**
     * Carries the launch extras: the constructor used decides whether an order bean is available,
     * and the start method chosen decides which extras and flags go into the intent.
     */
    public static class Builder {
        
        private Context context;
        
        private String mGo_to;
        
        private long mShopId;
        
        private MerchantOrderBean mMerchantOrderBean;
        
        public Builder(Context context,String goTo,long shopId) {
            this.context = context;
            this.mGo_to = goTo;
            this.mShopId = shopId;
        }
        
        public Builder(Context context,String goTo,MerchantOrderBean merchantOrderBean, long shopId) {
            this.context = context;
            this.mGo_to = goTo;
            this.mMerchantOrderBean = merchantOrderBean;
            this.mShopId = shopId;
        }
        
        public void starActivity() {
        	new OrderManagerActivity_.IntentBuilder_(context).mGo_to(mGo_to).mShopId(mShopId).start();
        }
        
        /**
         * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity, and
         * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task forward, closing the
         * activities above it.
         */
        public void starSingleTaskActivity() {
        	new OrderManagerActivity_.IntentBuilder_(context).mGo_to(mGo_to).flags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP).mShopId(mShopId).start();
        }
        
        /**
         * Also passes the bean; pair this with OrderDetailFragmentV2.PAGE_TAG and the
         * four-argument constructor, because the three-argument constructor leaves the bean null.
         */
        public void startOrderDetailInActivity() {
        	new OrderManagerActivity_.IntentBuilder_(context).mGo_to(mGo_to).mMerchantOrderBean(mMerchantOrderBean).mShopId(mShopId).start();
        }
    }
	
	public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }
	
}
