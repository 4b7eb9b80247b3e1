/*
 * Registers a staff member for a merchant by email, using one of two registration types chosen in
 * a dialog. Type 0 needs an email and a 6–20 character password; it uploads them through the
 * creator presenter and then opens the self-sign disclaimer page. Any other type only looks up the
 * user by email and then opens the sign list page. The three presenters are attached in
 * onViewCreated and detached in onDestroyView, and they report back through the show…Ui callbacks.
 * mCheckedRegistrationTypeItem is shared between the type dialog, the row visibility and the
 * validation in the next-button handler.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantregistration.presenter.MerchantRegistrationCreatorPresenter;
import com.welbelia.fun.merchant.merchantregistration.presenter.MerchantRegistrationQueryUserInfoPresenter;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragment;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationCreatorView;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationQueryUserInfoView;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchanttype.model.bean.MerchantTypeBean;
import com.welbelia.fun.merchant.merchanttype.presenter.MerchantTypeMultiListPresenter;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeMultiListView;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.List;

/**
 * Implements the three presenter view interfaces, so each presenter calls back into this fragment
 * once it is attached.
 */
public class MerchantStaffRegistrationFragment extends MerchantRegistrationBaseFragment implements MerchantRegistrationCreatorView, MerchantRegistrationQueryUserInfoView, MerchantTypeMultiListView {
    /**
     * Returned by Builder.getPageTag to identify this page.
     */
    public final static String PAGE_TAG = MerchantStaffRegistrationFragment.class.getSimpleName();
    /**
     * These view fields are package-private so the generated ViewBinder can assign them; they are
     * null before onViewCreated and after onDestroyView.
     */
    EditTextByBytes emailEt;
    EditTextByBytes pwdEt;
    TextView mNext;
    LinearLayout mPwdLl;
    LinearLayout mMerchantTypeLl;
    TextView RegistrationTypeTv;
    TextView MerchantTypeTv;
    private MerchantRegistrationCreatorPresenter mMerchantRegistrationCreatorPresenter;
    private MerchantRegistrationQueryUserInfoPresenter queryUserInfoPresenter;
    private MerchantTypeMultiListPresenter mMerchantTypeMultiListPresenter;

    /**
     * Index into the two-item registration type list. 0 shows the password row and requires a
     * password; any other value hides the password and merchant type rows and takes the query
     * path.
     */
    int mCheckedRegistrationTypeItem = 0;
    /**
     * Index into the presenter's merchant type list, used as the preselected entry in the merchant
     * type dialog.
     */
    int mCheckedMerchantTypeItem = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.welbelia.mainland.cic_merchant.R.layout.merchantregistration_staff_creator, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key must match the one Builder.create writes. The id is null when the fragment comes
        // from Builder.newAdditionInstance.
        String cacheKey = getArguments().getString("ARG_MerchantRegistrationId");
        mMerchantRegistrationCreatorPresenter = new MerchantRegistrationCreatorPresenter(cacheKey);
        mMerchantRegistrationCreatorPresenter.attachView(this);
        queryUserInfoPresenter = new MerchantRegistrationQueryUserInfoPresenter();
        queryUserInfoPresenter.attachView(this);
        // Views are bound before the merchant type presenter starts loading, so its callbacks can
        // write to MerchantTypeTv.
        uiAction();
        initMerchantTypeMultiListPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the presenters are detached right after so they stop
        // calling back into this fragment.
        ButterKnife.unbind(this);
        detachMerchantTypeMultiListPresenter();
        mMerchantRegistrationCreatorPresenter.detachView(false);
        queryUserInfoPresenter.detachView(false);
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        findViews(getView());
        initUI();
    }

    private void findViews(View container) {
        ButterKnife.bind(this, container);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        getToolBarManager().setTitle(getString(com.welbelia.mainland.cic_merchant.R.string.cic_string_5));
        // The 20-byte password limit matches the upper bound in the next-button check, which
        // rejects a length of 21 or more.
        emailEt.setBytesLimit(150);
        emailEt.setMode2CalculateStringLength();
        pwdEt.setMode2CalculateStringLength();
        pwdEt.setBytesLimit(20);
        // Only the password row is set here; the merchant type row keeps its layout state until a
        // registration type is confirmed.
        SysRes.setVisibleOrGone(mPwdLl, mCheckedRegistrationTypeItem == 0);
    }

    public void showRegistrationTypeListDialogUi() {
        // Positions 0 and 1 of this array are the values mCheckedRegistrationTypeItem can take.
        final String[] items = new String[]{getString(com.welbelia.mainland.cic_merchant.R.string.cic_string_7), getString(com.welbelia.mainland.cic_merchant.R.string.cic_string_8)};
        // A one-element array gives the anonymous listeners a holder they can change. Cancel
        // discards it and leaves the stored type as it was.
        final int[] pendingItem = {mCheckedRegistrationTypeItem};
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity()).setTitle(com.welbelia.mainland.cic_merchant.R.string.cic_string_12).
                setSingleChoiceItems(items, mCheckedRegistrationTypeItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped item is held here and only stored once confirm is
                        // pressed.
                        pendingItem[0] = which;
                    }
                }).
                setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: confirming item 1 hides both the password and merchant type
                        // rows, and the next button then runs the query path instead of the
                        // upload.
                        mCheckedRegistrationTypeItem = pendingItem[0];
                        RegistrationTypeTv.setText(items[mCheckedRegistrationTypeItem]);
                        boolean isVisibility = mCheckedRegistrationTypeItem == 0;
                        SysRes.setVisibleOrGone(mPwdLl, isVisibility);
                        SysRes.setVisibleOrGone(mMerchantTypeLl, isVisibility);
                        dialog.dismiss();
                    }
                }).setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null);
        dialogBuilder.show();
    }

    private void setOnInteractListener() {
        RegistrationTypeTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                showRegistrationTypeListDialogUi();
            }
        });
        mNext.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Checks run in order and stop at the first failure, each showing its own message:
                // empty email, missing password for type 0, email format, then password length for
                // type 0.
                String email = emailEt.getText().toString();
                String pwd = pwdEt.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    showInfo(com.welbelia.basic.R.string.personCenter_error_email_addr);
                    return;
                }
                if (mCheckedRegistrationTypeItem == 0 && TextUtils.isEmpty(pwd)) {
                    showInfo(com.welbelia.mainland.cic_merchant.R.string.cic_strings_219);
                    return;
                }
                // Newlines are stripped before the format check and in every later use, so a line
                // break typed into the field is neither checked nor sent.
                if (!MerchantRegistrationDataManager.checkEmaile(email.replace("\n", ""))) {
                    showInfo(com.welbelia.basic.R.string.personCenter_error_email_addr);
                    return;
                }
                // Accepts only lengths 6 to 20. For example, "abc12" (5 characters) fails, and 21
                // characters fails.
                if (mCheckedRegistrationTypeItem == 0 && (pwd.length() <= 5 || pwd.length() >= 21)) {
                    showInfo(com.welbelia.mainland.cic_merchant.R.string.cic_strings_219);
                    return;
                }
                // Type 0 fills the creator presenter's upload argument, sets the staff flag and
                // uploads. The other type sends only the email to the query presenter, so any
                // typed password is ignored.
                if (0 == mCheckedRegistrationTypeItem) {
                    mMerchantRegistrationCreatorPresenter.getUploadBuzObjArg().setEmailAccount(email.replace("\n", ""));
                    mMerchantRegistrationCreatorPresenter.getUploadBuzObjArg().setPassword(pwd);
                    mMerchantRegistrationCreatorPresenter.getUploadBuzObjArg().setStaffMerchantRegistration(true);
                    mMerchantRegistrationCreatorPresenter.uploadEditedMerchantRegistration();
                } else {
                    queryUserInfoPresenter.getUploadBuzObjArg().setEmailAccount(email.replace("\n", ""));
                    queryUserInfoPresenter.QueryUserInfoMerchantRegistration();
                }
            }
        });
    }

    @Override
    public void showUploadEditedMerchantRegistrationSuccUi(MerchantRegistrationServerInterface.UploadMerchantRegistrationArg uploadArg, ResultBean merchantRegistrationBean) {
        // The seller user id from the upload result is the only non-empty value handed to the
        // disclaimer page.
        go2MerchantSignStepsPage(merchantRegistrationBean.getSellerUserId());
    }

    /**
     * Success callback of the query path, used when the registration type is not 0.
     */
    @Override
    public void showQueryUserInfoMerchantRegistrationSuccUi(MerchantRegistrationServerInterface.StaffQueryUserInfoByEmailAccountArg uploadArg, ResultBean merchantRegistrationBean) {
        // Passes the email from the field with newlines stripped, as it was checked and queried.
        MerchantSignActivity.startMerchantSignListPage(getContext(), merchantRegistrationBean.getSellerUserId(), emailEt.getText().toString().replace("\n", ""), false, getString(com.welbelia.mainland.cic_merchant.R.string.sign_contact));
    }

    @Override
    public void showMerchantRegistrationEditorUI(MerchantRegistrationServerInterface.UploadMerchantRegistrationArg uploadArg) {
    }

    @Override
    public void showUploadEditedMerchantRegistrationFailUi(MerchantRegistrationServerInterface.UploadMerchantRegistrationArg uploadArg) {
    }

    @Override
    public void showQueryUserInfoMerchantRegistrationFailUi(MerchantRegistrationServerInterface.StaffQueryUserInfoByEmailAccountArg uploadArg) {
    }

    private void initMerchantTypeMultiListPresenter() {
        mMerchantTypeMultiListPresenter = new MerchantTypeMultiListPresenter("");
        mMerchantTypeMultiListPresenter.attachView(this);
        // Results arrive through showMerchantTypeListUi, showEmptyMerchantTypeListUi or
        // showFailMerchantTypeListUi, and loading state through showLoadingMerchantTypeListUi.
        mMerchantTypeMultiListPresenter.reLoadFirstPage();
    }

    private void detachMerchantTypeMultiListPresenter() {
        mMerchantTypeMultiListPresenter.detachView(false);
    }

    @Override
    public void showMerchantTypeListUi() {
        // Shows the first type as the default. MerchantTypeTv gets its click listener only here,
        // so the choice dialog can be opened only after a list has loaded.
        selectMerchentType(0);
        MerchantTypeTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                showMerchantTypeListDialogUi();
            }
        });
    }

    @Override
    public void showEmptyMerchantTypeListUi() {

    }

    @Override
    public void showFailMerchantTypeListUi() {

    }

    @Override
    public void showLoadingMerchantTypeListUi(boolean pullToRefresh, boolean showingUseCache, boolean hasError) {
        // A true pullToRefresh shows the loading dialog and any other call dismisses it; the other
        // two flags are not used.
        if (pullToRefresh) {
            showLoadingDialog(true);
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showSelectedMerchantTypeUiAction(MerchantTypeBean bean) {

    }

    public void showMerchantTypeListDialogUi() {
        // The names are built in list order, so a dialog position is also a list position for
        // selectMerchentType.
        List<MerchantTypeBean> MerchantTypeBeanList = mMerchantTypeMultiListPresenter.getMerchantTypeBeanList();
        String[] merchantTypeNames = new String[MerchantTypeBeanList.size()];
        for (int i = 0; i < MerchantTypeBeanList.size(); i++) {
            merchantTypeNames[i] = MerchantTypeBeanList.get(i).getName();
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity()).setTitle(com.welbelia.mainland.cic_merchant.R.string.cic_strings_224).
                setSingleChoiceItems(merchantTypeNames, mCheckedMerchantTypeItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike the registration type dialog, the tapped index is stored right
                        // away; confirm only copies it to the displayed text.
                        mCheckedMerchantTypeItem = which;
                    }
                }).
                setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectMerchentType(mCheckedMerchantTypeItem);
                        dialog.dismiss();
                    }
                }).setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null);
        dialogBuilder.show();
    }

    private void selectMerchentType(int position) {
        List<MerchantTypeBean> beanList = mMerchantTypeMultiListPresenter.getMerchantTypeBeanList();
        // A null or empty list leaves the displayed text as it was.
        if (beanList == null || beanList.size() == 0) {
            return;
        }
        MerchantTypeBean merchantTypeBean = beanList.get(position);
        MerchantTypeTv.setText(merchantTypeBean.getName());
    }

    private void go2MerchantSignStepsPage(String sellerMaintenanceUserId) {
        // The seller user id is the only value this call supplies; the other arguments are fixed
        // empty strings and false.
        MerchantSignActivity.startSelfSignStep0DisclaimerPage(getActivity(), "", sellerMaintenanceUserId, "", false);
    }

    private void initArgs() {
    }

    /**
     * Creates the fragment with the registration id in its arguments, and is Parcelable so it can
     * be rebuilt from a parcel.
     */
    public static class Builder extends MerchantRegistrationBaseFragmentBuilder<MerchantStaffRegistrationFragment> implements Parcelable {
        private String mMerchantRegistrationId;

        public Builder(Context context, String merchantBeanId) {
            super(context);
            this.mMerchantRegistrationId = merchantBeanId;
        }

        /**
         * Both arguments are null, so the created fragment receives a null registration id.
         */
        public static Builder newAdditionInstance() {
            return new Builder(null, null);
        }

        @Override
        public MerchantStaffRegistrationFragment create() {
            MerchantStaffRegistrationFragment fragment = new MerchantStaffRegistrationFragment();
            Bundle args = new Bundle();
            // onViewCreated reads this same key to build the creator presenter.
            args.putString("ARG_MerchantRegistrationId", mMerchantRegistrationId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the registration id is written; the Parcel constructor must read the fields
            // back in this same order.
            dest.writeString(this.mMerchantRegistrationId);
        }

        protected Builder(Parcel in) {
            this.mMerchantRegistrationId = in.readString();
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }
    }
}
