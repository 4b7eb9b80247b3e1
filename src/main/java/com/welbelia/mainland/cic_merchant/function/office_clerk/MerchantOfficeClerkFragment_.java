/*
 * Subclass of MerchantOfficeClerkFragment that shows a clerk screen, binding an image, two text
 * fields and four clickable entries. onCreate makes the fragment's notifier current while init_
 * registers the listener and calls afterInject, then calls super.onCreate and restores the
 * previous notifier. onCreateView keeps the root view, inflating oc_clerk_fragment when the parent
 * returns none. onViewCreated fires onViewChanged, which binds the fields, attaches click
 * listeners and calls afterViews. builder() sets no arguments of its own.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MerchantOfficeClerkFragment_
  extends MerchantOfficeClerkFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Root view from onCreateView; null outside the view lifecycle, which makes internalFindViewById
   * return null.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    if (this.contentView_ == null) {
      return null;
    }
    return this.contentView_.findViewById(id);
  }
  
  public void onCreate(Bundle bundle)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    // The notifier that was current before onCreate is put back so registration affects only this
    // fragment's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    this.contentView_ = super.onCreateView(inflater, container, bundle);
    if (this.contentView_ == null) {
      // Fallback layout, used only when the parent onCreateView yields null.
      this.contentView_ = inflater.inflate(R.layout.oc_clerk_fragment, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // The root and the three bound fields are cleared; the click targets are locals, so they need
    // no clearing.
    this.contentView_ = null;
    this.mImageView = null;
    this.mClerkName = null;
    this.mClerkNumber = null;
  }
  
  private void init_(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // No arguments are read here, so afterInject runs directly after registration.
    afterInject();
  }

  public void onViewChanged(HasViews views)
  {
    // A missing id leaves the field null when afterViews runs.
    this.mImageView = ((ImageView)views.internalFindViewById(R.id.mImageView));
    this.mClerkName = ((TextView)views.internalFindViewById(R.id.mClerkName));
    this.mClerkNumber = ((TextView)views.internalFindViewById(R.id.mClerkNumber));
    // The four entries are held only in locals since they are needed just to attach listeners.
    View electronicContractView = views.internalFindViewById(R.id.electronic_contract);
    View myPromotionView = views.internalFindViewById(R.id.my_promotion);
    View promotionStatisticalView = views.internalFindViewById(R.id.promotion_statistical);
    View clerkLogoutView = views.internalFindViewById(R.id.clerk_logout);
    // The null check skips the listener when the layout lacks the entry instead of failing.
    if (electronicContractView != null) {
      electronicContractView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
            // All four entries call the same click method with the tapped view, so that method
            // receives every one of these taps.
            MerchantOfficeClerkFragment_.this.click(view);
        }
      });
    }
    if (myPromotionView != null) {
      myPromotionView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
            MerchantOfficeClerkFragment_.this.click(view);
        }
      });
    }
    if (promotionStatisticalView != null) {
      promotionStatisticalView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
            MerchantOfficeClerkFragment_.this.click(view);
        }
      });
    }
    if (clerkLogoutView != null) {
      clerkLogoutView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
            MerchantOfficeClerkFragment_.this.click(view);
        }
      });
    }
    afterViews();
  }
  
  public void onViewCreated(View view, Bundle bundle)
  {
    super.onViewCreated(view, bundle);
    // Notifying after super.onViewCreated ensures contentView_ exists for the lookups.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, MerchantOfficeClerkFragment>
  {
    public MerchantOfficeClerkFragment build()
    {
      MerchantOfficeClerkFragment_ fragment = new MerchantOfficeClerkFragment_();
      // The arguments come from the base FragmentBuilder Bundle, since this builder adds no
      // setters.
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
