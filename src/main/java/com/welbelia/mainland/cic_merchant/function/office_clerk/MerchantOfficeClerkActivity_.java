/*
 * Subclass of MerchantOfficeClerkActivity that binds its toolbar whenever a content view is set
 * and offers intent builders for starting it. onCreate registers the activity with its own
 * notifier, runs super.onCreate, restores the earlier notifier and then sets activity_main as
 * content. Each setContentView overload notifies after the super call, which leads to
 * onViewChanged, the toolbar lookup and AfterViews. IntentBuilder_ starts the activity from a
 * support fragment, an Activity or any other Context.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk;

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

public final class MerchantOfficeClerkActivity_
  extends MerchantOfficeClerkActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    // Lookups go straight to the activity window, so they only find views after a content view is
    // set.
    return findViewById(id);
  }
  
  public void onCreate(Bundle bundle)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the notifier is restored, yet notification still reaches this activity because
    // setContentView uses the instance notifier directly.
    setContentView(com.welbelia.mainland.cic_merchant.R.layout.activity_main);
  }
  
  public void onViewChanged(HasViews views)
  {
    this.mToolbar = ((Toolbar)views.internalFindViewById(com.welbelia.mainland.cic_merchant.R.id.my_toolbar));
    AfterViews();
  }
  
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Notifying after the super call means the toolbar lookup runs against the newly set layout.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  private void init_(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragmentSupport_;
    
    public IntentBuilder_(Context context)
    {
      super(context, MerchantOfficeClerkActivity_.class);
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      // fragment.getActivity() is the context, so the fragment must be attached when the builder
      // is made.
      super(fragment.getActivity(), MerchantOfficeClerkActivity_.class);
      this.fragmentSupport_ = fragment;
    }
    
    public PostActivityStarter startForResult(int requestCode)
    {
      // Order: a fragment owner wins, then an Activity context, which also receives lastOptions.
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // A plain Context cannot take a result, so the request code is dropped and the activity is
        // started normally.
        this.context.startActivity(this.intent);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
