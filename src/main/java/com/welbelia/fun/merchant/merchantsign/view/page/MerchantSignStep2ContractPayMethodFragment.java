/*
 * Shows a step of merchant signing where the user picks one payment way for a contract and submits
 * it. Once the view exists, the fragment loads the merchant sign detail. When the detail arrives,
 * it attaches the submit listener and reloads the pay-way list, and the list callback decides
 * whether cash ways are shown and fills a RecyclerView. Rows are single-selected through
 * selectPayWayIndex, and submit either uploads a credential at once for pay way "5" or opens the
 * voucher upload page. blePrint builds a plain-text receipt from the first service plan and hands
 * it to a Bluetooth device picker.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialServerInterface;
import com.welbelia.fun.merchant.contractpaycredential.model.bean.ResultBean;
import com.welbelia.fun.merchant.contractpaycredential.presenter.ContractPayCredentialCreatorPresenter;
import com.welbelia.fun.merchant.contractpaycredential.view.inter.ContractPayCredentialCreatorView;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.model.bean.ContractServicePlanInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignStatusHelper;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsignpayway.model.bean.MerchantSignPayWayBean;
import com.welbelia.fun.merchant.merchantsignpayway.presenter.MerchantSignPayWayMultiListPresenter;
import com.welbelia.fun.merchant.merchantsignpayway.view.inter.MerchantSignPayWayMultiListView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.lvrenyang.cardapp.bt_printer.ChooseBtDeviceActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;

import rx.functions.Action1;

import rx_activity_result.Result;

public class MerchantSignStep2ContractPayMethodFragment extends MerchantSignBaseFragment implements MerchantSignPayWayMultiListView, ContractPayCredentialCreatorView {
    /**
     * Returned by Builder.getPageTag, so the container identifies this page by the simple class
     * name.
     */
    public static final String PAGE_TAG = MerchantSignStep2ContractPayMethodFragment.class.getSimpleName();

    //presenter
    private ContractPayCredentialCreatorPresenter mContractPayCredentialCreatorPresenter;
    /**
     * Supplies the pay-way rows; the adapter reads both its count and its items from
     * getMerchantSignNotPaymentWithPayWay, so row positions index that list directly.
     */
    private MerchantSignPayWayMultiListPresenter mMerchantSignPayWayMultiListPresenter;

    //var
    private LayoutInflater mLayoutInflater;
    /**
     * Created on the first showPayWayListUi call and reused afterwards, so later list loads only
     * rebind the rows.
     */
    private PayWayListAdapter mPayWayListAdapter;
    /**
     * Holds the adapter positions of selected rows. Each selection clears it before adding, so it
     * holds zero or one entry. It is created in initMerchantSignPayWayMultiListPresenter, before
     * any row bind or click reads it.
     */
    private ArrayList<Integer> selectPayWayIndex;

    /**
     * Starts disabled in setOnInteractListener and is enabled by any selection; its click listener
     * is attached only in showMerchantSignDetailUi.
     */
    TextView mSubmitTv;

    /**
     * This view and mCheckTv and mTransferTv only toggle selection among themselves and enable
     * submit; they leave selectPayWayIndex alone, which is what submitContractPay reads.
     */
    TextView mReadyMoneyTv;

    TextView mCheckTv;

    TextView mTransferTv;

    /**
     * Shows the ARG_totalPrice string exactly as the builder passed it.
     */
    TextView totalPriceTv;


    RecyclerView PayWayRv;

    /**
     * Holder for one pay-way row; its mPaywayTv is bound by ButterKnife inside the constructor.
     */
    static class PayWayVh extends RecyclerView.ViewHolder {

        TextView mPaywayTv;

        PayWayVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Inflates with attachToRoot false because RecyclerView attaches item views itself; the
         * inflater comes from showPayWayListUi.
         */
        private static PayWayVh newHolder(LayoutInflater inflater, ViewGroup parent) {
            return new PayWayVh(inflater.inflate(R.layout.merchantsign_fragment_payway_item, parent, false));
        }
    }


    @Override
    public void showUploadEditedContractPayCredentialSuccUi(ContractPayCredentialServerInterface.UploadContractPayCredentialArg arg, ResultBean dto) {
        // A successful direct upload for pay way "5" makes the container go back two pages.
        getContainerView().goBackPage(2);
    }

    @Override
    public void showUploadEditedContractPayCredentialFailUi(ContractPayCredentialServerInterface.UploadContractPayCredentialArg arg) {

    }

    @Override
    public void showContractPayCredentialEditorUI(ContractPayCredentialServerInterface.UploadContractPayCredentialArg arg) {

    }

    /**
     * Carries this step's inputs through parcelling and turns them into the fragment's argument
     * Bundle in create.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep2ContractPayMethodFragment> implements Parcelable {

        /**
         * Rebuilds a Builder from a Parcel through the protected Parcel constructor.
         */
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

        private String mMerchantSignId;
        private String keyId;
        private String merchantContractId;
        private String servicePlanIdList;
        private String totalPrice;
        private boolean mIsSelfSign;


        public Builder(Context context, String mMerchantSignId, String keyId, String merchantContractId, String servicePlanIdList, String totalPrice, boolean mIsSelfSign) {
            super(context);
            this.mMerchantSignId = mMerchantSignId;
            this.keyId = keyId;
            this.merchantContractId = merchantContractId;
            this.servicePlanIdList = servicePlanIdList;
            this.totalPrice = totalPrice;
            this.mIsSelfSign = mIsSelfSign;
        }

        @Override
        public MerchantSignStep2ContractPayMethodFragment create() {
            MerchantSignStep2ContractPayMethodFragment fragment = new MerchantSignStep2ContractPayMethodFragment();
            Bundle args = new Bundle();
            // These keys must match the getArguments lookups in onViewCreated and
            // submitContractPay, such as ARG_totalPrice and ARG_servicePlanIdList.
            args.putString("ARG_MerchantSignId", mMerchantSignId);
            args.putString("ARG_keyId", keyId);
            args.putBoolean("ARG_IsSelfSign", mIsSelfSign);
            args.putString("ARG_merchantContractId", merchantContractId);
            args.putString("ARG_servicePlanIdList", servicePlanIdList);
            args.putString("ARG_totalPrice", totalPrice);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in Builder(Parcel), because a Parcel
            // returns values by position.
            dest.writeString(mMerchantSignId);
            dest.writeString(keyId);
            dest.writeString(merchantContractId);
            dest.writeString(servicePlanIdList);
            dest.writeString(totalPrice);
            // The boolean travels as one byte, 1 or 0, and is read back as true for any nonzero
            // value.
            dest.writeByte(mIsSelfSign ? (byte) 1 : (byte) 0);
        }

        /**
         * Restores the six fields in the same order writeToParcel wrote them.
         */
        protected Builder(Parcel in) {
            mMerchantSignId = in.readString();
            keyId = in.readString();
            merchantContractId = in.readString();
            servicePlanIdList = in.readString();
            totalPrice = in.readString();
            mIsSelfSign = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Argument setup runs at attach time, before onViewCreated; initArgs has an empty body.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantsign_fragment_step_2_payment_method, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String merchantSignId = getArguments().getString("ARG_MerchantSignId");
        // The presenters and selectPayWayIndex are created before uiAction, so listeners and
        // callbacks never see them null.
        initMerchantSignPayWayMultiListPresenter();
        initContractPayCredentialCreatorPresenter();
        // Views must be bound here before the listeners below and totalPriceTv are touched.
        uiAction();
        String keyId = getKeyId();
        // Setting the key id and then updating the detail starts the chain that ends in
        // showMerchantSignDetailUi reloading the pay-way list.
        mMerchantSignDetailPresenter.getArg().setKeyId(keyId);
        mMerchantSignDetailPresenter.updateMerchantSignDetail();
        // Falls back to an empty string when no total was supplied.
        String totalPrice = getArguments().getString("ARG_totalPrice", "");
        totalPriceTv.setText(totalPrice);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both presenters are detached with false when the view goes away, pairing with their
        // creation in onViewCreated.
        detachMerchantSignPayWayMultiListPresenter();
        detachContractPayCredentialCreatorPresenter();
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // Binding needs getView(), so this only works after onCreateView has returned a view.
        findViews(getView());
        initUI();
    }

    //init args

    private void initArgs() {

    }

    private void findViews(View v) {
        ButterKnife.bind(this, v);
    }


    //init UI
    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    //init Views
    private void initViews() {
        getToolBarManager().setTitle(getString(R.string.cic_string_36));
        // The customer-service phone is shown for every user type except 4; the user bean is read
        // through MMKVHelper.
        UserBean userBean = MMKVHelper.getUserBean(UserBean.class);
        getToolBarManager().showCSPhone(userBean.getUserType() != 4);
    }

    //init onClick

    private void setOnInteractListener() {
        // Submit stays disabled until a selection handler enables it, so it cannot fire while
        // nothing is chosen.
        mSubmitTv.setEnabled(false);

        mReadyMoneyTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Marks this option and clears the other two, giving single selection among the
                // three views.
                v.setSelected(true);
                mCheckTv.setSelected(false);
                mTransferTv.setSelected(false);
                mSubmitTv.setEnabled(true);
            }
        });


        mCheckTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                v.setSelected(true);
                mReadyMoneyTv.setSelected(false);
                mTransferTv.setSelected(false);
                mSubmitTv.setEnabled(true);
            }
        });

        mTransferTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                v.setSelected(true);
                mReadyMoneyTv.setSelected(false);
                mCheckTv.setSelected(false);
                mSubmitTv.setEnabled(true);
            }
        });

    }


    //===================
    // ui
    //===================
    @Override
    public void showMerchantSignDetailUi() {
        // Runs when the sign detail is delivered. The submit listener is attached only here, so
        // submitting needs the detail to be loaded.
        super.showMerchantSignDetailUi();
        mMerchantSignDetailPresenter.getMerchantSignBean();
        // The load result comes back through the list callbacks below; of those, only
        // showMerchantSignPayWayListUi has a body.
        mMerchantSignPayWayMultiListPresenter.reLoadFirstPage();

        mSubmitTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                submitContractPay();
            }
        });
    }

    //===================
    // presenter
    //===================
    //MerchantSignPayWayMultiListPresenter---------------------------------------------------------------------

    private void initMerchantSignPayWayMultiListPresenter() {
        // isSelfSign comes from the base fragment and is fixed for this presenter's lifetime.
        mMerchantSignPayWayMultiListPresenter = new MerchantSignPayWayMultiListPresenter(isSelfSign());
        mMerchantSignPayWayMultiListPresenter.attachView(this);
        selectPayWayIndex = new ArrayList<>();
    }

    private void detachMerchantSignPayWayMultiListPresenter() {
        mMerchantSignPayWayMultiListPresenter.detachView(false);
    }

    /**
     * Returns null unless exactly one row is selected; the stored adapter position is used
     * directly as an index into the presenter's list.
     */
    private MerchantSignPayWayBean getSelectedMerchantSignPayWayBean() {
        if (selectPayWayIndex.size() != 1) {
            return null;
        }
        return (MerchantSignPayWayBean) mMerchantSignPayWayMultiListPresenter.getMerchantSignNotPaymentWithPayWay().get(selectPayWayIndex.get(0));
    }

    //MerchantSignPayWayMultiListPresenter
    @Override
    public void showSelectedMerchantSignPayWayUiAction(MerchantSignPayWayBean dto) {

    }

    @Override
    public void showLoadingMerchantSignPayWayListUi(boolean isFirstPage, boolean isRefreshing, boolean needLoadDataFromNetwork) {

    }

    @Override
    public void showEmptyMerchantSignPayWayListUi() {

    }

    @Override
    public void showFailMerchantSignPayWayListUi() {

    }

    @Override
    public void showMerchantSignPayWayListUi() {
        int status = mMerchantSignDetailPresenter.getMerchantSignBean().getContractStatus();
        Boolean ContractStatus_8 = false;
        ContractStatus_8 = MerchantSignStatusHelper.getObj8Status(status, ContractStatus_8, ContractStatus_8, ContractStatus_8, ContractStatus_8, ContractStatus_8, ContractStatus_8, ContractStatus_8);
        try {
        // User type 3 hides cash pay ways, and every other type shows them.
        if (AppConfiguration.getInstance().getUserLoginBean().getUserType() == 3) {
            mMerchantSignPayWayMultiListPresenter.setShowCashPayWay(false);
        } else {
            mMerchantSignPayWayMultiListPresenter.setShowCashPayWay(true);
        }
        }catch (UserNotLoginException e){
            e.printStackTrace();
        }
        showPayWayListUi();

    }

    public void showPayWayListUi() {
        // A new LinearLayoutManager is set on every call.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        PayWayRv.setLayoutManager(layoutManager);
        // The inflater must be set before the adapter exists, because onCreateViewHolder uses it.
        mLayoutInflater = LayoutInflater.from(getActivity());
        // The adapter is created once; later calls only notify it, so the selection in
        // selectPayWayIndex survives reloads.
        if (mPayWayListAdapter != null && PayWayRv.getAdapter() != null) {
            mPayWayListAdapter.notifyDataSetChanged();
        } else {
            mPayWayListAdapter = new PayWayListAdapter();
            PayWayRv.setAdapter(mPayWayListAdapter);
        }
    }

    private void initContractPayCredentialCreatorPresenter() {
        mContractPayCredentialCreatorPresenter = new ContractPayCredentialCreatorPresenter();
        mContractPayCredentialCreatorPresenter.attachView(this);
    }

    private void detachContractPayCredentialCreatorPresenter() {
        mContractPayCredentialCreatorPresenter.detachView(false);
    }

    //=======================================


    //提交付款截圖
    private void submitContractPay() {
        // Submitting does nothing unless exactly one row is selected.
        MerchantSignPayWayBean merchantSignPayWayBean = getSelectedMerchantSignPayWayBean();
        if (merchantSignPayWayBean == null) {
            return;
        }

        String payWayId = merchantSignPayWayBean.getPayWayId();

        String servicePlanIdList = getArguments().getString("ARG_servicePlanIdList", "");

        // Pay way "5" submits at once with an empty image list and an empty remark, and success
        // arrives in showUploadEditedContractPayCredentialSuccUi. Any other id opens the voucher
        // upload page with the same key, contract, pay-way and plan ids.
        if ("5".equals(payWayId)) {
            ArrayList<String> localImageList = new ArrayList<>();

            // The argument is filled through its setters before SubmitContractPayImage is called.
            ContractPayCredentialServerInterface.UploadContractPayCredentialArg arg = mContractPayCredentialCreatorPresenter.getUploadBuzObjArg();
            arg.setLocalImageList(localImageList);
            arg.setKeyId(getKeyId());
            arg.setRemark("");
            arg.setPayWayId(payWayId);
            arg.setmMerchantContractId(getMerchantContractId());
            arg.setServicePlanIdList(servicePlanIdList);
            mContractPayCredentialCreatorPresenter.SubmitContractPayImage();
        } else {
            MerchantSignActivity.startMerchantSignUploadPayVoucherPage(getActivity(), getMerchantTypeId(), getKeyId(), getMerchantContractId(), payWayId, servicePlanIdList);
        }

    }


    /**
     * Renders one row per pay way and keeps single selection through selectPayWayIndex; each bind
     * sets the row's selected look from that list.
     */
    public class PayWayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return PayWayVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final PayWayVh viewHolder = (PayWayVh) holder;
            // Items come straight from the presenter by position, matching getItemCount.
            final MerchantSignPayWayBean payWayBean = (MerchantSignPayWayBean) mMerchantSignPayWayMultiListPresenter.getMerchantSignNotPaymentWithPayWay().get(position);

            String payWayName = payWayBean.getPayWayName();
            payWayName = payWayName.replace("\\n", "\n");//turn literal "\n" sequences into line breaks
            viewHolder.mPaywayTv.setText(payWayName);
            if (selectPayWayIndex.contains(position)) {
                viewHolder.mPaywayTv.setSelected(true);
            } else {
                viewHolder.mPaywayTv.setSelected(false);
            }

            viewHolder.mPaywayTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();

                    //pay way "5" is only selected after confirming the dialog
                    if ("5".equals(payWayBean.getPayWayId())) {

                        // The position is read at click time through getAdapterPosition rather
                        // than taken from the bind. Clicking an already selected pay way "5" row
                        // returns without opening the dialog again.
                        final int position = holder.getAdapterPosition();
                        if (selectPayWayIndex.contains(position)) {
                            return;
                        }
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.cic_strings_226)
                                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The position is read again on confirm, since the list
                                        // may have changed while the dialog was open.
                                        final int position = holder.getAdapterPosition();
                                        if (!selectPayWayIndex.contains(position)) {
                                            // Clearing before adding keeps at most one selected
                                            // position.
                                            selectPayWayIndex.clear();
                                            selectPayWayIndex.add(position);
                                            viewHolder.mPaywayTv.setSelected(true);
                                        }
                                        // Rebinding every row removes the selected look from the
                                        // row chosen before.
                                        notifyDataSetChanged();
                                        mSubmitTv.setEnabled(true);
                                    }
                                })
                                .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null)
                                .show();
                    } else {
                        // Other pay ways are selected at once, with the same single-selection
                        // steps and no dialog.
                        final int position = holder.getAdapterPosition();
                        if (!selectPayWayIndex.contains(position)) {
                            selectPayWayIndex.clear();
                            selectPayWayIndex.add(position);
                            viewHolder.mPaywayTv.setSelected(true);
                        }
                        notifyDataSetChanged();
                        mSubmitTv.setEnabled(true);
                    }


                }
            });

        }

        @Override
        public int getItemCount() {
            // The count follows the presenter's current list, so notifyDataSetChanged after a
            // reload picks up a new size.
            return mMerchantSignPayWayMultiListPresenter.getMerchantSignNotPaymentWithPayWay().size();
        }
    }

    /**
     * Builds a bilingual receipt for the first service plan of the sign detail and opens the
     * Bluetooth device picker with it; an empty plan list throws on get(0).
     */
    private void blePrint() {
        MerchantSignBean signBean = mMerchantSignDetailPresenter.getMerchantSignBean();
        ArrayList<ContractServicePlanInfoBean> mPlanArr = signBean.getmContractServicePlanEntity();
        StringBuilder builder = new StringBuilder();
        DateTime dateTime = new DateTime();
        // The print time comes from the device clock, formatted as year-month-day hour:minute.
        String dateString = dateTime.toString("yyyy-MM-dd HH:mm");
        builder.append("Time：         " + dateString + "\n");
        builder.append("列印時間" + "\n");
        builder.append("Receipt No.：  " + signBean.getReceiptNo() + "\n");
        builder.append("收據編號" + "\n");
        builder.append("Email：        " + signBean.getmMerchantEntity().getEmail() + "\n");
        builder.append("登記電郵" + "\n");
        builder.append("\n");
        ContractServicePlanInfoBean selectedPlanBean = mPlanArr.get(0);
        String name = selectedPlanBean.getName();
        double discount = 0;
        double fixedAmt = 0;
        double chargeFee = 0;
        double deposit = 0;
        double countMonth = 0;
        double payPrice = 0;
        // getDiscount is the percentage actually paid: 80 gives 0.8, so the total becomes 80% of
        // payPrice and the receipt shows 20%-off. A value of 0 means no discount is applied.
        discount = selectedPlanBean.getDiscount() * 0.01;


        //付款预算
        if (selectedPlanBean.getSelectDataType() == 1) {

            String chargeType = selectedPlanBean.getChargeType();
            // Types "1" and "2" multiply chargeFee by contractPeriod as given, so fee 100, period
            // 12 and deposit 50 give 100 * 12 + 50 = 1250. Any other type leaves payPrice at 0.
            switch (chargeType) {
                case "1":
                    chargeFee = selectedPlanBean.getChargeFee();
                    countMonth = selectedPlanBean.getContractPeriod();
                    if (!selectedPlanBean.isNeedDeposit()) {
                        payPrice = chargeFee * countMonth;
                    } else {
                        deposit = selectedPlanBean.getDeposit();
                        payPrice = chargeFee * countMonth + deposit;
                    }
                    break;
                case "2":

                    chargeFee = selectedPlanBean.getChargeFee();
                    countMonth = selectedPlanBean.getContractPeriod();
                    if (!selectedPlanBean.isNeedDeposit()) {
                        payPrice = chargeFee * countMonth;
                    } else {
                        deposit = selectedPlanBean.getDeposit();
                        payPrice = chargeFee * countMonth + deposit;
                    }

                    break;
                case "3":
                    chargeFee = selectedPlanBean.getChargeFee();
                    // Type "3" converts the period to years and charges per estate: fee 100,
                    // period 24 (2.0 years), estate list "a,b,c" (3 entries) and deposit 50 give
                    // 100 * 2.0 * 3 + 50 = 650.
                    countMonth = selectedPlanBean.getContractPeriod() / 12.0;

                    String estateIdList = selectedPlanBean.getEstateIdList();

                    int estatesIdlengh = estateIdList.split(",").length;

                    // An empty estate list leaves payPrice at 0.
                    if (!TextUtils.isEmpty(estateIdList)) {

                        if (selectedPlanBean.isNeedDeposit()) {
                            deposit = selectedPlanBean.getDeposit();
                            payPrice = chargeFee * countMonth * (double) estatesIdlengh + deposit;
                        } else {//不需要按金
                            payPrice = chargeFee * countMonth * (double) estatesIdlengh;
                        }

                    }

                    break;
                default:
                    break;
            }
        } else {
            // For example, fixedAmount 1200 and period 6 give 1200 * 0.5 = 600.
            countMonth = selectedPlanBean.getContractPeriod() / 12.0;

            fixedAmt = selectedPlanBean.getFixedAmount();
            payPrice = fixedAmt * countMonth;
        }
        double payDisCountPrice = 0;
        // With no discount, payDisCountPrice stays 0, and the Total line later prints payPrice
        // instead.
        if (discount != 0) {
            payDisCountPrice = payPrice * discount;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The discounted total is rounded up to one decimal, so 123.41 becomes 123.5.
        BigDecimal priceBd = new BigDecimal(payDisCountPrice).setScale(1, RoundingMode.UP);
        // Names longer than 8 characters are split after the seventh: the first 7 share a line
        // with the currency and formatted price, and the rest gets a NO-LEAFLET suffix plus a
        // Service Plan line. Names of 8 or fewer characters print whole, followed by the
        // unformatted payPrice.
        if (name.length() > 8) {
            builder.append(name.substring(0, 7) + "     " + selectedPlanBean.getChargeCurrency() + " " + MerchantSignStatusHelper.getPriceFormat(payPrice) + "\n");
            builder.append(name.substring(7) + " NO-LEAFLET" + "\n");
            builder.append("Service Plan" + "\n");
        } else {
            builder.append(name + "   " + selectedPlanBean.getChargeCurrency() + " " + payPrice + "\n");
        }


        double rawPaidPercent = discount * 100;
        double rawOffPercent = (1.0 - discount) * 100;
        // Both percentages pass through the "#.00" format to trim floating-point noise: discount
        // 0.85 gives paidPercent 85.0 and offPercent 15.0 rather than a value like
        // 15.000000000000002.
        double paidPercent = Double.parseDouble(decimalFormat.format(new BigDecimal(String.valueOf(rawPaidPercent))));
        double offPercent = Double.parseDouble(decimalFormat.format(new BigDecimal(String.valueOf(rawOffPercent))));
        String disDisplay = "";
        // A paid percent that is a whole multiple of 10, or within 10 of 100, prints the off
        // percent without decimals (80 paid shows 20, 95 shows 5). Other values keep one decimal
        // (85 paid shows 15.0).
        if (paidPercent % 10 == 0 || 100.0 - paidPercent <= 10) {
            DecimalFormat df = new DecimalFormat();
            String style = "##,##0";
            df.applyPattern(style);
            disDisplay = df.format(offPercent);//format 返回的是字符串
        } else {
            DecimalFormat df = new DecimalFormat();
            String style = "##,##0.0";
            df.applyPattern(style);
            disDisplay = df.format(offPercent);//format 返回的是字符串
        }

        // The discount line appears only for charge-type plans that have a nonzero discount.
        if (selectedPlanBean.getSelectDataType() == 1) {
            if (discount != 0) {
                builder.append("Discount：         " + disDisplay + "%-off" + "\n");
                builder.append("優惠折扣" + "\n");
            }
        }

        if (discount != 0) {
            builder.append("Total：            " + "HKD " + MerchantSignStatusHelper.getPriceFormat(priceBd.doubleValue()) + "\n");
        } else {
            builder.append("Total：            " + "HKD " + MerchantSignStatusHelper.getPriceFormat(payPrice) + "\n");
        }
        builder.append("總額" + "\n");


        // The payment lines always read cash, whatever pay way the list has selected.
        builder.append("Paid by：          Cash" + "\n");
        builder.append("支付方式           現金" + "\n");

        // The picker receives the finished text; its result is ignored and errors are only
        // printed.
        ChooseBtDeviceActivity.start(getActivity(), MerchantSignStep2ContractPayMethodFragment.this, builder.toString())
                .subscribe(new Action1<Result<MerchantSignStep2ContractPayMethodFragment>>() {
            @Override
            public void call(Result<MerchantSignStep2ContractPayMethodFragment> merchantSignStepChooseServicePlanStep1FragmentResult) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
