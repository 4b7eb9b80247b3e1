/*
 * Wraps ProductManagerActivity so that its toolbar field is bound and its AfterViews hook runs.
 * onCreate registers the activity on its own notifier, calls super.onCreate and then sets the
 * product-manager layout. Every setContentView overload fires the notifier, so onViewChanged looks
 * up mToolbar and calls AfterViews after each content change. IntentBuilder_ starts this activity
 * from a Context or a support Fragment and chooses how to launch it for a result.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductManagerActivity_
    extends ProductManagerActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current during init_ and super.onCreate puts this activity's
        // registration on it; the old one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the superclass onCreate runs before mToolbar is bound and
        // before AfterViews is called.
        setContentView(com.welbelia.mainland.cic_merchant.R.layout.activity_product_manager);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's own window, so unlike the fragments there is no stored root view
        // to check.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so onViewChanged and AfterViews run once per setContentView
        // call, including any made by the superclass.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductManagerActivity_.IntentBuilder_ intent(Context context) {
        return new ProductManagerActivity_.IntentBuilder_(context);
    }

    public static ProductManagerActivity_.IntentBuilder_ intent(Fragment fragmentSupport) {
        return new ProductManagerActivity_.IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mToolbar = ((Toolbar) hasViews.internalFindViewById(com.welbelia.mainland.cic_merchant.R.id.mToolbar));
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ProductManagerActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProductManagerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must already be
            // attached when the builder is made.
            super(fragment.getActivity(), ProductManagerActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launching through the fragment sends the result back to that fragment rather than to
            // its activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // lastOptions carries any launch options set on the builder.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so requestCode is
                    // dropped and the activity is started plainly.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
