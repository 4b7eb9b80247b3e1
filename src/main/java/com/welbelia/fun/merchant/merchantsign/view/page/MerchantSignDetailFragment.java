/*
 * Shows the details of one merchant sign contract and leads on to payment. On view creation the
 * fragment makes a MerchantSignDetailPresenter, binds its views, hands the presenter the key id
 * and asks it to load the detail. showMerchantSignDetailUi then reads the presenter's
 * MerchantSignBean to fill in the contract number, total, status-dependent buttons, contract web
 * view and a non-scrolling list of service plans. The inner adapter reads that same bean on every
 * bind and count, so the presenter's bean is the state the whole page shares. Builder packs the
 * key id and self-sign flag into the fragment's arguments.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.view.WebViewActivity;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.model.bean.ContractServicePlanInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignStatusHelper;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignDetailPresenter;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignContractInfoDetailView;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignDetailView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.CaBaseWebview;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class MerchantSignDetailFragment extends MerchantSignBaseFragment implements MerchantSignContractInfoDetailView,MerchantSignDetailView {

    /**
     * Assigned by ButterKnife.bind in findViews and nulled by the binder's unbind. They are null
     * until uiAction runs inside onViewCreated, so nothing may touch them earlier.
     */
    RecyclerView mRecyclerView;
    TextView ContractNoTv;
    TextView SumTotalModelTv;
    LinearLayout CustomerSignatureLl;
    TextView CustomerSignatureTv;
    TextView mEmptyTv;
    TextView mFailTv;
    ViewAnimator mViewAnimator;
    TextView mPayCredentialsTv;
    LinearLayout PayVoucherLl;
    TextView mSubmitTv;
    CaBaseWebview mWebView;
    TextView mSubmitTv1;

    public static final String PAGE_TAG = MerchantSignDetailFragment.class.getSimpleName();
    /**
     * Bundle key under which Builder.create stores the key id; the self-sign flag uses the literal
     * key "ARG_IsSelfSign" instead.
     */
    private static final String ARG_keyId = "ARG_keyId";

    /**
     * Taken from the activity in initViews and used by the adapter to inflate row holders, so it
     * must be set before the adapter creates its first row.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Created and attached in onViewCreated and detached in onDestroyView. Its MerchantSignBean is
     * the data source for both the page and the adapter.
     */
    private MerchantSignDetailPresenter contractInfoDetailPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before onCreateView, so any work done through dataAction here happens before views
        // exist.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.merchantsign_fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created first because getArg and updateMerchantSignDetail both need it.
        // uiAction binds the views before the load is requested, so the show callbacks that fill
        // those views find them set.
        contractInfoDetailPresenter = new MerchantSignDetailPresenter();
        contractInfoDetailPresenter.attachView(this);
        uiAction();
        contractInfoDetailPresenter.getArg().setKeyId(getKeyId());
        contractInfoDetailPresenter.updateMerchantSignDetail();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter from this fragment along with its view; the next onViewCreated
        // builds and attaches a fresh presenter.
        contractInfoDetailPresenter.detachView(false);
    }

    void dataAction(){
        initArgs();
    }

    void uiAction(){
        // Binding must come before initUI, since initViews and setOnInteractListener both use the
        // bound fields.
        findViews(getView());
        initUI();
    }

    private void findViews(View rootView){
        ButterKnife.bind(this,rootView);
    }

    private void initUI(){
        initViews();
        setOnInteractListener();
    }


    private void initViews() {
        getToolBarManager().setTitle(getString(R.string.cic_string_105));
        UserBean MasteruserInfoBean=MMKVHelper.getUserBean(UserBean.class);
        // The customer service phone action is shown for every user type except 4, read from the
        // user bean held in MMKV.
        getToolBarManager().showCSPhone(MasteruserInfoBean.getUserType()!=4);
        // Vertical scrolling is switched off here and nested scrolling below, so the list itself
        // never scrolls. setHasFixedSize tells RecyclerView that adapter changes do not change the
        // list's own size.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutInflater = LayoutInflater.from(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
    }

    private void setOnInteractListener() {
        // Opens the pay credentials page with the merchant type id, key id and merchant contract
        // id supplied by the base fragment's getters.
        mPayCredentialsTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                MerchantSignActivity.startMerchantSignPayCredentialsPage(getActivity(),
                        getMerchantTypeId(),getKeyId(),getMerchantContractId());
            }
        });

    }


    @Override
    public void showMerchantSignDetailUi() {
        super.showMerchantSignDetailUi();
        // Everything in this method reads this bean, so the presenter must already hold a non-null
        // bean when the callback arrives.
        final MerchantSignBean merchantSignBean = contractInfoDetailPresenter.getMerchantSignBean();
        // The receipt action appears only when the bean's eight-flag status check, called with
        // only the seventh flag set, is true and an invoice URL exists. Its click reads the URL
        // from the bean again and opens it in WebViewActivity.
        final Boolean isShow=merchantSignBean.getObj8ContractStatus(false,false,false,false,false,false,true,false);
        final String invoiceUrl=merchantSignBean.getInvoiceUrl();
        getToolBarManager().showReceiptView(isShow&&!TextUtils.isEmpty(invoiceUrl)).clickReceiptView(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                WebViewActivity.start(MerchantSignDetailFragment.this.getActivity(), merchantSignBean.getInvoiceUrl());
            }
        });
        final String contractNo=merchantSignBean.getContractNo();
        // Without a contract number the whole text view is hidden rather than showing the bare
        // label.
        if (!TextUtils.isEmpty(contractNo)){
            ContractNoTv.setText(getString(R.string.cic_string_95)+contractNo);
        }else {
            ContractNoTv.setVisibility(View.GONE);
        }


        // Contract statuses above 3 switch the animator to child 4 and load the electronic
        // contract link into the zoomable web view; lower statuses show child 0. Example: status 4
        // shows the contract, status 3 does not.
        if (merchantSignBean.getContractStatus()>3){
            mViewAnimator.setDisplayedChild(4);
            mWebView.setZoomable(true);
            mWebView.loadUrl(Uri.parse(merchantSignBean.getElectronicContractLink()));
        } else {
            mViewAnimator.setDisplayedChild(0);
        }
        // Both submit buttons always share one visibility. They are hidden when the audit status
        // is 2 or the contract status is 5 or 6, and shown otherwise. Example: audit 1 with
        // contract 4 shows them, while audit 2 hides them whatever the contract status.
        if (merchantSignBean.getAuditStatus()==2){
            SysRes.setVisibleOrGone(mSubmitTv,false);
            SysRes.setVisibleOrGone(mSubmitTv1,false);
        } else {
            if (merchantSignBean.getContractStatus()==5||merchantSignBean.getContractStatus()==6){
                SysRes.setVisibleOrGone(mSubmitTv,false);
                SysRes.setVisibleOrGone(mSubmitTv1,false);
            }else {
                SysRes.setVisibleOrGone(mSubmitTv,true);
                SysRes.setVisibleOrGone(mSubmitTv1,true);
            }
        }
        // The pay voucher row shows when the helper's check of the contract status is true, called
        // with only the last two of its seven flags set.
        final Boolean isShowPayVoucher = MerchantSignStatusHelper.getObj8Status(merchantSignBean.getContractStatus(),false,false,false,false,false,true,true);
        SysRes.setVisibleOrGone(PayVoucherLl, isShowPayVoucher);
        final String SumTotalPriceStr=merchantSignBean.getSumTotalPriceStr();
        // The bean's total string already carries its "HKD " prefix.
        SumTotalModelTv.setText(SumTotalPriceStr);
        // A new adapter is built on each call. It keeps no list of its own and reads rows from the
        // presenter's bean, so the bean must already hold its service plans.
        MerchantSignDetialListAdapter adapter = new MerchantSignDetialListAdapter();
        mRecyclerView.setAdapter(adapter);

        final String customerSignature=merchantSignBean.getCustomerSignature();
        // With a signature URL, a click opens a one-image preview starting at index 0; without one
        // the row is hidden. The visibility line after this branch applies the same rule in both
        // cases.
        if (!TextUtils.isEmpty(customerSignature)){
            CustomerSignatureTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    String imageUrl=customerSignature;
                    if (TextUtils.isEmpty(imageUrl)) return;
                    ArrayList<String> objects = new ArrayList<>();
                    objects.add(imageUrl);
                    ImageModule.getInstance().showMultiImagePreviewPage(getActivity(), objects, 0);
                }
            });
        }else {
            SysRes.setVisibleOrGone(CustomerSignatureLl, false);
        }
        SysRes.setVisibleOrGone(CustomerSignatureLl, !TextUtils.isEmpty(customerSignature));
        // One listener serves both submit buttons and fetches the bean from the presenter at click
        // time, so it uses whichever bean is current then.
        OnDebouncedClickListener oncl =new OnDebouncedClickListener() {
            @Override public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                MerchantSignBean merchantSignBean = MerchantSignDetailFragment.this.contractInfoDetailPresenter.getMerchantSignBean();
                MerchantSignDetailFragment.this.startMerchantSignStep2ContractPayMethodPage(merchantSignBean);
            }
        };
        mSubmitTv.setOnClickListener(oncl);
        mSubmitTv1.setOnClickListener(oncl);
    }
    /**
     * Collects the merchant type id, key id, contract id, plan id list and total from the given
     * bean. It then opens the pay method step together with isSelfSign().
     */
    private void startMerchantSignStep2ContractPayMethodPage(MerchantSignBean merchantSignBean) {
            //使用服务计划：
            final String SumTotalPriceStr = merchantSignBean.getSumTotalPriceStr();
            String merchantTypeId = merchantSignBean.getMerchantTypeId();
            String keyId=merchantSignBean.getKeyId();
            String merchantContractId=merchantSignBean.getMerchantContractId();
            ArrayList<ContractServicePlanInfoBean> mContractServicePlanEntity=merchantSignBean.getmContractServicePlanEntity();
            StringBuffer servicePlanIdListBuffer = new StringBuffer();
            if (mContractServicePlanEntity != null) {
                for (int i = 0; i < mContractServicePlanEntity.size(); i++) {
                    String id = mContractServicePlanEntity.get(i).getmContractServicePlanId();
                    if (i > 0) servicePlanIdListBuffer.append(",");
                    servicePlanIdListBuffer.append(id);
                }
            }
            // The plan id list passed on is the bean's own string from getServicePlanIdList.
            String servicePlanIdList = merchantSignBean.getServicePlanIdList();
        MerchantSignActivity.startMerchantSignStep2ContractPayMethodPage(getActivity(),merchantTypeId,keyId,
                merchantContractId,servicePlanIdList,SumTotalPriceStr,isSelfSign());
    }




    @Override
    public void showLoadingMerchantSignDetailUi() {
        // Child 1 of the animator is shown while the detail loads; showMerchantSignDetailUi later
        // moves it to child 0 or 4.
        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showEmptyMerchantSignDetailUi() {

    }

    @Override
    public void showFailMerchantSignDetailUi() {

    }

    @Override
    public void showLoadingMerchantSignContractInfoDetailUi() {

    }

    @Override
    public void showMerchantSignContractInfoDetailUi() {

    }

    @Override
    public void showEmptyMerchantSignContractInfoDetailUi() {

    }

    @Override
    public void showFailMerchantSignContractInfoDetailUi() {

    }



    private void initArgs(){

    }




    /**
     * Row holder for one service plan. Its constructor binds every row view through the companion
     * binder, so a holder returned by newHolder already has its fields set.
     */
    static class MerchantSignDetialVh extends RecyclerView.ViewHolder {
        TextView mServiceNameTv;
        TextView mSignTimeTv;
        TextView mServicePriceTv;
        TextView mEstateTv;
        TextView CheckEstateTv;
        TextView mCountTv;
        TextView mTotalTv;
        TextView mStatusTv;
        TextView mDetialTv;
        LinearLayout SignTimeLl;
        LinearLayout NeedDepositLl;
        LinearLayout ContractPeriodll;
        TextView ContractPeriodTv;
        LinearLayout CountLl;


        MerchantSignDetialVh(View itemView) {
            super(itemView);
            ButterKnife.bind(MerchantSignDetialVh.this, itemView);

        }

        private static MerchantSignDetailFragment.MerchantSignDetialVh newHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches row views itself.
            final View view = inflater.inflate(R.layout.merchantsign_detial_item_list, parent, false);
            final MerchantSignDetailFragment.MerchantSignDetialVh holder = new MerchantSignDetailFragment.MerchantSignDetialVh(view);
            return holder;
        }
    }

    /**
     * Non-static so it can reach the fragment's presenter, inflater and getString. It reads the
     * plan list from the presenter's bean on every call rather than keeping a copy.
     */
    public class MerchantSignDetialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return MerchantSignDetailFragment.MerchantSignDetialVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns MerchantSignDetialVh.
            final MerchantSignDetailFragment.MerchantSignDetialVh vh = (MerchantSignDetailFragment.MerchantSignDetialVh) holder;

            // getItemCount returns this list's size, so position stays in range as long as the
            // bean's list is not replaced between count and bind.
            final ContractServicePlanInfoBean item = contractInfoDetailPresenter.getMerchantSignBean().getmContractServicePlanEntity().get(position);
            vh.mServiceNameTv.setText(item.getName());
            // The signing time is wrapped in a Joda DateTime and printed as four-digit year, month
            // and day joined by hyphens. The sign time row holding it is hidden just below.
            vh.mSignTimeTv.setText(new DateTime(item.getSigningTime()).toString("yyyy-MM-dd"));
            vh.mStatusTv.setText("未支付");
            SysRes.setVisibleOrGone(vh.SignTimeLl, false);
            // The deposit row follows the plan's need-deposit flag, the same flag that decides
            // below whether the deposit is added to the total.
            final boolean isShow = item.isNeedDeposit();
            SysRes.setVisibleOrGone(vh.NeedDepositLl, isShow);
            // Shows the plan's content as HTML in WebViewActivity under a fixed title.
            vh.mDetialTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showMethodPathInLogCat();
                    String data = item.getContent();
                    WebViewActivity.start4htmlContent(getActivity(), data, "服務計劃詳情");
                }
            });

            vh.ContractPeriodTv.setText(item.getContractPeriod() +"個月");
            final String ChargeType=item.getChargeType();
            double TotalPrice=0;
            // ChargeType picks the price layout and the total formula. Any value other than "1",
            // "2" or "3" leaves the price, estate and visibility views as they were and the total
            // at 0.
            switch (ChargeType){
                // Type "1" shows a flat fee and a count row holding the period, with total = fee ×
                // period, plus the deposit when needed. Example: fee 100, period 12 and a needed
                // deposit of 50 gives 100 × 12 + 50 = 1250.
                case "1":
                    vh.mServicePriceTv.setText(String.format("%s %s", item.getChargeCurrency(), MerchantSignStatusHelper.getPriceFormat(item.getChargeFee())));
                    vh.mEstateTv.setText(R.string.cic_string_128);
                    vh.mCountTv.setText(String.valueOf(item.getContractPeriod()));
                    SysRes.setVisibleOrGone(vh.CountLl, true);
                    SysRes.setVisibleOrGone(vh.CheckEstateTv, false);
                    SysRes.setVisibleOrGone(vh.ContractPeriodll, false);
                    if (!item.isNeedDeposit()){
                        TotalPrice=item.getChargeFee()*item.getContractPeriod();
                    }else {
                        TotalPrice=item.getChargeFee()*item.getContractPeriod()+item.getDeposit();
                    }

                    break;
                // Type "2" shows the fee per month and the period row instead of the count row,
                // and uses the same formula as type "1". Example: fee 200 for 6 months with no
                // deposit gives 1200.
                case "2":
                    vh.mServicePriceTv.setText(String.format("%s %s%s", item.getChargeCurrency(), MerchantSignStatusHelper.getPriceFormat(item.getChargeFee()), "/月"));
                    vh.mEstateTv.setText(R.string.cic_string_128);
                    SysRes.setVisibleOrGone(vh.CountLl, false);
                    SysRes.setVisibleOrGone(vh.CheckEstateTv, false);
                    SysRes.setVisibleOrGone(vh.ContractPeriodll, true);
                    if (!item.isNeedDeposit()){
                        TotalPrice=item.getChargeFee()*item.getContractPeriod();
                    }else {
                        TotalPrice=item.getChargeFee()*item.getContractPeriod()+item.getDeposit();
                    }

                    break;
                // Type "3" charges per estate per year: total = (period / 12.0) × fee × number of
                // estates, plus the deposit when needed. Dividing by 12.0 keeps part years, so 6
                // months at fee 1200 over 3 estates gives 0.5 × 1200 × 3 = 1800.
                case "3":
                    vh.mServicePriceTv.setText(String.format("%s %s%s", item.getChargeCurrency(), MerchantSignStatusHelper.getPriceFormat(item.getChargeFee()), getString(R.string.cic_strings_205)));
                    SysRes.setVisibleOrGone(vh.CountLl, false);
                    SysRes.setVisibleOrGone(vh.CheckEstateTv, true);
                    SysRes.setVisibleOrGone(vh.ContractPeriodll, true);
                    final String EstateIdList=item.getEstateIdList();
                    // With no estate ids, neither the estate text nor the check click is set, and
                    // the total stays 0.
                    if (!TextUtils.isEmpty(EstateIdList)){
                        // String.split drops trailing empty strings, so "a,b," counts 2 estates
                        // while "a,,b" counts 3.
                        final String[] EstateIds=EstateIdList.split(",");
                        vh.mEstateTv.setText(EstateIds.length +getString(R.string.cic_string_132));
                        // The name list must be non-null whenever ids exist, since replace is
                        // called on it directly. Each comma gains a space for the dialog text.
                        final String EstateNameList=item.getEstateNameList().replace(",",", ");
                        vh.CheckEstateTv.setOnClickListener(new OnDebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                showMethodPathInLogCat();
                                new AlertDialog.Builder(getActivity())
                                        .setTitle("覆蓋社區")
                                        .setMessage(EstateNameList)
                                        .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                                            @Override public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create()
                                        .show();
                            }
                        });

                        if (item.isNeedDeposit()){
                            TotalPrice=(item.getContractPeriod()/12.0)*item.getChargeFee()*EstateIds.length+item.getDeposit();
                        }else {
                            TotalPrice=(item.getContractPeriod()/12.0)*item.getChargeFee()*EstateIds.length;
                        }
                    }
                    break;
            }
            // Prints the total in the plan's currency through the helper's price format; plans
            // that matched no type, or type "3" plans without estates, show 0.
            vh.mTotalTv.setText(String.format("%s %s", item.getChargeCurrency(), MerchantSignStatusHelper.getPriceFormat(TotalPrice)));
        }

        @Override public int getItemCount() {
            // A null plan list counts as zero rows, so onBindViewHolder is never asked to index a
            // missing list.
            ArrayList<ContractServicePlanInfoBean> contractServicePlanEntity=contractInfoDetailPresenter.getMerchantSignBean().getmContractServicePlanEntity();

            if (contractServicePlanEntity != null) {
                return contractServicePlanEntity.size();
            }

            return 0;
        }
    }

    //region builder，创建 fragment arguments
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignDetailFragment> implements Parcelable {

        /**
         * keyId and mIsSelfSign are the builder's only own state. create copies them into the
         * fragment's arguments, and writeToParcel and the Parcel constructor carry them through a
         * Parcel.
         */
        private String keyId;
        private boolean mIsSelfSign;


        public Builder(Context context,String keyId, boolean mIsSelfSign) {
            super(context);
            this.keyId = keyId;
            this.mIsSelfSign = mIsSelfSign;
        }

        @Override public String getPageTag() {
            return PAGE_TAG;
        }

        @Override public MerchantSignDetailFragment create() {
            // Each call returns a new fragment with its own Bundle. The flag goes under
            // "ARG_IsSelfSign" and the key id under ARG_keyId, and the reading side must use the
            // same keys.
            MerchantSignDetailFragment fragment = new MerchantSignDetailFragment();
            final Bundle bundle = new Bundle();
            bundle.putBoolean("ARG_IsSelfSign",mIsSelfSign);
            bundle.putString(ARG_keyId, keyId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the key id first, then the flag as one byte, 1 for true and 0 for false. The
            // Parcel constructor reads them back in this same order, so the two methods must
            // change together.
            dest.writeString(this.keyId);
            dest.writeByte((byte) (this.mIsSelfSign ? 1 : 0));
        }

        protected Builder(Parcel in) {
            // Reads the fields in writeToParcel's order; any nonzero byte counts as true.
            this.keyId = in.readString();
            this.mIsSelfSign = in.readByte() != 0;
        }

        /**
         * Android finds this static CREATOR field to rebuild a Builder from a Parcel; newArray
         * only allocates an empty array of the requested size.
         */
        public static final Creator<MerchantSignDetailFragment.Builder> CREATOR = new Creator<MerchantSignDetailFragment.Builder>() {
            @Override
            public MerchantSignDetailFragment.Builder createFromParcel(Parcel source) {
                return new MerchantSignDetailFragment.Builder(source);
            }

            @Override
            public MerchantSignDetailFragment.Builder[] newArray(int size) {
                return new MerchantSignDetailFragment.Builder[size];
            }
        };
    }
    //endregion




}
