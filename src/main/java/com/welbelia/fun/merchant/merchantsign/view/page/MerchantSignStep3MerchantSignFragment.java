/*
 * Drives the third merchant-signing page, where the signer enters a name, draws a signature, and
 * may add a seal image, an ID card photo and bank details before choosing a pay way, previewing or
 * submitting. onViewCreated builds and attaches five presenters, binds and configures the views,
 * then starts loading the sign detail and the bank list; onDestroyView detaches the same
 * presenters. Detail callbacks prefill the form and switch a ViewAnimator between content,
 * loading, empty and fail children. Most input changes funnel into setConfirmBtnEnable, which
 * gates Confirm and Preview together. A successful submit branches to a cash-payment credential
 * upload or a post-signature web page, and both leave the module on success.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.view.WebViewActivity;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialServerInterface;
import com.welbelia.fun.merchant.contractpaycredential.presenter.ContractPayCredentialCreatorPresenter;
import com.welbelia.fun.merchant.contractpaycredential.view.inter.ContractPayCredentialCreatorView;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ContractServicePlanInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.GetBankCodeListBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantBankCodeListPresenter;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignSubmitSignaturePresenter;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantBankCodeListView;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignSubmitSignatureView;
import com.welbelia.fun.merchant.merchantsignpayway.model.bean.MerchantSignPayWayBean;
import com.welbelia.fun.merchant.merchantsignpayway.presenter.MerchantSignPayWayMultiListPresenter;
import com.welbelia.fun.merchant.merchantsignpayway.view.inter.MerchantSignPayWayMultiListView;
import com.welbelia.fun.merchant.other.model.OtherServerInterface;
import com.welbelia.fun.merchant.other.model.bean.GetWebUrlAfterSignatureResultBean;
import com.welbelia.fun.merchant.other.presenter.GetWebUrlAfterSignaturePresenter;
import com.welbelia.fun.merchant.other.view.inter.GetWebUrlAfterSignatureView;
import com.welbelia.fun.signature.SignatureActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.imageMark.model.bean.ImageMarkResultObj;
import com.welbelia.utils.imageMark.view.base.ImageMarkActivity;
import com.welbelia.utils.imageMark.view.inter.ImageMarkView;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.L;
import com.welbelia.utils.resource.LanguageHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.welbelia.utils.widget.multiImageView.view.MultiImageLy;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;

import rx_activity_result.Result;

/**
 * Implements six view interfaces so that each presenter created in onViewCreated can call back
 * into this one fragment. mMerchantSignDetailPresenter, mMerchantOtherInfoDetailPresenter,
 * getKeyId, getMerchantContractId and isSelfSign are not declared here and come from
 * MerchantSignBaseFragment.
 */
public class MerchantSignStep3MerchantSignFragment extends MerchantSignBaseFragment implements MerchantBankCodeListView, MerchantSignSubmitSignatureView, ImageMarkView,MerchantSignPayWayMultiListView, ContractPayCredentialCreatorView, GetWebUrlAfterSignatureView {

    /**
     * Returned by Builder.getPageTag; it is the simple class name.
     */
    public static final String PAGE_TAG = MerchantSignStep3MerchantSignFragment.class.getSimpleName();
    /**
     * Minimum gap in milliseconds between two accepted taps on the terms link. Example: with a tap
     * recorded at 10 000 ms, the next tap is handled only when it comes later than 11 000 ms.
     */
    public static final long TIME_INTERVAL = 1000;
    private long mLastClickTime = 0;
    MerchantBankCodeListPresenter merchantBankCodeListPresenter;
    /**
     * Index of the bank last tapped in the bank dialog; -1 means none. The dialog receives it as
     * the checked item, so with -1 nothing starts checked and the positive button writes nothing.
     */
    private int mBankCodeItem = -1;
    private MerchantSignSubmitSignaturePresenter mSubmitSignaturePresenter;
    ImageView mSignIv;
    EditTextByBytes mSignNameTv;
    EditTextByBytes mPositionTv;
    LinearLayout mPositionLl;
    MultiImageLy mSealMultiImageCv;
    Button mPreviewTv;
    TextView totalPriceTv;
    View paymentWayLl;
    TextView emptyTv;
    TextView failTv;
    ViewAnimator viewAnimator;
    EditTextByBytes mBankNameTv;
    TextView mShopCategoryTv;
    View mBankInfoLl;
    View mBankInfoLl1;
    CheckBox mOpenOnlineBookServiceCb;
    EditTextByBytes mBankRegNameTv;
    EditTextByBytes mBankAccountTv;
    TextView mViewCaseTv;
    CheckBox mTermsChb;
    TextView mTermsTv;
    TextView mConfirmTv;
    RelativeLayout mIDCardRl;
    ImageView mIDCardIv;
    ImageView mAddIDCardIv;
    ImageView mDeleIDCardIv;
    private MerchantSignPayWayMultiListPresenter mMerchantSignPayWayMultiListPresenter;
    RecyclerView PayWayRv;
    private PayWayListAdapter mPayWayListAdapter;
    private LayoutInflater mLayoutInflater;
    /**
     * Indices into the presenter's pay-way list that are currently selected. clickSelect keeps at
     * most one entry, and getSelectedMerchantSignPayWayBean returns a bean only when exactly one
     * is held. It is created in initMerchantSignPayWayMultiListPresenter, so it is null before
     * onViewCreated.
     */
    private ArrayList<Integer> selectPayWayIndex;
    private ContractPayCredentialCreatorPresenter mContractPayCredentialCreatorPresenter;
    private GetWebUrlAfterSignaturePresenter mGetWebUrlAfterSignaturePresenter;
    /**
     * email and sellerUserName are set only when the detail's merchant entity is non-null.
     */
    private String email;
    private String sellerUserName;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the page without attaching it to container, leaving that to the fragment
        // manager. It binds the fields at once, so they exist before onViewCreated.
        View view = inflater.inflate(R.layout.merchantsign_fragment_step_3_merchant_sigin, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenters are created before uiAction because listeners wired there call
        // setConfirmBtnEnable, which reads the pay-way presenter and selectPayWayIndex.
        mSubmitSignaturePresenter = new MerchantSignSubmitSignaturePresenter(isSelfSign());
        mSubmitSignaturePresenter.attachView(this);
        merchantBankCodeListPresenter = new MerchantBankCodeListPresenter();
        merchantBankCodeListPresenter.attachView(this);
        initContractPayCredentialCreatorPresenter();
        initMerchantSignPayWayMultiListPresenter();
        initGetWebUrlAfterSignaturePresenter();
        uiAction();
        // The key id is put on the detail presenter's argument before the request is made. The
        // bank list is fetched with autoShowDialog false, so it loads without opening a dialog and
        // is ready when the bank selector is tapped.
        mMerchantSignDetailPresenter.getArg().setKeyId(getKeyId());
        mMerchantSignDetailPresenter.updateMerchantSignDetail();
        merchantBankCodeListPresenter.GetBankCodeList(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each presenter created in onViewCreated is detached, then ButterKnife.unbind nulls the
        // view fields through the generated binder's unbind.
        mSubmitSignaturePresenter.detachView(false);
        merchantBankCodeListPresenter.detachView(false);
        detachMerchantSignPayWayMultiListPresenter();
        detachContractPayCredentialCreatorPresenter();
        detachGetWebUrlAfterSignaturePresenter();
        ButterKnife.unbind(this);
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // Binds again to getView(), the view returned from onCreateView, so the fields point at
        // the same views. initUI then configures those views and attaches listeners.
        findViews(getView());
        initUI();
    }

    private void findViews(View view) {
        ButterKnife.bind(this, view);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();

    }

    /**
     * Runs once the sign detail has loaded. It fills the price and reloads the pay-way list when a
     * pay way is needed, prefills signatory, position and bank fields from the merchant entity,
     * and shows the bank block only for an online-ordering plan. It also restores a server-side ID
     * card photo.
     */
    @Override
    public void showMerchantSignDetailUi() {
        super.showMerchantSignDetailUi();
        boolean needSelectPayWay = mMerchantSignDetailPresenter.isNeedSelectPayWay();
        MerchantSignBean merchantSignBean = mMerchantSignDetailPresenter.getMerchantSignBean();
        //显示需要支付的金额
        if (needSelectPayWay) {
            //填入支付金额
            String sumTotalPriceStr = merchantSignBean.getSumTotalPriceStr();
            totalPriceTv.setText(sumTotalPriceStr);
            //显示需要支付的支付方式
            mMerchantSignPayWayMultiListPresenter.reLoadFirstPage();
        }
        // The payment block is shown exactly when a pay way is needed, matching the checks in
        // getSubmitmSignatureArg and submitSignatureMerchantSign.
        SysRes.setVisibleOrGone(paymentWayLl, needSelectPayWay);


        MerchantInfoBean bean = merchantSignBean.getmMerchantEntity();
        if (bean != null){
            //获取到收件人的email
            email = bean.getEmail();
            sellerUserName = merchantSignBean.getSellerUserName();
            // A stored signatory name wins; when it is null or empty, the contact name fills the
            // field instead.
            String nameOfSignatory = bean.getNameOfSignatory();
            if (!(TextUtils.isEmpty(nameOfSignatory))){
                SysRes.resetEtText(mSignNameTv, nameOfSignatory);
            }else {
                SysRes.resetEtText(mSignNameTv, bean.getContactName());
            }
            SysRes.resetEtText(mPositionTv, bean.getUserTitle());
            mBankRegNameTv.setText(bean.getBankRegName());
            mBankAccountTv.setText(bean.getBankAccount());
        }
        // Only the first service plan decides whether the bank block is shown, and get(0) requires
        // the plan list to hold at least one entry.
        boolean isOnlineOrderingService = ((ContractServicePlanInfoBean) merchantSignBean.getmContractServicePlanEntity().get(0)).isOnlineOrderingService();
        SysRes.setVisibleOrGone(mBankInfoLl, isOnlineOrderingService);
        // setChecked fires the listener from setOnInteractListener only when the state changes. If
        // it was unchecked, that listener shows mBankInfoLl1, rechecks the buttons and sets
        // OnlineOrderingService to true on the sign argument. If it was already checked, none of
        // that runs again.
        mOpenOnlineBookServiceCb.setChecked(true);
        String idCardPositivePhoto = bean != null ? bean.getIDCardPositivePhoto() : null;
        // A photo from the server is stored as IDCardPositivePhoto. setConfirmBtnEnable accepts it
        // in place of IDCardLocalPositivePhoto while the bank block is visible.
        if (!(TextUtils.isEmpty(idCardPositivePhoto))){
            mSubmitSignaturePresenter.getSignMerchantArg().setIDCardPositivePhoto(idCardPositivePhoto);
            new ImageBuilder().display(mIDCardIv, idCardPositivePhoto);
            showIdCardIv();
            setConfirmBtnEnable();
        }else {
            hideIdCardIv();
        }
        // Child 0 is the form; children 1, 2 and 3 are the loading, empty and fail states set by
        // the callbacks below.
        viewAnimator.setDisplayedChild(0);
    }
    /**
     * Passes 3, 2, 1, 1 to chooseContentAccordingToLanguageMode for the locale stored in
     * MMKVHelper and returns whichever value it picks. The value 1 appears in both of the last two
     * positions.
     */
    public int getLanguageId(){
        Locale language = MMKVHelper.getCurrentLanguage();
        Integer idTc = 3;
        Integer idSc = 2;
        Integer idEn = 1;
        Integer result = LanguageHelper.chooseContentAccordingToLanguageMode(language, idTc, idSc, idEn, idEn);
        return  result;
    }

    /**
     * Each state shows one animator child, so only one of form, loading, empty or fail is visible
     * at a time.
     */
    @Override
    public void showLoadingMerchantSignDetailUi() {
        viewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showEmptyMerchantSignDetailUi() {
        viewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailMerchantSignDetailUi() {
        viewAnimator.setDisplayedChild(3);
    }

    private void initViews() {
        // The customer-service phone on the toolbar appears only for self sign.
        getToolBarManager().setTitle(getString(R.string.cic_string_111));
        getToolBarManager().showCSPhone(isSelfSign());
        // The position row starts hidden, so setConfirmBtnEnable skips the position check while it
        // stays hidden. getSubmitmSignatureArg still copies the position text into the argument.
        SysRes.setVisibleOrGone(mPositionLl, false);
        // Configures the seal picker with a square crop. getSubmitmSignatureArg uses its image
        // only when exactly one local image exists.
        mSealMultiImageCv.initView(3, 1);
        mSealMultiImageCv.setAddImgResId(R.drawable.merchant_ic_pic_add1_1);
        mSealMultiImageCv.setCutAspectRatio(1, 1);
        mSealMultiImageCv.updateRv();
        mSealMultiImageCv.setOnImageCntChangeListener(new MultiImageLy.onImageCntChangeListener() {
            @Override
            public void onImageCntChange(int imgCnt) {
                String signName = mSignNameTv.getText().toString();
                TextUtils.isEmpty(signName);
                // Any change in seal image count clears both stored seal values on the sign
                // argument, so an old seal is not kept. The local path is read from the picker
                // again when the form is validated.
                mSubmitSignaturePresenter.getSignMerchantArg().setCustomerSeal("");
                mSubmitSignaturePresenter.getSignMerchantArg().setCustomerSealLocal("");
            }
        });

        mShopCategoryTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // If the bank list has not loaded yet, it is requested with autoShowDialog true,
                // so showMerchantBankCodeListUi opens the dialog once the list arrives. Otherwise
                // the dialog opens at once.
                List<GetBankCodeListBean> list = merchantBankCodeListPresenter.getList();
                if (null == list) {
                    merchantBankCodeListPresenter.GetBankCodeList(true);
                } else {
                    showShopTypeListDialogUi();
                }
            }
        });


        // Name and position use setMode2CalculateStringLength with a limit of 20 set by
        // setBytesLimit, and each edit rechecks the buttons.
        mSignNameTv.setMode2CalculateStringLength();
        mSignNameTv.setBytesLimit(20);
        mSignNameTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int bytes) {
                setConfirmBtnEnable();
            }
        });

        mPositionTv.setMode2CalculateStringLength();
        mPositionTv.setBytesLimit(20);
        mPositionTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int bytes) {
                setConfirmBtnEnable();
            }
        });
        // Confirm starts disabled until setConfirmBtnEnable finds every required value.
        mConfirmTv.setEnabled(false);
        mConfirmTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Validates and fills the submit argument first. Only after that does a
                // non-cancelable dialog ask for confirmation, and its positive button sets
                // CCToRegisteredEmail to 0 before submitting.
                boolean submitmSignatureArg = getSubmitmSignatureArg();
                if (!submitmSignatureArg) {
                    return;
                }
                AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("").setMessage(R.string.cic_string_115).setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mSubmitSignaturePresenter.getUploadBuzObjArg().setCCToRegisteredEmail(0);
                        submitSignatureMerchantSign();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).create();
                dialog.show();
            }
        });

        mSignIv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // SignatureActivity returns its result through an Observable. On RESULT_OK, the
                // path in the extra EXTRA_Signature_path is stored as CustomerSignatureLocal on
                // the upload argument and shown in mSignIv. Any other result code leaves both
                // unchanged.
                SignatureActivity.start(getActivity(), MerchantSignStep3MerchantSignFragment.this).subscribe(new Action1<Result<MerchantSignStep3MerchantSignFragment>>() {
                    @Override
                    public void call(Result<MerchantSignStep3MerchantSignFragment> result) {
                        int resultCode = result.resultCode();
                        if (resultCode == Activity.RESULT_OK) {
                            String path = result.data().getStringExtra("EXTRA_Signature_path");

                            mSubmitSignaturePresenter.getUploadBuzObjArg().setCustomerSignatureLocal(path);
                            new ImageBuilder().display(mSignIv, path);

                            setConfirmBtnEnable();
                        }
                    }
                });
            }
        });

        // The terms line is the prefix, a space, then the suffix styled in the accent color,
        // underlined and clickable. LinkMovementMethod is needed for the ClickableSpan to receive
        // taps.
        String prefix = getString(R.string.cic_string_122) + " ";
        String suffix = getString(R.string.cic_string_123);
        SpannableStringBuilder builder = new SpannableStringBuilder(suffix);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                long currentTime = System.currentTimeMillis();
                // 确保该监听事件间隔大于1s
                if (currentTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = currentTime;
                    // 该监听事件处理的事情
                    String keyId = getKeyId();
                    String merchantContractId = getMerchantContractId();
                    // Requests other-info detail 2 for this key and contract through the inherited
                    // presenter.
                    mMerchantOtherInfoDetailPresenter.updateMerchantOtherInfoDetail(2, keyId, merchantContractId);
                    // 设置点击后的颜色为透明，否则会一直出现高亮, 即改变mTermsTv点击后的背景颜色
                    mTermsTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true); // 下划线
            }
        };
        //使用 setSpan 改变字体显示样式
        builder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(com.welbelia.pay.R.color.colorAccent)), 0, suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan, 0, suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTermsTv.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder termsText = new SpannableStringBuilder(prefix);
        termsText.append(builder);
        mTermsTv.setText(termsText);

        // Sizes the ID card area in integer pixels as (screen width - 40dp) * 47 / 75, multiplying
        // before dividing. Example: a screen 1080 px wide at density 3 gives (1080 - 120) * 47 /
        // 75 = 45120 / 75 = 601 px.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenWidth = (screenWidth - SysRes.dp2px(getActivity(), 40)) * 47 / 75;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth);
        mIDCardRl.setLayoutParams(layoutParams);
    }

    /**
     * Lists bank names in the presenter's order, so dialog index i maps to list element i. The
     * list must already be loaded, because its size is read directly.
     */
    public void showShopTypeListDialogUi() {
        final List<GetBankCodeListBean> list = merchantBankCodeListPresenter.getList();
        final String[] lShopTypeStrItems = new String[list.size()];
        for (int i = 0, size = list.size(); i <size ; i++) {
            GetBankCodeListBean getBankCodeListBean = list.get(i);
            String bankName = getBankCodeListBean.getBankName();
            lShopTypeStrItems[i] = bankName;
        }
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A tap only records the index; nothing is applied until the positive button is
                // pressed.
                mBankCodeItem = i;
            }
        };
        DialogInterface.OnClickListener dialogPositiveClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // If no item was tapped and mBankCodeItem is still -1, OK just closes the dialog.
                // Otherwise the chosen name fills mShopCategoryTv, which setConfirmBtnEnable
                // checks, and becomes BankName on the sign argument.
                if (mBankCodeItem >= 0) {
                    mShopCategoryTv.setText(lShopTypeStrItems[mBankCodeItem]);
                    setConfirmBtnEnable();
                    mSubmitSignaturePresenter.getSignMerchantArg().setBankName(lShopTypeStrItems[mBankCodeItem]);
                }
                dialogInterface.dismiss();
            }
        };
        // mBankCodeItem survives between openings, so the dialog reopens with the last tapped item
        // checked, even if that tap ended with Cancel.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.cic_string_17).setSingleChoiceItems(lShopTypeStrItems, mBankCodeItem, listener).setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, dialogPositiveClickListener).setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null).show();
    }


    /**
     * With a pay way required and a non-cash way selected, its id goes on the sign argument before
     * submitting. Cash is submitted without a pay way id, except under self sign, where it is only
     * logged and nothing is sent. With no pay way required, it submits directly.
     * getSubmitmSignatureArg has already ensured a selection exists whenever one is required.
     */
    private void submitSignatureMerchantSign() {
        boolean needSelectPayWay = mMerchantSignDetailPresenter.isNeedSelectPayWay();
        if (needSelectPayWay) {
            MerchantSignPayWayBean merchantSignPayWayBean = getSelectedMerchantSignPayWayBean();
            boolean cashPayWay = merchantSignPayWayBean.isCashPayWay();
            if (!cashPayWay) {
                String payWayId = merchantSignPayWayBean.getPayWayId();
                mSubmitSignaturePresenter.getSignMerchantArg().setPayWayId(payWayId);
                mSubmitSignaturePresenter.SubmitSignatureMerchantSign();
            } else {
                boolean selfSign = isSelfSign();
                if (selfSign) {
                    L.e("錯誤，後台接口自行簽約返回現金方式");
                } else {
                    mSubmitSignaturePresenter.SubmitSignatureMerchantSign();
                }
            }
        } else {
            mSubmitSignaturePresenter.SubmitSignatureMerchantSign();
        }
    }


    /**
     * Recomputes Confirm and Preview together. Checks run in order, and the first failing one
     * disables both and returns. The order is: account, registered name and chosen bank when each
     * is visible inside a visible bank block; signatory name; a local or server ID photo when the
     * bank block is visible; a drawn signature; position when its row is visible; one selected pay
     * way when the pay-way list is non-empty. Example: bank block gone, name typed, signature
     * drawn, position row hidden and an empty pay-way list enable both.
     */
    private void setConfirmBtnEnable() {
        String signName = mSignNameTv.getText().toString();
        String customerSignatureLocal = mSubmitSignaturePresenter.getSignMerchantArg().getCustomerSignatureLocal();
        String IDCardLocalPositivePhoto = mSubmitSignaturePresenter.getSignMerchantArg().getIDCardLocalPositivePhoto();

        if (mBankInfoLl.getVisibility() == View.VISIBLE) {
            if (mBankAccountTv.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(mBankAccountTv.getText().toString())){
                    mConfirmTv.setEnabled(false);
                    mPreviewTv.setEnabled(false);
                    return;
                }
            }
            if (mBankRegNameTv.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(mBankRegNameTv.getText().toString())) {
                    mConfirmTv.setEnabled(false);
                    mPreviewTv.setEnabled(false);
                    return;
                }
            }
            if (mShopCategoryTv.getVisibility() == View.VISIBLE){
                if (TextUtils.isEmpty(mShopCategoryTv.getText().toString())){
                    mConfirmTv.setEnabled(false);
                    mPreviewTv.setEnabled(false);
                    return;
                }
            }
        }

        if (mSignNameTv.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mSignNameTv.getText().toString())) {
                mConfirmTv.setEnabled(false);
                mPreviewTv.setEnabled(false);
                return;
            }
        }

        if (mBankInfoLl.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(IDCardLocalPositivePhoto) && TextUtils.isEmpty(mSubmitSignaturePresenter.getSignMerchantArg().getIDCardPositivePhoto())) {
                mConfirmTv.setEnabled(false);
                mPreviewTv.setEnabled(false);

                return;
            }
        }

        if (TextUtils.isEmpty(customerSignatureLocal)) {
            mConfirmTv.setEnabled(false);
            mPreviewTv.setEnabled(false);

            return;
        }
        if (mPositionLl.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mPositionTv.getText().toString())) {
                mConfirmTv.setEnabled(false);
                mPreviewTv.setEnabled(false);
                return;
            }
        }
        // Reads selectPayWayIndex, which is created in initMerchantSignPayWayMultiListPresenter,
        // so this method must not run before onViewCreated.
        if (mMerchantSignPayWayMultiListPresenter.getMerchantSignNotPaymentWithPayWay().size() != 0) {
            if (selectPayWayIndex.size() == 0) {
                mConfirmTv.setEnabled(false);
                mPreviewTv.setEnabled(false);
                return;
            }
        }
        mConfirmTv.setEnabled(true);
        mPreviewTv.setEnabled(true);
    }


    /**
     * Shared by Confirm and Preview. It rejects an empty signatory name, a missing signature, or a
     * missing pay way when one is required, each time showing a message and returning false.
     * Otherwise it copies the key id, the contract id, ARG_MerchantSignId as merchant type id, and
     * the name and position text into the upload argument, then returns true.
     */
    private boolean getSubmitmSignatureArg() {
        MerchantSignServerInterface.SubmitmSignatureArg arg = mSubmitSignaturePresenter.getUploadBuzObjArg();
        if (TextUtils.isEmpty(mSignNameTv.getText().toString())) {
            showInfo("請填寫簽署人姓名");
            return false;
        }
        if (TextUtils.isEmpty(arg.getCustomerSignatureLocal())) {
            showInfo("請簽名");
            return false;
        }
        boolean needSelectPayWay = mMerchantSignDetailPresenter.isNeedSelectPayWay();
        if (needSelectPayWay) {
            MerchantSignPayWayBean merchantSignPayWayBean = getSelectedMerchantSignPayWayBean();
            if (merchantSignPayWayBean == null) {
                showInfo(R.string.cic_strings_201);
                return false;
            }
        }
        String merchantSignId = getArguments().getString("ARG_MerchantSignId");
        String keyId = getKeyId();
        String merchantContractId = getMerchantContractId();
        arg.setKeyId(keyId);
        arg.setmMerchantContractId(merchantContractId);
        arg.setmMerchantTypeId(merchantSignId);
        String nameOfSignatory = mSignNameTv.getText().toString();
        arg.setNameOfSignatory(nameOfSignatory);
        String userTitle = mPositionTv.getText().toString();
        arg.setUserTitle(userTitle);
        ArrayList<String> localBitmapPathList = mSealMultiImageCv.getLocalBitmapPathList();
        // A seal path is set only when the picker holds exactly one local image; with zero images,
        // the argument keeps whatever seal value it already had.
        if (localBitmapPathList != null && localBitmapPathList.size() == 1) {
            String customerSealLocal = localBitmapPathList.get(0);
            arg.setCustomerSealLocal(customerSealLocal);
        }
        return true;
    }

    private void setOnInteractListener() {
        // Preview validates like Confirm, then uploads the argument's images. On success,
        // showElectronicContract opens the preview; on failure, the loading dialog is closed and
        // the error is only printed.
        mPreviewTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                boolean submitmSignatureArg = getSubmitmSignatureArg();
                if (!submitmSignatureArg) {
                    return;
                }
                //上传签名文件，成功接可以进行预览
                showLoadingDialog(true);
                mSubmitSignaturePresenter.uploadImage4SignatureArgObservable().subscribe(new Action1<MerchantSignServerInterface.SubmitmSignatureArg>() {
                    @Override
                    public void call(MerchantSignServerInterface.SubmitmSignatureArg submitmSignatureArg) {
                        dismissLoadingDialog();
                        showElectronicContract();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        throwable.printStackTrace();
                    }
                });
            }
        });
        // The bank name field allows 50 under the same length rule, and its listener does nothing,
        // so edits there never affect the buttons.
        mBankNameTv.setBytesLimit(50);
        mBankNameTv.setMode2CalculateStringLength();
        mBankNameTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int bytes) {

            }
        });

        mBankRegNameTv.setBytesLimit(50);
        mBankRegNameTv.setMode2CalculateStringLength();
        // Each edit first rechecks the buttons, which read the view text, and then copies the text
        // into the sign argument.
        mBankRegNameTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int bytes) {
                setConfirmBtnEnable();
                mSubmitSignaturePresenter.getSignMerchantArg().setBankRegName(mBankRegNameTv.getText().toString());
            }
        });

        mBankAccountTv.setBytesLimit(50);
        mBankAccountTv.setMode2CalculateStringLength();
        mBankAccountTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int bytes) {
                setConfirmBtnEnable();
                mSubmitSignaturePresenter.getSignMerchantArg().setBankAccount(mBankAccountTv.getText().toString());

            }
        });


        // Checking shows mBankInfoLl1 and unchecking hides it; the flag is then written to
        // OnlineOrderingService on the sign argument.
        mOpenOnlineBookServiceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SysRes.setVisibleOrGone(mBankInfoLl1, isChecked);
                setConfirmBtnEnable();
                mSubmitSignaturePresenter.getSignMerchantArg().setOnlineOrderingService(isChecked);
            }
        });


        mViewCaseTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                String keyId = getKeyId();
                String merchantContractId = getMerchantContractId();
                // Requests other-info detail 11 for this key and contract.
                mMerchantOtherInfoDetailPresenter.updateMerchantOtherInfoDetail(11, keyId, merchantContractId);
            }
        });

        // Tapping the shown ID photo only logs the method path.
        mIDCardIv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
            }
        });

        mAddIDCardIv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Opens the ID card camera; the photo comes back through onActivityResult.
                front();
            }
        });

        mDeleIDCardIv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Clears both the server and local photo paths, so with the bank block visible the
                // photo check in setConfirmBtnEnable fails until a new photo is taken.
                hideIdCardIv();
                mSubmitSignaturePresenter.getSignMerchantArg().setIDCardPositivePhoto("");
                mSubmitSignaturePresenter.getSignMerchantArg().setIDCardLocalPositivePhoto("");
                setConfirmBtnEnable();
            }
        });

    }


    /**
     * 打开带签署信息的电子合约预览页
     */
    private void showElectronicContract() {
        MerchantSignBean merchantSignBean = mMerchantSignDetailPresenter.getMerchantSignBean();
        String electronicContractLink = merchantSignBean.getElectronicContractLink();
        String name = mSignNameTv.getText().toString().trim();
        MerchantSignServerInterface.SubmitmSignatureArg Arg = mSubmitSignaturePresenter.getSignMerchantArg();
        String customerSignature = Arg.getCustomerSignature();;
        String customerSeal = Arg.getCustomerSeal();
        if (TextUtils.isEmpty(customerSeal)) {
            customerSeal = "";
        }
        String UserTitle = mPositionTv.getText().toString().trim();

        // Appends the trimmed signatory name, the signature from the sign argument, the seal (an
        // empty string when absent) and the trimmed position as query parameters on the contract
        // link. Uri.Builder encodes each value, so spaces or CJK characters in names stay intact.
        Uri.Builder builder = Uri.parse(electronicContractLink).buildUpon();
        builder.appendQueryParameter("NameOfSignatory", name);
        builder.appendQueryParameter("CustomerSignature", customerSignature);
        builder.appendQueryParameter("CustomerSeal", customerSeal);
        builder.appendQueryParameter("UserTitle", UserTitle);
        String url = builder.build().toString();
        WebViewActivity.start(getActivity(), url, "", getString(R.string.cic_string_105), true);
    }

    @Override
    public void showSubmitSubmitSignatureMerchantSignSuccUi(MerchantSignServerInterface.SubmitmSignatureArg submitmSignatureArg, ResultBean resultBean) {
        // A required cash pay way moves on to the payment credential upload; anything else asks
        // for the post-signature web URL. needSelectPayWay is tested first, so the selection,
        // which may be null, is never dereferenced when no pay way is required.
        boolean needSelectPayWay = mMerchantSignDetailPresenter.isNeedSelectPayWay();
        MerchantSignPayWayBean merchantSignPayWayBean = getSelectedMerchantSignPayWayBean();
        if (needSelectPayWay && merchantSignPayWayBean.isCashPayWay()) {
            //如果选择的支付方式是现金，提交字段，进一步到现金收据
            submitContractPay();
        } else {
            mGetWebUrlAfterSignaturePresenter.GetWebUrlAfterSignature(mMerchantSignDetailPresenter.getMerchantSignBean().getKeyId());
        }

    }

    @Override
    public void showSubmitSubmitSignatureMerchantSignFailUi(MerchantSignServerInterface.SubmitmSignatureArg submitmSignatureArg) {

    }

    @Override
    public void startImageMark(String zoneId) {
        ImageMarkActivity.start(getActivity(), zoneId);
    }

    @Override
    public Observable<ImageMarkResultObj> createImageMarkResultObservable() {
        // Emits one new empty ImageMarkResultObj and completes.
        return Observable.just(new ImageMarkResultObj());
    }

    @Override
    public void showMerchantBankCodeListUi(boolean autoShowDialog) {
        // Only requests made from the bank selector pass true; the preload in onViewCreated passes
        // false and opens nothing.
        if (autoShowDialog) {
            showShopTypeListDialogUi();
        }
    }

    private void initMerchantSignPayWayMultiListPresenter() {
        mMerchantSignPayWayMultiListPresenter = new MerchantSignPayWayMultiListPresenter(isSelfSign());
        mMerchantSignPayWayMultiListPresenter.attachView(this);
        // selectPayWayIndex is created together with the presenter, and both must exist before any
        // setConfirmBtnEnable call.
        selectPayWayIndex = new ArrayList<>();
    }

    private void detachMerchantSignPayWayMultiListPresenter() {
        mMerchantSignPayWayMultiListPresenter.detachView(false);
    }

    private MerchantSignPayWayBean getSelectedMerchantSignPayWayBean() {
        // Returns null for zero selections and for more than one; clickSelect never stores more
        // than one.
        if (selectPayWayIndex.size() != 1) {
            return null;
        }
        Integer selectedIndex = selectPayWayIndex.get(0);
        MerchantSignPayWayBean merchantSignPayWayBean = (MerchantSignPayWayBean) mMerchantSignPayWayMultiListPresenter.getMerchantSignNotPaymentWithPayWay().get(selectedIndex);
        return merchantSignPayWayBean;
    }

    @Override
    public void showMerchantSignPayWayListUi() {
        try {
            // User type 3 hides the cash pay way, and other types show it. When no user is logged
            // in, the exception is printed and the presenter's cash setting is left as it was.
            int userType = AppConfiguration.getInstance().getUserLoginBean().getUserType();
            if (userType == 3 || userType == 3) {
                mMerchantSignPayWayMultiListPresenter.setShowCashPayWay(false);
            } else {
                mMerchantSignPayWayMultiListPresenter.setShowCashPayWay(true);
            }
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        showPayWayListUi();
    }

    @Override
    public void showSelectedMerchantSignPayWayUiAction(MerchantSignPayWayBean merchantSignPayWayBean) {

    }

    public void showPayWayListUi() {
        // Each call sets a fresh layout manager. The adapter is created on the first call, or if
        // the RecyclerView has none; later calls only refresh the rows. The inflater is saved for
        // PayWayVh.newHolder.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        PayWayRv.setLayoutManager(layoutManager);
        mLayoutInflater = LayoutInflater.from(getActivity());
        if (mPayWayListAdapter == null || PayWayRv.getAdapter() == null) {
            mPayWayListAdapter = new PayWayListAdapter();
            PayWayRv.setAdapter(mPayWayListAdapter);
        } else {
            mPayWayListAdapter.notifyDataSetChanged();
        }
    }

    private void initContractPayCredentialCreatorPresenter() {
        mContractPayCredentialCreatorPresenter = new ContractPayCredentialCreatorPresenter();
        mContractPayCredentialCreatorPresenter.attachView(this);
    }

    private void detachContractPayCredentialCreatorPresenter() {
        mContractPayCredentialCreatorPresenter.detachView(false);
    }


    private void submitContractPay() {
        // Used only after a cash pay way was submitted, and returns without a request when nothing
        // is selected. The credential argument gets an empty photo list and an empty remark, along
        // with the pay way, key, contract and service plan ids. A successful upload then leaves
        // the signing module.
        MerchantSignPayWayBean merchantSignPayWayBean = getSelectedMerchantSignPayWayBean();
        if (merchantSignPayWayBean == null) {
            return;
        }
        String payWayId = merchantSignPayWayBean.getPayWayId();
        String ServicePlanIdList = mMerchantSignDetailPresenter.getMerchantSignBean().getServicePlanIdList();

        ArrayList<String> photoArray = new ArrayList<>();

        ContractPayCredentialServerInterface.UploadContractPayCredentialArg arg = mContractPayCredentialCreatorPresenter.getUploadBuzObjArg();
        arg.setLocalImageList(photoArray);
        String keyId = getKeyId();
        arg.setKeyId(keyId);

        arg.setRemark("");
        arg.setPayWayId(payWayId);
        String merchantContractId = getMerchantContractId();
        arg.setmMerchantContractId(merchantContractId);
        arg.setServicePlanIdList(ServicePlanIdList);
        mContractPayCredentialCreatorPresenter.SubmitContractPayImage();

    }

    @Override
    public void showContractPayCredentialEditorUI(ContractPayCredentialServerInterface.UploadContractPayCredentialArg uploadBuzObjArg) {

    }

    @Override
    public void showUploadEditedContractPayCredentialSuccUi(ContractPayCredentialServerInterface.UploadContractPayCredentialArg arg,
                                                            com.welbelia.fun.merchant.contractpaycredential.model.bean.ResultBean resultBean) {
        getContainerView().exitMerchantSignModule();
    }

    @Override
    public void showUploadEditedContractPayCredentialFailUi(ContractPayCredentialServerInterface.UploadContractPayCredentialArg arg) {

    }

    private void initGetWebUrlAfterSignaturePresenter() {
        mGetWebUrlAfterSignaturePresenter = new GetWebUrlAfterSignaturePresenter();
        mGetWebUrlAfterSignaturePresenter.attachView(this);
    }

    private void detachGetWebUrlAfterSignaturePresenter() {
        mGetWebUrlAfterSignaturePresenter.detachView(false);
    }

    @Override
    public void showGetWebUrlAfterSignatureSuccUi(OtherServerInterface.GetWebUrlAfterSignatureArg arg, GetWebUrlAfterSignatureResultBean bean) {
        // Leaves the signing module, then opens the URL returned for this key.
        getContainerView().exitMerchantSignModule();
        WebViewActivity.start(getActivity(), bean.getWebUrl());
    }

    @Override
    public void showGetWebUrlAfterSignatureFailUi(OtherServerInterface.GetWebUrlAfterSignatureArg arg) {

    }

    @Override
    public void showEmptyMerchantSignPayWayListUi() {

    }

    @Override
    public void showLoadingMerchantSignPayWayListUi(boolean finishFirstLoad, boolean canVisitFromCacheNow, boolean canVisitFromNetNow) {

    }

    @Override
    public void showFailMerchantSignPayWayListUi() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 17 with a non-empty image path is handled, and request code 1 matches
        // the one front() passes to the camera. The file is decoded to a bitmap for display, and
        // its path is stored as IDCardLocalPositivePhoto before the buttons are rechecked.
        if (resultCode == 17) {
            String imagePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                // 证件正面照
                if (requestCode == 1) {

                    mIDCardIv.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                    mSubmitSignaturePresenter.getSignMerchantArg().setIDCardLocalPositivePhoto(imagePath);
                    showIdCardIv();
                    setConfirmBtnEnable();
                }
            }
        }
    }

    /**
     * The photo and its delete button show together while the add button hides; hideIdCardIv is
     * the exact opposite.
     */
    private void showIdCardIv(){
        SysRes.setVisibleOrGone(mIDCardIv, true);
        SysRes.setVisibleOrGone(mAddIDCardIv, false);
        SysRes.setVisibleOrGone(mDeleIDCardIv, true);
    }
    private void hideIdCardIv(){
        SysRes.setVisibleOrGone(mIDCardIv, false);
        SysRes.setVisibleOrGone(mAddIDCardIv, true);
        SysRes.setVisibleOrGone(mDeleIDCardIv, false);
    }

    /**
     * Lists the presenter's pay ways and marks as selected the row whose position is in
     * selectPayWayIndex.
     */
    public class PayWayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PayWayVh holder = PayWayVh.newHolder(mLayoutInflater, parent);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final PayWayVh lHolder = (PayWayVh) holder;
            String payWayName = ((MerchantSignPayWayBean) mMerchantSignPayWayMultiListPresenter.getMerchantSignNotPaymentWithPayWay().get(position)).getPayWayName();
            //字符串中的/n没有处理，需要识别转换
            payWayName = payWayName.replace("\\n", "\n");
            lHolder.mPaywayTv.setText(payWayName);
            if (selectPayWayIndex.contains(position)) {
                lHolder.mPaywayTv.setSelected(true);
            } else {
                lHolder.mPaywayTv.setSelected(false);
            }
            lHolder.mPaywayTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    // Reads the holder's adapter position at tap time rather than the bound
                    // position, so the tapped row's current bean is used even after rows shift.
                    int position = holder.getAdapterPosition();
                    MerchantSignPayWayBean merchantSignPayWayBean8Position = mMerchantSignPayWayMultiListPresenter.getMerchantSignPayWayBean8Position(position);
                    boolean cashPayWay = merchantSignPayWayBean8Position.isCashPayWay();
                    if (cashPayWay) {
                        // Cash ways need an extra confirmation before they are selected; Cancel
                        // leaves the selection unchanged.
                        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity())
                                .setTitle(R.string.cic_strings_226)
                                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        clickSelect(lHolder);
                                    }
                                }).setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null).show();
                    } else {
                        clickSelect(lHolder);
                    }
                }
            });
        }

        /**
         * Single selection: a new row replaces the old one, and tapping the selected row keeps it
         * selected. All rows are rebound so the previous row loses its selected state, then the
         * buttons are rechecked because a pay way may be required.
         */
        private void clickSelect(PayWayVh lHolder) {
            int position = lHolder.getAdapterPosition();
            if (!selectPayWayIndex.contains(position)) {
                selectPayWayIndex.clear();
                selectPayWayIndex.add(position);
                lHolder.mPaywayTv.setSelected(true);
            }
            notifyDataSetChanged();
            setConfirmBtnEnable();
        }

        @Override
        public int getItemCount() {
            // Row count follows the same presenter list that getSelectedMerchantSignPayWayBean
            // indexes.
            return mMerchantSignPayWayMultiListPresenter.getMerchantSignNotPaymentWithPayWay().size();
        }

    }

    /**
     * Holder for one pay-way row; its constructor fills mPaywayTv through the generated PayWayVh
     * binder.
     */
    static class PayWayVh extends RecyclerView.ViewHolder {
        TextView mPaywayTv;

        PayWayVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private static PayWayVh newHolder(LayoutInflater inflater, ViewGroup parent) {
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView attaches holders itself.
            View view = inflater.inflate(R.layout.merchantsign_fragment_payway_item, parent, false);
            return new PayWayVh(view);
        }

    }

    public void front() {
        // Request code 1 is the value onActivityResult checks for the front photo.
        IDCardCamera.create(this).openCamera(1);
    }


    private void initArgs() {
    }

    /**
     * Carries the four values this page needs and can be parceled. create puts them in the
     * fragment's arguments under the ARG_ keys, and getSubmitmSignatureArg reads
     * ARG_MerchantSignId back directly.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep3MerchantSignFragment> implements Parcelable {
        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        public Builder(Context context, String merchantSignId, String keyId, String merchantContractId, boolean isSelfSign) {
            super(context);
            this.mMerchantTypeId = merchantSignId;
            this.keyId = keyId;
            this.merchantContractId = merchantContractId;
            this.mIsSelfSign = isSelfSign;
        }

        private String mMerchantTypeId;
        private String keyId;
        private String merchantContractId;
        private boolean mIsSelfSign;

        @Override
        public MerchantSignStep3MerchantSignFragment create() {
            MerchantSignStep3MerchantSignFragment fragment = new MerchantSignStep3MerchantSignFragment();
            Bundle arg = new Bundle();
            arg.putString("ARG_MerchantSignId", mMerchantTypeId);
            arg.putString("ARG_keyId", keyId);
            arg.putBoolean("ARG_IsSelfSign", mIsSelfSign);
            arg.putString("ARG_merchantContractId", merchantContractId);
            fragment.setArguments(arg);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in Builder(Parcel): three strings, then the
            // flag as byte 1 or 0.
            dest.writeString(mMerchantTypeId);
            dest.writeString(keyId);
            dest.writeString(merchantContractId);
            dest.writeByte(mIsSelfSign ? (byte) 1 : (byte) 0);
        }

        protected Builder(Parcel in) {
            mMerchantTypeId = in.readString();
            keyId = in.readString();
            merchantContractId = in.readString();
            // Any non-zero byte reads back as true.
            mIsSelfSign = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so this returns 0.
            return 0;
        }
    }
}
