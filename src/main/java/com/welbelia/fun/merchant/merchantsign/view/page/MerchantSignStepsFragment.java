/*
 * Shows progress through five step rows and sends each row's label to the matching
 * MerchantSignActivity page. The Builder packs ids into the fragment's arguments, and
 * onViewCreated reads two of them, creates and attaches a MerchantSignDetailPresenter, and binds
 * the views. On each resume with a non-empty getKeyId, the presenter is asked to update the
 * detail. showMerchantSignDetailUi then copies ids from the presenter's MerchantSignBean into
 * fields and passes the bean to setTextViewDrawable. That method sets each row's enabled flag,
 * icon, label color and click action from the contract status, as well as the payment row's
 * visibility. Click listeners read the id fields at tap time, so they use whatever the latest
 * detail stored.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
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

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.model.bean.ContractServicePlanInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignDetailPresenter;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignDetailView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;

/**
 * Implements MerchantSignDetailView so the presenter attached in onViewCreated can be given this
 * fragment as its view; the view fields below stay package-private because
 * MerchantSignStepsFragment$$ViewBinder assigns them directly.
 */
public class MerchantSignStepsFragment extends MerchantSignBaseFragment implements MerchantSignDetailView {
    /**
     * Each step has three views: a row layout (Ll), an icon (Iv) that becomes visible as the
     * status advances, and a label (Tv) that receives the click listener and the status color.
     */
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

    LinearLayout mPaymentLl;
    ImageView mPaymentIv;
    TextView mPaymentTv;

    TextView ContractCompleteTv;

    /**
     * Uses the simple class name, "MerchantSignStepsFragment", and getPageTag hands it back to the
     * builder's caller.
     */
    public static final String PAGE_TAG = MerchantSignStepsFragment.class.getSimpleName();

    /**
     * Starts as the ARG_MerchantSignId argument, which the Builder fills with its merchant type
     * id, and is replaced by the bean's merchant type id on every detail update.
     */
    private String lMerchantTypeId;
    private MerchantSignDetailPresenter merchantSignDetailPresenter;
    /**
     * Assigned only in showMerchantSignDetailUi from the bean and never from the arguments, so it
     * is null until the first detail has been shown.
     */
    private String merchantContractId;
    /**
     * Starts as the ARG_sellerUserId argument, or "" when that key is absent, and is later
     * overwritten by the bean's seller user id.
     */
    private String sellerUserId;

    @Override
    public void onAttach(Activity activity) {
        // dataAction only calls initArgs, which does nothing, so attaching touches no views or
        // arguments.
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantsign_fragment_steps, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here, which holds when the fragment was built through
        // Builder.create; a fragment made any other way fails on this line.
        lMerchantTypeId = getArguments().getString("ARG_MerchantSignId");
        // The presenter must exist before onResume runs, because onResume dereferences it without
        // a null check; creating it here, after the view exists, satisfies that order.
        merchantSignDetailPresenter = new MerchantSignDetailPresenter();
        merchantSignDetailPresenter.attachView(this);
        // uiAction depends on getView(), which by this point returns the view inflated in
        // onCreateView, so the binding cannot be moved earlier than onViewCreated.
        uiAction();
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
        // Runs on every resume, so the step rows are re-evaluated each time the fragment returns
        // to the foreground. When getKeyId gives null or "", no request is made and the rows keep
        // their current state.
        String lMerchant_id = getKeyId();
        if (!TextUtils.isEmpty(lMerchant_id)) {
            // The key id is written into the presenter's argument object first, so the update that
            // follows uses the current id.
            merchantSignDetailPresenter.getArg().setKeyId(lMerchant_id);
            merchantSignDetailPresenter.updateMerchantSignDetail();
        }

    }

    void uiAction() {
        // Views are bound before initUI, so anything set up later can rely on the fields being
        // non-null.
        findViews(getView());
        initUI();
    }

    private void initArgs() {
    }

    private void findViews(View v) {
        // Delegates to MerchantSignStepsFragment$$ViewBinder with v as the source; a layout
        // missing any required id throws here.
        ButterKnife.bind(this, v);
    }

    private void setOnInteractListener() {
    }

    private void initUI() {
        //initialize View
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        // The title is set through the base class's toolbar manager each time the view is created.
        getToolBarManager().setTitle(getString(R.string.cic_string_5));
    }

    @Override
    public void showEmptyMerchantSignDetailUi() {

    }

    @Override
    public void showFailMerchantSignDetailUi() {

    }

    @Override
    public void showLoadingMerchantSignDetailUi() {

    }

    @Override
    public void showMerchantSignDetailUi() {
        // The base implementation runs first, then the fields are refreshed from the bean.
        super.showMerchantSignDetailUi();
        // Assumes the presenter's bean and its merchant entity are non-null; a null at either
        // point throws before any view is updated.
        MerchantSignBean data = merchantSignDetailPresenter.getMerchantSignBean();
        lMerchantTypeId = data.getmMerchantEntity().getMerchantTypeId();
        merchantContractId = data.getMerchantContractId();
        sellerUserId = data.getSellerUserId();
        // Field values are updated before the rows are rebuilt, so listeners created in
        // setTextViewDrawable and any listeners from earlier updates read the new ids when tapped.
        setTextViewDrawable(data);
    }

    /**
     * Rebuilds the state of all five rows from one bean: the payment row's visibility comes from
     * the fee flag, and the rest comes from the contract status switch.
     */
    private void setTextViewDrawable(MerchantSignBean data) {
        // The flag stays false unless at least one plan has a fee strictly above zero.
        Boolean isContractfe;
        isContractfe = false;
        // any plan with a fee makes the contract chargeable
        if (data.getmContractServicePlanEntity().size() > 0) {
            // For example, plan fees of 0 and 120 set the flag to true. Fees that are all 0, or an
            // empty plan list, leave it false, and negative fees never count.
            for (ContractServicePlanInfoBean fee : data.getmContractServicePlanEntity()) {
                if (fee.getContractFee() > 0) {
                    isContractfe = true;
                }
            }
        }
        // The fee flag fills six of the eight arguments, with the first two fixed at false.
        // getObj8ContractStatus combines them, and its result decides whether the payment row is
        // shown or gone.
        SysRes.setVisibleOrGone(mPaymentLl, data.getObj8ContractStatus(false, false, isContractfe, isContractfe, isContractfe, isContractfe, isContractfe, isContractfe));

        int ContractStatus = data.getContractStatus();
        getResources().getDrawable(R.drawable.marchant_selector_step_padleft_bg);
        // stepNo colors labels of steps not yet reached, while stepYes, taken from the pay
        // module's resources, colors reached steps.
        int stepNo = getResources().getColor(R.color.color_333333);
        int stepYes = getResources().getColor(com.welbelia.pay.R.color.white);
        // Handles statuses 0 through 6 with no default branch; any other value leaves every row,
        // color and listener exactly as the previous update set them.
        switch (ContractStatus) {
            // Statuses 0 and 1 get identical treatment: every row is disabled, every icon is
            // hidden and every label uses stepNo.
            case 0:
                mSubmitMerchantInfoLl.setEnabled(false);
                mSubmitContractLl.setEnabled(false);
                mSubmitShopInfoLl.setEnabled(false);
                mSignatureLl.setEnabled(false);
                mPaymentLl.setEnabled(false);

                mSubmitMerchantInfoIv.setVisibility(View.GONE);
                mSubmitContractIv.setVisibility(View.GONE);
                mSubmitShopInfoIv.setVisibility(View.GONE);
                mSignatureIv.setVisibility(View.GONE);
                mPaymentIv.setVisibility(View.GONE);

                mSubmitMerchantInfoTv.setTextColor(stepNo);
                mSubmitContractTv.setTextColor(stepNo);
                mSubmitShopInfoTv.setTextColor(stepNo);
                mSignatureTv.setTextColor(stepNo);
                mPaymentTv.setTextColor(stepNo);

                // setOnClickListener replaces any listener from an earlier update, so each row
                // always has the action of the latest status. Here only the first label navigates.
                mSubmitMerchantInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        // getKeyId is read at tap time rather than captured when the listener is
                        // built, so a later key change is picked up.
                        MerchantSignActivity.startMerchantSignStep1SubmitMerchaneInfoPage(getActivity(), lMerchantTypeId,sellerUserId, lMerchant_id);
                    }
                });

                // The remaining four labels only show the cic_string_183 message at this status.
                mSubmitContractTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        showInfo(getString(R.string.cic_string_183));

                    }
                });

                mSubmitShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        showInfo(getString(R.string.cic_string_183));
                    }
                });

                mSignatureTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        showInfo(getString(R.string.cic_string_183));

                    }
                });

                mPaymentTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        showInfo(getString(R.string.cic_string_183));
                    }
                });

                break;
            // Identical to status 0 in every view setting and listener.
            case 1:
                mSubmitMerchantInfoLl.setEnabled(false);
                mSubmitContractLl.setEnabled(false);
                mSubmitShopInfoLl.setEnabled(false);
                mSignatureLl.setEnabled(false);
                mPaymentLl.setEnabled(false);

                mSubmitMerchantInfoIv.setVisibility(View.GONE);
                mSubmitContractIv.setVisibility(View.GONE);
                mSubmitShopInfoIv.setVisibility(View.GONE);
                mSignatureIv.setVisibility(View.GONE);
                mPaymentIv.setVisibility(View.GONE);

                mSubmitMerchantInfoTv.setTextColor(stepNo);
                mSubmitContractTv.setTextColor(stepNo);
                mSubmitShopInfoTv.setTextColor(stepNo);
                mSignatureTv.setTextColor(stepNo);
                mPaymentTv.setTextColor(stepNo);

                mSubmitMerchantInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep1SubmitMerchaneInfoPage(getActivity(), lMerchantTypeId,sellerUserId, lMerchant_id);
                    }
                });

                mSubmitContractTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        showInfo(getString(R.string.cic_string_183));

                    }
                });

                mSubmitShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        showInfo(getString(R.string.cic_string_183));
                    }
                });

                mSignatureTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        showInfo(getString(R.string.cic_string_183));

                    }
                });

                mPaymentTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        showInfo(getString(R.string.cic_string_183));
                    }
                });


                break;
            // At status 2 only the first step is marked reached. The first two labels navigate,
            // and the last three show one literal message.
            case 2:
                mSubmitMerchantInfoLl.setEnabled(true);
                mSubmitContractLl.setEnabled(false);
                mSubmitShopInfoLl.setEnabled(false);
                mSignatureLl.setEnabled(false);
                mPaymentLl.setEnabled(false);

                mSubmitMerchantInfoIv.setVisibility(View.VISIBLE);
                mSubmitContractIv.setVisibility(View.GONE);
                mSubmitShopInfoIv.setVisibility(View.GONE);
                mSignatureIv.setVisibility(View.GONE);
                mPaymentIv.setVisibility(View.GONE);

                mSubmitMerchantInfoTv.setTextColor(stepYes);
                mSubmitContractTv.setTextColor(stepNo);
                mSubmitShopInfoTv.setTextColor(stepNo);
                mSignatureTv.setTextColor(stepNo);
                mPaymentTv.setTextColor(stepNo);

                mSubmitMerchantInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep1SubmitMerchaneInfoPage(getActivity(), lMerchantTypeId,sellerUserId, lMerchant_id);
                    }
                });

                mSubmitContractTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        // The trailing false is passed in every branch that opens this contract
                        // page.
                        MerchantSignActivity.startMerchantSignStep2SubmitContract1Page(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId,false);
                    }
                });

                mSubmitShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        // Steps three to five share this message at status 2.
                        showInfo("請先提交合約");
                    }
                });

                mSignatureTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        showInfo("請先提交合約");

                    }
                });

                mPaymentTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        showInfo("請先提交合約");
                    }
                });

                break;
            // At status 3 the first two steps are marked reached. Labels one to three navigate,
            // and the signature and payment labels show a different literal message.
            case 3:
                mSubmitMerchantInfoLl.setEnabled(true);
                mSubmitContractLl.setEnabled(true);
                mSubmitShopInfoLl.setEnabled(false);
                mSignatureLl.setEnabled(false);
                mPaymentLl.setEnabled(false);

                mSubmitMerchantInfoIv.setVisibility(View.VISIBLE);
                mSubmitContractIv.setVisibility(View.VISIBLE);
                mSubmitShopInfoIv.setVisibility(View.GONE);
                mSignatureIv.setVisibility(View.GONE);
                mPaymentIv.setVisibility(View.GONE);

                mSubmitMerchantInfoTv.setTextColor(stepYes);
                mSubmitContractTv.setTextColor(stepYes);
                mSubmitShopInfoTv.setTextColor(stepNo);
                mSignatureTv.setTextColor(stepNo);
                mPaymentTv.setTextColor(stepNo);


                mSubmitMerchantInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep1SubmitMerchaneInfoPage(getActivity(), lMerchantTypeId,sellerUserId, lMerchant_id);
                    }
                });

                mSubmitContractTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep2SubmitContract1Page(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId,false);
                    }
                });

                mSubmitShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        // The shop page takes the contract id from the latest bean, which is null
                        // if no detail has been shown yet.
                        MerchantSignActivity.startMerchantSignStep3SubmitShopInfo1Page(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId);
                    }
                });

                mSignatureTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        showInfo("請先提交店鋪資料");

                    }
                });

                mPaymentTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        showInfo("請先提交店鋪資料");
                    }
                });
                break;
            // At status 4 every row is enabled and every label is colored stepYes. Signature and
            // payment both open the same MerchantSignActivity page with true.
            case 4:
                mSubmitMerchantInfoLl.setEnabled(true);
                mSubmitContractLl.setEnabled(true);
                mSubmitShopInfoLl.setEnabled(true);
                mSignatureLl.setEnabled(true);
                mPaymentLl.setEnabled(true);

                mSubmitMerchantInfoIv.setVisibility(View.VISIBLE);
                mSubmitContractIv.setVisibility(View.VISIBLE);
                mSubmitShopInfoIv.setVisibility(View.VISIBLE);
                mSignatureIv.setVisibility(View.VISIBLE);
                // The payment icon is set to gone in every branch of this switch, even when the
                // payment row itself is enabled.
                mPaymentIv.setVisibility(View.GONE);

                mSubmitMerchantInfoTv.setTextColor(stepYes);
                mSubmitContractTv.setTextColor(stepYes);
                mSubmitShopInfoTv.setTextColor(stepYes);
                mSignatureTv.setTextColor(stepYes);
                mPaymentTv.setTextColor(stepYes);

                mSubmitMerchantInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep1SubmitMerchaneInfoPage(getActivity(), lMerchantTypeId,sellerUserId, lMerchant_id);
                    }
                });

                mSubmitContractTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep2SubmitContract1Page(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId,false);
                    }
                });

                mSubmitShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep3SubmitShopInfo1Page(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId);
                    }
                });

                mSignatureTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep3MerchantSignPage(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId,true);
                    }
                });

                mPaymentTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        // This is the same call as the signature label's, so tapping either label
                        // opens the same page.
                        MerchantSignActivity.startMerchantSignStep3MerchantSignPage(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId,true);
                    }
                });
                break;
            // Identical to status 4 in every view setting and listener.
            case 5:
                mSubmitMerchantInfoLl.setEnabled(true);
                mSubmitContractLl.setEnabled(true);
                mSubmitShopInfoLl.setEnabled(true);
                mSignatureLl.setEnabled(true);
                mPaymentLl.setEnabled(true);

                mSubmitMerchantInfoIv.setVisibility(View.VISIBLE);
                mSubmitContractIv.setVisibility(View.VISIBLE);
                mSubmitShopInfoIv.setVisibility(View.VISIBLE);
                mSignatureIv.setVisibility(View.VISIBLE);
                mPaymentIv.setVisibility(View.GONE);

                mSubmitMerchantInfoTv.setTextColor(stepYes);
                mSubmitContractTv.setTextColor(stepYes);
                mSubmitShopInfoTv.setTextColor(stepYes);
                mSignatureTv.setTextColor(stepYes);
                mPaymentTv.setTextColor(stepYes);

                mSubmitMerchantInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep1SubmitMerchaneInfoPage(getActivity(), lMerchantTypeId,sellerUserId, lMerchant_id);
                    }
                });

                mSubmitContractTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep2SubmitContract1Page(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId,false);
                    }
                });

                mSubmitShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep3SubmitShopInfo1Page(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId);
                    }
                });

                mSignatureTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep3MerchantSignPage(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId,true);
                    }
                });

                mPaymentTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep3MerchantSignPage(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId,true);
                    }
                });
                break;
            // Matches statuses 4 and 5 except that no text colors are set. The labels keep
            // whatever color the layout or a previous update gave them.
            case 6:
                mSubmitMerchantInfoLl.setEnabled(true);
                mSubmitContractLl.setEnabled(true);
                mSubmitShopInfoLl.setEnabled(true);
                mSignatureLl.setEnabled(true);
                mPaymentLl.setEnabled(true);

                mSubmitMerchantInfoIv.setVisibility(View.VISIBLE);
                mSubmitContractIv.setVisibility(View.VISIBLE);
                mSubmitShopInfoIv.setVisibility(View.VISIBLE);
                mSignatureIv.setVisibility(View.VISIBLE);
                mPaymentIv.setVisibility(View.GONE);

                mSubmitMerchantInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep1SubmitMerchaneInfoPage(getActivity(), lMerchantTypeId,sellerUserId, lMerchant_id);
                    }
                });

                mSubmitContractTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep2SubmitContract1Page(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId,false);
                    }
                });

                mSubmitShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep3SubmitShopInfo1Page(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId);
                    }
                });

                mSignatureTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep3MerchantSignPage(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId,true);
                    }
                });

                mPaymentTv.setOnClickListener(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        String lMerchant_id = getKeyId();
                        MerchantSignActivity.startMerchantSignStep3MerchantSignPage(getActivity(), lMerchantTypeId, lMerchant_id, merchantContractId,true);
                    }
                });

                break;
        }
    }

    /**
     * Parcelable so a Builder can be written into a Parcel, for example inside a Bundle, and
     * restored through CREATOR without losing its four ids.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStepsFragment> implements Parcelable {
        private String mMerchantTypeId;
        private String keyId;
        private String merchantContractId;
        private String sellerUserId;

        @Override
        public MerchantSignStepsFragment create() {
            MerchantSignStepsFragment fragment = new MerchantSignStepsFragment();
            Bundle args = new Bundle();
            // The merchant type id is stored under the key "ARG_MerchantSignId", which
            // onViewCreated reads back into lMerchantTypeId.
            args.putString("ARG_MerchantSignId", mMerchantTypeId);
            args.putString("ARG_keyId", keyId);
            args.putString("ARG_merchantContractId", merchantContractId);
            args.putString("ARG_sellerUserId", sellerUserId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            // Returns the same constant for every instance, so all step fragments share one tag.
            return PAGE_TAG;
        }


        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in Builder(Parcel); swapping any two lines
            // here or there would silently swap ids. writeString accepts null values.
            dest.writeString(this.mMerchantTypeId);
            dest.writeString(this.keyId);
            dest.writeString(this.merchantContractId);
            dest.writeString(this.sellerUserId);
        }

        /**
         * Any of the four ids may be null; create stores them as given.
         */
        public Builder(Context ctx, String mMerchantTypeId, String keyId, String merchantContractId, String sellerUserId) {
            super(ctx);
            this.mMerchantTypeId = mMerchantTypeId;
            this.keyId = keyId;
            this.merchantContractId = merchantContractId;
            this.sellerUserId = sellerUserId;
        }

        /**
         * Restores only the four strings. The Context given to super by the other constructor is
         * not part of the parcel, and this constructor relies on the superclass's implicit
         * no-argument constructor.
         */
        protected Builder(Parcel in) {
            this.mMerchantTypeId = in.readString();
            this.keyId = in.readString();
            this.merchantContractId = in.readString();
            this.sellerUserId = in.readString();
        }

        /**
         * Android finds this field by its exact name, CREATOR, when unparcelling; newArray
         * supplies typed arrays of the requested size.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
