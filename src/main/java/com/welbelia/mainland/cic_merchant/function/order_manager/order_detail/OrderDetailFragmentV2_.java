/*
 * Wraps OrderDetailFragmentV2 so that its arguments and views are filled in for it. onCreate makes
 * this instance's notifier current, registers the fragment on it, copies the Bundle arguments into
 * fields and calls dataAction, all before super.onCreate. onCreateView keeps the superclass view
 * or inflates the order-detail layout. onViewCreated then fires the notifier, which runs
 * onViewChanged to look up every view field and call uiAction. onDestroyView drops those
 * references again. FragmentBuilder_ writes arguments under the same keys that
 * injectFragmentArguments_ reads, so the two must stay in step.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.order_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.MerchantOrderBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.compoundview.OrderItemCcv;
import com.welbelia.mainland.cic_merchant.function.order_manager.compoundview.OrderRemarkCv;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailFragmentV2_ extends OrderDetailFragmentV2
    implements HasViews, OnViewChangedListener
{

    /**
     * The argument methods below use the literal strings rather than these constants, so renaming
     * a key means changing the constant, the reader and the builder together.
     */
    public final static String M_ORDER_BEAN_ARG = "mOrderBean";
    public final static String M_USER_ARG = "mUser";
    public final static String M_SHOP_ID_ARG = "mShopId";
    private View contentView_;
    /**
     * Owned by this instance; only listeners registered while it is the current notifier are
     * called by notifyViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so that registerOnViewChangedListener in init_
        // lands on this instance's notifier; it is put back after super.onCreate so other objects
        // are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the superclass onCreate already sees the injected fields
        // and the effects of dataAction.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view tree, so every lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflation happens only when the superclass supplies no view; attachToRoot is false
            // because the fragment manager adds the returned view to the container itself.
            contentView_ = inflater.inflate(R.layout.fragment_merchant_order_detail_v2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every looked-up view lets the old view tree be freed while the
        // fragment lives on, for example on the back stack; onViewChanged fills them again when a
        // new view is created.
        contentView_ = null;
        mOrderStatusTv = null;
        mBuyerUserNameTv = null;
        mBuyerTelTv = null;
        mBuyerAddrTv = null;
        mOrderRemarkCv = null;
        mOrderItemCcv = null;
        mLinearLayout = null;
        mView = null;
        mView1 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied before dataAction so that it can read mOrderBean, mUser and
        // mShopId.
        injectFragmentArguments_();
        dataAction();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By now contentView_ is set, so the lookups in onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves a field null, and a view of another class there
        // throws ClassCastException at its cast.
        mOrderStatusTv = ((TextView) hasViews.internalFindViewById(R.id.OrderStatus_tv_order_detail));
        mBuyerUserNameTv = ((TextView) hasViews.internalFindViewById(R.id.BuyerUserName_tv_order_detail));
        mBuyerTelTv = ((TextView) hasViews.internalFindViewById(R.id.BuyerTel_tv_order_detail));
        mBuyerAddrTv = ((TextView) hasViews.internalFindViewById(R.id.BuyerAddr_tv_order_detail));
        mOrderRemarkCv = ((OrderRemarkCv) hasViews.internalFindViewById(R.id.OrderRemarkCv_order_detail));
        mOrderItemCcv = ((OrderItemCcv) hasViews.internalFindViewById(R.id.order_item_cv_order_detail));
        mLinearLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.customer_information));
        mView = hasViews.internalFindViewById(R.id.information_line);
        mView1 = hasViews.internalFindViewById(R.id.remark_line);
        // Called only after all nine view fields are assigned.
        uiAction();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments, or with a key absent, the field keeps its previous value; mShopId,
        // for instance, is not overwritten with getLong's default of 0.
        if (args!= null) {
            if (args.containsKey("mOrderBean")) {
                mOrderBean = ((MerchantOrderBean) args.getParcelable("mOrderBean"));
            }
            if (args.containsKey("mUser")) {
                mUser = ((UserBean) args.getSerializable("mUser"));
            }
            if (args.containsKey("mShopId")) {
                mShopId = args.getLong("mShopId");
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, OrderDetailFragmentV2>
    {


        @Override
        public OrderDetailFragmentV2 build() {
            // Builds the subclass, not OrderDetailFragmentV2 itself, because only this class
            // performs the injection above.
            OrderDetailFragmentV2_ fragment_ = new OrderDetailFragmentV2_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mOrderBean(MerchantOrderBean mOrderBean) {
            args.putParcelable("mOrderBean", mOrderBean);
            return this;
        }

        public FragmentBuilder_ mUser(UserBean mUser) {
            args.putSerializable("mUser", mUser);
            return this;
        }

        public FragmentBuilder_ mShopId(long mShopId) {
            args.putLong("mShopId", mShopId);
            return this;
        }

    }

}
