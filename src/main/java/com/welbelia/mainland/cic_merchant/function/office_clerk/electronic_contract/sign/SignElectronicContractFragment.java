/*
 * Shows the signing page of one electronic contract. Right after injection it loads the contract's
 * person info (name, tel, representative) for mProtocolId from the server. It fills the form with
 * that info, the passed-in second party name, phone number and representative, today's date, and
 * the signature bitmap. The request starts before any view exists, so the reply and view binding
 * can finish in either order, and each path calls updateUi only when both are ready. Confirming in
 * the toolbar validates the two edit fields, serializes a SaveContractInformationBean to JSON,
 * asks for confirmation and posts it. If the reply carries an http file path, it then offers the
 * PDF download or navigation to ElectronicContractFragment.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.sign;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.BitmapUtil;
import com.welbelia.mainland.cic_merchant.common.utils.PdfDownLoadUtil;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractBaseFragment;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractFragment;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractServiceInterface;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean.ContractPersonInfoBean;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean.ElectronicContractPdfBean;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean.SaveContractInformationBean;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean.SignImageBean;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.joda.time.DateTime;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_electronic_contract_sign)
public class SignElectronicContractFragment extends ElectronicContractBaseFragment {
    public static final String PAGE_TAG = SignElectronicContractFragment.class.getSimpleName();

    /*Model*/
    private ContractPersonInfoBean mContractPersonInfoBean;
    /* Data for saving the signed contract */
    private String mContractInformationJason;
    /**
     * Filled by parseSaveContractResultData from the save reply; its file path is what the send
     * dialog hands to PdfDownLoadUtil.
     */
    private ElectronicContractPdfBean mElectronicContractPdfBean;

    /* Fragment arguments */
    @FragmentArg String mProtocolId;
    /**
     * Its bytes feed the signature preview, and its image URL both gates the toolbar confirm and
     * becomes oafileid in the saved JSON.
     */
    @FragmentArg SignImageBean mSignImageBean;
    @FragmentArg String mUserName;
    /**
     * mPhoneNumber and mPresentName start as arguments and prefill the edit fields. The watchers
     * in initUI then keep them equal to the field text, so later navigation passes the edited
     * values.
     */
    @FragmentArg String mPhoneNumber;
    @FragmentArg String mPresentName;
    @FragmentArg String mSecondPartName;

    /**
     * Stays null when no user is logged in; then no person info is requested, and every confirm
     * stops at prepareData's first check.
     */
    private UserBean mUserBean;

    /**
     * Assigned when the view is created and set back to null when it is destroyed, so a non-null
     * mContractSignCompany tells callers the form exists.
     */
    @ViewById(R.id.contract_sign_company) TextView mContractSignCompany;
    @ViewById(R.id.contract_sign_phone) TextView mContractSignPhone;
    @ViewById(R.id.contract_sign_name) TextView mContractSignName;
    @ViewById(R.id.contract_sign_first_time) TextView mContractSignFirstTime;
    @ViewById(R.id.contract_sign_icon) ImageView mContractSignIcon;
    @ViewById(R.id.contract_sign_shop) TextView mContractSignShop;
    @ViewById(R.id.contract_sign_phone_edit) EditText mContractSignPhoneEdit;
    @ViewById(R.id.contract_sign_name_edit) EditText mContractSignNameEdit;
    @ViewById(R.id.contract_sign_second_time) TextView mContractSignSecondTime;
    @ViewById(R.id.signature_image) ImageView mImageView;

    /**
     * Called after injection: reads the args and requests data.
     */
    @AfterInject void afterInject() {
        // Runs from onCreate after fragment arguments are injected, so mProtocolId is available
        // for the request while no view exists yet.
        initArgs();
        requestData();
    }

    /**
     * Reads the logged-in user.
     */
    private void initArgs() {
        try {
            // getUserLoginBean throws UserNotLoginException when nobody is logged in, leaving
            // mUserBean null.
            mUserBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests data.
     */
    private void requestData() {
        requestGetPersonInfo();
    }

    /**
     * Request server for getting person info.
     */
    private void requestGetPersonInfo() {
        if (mUserBean == null) {
            return;
        }
        HttpRequestable httpRequestable = ElectronicContractServiceInterface.GetProtocolPersonInfo.getInstance(mUserBean.getUserToken(), mProtocolId);
        // Times out after 20 * 1000 = 20000 milliseconds; a success reply goes through
        // handleServerResult, and a failure shows the network error toast.
        ServerRequest.getInstance().createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20 * 1000)
                .setOnReceiveHttpResultListener(getPersonInfo())
                .start();
    }

    /**
     * Get person info listener.
     */
    private ServerRequest.OnReceiveHttpResultListener getPersonInfo() {
        return new ServerRequest.OnReceiveHttpResultListener() {
            @Override
            public void OnReceiveSuccHttpResult(String str, String json) {
                handleServerResult(json);
            }

            @Override
            public void OnReceiveFailHttpResult(String str, String json) {
                Utils.showToast(mActivity, R.string.network_erro);
            }
        };
    }

    /**
     * Logic server handler to handle json.
     * @param json
     */
    private void handleServerResult(String json) {
        // Only the success callback is overridden, so this fragment reacts just to results that
        // CommonServerHandler passes to onResultSucc.
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus requestStatus, String result) {
                parseDetailResultData(result);
            }
        };
        CommonServerHandler commonServerHandler = new CommonServerHandler(mActivity, json, listener);
        commonServerHandler.start();
    }

    /**
     * Parse result data.
     * @param result
     */
    private void parseDetailResultData(String result) {
        // Gson returns null for a null or empty result, which leaves nothing to show.
        mContractPersonInfoBean = new Gson().fromJson(result, new TypeToken<ContractPersonInfoBean>() {}.getType());
        // The company view is null before views are bound and after they are destroyed. In the
        // first case afterViews later picks up the stored bean instead.
        if (mContractPersonInfoBean != null && mContractSignCompany != null) {
            updateUi();
        }
    }

    /**
     * Update Ui.
     */
    private void updateUi() {
        // The three server fields fill the top rows, while the shop row shows the second party
        // name argument rather than server data.
        mContractSignCompany.setText(mContractPersonInfoBean.getName());
        mContractSignPhone.setText(mContractPersonInfoBean.getTel());
        mContractSignName.setText(mContractPersonInfoBean.getRepresent());
        mContractSignShop.setText(mSecondPartName);

        DateTime dt = DateTime.now();
        // Pattern gives a four-digit year, two-digit month and two-digit day, each followed by its
        // literal character. It uses the device's current default-zone time, and both date fields
        // get the same text.
        String stringDateTime = dt.toString("yyyy年MM月dd日");
        mContractSignFirstTime.setText(stringDateTime);
        mContractSignSecondTime.setText(stringDateTime);
    }

    /**
     * Called once the views are bound.
     */
    @AfterViews void afterViews() {
        initUI();
        // Covers the case where the person-info reply arrived before the views were bound.
        if (mContractPersonInfoBean != null) {
            updateUi();
        }
    }

    /**
     * Initializes the UI.
     */
    private void initUI() {
        //Toolbar
        mToolBarManager.setTitle(getString(R.string.CIC_merchant_appointment));

        //Confirm
        mToolBarManager.showConfirmSignTv(true);
        // Confirm proceeds only when the signature image URL is non-empty; otherwise the tap does
        // nothing visible.
        mToolBarManager.clickConfirmSignTv(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                if (!mSignImageBean.getImageUrl().isEmpty()) {
                    prepareData();
                }
            }
        });

        /*The signature*/
        if (mSignImageBean.getBytes() != null) {
            // The preview is decoded from the bytes carried in the argument; without bytes the
            // image view keeps whatever the layout gives it.
            mImageView.setImageBitmap(BitmapUtil.getBitmap(mSignImageBean.getBytes()));
        }
        mImageView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Opens the step-2 fragment with the current, possibly edited, phone and
                // representative values; its argument order differs from this fragment's Builder.
                new SignElectronicContractStep2Fragment.Builder(mActivity, mProtocolId,
                        mPhoneNumber, mPresentName, mSecondPartName, mUserName).display();
            }
        });

        /*Receive parameters*/
        mContractSignPhoneEdit.setText(mPhoneNumber);
        mContractSignNameEdit.setText(mPresentName);
        // Only afterTextChanged does work, copying the whole field text into the matching field on
        // every edit.
        mContractSignPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPhoneNumber = s.toString();
            }
        });
        mContractSignNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPresentName = s.toString();
            }
        });
    }

    /**
     * Show dialog confirm to sign or not.
     */
    private void showConfirmSignDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(mActivity.getString(R.string.confirm_to_sign_or_not))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the OK button sends. The save relies on mContractInformationJason,
                        // which prepareData set just before showing this dialog.
                        requestSaveContract(mSignImageBean.getImageUrl());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Prepare data for upload.
     */
    private void prepareData() {
        // Without person info there is nothing to save, so the tap is ignored silently.
        if (mContractPersonInfoBean == null) {
            return;
        }
        // The constructor below takes party A's name, tel and representative in this order.
        String personInfoName = mContractPersonInfoBean.getName();
        String personInfoTel = mContractPersonInfoBean.getTel();
        String personInfoRepresent = mContractPersonInfoBean.getRepresent();
        String secondPartName = mSecondPartName;
        // Read from the field rather than from mPhoneNumber; an empty field shows a toast and
        // stops before anything is sent, and the name field is checked the same way.
        String PhoneNumber = mContractSignPhoneEdit.getText().toString();
        if (PhoneNumber.isEmpty()) {
            Utils.showToast(mActivity, mActivity.getString(R.string.please_input_phone_num));
            return;
        }
        String PresentName = mContractSignNameEdit.getText().toString();
        if (PresentName.isEmpty()) {
            Utils.showToast(mActivity, mActivity.getString(R.string.please_input_autherized_presention));
            return;
        }
        String oafileid = mSignImageBean.getImageUrl();
        // The fourth constructor argument is always an empty string, and oafileid is the signature
        // image URL.
        SaveContractInformationBean saveContractInformationBean = new SaveContractInformationBean(personInfoName,
                personInfoTel, personInfoRepresent, "", secondPartName, PhoneNumber, PresentName, oafileid);
        // Serialized here, so the dialog's OK handler sends exactly the values that were just
        // validated.
        mContractInformationJason = new Gson().toJson(saveContractInformationBean);
        showConfirmSignDialog();
    }

    /**
     * Show dialog after signing: send the contract pdf or go back to the contract list.
     */
    private void showSendDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.sign_success_send_email))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Downloads the PDF at the file path returned by the save, passing the
                        // protocol id, user name and the current phone, representative and second
                        // party name along with two fixed numbers.
                        new PdfDownLoadUtil(mActivity, mProtocolId, mUserName, 5,
                                mPhoneNumber, mPresentName, mSecondPartName,
                                0).execute(mElectronicContractPdfBean.getFilePath());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel displays ElectronicContractFragment through its Builder with
                        // backIfExistInstack set.
                        new ElectronicContractFragment.Builder(mActivity).backIfExistInstack().display();
                    }
                })
                .create()
                .show();
    }

    /**
     * Save Contract.
     */
    private void requestSaveContract(String id) {
        // Sends the user token, a fixed key string, the protocol id and the JSON built in
        // prepareData.
        HttpRequestable httpRequestable = ElectronicContractServiceInterface.SaveProtocolSign.getInstance(mUserBean.getUserToken(),
                "06D1FB92640202BB",
                mProtocolId, mContractInformationJason);
        ServerRequest.getInstance().createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20 * 1000)
                .setOnReceiveHttpResultListener(saveContract())
                .start();
    }

    /**
     * Save contract listener.
     */
    private ServerRequest.OnReceiveHttpResultListener saveContract() {
        return new ServerRequest.OnReceiveHttpResultListener() {
            @Override
            public void OnReceiveSuccHttpResult(String str, String json) {
                handleSaveContractServerResult(json);
            }

            @Override
            public void OnReceiveFailHttpResult(String str, String json) {
                Utils.showToast(mActivity, R.string.network_erro);
            }
        };
    }

    /**
     * Logic server handler to handle json.
     * @param json
     */
    private void handleSaveContractServerResult(String json) {
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus requestStatus, String result) {
                parseSaveContractResultData(result);
            }
        };
        CommonServerHandler commonServerHandler = new CommonServerHandler(mActivity, json, listener);
        commonServerHandler.start();
    }

    /**
     * Parse result data.
     * @param result
     */
    private void parseSaveContractResultData(String result) {
        mElectronicContractPdfBean = new Gson().fromJson(result, new TypeToken<ElectronicContractPdfBean>() {}.getType());
        if (mElectronicContractPdfBean != null) {
            if (mElectronicContractPdfBean.getFilePath().contains("http")) {
                showSendDialog();
            } else {
                Utils.showToast(mActivity, mActivity.getString(R.string.the_return_pdf_file_path_incorrect));
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Hides the soft keyboard for both edit fields before the default back handling, whose
        // return value is passed through.
        SysRes.showSoftInputOrNot(mContractSignPhoneEdit, false);
        SysRes.showSoftInputOrNot(mContractSignNameEdit, false);
        return super.onBackPressed();
    }

    public static class Builder extends ElectronicContractFragmentBuilder<SignElectronicContractFragment> {
        private final String mProtocolId;
        private final SignImageBean mSignImageBean;
        private final String mUserName;
        private String mPhoneNumber = "";
        private String mPresentName = "";
        private String mSecondPartName;

        public Builder(Context activity, String mProtocolId, SignImageBean mSignImageBean, String mUserName, String mPhoneNumber, String mPresentName, String mSecondPartName) {
            super(activity);
            this.mProtocolId = mProtocolId;
            this.mSignImageBean = mSignImageBean;
            this.mUserName = mUserName;
            this.mPhoneNumber = mPhoneNumber;
            this.mPresentName = mPresentName;
            this.mSecondPartName = mSecondPartName;
        }

        @Override
        public SignElectronicContractFragment create() {
            // Each value goes under its own key, matching the keys the subclass reads in
            // injectFragmentArguments_.
            return SignElectronicContractFragment_.builder()
                    .mProtocolId(mProtocolId)
                    .mSignImageBean(mSignImageBean)
                    .mUserName(mUserName)
                    .mPhoneNumber(mPhoneNumber)
                    .mPresentName(mPresentName)
                    .mSecondPartName(mSecondPartName)
                    .build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
