/*
 * Activity subclass of ReLoginActivity that shows a transparent layout and runs AfterViews
 * whenever content is set. onCreate registers this activity with its own notifier during init_,
 * restores the previous notifier after the parent's onCreate, and then calls setContentView. Each
 * setContentView overload fires the notifier, which calls onViewChanged and thus AfterViews.
 * IntentBuilder_ starts the activity from a Context or a support Fragment, routing results to the
 * fragment when one is given.
 */
package com.welbelia.mainland.cic_merchant.function.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.mainland.cic_merchant.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReLoginActivity_
    extends ReLoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener was registered on onViewChangedNotifier_ during init_, so the
        // setContentView call below still reaches this activity after the static notifier is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_transparent);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // No cached root is kept; lookups go straight to the activity window.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads notify, so AfterViews runs after every setContentView call, not only the
     * one in onCreate; a second call runs it again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static ReLoginActivity_.IntentBuilder_ intent(Context context) {
        return new ReLoginActivity_.IntentBuilder_(context);
    }

    public static ReLoginActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ReLoginActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No fields are bound here; the view change only triggers AfterViews.
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ReLoginActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReLoginActivity_.class);
        }

        /**
         * Uses the fragment's activity as context and keeps the fragment so startForResult can
         * deliver the result to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ReLoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result in its own onActivityResult; otherwise an Activity
            // context starts via ActivityCompat with lastOptions, and a plain Context, which
            // cannot receive results, falls back to startActivity and the requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returned regardless of branch so the caller can chain post-start actions on the
            // context.
            return new PostActivityStarter(context);
        }

    }

}
