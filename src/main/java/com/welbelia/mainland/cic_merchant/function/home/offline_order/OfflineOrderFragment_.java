/*
 * Subclass of OfflineOrderFragment that injects its shop id and scanned product list from fragment
 * arguments and binds its list and two buttons via the AndroidAnnotations notifier. onCreate
 * installs this instance's notifier so init_ can register, inject arguments and call afterInject
 * before the parent's onCreate. The view comes from the parent or from fragment_offline_order, and
 * onViewCreated triggers onViewChanged, which binds the widgets and ends with afterViews.
 * FragmentBuilder_ stores the arguments under the keys the injection reads.
 */
package com.welbelia.mainland.cic_merchant.function.home.offline_order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.home.bean.ScanProductBean;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OfflineOrderFragment_
    extends OfflineOrderFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared with the builder's literal strings; renaming one side alone breaks injection.
     */
    public final static String M_SHOP_ID_ARG = "mShopId";
    public final static String M_SCAN_PRODUCT_BEANS_ARG = "mScanProductBeans";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so only this fragment's own setup
        // registers with its notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is preferred; the layout is inflated only when the parent returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_offline_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Releases the destroyed view's widgets; they are bound again on the next onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        mScanProductList = null;
        mReChoose = null;
        mPayOffline = null;
    }

    /**
     * afterInject runs after injection, so it can use mShopId and mScanProductBeans.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after the parent's onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OfflineOrderFragment_.FragmentBuilder_ builder() {
        return new OfflineOrderFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mScanProductList = ((ListView) hasViews.internalFindViewById(R.id.scanProductList));
        mReChoose = ((Button) hasViews.internalFindViewById(R.id.reChoose));
        mPayOffline = ((Button) hasViews.internalFindViewById(R.id.payOffline));
        // reChoose closes via finish and payOffline moves on via goto_OrderDetail; either button
        // may be missing from the layout without error.
        if (mReChoose!= null) {
            mReChoose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OfflineOrderFragment_.this.finish();
                }

            }
            );
        }
        if (mPayOffline!= null) {
            mPayOffline.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OfflineOrderFragment_.this.goto_OrderDetail();
                }

            }
            );
        }
        // Last step, so afterViews can rely on mScanProductList and both buttons being assigned.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(M_SHOP_ID_ARG)) {
                mShopId = args.getLong(M_SHOP_ID_ARG);
            }
            if (args.containsKey(M_SCAN_PRODUCT_BEANS_ARG)) {
                // Unchecked cast: the stored value must be the ArrayList of ScanProductBean put by
                // mScanProductBeans, otherwise a ClassCastException appears here or on first
                // element access.
                mScanProductBeans = ((ArrayList<ScanProductBean> ) args.getSerializable(M_SCAN_PRODUCT_BEANS_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OfflineOrderFragment_.FragmentBuilder_, OfflineOrderFragment>
    {


        @Override
        public OfflineOrderFragment build() {
            // Returns the subclass so argument injection and view binding happen for the caller.
            OfflineOrderFragment_ fragment_ = new OfflineOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OfflineOrderFragment_.FragmentBuilder_ mShopId(long shopId) {
            args.putLong("mShopId", shopId);
            return this;
        }

        /**
         * Stored through putSerializable because ArrayList implements Serializable.
         */
        public OfflineOrderFragment_.FragmentBuilder_ mScanProductBeans(ArrayList<ScanProductBean> scanProductBeans) {
            args.putSerializable("mScanProductBeans", scanProductBeans);
            return this;
        }

    }

}
