/*
 * Wraps RefundDetailFragment so that its arguments and views are filled in for it. onCreate makes
 * this instance's notifier current, registers the fragment on it, reads the user, order and
 * order-detail arguments and calls dataAction, all before super.onCreate. onCreateView keeps the
 * superclass view or inflates the refund-detail layout. onViewCreated fires the notifier, whose
 * callback onViewChanged binds the layouts, texts and two RecyclerViews and then calls afterViews.
 * onDestroyView clears those fields. FragmentBuilder_ stores each argument under the key the
 * injector reads, with mUser stored as Serializable and the two order beans as Parcelable, which
 * matches the getters used.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.refund_detail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.MerchantOrderBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderDetailBean;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefundDetailFragment_
    extends RefundDetailFragment
    implements HasViews, OnViewChangedListener
{

    public final static String M_USER_ARG = "mUser";
    public final static String M_ORDER_BEAN_ARG = "mOrderBean";
    public final static String M_ORDER_DETAIL_BEAN_ARG = "mOrderDetailBean";
    private View contentView_;
    /**
     * Instance notifier; this fragment is its listener once init_ has run during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current routes the registration done in init_ to it; the previous
        // notifier is restored after super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection and dataAction run before the superclass onCreate body.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made outside the span from onCreateView to onDestroyView return null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // If the superclass returns its own view it is kept, and this layout is used only as a
            // fallback.
            contentView_ = inflater.inflate(R.layout.fragment_refund_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root and all eight view fields are nulled so that the destroyed view hierarchy is
        // not held; they are looked up again on the next onViewCreated.
        contentView_ = null;
        mStatusLy = null;
        mStatusTv = null;
        mRefusedReasonLy = null;
        mRefusedReasonTv = null;
        mApplyReasonLy = null;
        mApplyReasonTv = null;
        mApplyReasonImgRv = null;
        mHistoryRv = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injection precedes dataAction so that mUser, mOrderBean and mOrderDetailBean are already
        // set when it runs.
        injectFragmentArguments_();
        dataAction();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment with the freshly created view already stored in
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById; an id absent from the layout gives null,
        // and a mismatched view type fails at the cast.
        mStatusLy = ((LinearLayout) hasViews.internalFindViewById(R.id.refund_detail_status_ly));
        mStatusTv = ((TextView) hasViews.internalFindViewById(R.id.refund_detail_status_tv));
        mRefusedReasonLy = ((LinearLayout) hasViews.internalFindViewById(R.id.refund_detail_refused_reason_ly));
        mRefusedReasonTv = ((TextView) hasViews.internalFindViewById(R.id.refund_detail_refused_reason_tv));
        mApplyReasonLy = ((LinearLayout) hasViews.internalFindViewById(R.id.refund_detail_apply_refund_reason_ly));
        mApplyReasonTv = ((TextView) hasViews.internalFindViewById(R.id.refund_detail_apply_refund_reason_tv));
        mApplyReasonImgRv = ((RecyclerView) hasViews.internalFindViewById(R.id.refund_detail_apply_refund_reason_img_rv));
        mHistoryRv = ((RecyclerView) hasViews.internalFindViewById(R.id.refund_detail_history_rv));
        // afterViews is reached only after both RecyclerViews and all layouts and texts are bound.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing Bundle or key leaves the matching field unchanged; a key stored with a null
        // value sets the field to null.
        if (args!= null) {
            if (args.containsKey("mUser")) {
                mUser = ((UserBean) args.getSerializable("mUser"));
            }
            if (args.containsKey("mOrderBean")) {
                mOrderBean = ((MerchantOrderBean) args.getParcelable("mOrderBean"));
            }
            if (args.containsKey("mOrderDetailBean")) {
                mOrderDetailBean = ((OrderDetailBean) args.getParcelable("mOrderDetailBean"));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, RefundDetailFragment>
    {


        @Override
        public RefundDetailFragment build() {
            // Instantiates the subclass so that onCreate runs the argument and view wiring;
            // callers receive it typed as RefundDetailFragment.
            RefundDetailFragment_ fragment_ = new RefundDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mUser(UserBean mUser) {
            args.putSerializable("mUser", mUser);
            return this;
        }

        public FragmentBuilder_ mOrderBean(MerchantOrderBean mOrderBean) {
            args.putParcelable("mOrderBean", mOrderBean);
            return this;
        }

        public FragmentBuilder_ mOrderDetailBean(OrderDetailBean mOrderDetailBean) {
            args.putParcelable("mOrderDetailBean", mOrderDetailBean);
            return this;
        }

    }

}
