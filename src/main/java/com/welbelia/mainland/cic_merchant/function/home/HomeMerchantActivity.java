/*
 * Hosts the merchant home screens in one fragment container. The launching intent carries mGo_to,
 * a page tag, and gotoFragment displays HomeMerchantFragment, InputScanFragment or
 * OfflineOrderFragment with the extras that page reads. The toolbar manager is created before any
 * fragment is shown and is shared through getToolBarManager, which HomeMerchantBaseFragment relies
 * on. The nested Builder has one constructor and one start method for each destination. Back
 * presses finish the activity once the back stack has BACKSTACKENTRYCOUNT entries and otherwise
 * fall through to the default pop.
 */
package com.welbelia.mainland.cic_merchant.function.home;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.welbelia.mainland.cic_merchant.BaseActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.mainland.cic_merchant.function.home.bean.InputScanBean;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.mainland.cic_merchant.function.home.bean.ScanOrderBean;
import com.welbelia.mainland.cic_merchant.function.home.bean.ScanProductBean;
import com.welbelia.mainland.cic_merchant.function.home.input_scan.InputScanFragment;
import com.welbelia.mainland.cic_merchant.function.home.offline_order.OfflineOrderFragment;
import com.welbelia.utils.view.OnDebouncedClickListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Map;

@EActivity(R.layout.activity_home_merchant)
public class HomeMerchantActivity extends BaseActivity {

    /**
     * Public, static and non-final, so any code can change the threshold. With the value 1, a back
     * stack of one entry finishes the activity and a stack of two pops one entry.
     */
    public static int BACKSTACKENTRYCOUNT = 1;
    /**
     * The container that HomeMerchantFragmentBuilder returns, so every home fragment is displayed
     * in this view.
     */
    public static int mContainerResID = R.id.container_flagment;

    /**
     * Which extras are present depends on the Builder start method used. Those it does not send
     * stay null, or 0 for mShopId.
     */
    @Extra
    MerchantBean mMerchantBean;

    @Extra
    String mGo_to;

    @Extra
    InputScanBean mInputScanBean;

    @Extra
    String mProductNum;

    @Extra
    long mShopId;


    @Extra
    ArrayList<ScanProductBean> mScanProductBeans;

    @ViewById
    Toolbar mToolbar;

    private ToolBarManager mToolBarManager;

    @AfterViews
    void AfterViews() {
        // Built before gotoFragment so that the displayed fragment finds a ready manager when it
        // attaches.
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();

        // The navigation icon goes through onBackPressed, so it follows the same finish-or-pop
        // rule as the system back key.
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });
        gotoFragment();
    }

    private void gotoFragment() {
        // The three checks are independent, and each calls equals on a constant tag, so a null or
        // unknown mGo_to matches none and no fragment is displayed.
        if (HomeMerchantFragment.PAGE_TAG.equals(mGo_to)) {
            new HomeMerchantFragment.Builder(this, mMerchantBean).display();
        }
        if (InputScanFragment.PAGE_TAG.equals(mGo_to)) {
            new InputScanFragment.Builder(this, mShopId, mInputScanBean, mProductNum).display();
        }
        if (OfflineOrderFragment.PAGE_TAG.equals(mGo_to)) {
            new OfflineOrderFragment.Builder(this, mShopId, mScanProductBeans).display();
        }
    }

    @Override
    public void onBackPressed() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount == BACKSTACKENTRYCOUNT) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }

    public static class Builder {

        /**
         * Fields that the chosen constructor does not set stay null, or 0 for mShopId.
         */
        private Context context;
        private String mGo_to;
        private MerchantBean mMerchantBean;
        private InputScanBean mInputScanBean;
        private Map<String, ScanOrderBean> mMap;
        private String mProductNum;
        private ArrayList<ScanProductBean> mScanProductBeans;
        private long mShopId;

        public Builder(Context context,
                       String mGo_to,
                       MerchantBean mMerchantBean) {
            this.context = context;
            this.mGo_to = mGo_to;
            this.mMerchantBean = mMerchantBean;
        }

        public Builder(Context context,
                       String mGo_to,
                       long mShopId,
                       InputScanBean mInputScanBean,
                       String mProductNum) {
            this.context = context;
            this.mGo_to = mGo_to;
            this.mShopId = mShopId;
            this.mInputScanBean = mInputScanBean;
            this.mProductNum = mProductNum;
        }

        public Builder(Context context,
                       String mGo_to,
                       long mShopId,
                       ArrayList<ScanProductBean> mProducts) {
            this.context = context;
            this.mGo_to = mGo_to;
            this.mShopId = mShopId;
            this.mScanProductBeans = mProducts;
        }

        /**
         * Pairs with the three-argument constructor and sends only the page tag and the merchant
         * bean.
         */
        public void starActivity() {
            new HomeMerchantActivity_.IntentBuilder_(context)
                    .mGo_to(mGo_to)
                    .mMerchantBean(mMerchantBean)
                    .start();
        }

        /**
         * Pairs with the InputScanBean constructor and forwards the shop id, scan bean and product
         * number along with the page tag.
         */
        public void startInputScanActivity() {
            new HomeMerchantActivity_.IntentBuilder_(context)
                    .mGo_to(mGo_to)
                    .mShopId(mShopId)
                    .mInputScanBean(mInputScanBean)
                    .mProductNum(mProductNum)
                    .start();
        }

        /**
         * Pairs with the product-list constructor and forwards the shop id and the scanned
         * products along with the page tag.
         */
        public void startOfflineOrderActivity() {
            new HomeMerchantActivity_.IntentBuilder_(context)
                    .mGo_to(mGo_to)
                    .mShopId(mShopId)
                    .mScanProductBeans(mScanProductBeans)
                    .start();
        }
    }
}
