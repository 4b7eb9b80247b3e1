/*
 * Lets a merchant pick a province, city and district plus a keyword, sends them to an estate
 * search page, and returns that page's result to the activity that started this one. On attach it
 * prepares an inflater. On view creation it attaches a MerchantAddressMultiListPresenter, binds
 * the views, and asks the presenter for the address tree, whose callback wires three cascading
 * single-choice dialogs. The chosen ids live in ProvinceId, CityId and PrefecturesId, where "0"
 * means the level is not chosen, and each higher choice resets the lower ones. A province,
 * district and estate-grid tree in mRoot feeds a TreeViewAdapter and is rebuilt after an estate is
 * deleted. The nested Builder packs the page arguments into a Bundle and is itself Parcelable.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelroza.android.recyclerviewhelper.expandable.TreeNode;
import com.pelroza.android.recyclerviewhelper.expandable.TreeViewAdapter;
import com.pelroza.android.recyclerviewhelper.expandable.TreeViewBinder;
import com.welbelia.fun.merchant.merchantaddress.presenter.MerchantAddressMultiListPresenter;
import com.welbelia.fun.merchant.merchantaddress.view.inter.MerchantAddressMultiListView;
import com.welbelia.fun.merchant.merchantappestate.model.bean.CityBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.DistrictBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateGridView;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;
import com.welbelia.fun.merchant.merchantappestate.model.viewbinds.DistrictViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.viewbinds.EstateViewGridViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.viewbinds.ProvinceViewBind;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignStatusHelper;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

import rx_activity_result.Result;

/**
 * Serves as the view of the address presenter and as the delete listener of the estate grid
 * binder. The delete role and the confirm click both work on lProvinceList.
 */
public class MerchantSignStep2SelectCommunityFragment extends MerchantSignBaseFragment implements MerchantAddressMultiListView
        , EstateViewGridViewBinder.DeleteOnClickListener {
    /**
     * The simple class name, returned by Builder.getPageTag as this page's tag.
     */
    public final static String PAGE_TAG = MerchantSignStep2SelectCommunityFragment.class.getSimpleName();

    RecyclerView mRecyclerView;

    TextView planNameTv;
    TextView planPriceTv;
    TextView mSubmitTv;
    EditTextByBytes keyNameTv;
    TextView mProvinceTv;
    TextView mCityTv;
    TextView mDistrictTv;
    TextView mConfirmTv;

    HashMap<String, ArrayList<MerchantAppEstateBean>> selectEstateMap = new HashMap<>();
    private MerchantAddressMultiListPresenter merchantAddressMultiListPresenter;
    /**
     * Province, city and district ids start as "0", meaning not chosen. They change only through
     * the default in showMerchantAddressListUi and the three dialogs, and are sent as-is to the
     * search page.
     */
    private String ProvinceId = "0";
    private String CityId = "0";
    private String PrefecturesId = "0";
    private TreeViewAdapter treeViewAdapter;
    /**
     * Top-level nodes shown by treeViewAdapter. The adapter is constructed over this same list
     * object, so getTreeNodeDate clears and refills it rather than assigning a new list.
     */
    private ArrayList<TreeNode> mRoot = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Province, city, district and estate data last returned by the search page. The confirm click
     * reads it, and the delete handler removes estates from it in place.
     */
    private ArrayList<ProvinceBean> lProvinceList = new ArrayList<>();

    public MerchantSignStep2SelectCommunityFragment() {
    }

    /**
     * Runs before any view exists, so this step only builds the inflater from the host activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantsign_fragment_step_2_select_community, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is expected to be non-null here, as Builder.create always sets a Bundle on
        // the fragment it returns.
        Bundle bundle = getArguments();
        bundle.getString("ARG_MerchantSignId");

        // The presenter is attached before uiAction binds the views, and the address request goes
        // out only after binding. This way showMerchantAddressListUi always finds the TextViews
        // set when it runs.
        this.merchantAddressMultiListPresenter = new MerchantAddressMultiListPresenter();
        this.merchantAddressMultiListPresenter.attachView(this);

        uiAction();
        merchantAddressMultiListPresenter.getMerchantAddressList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //    ****************************** LogicMethod ********************************
    void dataAction() {
        initArgs();
    }

    private void initArgs() {
        mLayoutInflater = LayoutInflater.from(getActivity());
    }

    //    ****************************** UiMethod ********************************
    void uiAction() {
        // getView() is non-null here because uiAction is reached from onViewCreated. Binding
        // through the generated ViewBinder fills all nine view fields used below.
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

    private void initViews() {
//        切换标题
        getToolBarManager().setTitle(getString(R.string.cic_string_135));

        // Nested scrolling is turned off so the list does not scroll on its own inside an
        // enclosing scroll parent.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        // The tree adapter holds mRoot, which the delete handler rebuilds before it refreshes.
        EstateViewGridViewBinder estateViewBinder = new EstateViewGridViewBinder();
        estateViewBinder.setOnDeleteOnClickListener(this);
        // One binder for each node type that getTreeNodeDate creates: province, district, and the
        // estate grid. Delete clicks in the grid come back to OnDeleteOnClickListener through the
        // listener set just above.
        treeViewAdapter = new TreeViewAdapter(mRoot, Arrays.<TreeViewBinder>asList(new ProvinceViewBind(), new DistrictViewBinder(), estateViewBinder));
        mRecyclerView.setAdapter(treeViewAdapter);

        // The keyword field is capped at 30, counted the way EditTextByBytes counts in the mode
        // set on the line above.
        keyNameTv.setMode2CalculateStringLength();
        keyNameTv.setBytesLimit(30);

//        planName planPrice
        String planName = getArguments().getString("ARG_planName", "");
        // A missing price defaults to 0. It is shown formatted by
        // MerchantSignStatusHelper.getPriceFormat and followed by the cic_strings_205 text.
        double planPrice = getArguments().getDouble("ARG_planPrice", 0);
        planNameTv.setText(planName);
        planPriceTv.setText(MerchantSignStatusHelper.getPriceFormat(planPrice)
                + getString(R.string.cic_strings_205));
    }

    private void setOnInteractListener() {
        // Submit is always enabled. The debounced listener ignores rapid repeat taps, so a double
        // tap opens the search page once.
        mSubmitTv.setEnabled(true);
        mSubmitTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                startMerchantSignStep2EstateSearchResultPage();
            }
        });

        mConfirmTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Joins the id and name of every estate still left in lProvinceList, walking
                // province, city, district and estate in order. Each entry gets a trailing
                // separator that is trimmed below.
                StringBuilder sb = new StringBuilder();
                StringBuilder namesSb = new StringBuilder();
                //遍历选择的省市区
                for (int i = 0; i < lProvinceList.size(); i++) {
                    ProvinceBean provinceBean = lProvinceList.get(i);
                    ArrayList<CityBean> mCityEntity = provinceBean.getCityEntity();
                    for (int j = 0; j < mCityEntity.size(); j++) {
                        CityBean mCityBean = mCityEntity.get(j);
                        ArrayList<DistrictBean> mPrefecturesEntity = mCityBean.getPrefecturesEntity();
                        for (int k = 0; k < mPrefecturesEntity.size(); k++) {
                            DistrictBean districtBean = mPrefecturesEntity.get(k);
                            ArrayList<MerchantAppEstateBean> appEstateEntity = districtBean.getAppEstateEntity();
                            for (int l = 0; l < appEstateEntity.size(); l++) {
                                MerchantAppEstateBean info = appEstateEntity.get(l);
                                sb.append(info.getMerchantAppEstateId()).append(",");
                                namesSb.append(info.getName()).append(", ");
                            }
                        }
                    }
                }
                Bundle resultBundle = new Bundle();
                Intent intent = new Intent();
                String IdsStr = sb.toString();
                // Drops the final separator. Ids "12,34," lose one char and become "12,34", while
                // names "A, B, " lose two and become "A, B". When no estate is left, both strings
                // stay empty and substring is skipped.
                resultBundle.putString("ARG_SelectEstateBeanIds", !TextUtils.isEmpty(IdsStr) ? IdsStr.substring(0, IdsStr.length() - 1) : IdsStr);
                String NameStr = namesSb.toString();
                resultBundle.putString("ARG_SelectEstateBeanNames", !TextUtils.isEmpty(NameStr) ? NameStr.substring(0, NameStr.length() - 2) : NameStr);
                intent.putExtras(resultBundle);
                // The joined ids and names go back as RESULT_OK to whatever started the host
                // activity, which then finishes.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }


//    *************************** PageAction **********************************

    private void startMerchantSignStep2EstateSearchResultPage() {
        // Builds the search request from the fragment arguments, the keyword and the three
        // location ids. For example, with only a province confirmed, its id is sent while city and
        // district go as "0".
        String servicePlanId = getArguments().getString("ARG_ServicePlanId", "");

        String keyName = keyNameTv.getText().toString();
        // An empty keyword is passed as "" so the search always gets a non-null string.
        if (TextUtils.isEmpty(keyName)) {
            keyName = "";
        }
        String merchantTypeId = getMerchantTypeId();
        String keyId = getKeyId();
        String merchantContractId = getMerchantContractId();
        String keyProvinceId = ProvinceId;
        String keyCityId = CityId;
        String keyDistrictId = PrefecturesId;
        // The plan's province list from the arguments is passed through to the search page; it is
        // not read anywhere else in this fragment.
        ArrayList<ProvinceBean> servicePlatSelectProvinceList = getArguments().getParcelableArrayList("ARG_servicePlanSelectProvinceList");
        Observable<Result<MerchantSignStep2SelectCommunityFragment>> resultObservable = MerchantSignActivity.startMerchantSignStep2EstateSearchResultPage(
                getActivity(), this, merchantTypeId, keyId, merchantContractId,
                servicePlanId, keyName, keyProvinceId, keyCityId, keyDistrictId, servicePlatSelectProvinceList);
        // A new subscription is made on each submit click. Only a RESULT_OK reply is handled, any
        // other result code is ignored, and an error is only printed.
        resultObservable.subscribe(new Action1<Result<MerchantSignStep2SelectCommunityFragment>>() {
            @Override
            public void call(Result<MerchantSignStep2SelectCommunityFragment> result) {

                Intent resultIntent = result.data();
                if (result.resultCode() == Activity.RESULT_OK) {
//                  如果确认提交，则ProvinceBeans回传会有值
                    mConfirmTv.setEnabled(true);
                    // The returned ARG_ProvinceBeans list replaces lProvinceList and is forwarded
                    // under the same key as this activity's own RESULT_OK before it finishes.
                    lProvinceList = resultIntent.getParcelableArrayListExtra("ARG_ProvinceBeans");
                    Intent forwardIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("ARG_ProvinceBeans", lProvinceList);
                    forwardIntent.putExtras(bundle);
                    getActivity().setResult(Activity.RESULT_OK, forwardIntent);
                    getActivity().finish();
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

    }

//    ****************************** inter.MerchantAddressMultiListView ********************************

    @Override
    public void showMerchantAddressListUi() {

        // When the presenter has any provinces, the first one becomes the default choice, with its
        // name shown and its id stored; city and district stay empty with ids "0". The dialog
        // listeners are set only in this callback, so no dialog opens before the data has loaded.
        ArrayList<com.lljjcoder.bean.ProvinceBean> mProvinceBeanInfos = merchantAddressMultiListPresenter.getMerchantaddressBeans();
        if (null != mProvinceBeanInfos && mProvinceBeanInfos.size() > 0) {
            mProvinceTv.setText(mProvinceBeanInfos.get(0).getName());
            ProvinceId = mProvinceBeanInfos.get(0).getId();
        }

        mProvinceTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                showProvinceListDialogUi();
            }
        });
        mCityTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Each lower dialog opens only when the level above shows text. A city or district
                // list is therefore only built after the level above it has a text.
                if (!TextUtils.isEmpty(mProvinceTv.getText().toString())) {
                    showCityListDialogUi();
                }
            }
        });
        mDistrictTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                if (!TextUtils.isEmpty(mCityTv.getText().toString())) {
                    showPrefecturesListDialogUi();
                }
            }
        });
    }

    /**
     * Index into the presenter's province list of the last confirmed province. It also selects
     * whose cities and districts the lower dialogs show.
     */
    int mCheckedProvinceItem = 0;

    public void showProvinceListDialogUi() {

        final ArrayList<com.lljjcoder.bean.ProvinceBean> mProvinceBeanInfos = merchantAddressMultiListPresenter.getMerchantaddressBeans();
        final String[] lProvinceStrItems = new String[mProvinceBeanInfos.size()];
        for (int i = 0; i < mProvinceBeanInfos.size(); i++) {
            lProvinceStrItems[i] = mProvinceBeanInfos.get(i).getName();
        }
        // Taps are stored in this one-element array and reach mCheckedProvinceItem only on
        // confirm, so cancelling keeps the previous choice. The array form lets the anonymous
        // listener write to a final local.
        final int[] lPendingItem = {mCheckedProvinceItem};

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cic_string_17)
                .setSingleChoiceItems(lProvinceStrItems, mCheckedProvinceItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        lPendingItem[0] = which;
                    }
                })
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCheckedProvinceItem = lPendingItem[0];
                        mProvinceTv.setText(lProvinceStrItems[mCheckedProvinceItem]);
                        ProvinceId = mProvinceBeanInfos.get(mCheckedProvinceItem).getId();

                        // A newly confirmed province clears the city and district text, resets
                        // their ids to "0" and their indexes to 0. This keeps mCheckedCityItem
                        // inside the new province's city list, even if it has fewer cities than
                        // the old one.
                        mCityTv.setText("");
                        mDistrictTv.setText("");
                        CityId = "0";
                        PrefecturesId = "0";
                        mCheckedCityItem = 0;
                        mCheckedPrefecturesItem = 0;
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null);
        mBuilder.show();
    }

    int mCheckedCityItem = 0;

    public void showCityListDialogUi() {
        final ArrayList<com.lljjcoder.bean.ProvinceBean> mProvinceBeanInfos = merchantAddressMultiListPresenter.getMerchantaddressBeans();
        // Cities come from the confirmed province index. Because that index changes only together
        // with a reset of mCheckedCityItem to 0, the preselected index here stays in range.
        final ArrayList<com.lljjcoder.bean.CityBean> lCityList = mProvinceBeanInfos.get(mCheckedProvinceItem).getCityList();
        final String[] lCityStrItems = new String[lCityList.size()];
        for (int i = 0; i < lCityList.size(); i++) {
            lCityStrItems[i] = lCityList.get(i).getName();
        }
        // Same pending-index pattern as the province dialog: the tap becomes the checked city only
        // on confirm.
        final int[] lPendingItem = {mCheckedCityItem};
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cic_string_17)
                .setSingleChoiceItems(lCityStrItems, mCheckedCityItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        lPendingItem[0] = which;
                    }
                })
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCheckedCityItem = lPendingItem[0];
                        mCityTv.setText(lCityStrItems[mCheckedCityItem]);
                        CityId = lCityList.get(mCheckedCityItem).getId();

                        // A newly confirmed city clears only the district level and leaves the
                        // province choice as it was.
                        mDistrictTv.setText("");
                        PrefecturesId = "0";
                        mCheckedPrefecturesItem = 0;
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null);
        mBuilder.show();
    }

    int mCheckedPrefecturesItem = 0;

    public void showPrefecturesListDialogUi() {
        final ArrayList<com.lljjcoder.bean.ProvinceBean> mProvinceBeanInfos = merchantAddressMultiListPresenter.getMerchantaddressBeans();
        final ArrayList<com.lljjcoder.bean.CityBean> lCityList = mProvinceBeanInfos.get(mCheckedProvinceItem).getCityList();
        // Districts are read through the confirmed city's getCityList, following the confirmed
        // province and city indexes.
        final ArrayList<com.lljjcoder.bean.DistrictBean> lDistrictList = lCityList.get(mCheckedCityItem).getCityList();
        final String[] lPrefecturesStrItems = new String[lDistrictList.size()];
        for (int i = 0; i < lDistrictList.size(); i++) {
            lPrefecturesStrItems[i] = lDistrictList.get(i).getName();
        }
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cic_string_17)
                .setSingleChoiceItems(lPrefecturesStrItems, mCheckedPrefecturesItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCheckedPrefecturesItem = which;
                    }
                })
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm shows the checked district and stores its id; province and city
                        // ids are left unchanged.
                        mDistrictTv.setText(lPrefecturesStrItems[mCheckedPrefecturesItem]);
                        PrefecturesId = lDistrictList.get(mCheckedPrefecturesItem).getId();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null);
        mBuilder.show();
    }

    @Override
    public void showFailMerchantAddressListUi() {

    }

    @Override
    public void showEmptyMerchantAddressListUi() {

    }

//    ****************************** Private Action ********************************

    private ArrayList<MerchantAppEstateBean> judgeLastSelectEstate(ArrayList<MerchantAppEstateBean> selectEstateList,
                                                                   ArrayList<MerchantAppEstateBean> estateList) {
        ArrayList<MerchantAppEstateBean> result = selectEstateList;
        for (int i = 0; i < estateList.size(); i++) {
            MerchantAppEstateBean info = estateList.get(i);
            if (null != result && result.size() > 0) {
                boolean isIncluded = false;
                for (int j = 0; j < result.size(); j++) {
                    MerchantAppEstateBean selectInfo = result.get(j);
                    if (selectInfo.getAppEstateId().equals(info.getAppEstateId())) {
                        isIncluded = true;
                    }
                }
                if (info.isSelect() && !isIncluded) {
                    result.add(info);
                }
            } else {
                result = new ArrayList<>();
                if (info.isSelect()) {
                    result.add(info);
                }
            }
        }
        return result;
    }

//    ****************************** EstateViewGridViewBinder.DeleteOnClickListener ********************************

    @Override
    public void OnDeleteOnClickListener(String appEstateId, EstateViewGridViewBinder.EstateListAdapter estateListAdapter) {
        // Removes the first estate whose app-estate id matches, then leaves all four loops at once
        // through the labeled break. An id that matches nothing leaves the list as it was, but the
        // tree is still rebuilt below.
        search:
        for (int i = 0; i < lProvinceList.size(); i++) {
            ProvinceBean provinceBean = lProvinceList.get(i);
            ArrayList<CityBean> mCityEntity = provinceBean.getCityEntity();
            for (int j = 0; j < mCityEntity.size(); j++) {
                CityBean mCityBean = mCityEntity.get(j);
                ArrayList<DistrictBean> mPrefecturesEntity = mCityBean.getPrefecturesEntity();
                for (int k = 0; k < mPrefecturesEntity.size(); k++) {
                    DistrictBean districtBean = mPrefecturesEntity.get(k);
                    ArrayList<MerchantAppEstateBean> appEstateEntity = districtBean.getAppEstateEntity();
                    for (int l = 0; l < appEstateEntity.size(); l++) {
                        MerchantAppEstateBean info = appEstateEntity.get(l);
                        if (info.getAppEstateId().equals(appEstateId)) {
                            appEstateEntity.remove(info);
                            break search;
                        }
                    }
                }
            }
        }
        // Rebuilding from lProvinceList drops a district whose last selected estate was just
        // removed, and a province left with no districts.
        getTreeNodeDate(lProvinceList);
        treeViewAdapter.refresh(mRoot);
    }

//    *************************** Helper **********************************

    private MerchantAppEstateGridView getMerchantAppEstateList(DistrictBean mMerchantDistrictBean) {
        // Wraps the district's estate list in the grid model that the estate grid binder displays.
        MerchantAppEstateGridView gridView = new MerchantAppEstateGridView();
        gridView.setlMerchantAppEstateBean(mMerchantDistrictBean.getAppEstateEntity());
        return gridView;
    }

    /**
     * Flattens a province's cities into one district list and sets each district's parent name and
     * id to its city. For example, city A with 2 districts and city B with 1 give 3 entries, the
     * first two with parent A. The district objects themselves are changed.
     */
    public List<DistrictBean> getCityList(ProvinceBean provinceBean) {

        List<DistrictBean> lCityList = new ArrayList<>();
        ArrayList<CityBean> mCityEntity = provinceBean.getCityEntity();
        for (int j = 0; j < mCityEntity.size(); j++) {
            CityBean mCityBean = mCityEntity.get(j);
            String cityName = mCityBean.getCityName();
            String cityId = mCityBean.getCityId();
            ArrayList<DistrictBean> mPrefecturesEntity = mCityBean.getPrefecturesEntity();
            for (int k = 0; k < mPrefecturesEntity.size(); k++) {
                DistrictBean districtBean = mPrefecturesEntity.get(k);
                districtBean.setParentName(cityName);
                districtBean.setParentId(cityId);
                lCityList.add(districtBean);
            }

        }
        return lCityList;
    }

    private void getTreeNodeDate(ArrayList<ProvinceBean> lProvinceList) {

        // Cleared rather than replaced, because treeViewAdapter holds this list object.
        if (mRoot != null) {
            mRoot.clear();
        }

        for (int i = 0; i < lProvinceList.size(); i++) {
            ProvinceBean provinceBean = lProvinceList.get(i);
            TreeNode<ProvinceBean> node = new TreeNode<>(provinceBean);
            // Nodes are opened by toggling only when not already expanded, since toggle flips the
            // state; every level of the tree therefore shows open.
            if (!node.isExpand()) {
                node.toggle();
            }
            // Districts hang directly under the province, without a city level; getCityList keeps
            // the city only as each district's parent name and id.
            List<DistrictBean> lCityList = getCityList(provinceBean);
            for (int j = 0; j < lCityList.size(); j++) {
                DistrictBean districtBean = lCityList.get(j);
                TreeNode<DistrictBean> districtNode = new TreeNode<>(districtBean);
                boolean isSelect = false;
                for (int m = 0; m < districtBean.getAppEstateEntity().size(); m++) {
                    MerchantAppEstateBean bean = districtBean.getAppEstateEntity().get(m);
                    if (bean.isSelect()) {
                        isSelect = true;
                        break;
                    }
                }
                //加载grview
                MerchantAppEstateGridView merchantAppEstateList = getMerchantAppEstateList(districtBean);
                TreeNode<MerchantAppEstateGridView> estateGridNode = new TreeNode<>(merchantAppEstateList);
                if (!districtNode.isExpand()) {
                    districtNode.toggle();
                }
                if (!estateGridNode.isExpand()) {
                    estateGridNode.toggle();
                }
                districtNode.addChild(estateGridNode);
                // estateGridNode is always attached to districtNode, but districtNode joins the
                // province only when it holds a selected estate.
                if (isSelect) {
                    node.addChild(districtNode);
                }
            }

            // A province is listed only if at least one of its districts had a selected estate.
            // For example, a province with 2 districts, neither holding a selected estate, is left
            // out of mRoot.
            if (!node.isLeaf()) {
                mRoot.add(node);
            }
        }
    }

//    ****************************** Builder ********************************

    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep2SelectCommunityFragment> implements Parcelable {
        private String mMerchantSignId;
        private String keyId;
        private String merchantContractId;
        private String servicePlanId;
        private String planName;
        private double planPrice;
        private ArrayList<ProvinceBean> servicePlatSelectProvinceList;

        /**
         * Holds the values that create() writes into the fragment arguments.
         */
        public Builder(Context context, String mMerchantSignId, String keyId, String merchantContractId,
                       String servicePlanId, String planName, double planPrice,
                       ArrayList<ProvinceBean> servicePlatSelectProvinceList) {
            super(context);
            this.mMerchantSignId = mMerchantSignId;
            this.keyId = keyId;
            this.merchantContractId = merchantContractId;
            this.servicePlanId = servicePlanId;
            this.planName = planName;
            this.planPrice = planPrice;
            this.servicePlatSelectProvinceList = servicePlatSelectProvinceList;
        }

        @Override
        public MerchantSignStep2SelectCommunityFragment create() {
            // These keys must match the ones the fragment reads. ARG_planName, ARG_planPrice,
            // ARG_ServicePlanId and ARG_servicePlanSelectProvinceList are read in this file.
            MerchantSignStep2SelectCommunityFragment fragment = new MerchantSignStep2SelectCommunityFragment();
            Bundle args = new Bundle();
            args.putString("ARG_MerchantSignId", mMerchantSignId);
            args.putString("ARG_keyId", keyId);
            args.putString("ARG_merchantContractId", merchantContractId);
            args.putString("ARG_ServicePlanId", servicePlanId);
            args.putString("ARG_planName", planName);
            args.putDouble("ARG_planPrice", planPrice);
            args.putParcelableArrayList("ARG_servicePlanSelectProvinceList", servicePlatSelectProvinceList);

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
            // Write order must match the read order in Builder(Parcel), field by field. The
            // province list is written as a typed list and read back with ProvinceBean.CREATOR.
            dest.writeString(this.mMerchantSignId);
            dest.writeString(this.keyId);
            dest.writeString(this.merchantContractId);
            dest.writeString(this.servicePlanId);
            dest.writeString(this.planName);
            dest.writeDouble(this.planPrice);
            dest.writeTypedList(this.servicePlatSelectProvinceList);
        }

        /**
         * Restores the seven fields in the same order writeToParcel wrote them.
         */
        protected Builder(Parcel in) {
            this.mMerchantSignId = in.readString();
            this.keyId = in.readString();
            this.merchantContractId = in.readString();
            this.servicePlanId = in.readString();
            this.planName = in.readString();
            this.planPrice = in.readDouble();
            this.servicePlatSelectProvinceList = in.createTypedArrayList(ProvinceBean.CREATOR);
        }

        /**
         * Lets the Parcelable framework recreate a Builder from a parcel, or make an array of
         * them.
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
