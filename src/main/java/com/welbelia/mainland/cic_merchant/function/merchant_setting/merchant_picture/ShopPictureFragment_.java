/*
 * Subclass of ShopPictureFragment that fills in its shop id and type from the fragment arguments
 * and binds its four view fields once the layout exists. onCreate makes this fragment's notifier
 * current while init_ registers the fragment as listener, reads the arguments and calls
 * afterInject, all before super.onCreate. onCreateView keeps the root view, and onViewCreated then
 * fires onViewChanged, which looks the views up through internalFindViewById and ends with
 * afterViews. onDestroyView drops the root and view fields, and instances come from builder(),
 * which packs id and type into the argument Bundle.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting.merchant_picture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.publibs.compoundview.multiImageWidget.MultiImageCv;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopPictureFragment_
  extends ShopPictureFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Argument keys shared by the builder and injectFragmentArguments_; those methods repeat the
   * literal strings, so a rename must change every use.
   */
  public static final String M_SHOP_ID_ARG = "mShopId";
  public static final String M_SHOP_TYPE_ARG = "mShopType";
  /**
   * Root view from onCreateView; it is null before that call and after onDestroyView, and
   * internalFindViewById returns null during those times.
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
    // The previous notifier is saved so it can be put back after super.onCreate; this fragment's
    // notifier is current only while init_ registers the listener.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    this.contentView_ = super.onCreateView(inflater, container, bundle);
    if (this.contentView_ == null) {
      // Used only when the parent onCreateView returns null, so a parent that builds its own view
      // overrides fragment_shop_picture.
      this.contentView_ = inflater.inflate(R.layout.fragment_shop_picture, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    this.contentView_ = null;
    // View fields are cleared with the root so no field keeps a destroyed layout; onViewChanged
    // refills them for the next view.
    this.mLinearLayout = null;
    this.mSavePictureButton = null;
    this.mMultiImageCvShopIcon = null;
    this.mMultiImageCvShopImage = null;
  }
  
  private void init_(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are read before afterInject, so afterInject already sees mShopId and mShopType.
    injectFragmentArguments_();
    afterInject();
  }
  
  public void onViewChanged(HasViews views)
  {
    // A lookup gives null when the id is absent from the layout, and the field is then null when
    // afterViews runs.
    this.mLinearLayout = ((LinearLayout)views.internalFindViewById(R.id.shop_picture_lin));
    this.mSavePictureButton = ((Button)views.internalFindViewById(R.id.savePicture_btn_shopSetting));
    this.mMultiImageCvShopIcon = ((MultiImageCv)views.internalFindViewById(R.id.MultiImageCv_fragment_shop_icon));
    this.mMultiImageCvShopImage = ((MultiImageCv)views.internalFindViewById(R.id.MultiImageCv_fragment_shop_image_list));
    afterViews();
  }
  
  public void onViewCreated(View view, Bundle bundle)
  {
    super.onViewCreated(view, bundle);
    // Notifying after super.onViewCreated means contentView_ is already set, so the lookups in
    // onViewChanged find real views.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  private void injectFragmentArguments_()
  {
    Bundle arguments = getArguments();
    if (arguments != null) {
      // An absent key leaves the field unchanged; with only mShopId given, mShopType keeps its
      // default.
      if (arguments.containsKey("mShopId")) {
        this.mShopId = arguments.getLong("mShopId");
      }
      if (arguments.containsKey("mShopType")) {
        this.mShopType = arguments.getInt("mShopType");
      }
    }
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, ShopPictureFragment>
  {
    public ShopPictureFragment build()
    {
      ShopPictureFragment_ fragment = new ShopPictureFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }
    
    /**
     * Example: builder().mShopId(12L).mShopType(1).build() yields a fragment whose arguments hold
     * both values.
     */
    public FragmentBuilder_ mShopId(long shopId)
    {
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
