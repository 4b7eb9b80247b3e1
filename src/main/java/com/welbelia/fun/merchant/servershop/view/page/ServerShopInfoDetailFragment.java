/*
 * Shows one server shop's merchant details and saves edits to its phone number and three shop
 * descriptions. A Builder puts the shop id into the fragment's arguments. onViewCreated reads that
 * id, creates a detail presenter and an update presenter for it, binds the views and then asks the
 * detail presenter to load the shop. The show*NewShopDetailUi callbacks switch a ViewAnimator
 * between content, loading, empty and failure children, and fill the views from the loaded
 * ServerShopBean. The save button checks the phone, fills the update presenter's EditNewShopArg
 * and edits only after the user confirms; a third presenter's data is shown either as a phone
 * dialog or as a web page.
 */
package com.welbelia.fun.merchant.servershop.view.page;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.basic.pub.view.WebViewActivity;
import com.welbelia.fun.merchant.merchantotherinfo.model.bean.MerchantOtherInfoBean;
import com.welbelia.fun.merchant.merchantotherinfo.presenter.MerchantOtherInfoDetailPresenter;
import com.welbelia.fun.merchant.merchantotherinfo.view.inter.MerchantOtherInfoDetailView;
import com.welbelia.fun.merchant.merchantsign.dialog.PhoneDialog;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface;
import com.welbelia.fun.merchant.servershop.model.bean.ResultBean;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.fun.merchant.servershop.presenter.ServerShopDetailPresenter;
import com.welbelia.fun.merchant.servershop.presenter.ServerShopUpdateOperationPresenter;
import com.welbelia.fun.merchant.servershop.view.base.ServerShopBaseFragment;
import com.welbelia.fun.merchant.servershop.view.base.ServerShopBaseFragmentBuilder;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopDetailView;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopOperationsView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.helper.PermissionHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class ServerShopInfoDetailFragment
    extends ServerShopBaseFragment
    implements ServerShopDetailView, ServerShopOperationsView, MerchantOtherInfoDetailView {

  /**
   * Returned by Builder.getPageTag; it is this class's simple name.
   */
  public static final String PAGE_TAG =
      ServerShopInfoDetailFragment.class.getSimpleName();

  /**
   * Bundle key shared by Builder.create, which writes the shop id, and onViewCreated, which reads
   * it back.
   */
  private static final String ARG_NAME_NewShop = "ARG_NewShopBean";

  // Bound by ServerShopInfoDetailFragment$$ViewBinder
  TextView mMerchantName;
  TextView mMerchantNameSimChi;
  TextView mMerchantNameEng;
  EditText mPhoneNumber;
  EditText mOpenTime;
  TextView addressTra;
  TextView addressSim;
  TextView addressEng;
  EditText mSellFiled;
  EditText mShopDetail;
  RelativeLayout mPayWayText;
  CheckBox mPayOnline;
  CheckBox mPayFace;
  RelativeLayout mPayWay;
  Button mSave;
  EditTextByBytes mShopDescriptionSimChiEt;
  EditTextByBytes mShopDescriptionChiEt;
  EditTextByBytes mShopDescriptionEngEt;

  ViewAnimator mViewAnimator;

  /**
   * Owns the ServerShopBean read by showNewShopDetailUi. It is created in onViewCreated and
   * detached in onDestroyView.
   */
  private ServerShopDetailPresenter mServerShopDetailPresenter;
  /**
   * Holds the EditNewShopArg that the save button fills before editNewShop is called.
   */
  private ServerShopUpdateOperationPresenter mServerShopUpdateOperationPresenter;
  protected MerchantOtherInfoDetailPresenter mMerchantOtherInfoDetailPresenter;


  /**
   * Creates the fragment for one shop id and can be written to a Parcel. Only mNewShopId is
   * parcelled, so the id is all that survives a parcel round trip.
   */
  public static class Builder extends ServerShopBaseFragmentBuilder<ServerShopInfoDetailFragment>
      implements Parcelable {
    private String mNewShopId;

    public Builder(Context context, String pNewShopId) {
      super(context);
      mNewShopId = pNewShopId;
    }

    protected Builder(Parcel in) {
      mNewShopId = in.readString();
    }

    @Override
    public ServerShopInfoDetailFragment create() {
      // The id goes into the arguments bundle rather than into a field, so onViewCreated can read
      // it with getArguments().
      final ServerShopInfoDetailFragment fragment = new ServerShopInfoDetailFragment();
      final Bundle args = new Bundle();
      args.putString(ARG_NAME_NewShop, mNewShopId);
      fragment.setArguments(args);
      return fragment;
    }

    @Override
    public String getPageTag() {
      return PAGE_TAG;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Must write the same values, in the same order, that Builder(Parcel) reads; here that is
      // the single id string.
      dest.writeString(mNewShopId);
    }

    public static final Creator<Builder> CREATOR = new Creator<Builder>() {
      @Override
      public Builder createFromParcel(Parcel in) {
        return new Builder(in);
      }

      @Override
      public Builder[] newArray(int size) {
        return new Builder[size];
      }
    };
  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    dataAction();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View lView = inflater.inflate(R.layout.newshop_fragment_info_detail, container, false);
    // Binds the inflated view's fields. uiAction binds again to getView(), which is this same view
    // once onCreateView has returned.
    ButterKnife.bind(this, lView);
    return lView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Both presenters are built from the same shop id.
    final String newShopId =
        getArguments().getString(ARG_NAME_NewShop);
    mServerShopDetailPresenter =
        new ServerShopDetailPresenter(newShopId);
    mServerShopDetailPresenter.attachView(this);
    mServerShopUpdateOperationPresenter =
        new ServerShopUpdateOperationPresenter(newShopId);
    mServerShopUpdateOperationPresenter.attachView(this);
    // Views must be bound and listeners set before updateNewShopDetail below, because the detail
    // callbacks write straight to the bound fields.
    uiAction();

    mServerShopDetailPresenter.updateNewShopDetail();
    // showMerchantOtherInfoDetailUi reads both this presenter's bean and its argument, so the
    // presenter must exist before that callback arrives.
    initMerchantOtherInfoDetailPresenter();

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // All three presenters are detached before ButterKnife.unbind clears the view fields.
    mServerShopDetailPresenter.detachView(false);
    mServerShopUpdateOperationPresenter.detachView(false);
    detachMerchantOtherInfoDetailPresenter();
    ButterKnife.unbind(this);
  }

  void dataAction() {
    initArgs();
  }

  void uiAction() {
    final View lView = getView();

    findViews(lView);
    initUI();
  }

  private void findViews(View lView) {
    ButterKnife.bind(this, lView);
  }

  private void initUI() {
    initViews();
    setOnInteractListener();
  }

  private void initArgs() {

  }

  private void initMerchantOtherInfoDetailPresenter() {
    mMerchantOtherInfoDetailPresenter = new MerchantOtherInfoDetailPresenter();
    mMerchantOtherInfoDetailPresenter.attachView(this);
  }

  private void detachMerchantOtherInfoDetailPresenter() {
    mMerchantOtherInfoDetailPresenter.detachView(false);
  }

  private void initViews() {
    getToolBarManager().setTitle(R.string.server_shop_merchant_info);
  }

  private void setOnInteractListener() {

    // Each description field gets its own limit: 200 for mShopDescriptionSimChiEt and
    // mShopDescriptionChiEt, and 1000 for mShopDescriptionEngEt. The listeners do nothing with the
    // reported length.
    mShopDescriptionSimChiEt.setMode2CalculateStringLength();
    mShopDescriptionSimChiEt.setBytesLimit(200);
    mShopDescriptionSimChiEt.setListener(new EditTextByBytes.Listener() {
      @Override
      public void onTextChange(int length) {
      }
    });
    mShopDescriptionChiEt.setMode2CalculateStringLength();
    mShopDescriptionChiEt.setBytesLimit(200);
    mShopDescriptionChiEt.setListener(new EditTextByBytes.Listener() {
      @Override
      public void onTextChange(int length) {
      }
    });
    mShopDescriptionEngEt.setMode2CalculateStringLength();
    mShopDescriptionEngEt.setBytesLimit(1000);
    mShopDescriptionEngEt.setListener(new EditTextByBytes.Listener() {
      @Override
      public void onTextChange(int length) {
      }
    });
    mSave.setOnClickListener(new OnDebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        super.showMethodPathInLogCat();

        // The arg is the update presenter's own object. Only the phone and the three descriptions
        // are set on it here.
        final ServerShopServerInterface.EditNewShopArg lEditNewShopArg =
            mServerShopUpdateOperationPresenter.getlEditNewShopArg();

        final String phoneNumber = mPhoneNumber.getText().toString();
        // A phone is accepted only if it is non-empty and at least 8 characters long. For example,
        // "12345678" passes. "1234567" falls to the else branch and shows the valid-number
        // message, and "" shows cic_strings_233. The descriptions are copied into the arg only
        // when the phone passes.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 8) {
          lEditNewShopArg.setPhone(phoneNumber);

          lEditNewShopArg.setSimChiDesc(mShopDescriptionSimChiEt.getText().toString());
          lEditNewShopArg.setChiDesc(mShopDescriptionChiEt.getText().toString());
          lEditNewShopArg.setEngDesc(mShopDescriptionEngEt.getText().toString());

          // Nothing is edited until the user confirms. The arg is already filled, so cancelling
          // leaves these values in it.
          mServerShopUpdateOperationPresenter.showDialogWithCancel(
              getString(R.string.server_shop_confirm_to_save),
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  mServerShopUpdateOperationPresenter.editNewShop();
                }
              }
          );
        } else {
          if (TextUtils.isEmpty(phoneNumber)) {
            showInfo(R.string.cic_strings_233);
          } else {
            showInfo(com.welbelia.pay.R.string.utils_Please_enter_a_valid_Contact_Number);

          }
        }

      }
    });
  }


  @Override
  public void showNewShopDetailUi() {
    final ServerShopBean lServerShopBean =
        mServerShopDetailPresenter.getServerShopBean();
    mMerchantName.setText(lServerShopBean.getChiName());
    mMerchantNameSimChi.setText(lServerShopBean.getSimChiName());
    mMerchantNameEng.setText(lServerShopBean.getEngName());
    mPhoneNumber.setText(lServerShopBean.getPhone());
    // Open time is cleared on every refresh and is never filled from the bean.
    mOpenTime.setText("");

    // Each address falls back to cic_string_176 when the bean's value is null or empty, since
    // TextUtils.isEmpty covers both cases.
    final String chiAdd = lServerShopBean.getChiAdd();
    if (!TextUtils.isEmpty(chiAdd)) {
      addressTra.setText(chiAdd);
    } else {
      addressTra.setText(R.string.cic_string_176);
    }

    final String engAdd = lServerShopBean.getEngAdd();
    if (!TextUtils.isEmpty(engAdd)) {
      addressEng.setText(engAdd);
    } else {
      addressEng.setText(R.string.cic_string_176);
    }

    final String simChiAdd = lServerShopBean.getSimChiAdd();
    if (!TextUtils.isEmpty(simChiAdd)) {
      addressSim.setText(simChiAdd);
    } else {
      addressSim.setText(R.string.cic_string_176);
    }


    // Each description is cleared first, so an empty value in the new bean leaves no earlier text
    // behind. Non-empty text is set through SysRes.resetEtText.
    mShopDescriptionSimChiEt.setText("");
    final String simChiDesc = lServerShopBean.getSimChiDesc();
    if (!TextUtils.isEmpty(simChiDesc)) {
      SysRes.resetEtText(mShopDescriptionSimChiEt, simChiDesc);
    }

    mShopDescriptionChiEt.setText("");
    final String chiDesc = lServerShopBean.getChiDesc();
    if (!TextUtils.isEmpty(chiDesc)) {
      SysRes.resetEtText(mShopDescriptionChiEt, chiDesc);
    }

    mShopDescriptionEngEt.setText("");
    final String engDesc = lServerShopBean.getEngDesc();
    if (!TextUtils.isEmpty(engDesc)) {
      SysRes.resetEtText(mShopDescriptionEngEt, engDesc);
    }

    // Child 0 is the content view, and the loading, empty and failure states use 1, 2 and 3. The
    // layout's children must keep that order.
    mViewAnimator.setDisplayedChild(0);
  }

  @Override
  public void showLoadingNewShopDetailUi() {
    mViewAnimator.setDisplayedChild(1);
  }

  @Override
  public void showEmptyNewShopDetailUi() {
    mViewAnimator.setDisplayedChild(2);
  }

  @Override
  public void showFailNewShopDetailUi() {
    mViewAnimator.setDisplayedChild(3);
  }

  @Override
  public void showEditNewShopSuccUi(ServerShopServerInterface.EditNewShopArg pArg, ResultBean pResultBean) {
    // After a successful edit, the container takes the user back from this page.
    getContainerView().pageBack();
  }

  @Override
  public void showEditNewShopFailUi(ServerShopServerInterface.EditNewShopArg lEditNewShopArg) {

  }

  @Override
  public void showEmptyMerchantOtherInfoDetailUi() {

  }

  @Override
  public void showLoadingMerchantOtherInfoDetailUi() {

  }

  @Override
  public void showFailMerchantOtherInfoDetailUi() {

  }

  @Override
  public void showMerchantOtherInfoDetailUi() {
    final MerchantOtherInfoBean lMerchantOtherInfoBean =
        mMerchantOtherInfoDetailPresenter.getMerchantOtherInfoBean();

    // Type 12 requests CALL_PHONE. If it is granted, a PhoneDialog opens with the bean's attention
    // text; if it is denied, the missing-permission dialog is shown. Any other type opens
    // WebViewActivity with the attention and description texts.
    if (mMerchantOtherInfoDetailPresenter.getlArg().getType() == 12) {
      RxPermissions.getInstance(getActivity()).request(Manifest.permission.CALL_PHONE)
          .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
              if (granted) {
                new PhoneDialog(getActivity(), lMerchantOtherInfoBean.getAttention()).show();
              } else {
                PermissionHelper.showMissingPermissionDialog(getActivity());
              }
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
          });
    } else {
      WebViewActivity.start4htmlContent(getActivity(), lMerchantOtherInfoBean.getAttention(),
          lMerchantOtherInfoBean.getDescription());

    }
  }
}
