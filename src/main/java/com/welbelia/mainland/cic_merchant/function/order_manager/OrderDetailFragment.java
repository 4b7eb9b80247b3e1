/*
 * Fragment that shows one order's status, buyer name, phone, delivery address and remark, all read
 * from the order passed in as a fragment argument. After argument injection dataAction runs, and
 * after the views are bound uiAction sets the toolbar title and fills the text views, or takes the
 * empty path when no order was passed. When its refresh flag is set, back navigation pops the
 * screen itself and later broadcasts a reload to the order list of the matching type. The nested
 * Builder creates instances through the annotation-generated OrderDetailFragment_ builder and
 * supplies the page tag.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.compoundview.OrderItemCcv;
import com.welbelia.mainland.e_commerce.publibs.bean.OrderBean;

import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 订单详情
 */
@Deprecated
@EFragment(R.layout.fragment_order_detail)
public class OrderDetailFragment extends OrderManagerBaseFragment {

    /**
     * Injected from the fragment arguments; when it is null, updateUI takes the empty path instead
     * of reading it.
     */
    @FragmentArg
    OrderBean mOrderBean;
    /**
     * Order list type whose list is told to reload when back navigation takes the refresh path.
     */
    @FragmentArg
    int mOrderListType;
    public static final String PAGE_TAG = OrderDetailFragment.class.getSimpleName();

    @ViewById
    TextView mOrderStatusTv;
    @ViewById
    TextView mBuyerUserNameTv;
    @ViewById
    TextView mBuyerTelTv;
    @ViewById
    TextView mReceivingAddrTv;
    @ViewById
    TextView mMessageRemarkTv;
    @ViewById
    OrderItemCcv mOrderItemCcv;


    /**
     * When true, onBackPressed pops the back stack and schedules a list refresh itself; it starts
     * false, so back goes to the base class.
     */
    private boolean mIfCallback4Refresh;

    @AfterInject void dataAction() {
        initArgs();
        reqDatas();

    }

    @AfterViews void uiAction() {
        initUI();
        updateUI();
    }

    private void initUI() {
        initViews();
    }

    private void initViews() {

        mToolBarManager.setTitle(mActivity.getString(R.string.om_my_order));
        initUiForReceipt();
    }

    /**
     * 付款页面
     */
    private void initUiForReceipt() {
    }

    private void req2CancelOrder(){

        updateUI();
    }

    private void reqDatas() {
    }


    @Override
    public boolean onBackPressed() {
        // The application context is taken before posting so the delayed task holds no reference
        // to the activity, and returning true marks back as handled so the base class does not act
        // on it too.
        if (mIfCallback4Refresh){
            mActivity.getSupportFragmentManager().popBackStack();
            Context lApplicationContext = mActivity.getApplicationContext();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Posted 500 ms after the pop; the action is ACTION_REFRESH plus the type, so
                    // only list fragments registered for that same type reload.
                    OrderListFragment.sendRefreshActionIntent(lApplicationContext,mOrderListType);

                }
            }, 500);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Must run after the views are bound, since updateSpeUI1 writes straight into the injected
     * text views.
     */
    private void updateUI() {
        if (mOrderBean != null) {
            updateSpeUI1();

        } else {
            showEmptyUI();
        }

    }

    private void updateSpeUI1() {

        mOrderStatusTv.setText(mOrderBean.getUserOrderStatusString());
        mBuyerUserNameTv.setText(mOrderBean.getBuyerUserName());
        mBuyerTelTv.setText(mOrderBean.getBuyerTel());
        // The localized title string and the buyer address are joined into one line, title first.
        String addr = mActivity.getResources().getString(R.string.receiver_address_title) + mOrderBean.getBuyerAddr();
        mReceivingAddrTv.setText(addr);
        mMessageRemarkTv.setText(mOrderBean.getMessageRemark());



    }

    private void showEmptyUI() {

    }


    private void initArgs() {

    }

    /**
     * Holds the order and list type until create passes them as fragment arguments; getPageTag
     * lets the caller tag the page with PAGE_TAG.
     */
    public static class Builder extends OrderManagerFragmentBuilder<OrderDetailFragment> {


        private OrderBean mOrderBean;
        private int mOrderListType;
        public Builder(Context context , OrderBean orderBean, int orderListType) {
            super(context);
            mOrderBean = orderBean;
            mOrderListType = orderListType;
        }



        @Override
        public OrderDetailFragment create() {
            return OrderDetailFragment_.builder()
                    .mOrderBean(mOrderBean)
                    .mOrderListType(mOrderListType)
                    .build();
        }


        @Override
        public String getPageTag() {
            return OrderDetailFragment.PAGE_TAG;
        }

        /**
         * Replaces the list type given to the constructor; it only takes effect if called before
         * create.
         */
        public Builder setOrderListType(int orderListType) {
            mOrderListType = orderListType;
            return this;
        }
    }

}
