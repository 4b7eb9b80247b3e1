/*
 * Shows the estates a merchant has picked for a service plan as a tree of provinces, districts and
 * estate grids, and lets the user replace, extend, delete from or confirm that choice. The picked
 * data arrives as a list of ProvinceBean in the fragment arguments. It is pruned to the selected
 * estates, turned into TreeNode roots and shown through a TreeViewAdapter. Two launched pages
 * return new province lists as Rx results, and each result replaces mProvinceList and runs the
 * same prune-and-rebuild path. Confirm hands mProvinceList back to the calling activity and
 * finishes it, and Builder packs the plan and id values that this page reads.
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
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.basic.pub.model.AppConfiguration;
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
import com.welbelia.hkUtils.pc_hk.inter.UpdateUserInfoView;
import com.welbelia.hkUtils.pc_hk.presenter.UpdateUserInfoPresenter;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

import rx_activity_result.Result;

/**
 * Also acts as the delete listener of the estate grid binder, so delete taps in the grid arrive in
 * OnDeleteOnClickListener.
 */
public class MerchantSignStep2AlreadySelectEstateFragment extends MerchantSignBaseFragment
        implements EstateViewGridViewBinder.DeleteOnClickListener {


    public static final String PAGE_TAG = MerchantSignStep2AlreadySelectEstateFragment.class.getSimpleName();

    /**
     * These fields are filled by the generated ViewBinder in findViews and stay null until
     * onViewCreated has run.
     */
    RecyclerView mRecyclerView;
    TextView    mReSelectTv;
    View     mNewSelectTv;
    TextView    mConfirmTv;
    TextView    nameTv;
    TextView    priceDetialTv;


    HashMap<String,ArrayList<MerchantAppEstateBean>> selectEstateMap =new HashMap<>();

    private TreeViewAdapter    treeViewAdapter;
    private UpdateUserInfoPresenter<UpdateUserInfoView> mUpdateUserInfoPresenter;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the top-level tree nodes, one per province that has at least one shown district. The
     * same list instance is cleared and refilled on every rebuild and is what the adapter holds.
     */
    private ArrayList<TreeNode>   mRoot;

    /**
     * The working selection that every path shares. It is set from the arguments, replaced by each
     * returned result, edited in place by pruning, tagging and deleting, and returned on confirm.
     */
    private ArrayList<com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean> mProvinceList;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs at attach time so the inflater exists before any view work starts.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantsign_fragment_step_2_alreade_select_esatate, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments().getString("ARG_MerchantSignId");
        // Runs only after the view exists, because binding needs getView() to be non-null.
        uiAction();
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
        // Binding must come before initUI, since every later step uses the bound fields.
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

        getToolBarManager().setTitle(getString(R.string.cic_string_99));

        try {
            UserInterface userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
            // User type 4 hides the customer-service phone in the toolbar and every other type
            // shows it. Any exception while reading the login bean is only printed, leaving the
            // toolbar as it was.
            if (userLoginBean.getUserType() == 4) {
                getToolBarManager().showCSPhone(false);
            } else {
                getToolBarManager().showCSPhone(true);
            }
        }catch (Exception e ){
            e.printStackTrace();
        }

        String planName = getArguments().getString("ARG_planName");
        nameTv.setText(planName);
        double planPrice = getArguments().getDouble("ARG_planPrice");
        // Example: a plan price of 1200.0 is turned into the string "1200.0" before
        // MerchantSignStatusHelper formats it. The result then gets the HKD prefix and a
        // string-resource suffix.
        String pricetext = "HKD "+ MerchantSignStatusHelper.getPriceFormat(planPrice+"")+getString(R.string.cic_strings_205);
        priceDetialTv.setText(pricetext);

        final LinearLayoutManager   mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        this.mRecyclerView.setLayoutManager(mLayoutManager);
        this.mRecyclerView.setNestedScrollingEnabled(false);

        mRoot=new ArrayList<>();

       mProvinceList = getArguments().getParcelableArrayList("ARG_servicePlanSelectProvinceList");
       // With no list in the arguments there is nothing to show. The estate search page opens at
       // once and this method returns before any tree is built.
       if(mProvinceList==null){
           JumpEstateSelectPage();
           return;
       }
       filterelectedEstate();
       showSelectedEstateList();



    }
    private void filterelectedEstate(){ // keep only the selected estates in each district
        // Changes the beans in place: each district's estate list is swapped for a new list that
        // holds only the beans with isSelect() true, in their original order. Example: estates A
        // (selected), B (not selected) and C (selected) become A and C, and a district with none
        // selected ends with an empty list. No level is null-checked here.
        for(int i=0; i<mProvinceList.size();i++){
            ProvinceBean province = mProvinceList.get(i);
            ArrayList<CityBean> citys= province.getCityEntity();
            for(int j=0;j<citys.size();j++){
                CityBean city = citys.get(j);
                ArrayList<DistrictBean> prefectures = city.getPrefecturesEntity();
                for(int k=0;k<prefectures.size();k++){
                    DistrictBean district = prefectures.get(k);
                    ArrayList<MerchantAppEstateBean> estates= new ArrayList<>();
                    ArrayList<MerchantAppEstateBean> alllist= district.getAppEstateEntity();
                    for(int l=0;l<alllist.size();l++){
                        MerchantAppEstateBean estateBean= alllist.get(l);
                        if(estateBean.isSelect()){
                            estates.add(estateBean);
                        }
                    }

                    district.setAppEstateEntity(estates);
                }

            }
        }
    }
    private void setOnInteractListener() {
        this.mReSelectTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                // Re-selecting passes the current list to the search page, and the list it returns
                // replaces the current one as a whole.
                JumpEstateSelectPage();
            }
        });
        this.mNewSelectTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                go2addEstatePage();
            }
        });


        this.mConfirmTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                Intent data=new Intent();
                // Hands the current pruned list back under ARG_ProvinceBeans, the same key this
                // page reads its own results from.
                data.putExtra("ARG_ProvinceBeans", mProvinceList);
                getActivity().setResult(Activity.RESULT_OK,data);//使用setResult()， 可以帶data回上一頁
                getActivity().finish();
            }
        });
    }


    /**
     * Opens the community selection page preloaded with the current list and the plan details. On
     * RESULT_OK with a non-null list, that list replaces mProvinceList and the tree is rebuilt.
     * Other result codes and errors leave the current state unchanged.
     */
    private void JumpEstateFilterSettingPage() {

        String merchantSignId = getKeyId();
        String merchantContractId = getMerchantContractId();
        String planName = getArguments().getString("ARG_planName","");
        double planPrice = getArguments().getDouble("ARG_planPrice",0);
        String servicePlanId = getArguments().getString("ARG_ServicePlanId","");

        String merchantTypeId = getMerchantTypeId();

        MerchantSignActivity.startMerchantSignStep2SelectCommunityPage(getActivity(),
                this,merchantTypeId,merchantSignId,merchantContractId,servicePlanId,planName,planPrice,mProvinceList)
                .subscribe(
                        new Action1<Result<MerchantSignStep2AlreadySelectEstateFragment>>(){

                            @Override
                            public void call(Result<MerchantSignStep2AlreadySelectEstateFragment> result) {
                                if(result.resultCode()== Activity.RESULT_OK){
                                    mProvinceList= result.data().getParcelableArrayListExtra("ARG_ProvinceBeans");
                                    if(mProvinceList!=null){
                                        filterelectedEstate();
                                        showSelectedEstateList();
                                    }

                                }

                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }

                        });

    }


    /**
     * Opens the estate search result page with all three area ids set to "0" and with the current
     * list. An OK result with a list replaces mProvinceList. A cancel or a null list keeps the old
     * selection on screen, and an error is only printed.
     */
    private void JumpEstateSelectPage() {
        String    servicePlanId = getArguments().getString("ARG_ServicePlanId","");
        String merchantTypeId = getMerchantTypeId();
        String merchantSignId = getKeyId();
        String merchantContractId = getMerchantContractId();

        String      districtId = "0";
        String      cityId            = "0";
        String      provinceId          = "0";


        MerchantSignActivity.startMerchantSignStep2EstateSearchResultPage(getActivity(),
                this,merchantTypeId,merchantSignId,merchantContractId,servicePlanId,"",provinceId,cityId,districtId,mProvinceList)
                .subscribe(
                        new Action1<Result<MerchantSignStep2AlreadySelectEstateFragment>>(){

                            @Override
                            public void call(Result<MerchantSignStep2AlreadySelectEstateFragment> result) {
                                result.data();
                                if(result.resultCode()== Activity.RESULT_OK){
                                    mProvinceList= result.data().getParcelableArrayListExtra("ARG_ProvinceBeans");
                                    if(mProvinceList!=null){
                                        filterelectedEstate();
                                        showSelectedEstateList();
                                    }
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }

                        });
    }

    /**
     * Adds estates rather than replacing them: the community page is opened with a null list, so
     * its result holds only what the user picked there. tagEstateSelected then marks the estates
     * in that result that also appear in the current list, and pruning keeps every selected one.
     */
    private void go2addEstatePage() {

        String merchantSignId = getKeyId();
        String merchantContractId = getMerchantContractId();
        String planName = getArguments().getString("ARG_planName","");
        double planPrice = getArguments().getDouble("ARG_planPrice",0);
        String servicePlanId = getArguments().getString("ARG_ServicePlanId","");

        String merchantTypeId = getMerchantTypeId();

        MerchantSignActivity.startMerchantSignStep2SelectCommunityPage(getActivity(),
                this,merchantTypeId,merchantSignId,merchantContractId,servicePlanId,planName,planPrice,null)
                .subscribe(
                        new Action1<Result<MerchantSignStep2AlreadySelectEstateFragment>>(){

                            @Override
                            public void call(Result<MerchantSignStep2AlreadySelectEstateFragment> result) {
                                if(result.resultCode()== Activity.RESULT_OK){
                                    ArrayList<com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean> localproveinceList= result.data().getParcelableArrayListExtra("ARG_ProvinceBeans");

                                    if(localproveinceList!=null){
                                        // Example: the current list holds estate A, and the result
                                        // holds A unselected and B selected. Tagging marks A,
                                        // pruning keeps A and B, and the merged list becomes the
                                        // new selection. Current estates that are absent from the
                                        // result are not carried over.
                                        mProvinceList =tagEstateSelected(localproveinceList);
                                        filterelectedEstate();
                                        showSelectedEstateList();
                                    }

                                }

                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }

                        });


    }

    // marks estates of the new list as selected when they are already in the current list
    private ArrayList<ProvinceBean> tagEstateSelected(ArrayList<ProvinceBean> pList){
        // Returns the same list it was given, changed in place. Estates that are already selected
        // are skipped, and if mProvinceList is null nothing is tagged.
        for(int i=0; i<pList.size();i++){
            ProvinceBean province = pList.get(i);
            ArrayList<CityBean> citys= province.getCityEntity();
            for(int j=0;j<citys.size();j++){
                CityBean city = citys.get(j);
                ArrayList<DistrictBean> prefectures = city.getPrefecturesEntity();
                for(int k=0;k<prefectures.size();k++){
                    DistrictBean district = prefectures.get(k);
                    ArrayList<MerchantAppEstateBean> estates= new ArrayList<>();
                    ArrayList<MerchantAppEstateBean> alllist= district.getAppEstateEntity();
                    for(int l=0;l<alllist.size();l++){
                        MerchantAppEstateBean estateBean= alllist.get(l);
                        if(estateBean.isSelect()){
                            continue;
                        }
                        if(this.mProvinceList!=null && isAppEstateIncludeInList(estateBean,this.mProvinceList)){
                            estateBean.setSelect(true);
                        }
                    }
                }

            }
        }
        return pList;
    }
    /**
     * Does a linear search over every estate of every district and matches by getAppEstateId with
     * equals, so the probe estate's id must be non-null. Null city, district or estate lists are
     * skipped, and the search returns true at the first match.
     */
    public static boolean isAppEstateIncludeInList(MerchantAppEstateBean estate,  ArrayList<ProvinceBean> mList){
        for(ProvinceBean province: mList){
            ArrayList<CityBean> citys = province.getCityEntity();
            if(citys==null){
                continue;
            }
            for(CityBean city: citys){
                ArrayList<DistrictBean>   districts = city.getPrefecturesEntity();
                if(districts==null){
                    continue;
                }
                for(DistrictBean district: districts){
                    ArrayList<MerchantAppEstateBean> estates= district.getAppEstateEntity();
                    if(estates==null){
                        continue;
                    }
                    for(MerchantAppEstateBean estate01: estates){
                        if(estate.getAppEstateId().equals(estate01.getAppEstateId())){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }




    private void  showSelectedEstateList(){

       // Refills mRoot, then builds a fresh adapter whose three binders handle, in order, province
       // nodes, district nodes and estate-grid nodes.
       getTreeNodeDate( mProvinceList);
             EstateViewGridViewBinder estateViewBinder = new EstateViewGridViewBinder();
        // Registering this fragment here sends grid delete taps to OnDeleteOnClickListener.
        estateViewBinder.setOnDeleteOnClickListener(this);
        treeViewAdapter=new TreeViewAdapter ( mRoot , Arrays.asList(new TreeViewBinder[]{new ProvinceViewBind(),new DistrictViewBinder(),estateViewBinder}));
        this.mRecyclerView.setAdapter(treeViewAdapter);

    }

    @Override
    public void OnDeleteOnClickListener(final String estateId, final EstateViewGridViewBinder.EstateListAdapter estateListAdapter) {
        // Asks the user to confirm before deleting; the cancel button does nothing.
        AlertDialog dialog =new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cic_string_153)

                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The labeled break leaves all four loops as soon as the first estate with
                        // a matching id is removed. The list is therefore never iterated after the
                        // removal, and at most one estate is deleted.
                        outerloop:
                        for( int i=0; i<mProvinceList.size();i++){
                            ProvinceBean province = mProvinceList.get(i);
                            ArrayList<CityBean> citys= province.getCityEntity();
                            for(int j=0;j<citys.size();j++){
                                CityBean city = citys.get(j);
                                ArrayList<DistrictBean> prefectures = city.getPrefecturesEntity();
                                for(int k=0;k<prefectures.size();k++){
                                    DistrictBean district = prefectures.get(k);
                                    ArrayList<MerchantAppEstateBean> estates= district.getAppEstateEntity();
                                    for(int l=0;l<estates.size();l++){
                                        MerchantAppEstateBean estateBean= estates.get(l);
                                        if(estateBean.getAppEstateId().equals(estateId)){
                                            estates.remove(estateBean);
                                            break outerloop;
                                        }
                                    }
                                }

                            }
                        }
                        // After the removal every remaining estate is already selected, so pruning
                        // only copies the lists. The tree is rebuilt into the same mRoot instance
                        // the adapter holds and refreshed without creating a new adapter.
                        filterelectedEstate();
                        getTreeNodeDate(mProvinceList);
                        treeViewAdapter.refresh(mRoot);
                    }
                })
                .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();


        dialog.show();



    }






    /**
     * Wraps a district's estate list, the same list object, as the payload of the grid node under
     * that district.
     */
    private  MerchantAppEstateGridView getMerchantAppEstateList( DistrictBean district  ){
        MerchantAppEstateGridView merchantAppEstateGridView=new MerchantAppEstateGridView();
        ArrayList<MerchantAppEstateBean> list = district.getAppEstateEntity();
        merchantAppEstateGridView.setlMerchantAppEstateBean(list);
        return merchantAppEstateGridView;
    }


    /**
     * Flattens a province's cities into one list of districts, in city order. Each district gets
     * its city's name and id as its parent, because the tree has no city level and the district
     * carries that context instead.
     */
    public List<DistrictBean>   getCityList(  ProvinceBean province){
        ArrayList<DistrictBean> cityList =new ArrayList<>();



       ArrayList<CityBean> citys= province.getCityEntity();
        for(int i=0; i<citys.size(); i++ ){
            CityBean city = citys.get(i);

            String cityName = city.getCityName();
            String cityId = city.getCityId();

            ArrayList<DistrictBean> prefectures =city.getPrefecturesEntity();
            for(int j=0;j<prefectures.size();j++){
                DistrictBean district = prefectures.get(j);
                district.setParentName(cityName);
                district.setParentId(cityId);

                cityList.add(district);


            }

        }

        return cityList;
    }

    private void  getTreeNodeDate( ArrayList<ProvinceBean> pList ){
        // Clearing the list instead of making a new one keeps the list the adapter already holds
        // up to date.
        if(mRoot!=null){
            mRoot.clear();
        }

        for(int i=0 ; i<pList.size(); i++){
            ProvinceBean province = pList.get(i);
            TreeNode<ProvinceBean> provinceTreeNode =new TreeNode<>(province);
            // Province, district and grid nodes are all forced open so the whole selection shows
            // without any taps.
            if(!provinceTreeNode.isExpand()){
                provinceTreeNode.toggle();
            }

            List<DistrictBean> cityList = getCityList(province);
            for(int j=0; j<cityList.size();j++){
                DistrictBean futureAdd = cityList.get(j);
                TreeNode<DistrictBean> selectNode=new TreeNode<>(futureAdd);

                boolean isSelected =false;
                // Checks whether the district has any selected estate; after pruning this is the
                // same as having a non-empty estate list.
                for(int k=0;k<futureAdd.getAppEstateEntity().size();k++){
                    MerchantAppEstateBean  estateBean = futureAdd.getAppEstateEntity().get(k);
                    if(estateBean.isSelect()){
                        isSelected =true;
                        break ;
                    }
                }




                MerchantAppEstateGridView hahaGirds=getMerchantAppEstateList(futureAdd);
                TreeNode<MerchantAppEstateGridView> HaHaNode =new TreeNode<>(hahaGirds);

                if(!selectNode.isExpand()){
                    selectNode.toggle();
                }
                if(!HaHaNode.isExpand()){
                    HaHaNode.toggle();
                }


                selectNode.addChild(HaHaNode);
                // only districts with a selected estate are shown
                if(isSelected) {
                    provinceTreeNode.addChild(selectNode);
                }
            }
            // A province with no shown districts is left out. Example: a province whose two
            // districts are one with a selected estate and one without gets a single district
            // child. If neither has one, the province is not added.
            if(!provinceTreeNode.isLeaf()){
                mRoot.add(provinceTreeNode);
            }

        }
    }


    /**
     * Carries the values the fragment reads from its arguments. It is Parcelable, so a Builder can
     * be written to a Parcel and rebuilt from one.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep2AlreadySelectEstateFragment> implements Parcelable{
        private String mMerchantSignId;
        private String keyId;
        private String merchantContractId;
        private String servicePlanId;
        private String planName;
        private double planPrice;
        private ArrayList<com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean> servicePlanSelectProvinceList;

        public Builder(Context context,String merchantSignId, String keyId,String merchantContractId,String servicePlanId,String planName,
                       double planPrice,ArrayList<ProvinceBean> servicePlanSelectProvinceList) {
            super(context);
            this.mMerchantSignId = merchantSignId;
            this.keyId = keyId;
            this.merchantContractId = merchantContractId;
            this.servicePlanId = servicePlanId;
            this.planName = planName;
            this.planPrice = planPrice;
            this.servicePlanSelectProvinceList = servicePlanSelectProvinceList;
        }

        @Override
        public MerchantSignStep2AlreadySelectEstateFragment create() {
            MerchantSignStep2AlreadySelectEstateFragment fragment = new MerchantSignStep2AlreadySelectEstateFragment();

            Bundle args = new Bundle();
            // These keys are the ones the fragment reads back, for example ARG_planName and
            // ARG_servicePlanSelectProvinceList in initViews.
            args.putString("ARG_MerchantSignId", mMerchantSignId);
            args.putString("ARG_keyId", keyId);
            args.putString("ARG_merchantContractId", merchantContractId);
            args.putString("ARG_ServicePlanId", servicePlanId);
            args.putString("ARG_planName", planName);
            args.putDouble("ARG_planPrice", planPrice);
            args.putParcelableArrayList("ARG_servicePlanSelectProvinceList", servicePlanSelectProvinceList);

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
            // The field order written here must match the read order in Builder(Parcel); the
            // province list goes last as a typed list.
            dest.writeString(this.mMerchantSignId);
            dest.writeString(this.keyId);
            dest.writeString(this.merchantContractId);
            dest.writeString(this.servicePlanId);
            dest.writeString(this.planName);
            dest.writeDouble(this.planPrice);
            dest.writeTypedList(this.servicePlanSelectProvinceList);
        }
        /**
         * Rebuilds the fields in the same order that writeToParcel wrote them.
         */
        protected Builder(Parcel in) {
            this.mMerchantSignId = in.readString();
            this.keyId = in.readString();
            this.merchantContractId = in.readString();
            this.servicePlanId = in.readString();
            this.planName = in.readString();
            this.planPrice = in.readDouble();
            this.servicePlanSelectProvinceList = in.createTypedArrayList(ProvinceBean.CREATOR);
        }

        /**
         * Lets Android rebuild a Builder from a Parcel through the protected constructor.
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
    }
}
