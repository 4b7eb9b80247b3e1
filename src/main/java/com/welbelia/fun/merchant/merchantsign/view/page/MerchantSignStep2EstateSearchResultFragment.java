/*
 * Shows the search results for building estates as a nested list (province, then city, then
 * district with a tag cloud of estates) and lets the user tick estates, then sends the ticked
 * state back to the calling activity. The Builder puts the filters and the already-chosen province
 * tree into the argument bundle. onViewCreated reads them back, sends the filters to the
 * presenter, and keeps the earlier choices in selectEstateMap. When the presenter reports data,
 * showMerchantAppEstateListUi marks matching estates as selected and attaches the adapters. The
 * submit button returns mProvinceBeans and finishes the activity.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelroza.android.recyclerviewhelper.expandable.TreeNode;
import com.pelroza.android.recyclerviewhelper.expandable.TreeViewAdapter;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateServerInterface;
import com.welbelia.fun.merchant.merchantappestate.model.bean.CityBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.DistrictBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateList;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;
import com.welbelia.fun.merchant.merchantappestate.presenter.MerchantAppEstateMultiListPresenter;
import com.welbelia.fun.merchant.merchantappestate.view.inter.MerchantAppEstateMultiListView;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商家业务签订步骤2选择楼盘 - 页面 - 搜索结果
 */
public class MerchantSignStep2EstateSearchResultFragment extends MerchantSignBaseFragment implements MerchantAppEstateMultiListView {
    /**
     * The class's simple name, which Builder.getPageTag returns as the tag for this page.
     */
    public static final String PAGE_TAG = MerchantSignStep2EstateSearchResultFragment.class.getSimpleName();//页面标签

    /**
     * Holds the launch parameters and copies them into a new fragment's argument bundle in create.
     * Because it is Parcelable, the builder itself can be passed in an Intent or Bundle.
     * writeToParcel and the Parcel constructor must handle the fields in the same order.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep2EstateSearchResultFragment> implements Parcelable {
        private String mMerchantSignId;
        private String keyId;
        private String merchantContractId;
        private String servicePlanId;
        private String keyName;
        private String provinceId;
        private String cityId;
        private String prefecturesId;
        /**
         * The provinces already chosen, with their cities, districts and estates. onViewCreated
         * reads this list back to fill selectEstateMap.
         */
        private ArrayList<ProvinceBean> servicePlatSelectProvinceList;


        public Builder(Context context, String mMerchantSignId,
                       String keyId, String merchantContractId,
                       String servicePlanId, String keyName, String provinceId,
                       String cityId, String prefecturesId,ArrayList<ProvinceBean> servicePlatSelectProvinceList) {
            super(context);
            this.mMerchantSignId = mMerchantSignId;
            this.keyId = keyId;
            this.merchantContractId = merchantContractId;
            this.servicePlanId = servicePlanId;
            this.keyName = keyName;
            this.provinceId = provinceId;
            this.cityId = cityId;
            this.prefecturesId = prefecturesId;
            this.servicePlatSelectProvinceList = servicePlatSelectProvinceList;
        }

        /**
         * Each builder field goes under its own ARG_ key. onViewCreated reads the key id, name,
         * region ids and province list, but sends "0" as the service plan id whatever value was
         * stored here.
         */
        @Override
        public MerchantSignStep2EstateSearchResultFragment create() {

            MerchantSignStep2EstateSearchResultFragment objFragment = new MerchantSignStep2EstateSearchResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_MerchantSignId, mMerchantSignId);
            bundle.putString(ARG_keyId, keyId);
            bundle.putString(ARG_merchantContractId,merchantContractId);
            bundle.putString(ARG_ServicePlanId,servicePlanId);
            bundle.putString(ARG_KeyName,keyName);
            bundle.putString(ARG_provinceId,provinceId);
            bundle.putString(ARG_cityId,cityId);
            bundle.putString(ARG_prefecturesId,prefecturesId);
            bundle.putParcelableArrayList(ARG_servicePlanSelectProvinceList,servicePlatSelectProvinceList);
            objFragment.setArguments(bundle);
            return objFragment;
            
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
         * Writes the eight strings first and the province list last. The Parcel constructor must
         * read them back in exactly this order, or every field after a mismatch gets the wrong
         * value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mMerchantSignId);
            dest.writeString(this.keyId);
            dest.writeString(this.merchantContractId);
            dest.writeString(this.servicePlanId);
            dest.writeString(this.keyName);
            dest.writeString(this.provinceId);
            dest.writeString(this.cityId);
            dest.writeString(this.prefecturesId);
            dest.writeTypedList(this.servicePlatSelectProvinceList);
        }

        /**
         * Reads the fields in the order writeToParcel wrote them. The list is rebuilt with
         * ProvinceBean.CREATOR, so the list can only hold ProvinceBean items.
         */
        protected Builder(Parcel in) {
            this.mMerchantSignId = in.readString();
            this.keyId = in.readString();
            this.merchantContractId = in.readString();
            this.servicePlanId = in.readString();
            this.keyName = in.readString();
            this.provinceId = in.readString();
            this.cityId = in.readString();
            this.prefecturesId = in.readString();
            this.servicePlatSelectProvinceList = in.createTypedArrayList(ProvinceBean.CREATOR);
        }

        /**
         * Android uses this creator to rebuild a Builder from a parcel, for example when the
         * builder was passed as an Intent extra.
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
     * Bundle keys shared by Builder.create, which writes them, and onViewCreated, which reads
     * them.
     */
    private static final String ARG_MerchantSignId = "ARG_MerchantSignId";
    private static final String ARG_keyId = "ARG_keyId";
    private static final String ARG_merchantContractId = "ARG_merchantContractId";
    private static final String ARG_ServicePlanId="ARG_ServicePlanId";
    private static final String ARG_KeyName="ARG_KeyName";
    private static final String ARG_provinceId="ARG_provinceId";
    private static final String ARG_cityId="ARG_cityId";
    private static final String ARG_prefecturesId="ARG_prefecturesId";
    private static final String ARG_servicePlanSelectProvinceList="ARG_servicePlanSelectProvinceList";
    /**
     * Estates chosen before this page opened, keyed by district prefecturesId. onViewCreated fills
     * it from the passed province list, and showMerchantAppEstateListUi reads it to restore ticks.
     * If two districts share an id, the later one replaces the earlier entry.
     */
    HashMap<String,ArrayList<MerchantAppEstateBean>> selectEstateMap=new HashMap<String,ArrayList<MerchantAppEstateBean>>();


    /**
     * onAttach runs before onCreateView, so mLayoutInflater is set before any adapter asks for a
     * view holder.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        dataAction();
    }

    private LayoutInflater mLayoutInflater;

    //region 【Presenter】
    //楼盘多列表
    private MerchantAppEstateMultiListPresenter estateMultiListPresenter;
    /**
     * The tree that the list shows and that submit returns. It is set from the presenter in
     * showMerchantAppEstateListUi and stays null until the first successful load.
     */
    private ArrayList<ProvinceBean> mProvinceBeans;
    /**
     * A flat list of root tree nodes. The uiToggle methods reset it to a new list before
     * getTreeNodeDate fills it.
     */
    private ArrayList<TreeNode> mRoot;
    private TreeViewAdapter treeViewAdapter;

    //endregion 【Presenter】


    /**
     * 页面内容布局资源文件ID - 必须实现
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchantsign_fragment_step_2_estate_search_result, container, false);

        return view;
    }

    /**
     * 页面功能动作实现入口 - 必须实现
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: attach the presenter, bind the views, set the request arguments,
        // start the load, then build selectEstateMap from the arguments.
        super.onViewCreated(view, savedInstanceState);

        getArguments().getString(ARG_MerchantSignId);

        //楼盘多列表
        estateMultiListPresenter = new MerchantAppEstateMultiListPresenter();
        // The presenter is attached before loading starts, so its show callbacks reach this
        // fragment.
        estateMultiListPresenter.attachView(this);

        // The views must be bound before the request starts, because every callback switches
        // mViewAnimator.
        uiAction();

        // Missing arguments default to "" for the key id and name and to "0" for the province,
        // city and district ids. The service plan id is always sent as "0".
        MerchantAppEstateServerInterface.GetMerchantAppEstateMultiListArg arg = estateMultiListPresenter.getArg();
        arg.setServicePlanId("0");
        arg.setKeyId(getArguments().getString(ARG_keyId, ""));
        arg.setName(getArguments().getString(ARG_KeyName, ""));
        arg.setProvinceId(getArguments().getString(ARG_provinceId, "0"));
        arg.setCityId(getArguments().getString(ARG_cityId, "0"));
        arg.setPrefecturesId(getArguments().getString(ARG_prefecturesId, "0"));
        estateMultiListPresenter.reLoadFirstPage();
        // This local list is used only to fill selectEstateMap. The field with the same name is
        // set later, from the presenter's data.
        ArrayList<ProvinceBean> mProvinceBeans = getArguments().getParcelableArrayList(ARG_servicePlanSelectProvinceList);
        if(mProvinceBeans!=null){
            for (int p=0;p< mProvinceBeans.size();p++){
                ProvinceBean provinceBean = mProvinceBeans.get(p);
                ArrayList<CityBean> cityEntity = provinceBean.getCityEntity();
                // Every district adds one map entry, even if its estate list is empty or null.
                // showMerchantAppEstateListUi skips such entries.
                for (int c=0;c<cityEntity.size();c++){
                    CityBean cityBean = cityEntity.get(c);
                    ArrayList<DistrictBean> prefecturesEntity = cityBean.getPrefecturesEntity();
                    for (int d=0;d<prefecturesEntity.size();d++){
                        DistrictBean districtBean = prefecturesEntity.get(d);
                        String prefecturesId = districtBean.getPrefecturesId();
                        ArrayList<MerchantAppEstateBean> appEstateBeans = districtBean.getAppEstateEntity();
                        selectEstateMap.put(prefecturesId,appEstateBeans);
                    }

                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the base class tears down the view. false is passed
        // straight through to the presenter.
        estateMultiListPresenter.detachView(false);
        super.onDestroyView();
    }

    /**
     * Called from onAttach. It only prepares the inflater that the adapters use.
     */
    void dataAction() {
        initArgs();
    }

    /**
     * 初始化参数
     */
    private void initArgs() {
        mLayoutInflater = LayoutInflater.from(getActivity());
    }


    /**
     * 界面的事件列表UI动作
     */
    void uiAction() {
        // Called from onViewCreated, where getView() already returns the layout inflated in
        // onCreateView.
        findViews(getView());

        initUI();
    }

    // region 【UI】


    @Bind(R.id.viewAnimator_merchantsign_fragment_step_2_estate_search_result)
    ViewAnimator mViewAnimator;//视图

    @Bind(R.id.Rv_merchantsign_fragment_step_2_estate_search_result)
    RecyclerView mRecyclerView;

    @Bind(R.id.mSubmitTv_merchantsign_fragment_step_2_estate_search_result)
    TextView mSubmitTv;//保存

    @Bind(R.id.AllSelectChb_merchantsign_fragment_step_2_estate_search_result)
    CheckBox mAllSelectChb;//全选

    /**
     * 查找视图
     *
     * @param rootView 根视图
     */
    private void findViews(View rootView) {
        // Fills the four @Bind fields through the generated ViewBinder, which throws if any of
        // these views is missing from the layout.
        ButterKnife.bind(this, rootView);
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    /**
     * 初始化视图集合
     */
    private void initViews() {
        getToolBarManager().setTitle(getString(R.string.cic_string_135));

        // Reads the stored logged-in user. The toolbar's customer-service phone button depends on
        // its user type.
        UserBean longinUser = MMKVHelper.getUserBean(UserBean.class);
        getToolBarManager().showCSPhone(longinUser.getUserType() != 4);//用户类型为4时隐藏客服热线

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView滚动
                return false;
            }
        };
         layoutManager = new LinearLayoutManager(getActivity());
        // The outer list takes a vertical LinearLayoutManager. Each province row then nests its
        // own RecyclerView of cities.
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 设置交互监听器
     */
    private void setOnInteractListener() {

        mSubmitTv.setEnabled(true);
        mSubmitTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();

                //解析数据将结果返回前一个页面对应的actvity
                Intent data=new Intent();
                // Returns mProvinceBeans under "ARG_ProvinceBeans", with each estate's select flag
                // as changed on this page. The extra is null if the list never loaded.
                data.putParcelableArrayListExtra("ARG_ProvinceBeans",mProvinceBeans);
                getActivity().setResult(Activity.RESULT_OK,data);
                getActivity().finish();
            }
        });

        // The master checkbox sets every estate in every province. setSelectAll does nothing until
        // the list has loaded.
        mAllSelectChb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSelectAll(isChecked);
            }
        });
    }
    //endregion 【UI】

    //region 【MerchantAppEstateMultiListView】

    @Override
    public void showMerchantAppEstateListUi() {
        // Child 0 is the list. The other callbacks use child 1 for loading, 2 for empty and 3 for
        // failure.
        mViewAnimator.setDisplayedChild(0);
        mProvinceBeans = estateMultiListPresenter.getMerchantappestateBeans();
        //根据已选楼盘恢复勾选状态
        for (ProvinceBean province:mProvinceBeans) {
            ArrayList<CityBean> cities = province.getCityEntity();
            for (CityBean city:cities){
                ArrayList<DistrictBean> prefecturesEntity = city.getPrefecturesEntity();
                for (DistrictBean district:prefecturesEntity){
                    String prefecturesId = district.getPrefecturesId();
                    // For each loaded estate whose appEstateId matches a previously chosen estate
                    // flagged as selected in the same district, the estate is marked selected.
                    // Example: the map holds district "12" → [A selected, B not]; loaded estates
                    // A, B, C leave only A ticked. This pass only ever sets flags to true and
                    // never clears one.
                    ArrayList<MerchantAppEstateBean> merchantAppEstateBeans = selectEstateMap.get(prefecturesId);
                    if(merchantAppEstateBeans!=null&&merchantAppEstateBeans.size()>0){
                        for (int i=0;i<district.getAppEstateEntity().size();i++){
                            for (int j=0;j<merchantAppEstateBeans.size();j++){
                                boolean select = merchantAppEstateBeans.get(j).isSelect();
                                if(merchantAppEstateBeans.get(j).getAppEstateId().equals(district.getAppEstateEntity().get(i).getAppEstateId())&&select){
                                    district.getAppEstateEntity().get(i).setSelect(true);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (mProvinceBeans!=null){
            // A new adapter is built on each successful load, so the rows render the flags
            // restored above.
            adapter = new ProvinceTreeViewAdapter();
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Sets every estate's flag, then rebinds the outer list. Rebinding builds new city, district
     * and tag adapters, so every checkbox and tag redraws from these flags.
     */
    public void setSelectAll(boolean isSelect){
        if (mProvinceBeans == null || adapter == null) {
            return;
        }
        for (ProvinceBean province:mProvinceBeans) {
            ArrayList<CityBean> cities = province.getCityEntity();
            for (CityBean city:cities){
                ArrayList<DistrictBean> prefecturesEntity = city.getPrefecturesEntity();
                for (DistrictBean district:prefecturesEntity){
                    for (int i=0;i<district.getAppEstateEntity().size();i++){
                        district.getAppEstateEntity().get(i).setSelect(isSelect);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingMerchantAppEstateListUi(boolean isRefresh, boolean isEmpty, boolean isLoadMore) {
        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showEmptyMerchantAppEstateListUi() {
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailMerchantAppEstateListUi() {
        mViewAnimator.setDisplayedChild(3);
    }

    @Override
    public void showSelectedMerchantAppEstateUiAction(MerchantAppEstateBean merchantAppEstateBean) {

    }
    //endregion 【MerchantAppEstateMultiListView】

    // region 【新版TreeViewAdapter】

    /**
     * 楼盘适配器类
     */
    public class PrefecturesTreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        String        CityName;
        List<DistrictBean> PrefecturesEntity;

        /**
         * 楼盘列表的列表适配器
         * @param CityName 城市名
         * @param PrefecturesEntity 区列表
         */
        public PrefecturesTreeViewAdapter(String CityName, List<DistrictBean> PrefecturesEntity) {
            this.CityName = CityName;
            this.PrefecturesEntity = PrefecturesEntity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Uses mLayoutInflater, which was set in onAttach.
            return PrefecturesViewHolder.newHolder(mLayoutInflater,parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PrefecturesViewHolder districtViewHolder = (PrefecturesViewHolder) holder;
             DistrictBean districtBean = PrefecturesEntity.get(position);
            final ArrayList<MerchantAppEstateBean> AppEstateEntity = districtBean.getAppEstateEntity();
            // 适配标签布局
            TagAdapter<MerchantAppEstateBean> tagAdapter = new TagAdapter<MerchantAppEstateBean>(AppEstateEntity){
                @Override
                public View getView(FlowLayout parent, int position, MerchantAppEstateBean appEstate) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_tag_item,null);
                    TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                    textView.setText(appEstate.getName());
                    view.setSelected(appEstate.isSelect());
                    return view;
                }

                @Override
                public void onSelected(int position, View view) {
                    // onSelected and unSelected run the same steps: flip the tag view's state and
                    // the bean's flag, so either callback toggles. Example: an unticked estate is
                    // tapped, the view becomes selected and the flag becomes true.
                    // notifyDataSetChanged then rebinds the district rows, so the district
                    // checkbox shows checked if that was the last unticked estate.
                    super.onSelected(position, view);
                    view.setSelected(!AppEstateEntity.get(position).isSelect());
                    AppEstateEntity.get(position).setSelect(!AppEstateEntity.get(position).isSelect());
                    PrefecturesTreeViewAdapter.this.notifyDataSetChanged();

                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    view.setSelected(!AppEstateEntity.get(position).isSelect());
                    AppEstateEntity.get(position).setSelect(!AppEstateEntity.get(position).isSelect());
                    PrefecturesTreeViewAdapter.this.notifyDataSetChanged();
                }
            };
            districtViewHolder.mFlowTagLayout.setAdapter(tagAdapter);
            // Produces a title such as "CityName_DistrictName".
            districtViewHolder.sTextView.setText(String.format("%s_%s",CityName,districtBean.getPrefecturesName()));
            // The district box is checked only when no estate in the district is unselected, so a
            // district with no estates shows as checked.
            boolean ischecked = true;
            for (int i=0;i<AppEstateEntity.size();i++ ){
                if(!AppEstateEntity.get(i).isSelect()){
                    ischecked=false;
                    break;
                }
            }
            // The listener is removed before setChecked. Otherwise restoring the state on a
            // recycled holder would fire the previous row's listener and overwrite that row's
            // flags.
            districtViewHolder.mAllSelectChb.setOnCheckedChangeListener(null);
            districtViewHolder.mAllSelectChb.setChecked(ischecked);
            // When the user changes the box, every estate in this district is set to the new state
            // and the rows are rebound.
            districtViewHolder.mAllSelectChb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    for (int i=0;i<AppEstateEntity.size();i++){
                        AppEstateEntity.get(i).setSelect(isChecked);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null district list counts as an empty list.
            return PrefecturesEntity == null ? 0 : PrefecturesEntity.size();
        }
    }

    //区\县\县级市\开发区\保税区
    static class PrefecturesViewHolder extends RecyclerView.ViewHolder{
        private TextView sTextView;
        private CheckBox mAllSelectChb;
        private TagFlowLayout mFlowTagLayout;
        PrefecturesViewHolder(View itemView) {
            super(itemView);
            mFlowTagLayout =(TagFlowLayout) itemView.findViewById(R.id.FlowTagTv_merchant_item_estate);
            sTextView = (TextView) itemView.findViewById(R.id.nameTv_merchant_item_district);
            mAllSelectChb =(CheckBox) itemView.findViewById(R.id.AllSelectChb_merchant_item_district);
        }

        private static PrefecturesViewHolder newHolder(LayoutInflater inflater,ViewGroup parent) {
            return new PrefecturesViewHolder(inflater.inflate(R.layout.merchant_item_estate_v2,parent,false));
        }
    }
    /**
     * 城市标题Viewholder
     */
    static class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;
        private RecyclerView rv_item;

        public CityViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.nameTv_merchant_item_province);
            rv_item = (RecyclerView) itemView.findViewById(R.id.rv_item);
        }

        private static CityViewHolder newHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {

            return new CityViewHolder(layoutInflater.inflate(R.layout.merchant_item_province_v2,viewGroup,false));
        }
    }

    /**
     * 城市列表适配器
     */
    public class CityTreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<CityBean> CityEntity;

        public CityTreeViewAdapter( List<CityBean> CityEntity) {
            this.CityEntity = CityEntity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return CityViewHolder.newHolder(mLayoutInflater,parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CityViewHolder cityViewHolder = (CityViewHolder) holder;
            final CityBean city = CityEntity.get(position);
            final List<DistrictBean> prefecturesEntity = city.getPrefecturesEntity();
            PrefecturesTreeViewAdapter prefecturesTreeViewAdapter = new PrefecturesTreeViewAdapter(city.getCityName(),prefecturesEntity);
            // New child rows get full width and wrap-content height, so the nested rows grow to
            // fit their content.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()){
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };
            cityViewHolder.mTextView.setVisibility(View.GONE);
            cityViewHolder.rv_item.setLayoutManager(linearLayoutManager);
            cityViewHolder.rv_item.setAdapter(prefecturesTreeViewAdapter);
        }
        @Override
        public int getItemCount() {
            return CityEntity== null ? 0 : CityEntity.size();
        }
    }

    static class ProvinceViewHolder extends  RecyclerView.ViewHolder{
        private TextView mTextView;
        private RecyclerView rv_item;

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.nameTv_merchant_item_province);
            rv_item = (RecyclerView) itemView.findViewById(R.id.rv_item);

        }

        private static ProvinceViewHolder newHolder(LayoutInflater inflater,ViewGroup parent) {
            return new ProvinceViewHolder(inflater.inflate(R.layout.merchant_item_province_v2,parent,false));
        }

    }



    /**
     * The outer list over mProvinceBeans. Each row shows the province name and nests a new
     * CityTreeViewAdapter for its cities. Because nested adapters are rebuilt on every bind,
     * notifyDataSetChanged on this adapter redraws the whole tree from the beans.
     */
    public class ProvinceTreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ProvinceViewHolder.newHolder(mLayoutInflater,parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ProvinceViewHolder provinceViewHolder = (ProvinceViewHolder) holder;
            provinceViewHolder.mTextView.setText(mProvinceBeans.get(position).getProvinceName());
            final List<CityBean> provinceBeans = mProvinceBeans.get(position).getCityEntity();
            //这里创建了一个城市适配器
            CityTreeViewAdapter cityTreeViewAdapter = new CityTreeViewAdapter(mProvinceBeans.get(position).getCityEntity());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()){
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };
            provinceViewHolder.rv_item.setLayoutManager(linearLayoutManager);
            provinceViewHolder.rv_item.setAdapter(cityTreeViewAdapter);
        }
        @Override
        public int getItemCount() {
            // Reads the field directly. showMerchantAppEstateListUi only creates this adapter when
            // mProvinceBeans is non-null.
            return mProvinceBeans.size();
        }

    }
    /**
     * Created in showMerchantAppEstateListUi. setSelectAll uses it to redraw the list.
     */
    private ProvinceTreeViewAdapter adapter;

    /**
     * Sets every flag through the data method, then rebuilds mRoot from scratch and passes it to
     * treeViewAdapter.refresh. mRoot is reset first because getTreeNodeDate only appends.
     */
    public void uiToggleAllEstateSelecteOrNotInAllProvince(boolean isChecked) {
        dataToggleAllEstateSelecteOrNotInAllProvince(isChecked, mProvinceBeans);
        mRoot = new ArrayList<>();
        getTreeNodeDate();
        treeViewAdapter.refresh(mRoot);
    }

    /**
     * Does the same as the all-province toggle, but changes only the flags of this one district
     * before rebuilding the whole tree.
     */
    public void uiToggleAllEstateSelecteOrNotInDistrict(boolean isChecked,
                                                        DistrictBean districtBean) {
        dataToggleAllEstateSelecteOrNotInDistrict(isChecked, districtBean);
        mRoot = new ArrayList<>();
        getTreeNodeDate();
        treeViewAdapter.refresh(mRoot);
    }

    /**
     * 获取折叠列表数组
     */
    private void getTreeNodeDate() {
        // Builds the nodes in three levels: a province node, then one node per district from
        // getCityList (which flattens away the city level), then one node wrapping that district's
        // estate list. Every node is expanded before use. Nodes are appended to mRoot, so mRoot
        // must be reset first.
        for (int i = 0; i < mProvinceBeans.size(); i++) {
            // 添加省
            ProvinceBean province = mProvinceBeans.get(i);
            TreeNode<ProvinceBean> provinceNode = new TreeNode<>(province);
            if (!provinceNode.isExpand())
                provinceNode.toggle();

            List<DistrictBean> cityList = getCityList(province);
            for (int j = 0; j < cityList.size(); j++) {
                // 添加区
                DistrictBean city = cityList.get(j);
                TreeNode<DistrictBean> cityNode = new TreeNode<>(city);

                MerchantAppEstateList merchantAppEstateList = getMerchantAppEstateList(city);
                TreeNode<MerchantAppEstateList> estateListNode = new TreeNode<>(merchantAppEstateList);
                if (!cityNode.isExpand())
                    cityNode.toggle();
                if (!estateListNode.isExpand())
                    estateListNode.toggle();
                cityNode.addChild(estateListNode);

                provinceNode.addChild(cityNode);
            }
            mRoot.add(provinceNode);
        }
    }

    /**
     * 楼盘实体对象转合法的折叠列表项对象
     */
    private MerchantAppEstateList getMerchantAppEstateList(DistrictBean districtBean) {
        // Wraps the district's estate list in a MerchantAppEstateList, so it can be the value of a
        // tree node or a target for flag updates.
        MerchantAppEstateList merchantAppEstateList = new MerchantAppEstateList();
        merchantAppEstateList.setlMerchantAppEstateBean(districtBean.getAppEstateEntity());
        return merchantAppEstateList;
    }

    /**
     * 获取城市列表
     *
     * @param province 省
     * @return 区列表
     */
    public List<DistrictBean> getCityList(ProvinceBean province) {
        // Flattens cities into one list of districts. It also writes each district's parent name
        // and id from its city, which changes the province's own beans. Example: city X with d1
        // and d2, and city Y with d3, give [d1, d2, d3], with d1's parent name set to X's name.
        ArrayList<DistrictBean> cities = new ArrayList<>();
        ArrayList<CityBean> cityEntity = province.getCityEntity();
        for (int i = 0; i < cityEntity.size(); i++) {
            CityBean cityBean = cityEntity.get(i);
            String cityName = cityBean.getCityName();
            String cityId = cityBean.getCityId();
            ArrayList<DistrictBean> prefecturesEntity = cityBean.getPrefecturesEntity();
            for (int j = 0; j < prefecturesEntity.size(); j++) {
                DistrictBean districtBean = prefecturesEntity.get(j);
                districtBean.setParentName(cityName);
                districtBean.setParentId(cityId);
                cities.add(districtBean);
            }

        }
        return cities;
    }

    /**
     * 数据设置选中或取消
     *
     * @param isSelecte    true:选中,false:取消
     * @param provinceBeans 省列表
     */
    private void dataToggleAllEstateSelecteOrNotInAllProvince(boolean isSelecte, ArrayList<ProvinceBean> provinceBeans) {
        // Visits every district of every province through getCityList, which also sets the parent
        // fields, and applies the district-level toggle to each.
        for (int i = 0; i < provinceBeans.size(); i++) {
            ProvinceBean province = provinceBeans.get(i);
            List<DistrictBean> cityList = getCityList(province);
            for (int j = 0; j < cityList.size(); j++) {
                DistrictBean districtBean = cityList.get(j);
                dataToggleAllEstateSelecteOrNotInDistrict(isSelecte, districtBean);
            }
        }
    }

    /**
     * 设置楼盘 全部选择或不选择
     *
     * @param isSelecte      true:选中,false:取消
     * @param districtBeans 区实体对象
     */
    private void dataToggleAllEstateSelecteOrNotInDistrict(boolean isSelecte, DistrictBean districtBeans) {
        // A null district is ignored. Otherwise each estate in the list read back from the wrapper
        // gets the flag.
        if(districtBeans == null){
            return;
        }
        MerchantAppEstateList merchantAppEstateList = getMerchantAppEstateList(districtBeans);
        ArrayList<MerchantAppEstateBean> AppEstateEntity = merchantAppEstateList.getlMerchantAppEstateBean();
        for (int k = 0; k < AppEstateEntity.size(); k++) {
            MerchantAppEstateBean merchantAppEstateBean = AppEstateEntity.get(k);
            merchantAppEstateBean.setSelect(isSelecte);
        }
    }

    // endregion 【新版TreeViewAdapter】

}
