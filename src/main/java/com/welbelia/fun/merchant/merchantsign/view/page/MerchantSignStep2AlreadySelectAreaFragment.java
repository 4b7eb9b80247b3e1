/*
 * Shows the districts chosen for a service plan as a province, city and district tree, and lets
 * the user delete districts, reselect them, open a price detail page or confirm. Builder.create
 * stores plan and contract data as fragment arguments, and initViews reads the province list from
 * them. If no list was passed, the area search page opens at once and the tree is built from the
 * list it returns. Each rebuild runs filterSelectedArea and then getTreeNodeDate on the shared
 * lProvinceList and mRoot. Confirm hands lProvinceList back to the hosting activity as its result.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelroza.android.recyclerviewhelper.expandable.TreeNode;
import com.pelroza.android.recyclerviewhelper.expandable.TreeViewAdapter;
import com.pelroza.android.recyclerviewhelper.expandable.TreeViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.bean.CityBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.DistrictBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAreaList;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;
import com.welbelia.fun.merchant.merchantappestate.model.viewbinds.AreaListViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.viewbinds.CityViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.viewbinds.ProvinceViewBind;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.MerchantServicePlanBean;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;
import java.util.Arrays;

import rx.functions.Action1;

import rx_activity_result.Result;

public class MerchantSignStep2AlreadySelectAreaFragment extends MerchantSignBaseFragment implements AreaListViewBinder.DeleteOnClickListener {
    public final static String PAGE_TAG = MerchantSignStep2AlreadySelectAreaFragment.class.getSimpleName();

    /**
     * Package-private so the generated ViewBinder in the same package can assign it in findViews
     * and null it on unbind.
     */
    RecyclerView mRecyclerView;

    TextView mReSelectTv;

    TextView mConfirmTv;

    TextView nameTv;

    TextView priceDetialTv;

    private LayoutInflater mLayoutInflater;
    /**
     * The working selection: replaced when the search page returns a list, edited in place by
     * filtering and deletion, and sent back on confirm.
     */
    private ArrayList<ProvinceBean> lProvinceList;
    /**
     * Top-level province nodes; the same list instance is cleared and refilled by getTreeNodeDate
     * and then passed to the adapter.
     */
    private ArrayList<TreeNode> mRoot;
    /**
     * Created only once a province list exists; the delete handler calls refresh on it, so it must
     * be set before any delete.
     */
    private TreeViewAdapter treeViewAdapter;

    /**
     * Carries plan and contract data to a new fragment; create copies the fields into argument
     * keys that the fragment reads back, and Parcelable lets the builder itself travel through a
     * Parcel.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep2AlreadySelectAreaFragment> implements Parcelable {
        private String mMerchantSignId;
        private ArrayList<ProvinceBean> servicePlanSelectProvinceList;
        private String keyId;
        private String merchantContractId;
        private String servicePlanId;
        private String planName;
        private double planPrice;
        private MerchantServicePlanBean planBean;

        public Builder(Context context, String mMerchantSignId, String keyId, String merchantContractId, String servicePlanId, String planName, double planPrice, ArrayList<ProvinceBean> servicePlanSelectProvinceList, MerchantServicePlanBean planBean) {
            super(context);
            this.mMerchantSignId = mMerchantSignId;
            this.keyId = keyId;
            this.merchantContractId = merchantContractId;
            this.servicePlanId = servicePlanId;
            this.planName = planName;
            this.planPrice = planPrice;
            this.servicePlanSelectProvinceList = servicePlanSelectProvinceList;
            this.planBean = planBean;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public MerchantSignStep2AlreadySelectAreaFragment create() {
            MerchantSignStep2AlreadySelectAreaFragment pagerFragment = new MerchantSignStep2AlreadySelectAreaFragment();
            Bundle args = new Bundle();
            // These keys must match the ones read in onViewCreated, initViews and the click
            // handlers; keyId and merchantContractId are read here only through the inherited
            // getKeyId and getMerchantContractId.
            args.putString("ARG_MerchantSignId", this.mMerchantSignId);
            args.putString("ARG_keyId", this.keyId);
            args.putString("ARG_merchantContractId", this.merchantContractId);
            args.putString("ARG_ServicePlanId", this.servicePlanId);
            args.putString("ARG_planName", planName);
            args.putDouble("ARG_planPrice", planPrice);
            args.putParcelableArrayList("ARG_servicePlanSelectProvinceList", servicePlanSelectProvinceList);
            args.putParcelable("ARG_servicePlan", planBean);
            pagerFragment.setArguments(args);
            return pagerFragment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel has no field names, so this write order must match the read order in the
            // Parcel constructor exactly.
            dest.writeString(this.mMerchantSignId);
            dest.writeString(this.keyId);
            dest.writeString(this.merchantContractId);
            dest.writeString(this.servicePlanId);
            dest.writeString(this.planName);
            dest.writeDouble(this.planPrice);
            dest.writeTypedList(this.servicePlanSelectProvinceList);
            dest.writeParcelable(this.planBean, flags);
        }

        /**
         * Reads back in writeToParcel's order; the province list uses ProvinceBean.CREATOR to
         * match writeTypedList.
         */
        protected Builder(Parcel in) {
            this.mMerchantSignId = in.readString();
            this.keyId = in.readString();
            this.merchantContractId = in.readString();
            this.servicePlanId = in.readString();
            this.planName = in.readString();
            this.planPrice = in.readDouble();
            this.servicePlanSelectProvinceList = in.createTypedArrayList(ProvinceBean.CREATOR);
            this.planBean = in.readParcelable(MerchantServicePlanBean.class.getClassLoader());
        }

        /**
         * Parcelable requires this static CREATOR to rebuild a Builder from a Parcel.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            public MerchantSignStep2AlreadySelectAreaFragment.Builder createFromParcel(Parcel source) {
                return new MerchantSignStep2AlreadySelectAreaFragment.Builder(source);
            }

            public MerchantSignStep2AlreadySelectAreaFragment.Builder[] newArray(int size) {
                return new MerchantSignStep2AlreadySelectAreaFragment.Builder[size];
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs as soon as an activity is attached, so the inflater is ready before onCreateView.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchantsign_fragment_step_2_alreade_select_esatate, container, false);
        return view;
    }

    /**
     * Binding happens here rather than in onCreateView because uiAction reaches the views through
     * getView, which is set only after onCreateView returns.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String mKeyId = getArguments().getString("ARG_MerchantSignId");
        String name = getArguments().getString("ARG_planName");
        uiAction();
        // Must follow uiAction, because nameTv is null until binding assigns it.
        nameTv.setText(name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    void dataAction() {
        initArgs();
    }

    private void initArgs() {
        mLayoutInflater = LayoutInflater.from(getActivity());
    }


    void uiAction() {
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
     * Sets the title and a vertical list, then builds the tree from the argument list if there is
     * one.
     */
    private void initViews() {
        getToolBarManager().setTitle("請選擇區域");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRoot = new ArrayList<>();
        lProvinceList = getArguments().getParcelableArrayList("ARG_servicePlanSelectProvinceList");
        // With no list in the arguments, the search page opens straight away. The tree and adapter
        // are created later only if that page returns RESULT_OK with a list, so until then
        // treeViewAdapter stays null.
        if (lProvinceList == null) {
            JumpAreaPage();
        } else {
            // Filtering comes first so the tree is built from selected districts only.
            filterSelectedArea();
            getTreeNodeDate(lProvinceList);
            AreaListViewBinder areaListViewBinder = new AreaListViewBinder();
            areaListViewBinder.setOnDeleteOnClickListener(this);
            treeViewAdapter = new TreeViewAdapter(mRoot, Arrays.<TreeViewBinder>asList(new ProvinceViewBind(), new CityViewBinder(), areaListViewBinder));
            mRecyclerView.setAdapter(treeViewAdapter);
        }
    }

    /**
     * Replaces each city's district list with a new list holding only the districts whose
     * isAreaSelect is true, in their original order. For example, districts A selected, B not, C
     * selected become [A, C]. Provinces and cities are never removed here, so a city may be left
     * with an empty list; getTreeNodeDate then drops it. Because the beans inside lProvinceList
     * are changed, the list returned on confirm carries the filtered districts.
     */
    private void filterSelectedArea() {
        for (int i = 0; i < lProvinceList.size(); i++) {
            ProvinceBean provinceBean = lProvinceList.get(i);
            ArrayList<CityBean> cityBeanList = provinceBean.getCityEntity();
            for (int j = 0; j < cityBeanList.size(); j++) {
                CityBean cityBean = cityBeanList.get(j);
                ArrayList<DistrictBean> districtBeanList = cityBean.getPrefecturesEntity();
                ArrayList<DistrictBean> newDistrictBeanList = new ArrayList<>();
                for (int k = 0; k < districtBeanList.size(); k++) {
                    DistrictBean districtBean = districtBeanList.get(k);
                    if (districtBean.isAreaSelect()) {
                        newDistrictBeanList.add(districtBean);
                    }
                }
                districtBeanList = newDistrictBeanList;
                cityBean.setPrefecturesEntity(districtBeanList);
            }
        }
    }

    private void setOnInteractListener() {
        // Reselect opens the search page with the current list, so the user starts from the
        // present selection.
        mReSelectTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                JumpAreaPage();
            }
        });
        // Confirm returns the list under ARG_ProvinceBeans, the same key JumpAreaPage reads from
        // the search page's result.
        mConfirmTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                Intent intent = new Intent();
                intent.putExtra("ARG_ProvinceBeans", lProvinceList);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

        // Opens the price detail page with the current province list and plan bean. Both the
        // result and the error callbacks are empty, so nothing here changes when that page closes.
        priceDetialTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                String keyId = getKeyId();
                String merchantContractId = getMerchantContractId();
                String name = getArguments().getString("ARG_planName", "");
                double price = getArguments().getDouble("ARG_planPrice", 0);
                String servicePlanId = getArguments().getString("ARG_ServicePlanId", "");
                MerchantServicePlanBean planBean = getArguments().getParcelable("ARG_servicePlan");
                MerchantSignActivity.startMerchantSignStep2AreaPriceDetialPage(getActivity(), MerchantSignStep2AlreadySelectAreaFragment.this, getMerchantTypeId(),
                        keyId,
                        merchantContractId,
                        servicePlanId,
                        "",
                        0,
                        lProvinceList,
                        planBean).
                        subscribe(new Action1<Result<MerchantSignStep2AlreadySelectAreaFragment>>() {

                            @Override
                            public void call(Result<MerchantSignStep2AlreadySelectAreaFragment> result) {

                            }

                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });

            }
        });
    }

    /**
     * Opens the area search page with the current lProvinceList, which is null on first entry. On
     * RESULT_OK with a returned list, it replaces lProvinceList and builds the tree and a new
     * adapter. Any other result code, a missing list or an error leaves the list and the tree as
     * they were.
     */
    private void JumpAreaPage() {
        String keyId = getKeyId();
        String merchantContractId = getMerchantContractId();
        String name = getArguments().getString("ARG_planName", "");
        double price = getArguments().getDouble("ARG_planPrice", 0);
        String servicePlanId = getArguments().getString("ARG_ServicePlanId", "");
        MerchantSignActivity.startMerchantSignStep2AreaSearchResultPage(getActivity(), MerchantSignStep2AlreadySelectAreaFragment.this, getMerchantTypeId(),
                keyId,
                merchantContractId,
                servicePlanId,
                "",
                "34",
                "0",
                "0",
                lProvinceList).
                subscribe(new Action1<Result<MerchantSignStep2AlreadySelectAreaFragment>>() {

                    @Override
                    public void call(Result<MerchantSignStep2AlreadySelectAreaFragment> result) {
                        if (result.resultCode() == Activity.RESULT_OK) {
                            // data() is read only under RESULT_OK; if the extra is absent,
                            // lProvinceList becomes null and nothing is rebuilt.
                            lProvinceList = result.data().getParcelableArrayListExtra("ARG_ProvinceBeans");
                            if (lProvinceList != null) {
                                filterSelectedArea();
                                getTreeNodeDate(lProvinceList);
                                // A new adapter is made here instead of calling refresh, because
                                // on first entry no adapter exists yet.
                                AreaListViewBinder areaListViewBinder = new AreaListViewBinder();
                                areaListViewBinder.setOnDeleteOnClickListener(MerchantSignStep2AlreadySelectAreaFragment.this);
                                treeViewAdapter = new TreeViewAdapter(mRoot, Arrays.<TreeViewBinder>asList(new ProvinceViewBind(), new CityViewBinder(), areaListViewBinder));
                                mRecyclerView.setAdapter(treeViewAdapter);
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
     * Asks for confirmation before deleting. Only a positive button is set, so dismissing the
     * dialog keeps the district. The estateListAdapter argument is not used; the whole tree is
     * rebuilt instead.
     */
    @Override
    public void OnDeleteOnClickListener(final String id, AreaListViewBinder.EstateListAdapter estateListAdapter) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cic_string_153)
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Remove only the first district with a matching id, then rebuild the tree
                        search:
                        for (int i = 0; i < lProvinceList.size(); i++) {
                            ProvinceBean provinceBean = lProvinceList.get(i);
                            ArrayList<CityBean> cityBeanList = provinceBean.getCityEntity();
                            for (int j = 0; j < cityBeanList.size(); j++) {
                                CityBean cityBean = cityBeanList.get(j);
                                ArrayList<DistrictBean> districtBeanList = cityBean.getPrefecturesEntity();
                                for (int k = 0; k < districtBeanList.size(); k++) {
                                    DistrictBean districtBean = districtBeanList.get(k);
                                    // Removing while iterating is harmless because the loop exits
                                    // right after the removal. getPrefecturesId() must not be null
                                    // here, or equals throws.
                                    if (districtBean.getPrefecturesId().equals(id)) {
                                        districtBeanList.remove(districtBean);
                                        break search;
                                    }
                                }
                            }
                        }
                        // Rebuilding after the removal drops a city whose last district was
                        // deleted, and then drops a province left with no cities.
                        filterSelectedArea();
                        getTreeNodeDate(lProvinceList);
                        treeViewAdapter.refresh(mRoot);

                    }
                }).create();
        dialog.show();
    }


    /**
     * Wraps the city's current district list, which is already filtered by the time the tree is
     * built.
     */
    private MerchantAreaList getMerchantAreaList(CityBean bean) {
        MerchantAreaList merchantAreaList = new MerchantAreaList();
        merchantAreaList.setMerchantAreaBean(bean.getPrefecturesEntity());
        return merchantAreaList;
    }

    /**
     * Clears mRoot and rebuilds three levels: province nodes hold city nodes, and each city node
     * holds one MerchantAreaList node wrapping all of that city's districts. A city is attached
     * only if at least one district is selected, and a province is added to mRoot only if it
     * received a city. Example: province P with city X (a district selected) and city Y (none
     * selected) yields P, then X, then X's districts; Y's node is built but dropped.
     */
    private void getTreeNodeDate(ArrayList<ProvinceBean> mProvinceList) {
        if (mRoot != null) {
            mRoot.clear();
        }
        for (int i = 0; i < mProvinceList.size(); i++) {
            ProvinceBean provinceBean = mProvinceList.get(i);
            TreeNode<ProvinceBean> provinceTree = new TreeNode<>(provinceBean);
            // A new node may start collapsed, so toggling only when it is not expanded leaves
            // every level open.
            if (!provinceTree.isExpand()) {
                provinceTree.toggle();
            }
            ArrayList<CityBean> cityBeenList = provinceBean.getCityEntity();
            for (int j = 0; j < cityBeenList.size(); j++) {
                CityBean cityBean = cityBeenList.get(j);
                TreeNode<CityBean> cityTree = new TreeNode<>(cityBean);
                ArrayList<DistrictBean> districtBeanList = cityBean.getPrefecturesEntity();
                boolean isLeaf = true;
                for (int k = 0; k < districtBeanList.size(); k++) {
                    DistrictBean districtBean = districtBeanList.get(k);
                    boolean isAreaselect = districtBean.isAreaSelect();
                    if (isAreaselect) {
                        isLeaf = false;
                        break;
                    }
                }
                MerchantAreaList merchantAreaList = getMerchantAreaList(cityBean);
                TreeNode<MerchantAreaList> areaTree = new TreeNode<>(merchantAreaList);
                if (!cityTree.isExpand()) {
                    cityTree.toggle();
                }
                if (!areaTree.isExpand()) {
                    areaTree.toggle();
                }
                cityTree.addChild(areaTree);
                if (!isLeaf) {
                    provinceTree.addChild(cityTree);
                }
            }
            // isLeaf is true when no city was attached, so provinces with nothing to show are
            // skipped.
            if (!provinceTree.isLeaf()) {
                mRoot.add(provinceTree);
            }
        }
    }


}
