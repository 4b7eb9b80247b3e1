/*
 * Subclass of OrderManagerFragment that performs the annotation wiring at fixed lifecycle points.
 * In onCreate it registers itself for view notifications, copies mShopId from the arguments and
 * calls afterInject. onCreateView inflates fragment_order_manager when the parent returns no view.
 * onViewCreated fires the notification, whose onViewChanged looks up every bound view and then
 * calls afterViews. onDestroyView clears those references, and FragmentBuilder_ writes the shop id
 * under the same arguments key that injectFragmentArguments_ reads.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.view.CustomViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderManagerFragment_
    extends OrderManagerFragment
    implements HasViews, OnViewChangedListener
{

    public static final String M_SHOP_ID_ARG = "mShopId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's own notifier makes the registration in init_ land on
        // onViewChangedNotifier_, which onViewCreated later fires; the previous notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so initArgs and the adapter exist by the time the base
        // classes handle creation.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No content view is held before onCreateView or after onDestroyView, so lookups then
        // return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the fragment's layout, without attaching it to the container,
        // when the parent class supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_order_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Releases the old hierarchy's views; the next onViewChanged binds them again.
        super.onDestroyView();
        contentView_ = null;
        mViewPager = null;
        mHorizontalScrollView = null;
        mHorizontalScrollView2 = null;
        tab01 = null;
        tab011 = null;
        tab012 = null;
        tab02 = null;
        tab03 = null;
        tab04 = null;
        tab05 = null;
        tab06 = null;
        tab07 = null;
        tab08 = null;
        tab09 = null;
        tab10 = null;
        tab11 = null;
        tab12 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrderManagerFragment_.FragmentBuilder_ builder() {
        return new OrderManagerFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so every field becomes null if no content
        // view is held.
        mViewPager = ((CustomViewPager) hasViews.internalFindViewById(R.id.pagerview_order_center));
        mHorizontalScrollView = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.scroll));
        mHorizontalScrollView2 = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.scroll2));
        tab01 = ((TextView) hasViews.internalFindViewById(R.id.tab01));
        tab011 = ((TextView) hasViews.internalFindViewById(R.id.tab011));
        tab012 = ((TextView) hasViews.internalFindViewById(R.id.tab012));
        tab02 = ((TextView) hasViews.internalFindViewById(R.id.tab02));
        tab03 = ((TextView) hasViews.internalFindViewById(R.id.tab03));
        tab04 = ((TextView) hasViews.internalFindViewById(R.id.tab04));
        tab05 = ((TextView) hasViews.internalFindViewById(R.id.tab05));
        tab06 = ((TextView) hasViews.internalFindViewById(R.id.tab06));
        tab07 = ((TextView) hasViews.internalFindViewById(R.id.tab07));
        tab08 = ((TextView) hasViews.internalFindViewById(R.id.tab08));
        tab09 = ((TextView) hasViews.internalFindViewById(R.id.tab09));
        tab10 = ((TextView) hasViews.internalFindViewById(R.id.tab10));
        tab11 = ((TextView) hasViews.internalFindViewById(R.id.tab11));
        tab12 = ((TextView) hasViews.internalFindViewById(R.id.tab12));
        // Called last so that initUI and updateUI see every field bound.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments, or no mShopId key, mShopId keeps its default of 0.
        if (args_!= null) {
            if (args_.containsKey(M_SHOP_ID_ARG)) {
                mShopId = args_.getLong(M_SHOP_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OrderManagerFragment_.FragmentBuilder_, OrderManagerFragment>
    {


        @Override
        public OrderManagerFragment build() {
            OrderManagerFragment_ fragment_ = new OrderManagerFragment_();
            // args holds the values set by the fluent methods before build is called.
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrderManagerFragment_.FragmentBuilder_ mShopId(long mShopId) {
            // The literal matches M_SHOP_ID_ARG, the key read back in injectFragmentArguments_.
            args.putLong("mShopId", mShopId);
            return this;
        }

    }

}
