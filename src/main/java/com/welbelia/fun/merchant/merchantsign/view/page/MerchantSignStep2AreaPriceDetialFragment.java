/*
 * Shows, for one service plan, a tree of provinces, cities and the districts that carry a fixed
 * price in that plan. onViewCreated fills the presenter's query argument from the fragment
 * arguments, binds the views and asks the presenter for the first page. When the presenter reports
 * data through showMerchantAppEstateListUi, the province list is filtered against the plan's
 * discount settings, turned into TreeNode objects in mRoot and handed to a new TreeViewAdapter.
 * The nested Builder carries the plan data and writes it into the argument Bundle in create. Views
 * must be bound and mRoot created before a list callback is handled.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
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
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateServerInterface;
import com.welbelia.fun.merchant.merchantappestate.model.bean.CityBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.DistrictBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAreaList;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;
import com.welbelia.fun.merchant.merchantappestate.model.viewbinds.AreaListViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.viewbinds.CityViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.viewbinds.ProvinceViewBind;
import com.welbelia.fun.merchant.merchantappestate.presenter.MerchantAppEstateMultiListPresenter;
import com.welbelia.fun.merchant.merchantappestate.view.inter.MerchantAppEstateMultiListView;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.DiscountSettingsEntity;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.MerchantServicePlanBean;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.mainland.cic_merchant.R;

import java.util.ArrayList;
import java.util.Arrays;

public class MerchantSignStep2AreaPriceDetialFragment extends MerchantSignBaseFragment
        implements MerchantAppEstateMultiListView {

    /**
     * Simple class name, returned by Builder.getPageTag.
     */
    public static final String PAGE_TAG = MerchantSignStep2AreaPriceDetialFragment.class.getSimpleName();

    private LayoutInflater mLayoutInflater;
    private ArrayList<ProvinceBean> lProvinceList;
    /**
     * Package-private, like the other view fields, so the generated ViewBinder in this package can
     * assign it; it stays null until uiAction runs.
     */
    RecyclerView mRecyclerView;
    /**
     * Top-level province nodes given to the adapter; created in initViews and rebuilt by
     * getTreeNodeDate on each data callback.
     */
    private ArrayList<TreeNode> mRoot;
    private TreeViewAdapter treeViewAdapter;


    TextView mReSelectTv;
    TextView mConfirmTv;

    private MerchantAppEstateMultiListPresenter mAreaMultiListPresenter;



    TextView nameTv;
    TextView priceDetialTv;


    @Override
    public void onAttach(Activity activity) {
        // Runs before the view exists, so only the inflater is prepared here.
        super.onAttach(activity);
        dataAction();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.merchantsign_fragment_step_2_area_price, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments().getString("ARG_MerchantSignId");
        MerchantServicePlanBean servicePlanBean = getArguments().getParcelable("ARG_servicePlan");
        mAreaMultiListPresenter = new MerchantAppEstateMultiListPresenter() ;
        mAreaMultiListPresenter.attachView(this);
        // The setters below fill the argument object obtained from the presenter, before
        // reLoadFirstPage is called.
        MerchantAppEstateServerInterface.GetMerchantAppEstateMultiListArg areaMultiListArg = mAreaMultiListPresenter.getArg();
        // The plan id sent is always "0", whatever ARG_ServicePlanId holds.
        areaMultiListArg.setServicePlanId("0");
        // getString with a default returns the default when the key is missing or its value is
        // null. Among these keys Builder.create sets only ARG_keyId, so a fragment built by it
        // sends name "" and province, city and prefecture "0".
        areaMultiListArg.setKeyId(getArguments().getString("ARG_keyId",""));

        areaMultiListArg.setName(getArguments().getString("ARG_KeyName",""));
        areaMultiListArg.setProvinceId(getArguments().getString("ARG_provinceId","0"));
        areaMultiListArg.setCityId(getArguments().getString("ARG_cityId","0"));
        areaMultiListArg.setPrefecturesId(getArguments().getString("ARG_prefecturesId","0"));
        // Binds the views and creates mRoot before the load starts, because
        // showMerchantAppEstateListUi uses mRecyclerView and mRoot when the presenter reports
        // back.
        uiAction();
        mAreaMultiListPresenter.reLoadFirstPage();

        // nameTv is bound only inside uiAction, so this line must stay below it.
        nameTv.setText( servicePlanBean.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }







    void dataAction(){
        initArgs();

    }
    private void initArgs(){
        mLayoutInflater = LayoutInflater.from(getActivity());
    }
    /**
     * Needs getView, so it is only usable from onViewCreated onward.
     */
    void  uiAction(){
        findViews(getView());
        initUI();
    }

    private void findViews(View v){
        ButterKnife.bind(this,v);
    }

    private void initUI(){
        initViews();
        setOnInteractListener();
    }

    private void initViews(){
        getToolBarManager().setTitle("區域價格詳情");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRoot = new ArrayList<>();
    }
    /**
     * Reduces each city's district list to the districts named by a discount setting of data type
     * 3. Each kept district is marked selected and shown, with that setting's fixed amount as its
     * price. Example: districts A, B, C and settings {type 3, A, 100} and {type 1, B, 50} leave
     * the city with [A] priced 100. A city with no match ends with an empty list, which
     * getTreeNodeDate then leaves out. The lists reached through lProvinceList are changed in
     * place, so lProvinceList must be set first.
     */
    private void filterSelectedArea(){
        //获取数据
        MerchantServicePlanBean servicePlanBean = (MerchantServicePlanBean)
                getArguments().getParcelable("ARG_servicePlan");
        ArrayList<DiscountSettingsEntity> discountSettingsEntityList = servicePlanBean.getDiscountSettingsEntity();
        //过滤数据
        for(int i  = 0; i < lProvinceList.size(); i++){

            ProvinceBean provinceBean = lProvinceList.get(i);
            ArrayList<CityBean> cityBeanList = provinceBean.getCityEntity();
            for(int j = 0; j < cityBeanList.size(); j++){
                CityBean cityBean = cityBeanList.get(j);
                ArrayList<DistrictBean> prefecturesEntity = cityBean.getPrefecturesEntity();
                //获取选中地段
                ArrayList<DistrictBean> cAreatBeanList = new ArrayList<>();
                for(int k = 0; k < prefecturesEntity.size(); k++){
                    DistrictBean districtBean = prefecturesEntity.get(k);
                    //我们的区域列表
                    for(int l = 0; l < discountSettingsEntityList.size() ; l++){
                        DiscountSettingsEntity discountSettingsEntity = discountSettingsEntityList.get(l);
                        if(discountSettingsEntity.getDataType() == 3 &&
                                discountSettingsEntity.getPrefecturesId().equals(districtBean.getPrefecturesId())) {
                            districtBean.setAreaSelect(true);
                            cAreatBeanList.add(districtBean);
                            districtBean.setShowPrice(true);
                            districtBean.setPrice(discountSettingsEntity.getFixedAmount());
                        }
                    }

                }


                // Building a new list and swapping it in afterwards avoids removing entries from
                // prefecturesEntity while the loop above is indexing it.
                cityBeanList.get(j).setPrefecturesEntity(cAreatBeanList);
            }
        }
    }


    //TODO 设置交互监听器
    private void setOnInteractListener(){

    }


    @Override
    public void showLoadingMerchantAppEstateListUi(boolean isForeRefresh, boolean isForeLoadMore, boolean isForeFirstLoading) {

    }

    @Override
    public void showMerchantAppEstateListUi() {
        // Reads the presenter's current list. On null nothing is rebuilt and the adapter is left
        // as it was.
        lProvinceList = mAreaMultiListPresenter.getMerchantappestateBeans();
            if(lProvinceList!=null){
                //过滤出已选区域
            filterSelectedArea();


            getTreeNodeDate(lProvinceList);
            AreaListViewBinder areaListViewBinder =  new AreaListViewBinder( ) ;
            // A new adapter is built over the freshly rebuilt mRoot on every callback, replacing
            // any earlier one on the RecyclerView.
            treeViewAdapter  =  new  TreeViewAdapter(mRoot, Arrays.asList(new TreeViewBinder[]{ new ProvinceViewBind( ),new CityViewBinder(),areaListViewBinder}));


            mRecyclerView.setAdapter(treeViewAdapter);
        }


    }

    @Override
    public void showSelectedMerchantAppEstateUiAction(MerchantAppEstateBean appEstateBean) {
    }
    /**
     * Wraps the city's current district list, which holds only the selected districts after
     * filtering, as one object so that a single tree node can hold all of them.
     */
    private MerchantAreaList getMerchantAreaList(CityBean cityBean){
        MerchantAreaList merchantAreaList = new MerchantAreaList();
        merchantAreaList.setMerchantAreaBean(cityBean.getPrefecturesEntity());
        return merchantAreaList;
    }

    /**
     * Rebuilds mRoot as a three-level tree. Each province gets an expanded node, with an expanded
     * node under it for each city that has at least one selected district, and one expanded node
     * under each city holding its district list. Example: a province whose cities have 2, 0 and 1
     * selected districts gets two city children, and a province with none is left out.
     */
    private void getTreeNodeDate(ArrayList<ProvinceBean> provinceBeanList ){

        if(mRoot!=null){
            mRoot.clear();
        }


        for(int i = 0  ;i  < provinceBeanList.size();i++ ){
            ProvinceBean provinceBean =  provinceBeanList.get(i);
            TreeNode<ProvinceBean>  rootNode = new TreeNode<>( provinceBean) ;
            // toggle flips the state, so the isExpand check makes it only ever expand.
            if ( ! rootNode.isExpand()) {
                rootNode.toggle();
            }
            ArrayList<CityBean> cityBeanList =  provinceBean.getCityEntity();
            for(  int j = 0 ;    j< cityBeanList.size() ;  j++){
                CityBean cityBean  = cityBeanList.get(j) ;

                TreeNode<CityBean>  cityTreeNode = new TreeNode<>(cityBean) ;
                //判断cityBean是否应该加底层地区
                int hasSelectedArea = 0;
                ArrayList<DistrictBean> prefecturesEntity = cityBean.getPrefecturesEntity();
                for(int k = 0 ;k < prefecturesEntity.size();k++ ){
                    if(prefecturesEntity.get(k).isAreaSelect()){
                        hasSelectedArea = 1 ;

                        break;
                    }
                }
                MerchantAreaList merchantAreaList = getMerchantAreaList(cityBean);
                TreeNode<MerchantAreaList>  merchantAreaListTreeNode = new TreeNode<>(merchantAreaList) ;





                if(!cityTreeNode.isExpand()){
                    cityTreeNode.toggle();
                }
                if(!merchantAreaListTreeNode.isExpand()){
                    merchantAreaListTreeNode.toggle();
                }
                cityTreeNode.addChild(merchantAreaListTreeNode);



                // The city node and its area node are built either way; only this flag decides
                // whether they join the province.
                if( hasSelectedArea == 1){
                    rootNode.addChild(cityTreeNode);
                }

            }
            // A province to which no city was added has no children and is not shown.
            if( ! rootNode.isLeaf()){
                mRoot.add( rootNode ) ;

            }

        }




    }



    @Override
    public void showEmptyMerchantAppEstateListUi() {

    }

    @Override
    public void showFailMerchantAppEstateListUi() {

    }


    /**
     * Collects the values the fragment needs and, in create, puts them into its argument Bundle
     * under fixed keys. Being Parcelable, the builder itself can also be written to and rebuilt
     * from a Parcel.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep2AreaPriceDetialFragment> implements Parcelable {

        public Builder(Context context,
                       final  String mMerchantSignId,
                       final  String keyId,
                       final  String merchantContractId,
                       final  String servicePlanId,
                final         String planName,
                final double planPrice,
                final ArrayList<ProvinceBean> servicePlanSelectProvinceList,
                final MerchantServicePlanBean planBean
                       ) {
            super(context);
            this.mMerchantSignId = mMerchantSignId;
            this.keyId = keyId;
            this.merchantContractId = merchantContractId;
            this.servicePlanId = servicePlanId;
            this.planName =planName ;
            this.planPrice = planPrice ;
            this.servicePlanSelectProvinceList = servicePlanSelectProvinceList;
            this.planBean = planBean ;
        }

        @Override
        public MerchantSignStep2AreaPriceDetialFragment create() {
            // Keys here must match the ones the fragment reads. ARG_servicePlan is needed by both
            // onViewCreated and filterSelectedArea.
            MerchantSignStep2AreaPriceDetialFragment fragment = new MerchantSignStep2AreaPriceDetialFragment();
            Bundle args = new Bundle();
            args.putString("ARG_MerchantSignId",mMerchantSignId);
            args.putString("ARG_keyId",keyId);
            args.putString("ARG_merchantContractId",merchantContractId);
            args.putString("ARG_ServicePlanId",servicePlanId);
            args.putString("ARG_planName",planName);
            args.putDouble("ARG_planPrice",planPrice);
            args.putParcelableArrayList("ARG_servicePlanSelectProvinceList",servicePlanSelectProvinceList);
            args.putParcelable("ARG_servicePlan",planBean);
            fragment.setArguments( args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }


        /**
         *商家订单id
         */
        private String mMerchantSignId;
        /**
         *id:key_id
         */
        private String keyId;
        /**
         *合同id
         */
        private String merchantContractId;
        /**
         * 套餐id
         */
        private String servicePlanId;
        /**
         * 套餐名字
         */
        private String planName;
        /**
         * 套餐价格
         */
        private double planPrice;
        /**
         * 省
         */
        private ArrayList<ProvinceBean> servicePlanSelectProvinceList;

        /**
         * 套餐对象
         */
        private MerchantServicePlanBean planBean ;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in Builder(Parcel) exactly, because Parcel
            // values carry no names.
            dest.writeString(this.mMerchantSignId);
            dest.writeString(this.keyId);
            dest.writeString(this.merchantContractId);
            dest.writeString(this.servicePlanId);
            dest.writeString(this.planName);
            dest.writeDouble(this.planPrice);
            // writeTypedList pairs with createTypedArrayList, and a null list is read back as
            // null.
            dest.writeTypedList(this.servicePlanSelectProvinceList);
            dest.writeParcelable(this.planBean, flags);
        }

        /**
         * Restores the fields in the same order writeToParcel wrote them. No Context is written,
         * so none is restored here.
         */
        protected Builder(Parcel in) {
            this.mMerchantSignId = in.readString();
            this.keyId = in.readString();
            this.merchantContractId = in.readString();
            this.servicePlanId = in.readString();
            this.planName = in.readString();
            this.planPrice = in.readDouble();
            this.servicePlanSelectProvinceList = in.createTypedArrayList(ProvinceBean.CREATOR);
            // Reads planBean with its class's own loader so that its concrete type can be found.
            this.planBean = in.readParcelable(MerchantServicePlanBean.class.getClassLoader());
        }

        /**
         * Android requires this static CREATOR field to rebuild Builder objects and arrays of them
         * from a Parcel.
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
