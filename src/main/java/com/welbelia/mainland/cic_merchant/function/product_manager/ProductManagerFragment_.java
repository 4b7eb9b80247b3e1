/*
 * Wraps ProductManagerFragment so that its shop arguments and its list views are filled in for it.
 * onCreate makes this instance's notifier current, registers on it, reads mShopId and mShopType
 * and calls afterInject, all before super.onCreate. onCreateView keeps the superclass view or
 * inflates the product-manager layout. onViewCreated fires the notifier, so onViewChanged binds
 * the header layout, the pull-to-refresh list and the empty-state text and then calls afterViews.
 * onDestroyView nulls them again. FragmentBuilder_ writes the long and int arguments under the
 * keys the injector reads.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductManagerFragment_
    extends ProductManagerFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The injector and builder use the same literal strings as these constants, so any change must
     * be made in all three places.
     */
    public final static String M_SHOP_ID_ARG = "mShopId";
    public final static String M_SHOP_TYPE_ARG = "mShopType";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ targets this instance's notifier because it is made current here;
        // the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // afterInject runs before the superclass onCreate, with the arguments already copied in.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no stored root view, before creation or after destruction, lookups return null
        // instead of searching.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the superclass onCreateView returns null; the view is not attached
            // here because the fragment manager attaches it.
            contentView_ = inflater.inflate(R.layout.fragment_product_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment may outlive its view, so the root and the three view fields are released
        // here and bound again by onViewChanged.
        contentView_ = null;
        mLinearLayout = null;
        mPullToRefreshListView = null;
        mTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // afterInject can rely on mShopId and mShopType being set whenever the arguments contain
        // them.
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Invokes onViewChanged once the view exists, so the lookups resolve against the new
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLinearLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.product_manage_header_lin));
        // The cast requires the view under this id to be a PullToRefreshListView; a missing id
        // leaves the field null.
        mPullToRefreshListView = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.product_listview));
        mTextView = ((TextView) hasViews.internalFindViewById(R.id.no_product));
        // afterViews sees all three view fields bound.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // An absent key leaves the field untouched; for example, with only mShopId supplied,
            // mShopType keeps its initial value rather than getInt's default of 0.
            if (args.containsKey("mShopId")) {
                mShopId = args.getLong("mShopId");
            }
            if (args.containsKey("mShopType")) {
                mShopType = args.getInt("mShopType");
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ProductManagerFragment>
    {


        @Override
        public ProductManagerFragment build() {
            // Returns the subclass so that its argument injection and view binding take effect.
            ProductManagerFragment_ fragment_ = new ProductManagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mShopId(long mShopId) {
            args.putLong("mShopId", mShopId);
            return this;
        }

        public FragmentBuilder_ mShopType(int mShopType) {
            // Stored with putInt to match the getInt read in injectFragmentArguments_; a
            // mismatched type would not be read back as this value.
            args.putInt("mShopType", mShopType);
            return this;
        }

    }

}
