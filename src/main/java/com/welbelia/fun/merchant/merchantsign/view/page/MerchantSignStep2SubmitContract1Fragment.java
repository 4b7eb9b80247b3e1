/*
 * Lists the service plans a merchant can sign, lets the user tick plans and set per-plan counts,
 * contract periods and covered estates or areas, then passes the ticked plans and a remark to the
 * payment detail page. onViewCreated asks the base class's detail presenter for the sign detail;
 * showMerchantSignDetailUi hands booked plans to the multi-list presenter and reloads it, and
 * showMerchantServicePlanListUi attaches the adapter and enables submit. Rows read from and write
 * back into the presenter's MerchantServicePlanBean objects, which submit later filters. Estate
 * and area pickers run as pages started through MerchantSignActivity, whose results are parsed
 * back into those beans and row views.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.welbelia.fun.merchant.merchantserviceplan.view.inter.MerchantServicePlanListView;
import com.welbelia.fun.merchant.merchantserviceplan.view.inter.MerchantServicePlanMultiListView;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.model.bean.ContractServicePlanInfoBean;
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

import rx.functions.Action1;

import rx_activity_result.Result;

/**
 * Acts as the view for the plan multi-list presenter and the estate-list presenter. Only the plan
 * list, loading and sign detail callbacks do work here; the empty, fail, selected and estate-list
 * callbacks have empty bodies.
 */
@Deprecated
public class MerchantSignStep2SubmitContract1Fragment extends MerchantSignBaseFragment implements MerchantServicePlanListView, MerchantServicePlanMultiListView, GetmCSPlanEstateListView {
    /**
     * Simple class name, returned by Builder.getPageTag as this page's tag.
     */
    public static final String PAGE_TAG = MerchantSignStep2SubmitContract1Fragment.class.getSimpleName();
    /**
     * Index last chosen in either cover-estate dialog: 0 is custom estates, 1 is all estates. One
     * field serves every row and both dialogs, so a dialog opens preselected on whatever was
     * chosen last on any row, not on the state of the row being edited.
     */
    int mCheckedDiscountItem = 0;
    /**
     * Index into the 1 to 10 list of showPlanCountListDialogUi, shared by all rows; index 0 stands
     * for a count of 1.
     */
    int mCheckedPlanCountItem = 0;
    /**
     * Index into the 1 to 5 year list of showContractPeriodCountListDialogUi, shared by all rows;
     * index i stands for (i + 1) * 12 months.
     */
    int mCheckedContractPeriodCountItem = 0;
    /**
     * Created on the first plan list load and reused after that. The count and period dialogs call
     * notifyDataSetChanged on it, so they rely on the list having been loaded at least once.
     */
    private MerchantServicePlanListAdapter mMerchantServicePlanListAdapter;
    private MerchantServicePlanMultiListPresenter mMerchantServicePlanMultiListPresenter;
    private GetmCSPlanEstateListPresenter mGetmCSPlanEstateListPresenter;
    /**
     * Set in onAttach through initArgs and used by the adapter to inflate rows, so it exists
     * before any row can be created.
     */
    private LayoutInflater mLayoutInflater;
    /*view元件*/
    TextView mSubmitTv;
    /**
     * These view fields are package-visible so the generated ViewBinder can assign them in bind
     * and null them in unbind.
     */
    RecyclerView mRecyclerView;
    TextView mRemarkCountTv;
    /**
     * Remark input limited to 500 bytes in initViews; its text goes unchanged into the payment
     * page launch.
     */
    EditTextByBytes mRemarkEt;
    /**
     * Read from the ARG_MerchantSignId argument in onViewCreated and handed to the multi-list
     * presenter's constructor.
     */
    private String lMerchantTypeId;

    /**
     * called when fragment's context object can be used;
     * called event sequence onAttach - onCreate - onCreateView
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Runs from onAttach, before onCreateView, so the inflater the adapter needs is ready long
        // before the first list callback can arrive.
        dataAction();
    }

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.merchantsign_fragment_step_2_submit_contract_1, container, false);
    }

    /**
     * called when view(s) of fragment can be initialized;
     * called event sequence onAttach - onCreate - onCreateView - onViewCreated
     */
    @Override
    public void onViewCreated(View lView, Bundle savedInstanceState) {
        super.onViewCreated(lView, savedInstanceState);
        // Requires the arguments Bundle that Builder.create sets; the ARG_MerchantSignId key holds
        // the merchant type id the Builder was given.
        this.lMerchantTypeId = getArguments().getString("ARG_MerchantSignId");
        boolean lIsSelfSign = isSelfSign();
        // The presenter must exist before the detail request goes out below, since
        // showMerchantSignDetailUi reloads it, and before submit can be clicked, since submit
        // reads its plan list.
        mMerchantServicePlanMultiListPresenter = new MerchantServicePlanMultiListPresenter(this.lMerchantTypeId, lIsSelfSign);//电子商户服务计划列表数据提供者
        mMerchantServicePlanMultiListPresenter.attachView(MerchantSignStep2SubmitContract1Fragment.this);//绑定数据显示view

        // The estate-list presenter must exist before a row's check-and-edit dialog can fetch
        // booked estates in selectCustomEstatePageWithSelected.
        initGetmCSPlanEstateListPresenter();
        // Binds the views through getView, which only returns the layout after onCreateView has
        // returned, hence this runs in onViewCreated rather than onAttach.
        uiAction();
        //准备数据
        mMerchantSignDetailPresenter.getArg().setKeyId(getKeyId());
        // Requested only after the views and both presenters exist, because the resulting
        // showMerchantSignDetailUi call reloads the plan list into them; the key id is placed on
        // the request argument just before.
        mMerchantSignDetailPresenter.updateMerchantSignDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches both presenters created in onViewCreated so their callbacks no longer reach
        // this fragment's destroyed views; a new pair is created if the view is created again.
        detachGetmCSPlanEstateListPresenter();
        mMerchantServicePlanMultiListPresenter.detachView(false);
    }

    /**
     * Context-only setup run from onAttach; view setup lives in uiAction because no views exist at
     * attach time.
     */
    void dataAction() {
        initArgs();
    }

    private void initArgs() {
        this.mLayoutInflater = LayoutInflater.from(getActivity());
    }

    /**
     * Must run after the view exists: it first binds the fields through ButterKnife, then sets
     * view state, then listeners, and each later step uses the fields the first one filled.
     */
    void uiAction() {
        findViews(getView());
        initUI();
    }

    /**
     * init view(s)' variable
     * called event sequence dataAction - uiAction - initUI
     *
     * @param lView view object
     */
    private void findViews(View lView) {
        // Fills mSubmitTv, mRecyclerView, mRemarkCountTv and mRemarkEt through the generated
        // ViewBinder, where every id is required.
        ButterKnife.bind(this, lView);
    }

    /**
     * init view(s)' status and listeners
     * called event sequence dataAction - uiAction - initUI
     */
    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        getToolBarManager().setTitle(getString(R.string.cic_string_124));

        // The layout manager refuses vertical scrolling, so the list itself does not consume
        // vertical drags; with nested scrolling disabled below it also does not pass them on as
        // nested scroll events.
        LinearLayoutManager lLinearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lLinearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);  //解决嵌套滑动冲突！！！
        mRecyclerView.setHasFixedSize(true);  //解决嵌套滑动数据错位问题！！！
        // Submit stays disabled until showMerchantServicePlanListUi enables it, so it cannot be
        // pressed before the plan list has loaded.
        mSubmitTv.setEnabled(false);
        //备注
        mRemarkEt.setMode2CalculateStringLength();
        mRemarkEt.setBytesLimit(500);
        // The counter shows the byte length the listener reports against the same 500 limit, for
        // example 12 bytes gives (12/500).
        mRemarkEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int keyByteLength) {
                String countText = "(" + keyByteLength + "/500)";
                mRemarkCountTv.setText(countText);
            }
        });
    }

    private void setOnInteractListener() {
        // Validates the ticked plans and, only if every check passes, opens the payment detail
        // page; each failed check shows a message and returns without launching.
        mSubmitTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                //获取合同刊登信息
                String keyId = getKeyId();
                String merchantContractId = getMerchantContractId();
                //获取所有选中的服务计划信息
                ArrayList<MerchantServicePlanBean> lSelectMerchantServicePlanList = new ArrayList<>();
                // Collects the plans whose checkbox is ticked; the checkbox listener in
                // onBindViewHolder writes setSelectPlan into these same beans, so no extra state
                // is kept here.
                for (int i = 0; i < mMerchantServicePlanMultiListPresenter.getMerchantServicePlanListSize(); i++) {
                    if (mMerchantServicePlanMultiListPresenter.getMerchantServicePlanBeanList().get(i).isSelectPlan()) {
                        lSelectMerchantServicePlanList.add(mMerchantServicePlanMultiListPresenter.getMerchantServicePlanBeanList().get(i));
                    }
                }
                // No ticked plan: a message is shown and nothing is launched.
                if (lSelectMerchantServicePlanList.size() < 1) {
                    showInfo(R.string.cic_string_126);
                    return;
                }
                // Only charge type 3 plans are checked. selectDataType 0 means no coverage picked
                // yet and blocks submit; selectDataType 1 also needs a non-empty estate id string,
                // which the estate picker result writes. Coverage types 2 and 3 pass without
                // further checks.
                for (int i = 0; i < lSelectMerchantServicePlanList.size(); i++) {
                    MerchantServicePlanBean lMerchantServicePlanBean = lSelectMerchantServicePlanList.get(i);
                    //自选社区
                    String SelectEstateId = lMerchantServicePlanBean.getSelectEstateId();
                    //自选社区必须选择社区
                    if (lMerchantServicePlanBean.getChargeType() == 3) {
                        if (lMerchantServicePlanBean.getSelectDataType() == 0) {
                            showInfo(getString(R.string.cic_strings_198));
                            return;
                        }
                        if (lMerchantServicePlanBean.getSelectDataType() == 1) {
                            if (TextUtils.isEmpty(SelectEstateId)) {
                                showInfo(getString(R.string.cic_strings_198));
                                return;
                            }
                        }
                    }
                }
                // The remark is sent exactly as typed, an empty field giving an empty string,
                // together with the ticked plans, the key id, the contract id and the self-sign
                // flag.
                String remark = mRemarkEt.getText().toString();
                //跳转到合同支付信息页面
                MerchantSignActivity.startMerchantSignStep2ContractPayDetialPage(
                        getActivity(),
                        "",
                        keyId,
                        merchantContractId,
                        lSelectMerchantServicePlanList,
                        remark,
                        isSelfSign()
                );
            }
        });
    }

    @Override
    public void showMerchantSignDetailUi() {
        // Runs after the base class's own detail handling, which is invoked first.
        super.showMerchantSignDetailUi();

        //拿到已订的合同服务计划列表
        ArrayList<ContractServicePlanInfoBean> lContractServicePlanEntity = mMerchantSignDetailPresenter.getMerchantSignBean().getmContractServicePlanEntity();
        // Booked plans are handed over only when there are some, so the presenter can mark them as
        // chosen; the first-page reload runs in both cases.
        if (lContractServicePlanEntity != null && lContractServicePlanEntity.size() > 0) {
            //拿到记录;选项选中
            mMerchantServicePlanMultiListPresenter.setContractServicePlanInfoList(lContractServicePlanEntity);//设定已经订阅的商品Id列表，用于选中
        }
        //刷新服务计划列表
        mMerchantServicePlanMultiListPresenter.reLoadFirstPage();
    }

    @Override
    public void showMerchantServicePlanListUi() {
        // Closes the dialog opened by either loading overload and enables submit now that plans
        // are available.
        mMerchantServicePlanMultiListPresenter.dismissLoadingDialog();
        //重置提交按钮状态
        mSubmitTv.setEnabled(true);
        //更新列表显示
        if (mMerchantServicePlanListAdapter != null && mRecyclerView.getAdapter() != null) {
            this.mMerchantServicePlanListAdapter.notifyDataSetChanged();
        } else {
            mMerchantServicePlanListAdapter = new MerchantServicePlanListAdapter();
            mRecyclerView.setAdapter(mMerchantServicePlanListAdapter);
        }
    }

    @Override
    public void showLoadingMerchantServicePlanListUi(boolean pUp, boolean pRefreshing, boolean pSilentMode) {
        // Both loading overloads show the same presenter dialog and ignore the direction,
        // refreshing and silent flags.
        mMerchantServicePlanMultiListPresenter.showLoadingDialog();
    }

    @Override
    public void showLoadingMerchantServicePlanListUi() {
        mMerchantServicePlanMultiListPresenter.showLoadingDialog();
    }

    @Override
    public void showEmptyMerchantServicePlanListUi() {
    }

    @Override
    public void showFailMerchantServicePlanListUi() {
    }

    @Override
    public void showSelectedMerchantServicePlanUiAction(MerchantServicePlanBean pMerchantServicePlanBean) {
    }

    /**
     * Builds a dialog with two parallel columns from getSelectAreaList, which the area picker
     * result fills: one line per area name and a matching line with its yearly price, so an area
     * priced 100 gives HKD 100/年/區域.
     */
    private void showSelectAreaDetial(MerchantServicePlanBean lItem) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.merchantsign_fragment_step_2_selectarea_price, null, false);
        TextView nameTv = (TextView) view.findViewById(R.id.nameTv_merchantsign_fragment_step_2_selectarea_price);
        TextView areaNameTv = (TextView) view.findViewById(R.id.areaNameTv_merchantsign_fragment_step_2_list_item);
        TextView areaPriceTv = (TextView) view.findViewById(R.id.areaPriceTv_merchantsign_fragment_step_2_list_item);
        nameTv.setText(getString(R.string.cic_string_136) + lItem.getName());
        ArrayList<SelectAreaBean> selectAreaList = lItem.getSelectAreaList();
        StringBuilder areaNameSb = new StringBuilder();
        StringBuilder areaPriceSb = new StringBuilder();
        for (SelectAreaBean selectAreaBean : selectAreaList) {
            areaNameSb.append(selectAreaBean.getAreaName()).append("\n");
            areaPriceSb.append("HKD ").append(selectAreaBean.getAreaPrice()).append("/年/區域").append("\n");
        }
        areaNameTv.setText(areaNameSb.toString());
        areaPriceTv.setText(areaPriceSb.toString());
        // The confirm button only dismisses; the dialog changes no plan data.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(view).setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //电子商务模块接口：编辑覆盖社区
    public void showCoverEstateTypeListDialogUiAfterCheckDetail(final MerchantServicePlanBean lItem, final MerchantServicePlanVh lHolder) {
        // Opened from the check-and-edit control. Option 0 opens the estate picker, restoring
        // booked estates through selectCustomEstatePageWithSelected; option 1 sets the plan to all
        // estates. Picking a radio item only records the index, and the plan changes only when
        // confirm is pressed.
        final String[] lDiscountStrItems = new String[]{"自選社區", getString(R.string.cic_string_128)};
        new AlertDialog.Builder(getActivity()).setTitle(R.string.cic_string_22).setSingleChoiceItems(lDiscountStrItems, mCheckedDiscountItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCheckedDiscountItem = which;//we need this item to decide which showXXXPageUi to use in DialogInterface.OnClickListener.onClick("positive?")
            }
        }).setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (mCheckedDiscountItem) {
                    case 0://自選社區，保留已选社区
                        // The picker may open only after an asynchronous fetch, so the dialog is
                        // dismissed without waiting for it.
                        selectCustomEstatePageWithSelected(lItem, lHolder);
                        dialog.dismiss();
                        break;
                    case 1://选定商家后，对方服务的所有CIC社区：默认全选
                        selectAllCICEstate(lItem, lHolder);
                        break;
                }
            }
        }).setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null).show();
    }

    //电子商务模块接口：编辑覆盖社区
    public void showCoverEstateTypeListDialogUi(final MerchantServicePlanBean lItem, final MerchantServicePlanVh lHolder) {
        // Same two options as the check-and-edit dialog, but option 0 goes straight to the picker
        // with the estates already stored on the plan, without looking up the booked contract.
        String[] lDiscountStrItems = new String[]{"自選社區", getString(R.string.cic_string_128)};
        new AlertDialog.Builder(getActivity()).setTitle(R.string.cic_string_22).setSingleChoiceItems(lDiscountStrItems, mCheckedDiscountItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCheckedDiscountItem = which;//we need this item to decide which showXXXPageUi to use in DialogInterface.OnClickListener.onClick("positive?")
            }
        }).setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (mCheckedDiscountItem) {
                    case 0://自選社區
                        selectCustomEstatePageWithoutSelected(lItem, lHolder);//保留上次选择
                        dialog.dismiss();
                        break;
                    case 1://选定商家后，对方服务的所有CIC社区：默认全选
                        selectAllCICEstate(lItem, lHolder);
                        break;
                }
            }
        }).setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null).show();
    }

    /**
     * Sets the plan to all estates (selectDataType 2) with no discount (1.0), hides the estate
     * detail, edit and area controls and shows the price. The fixed amount is taken from the first
     * discount rule of data type 2; with no such rule, or a null rule list, the earlier fixed
     * amount stays.
     */
    private void selectAllCICEstate(MerchantServicePlanBean lItem, MerchantServicePlanVh lHolder) {//选定商家后，对方服务的所有CIC社区：默认全选
        lItem.setSelectDataType(2);
        lItem.setDiscount(1.0);
        SysRes.setVisibleOrGone(lHolder.mEstateDetialLl, false);
        SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, false);
        lHolder.mCoverEstateTv.setText(R.string.cic_string_128);
        SysRes.setVisibleOrGone(lHolder.mSelectAreaTv, false);
        SysRes.setVisibleOrInvisible(lHolder.mServicePriceTv, true);
        ArrayList<DiscountSettingsEntity> discountSettingsEntity = lItem.getDiscountSettingsEntity();
        if (discountSettingsEntity != null) {
            for (int i = 0; i < discountSettingsEntity.size(); i++) {//取第一条类型为2的规则
                DiscountSettingsEntity discountSetting = discountSettingsEntity.get(i);
                long dataType = discountSetting.getDataType();
                if (dataType == 2) {
                    double fixedAmount = discountSetting.getFixedAmount();
                    lItem.setFixedAmount(fixedAmount);
                    break;
                }
            }
        }
    }

    /**
     * Restores booked estates only when the plan holds no estate tree of its own; if it holds one,
     * or the plan was never booked, it falls back to the picker preloaded with the plan's stored
     * estates.
     */
    private void selectCustomEstatePageWithSelected(final MerchantServicePlanBean lItem, final MerchantServicePlanVh lHolder) {//自選社區，且保持社区选中
        ArrayList<ProvinceBean> selectEstateListInProvinceList = lItem.getSelectEstateListInProvinceList();
        if (selectEstateListInProvinceList == null || selectEstateListInProvinceList.size() == 0) {
            ArrayList<ContractServicePlanInfoBean> lContractServicePlanEntity = mMerchantSignDetailPresenter.getMerchantSignBean().getmContractServicePlanEntity();
            // The booked contract plan of this row is found by its plan id; a plan not booked
            // opens the picker with the estates stored on the plan.
            ContractServicePlanInfoBean lContractServicePlanInfoBean = null;
            for (int i = 0; lContractServicePlanEntity != null && i < lContractServicePlanEntity.size(); i++) {
                if (lItem.getMerchantServicePlanId().equals(lContractServicePlanEntity.get(i).getServicePlanId())) {
                    lContractServicePlanInfoBean = lContractServicePlanEntity.get(i);
                    break;
                }
            }
            if (lContractServicePlanInfoBean == null) {
                selectCustomEstatePageWithoutSelected(lItem, lHolder);
                return;
            }
            // Fetches the booked plan's estate tree; on success it closes the loading dialog and
            // opens the picker with those estates preselected. On error it only closes the dialog
            // and prints the trace, so no picker opens.
            mGetmCSPlanEstateListPresenter.GetmCSPlanEstateListObservable(lContractServicePlanInfoBean).subscribe(new Action1<ArrayList<ProvinceBean>>() {
                @Override
                public void call(ArrayList<ProvinceBean> provinceBeans) {
                    dismissLoadingDialog();
                    //获取服务计划;
                    final MerchantServicePlanBean lItem = mMerchantServicePlanMultiListPresenter.getMerchantServicePlanBean8Position(lHolder.getAdapterPosition());
                    startMerchantSignStep2AlreadySelectEstatePage(lItem, lHolder, provinceBeans);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    dismissLoadingDialog();
                    throwable.printStackTrace();
                }
            });
        } else {
            selectCustomEstatePageWithoutSelected(lItem, lHolder);
        }
    }

    /**
     * Marks the plan as custom estates (selectDataType 1), shows the stored names or the
     * placeholder in accent colour, hides the area link, shows the price and edit control, then
     * opens the picker preloaded with the plan's stored province tree.
     */
    private void selectCustomEstatePageWithoutSelected(final MerchantServicePlanBean lItem, final MerchantServicePlanVh lHolder) {//自選社區，沿用计划中已存的社区列表
        lItem.setSelectDataType(1);
        //获取已经选择的覆盖社区
        String selectEstateName = lItem.getSelectEstateName();
        if (!TextUtils.isEmpty(selectEstateName)) {
            lHolder.mCoverEstateTv.setText(selectEstateName);
            lHolder.mCoverEstateTv.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            lHolder.mCoverEstateTv.setText(R.string.cic_string_125);
            lHolder.mCoverEstateTv.setTextColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
        }
        SysRes.setVisibleOrGone(lHolder.mSelectAreaTv, false);
        SysRes.setVisibleOrInvisible(lHolder.mServicePriceTv, true);
        SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, true);
        startMerchantSignStep2AlreadySelectEstatePage(lItem, lHolder, lItem.getSelectEstateListInProvinceList());
    }

    /**
     * Opens the estate picker page and, on RESULT_OK, rebuilds the plan's estate selection from
     * the returned province tree; any other result code, or an error, leaves the plan and row as
     * they were.
     */
    private void startMerchantSignStep2AlreadySelectEstatePage(MerchantServicePlanBean lItem, MerchantServicePlanVh lHolder, ArrayList<ProvinceBean> provinceBeans) {
        //获取合同刊登信息
        String keyId = getKeyId();
        String merchantContractId = getMerchantContractId();
        MerchantSignActivity.startMerchantSignStep2AlreadySelectEstatePage(
                getActivity(), this,
                getMerchantTypeId(), keyId, merchantContractId,
                lItem.getMerchantServicePlanId(),
                lItem.getName(),
                lItem.getChargeFee(),
                provinceBeans
        ).subscribe(new Action1<Result<MerchantSignStep2SubmitContract1Fragment>>() {
            @Override
            public void call(Result<MerchantSignStep2SubmitContract1Fragment> result) {
                if (result.resultCode() == Activity.RESULT_OK) {
                    Intent data = result.data();
                    // The picker returns the whole province, city, district, estate tree under
                    // ARG_ProvinceBeans; it replaces the plan's estate tree before being flattened
                    // below.
                    ArrayList<ProvinceBean> provinceBeans = data.getParcelableArrayListExtra("ARG_ProvinceBeans");
                    lItem.setSelectEstateList(provinceBeans);
                    StringBuilder selectEstateIdStr = new StringBuilder();
                    StringBuilder selectEstateNameStr = new StringBuilder();
                    // Flattens every estate in the tree, with ids joined by a comma and names by a
                    // comma and space, each entry followed by its separator.
                    for (int i = 0; i < provinceBeans.size(); i++) {
                        ArrayList<CityBean> cityEntity = provinceBeans.get(i).getCityEntity();
                        for (int j = 0; j < cityEntity.size(); j++) {
                            ArrayList<DistrictBean> prefecturesEntity = cityEntity.get(j).getPrefecturesEntity();
                            for (int k = 0; k < prefecturesEntity.size(); k++) {
                                ArrayList<MerchantAppEstateBean> appEstateEntity = prefecturesEntity.get(k).getAppEstateEntity();
                                for (int l = 0; l < appEstateEntity.size(); l++) {
                                    MerchantAppEstateBean merchantAppEstateBean = appEstateEntity.get(l);
                                    String name = merchantAppEstateBean.getName();
                                    String merchantAppEstateId = merchantAppEstateBean.getMerchantAppEstateId();
                                    selectEstateIdStr.append(merchantAppEstateId).append(",");
                                    selectEstateNameStr.append(name).append(", ");
                                }
                            }
                        }
                    }
                    // Drops the trailing separator, one char for ids and two for names. Example:
                    // estates a1 East and b2 West give a1,b2, becoming a1,b2 and East, West,
                    // becoming East, West. An empty tree clears the plan's estate tree and shows
                    // the placeholder.
                    String idsStr = selectEstateIdStr.toString();
                    if (!TextUtils.isEmpty(idsStr)) {
                        idsStr = idsStr.substring(0, idsStr.length() - 1);
                    } else {
                        lItem.setSelectEstateList(null);
                        lHolder.mCoverEstateTv.setText(R.string.cic_string_125);
                        lHolder.mCoverEstateTv.setTextColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
                    }
                    String namesStr = selectEstateNameStr.toString();
                    if (!TextUtils.isEmpty(namesStr)) {
                        namesStr = namesStr.substring(0, namesStr.length() - 2);
                    } else {
                        lHolder.mCoverEstateTv.setText(R.string.cic_string_125);
                        lHolder.mCoverEstateTv.setTextColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
                    }
                    lItem.setSelectEstateId(idsStr);
                    lItem.setSelectEstateName(namesStr);
                    if (!TextUtils.isEmpty(idsStr)) {
                        // The count is the number of ids, 2 in the example. The first data-type-1
                        // rule whose inclusive min to max range holds that count sets the discount
                        // as a fraction, so a rule discount of 90 becomes 0.9; with no matching
                        // rule the earlier discount stays.
                        int estateSize = idsStr.split(",").length;
                        lItem.setEstateCount(estateSize);//计算选择的社区数目;
                        //可以根据已选社区的数目，设置真实折扣比例
                        ArrayList<DiscountSettingsEntity> discountSettingsEntity = lItem.getDiscountSettingsEntity();
                        if (discountSettingsEntity != null) {
                            for (int i = 0; i < discountSettingsEntity.size(); i++) {//选中商品后，动态更据数量计算折扣比例
                                DiscountSettingsEntity discountSetting = discountSettingsEntity.get(i);
                                long minIndex = discountSetting.getMinIndex();
                                long maxIndex = discountSetting.getMaxIndex();
                                long dataType = discountSetting.getDataType();
                                if (dataType == 1 && estateSize >= minIndex && estateSize <= maxIndex) {
                                    double discount = discountSetting.getDiscount();
                                    lItem.setDiscount(discount * 0.01);
                                    break;
                                }
                            }
                        }
                    } else {
                        // Nothing picked: count 0, empty id string and discount reset to 1.0.
                        lItem.setEstateCount(0L);
                        lItem.setSelectEstateId("");
                        lItem.setDiscount(1.0);
                    }
                    // Shows the joined names and the detail, edit and reselect controls, and
                    // points the detail link at a dialog with these names until the next bind
                    // replaces that listener.
                    if (!TextUtils.isEmpty(namesStr)) {
                        lHolder.mCoverEstateTv.setText(namesStr);
                        lItem.setSelectEstateName(namesStr);
                        SysRes.setVisibleOrGone(lHolder.mEstateDetialLl, true);
                        SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, true);
                        SysRes.setVisibleOrGone(lHolder.ReSelectEstateTv, true);
                        lHolder.mCoverEstateTv.setTextColor(getResources().getColor(R.color.color_333333));
                        final String finalNamesStr = namesStr;
                        lHolder.mEstateDetialTv.setOnClickListener(new OnDebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                super.showMethodPathInLogCat();
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                        .setTitle(R.string.cic_string_41)
                                        .setMessage(finalNamesStr)
                                        .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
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
    }

    /**
     * Marks the plan as area-based (selectDataType 3), sets cover text and area or price
     * visibility from the current area list, then opens the area picker with the plan's full area
     * tree and the plan bean. getSelectAreaList must not be null here, since its size is read.
     */
    private void selectAreaPage(DialogInterface dialog, MerchantServicePlanBean lItem, MerchantServicePlanVh lHolder) {
        lItem.setSelectDataType(3);
        //获取已经选择的覆盖社区
        String selectEstateName = lItem.getSelectEstateName();
        if (!TextUtils.isEmpty(selectEstateName)) {
            lHolder.mCoverEstateTv.setText(selectEstateName);
            lHolder.mCoverEstateTv.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            lHolder.mCoverEstateTv.setText(R.string.cic_string_125);
            lHolder.mCoverEstateTv.setTextColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
        }
        //点击跳转区域选中页面逻辑
        if (lItem.getSelectAreaList().size() > 0) {
            SysRes.setVisibleOrGone(lHolder.mSelectAreaTv, true);
            SysRes.setVisibleOrInvisible(lHolder.mServicePriceTv, false);
        } else {
            SysRes.setVisibleOrGone(lHolder.mSelectAreaTv, false);
            SysRes.setVisibleOrInvisible(lHolder.mServicePriceTv, true);
        }
        //获取合同刊登信息
        String keyId = getKeyId();
        String merchantContractId = getMerchantContractId();
        SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, true);
        MerchantSignActivity.startMerchantSignStep2AlreadySelectAreaPage(
                getActivity(), this,
                getMerchantTypeId(), keyId, merchantContractId,
                lItem.getMerchantServicePlanId(),
                lItem.getName(),
                lItem.getChargeFee(),
                lItem.getSelectAreaTotalList(), lItem
        ).subscribe(new Action1<Result<MerchantSignStep2SubmitContract1Fragment>>() {
            @Override
            public void call(Result<MerchantSignStep2SubmitContract1Fragment> result) {
                if (result.resultCode() == Activity.RESULT_OK) {
                    Intent data = result.data();
                    ArrayList<ProvinceBean> provinceBeans = data.getParcelableArrayListExtra("ARG_ProvinceBeans");
                    // The returned tree replaces the plan's total area tree; only districts
                    // flagged isAreaSelect count as picked.
                    lItem.setSelectAreaTotalList(provinceBeans);
                    StringBuilder identifes = new StringBuilder();
                    StringBuilder names = new StringBuilder();
                    for (int i = 0; i < provinceBeans.size(); i++) {
                        ArrayList<CityBean> cityEntity = provinceBeans.get(i).getCityEntity();
                        for (int j = 0; j < cityEntity.size(); j++) {
                            ArrayList<DistrictBean> prefecturesEntity = cityEntity.get(j).getPrefecturesEntity();
                            for (int k = 0; k < prefecturesEntity.size(); k++) {
                                DistrictBean lDistrictBean = prefecturesEntity.get(k);
                                boolean areaSelect = lDistrictBean.isAreaSelect();
                                if (areaSelect) {
                                    String prefecturesId = lDistrictBean.getPrefecturesId();
                                    String prefecturesName = lDistrictBean.getPrefecturesName();
                                    identifes.append(prefecturesId).append(",");
                                    names.append(prefecturesName).append(",");
                                }
                            }
                        }
                    }
                    // Ids and names are both joined by a comma and lose one trailing char, so
                    // districts d1 North and d2 South give d1,d2 and North,South. An empty result
                    // clears the total area tree and shows the placeholder.
                    String identifesStr = identifes.toString();
                    if (!TextUtils.isEmpty(identifesStr)) {
                        identifesStr = identifesStr.substring(0, identifesStr.length() - 1);
                    } else {
                        lItem.setSelectAreaTotalList(null);
                        lHolder.mCoverEstateTv.setText(R.string.cic_string_125);
                        lHolder.mCoverEstateTv.setTextColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
                    }
                    String namesStr = names.toString();
                    if (!TextUtils.isEmpty(namesStr)) {
                        namesStr = namesStr.substring(0, namesStr.length() - 1);
                    } else {
                        lHolder.mCoverEstateTv.setText(R.string.cic_string_125);
                        lHolder.mCoverEstateTv.setTextColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
                    }
                    lItem.setSelectEstateId(identifesStr);
                    lItem.setSelectEstateName(namesStr);
                    if (!TextUtils.isEmpty(identifesStr)) {
                        // Names are split on commas and paired with ids by index. For each id the
                        // first data-type-3 rule with the same prefecture id supplies the fixed
                        // yearly amount; an id without such a rule adds no entry, so with a rule
                        // only for d1 the list holds one entry. With a null rule list the earlier
                        // area list stays.
                        String[] identifesStrArr = identifesStr.split(",");
                        String[] namesStrArr = namesStr.split(",");
                        int areaSize = identifesStrArr.length;
                        lItem.setEstateCount(areaSize);//计算选择的区域数目;
                        //根据已选区域，取出各区域的固定价格
                        ArrayList<SelectAreaBean> selectAreaBeanList = new ArrayList<>();
                        ArrayList<DiscountSettingsEntity> discountSettingsEntity = lItem.getDiscountSettingsEntity();
                        if (discountSettingsEntity != null) {
                            for (int i = 0; i < identifesStrArr.length; i++) {
                                String identify = identifesStrArr[i];
                                String name = namesStrArr[i];
                                for (int j = 0; j < discountSettingsEntity.size(); j++) {
                                    DiscountSettingsEntity discountSetting = discountSettingsEntity.get(j);
                                    String prefecturesId = discountSetting.getPrefecturesId();
                                    long dataType = discountSetting.getDataType();
                                    if (dataType == 3 && identify.equals(prefecturesId)) {
                                        double fixedAmount = discountSetting.getFixedAmount();
                                        selectAreaBeanList.add(new SelectAreaBean(fixedAmount, prefecturesId, name));
                                        break;
                                    }
                                }
                            }
                            lItem.setSelectAreaList(selectAreaBeanList);
                        }
                    } else {
                        // Nothing picked: count 0, empty id string and discount 1.0, while the
                        // plan's selected area list is left as it was.
                        lItem.setEstateCount(0L);
                        lItem.setSelectEstateId("");
                        lItem.setDiscount(1.0);
                    }
                    // Shows the area names and the area link and hides the single price, the
                    // reverse of the estate case.
                    if (!TextUtils.isEmpty(namesStr)) {
                        lHolder.mCoverEstateTv.setText(namesStr);
                        lItem.setSelectEstateName(namesStr);
                        SysRes.setVisibleOrGone(lHolder.mEstateDetialLl, true);
                        SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, true);
                        SysRes.setVisibleOrGone(lHolder.ReSelectEstateTv, true);
                        SysRes.setVisibleOrGone(lHolder.mSelectAreaTv, true);
                        SysRes.setVisibleOrInvisible(lHolder.mServicePriceTv, false);
                        lHolder.mCoverEstateTv.setTextColor(getResources().getColor(R.color.color_333333));
                        final String finalNamesStr = namesStr;
                        lHolder.mEstateDetialTv.setOnClickListener(new OnDebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                super.showMethodPathInLogCat();
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                        .setTitle("覆蓋區域").setMessage(finalNamesStr)
                                        .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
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
        // Runs right after launching the picker; the picker's result is handled later by the
        // subscriber above.
        dialog.dismiss();
    }

    //服务计划：选择方案数目
    public void showPlanCountListDialogUi(final MerchantServicePlanBean lItem) {
        // Confirm parses the chosen label back to a number, index i giving a count of i + 1,
        // stores it on the plan and rebinds every row.
        final String[] lPlanCountStrItems = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        new AlertDialog.Builder(getActivity()).setTitle("請選擇數量").setSingleChoiceItems(lPlanCountStrItems, mCheckedPlanCountItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCheckedPlanCountItem = which;
            }
        }).setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                lItem.setServiceCount(Integer.parseInt(lPlanCountStrItems[mCheckedPlanCountItem]));
                mMerchantServicePlanListAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }).setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null).show();
    }

    //电子商务，签署人服务计划：选择合约期数
    public void showContractPeriodCountListDialogUi(final MerchantServicePlanBean lItem) {
        // Labels show years while the parallel array holds months; confirm stores the month value,
        // so the third entry stores 36.
        String yearUnit = getString(R.string.cic_strings_185);
        final String[] lPlanCountStrItems = new String[]{"1" + yearUnit, "2" + yearUnit, "3" + yearUnit, "4" + yearUnit, "5" + yearUnit};
        final String[] lContractPeriodCountInt = new String[]{"12", "24", "36", "48", "60"};
        new AlertDialog.Builder(getActivity()).setTitle(R.string.cic_string_17).setSingleChoiceItems(lPlanCountStrItems, mCheckedContractPeriodCountItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCheckedContractPeriodCountItem = which;
            }
        }).setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                lItem.setContractPeriodCount(Integer.parseInt(lContractPeriodCountInt[mCheckedContractPeriodCountItem]));
                mMerchantServicePlanListAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }).setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null).show();
    }

    /**
     * Created in onViewCreated and detached in onDestroyView; its Observable is used by
     * selectCustomEstatePageWithSelected, while the two view callbacks below have empty bodies.
     */
    private void initGetmCSPlanEstateListPresenter() {
        mGetmCSPlanEstateListPresenter = new GetmCSPlanEstateListPresenter();
        mGetmCSPlanEstateListPresenter.attachView(this);
    }

    private void detachGetmCSPlanEstateListPresenter() {
        this.mGetmCSPlanEstateListPresenter.detachView(false);
    }

    @Override
    public void showGetmCSPlanEstateListFailUi(OtherServerInterface.GetmCSPlanEstateListArg pArg) {
    }

    @Override
    public void showGetmCSPlanEstateListSuccUi(OtherServerInterface.GetmCSPlanEstateListArg pArg, ArrayList<ProvinceBean> pProvinceBeens) {
    }

    /**
     * Caches the views of one plan row; the adapter sets their text, visibility and listeners
     * again on every bind.
     */
    static class MerchantServicePlanVh extends RecyclerView.ViewHolder {
        private CheckBox mName;
        private TextView mDetialTv;
        private TextView mServicePriceTv;
        private TextView mSelectAreaTv;
        private LinearLayout mServiceDepositLl;
        private TextView mServiceDepositTv;
        private TextView mCoverEstateTv;
        private LinearLayout mCountLl;
        private TextView mCountTv;
        private LinearLayout mContractPeriodLl;
        private TextView mContractPeriodTv;
        private LinearLayout mEstateDetialLl;
        private TextView mEstateDetialTv;
        /**
         * Declared as a plain View because only its visibility and click listener are used.
         */
        public View CheckAndEditEstateTv;
        private TextView ReSelectEstateTv;
        private TextView mServiceDeposit_Tv;

        MerchantServicePlanVh(View itemView) {
            super(itemView);
            mName = (CheckBox) itemView.findViewById(R.id.nameChb_merchantsign_fragment_step_2_list_item);
            mDetialTv = (TextView) itemView.findViewById(R.id.DetialTv_merchantsign_fragment_step_2_list_item);
            mServicePriceTv = (TextView) itemView.findViewById(R.id.servicePriceTv_merchantsign_fragment_step_2_list_item);
            mSelectAreaTv = (TextView) itemView.findViewById(R.id.SelectAreaTv_merchantsign_fragment_step_2_list_item);

            mServiceDepositLl = (LinearLayout) itemView.findViewById(R.id.ServiceDepositLl_merchantsign_fragment_step_2_list_item);
            mServiceDepositTv = (TextView) itemView.findViewById(R.id.ServiceDepositTv_merchantsign_fragment_step_2_list_item);

            mCoverEstateTv = (TextView) itemView.findViewById(R.id.CoverEstateTv_merchantsign_fragment_step_2_list_item);

            mCountLl = (LinearLayout) itemView.findViewById(R.id.CountLl_merchantsign_fragment_step_2_list_item);
            mCountTv = (TextView) itemView.findViewById(R.id.CountTv_merchantsign_fragment_step_2_list_item);

            mContractPeriodLl = (LinearLayout) itemView.findViewById(R.id.ContractPeriodLl_merchantsign_fragment_step_2_list_item);
            mContractPeriodTv = (TextView) itemView.findViewById(R.id.ContractPeriodTv_merchantsign_fragment_step_2_list_item);

            mEstateDetialLl = (LinearLayout) itemView.findViewById(R.id.EstateDetialLl_merchantsign_fragment_step_2_list_item);
            mEstateDetialTv = (TextView) itemView.findViewById(R.id.EstateDetialTv_merchantsign_fragment_step_2_list_item);

            CheckAndEditEstateTv = itemView.findViewById(R.id.CheckAndEditEstateTv_merchantsign_fragment_step_2_list_item);

            ReSelectEstateTv = (TextView) itemView.findViewById(R.id.ReSelectEstateTv_merchantsign_fragment_step_2_list_item);

            mServiceDeposit_Tv = (TextView) itemView.findViewById(R.id.servicePriceTv_merchantsign_fragment_step_2_list_item_tv);
        }

        /**
         * Inflates without attaching, because the RecyclerView adds the row view itself.
         */
        private static MerchantServicePlanVh newHolder(LayoutInflater pLayoutInflater, ViewGroup pViewGroup) {
            return new MerchantServicePlanVh(pLayoutInflater.inflate(R.layout.merchantsign_fragment_step_2_list_item, pViewGroup, false));
        }
    }

    /**
     * Holds no list of its own: size and rows come from the multi-list presenter on every call, so
     * notifyDataSetChanged reflects whatever the presenter holds at that time.
     */
    public class MerchantServicePlanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return mMerchantServicePlanMultiListPresenter.getMerchantServicePlanListSize();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return MerchantServicePlanVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final MerchantServicePlanVh lHolder = (MerchantServicePlanVh) holder;
            //获取当前位置的服务计划
            final MerchantServicePlanBean lItem = mMerchantServicePlanMultiListPresenter.getMerchantServicePlanBean8Position(position);

            lHolder.mName.setText(lItem.getName());
            // The old listener is removed before setChecked, because a recycled holder still
            // carries the listener of the row it showed before, and setChecked would otherwise
            // write this row's state into that other row's bean.
            lHolder.mName.setOnCheckedChangeListener(null);
            lHolder.mName.setChecked(lItem.isSelectPlan());
            lHolder.mName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    lItem.setSelectPlan(isChecked);
                }
            });
            //服务计划详情;
            lHolder.mDetialTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();
                    String content = lItem.getContent();
                    WebViewActivity.start4htmlContent(getActivity(), content, "服務計劃詳情");
                }
            });
            //按收费类型显示价格及覆盖社区
            int chargeType = lItem.getChargeType();
            switch (chargeType) {
                case 1: {
                    lHolder.mServicePriceTv.setText(String.format("%s %s", lItem.getChargeCurrency(),
                            MerchantSignStatusHelper.getPriceFormat("" + lItem.getChargeFee())));
                    lHolder.mCoverEstateTv.setText(R.string.cic_string_128);
                    lHolder.mCoverEstateTv.setTextColor(getResources().getColor(R.color.color_333333));
                    break;
                }
                case 2: {
                    lHolder.mServicePriceTv.setText(String.format("%s %s%s", lItem.getChargeCurrency(),
                            MerchantSignStatusHelper.getPriceFormat("" + lItem.getChargeFee()), "/月"));
                    lHolder.mCoverEstateTv.setText(R.string.cic_string_128);
                    lHolder.mCoverEstateTv.setTextColor(getResources().getColor(R.color.color_333333));
                    break;
                }
                case 3: {//自選
                    lHolder.mServicePriceTv.setText(String.format("%s %s%s", lItem.getChargeCurrency(),
                            MerchantSignStatusHelper.getPriceFormat("" + lItem.getChargeFee()), getString(R.string.cic_strings_205)));

                    // 设置选择社区状态显示
                    int selectDataType = lItem.getSelectDataType();
                    //覆盖社区添加名字
                    String selectEstateName = lItem.getSelectEstateName();
                    // selectDataType 0: nothing picked, placeholder in accent colour, all estate
                    // controls hidden; 1: custom estate names with detail and edit shown; 2: the
                    // all-estates text; 3 and any other value: area names with the area link shown
                    // in place of the price.
                    switch (selectDataType) {
                        case 0:
                            lHolder.mCoverEstateTv.setText(R.string.cic_string_125);
                            SysRes.setVisibleOrGone(lHolder.mEstateDetialLl, false);
                            SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, false);
                            SysRes.setVisibleOrGone(lHolder.ReSelectEstateTv, false);
                            lHolder.mCoverEstateTv.setTextColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
                            break;
                        case 1:
                            lHolder.mCoverEstateTv.setText(selectEstateName);
                            SysRes.setVisibleOrGone(lHolder.mEstateDetialLl, true);
                            SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, true);
                            SysRes.setVisibleOrGone(lHolder.ReSelectEstateTv, false);
                            lHolder.mCoverEstateTv.setTextColor(getResources().getColor(R.color.color_333333));
                            break;
                        case 2:
                            lHolder.mCoverEstateTv.setText(R.string.cic_string_128);
                            SysRes.setVisibleOrGone(lHolder.mEstateDetialLl, false);
                            SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, false);
                            SysRes.setVisibleOrGone(lHolder.ReSelectEstateTv, false);
                            lHolder.mCoverEstateTv.setTextColor(getResources().getColor(com.welbelia.pay.R.color.colorAccent));
                            break;
                        case 3:
                        default:
                            SysRes.setVisibleOrGone(lHolder.mSelectAreaTv, true);
                            SysRes.setVisibleOrInvisible(lHolder.mServicePriceTv, false);
                            lHolder.mCoverEstateTv.setText(selectEstateName);
                            SysRes.setVisibleOrGone(lHolder.mEstateDetialLl, true);
                            SysRes.setVisibleOrGone(lHolder.CheckAndEditEstateTv, true);
                            SysRes.setVisibleOrGone(lHolder.ReSelectEstateTv, false);
                            lHolder.mCoverEstateTv.setTextColor(getResources().getColor(R.color.color_333333));
                            break;
                    }
                    break;
                }
            }
            //服务押金金額
            lHolder.mServiceDepositTv.setText(String.format("%s %s", lItem.getChargeCurrency(),
                    lItem.getDeposit()));
            //覆盖社区点击监听
            OnDebouncedClickListener onDebouncedClickListener = new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();
                    showCoverEstateTypeListDialogUiAfterCheckDetail(lItem, lHolder);
                }
            };
            // The check-and-edit control opens the dialog that restores booked estates; the
            // listener is set for every charge type, while its visibility is set in this method
            // only for type 3.
            lHolder.CheckAndEditEstateTv.setOnClickListener(onDebouncedClickListener);
            //查看覆盖社区详情点击监听;
            lHolder.mEstateDetialTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();
                    // The title depends on coverage type: type 1 uses the estate title resource,
                    // any other type the area title.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                            .setTitle(lItem.getSelectDataType() == 1 ? getString(R.string.cic_string_41) : "覆蓋區域")
                            .setMessage(lItem.getSelectEstateName())
                            .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            });
            //覆盖社区设置点击监听
            if (lItem.getChargeType() == 3) {
                OnDebouncedClickListener debouncedClickListener = new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        super.showMethodPathInLogCat();
                        showCoverEstateTypeListDialogUi(lItem, lHolder);
                    }
                };
                lHolder.ReSelectEstateTv.setOnClickListener(debouncedClickListener);
                lHolder.mCoverEstateTv.setOnClickListener(debouncedClickListener);
            } else {
                lHolder.ReSelectEstateTv.setOnClickListener(null);
                lHolder.mCoverEstateTv.setOnClickListener(null);
            }
            //判断类型处理，服务数量、合约年限或社区选择等
            SysRes.setVisibleOrGone(lHolder.mCountLl, lItem.getChargeType() == 1);
            SysRes.setVisibleOrGone(lHolder.mServiceDepositLl, lItem.getChargeType() == 2);
            SysRes.setVisibleOrGone(lHolder.mContractPeriodLl,
                    lItem.getChargeType() == 2 || lItem.getChargeType() == 3);

            lHolder.mCountTv.setText(String.valueOf(lItem.getServiceCount()));
            lHolder.mCountTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();
                    showPlanCountListDialogUi(lItem);
                }
            });
            // The period is shown in months, so a stored 24 reads 24個月.
            lHolder.mContractPeriodTv.setText(String.format("%d個月", lItem.getContractPeriodCount()));
            lHolder.mContractPeriodTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();
                    showContractPeriodCountListDialogUi(lItem);
                }
            });
            //区域点击详情，并显示详情列表对话框
            lHolder.mSelectAreaTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();
                    showSelectAreaDetial(lItem);
                }
            });

            //点击列表项，交由presenter选中该计划
            lHolder.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();
                    // Uses the holder's position at click time, since the position captured at
                    // bind time can be stale after the list changes.
                    mMerchantServicePlanMultiListPresenter.selectMerchantServicePlan(lHolder.getAdapterPosition());
                }
            });


        }
    }

    /**
     * Parcelable builder holding the page arguments; create puts them into a new fragment's
     * argument Bundle.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep2SubmitContract1Fragment> implements Parcelable {
        /**
         * Rebuilds a Builder through the protected Parcel constructor.
         */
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
        private String mMerchantTypeId;
        private String keyId;
        private String merchantContractId;
        private boolean mIsSelfSign;

        /**
         * Stores the merchant type id, key id, contract id and self-sign flag for create and for
         * parcelling.
         */
        public Builder(Context pContext, String pMerchantTypeId, String keyId, String merchantContractId, boolean pIsSelfSign) {
            super(pContext);
            this.mMerchantTypeId = pMerchantTypeId;
            this.keyId = keyId;
            this.merchantContractId = merchantContractId;
            this.mIsSelfSign = pIsSelfSign;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order must match the Parcel constructor; the boolean is written as a byte, 1 or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mMerchantTypeId);
            dest.writeString(this.keyId);
            dest.writeString(this.merchantContractId);
            dest.writeByte(this.mIsSelfSign ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in the same order as writeToParcel; any non-zero byte means self sign.
         */
        protected Builder(Parcel in) {
            this.mMerchantTypeId = in.readString();
            this.keyId = in.readString();
            this.merchantContractId = in.readString();
            this.mIsSelfSign = in.readByte() != 0;
        }

        /**
         * create a Fragment object with special arguments
         *
         * @return the Fragment object created
         */
        @Override
        public MerchantSignStep2SubmitContract1Fragment create() {
            // The merchant type id goes under ARG_MerchantSignId, the key onViewCreated reads; the
            // flag and both ids go under their own keys in the same Bundle.
            MerchantSignStep2SubmitContract1Fragment lMerchantSignStep2SubmitContract1Fragment = new MerchantSignStep2SubmitContract1Fragment();
            Bundle lBundle = new Bundle();
            lBundle.putString("ARG_MerchantSignId", this.mMerchantTypeId);
            lBundle.putBoolean("ARG_IsSelfSign", this.mIsSelfSign);
            lBundle.putString("ARG_keyId", this.keyId);
            lBundle.putString("ARG_merchantContractId", this.merchantContractId);
            lMerchantSignStep2SubmitContract1Fragment.setArguments(lBundle);
            return lMerchantSignStep2SubmitContract1Fragment;
        }
    }

}
