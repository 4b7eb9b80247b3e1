/*
 * Shows a four-row progress screen for merchant info, contract, shop info and signature, and
 * routes each row's label to its page. onViewCreated creates a MerchantSignDetailPresenter, binds
 * the views and draws the locked state. Each onResume with a non-empty key asks the presenter to
 * reload, and the presenter answers through the MerchantSignDetailView callbacks, which switch the
 * ViewAnimator between content, loading, empty and fail children. On content,
 * showMerchantSignDetailUi copies IDs from the loaded bean into fields, and setTextViewDrawable
 * maps its contract status to enabled rows, icons, colours and click targets. The nested Builder
 * packs the launch arguments into the fragment's Bundle and can itself be parcelled.
 */
package com.welbelia.fun.merchant.merchantsign.view.page.self;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.model.bean.ContractServicePlanInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignDetailPresenter;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignDetailView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

import rx.functions.Action1;

public class SelfSignStepsFragment extends MerchantSignBaseFragment implements MerchantSignDetailView {
    /**
     * Tag returned by Builder.getPageTag. It is derived from the class name, so renaming the class
     * changes the tag.
     */
    public static final String PAGE_TAG = SelfSignStepsFragment.class.getSimpleName();

    /**
     * Created in onViewCreated and used by onResume and showMerchantSignDetailUi. onResume relies
     * on the fragment lifecycle running onViewCreated first; otherwise this field would still be
     * null there.
     */
    private MerchantSignDetailPresenter merchantSignDetailPresenter;
    /**
     * Listeners read these fields when clicked instead of capturing them, so each click uses the
     * values from the most recently loaded bean. Before any load, lMerchantTypeId and sellerUserId
     * hold the Bundle arguments and merchantContractId is null.
     */
    private String merchantContractId, lMerchantTypeId, sellerUserId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // dataAction only calls initArgs, whose body is empty, so attaching does no work here
        // beyond the superclass.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.selfsign_fragment_steps, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are expected to be set, as Builder.create does; a null getArguments() would
        // throw here. This value is later replaced by the loaded bean's merchant type id.
        lMerchantTypeId = getArguments().getString("ARG_MerchantSignId");

        merchantSignDetailPresenter = new MerchantSignDetailPresenter();
        merchantSignDetailPresenter.attachView(this);
        // uiAction needs getView(), which is non-null only after onCreateView has returned, so
        // views are bound here and not in onAttach.
        uiAction();

        // Read after uiAction has installed the status-0 listeners; they still see this value
        // because they read the field at click time. A missing key gives an empty string.
        sellerUserId = getArguments().getString("ARG_sellerUserId", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
    void dataAction() {
        initArgs();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the step states after another page closes. With an
        // empty key no request is made, and the screen keeps the locked layout drawn by initUI.
        String key = getKeyId();
        if (!TextUtils.isEmpty(key)){
            merchantSignDetailPresenter.getArg().setKeyId(key);
            merchantSignDetailPresenter.updateMerchantSignDetail();
        }
    }

    /**
     * Binding must come before initUI, because initViews and setTextViewDrawable use the bound
     * view fields.
     */
    void uiAction() {
        View rootView = getView();
        findViews(rootView);
        initUI();
    }

    /**
     * View fields written by ButterKnife in findViews and cleared on unbind; they must stay
     * non-private for the binder to assign them. Each step has a LinearLayout row, an ImageView
     * icon and a TextView label that carries the click listener.
     */
    ViewAnimator mViewAnimator;
    View mEmptyTv;
    View mFailTv;

    LinearLayout mSubmitMerchantInfoLl;
    ImageView mSubmitMerchantInfoIv;
    TextView mSubmitMerchantInfoTv;

    LinearLayout mSubmitContractLl;
    ImageView mSubmitContractIv;
    TextView mSubmitContractTv;

    LinearLayout mSubmitShopInfoLl;
    ImageView mSubmitShopInfoIv;
    TextView mSubmitShopInfoTv;

    LinearLayout mSignatureLl;
    ImageView mSignatureIv;
    TextView mSignatureTv;
    TextView ContractCompleteTv;

    private void findViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();

    }
    private void initViews() {
        getToolBarManager().setTitle(getString(R.string.cic_string_5));
        getToolBarManager().showCSPhone(isSelfSign());
    }
    private void setOnInteractListener() {
        // Passing null draws status 0: every row disabled, icons hidden, and only the
        // merchant-info label opening its page.
        setTextViewDrawable(null);
    }
    @Override
    public void showMerchantSignDetailUi() {
        super.showMerchantSignDetailUi();

        // Called by the presenter after a successful load; the bean and its merchant entity are
        // assumed non-null here. The IDs are copied into fields before setTextViewDrawable runs,
        // so the new listeners navigate with them. Child 0 is the content page.
        MerchantSignBean bean = merchantSignDetailPresenter.getMerchantSignBean();
        lMerchantTypeId = bean.getmMerchantEntity().getMerchantTypeId();
        merchantContractId = bean.getMerchantContractId();
        sellerUserId = bean.getSellerUserId();
        setTextViewDrawable( bean);
        mViewAnimator.setDisplayedChild(0);

    }
    /**
     * Builds the pay-method launch from bean fields and joins the service plan IDs with commas.
     * For example, plans with IDs 11, 12 and 13 give "11,12,13", and a null list gives an empty
     * string. A null ID is appended as the text "null".
     */
    private void startMerchantSignStep2ContractPayMethodPage(MerchantSignBean bean) {
        String sumTotalPriceStr = bean.getSumTotalPriceStr();
        String merchantTypeId = bean.getMerchantTypeId();
        String keyId = bean.getKeyId();
        String merchantContractId = bean.getMerchantContractId();
        ArrayList<ContractServicePlanInfoBean> entityList = bean.getmContractServicePlanEntity();
        StringBuilder contractServicePlanIds = new StringBuilder();
        if (entityList != null) {
            for (int j = 0; j < entityList.size(); j++) {
                ContractServicePlanInfoBean e = entityList.get(j);
                String contractServicePlanId = e.getmContractServicePlanId();
                if (j > 0) {
                    contractServicePlanIds.append(",");
                }
                contractServicePlanIds.append(contractServicePlanId);
            }
        }
        MerchantSignActivity.startMerchantSignStep2ContractPayMethodPage(getActivity(), merchantTypeId, keyId, merchantContractId, contractServicePlanIds.toString(),sumTotalPriceStr,isSelfSign());
    }

    private void setTextViewDrawable( final MerchantSignBean merchantSignBean) {

        // A null bean is treated as status 0, the fully locked layout.
        final int ContractStatus = merchantSignBean==null?0:merchantSignBean.getContractStatus();

        // A one-element array lets the loop below set the flag while the array reference stays
        // final for capture by the signature listener. The flag becomes true if any plan's fee is
        // above zero: fees 0.0 and 25.5 give true, while an empty or null list leaves it false.
        final Boolean[] isContractFeeNeedPay = {false};
        //检查各个套餐的费用 判定签名后是否有存在需要付款的套餐
        if (merchantSignBean != null) {
            ArrayList<ContractServicePlanInfoBean> entityList = merchantSignBean.getmContractServicePlanEntity();
            if (entityList != null) {
                for (ContractServicePlanInfoBean e : entityList) {
                    double contractFee = e.getContractFee();
                    if (contractFee > 0) {
                        isContractFeeNeedPay[0] = true;
                    }
                }
            }
        }
        // Installed for every status, including ones the switch does not handle. A click does
        // nothing without a bean. Otherwise the eight-flag check on the bean decides whether the
        // signature page opens, and the fee flag is passed along to decide what happens once it
        // returns.
        mSignatureTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                if (merchantSignBean != null) {
                    if (merchantSignBean.getObj8ContractStatus(false, false, false, false, true, true, true, true)) {
                        startMerchantSignStep3MerchantSignPage(isContractFeeNeedPay[0]);
                    }
                }
            }
        });

        Drawable left = getResources().getDrawable(R.drawable.marchant_selector_step_padleft_bg);
        // Rows that are not yet reachable get selectColor and reached rows get normalColor. A case
        // that sets no colour leaves whatever the previous call applied.
        final int selectColor = getResources().getColor(R.color.color_333333);
        final int normalColor = getResources().getColor(com.welbelia.pay.R.color.white);
        // Each case replaces all three label listeners, because setOnClickListener keeps only the
        // latest one. Statuses not listed, such as 4, fall to default and leave every row, colour
        // and listener as the previous call set them.
        switch (ContractStatus) {
            case 0: {//all locked
                mSubmitMerchantInfoLl.setEnabled(false);
                mSubmitContractLl.setEnabled(false);
                mSubmitShopInfoLl.setEnabled(false);
                mSignatureLl.setEnabled(false);
                mSubmitMerchantInfoIv.setVisibility(View.GONE);
                mSubmitContractIv.setVisibility(View.GONE);
                mSubmitShopInfoIv.setVisibility(View.GONE);
                mSignatureIv.setVisibility(View.GONE);
                mSubmitMerchantInfoTv.setTextColor(selectColor);
                mSubmitContractTv.setTextColor(selectColor);
                mSubmitShopInfoTv.setTextColor(selectColor);
                mSignatureTv.setTextColor(selectColor);
                mSubmitMerchantInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String keyId = getKeyId();
                        MerchantSignActivity.startSelfSignStep1SubmitMerchaneInfoPage(getActivity(), lMerchantTypeId,sellerUserId, keyId,isSelfSign());
                    }
                });
                mSubmitContractTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                    }
                });
                mSubmitShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                    }
                });
            }
            break;
            // Draws exactly the same state as status 0.
            case 1: {
                mSubmitMerchantInfoLl.setEnabled(false);
                mSubmitContractLl.setEnabled(false);
                mSubmitShopInfoLl.setEnabled(false);
                mSignatureLl.setEnabled(false);
                mSubmitMerchantInfoIv.setVisibility(View.GONE);
                mSubmitContractIv.setVisibility(View.GONE);
                mSubmitShopInfoIv.setVisibility(View.GONE);
                mSignatureIv.setVisibility(View.GONE);
                mSubmitMerchantInfoTv.setTextColor(selectColor);
                mSubmitContractTv.setTextColor(selectColor);
                mSubmitShopInfoTv.setTextColor(selectColor);
                mSignatureTv.setTextColor(selectColor);
                mSubmitMerchantInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String keyId = getKeyId();
                        MerchantSignActivity.startSelfSignStep1SubmitMerchaneInfoPage(getActivity(), lMerchantTypeId,sellerUserId, keyId,isSelfSign());
                    }
                });
                mSubmitContractTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                    }
                });
                mSubmitShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                    }
                });
            }
            break;
            // Merchant info is drawn as reached, and the contract label now opens the contract
            // page; the shop-info label still only logs.
            case 2: {
                mSubmitMerchantInfoLl.setEnabled(true);
                mSubmitContractLl.setEnabled(false);
                mSubmitShopInfoLl.setEnabled(false);
                mSignatureLl.setEnabled(false);
                mSubmitMerchantInfoIv.setVisibility(View.VISIBLE);
                mSubmitContractIv.setVisibility(View.GONE);
                mSubmitShopInfoIv.setVisibility(View.GONE);
                mSignatureIv.setVisibility(View.GONE);
                mSubmitMerchantInfoTv.setTextColor(normalColor);
                mSubmitContractTv.setTextColor(selectColor);
                mSubmitShopInfoTv.setTextColor(selectColor);
                mSignatureTv.setTextColor(selectColor);
                mSubmitMerchantInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String keyId = getKeyId();
                        MerchantSignActivity.startSelfSignStep1SubmitMerchaneInfoPage(getActivity(), lMerchantTypeId,sellerUserId, keyId,isSelfSign());
                    }
                });
                mSubmitContractTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String keyId = getKeyId();
                        MerchantSignActivity.startSelfSignStep2SubmitContract1Page(getActivity(), lMerchantTypeId, keyId,merchantContractId,isSelfSign());
                    }
                });
                mSubmitShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                    }
                });
            }
            break;
            // Merchant info and contract are drawn as reached, and the shop-info label opens its
            // page. The signature row stays disabled with its icon hidden.
            case 3: {
                mSubmitMerchantInfoLl.setEnabled(true);
                mSubmitContractLl.setEnabled(true);
                mSubmitShopInfoLl.setEnabled(false);
                mSignatureLl.setEnabled(false);
                mSubmitMerchantInfoIv.setVisibility(View.VISIBLE);
                mSubmitContractIv.setVisibility(View.VISIBLE);
                mSubmitShopInfoIv.setVisibility(View.GONE);
                mSignatureIv.setVisibility(View.GONE);
                mSubmitMerchantInfoTv.setTextColor(normalColor);
                mSubmitContractTv.setTextColor(normalColor);
                mSubmitShopInfoTv.setTextColor(selectColor);
                mSignatureTv.setTextColor(selectColor);
                mSubmitMerchantInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String keyId = getKeyId();
                        MerchantSignActivity.startSelfSignStep1SubmitMerchaneInfoPage(getActivity(), lMerchantTypeId,sellerUserId, keyId,isSelfSign());
                    }
                });
                mSubmitContractTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String keyId = getKeyId();
                        MerchantSignActivity.startSelfSignStep2SubmitContract1Page(getActivity(), lMerchantTypeId, keyId,merchantContractId,isSelfSign());
                    }
                });
                mSubmitShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String keyId = getKeyId();
                        MerchantSignActivity.startSelfSignStep3SubmitShopInfo1Page(getActivity(), lMerchantTypeId, keyId,merchantContractId,isSelfSign());
                    }
                });
            }
            break;
            // All four rows are enabled, shown and coloured normalColor, but the three labels only
            // log. The signature label's listener is therefore the only one that can navigate.
            case 5: {
                mSubmitMerchantInfoLl.setEnabled(true);
                mSubmitContractLl.setEnabled(true);
                mSubmitShopInfoLl.setEnabled(true);
                mSignatureLl.setEnabled(true);
                mSubmitMerchantInfoIv.setVisibility(View.VISIBLE);
                mSubmitContractIv.setVisibility(View.VISIBLE);
                mSubmitShopInfoIv.setVisibility(View.VISIBLE);
                mSignatureIv.setVisibility(View.VISIBLE);
                mSubmitMerchantInfoTv.setTextColor(normalColor);
                mSubmitContractTv.setTextColor(normalColor);
                mSubmitShopInfoTv.setTextColor(normalColor);
                mSignatureTv.setTextColor(normalColor);
                mSubmitMerchantInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();

                    }
                });
                mSubmitContractTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                    }
                });
                mSubmitShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                    }
                });
            }
            break;
            // All rows are enabled and shown, and all three labels navigate. No text colours are
            // set, so the labels keep the colours from whichever status was drawn before.
            case 6: {
                mSubmitMerchantInfoLl.setEnabled(true);
                mSubmitContractLl.setEnabled(true);
                mSubmitShopInfoLl.setEnabled(true);
                mSignatureLl.setEnabled(true);
                mSubmitMerchantInfoIv.setVisibility(View.VISIBLE);
                mSubmitContractIv.setVisibility(View.VISIBLE);
                mSubmitShopInfoIv.setVisibility(View.VISIBLE);
                mSignatureIv.setVisibility(View.VISIBLE);
                mSubmitMerchantInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String keyId = getKeyId();
                        MerchantSignActivity.startSelfSignStep1SubmitMerchaneInfoPage(getActivity(), lMerchantTypeId,sellerUserId, keyId,isSelfSign());
                    }
                });
                mSubmitContractTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String keyId = getKeyId();
                        MerchantSignActivity.startSelfSignStep2SubmitContract1Page(getActivity(), lMerchantTypeId, keyId,merchantContractId,isSelfSign());
                    }
                });
                mSubmitShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String keyId = getKeyId();
                        MerchantSignActivity.startSelfSignStep3SubmitShopInfo1Page(getActivity(), lMerchantTypeId, keyId,merchantContractId,isSelfSign());
                    }
                });
            }
            break;
            // The first three rows are drawn as reached and their labels navigate. The signature
            // row stays disabled, with its icon hidden and selectColor text.
            case 33: {
                mSubmitMerchantInfoLl.setEnabled(true);
                mSubmitContractLl.setEnabled(true);
                mSubmitShopInfoLl.setEnabled(true);
                mSignatureLl.setEnabled(false);
                mSubmitMerchantInfoIv.setVisibility(View.VISIBLE);
                mSubmitContractIv.setVisibility(View.VISIBLE);
                mSubmitShopInfoIv.setVisibility(View.VISIBLE);
                mSignatureIv.setVisibility(View.GONE);
                mSubmitMerchantInfoTv.setTextColor(normalColor);
                mSubmitContractTv.setTextColor(normalColor);
                mSubmitShopInfoTv.setTextColor(normalColor);
                mSignatureTv.setTextColor(selectColor);
                mSubmitMerchantInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();

                        String keyId = getKeyId();
                        MerchantSignActivity.startSelfSignStep1SubmitMerchaneInfoPage(getActivity(), lMerchantTypeId,sellerUserId, keyId,isSelfSign());

                    }
                });
                mSubmitContractTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String keyId = getKeyId();
                        MerchantSignActivity.startSelfSignStep2SubmitContract1Page(getActivity(), lMerchantTypeId, keyId,merchantContractId,isSelfSign());
                    }
                });
                mSubmitShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String keyId = getKeyId();
                        MerchantSignActivity.startSelfSignStep3SubmitShopInfo1Page(getActivity(), lMerchantTypeId, keyId,merchantContractId,isSelfSign());
                    }
                });
            }
            break;
            default:
                break;
        }
    }
    /**
     * Opens the signature page and subscribes to its result. Only RESULT_OK is acted on; other
     * result codes are ignored, and errors are only printed. The callback runs on
     * result.targetUI(), the fragment handed back with the result, and not on the enclosing
     * instance.
     */
    private void startMerchantSignStep3MerchantSignPage(final Boolean finalIsContractFeeNeedPay) {
        String keyId = getKeyId();
        MerchantSignActivity.startMerchantSignStep3MerchantSignPage(getActivity(), this, lMerchantTypeId, keyId,merchantContractId,isSelfSign())
                .subscribe(new Action1<rx_activity_result.Result<SelfSignStepsFragment>>() {
                    @Override
                    public void call(rx_activity_result.Result<SelfSignStepsFragment> result) {
                        if (result.resultCode() == Activity.RESULT_OK) {
                            Intent data = result.data();

                            SelfSignStepsFragment targetUI = result.targetUI();
                            targetUI.startMerchantSignStep3MerchantSignPageCallBack(data, finalIsContractFeeNeedPay);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void startMerchantSignStep3MerchantSignPageCallBack(Intent data, Boolean finalIsContractFeeNeedPay) {
        // When no plan has a fee, a successful signature ends the signing module. When a fee is
        // due, the fragment stays open.
        if (!finalIsContractFeeNeedPay) {
            getContainerView().exitMerchantSignModule();
        }
    }
    @Override
    public void showLoadingMerchantSignDetailUi() {
        // ViewAnimator children are used as 0 content, 1 loading, 2 empty and 3 fail, so the child
        // order in the layout must match these indices.
        mViewAnimator.setDisplayedChild(1);
    }
    @Override
    public void showEmptyMerchantSignDetailUi() {
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailMerchantSignDetailUi() {
        mViewAnimator.setDisplayedChild(3);
    }
    private void initArgs() {
    }
    /**
     * Holds the launch arguments for the fragment and is Parcelable, so it can travel in a Parcel.
     * create turns the arguments into the fragment's Bundle.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<SelfSignStepsFragment> implements Parcelable {
        private String mMerchantTypeId, keyId, merchantContractId, sellerUserId;
        private boolean mIsSelfSign;
        public Builder(Context context, String merchantTypeId, String keyId, String merchantContractId, String sellerUserId, boolean isSelfSign) {
            super(context);
            this.mMerchantTypeId = merchantTypeId;
            this.keyId = keyId;
            this.merchantContractId = merchantContractId;
            this.sellerUserId=sellerUserId;
            this.mIsSelfSign=isSelfSign;
        }

        @Override
        public SelfSignStepsFragment create() {
            SelfSignStepsFragment fragment = new SelfSignStepsFragment();
            Bundle bundle = new Bundle();
            // Of these keys, onViewCreated reads ARG_MerchantSignId and ARG_sellerUserId, so those
            // key strings must match the ones read there exactly.
            bundle.putString("ARG_MerchantSignId", mMerchantTypeId);
            bundle.putString("ARG_keyId", keyId);
            bundle.putString("ARG_merchantContractId", merchantContractId);
            bundle.putString("ARG_sellerUserId", sellerUserId);
            bundle.putBoolean("ARG_IsSelfSign", mIsSelfSign);
            fragment.setArguments(bundle);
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
            // Fields are written in the same order in which the Parcel constructor reads them. The
            // boolean is written as a byte, 1 for true and 0 for false, so adding a field means
            // changing both places together.
            dest.writeString(this.mMerchantTypeId);
            dest.writeString(this.keyId);
            dest.writeString(this.merchantContractId);
            dest.writeString(this.sellerUserId);
            dest.writeByte(this.mIsSelfSign ? (byte) 1 : (byte) 0);
        }

        protected Builder(Parcel in) {
            // Reads the fields in writeToParcel order, and any non-zero byte counts as true.
            this.mMerchantTypeId = in.readString();
            this.keyId = in.readString();
            this.merchantContractId = in.readString();
            this.sellerUserId = in.readString();
            this.mIsSelfSign = in.readByte() != 0;
        }

        /**
         * Required by Parcelable to rebuild a Builder, or an array of them, from a Parcel.
         */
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
    }
}
