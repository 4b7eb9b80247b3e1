/*
 * Subclass of DeliveryFragment that takes a shop id and type from its arguments and binds seven
 * delivery form controls: three check boxes, three text fields and a save button. In onCreate,
 * init_ registers the fragment with its own notifier, injects the arguments and calls afterInject
 * before super.onCreate runs. onCreateView stores the root view, inflating fragment_delivery when
 * the parent supplies none. onViewCreated then triggers onViewChanged, which resolves the controls
 * through internalFindViewById and calls afterViews. onDestroyView nulls the root and every
 * control field, and builder() creates instances with the arguments already set.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting.send_way;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.welbelia.mainland.cic_merchant.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeliveryFragment_
  extends DeliveryFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Argument keys; injectFragmentArguments_ and the builder setters use the same literal strings,
   * so the two must change together.
   */
  public static final String M_SHOP_ID_ARG = "mShopId";
  public static final String M_SHOP_TYPE_ARG = "mShopType";
  /**
   * Root view set in onCreateView and cleared in onDestroyView; while it is null, every lookup
   * returns null.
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
    // The notifier swap covers only init_ and super.onCreate, and the earlier notifier is restored
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    this.contentView_ = super.onCreateView(inflater, container, bundle);
    if (this.contentView_ == null) {
      // Inflating with attachToRoot false leaves attaching the view to the fragment machinery,
      // which takes the returned view.
      this.contentView_ = inflater.inflate(R.layout.fragment_delivery, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    this.contentView_ = null;
    // Control fields are cleared so none outlives its layout; the next onViewChanged binds fresh
    // ones.
    this.mCanSelf = null;
    this.mCanSelfDiscount = null;
    this.mIsDelivery = null;
    this.mDeliveryFeeEditDelivery = null;
    this.mPostageReliefCheckDelivery = null;
    this.mSelfSubtractingEditDelivery = null;
    this.mSaveButton = null;
  }
  
  private void init_(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Injection before afterInject guarantees mShopId and mShopType hold their argument values
    // inside afterInject.
    injectFragmentArguments_();
    afterInject();
  }
  
  public void onViewChanged(HasViews views)
  {
    // Lookups of ids missing from the layout leave the field null, and a view of a different class
    // throws ClassCastException here.
    this.mCanSelf = ((CheckBox)views.internalFindViewById(R.id.canSelf_check_delivery));
    this.mCanSelfDiscount = ((EditText)views.internalFindViewById(R.id.canSelfDiscount_edit_delivery));
    this.mIsDelivery = ((CheckBox)views.internalFindViewById(R.id.isDelivery_check_delivery));
    this.mDeliveryFeeEditDelivery = ((EditText)views.internalFindViewById(R.id.deliveryFee_edit_delivery));
    this.mPostageReliefCheckDelivery = ((CheckBox)views.internalFindViewById(R.id.postageRelief_check_delivery));
    this.mSelfSubtractingEditDelivery = ((EditText)views.internalFindViewById(R.id.selfSubtracting_edit_delivery));
    this.mSaveButton = ((Button)views.internalFindViewById(R.id.save));
    afterViews();
  }
  
  public void onViewCreated(View view, Bundle bundle)
  {
    super.onViewCreated(view, bundle);
    // Runs after super.onViewCreated, when contentView_ is set, so afterViews sees bound controls.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  private void injectFragmentArguments_()
  {
    Bundle arguments = getArguments();
    if (arguments != null) {
      // Each key is checked separately; a Bundle carrying only mShopType leaves mShopId unchanged.
      if (arguments.containsKey("mShopId")) {
        this.mShopId = arguments.getLong("mShopId");
      }
      if (arguments.containsKey("mShopType")) {
        this.mShopType = arguments.getInt("mShopType");
      }
    }
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, DeliveryFragment>
  {
    public DeliveryFragment build()
    {
      DeliveryFragment_ fragment = new DeliveryFragment_();
      // The Bundle filled by the setters below becomes the fragment's arguments, read later in
      // onCreate.
      fragment.setArguments(this.args);
      return fragment;
    }
    
    public FragmentBuilder_ mShopId(long shopId)
    {
      // Example: builder().mShopId(7L).build() gives arguments with mShopId 7 and no mShopType
      // key.
      this.args.putLong("mShopId", shopId);
      return this;
    }
    
    public FragmentBuilder_ mShopType(int shopType)
    {
      this.args.putInt("mShopType", shopType);
      return this;
    }
  }
}
