/*
 * Shows the service plans a merchant can choose for a contract, lets the user tick one plan and
 * set its coverage estates or areas, count and contract period, and passes the chosen plans with a
 * remark to the payment detail page. onViewCreated builds the plan-list presenter and asks the
 * inherited detail presenter for the sign detail. The detail reply seeds the presenter with the
 * contract's saved plans and reloads the list, and the list reply enables submit. The presenter's
 * bean list is the shared state: the adapter renders it, while dialogs and activity-result
 * subscriptions change beans in place and then rebind the rows.
 */
package com.welbelia.fun.merchant.merchantsign.view.page.self;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.basic.pub.view.WebViewActivity;
import com.welbelia.fun.merchant.merchantappestate.model.bean.CityBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.DistrictBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.DiscountSettingsEntity;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.MerchantServicePlanBean;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.SelectAreaBean;
import com.welbelia.fun.merchant.merchantserviceplan.presenter.MerchantServicePlanMultiListPresenter;
import com.welbelia.fun.merchant.merchantserviceplan.view.inter.MerchantServicePlanMultiListView;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.model.bean.ContractServicePlanInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignStatusHelper;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.other.model.OtherServerInterface;
import com.welbelia.fun.merchant.other.presenter.GetmCSPlanEstateListPresenter;
import com.welbelia.fun.merchant.other.view.inter.GetmCSPlanEstateListView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import rx_activity_result.Result;

/*
 * 選取商戶計畫
 */
public class SelfSignStep2SubmitContract1Fragment extends MerchantSignBaseFragment
        implements MerchantServicePlanMultiListView,
        GetmCSPlanEstateListView {

    /**
     * Returned by Builder.getPageTag; it is the simple class name.
     */
    public static final String PAGE_TAG = SelfSignStep2SubmitContract1Fragment.class.getSimpleName();

    /**
     * Set in onAttach through initArgs and used by the adapter to inflate every row. onAttach runs
     * before any view exists, so it is ready before the first onCreateViewHolder.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Disabled in initViews and enabled only once showMerchantServicePlanListUi reports that the
     * plan list has loaded.
     */
    TextView mSubmitTv;

    /**
     * Holds one row per plan bean; the layout manager set in initViews keeps it from scrolling on
     * its own.
     */
    RecyclerView mRecyclerView;

    // 備註字數
    TextView mRemarkCountTv;

    // 備註
    EditTextByBytes mRemarkEt;

    LinearLayout mRemarkLL;

    /**
     * Owns the plan bean list; the adapter, the submit handler, the checkbox listener and the
     * dialogs all read and change the same beans through it.
     */
    private MerchantServicePlanMultiListPresenter mMerchantServicePlanMultiListPresenter;

    /**
     * Created on first display and then reused: later renders and dialog confirmations call
     * notifyDataSetChanged on it.
     */
    private MerchantServicePlanListAdapter mMerchantServicePlanListAdapter;

    TextView emptyTv;

    TextView failTv;

    /**
     * Child 0 shows the list, 1 loading, 2 the empty state and 3 the failure state, switched by
     * the show*Ui callbacks.
     */
    ViewAnimator viewAnimator;

    // 商戶類型
    private String lMerchantTypeId;

    /**
     * Fetches a contract plan's full estate tree for the path that edits an existing selection;
     * attached in onViewCreated and detached in onDestroyView.
     */
    private GetmCSPlanEstateListPresenter mGetmCSPlanEstateListPresenter;

    /**
     * Prepares the inflater here so that it already exists when the adapter creates its first row.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.selfsign_fragment_step_2_submit_contract_1, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the type id from the "ARG_MerchantSignId" key, which Builder.create fills with the
        // merchant type id.
        lMerchantTypeId = getArguments().getString("ARG_MerchantSignId");
        boolean isSelfSign = isSelfSign();
        // The presenter is built from the type id and the self-sign flag and attached so that its
        // list callbacks reach this fragment.
        mMerchantServicePlanMultiListPresenter = new MerchantServicePlanMultiListPresenter(lMerchantTypeId, isSelfSign);
        mMerchantServicePlanMultiListPresenter.attachView(this);

        // 初始化獲取商戶優惠覆蓋ui
        initGetmCSPlanEstateListPresenter();

        // Runs after both presenters exist because the views and listeners it sets up call into
        // the plan presenter.
        uiAction();

        // Sets the key id before requesting the detail. The reply arrives in
        // showMerchantSignDetailUi, which starts the plan-list load, so the list is requested only
        // after the detail is known.
        mMerchantSignDetailPresenter.getArg().setKeyId(getKeyId());
        mMerchantSignDetailPresenter.updateMerchantSignDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches both presenters while the views are still bound.
        detachGetmCSPlanEstateListPresenter();
        mMerchantServicePlanMultiListPresenter.detachView(false);

        // After unbinding, the view fields are null, so any later callback that touches them would
        // fail.
        ButterKnife.unbind(this);
    }

    /**
     * Does the non-view setup, which needs only the attached activity.
     */
    void dataAction() {

        // 初始化Args
        initArgs();
    }

    private void initArgs() {
        mLayoutInflater = LayoutInflater.from(getActivity());
    }

    /**
     * Binds the fragment's current view again and then configures it.
     */
    void uiAction() {

        findViews(getView());
        initUI();
    }

    private void findViews(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Views are configured before their listeners are attached.
     */
    private void initUI() {

        initViews();

        setOnInteractListener();
    }

    private void initViews() {

        // Sets the toolbar title; the customer-service phone entry is shown only when signing in
        // self-sign mode.
        getToolBarManager().setTitle(getString(R.string.cic_string_124));

        getToolBarManager().showCSPhone(isSelfSign());

        // This layout manager refuses vertical scrolling, and nested scrolling is turned off. The
        // list therefore never scrolls itself and leaves scrolling to whatever contains it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Fixed size tells RecyclerView that adapter changes do not change its own size, so
        // notifyDataSetChanged does not re-measure it.
        mRecyclerView.setHasFixedSize(true);
        // 先不開放送出, 等獲得Server資料後再開放
        mSubmitTv.setEnabled(false);

        mRemarkEt.setMode2CalculateStringLength();
        // The remark is capped at 500 through setBytesLimit, and the listener refreshes the
        // counter; for example, a count of 37 shows "(37/500)".
        mRemarkEt.setBytesLimit(500);
        mRemarkEt.setListener((count) -> {
            String countText = "(" + count + "/500)";
            mRemarkCountTv.setText(countText);
        });

        // The remark row is shown only when the flow is not self-sign.
        SysRes.setVisibleOrGone(mRemarkLL, !isSelfSign());
    }

    private void setOnInteractListener() {

        // 點選去報名
        mSubmitTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();

                // Key id and contract id come from the base fragment and travel to the next page
                // unchanged.
                String keyId = getKeyId();
                String merchantContractId = getMerchantContractId();
                ArrayList<MerchantServicePlanBean> list = new ArrayList<>();
                // Collects the selected beans in presenter order.
                for (int z = 0; z < mMerchantServicePlanMultiListPresenter.getMerchantServicePlanListSize(); z++) {

                    if (mMerchantServicePlanMultiListPresenter.getMerchantServicePlanBeanList().get(z).isSelectPlan()) {
                        list.add(mMerchantServicePlanMultiListPresenter.getMerchantServicePlanBeanList().get(z));
                    }
                }

                // At least one plan must be selected; otherwise a message is shown and nothing is
                // submitted.
                if (list.size() < 1) {
                    showInfo(R.string.cic_string_126);
                    return;
                }

                // Checks only plans with charge type 3. Data type 0 means no coverage was chosen,
                // and it blocks submission. Data type 1 also blocks when selectEstateId is empty;
                // for example, charge type 3, data type 1 and id "" stops here. Other data types
                // pass, and the first failing plan ends the check.
                for (int i = 0; i < list.size(); i++) {
                    MerchantServicePlanBean merchantServicePlanBean = list.get(i);
                    String selectEstate = merchantServicePlanBean.getSelectEstateId();
                    if (merchantServicePlanBean.getChargeType() == 3
                            && merchantServicePlanBean.getSelectDataType() == 0) {

                        showInfo(getString(R.string.cic_strings_198));
                        return;
                    } else
                        if (merchantServicePlanBean.getSelectDataType() == 1
                            && merchantServicePlanBean.getChargeType() == 3
                            && TextUtils.isEmpty(selectEstate)) {
                        showInfo(getString(R.string.cic_strings_198));
                        return;
                    }
                }

                // The remark is sent as typed and may be empty.
                String remark = mRemarkEt.getText().toString();

                // Opens the payment detail page with an empty first string, the ids, the selected
                // beans, the remark and the self-sign flag.
                MerchantSignActivity.startMerchantSignStep2ContractPayDetialPage(getActivity(),
                        "",
                        keyId,
                        merchantContractId,
                        list, remark, isSelfSign());

            }
        });
    }

    /**
     * Called when the sign detail has loaded; it prepares the plan list from the contract's saved
     * plans.
     */
    @Override
    public void showMerchantSignDetailUi() {
        super.showMerchantSignDetailUi();

        MerchantSignBean merchantSignBean = mMerchantSignDetailPresenter.getMerchantSignBean();

        ArrayList<ContractServicePlanInfoBean> contractServicePlanInfoList = merchantSignBean.getmContractServicePlanEntity();
        // Seeds the presenter only with a non-empty list, so an empty or missing reply leaves any
        // earlier seed in place.
        if (contractServicePlanInfoList != null && contractServicePlanInfoList.size() > 0) {
            mMerchantServicePlanMultiListPresenter.setContractServicePlanInfoList(contractServicePlanInfoList);
        }

        // 獲取商戶計畫列表
        mMerchantServicePlanMultiListPresenter.reLoadFirstPage();
        // Renders at once with whatever list the presenter holds now; the reloaded list arrives
        // later through showMerchantServicePlanListUi.
        showUiMerchantServicePlanList();

        // 備註
        SysRes.resetEtText(mRemarkEt, merchantSignBean.getRemark());
    }

    @Override
    public void showMerchantServicePlanListUi() {
        // Ends the loading dialog, enables submit and renders the list that has just loaded.
        mMerchantServicePlanMultiListPresenter.dismissLoadingDialog();

        // 開放送出, 等獲得Server資料後再開放
        mSubmitTv.setEnabled(true);

        showUiMerchantServicePlanList();
    }

    /**
     * Called from both the detail and the list callbacks; it returns early until both the plan
     * list and the sign detail exist, so whichever arrives second does the rendering.
     */
    private void showUiMerchantServicePlanList() {
        List<MerchantServicePlanBean> merchantServicePlanBeanList = mMerchantServicePlanMultiListPresenter.getMerchantServicePlanBeanList();
        MerchantSignBean merchantSignBean = mMerchantSignDetailPresenter.getMerchantSignBean();
        if (merchantServicePlanBeanList == null) {

            return;
        }

        if (merchantSignBean == null) {

            return;
        }

        // 合約計畫列表
        ArrayList<ContractServicePlanInfoBean> list = merchantSignBean.getmContractServicePlanEntity();
        // Marks every plan whose id equals a contract plan's servicePlanId as selected. It only
        // ever sets true and never clears, so choices the user has already made survive a
        // re-render.
        if (list != null) {
            // 填入預選的合約計畫
            for (ContractServicePlanInfoBean contractServicePlanInfoBean : list) {
                for (MerchantServicePlanBean merchantServicePlanBean : merchantServicePlanBeanList) {
                    if (contractServicePlanInfoBean.getServicePlanId().equals(merchantServicePlanBean.getMerchantServicePlanId())) {
                        merchantServicePlanBean.setSelectPlan(true);
                    }
                }
            }
        }

        // Both checks are needed because, after the view is recreated, the new RecyclerView has no
        // adapter even though the field still holds the old one. In that case a fresh adapter is
        // set; otherwise the existing adapter just rebinds.
        if (mMerchantServicePlanListAdapter != null && mRecyclerView.getAdapter() != null) {
            mMerchantServicePlanListAdapter.notifyDataSetChanged();
        } else {
            mMerchantServicePlanListAdapter = new MerchantServicePlanListAdapter();
            mRecyclerView.setAdapter(mMerchantServicePlanListAdapter);
        }

        viewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showLoadingMerchantServicePlanListUi(boolean isRefresh, boolean isInitLoad,
                                                     boolean isNomoreData) {
        // Shows the loading child whatever the refresh, initial-load and no-more-data flags are.
        viewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showEmptyMerchantServicePlanListUi() {
        viewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailMerchantServicePlanListUi() {
        viewAnimator.setDisplayedChild(3);
    }

    @Override
    public void showSelectedMerchantServicePlanUiAction(MerchantServicePlanBean merchantServicePlanBean) {

    }

    /* 範圍費用明細 */
    private void showSelectAreaDetial(MerchantServicePlanBean item) {

        // Builds a dialog with two matching columns, area names in one TextView and prices in the
        // other, one line per SelectAreaBean.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.merchantsign_fragment_step_2_selectarea_price, null, false);

        TextView nameTv = (TextView) rootView.findViewById(R.id.nameTv_merchantsign_fragment_step_2_selectarea_price);
        TextView mSelectAreaTv = (TextView) rootView.findViewById(R.id.areaNameTv_merchantsign_fragment_step_2_list_item);
        TextView mServiceAreaPriceTv = (TextView) rootView.findViewById(R.id.areaPriceTv_merchantsign_fragment_step_2_list_item);
        nameTv.setText(getString(R.string.cic_string_136) + item.getName());

        ArrayList<SelectAreaBean> list = item.getSelectAreaList();
        StringBuilder areaName = new StringBuilder();
        StringBuilder areaPrice = new StringBuilder();
        // Each name line and each price line, which starts with "HKD " and ends with the per-area
        // suffix, has a trailing newline, so line n of the two columns belongs to the same area.
        for (SelectAreaBean bean : list) {

            areaName.append(bean.getAreaName());
            areaName.append("\n");
            areaPrice.append("HKD ");
            areaPrice.append(bean.getAreaPrice());
            areaPrice.append("/年/區域");
            areaPrice.append("\n");
        }

        mSelectAreaTv.setText(areaName.toString());
        mServiceAreaPriceTv.setText(areaPrice.toString());

        new AlertDialog.Builder(getActivity())
                .setView(rootView)
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /* 顯示選取優惠覆蓋類型*/
    public void showCoverEstateTypeListDialogUiAfterCheckDetail(final MerchantServicePlanBean lItem, final MerchantServicePlanVh lHolder) {
        // The chosen index is kept in mCheckedDiscountItem, which is shared with the other
        // coverage dialog, so reopening either dialog starts on the last choice. On confirm, 0
        // opens custom estates and first tries to reuse the contract's saved estates, 1 selects
        // all-CIC, and any other index does nothing.
        String[] items = {"自選社區", getString(R.string.cic_string_128)};
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cic_string_22)
                .setSingleChoiceItems(items, mCheckedDiscountItem, (dialog, which) -> mCheckedDiscountItem = which)
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, (dialog, which) -> {
                    switch (mCheckedDiscountItem) {
                        case 0:
                            selectCustomEstatePageWithSelected(lItem, lHolder);
                            dialog.dismiss();
                            break;
                        case 1:
                            selectAllCICEstate(lItem, lHolder);
                            break;

                        default:
                            break;
                    }
                })
                .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null)
                .show();
    }

    /* 顯示選取優惠覆蓋類型*/
    public void showCoverEstateTypeListDialogUi(final MerchantServicePlanBean lItem, final MerchantServicePlanVh lHolder) {
        // Same dialog as the one above, except that choice 0 opens the estate page straight from
        // the bean's own list, without looking up the contract's saved estates.
        String[] items = {"自選社區", getString(R.string.cic_string_128)};
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cic_string_22)
                .setSingleChoiceItems(items, mCheckedDiscountItem, (dialog, which) -> mCheckedDiscountItem = which)
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, (dialog, which) -> {
                    switch (mCheckedDiscountItem) {
                        case 0:
                            selectCustomEstatePageWithoutSelected(lItem, lHolder);
                            dialog.dismiss();
                            break;
                        case 1:
                            selectAllCICEstate(lItem, lHolder);
                            break;

                        default:
                            break;
                    }
                })
                .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null)
                .show();
    }

    // 選擇全CIC的優惠
    private void selectAllCICEstate(MerchantServicePlanBean lItem, MerchantServicePlanVh lHolder) {

        // 全部CIC優惠
        lItem.setSelectDataType(2);
        // Marks the bean as data type 2 with discount 1, hides the estate detail, the edit link
        // and the area link, and shows the plain price.
        lItem.setDiscount(1d);
        lHolder.mEstateDetialTv.setVisibility(View.GONE);
        SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, false);
        lHolder.mCoverEstateTv.setText(R.string.cic_string_128);
        SysRes.setVisibleOrGone(lHolder.mSelectAreaTv, false);
        SysRes.setVisibleOrInvisible(lHolder.mServicePriceTv, true);

        // 選CIC優惠, 需要從折扣設定中找出該商戶計畫的CIC費用
        ArrayList<DiscountSettingsEntity> list = lItem.getDiscountSettingsEntity();
        // Takes the fixed amount from the first discount setting of data type 2. If the list is
        // null or has no such setting, the bean keeps its previous fixed amount.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                DiscountSettingsEntity discountSettingsEntity = list.get(i);
                if (discountSettingsEntity.getDataType() == 2) {

                    lItem.setFixedAmount(discountSettingsEntity.getFixedAmount());
                    return;
                }
            }
        }
    }

    // 選擇自選優惠(有選擇過)
    private void selectCustomEstatePageWithSelected(MerchantServicePlanBean lItem, MerchantServicePlanVh lHolder) {
        // 自選優惠
        ArrayList<ProvinceBean> selectEstateList = lItem.getSelectEstateListInProvinceList();
        // When the bean has no estate selection yet, it looks in the sign detail for a contract
        // plan with the same service plan id. If none is found, it falls back to the plain path.
        if (selectEstateList == null || selectEstateList.size() == 0) {

            // 獲取商戶計劃優惠列表
            ContractServicePlanInfoBean contractServicePlanInfoBean = null;
            ArrayList<ContractServicePlanInfoBean> contractList = mMerchantSignDetailPresenter.getMerchantSignBean().getmContractServicePlanEntity();
            if (contractList != null) {
                for (ContractServicePlanInfoBean bean : contractList) {
                    if (bean.getServicePlanId().equals(lItem.getMerchantServicePlanId())) {
                        contractServicePlanInfoBean = bean;
                        break;
                    }
                }
            }
            if (contractServicePlanInfoBean == null) {
                selectCustomEstatePageWithoutSelected(lItem, lHolder);
                return;
            }
            // Fetches that contract plan's estate tree. On success it takes the bean again by the
            // holder's current adapter position, because the row may have been rebound during the
            // request, and then opens the page with the fetched tree.
            mGetmCSPlanEstateListPresenter.GetmCSPlanEstateListObservable(contractServicePlanInfoBean)
                    .subscribe(new Action1<ArrayList<ProvinceBean>>() {
                        @Override
                        public void call(ArrayList<ProvinceBean> allProvinceList) {
                            dismissLoadingDialog();

                            MerchantServicePlanBean merchantServicePlanBean = mMerchantServicePlanMultiListPresenter.getMerchantServicePlanBean8Position(lHolder.getAdapterPosition());

                            startMerchantSignStep2AlreadySelectEstatePage(merchantServicePlanBean, lHolder, allProvinceList);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the loading dialog is dismissed and the stack trace
                            // printed; no page opens and the bean is unchanged.
                            dismissLoadingDialog();

                            throwable.printStackTrace();
                        }
                    });
        } else {

            // 已選優惠
            selectCustomEstatePageWithoutSelected(lItem, lHolder);
        }
    }

    // 選擇自選優惠(還沒選擇過)
    private void selectCustomEstatePageWithoutSelected(MerchantServicePlanBean lItem, MerchantServicePlanVh lHolder) {

        // Switches the bean to data type 1 before the page opens, so the bean stays in
        // custom-estate mode even if the page returns without a result.
        lItem.setSelectDataType(1);

        String selectEstate = lItem.getSelectEstateName();
        // Shows the saved names in dark text, or the prompt text in the accent colour when nothing
        // is saved.
        if (!TextUtils.isEmpty(selectEstate)) {

            lHolder.mCoverEstateTv.setText(selectEstate);
            lHolder.mCoverEstateTv.setTextColor(getResources().getColor(R.color.color_333333));
        } else {

            lHolder.mCoverEstateTv.setText(R.string.cic_string_125);
            lHolder.mCoverEstateTv.setTextColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
        }

        // 隱藏範圍
        SysRes.setVisibleOrGone(lHolder.mSelectAreaTv, false);
        // Hides the area link, shows the price and shows the edit link.
        SysRes.setVisibleOrInvisible(lHolder.mServicePriceTv, true);
        // 顯示查看及編輯
        SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, true);

        // Passes the bean's own province list, which is null or empty when nothing has been chosen
        // yet.
        startMerchantSignStep2AlreadySelectEstatePage(lItem, lHolder, lItem.getSelectEstateListInProvinceList());
    }

    // 前往選擇優惠地區
    private void startMerchantSignStep2AlreadySelectEstatePage(MerchantServicePlanBean lItem, MerchantServicePlanVh lHolder, ArrayList<ProvinceBean> allProvinceList) {
        // Opens the estate selection activity for a result. Only RESULT_OK changes anything; other
        // result codes and errors leave the bean as it was.
        String keyId = getKeyId();
        String merchantContractId = getMerchantContractId();

        MerchantSignActivity.startMerchantSignStep2AlreadySelectEstatePage(getActivity(), this,
                getMerchantTypeId(),
                keyId,
                merchantContractId,
                lItem.getMerchantServicePlanId(),
                lItem.getName(),
                lItem.getChargeFee(),
                allProvinceList)
                .subscribe(new Action1<Result<SelfSignStep2SubmitContract1Fragment>>() {
                    @Override
                    public void call(Result<SelfSignStep2SubmitContract1Fragment> result) {
                        if (result.resultCode() == android.app.Activity.RESULT_OK) {

                            // Stores the returned "ARG_ProvinceBeans" tree on the bean before the
                            // tree is turned into strings.
                            ArrayList<ProvinceBean> provinceBeans = result.data()
                                    .getParcelableArrayListExtra("ARG_ProvinceBeans");
                            lItem.setSelectEstateList(provinceBeans);

                            // 該合約計畫選取的優惠
                            StringBuilder builder = new StringBuilder();
                            StringBuilder builderName = new StringBuilder();
                            // Walks province, city, district and estate, appending each estate id
                            // followed by "," and each name followed by ", ".
                            for (int o = 0; o < provinceBeans.size(); o++) {
                                ProvinceBean provinceBean = provinceBeans.get(o);
                                ArrayList<CityBean> cityBeans = provinceBean.getCityEntity();
                                for (int p = 0; p < cityBeans.size(); p++) {
                                    ArrayList<DistrictBean> districtBeans = cityBeans.get(p).getPrefecturesEntity();
                                    for (int q = 0; q < districtBeans.size(); q++) {
                                        ArrayList<MerchantAppEstateBean> estateBeans = districtBeans.get(q).getAppEstateEntity();

                                        for (int w = 0; w < estateBeans.size(); w++) {

                                            MerchantAppEstateBean estateBean = estateBeans.get(w);

                                            builder.append(estateBean.getMerchantAppEstateId());
                                            builder.append(",");
                                            builderName.append(estateBean.getName());
                                            builderName.append(", ");
                                        }
                                    }
                                }
                            }

                            String selectEstateId = builder.toString();
                            if (!TextUtils.isEmpty(selectEstateId)) {

                                // Removes the final separator: ids "12,34," become "12,34".
                                selectEstateId = selectEstateId.substring(0, selectEstateId.length() - 1);
                            } else {

                                // 沒有選取任何社區, 回復未選擇狀態
                                lItem.setSelectEstateList(null);
                                lHolder.mCoverEstateTv.setText(R.string.cic_string_125);
                                lHolder.mCoverEstateTv.setTextColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
                            }

                            String selectEstateName = builderName.toString();
                            if (!TextUtils.isEmpty(selectEstateName)) {

                                // Names use a two-character separator, so two characters are cut:
                                // "A, B, " becomes "A, B".
                                selectEstateName = selectEstateName.substring(0, selectEstateName.length() - 2);
                            } else {

                                lHolder.mCoverEstateTv.setText(R.string.cic_string_125);
                                lHolder.mCoverEstateTv.setTextColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
                            }

                            // Stores id and name even when they are empty, so an empty selection
                            // clears the previous one.
                            lItem.setSelectEstateId(selectEstateId);
                            lItem.setSelectEstateName(selectEstateName);

                            // With names present, it shows them in dark text, shows the detail row
                            // and the edit link, hides the re-select link, and rebinds the detail
                            // tap to a dialog showing this name string.
                            if (!TextUtils.isEmpty(selectEstateName)) {
                                lHolder.mCoverEstateTv.setText(selectEstateName);
                                lItem.setSelectEstateName(selectEstateName);
                                SysRes.setVisibleOrGone(lHolder.mEstateDetialLl, true);
                                SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, true);
                                SysRes.setVisibleOrGone(lHolder.ReSelectEstateTv, false);
                                lHolder.mCoverEstateTv.setTextColor(getResources().getColor(R.color.color_333333));

                                final String fSelectEstate = selectEstateName;
                                lHolder.mEstateDetialTv.setOnClickListener(new OnDebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View v) {
                                        super.showMethodPathInLogCat();

                                        new AlertDialog.Builder(getActivity())
                                                .setTitle(R.string.cic_string_41)
                                                .setMessage(fSelectEstate)
                                                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, (dialog, which) -> {
                                                    dialog.dismiss();
                                                })
                                                .create()
                                                .show();
                                    }
                                });
                            } else {

                                SysRes.setVisibleOrGone(lHolder.mEstateDetialLl, false);
                            }

                            // The full rebind redraws every row from its bean in onBindViewHolder,
                            // which also attaches the row listeners again.
                            mMerchantServicePlanListAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Area-based version of the estate flow. It sets data type 3, opens the area page with the
     * bean's total area list and the bean itself, and dismisses the given dialog right after
     * launching instead of waiting for the result.
     */
    private void selectAreaPage(DialogInterface dialog, MerchantServicePlanBean lItem, MerchantServicePlanVh lHolder) {

        lItem.setSelectDataType(3);

        String selectEstate = lItem.getSelectEstateName();
        if (!TextUtils.isEmpty(selectEstate)) {

            lHolder.mCoverEstateTv.setText(selectEstate);
            lHolder.mCoverEstateTv.setTextColor(getResources().getColor(R.color.color_333333));
        } else {

            lHolder.mCoverEstateTv.setText(R.string.cic_string_125);
            lHolder.mCoverEstateTv.setTextColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
        }

        // Shows the area link in place of the price only when the bean already has priced areas;
        // getSelectAreaList must not be null here.
        if (lItem.getSelectAreaList().size() > 0) {
            SysRes.setVisibleOrGone(lHolder.mSelectAreaTv, true);
            SysRes.setVisibleOrInvisible(lHolder.mServicePriceTv, false);
        } else {
            SysRes.setVisibleOrGone(lHolder.mSelectAreaTv, false);
            SysRes.setVisibleOrInvisible(lHolder.mServicePriceTv, true);
        }

        String keyId = getKeyId();
        String merchantContractId = getMerchantContractId();
        SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, true);

        MerchantSignActivity.startMerchantSignStep2AlreadySelectAreaPage(getActivity(), this,
                getMerchantTypeId(),
                keyId,
                merchantContractId,
                lItem.getMerchantServicePlanId(),
                lItem.getName(),
                lItem.getChargeFee(),
                lItem.getSelectAreaTotalList(),
                lItem)
                .subscribe(new Action1<Result<SelfSignStep2SubmitContract1Fragment>>() {
                    @Override
                    public void call(Result<SelfSignStep2SubmitContract1Fragment> result) {
                        if (result.resultCode() == android.app.Activity.RESULT_OK) {

                            ArrayList<ProvinceBean> provinceBeans = result.data()
                                    .getParcelableArrayListExtra("ARG_ProvinceBeans");
                            // Stores the returned tree as the bean's total area list.
                            lItem.setSelectAreaTotalList(provinceBeans);

                            // 該合約計畫選取的優惠地區
                            StringBuilder builder = new StringBuilder();
                            StringBuilder builderName = new StringBuilder();

                            // Collects only districts flagged with isAreaSelect and joins
                            // prefecture ids and names with a single ",". For example, "5,9," and
                            // "X,Y," are trimmed by one character to "5,9" and "X,Y".
                            for (int o = 0; o < provinceBeans.size(); o++) {
                                ProvinceBean provinceBean = provinceBeans.get(o);
                                ArrayList<CityBean> cityBeans = provinceBean.getCityEntity();
                                for (int p = 0; p < cityBeans.size(); p++) {
                                    ArrayList<DistrictBean> districtBeans = cityBeans.get(p).getPrefecturesEntity();
                                    for (int q = 0; q < districtBeans.size(); q++) {
                                        DistrictBean districtBean = districtBeans.get(q);
                                        if (districtBean.isAreaSelect()) {

                                            builder.append(districtBean.getPrefecturesId());
                                            builder.append(",");
                                            builderName.append(districtBean.getPrefecturesName());
                                            builderName.append(",");
                                        }
                                    }
                                }
                            }

                            String selectEstateId = builder.toString();
                            if (!TextUtils.isEmpty(selectEstateId)) {

                                selectEstateId = selectEstateId.substring(0, selectEstateId.length() - 1);
                            } else {

                                // When no district was selected, the total list is reset to null
                                // and the prompt text is shown.
                                lItem.setSelectAreaTotalList(null);
                                lHolder.mCoverEstateTv.setText(R.string.cic_string_125);
                                lHolder.mCoverEstateTv.setTextColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
                            }

                            String selectEstateName = builderName.toString();
                            if (!TextUtils.isEmpty(selectEstateName)) {

                                selectEstateName = selectEstateName.substring(0, selectEstateName.length() - 1);
                            } else {

                                lHolder.mCoverEstateTv.setText(R.string.cic_string_125);
                                lHolder.mCoverEstateTv.setTextColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
                            }

                            lItem.setSelectEstateId(selectEstateId);
                            lItem.setSelectEstateName(selectEstateName);

                            // 沒有選取地區時重設數量及折扣
                            if (!TextUtils.isEmpty(selectEstateId)) {
                                // The number of ids becomes the estate count; for example, "5,9"
                                // gives 2. For each id, the first discount setting of data type 3
                                // with an equal prefectures id yields a SelectAreaBean with its
                                // fixed amount and the name at the same index. Ids with no
                                // matching setting get no entry.
                                String[] selectEstateIdArr = selectEstateId.split(",");
                                String[] selectEstateNameArr = selectEstateName.split(",");
                                int count = selectEstateIdArr.length;
                                lItem.setEstateCount(count);
                                ArrayList<SelectAreaBean> areaBeanList = new ArrayList<>();
                                ArrayList<DiscountSettingsEntity> list = lItem.getDiscountSettingsEntity();
                                if (list != null) {
                                    for (int i = 0; i < selectEstateIdArr.length; i++) {
                                        String id = selectEstateIdArr[i];
                                        String name = selectEstateNameArr[i];
                                        for (int j = 0; j < list.size(); j++) {
                                            DiscountSettingsEntity discountSettingsEntity = list.get(j);
                                            String discountId = discountSettingsEntity.getPrefecturesId();
                                            if (discountSettingsEntity.getDataType() == 3
                                                    && id.equals(discountId)) {

                                                double lFixedAmount = discountSettingsEntity.getFixedAmount();

                                                SelectAreaBean areaBean = new SelectAreaBean(lFixedAmount, discountId, name);
                                                areaBeanList.add(areaBean);
                                                break;
                                            }
                                        }
                                    }

                                    // 保存該Region的金額
                                    lItem.setSelectAreaList(areaBeanList);
                                }
                            } else {

                                lItem.setEstateCount(0);
                                lItem.setSelectEstateId("");
                                lItem.setDiscount(1.0);
                            }

                            // With names present, it shows them, the detail row, the edit link and
                            // the area link in place of the price. A tap on the detail shows the
                            // names in a dialog titled "覆蓋區域".
                            if (!TextUtils.isEmpty(selectEstateName)) {
                                lHolder.mCoverEstateTv.setText(selectEstateName);
                                lItem.setSelectEstateName(selectEstateName);
                                SysRes.setVisibleOrGone(lHolder.mEstateDetialLl, true);
                                SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, true);
                                SysRes.setVisibleOrGone(lHolder.ReSelectEstateTv, false);

                                SysRes.setVisibleOrGone(lHolder.mSelectAreaTv, true);
                                SysRes.setVisibleOrInvisible(lHolder.mServicePriceTv, false);
                                lHolder.mCoverEstateTv.setTextColor(getResources().getColor(R.color.color_333333));

                                final String fSelectEstate = selectEstateName;
                                lHolder.mEstateDetialTv.setOnClickListener(new OnDebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View v) {
                                        super.showMethodPathInLogCat();

                                        new AlertDialog.Builder(getActivity())
                                                .setTitle("覆蓋區域")
                                                .setMessage(fSelectEstate)
                                                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, (dialog, which) -> {
                                                    dialog.dismiss();
                                                })
                                                .create()
                                                .show();
                                    }
                                });
                            } else {

                                SysRes.setVisibleOrGone(lHolder.mEstateDetialLl, false);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        dialog.dismiss();
    }

    // 顯示選取數量對話框
    public void showPlanCountListDialogUi(final MerchantServicePlanBean lItem) {
        // Offers counts 1 to 10. The index is kept in mCheckedPlanCountItem, which all plans
        // share. On confirm, the string at that index is parsed, so index 2 gives service count 3,
        // and the list is rebound to show it.
        final String[] lPlanCountStrItems = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        new AlertDialog.Builder(getActivity())
                .setTitle("請選擇數量")
                .setSingleChoiceItems(lPlanCountStrItems, mCheckedPlanCountItem, (dialog, which) -> mCheckedPlanCountItem = which)
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, (dialog, which) -> {
                    lItem.setServiceCount(Integer.parseInt(lPlanCountStrItems[mCheckedPlanCountItem]));
                    mMerchantServicePlanListAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                })
                .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null)
                .show();
    }

    // 顯示合約年期選擇對話框
    public void showContractPeriodCountListDialogUi(final MerchantServicePlanBean lItem) {
        // The labels show years, but the stored value comes from the parallel month array: index 2
        // gives "36", so the contract period is 36, which the row shows as 36 / 12 = 3 years. The
        // two arrays must keep the same length and order.
        String yearUnit = getString(R.string.cic_strings_185);
        final String[] lContractPeriodCountStrItems = {"1  " + yearUnit, "2  " + yearUnit, "3  " + yearUnit,
                "4  " + yearUnit, "5  " + yearUnit};
        final String[] lContractPeriodCountInt = {"12", "24", "36", "48", "60"};
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cic_string_17)
                .setSingleChoiceItems(lContractPeriodCountStrItems, mCheckedContractPeriodCountItem, (dialog, which) -> mCheckedContractPeriodCountItem = which)
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, (dialog, which) -> {
                    lItem.setContractPeriodCount(Integer.parseInt(lContractPeriodCountInt[mCheckedContractPeriodCountItem]));
                    mMerchantServicePlanListAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                })
                .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null)
                .show();

    }

    // 顯示商戶計劃列表的列表
    static class MerchantServicePlanVh extends RecyclerView.ViewHolder {

        // 商戶計劃勾選框
        private CheckBox mName;

        // 顯示文字
        private TextView mShowTxt;

        // 優惠詳情
        private TextView mDetialTv;

        // 首期服務費
        private TextView mServicePriceTv;

        // 優惠地區
        private TextView mSelectAreaTv;

        // 存佔確保金額
        private LinearLayout mServiceDepositLl;
        /**
         * Text shown inside the deposit row, which is hidden when the plan needs no deposit.
         */
        private TextView mServiceDepositTv;

        // 選取自選優惠
        private TextView mCoverEstateTv;

        // 選取數量
        private LinearLayout mCountLl;
        /**
         * Tapping this text opens the count dialog.
         */
        private TextView mCountTv;

        // 選取合約年期
        private LinearLayout mContractPeriodLl;
        /**
         * Shows the contract period in whole years; tapping it opens the period dialog.
         */
        private TextView mContractPeriodTv;

        // 選取優惠
        private LinearLayout mEstateDetialLl;
        /**
         * Tapping this text shows the chosen estate or area names in a dialog.
         */
        private TextView mEstateDetialTv;

        /**
         * Opens the path that may fetch the contract's saved estates before editing.
         */
        public View CheckAndEditEstateTv;

        /**
         * Hidden once a selection has been returned.
         */
        private TextView ReSelectEstateTv;

        // 商品原價
        private TextView mServiceOriginalPriceTv;


        /**
         * Looks up every row view once by id so that binding does not have to search the row
         * again.
         */
        MerchantServicePlanVh(View itemView) {
            super(itemView);
            mName = (CheckBox) itemView.findViewById(R.id.nameChb_selfsign_fragment_step_2_list_item);
            mShowTxt = (TextView) itemView.findViewById(R.id.mShowTxt_selfsign_fragment_step_2_list_item);
            mDetialTv = (TextView) itemView.findViewById(R.id.DetialTv_selfsign_fragment_step_2_list_item);
            mServicePriceTv = (TextView) itemView.findViewById(R.id.servicePriceTv_selfsign_fragment_step_2_list_item);
            mSelectAreaTv = (TextView) itemView.findViewById(R.id.SelectAreaTv_selfsign_fragment_step_2_list_item);
            mServiceDepositLl = (LinearLayout) itemView.findViewById(R.id.ServiceDepositLl_selfsign_fragment_step_2_list_item);
            mServiceDepositTv = (TextView) itemView.findViewById(R.id.ServiceDepositTv_selfsign_fragment_step_2_list_item);
            mCoverEstateTv = (TextView) itemView.findViewById(R.id.CoverEstateTv_selfsign_fragment_step_2_list_item);
            mCountLl = (LinearLayout) itemView.findViewById(R.id.CountLl_selfsign_fragment_step_2_list_item);
            mCountTv = (TextView) itemView.findViewById(R.id.CountTv_selfsign_fragment_step_2_list_item);
            mContractPeriodLl = (LinearLayout) itemView.findViewById(R.id.ContractPeriodLl_selfsign_fragment_step_2_list_item);
            mContractPeriodTv = (TextView) itemView.findViewById(R.id.ContractPeriodTv_selfsign_fragment_step_2_list_item);
            mEstateDetialLl = (LinearLayout) itemView.findViewById(R.id.EstateDetialLl_selfsign_fragment_step_2_list_item);
            mEstateDetialTv = (TextView) itemView.findViewById(R.id.EstateDetialTv_selfsign_fragment_step_2_list_item);
            CheckAndEditEstateTv = itemView.findViewById(R.id.CheckAndEditEstateTv_selfsign_fragment_step_2_list_item);
            ReSelectEstateTv = (TextView) itemView.findViewById(R.id.ReSelectEstateTv_selfsign_fragment_step_2_list_item);
            mServiceOriginalPriceTv = (TextView) itemView.findViewById(R.id.serviceOriginalPriceTv_selfsign_fragment_step_2_list_item);
        }

        /**
         * Inflates with the parent for layout params but without attaching, because RecyclerView
         * attaches the row itself.
         */
        private static MerchantServicePlanVh newHolder(LayoutInflater inflater, ViewGroup par) {
            return new MerchantServicePlanVh(inflater.inflate(R.layout.selfsign_fragment_step_2_list_item, par, false));
        }
    }

    /**
     * Renders the presenter's bean list. It is an inner class so that it can use the fragment's
     * inflater, presenter and dialog methods.
     */
    public class MerchantServicePlanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup par, int type) {
            return MerchantServicePlanVh.newHolder(mLayoutInflater, par);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

            MerchantServicePlanVh lHolder = (MerchantServicePlanVh) holder;
            // Uses the bind-time position to get the bean; the listeners below capture this bean.
            MerchantServicePlanBean lItem = mMerchantServicePlanMultiListPresenter.getMerchantServicePlanBean8Position(pos);

            //附值
            lHolder.mName.setText(lItem.getName());
            lHolder.mShowTxt.setText(lItem.getShowTxt());
            // The show text is hidden when it is empty.
            SysRes.setVisibleOrGone(lHolder.mShowTxt, !TextUtils.isEmpty(lItem.getShowTxt()));

            // 勾選框
            lHolder.mName.setOnCheckedChangeListener(null);
            // The listener was removed on the line above so that this setChecked on a recycled
            // holder does not fire the listener of the item the holder showed before.
            lHolder.mName.setChecked(lItem.isSelectPlan());
            // Any toggle, checking or unchecking, clears every plan and then selects this one, so
            // exactly one plan is selected afterwards.
            lHolder.mName.setOnCheckedChangeListener((buttonView, isChecked) -> {
                for (MerchantServicePlanBean bean : mMerchantServicePlanMultiListPresenter.getMerchantServicePlanBeanList()) {

                    bean.setSelectPlan(false);
                }

                lItem.setSelectPlan(true);

                Runnable selectRunnable = new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                };
                // The refresh is posted 100 ms later through a Handler, so the checkbox finishes
                // its own change before every row, including this one, is rebound.
                new Handler().postDelayed(selectRunnable, 100);
            });
            // 優惠詳情
            lHolder.mDetialTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();

                    String htmlContent = lItem.getContent();

                    // Opens the plan's HTML content in WebViewActivity, titled with the plan name.
                    WebViewActivity.start4htmlContent(getActivity(), htmlContent, lItem.getName());
                }
            });
            // setFlags replaces the whole flag set of the paint, so this text is drawn with the
            // underline flag only.
            lHolder.mDetialTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            String selectEstate = lItem.getSelectEstateName();
            boolean hasSelectEstate = !TextUtils.isEmpty(selectEstate);

            // Strike-through marks the original price; the row for it is shown only when the
            // charge type is 1 and the fee is 0.
            lHolder.mServiceOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // 收費類型為1且費用為0時顯示原價
            SysRes.setVisibleOrGone(lHolder.mServiceOriginalPriceTv,
                    lItem.getChargeType() == 1
                            && lItem.getChargeFee() == 0);

            // 首期服務費0用戶選取商戶優惠,首期服務費取值商戶CIC覆蓋設定的首期服務費
            String serviceFeePrice = String.format("%s %s", lItem.getChargeCurrency(),
                    MerchantSignStatusHelper.getPriceFormat(lItem.getChargeFee() + ""));
            // The four strings share the currency. The first three format the charge fee with no
            // suffix, "/月" or a resource suffix, and the last formats getFixedAmount4allCIC. The
            // bean picks between the last two by select data type and then among plain, monthly
            // and that result by charge type.
            String serviceFeePriceY = String.format("%s %s%s", lItem.getChargeCurrency(),
                    MerchantSignStatusHelper.getPriceFormat(lItem.getChargeFee() + ""), "/月");
            String serviceFeePriceE = String.format("%s %s%s", lItem.getChargeCurrency(),
                    MerchantSignStatusHelper.getPriceFormat(lItem.getChargeFee() + ""), getString(R.string.cic_strings_205));
            String serviceFeePriceC = String.format("%s %s%s", lItem.getChargeCurrency(),
                    MerchantSignStatusHelper.getPriceFormat(lItem.getFixedAmount4allCIC() + ""), getString(R.string.cic_strings_206));

            serviceFeePriceE = lItem.getObj8SelectDataType(serviceFeePriceE, serviceFeePriceC);

            serviceFeePrice = lItem.getObj8ChargeType(serviceFeePrice, serviceFeePriceY, serviceFeePriceE);
            lHolder.mServicePriceTv.setText(serviceFeePrice);

            // 覆蓋社區
            String coverEstateText = lItem.getObj8ChargeType(getString(R.string.cic_string_128),
                    getString(R.string.cic_string_128),
                    lItem.getObj8SelectDataType(hasSelectEstate ? selectEstate : getString(R.string.cic_string_125),
                            getString(R.string.cic_string_128)));
            // Chosen the same way: the all-CIC text for two of the charge-type alternatives, and
            // otherwise the saved names, the prompt or the all-CIC text depending on select data
            // type.
            lHolder.mCoverEstateTv.setText(coverEstateText);

            // 差異化操作
            boolean estateEnable = lItem.getObj8ChargeType(false, false, lItem.getObj8SelectDataType(hasSelectEstate ? false : lItem.isSelectPlan(), false));
            lHolder.mCoverEstateTv.setEnabled(estateEnable);
            // Dark when names are saved, the accent colour when the plan is selected without
            // names, and the week colour when the plan is not selected.
            int estateTextColor = lItem.getObj8ChargeType(R.color.color_333333, R.color.color_333333,
                    lItem.getObj8SelectDataType(hasSelectEstate ? R.color.color_333333 :
                            (lItem.isSelectPlan() ? com.welbelia.pay.R.color.colorAccent : R.color.week_text_color),
                            R.color.color_333333));
            lHolder.mCoverEstateTv.setTextColor(getResources().getColor(estateTextColor));
            boolean isDrawUnderline = lItem.getObj8ChargeType(false, false,
                    lItem.getObj8SelectDataType(!hasSelectEstate, false));
            // Because setFlags replaces all flags, the text is either underlined without
            // anti-aliasing or anti-aliased without an underline.
            lHolder.mCoverEstateTv.getPaint()
                    .setFlags(isDrawUnderline ?
                            Paint.UNDERLINE_TEXT_FLAG : Paint.ANTI_ALIAS_FLAG);
            // Tapping the estate text always takes the path that uses the bean's own list and
            // skips the contract lookup.
            OnDebouncedClickListener cENOnDebouncedClickListener = new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();

                    selectCustomEstatePageWithoutSelected(lItem, lHolder);
                }
            };
            lHolder.mCoverEstateTv.setOnClickListener(cENOnDebouncedClickListener);
            lHolder.mCoverEstateTv.setOnClickListener(cENOnDebouncedClickListener);

            // The detail row and the edit link share one visibility, computed with the same
            // charge-type and data-type choice.
            boolean visible4EstateDetial = lItem.getObj8ChargeType(false, false,
                    lItem.getObj8SelectDataType(hasSelectEstate, false));
            SysRes.setVisibleOrGone(lHolder.mEstateDetialLl, visible4EstateDetial);
            SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, visible4EstateDetial);

            lHolder.CheckAndEditEstateTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();

                    selectCustomEstatePageWithSelected(lItem, lHolder);
                }
            });

            // The title depends on whether the data type is 1. The message is read from the bean
            // at tap time, so it reflects selections made after this bind.
            lHolder.mEstateDetialTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();

                    new AlertDialog.Builder(getActivity())
                            .setTitle(lItem.getSelectDataType() == 1 ? getString(R.string.cic_string_41) : "覆蓋區域")
                            .setMessage(lItem.getSelectEstateName())
                            .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .create()
                            .show();
                }
            });

            lHolder.mSelectAreaTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();

                    // Shows the priced area breakdown of this plan.
                    showSelectAreaDetial(lItem);
                }
            });

            // 存佔確保金額
            lHolder.mServiceDepositTv.setText(String.format("%s %s", lItem.getChargeCurrency(), lItem.getDeposit()));
            // The deposit row is shown only when the bean needs a deposit.
            SysRes.setVisibleOrGone(lHolder.mServiceDepositLl, lItem.isNeedDeposit());

            // 數量(有期限的收費)
            SysRes.setVisibleOrGone(lHolder.mCountLl, lItem.getChargeType() == 1);
            if (lItem.getChargeType() == 1) {
                SysRes.setVisibleOrGone(lHolder.mCountLl, false);
            }
            // Shows the current service count.
            lHolder.mCountTv.setText(String.valueOf(lItem.getServiceCount()));
            // 選取數量
            lHolder.mCountTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();

                    showPlanCountListDialogUi(lItem);
                }
            });

            // 合約年期(有期限的收費, 按計劃封底)
            boolean visible4ContractPeriodInfo = lItem.getChargeType() == 2 ||
                    lItem.getChargeType() == 3;
            // The period row appears only for charge types 2 and 3.
            SysRes.setVisibleOrGone(lHolder.mContractPeriodLl, visible4ContractPeriodInfo);
            // Months are shown as whole years by integer division: 24 shows 2, and 18 shows 1.
            lHolder.mContractPeriodTv.setText(lItem.getContractPeriodCount() / 12 + getString(R.string.cic_strings_185));
            lHolder.mContractPeriodTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();
                    // The period dialog opens only for a selected plan.
                    if (lItem.isSelectPlan()) {

                        showContractPeriodCountListDialogUi(lItem);
                    }
                }
            });

            holder.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();

                    // Reports the holder's position at tap time, which stays correct if rows have
                    // moved since this bind.
                    mMerchantServicePlanMultiListPresenter.selectMerchantServicePlan(lHolder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Matches the list that getMerchantServicePlanBean8Position indexes.
            return mMerchantServicePlanMultiListPresenter.getMerchantServicePlanListSize();
        }
    }

    @Override
    public void showGetmCSPlanEstateListFailUi(OtherServerInterface.GetmCSPlanEstateListArg arg) {

    }

    @Override
    public void showGetmCSPlanEstateListSuccUi(OtherServerInterface.GetmCSPlanEstateListArg arg, ArrayList<ProvinceBean> allProvinceList) {

    }

    // 初始化商戶計畫的優惠地區覆蓋presenter
    private void initGetmCSPlanEstateListPresenter() {

        // Created and attached in onViewCreated before uiAction; detached in onDestroyView.
        mGetmCSPlanEstateListPresenter = new GetmCSPlanEstateListPresenter();
        mGetmCSPlanEstateListPresenter.attachView(this);
    }

    // del the mGetmCSPlanEstateListPresenter
    private void detachGetmCSPlanEstateListPresenter() {

        mGetmCSPlanEstateListPresenter.detachView(false);
    }

    /**
     * Parcelable, so the page builder can travel in a Bundle or Intent. create turns its four
     * values into a fresh fragment's arguments.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<SelfSignStep2SubmitContract1Fragment> implements Parcelable {

        private String mMerchantTypeId;

        private boolean mIsSelfSign;

        private String keyId;

        private String merchantContractId;

        /**
         * Keeps the values until create copies them into arguments.
         */
        public Builder(Context context, String merchantTypeId, String keyId, String merchantContractId, boolean isSelfSign) {
            super(context);

            this.mMerchantTypeId = merchantTypeId;
            this.keyId = keyId;
            this.merchantContractId = merchantContractId;
            this.mIsSelfSign = isSelfSign;
        }

        @Override
        public SelfSignStep2SubmitContract1Fragment create() {
            SelfSignStep2SubmitContract1Fragment myFragment = new SelfSignStep2SubmitContract1Fragment();

            Bundle myBundle = new Bundle();

            // The type id goes under "ARG_MerchantSignId", the key that onViewCreated reads.
            myBundle.putString("ARG_MerchantSignId", mMerchantTypeId);
            myBundle.putBoolean("ARG_IsSelfSign", mIsSelfSign);
            myBundle.putString("ARG_keyId", keyId);
            myBundle.putString("ARG_merchantContractId", merchantContractId);

            myFragment.setArguments(myBundle);

            return myFragment;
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
            // Writes the type id, key id and contract id, then the flag as byte 1 or 0. The parcel
            // constructor must read them in this same order.
            dest.writeString(mMerchantTypeId);
            dest.writeString(keyId);
            dest.writeString(merchantContractId);
            dest.writeByte(this.mIsSelfSign ? (byte) 1 : (byte) 0);
        }

        protected Builder(Parcel in) {
            mMerchantTypeId = in.readString();
            keyId = in.readString();
            merchantContractId = in.readString();
            // Any nonzero byte restores the flag as true.
            this.mIsSelfSign = in.readByte() != 0;
        }

        /**
         * Lets the framework rebuild the builder from a parcel through the protected constructor.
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

    /**
     * Last index chosen in either coverage dialog; it starts at 0, so the first dialog preselects
     * the first choice.
     */
    int mCheckedDiscountItem = 0;

    /**
     * Last count index, shared by all plans, so the dialog for another plan opens on this index.
     */
    int mCheckedPlanCountItem = 0;

    /**
     * Last contract period index, shared by all plans in the same way as the count index.
     */
    int mCheckedContractPeriodCountItem = 0;
}
