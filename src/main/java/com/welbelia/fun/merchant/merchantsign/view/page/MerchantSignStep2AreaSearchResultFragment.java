/*
 * Shows a search result of provinces, cities and districts as a fully expanded tree, lets the user
 * select districts, and returns the provinces to the calling activity. The Builder packs the
 * search keys and an earlier selection into the fragment arguments. onViewCreated binds the views,
 * fills the presenter's query arg from those arguments, starts the first page load and indexes the
 * earlier selection by city id in selectAreaMap. The presenter calls the show methods, which
 * switch the ViewAnimator child and build mRoot through getTreeNodeDate, marking districts that
 * match the earlier selection. The select-all box and the submit button both work on the shared
 * provinceBeans list.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.pelroza.android.recyclerviewhelper.expandable.TreeNode;
import com.pelroza.android.recyclerviewhelper.expandable.TreeViewAdapter;
import com.pelroza.android.recyclerviewhelper.expandable.TreeViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateServerInterface;
import com.welbelia.fun.merchant.merchantappestate.model.bean.CityBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.DistrictBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAreaTagList;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;
import com.welbelia.fun.merchant.merchantappestate.model.viewbinds.AreaTagViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.viewbinds.CityViewBinder;
import com.welbelia.fun.merchant.merchantappestate.model.viewbinds.ProvinceViewBind;
import com.welbelia.fun.merchant.merchantappestate.presenter.MerchantAppEstateMultiListPresenter;
import com.welbelia.fun.merchant.merchantappestate.view.inter.MerchantAppEstateMultiListView;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MerchantSignStep2AreaSearchResultFragment extends MerchantSignBaseFragment implements MerchantAppEstateMultiListView {

	//=======================Fragment Args Key========================//
	private static final String ARG_MerchantSignId = "ARG_MerchantSignId";

	/**
	 * Each key is written by Builder.create and read back in onViewCreated, so a key must be
	 * spelled the same in both places.
	 */
	private static final String ARG_ServicePlanId = "ARG_ServicePlanId";

	private static final String ARG_keyId = "ARG_keyId";
	private static final String ARG_merchantContractId = "ARG_merchantContractId";
	private static final String ARG_KeyName = "ARG_KeyName";
	private static final String ARG_provinceId = "ARG_provinceId";
	private static final String ARG_cityId = "ARG_cityId";
	private static final String ARG_prefecturesId = "ARG_prefecturesId";
	private static final String ARG_servicePlanSelectProvinceList = "ARG_servicePlanSelectProvinceList";


	//=======================Fragment Tag & Builder & makeArgs========================//
	public static final String PAGE_TAG = MerchantSignStep2AreaSearchResultFragment.class.getSimpleName();

	/**
	 * Holds the values for a new fragment and is itself Parcelable; writeToParcel and
	 * Builder(Parcel) must keep the same field order, so adding a field means changing both.
	 */
	public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep2AreaSearchResultFragment> implements Parcelable {

		private String mMerchantSignId;

		private String servicePlanId;

		private String keyId;
		private String merchantContractId;
		private String keyName;
		private String provinceId;
		private String cityId;
		private String prefecturesId;
		private ArrayList<ProvinceBean> servicePlatSelectProvinceList;
		/**
		 * Any argument may be null; Bundle.getString with a default returns that default for a
		 * null value, so a null keyName is later read as "" and a null provinceId as "0".
		 */
		public Builder(Context context, final String mMerchantSignId, final String keyId,
					   final String merchantContractId,final String servicePlanId, final String keyName,
					   final String provinceId, final String cityId, final String prefecturesId,
					   ArrayList<ProvinceBean> servicePlatSelectProvinceList) {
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
		@Override
		public MerchantSignStep2AreaSearchResultFragment create() {

			// Each call returns a new fragment with its own argument Bundle; the province list is
			// stored as a parcelable list, which is why ProvinceBean supplies a CREATOR.
			MerchantSignStep2AreaSearchResultFragment fragment = new MerchantSignStep2AreaSearchResultFragment();

			Bundle args = new Bundle();

			//签约UId
			args.putString(ARG_MerchantSignId, mMerchantSignId);
			args.putString(ARG_keyId, keyId);
			args.putString(ARG_merchantContractId, merchantContractId);
			args.putString(ARG_ServicePlanId, servicePlanId);
			args.putString(ARG_KeyName, keyName);
			args.putString(ARG_provinceId, provinceId);
			args.putString(ARG_cityId, cityId);
			args.putString(ARG_prefecturesId, prefecturesId);
			args.putParcelableArrayList(ARG_servicePlanSelectProvinceList,servicePlatSelectProvinceList);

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
			// Strings first, in declaration order, then the province list; Builder(Parcel) reads
			// them back in exactly this order.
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
		protected Builder(Parcel in) {
			this.mMerchantSignId = in.readString();

			this.keyId = in.readString();
			this.merchantContractId = in.readString();
			this.servicePlanId = in.readString();
			this.keyName = in.readString();
			this.provinceId = in.readString();
			this.cityId = in.readString();
			this.prefecturesId = in.readString();
			// A null list is written as absent and comes back as null, which onViewCreated checks
			// for before walking it.
			this.servicePlatSelectProvinceList = in.createTypedArrayList(ProvinceBean.CREATOR);

		}

		/**
		 * Parcel finds this through the public static CREATOR field to rebuild Builder instances.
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


	//<editor-fold defaultstate="collapsed" desc="<Injected UI Variables>">
	ViewAnimator mViewAnimator;
	/**
	 * These four are assigned by the binder during findViews; they are package-private so the
	 * binder in the same package can set them.
	 */
	RecyclerView mRecyclerView;
	TextView mSubmitTv;
	CheckBox mAllSelectChb;

	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="<5A (LifeCycle + Bundle + UI + Listeners + DB)>">
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		// Runs before any view exists; it only prepares mLayoutInflater from the attaching
		// activity.
		dataAction();

	}
	@Override
	public View onCreateView(final LayoutInflater inflater,
							 @Nullable final ViewGroup container,
							 @Nullable final Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		final View rootView = inflater.inflate(R.layout.merchantsign_fragment_step_2_estate_search_result, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getArguments().getString(ARG_MerchantSignId);

		// A new presenter is created and attached each time the view is created, so its callbacks
		// reach the show methods of this fragment.
		estateMultiListPresenter = new MerchantAppEstateMultiListPresenter();
		estateMultiListPresenter.attachView(this);
		// Must run before the load starts, because the show callbacks use mViewAnimator and
		// mRecyclerView; findViews binds against getView(), which already returns the inflated
		// view at this point.
		uiAction();
		final MerchantAppEstateServerInterface.GetMerchantAppEstateMultiListArg arg = estateMultiListPresenter.getArg();
		// The query always uses "0" as the service plan id; the value stored under
		// ARG_ServicePlanId is not read here.
		arg.setServicePlanId(0+"");
		// Missing or null arguments fall back to "" for key id and name and to "0" for province,
		// city and district ids.
		arg.setKeyId(getArguments().getString(ARG_keyId, ""));
		arg.setName(getArguments().getString(ARG_KeyName, ""));
		arg.setProvinceId(getArguments().getString(ARG_provinceId, "0"));
		arg.setCityId(getArguments().getString(ARG_cityId, "0"));
		arg.setPrefecturesId(getArguments().getString(ARG_prefecturesId, "0"));
		estateMultiListPresenter.reLoadFirstPage();

		// Remember the districts already chosen per city, so the loaded list can show them as selected
		ArrayList<ProvinceBean> servicePlatSelectProvinceList = getArguments().getParcelableArrayList(ARG_servicePlanSelectProvinceList);
		if(null!=servicePlatSelectProvinceList){
			for(int i=0;i<servicePlatSelectProvinceList.size();i++){
				ProvinceBean provinceBean = servicePlatSelectProvinceList.get(i);
				ArrayList<CityBean> cityEntity = provinceBean.getCityEntity();
				// Each city's district list is stored under its city id, so a repeated city id
				// keeps only the last list seen.
				for (int j=0;j<cityEntity.size();j++){
					CityBean cityBean = cityEntity.get(j);
					ArrayList<DistrictBean> selectAreaList = cityBean.getPrefecturesEntity();
					selectAreaMap.put(cityBean.getCityId(),selectAreaList);
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	//<editor-fold defaultstate="collapsed" desc="<1 dataAction>">
	void dataAction() {
		initArgs();
	}

	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="<2 Init>">
	private void initArgs() {
		mLayoutInflater = LayoutInflater.from(getActivity());
	}

	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="<3 uiAction>">
	void uiAction() {
		findViews(getView());
		initUI();
	}

	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="<4 findView>">
	private void findViews(View view) {
		ButterKnife.bind(this, view);
	}

	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="<6 initUI>">
	private void initUI() {
		initViews();
		setOnInteractListener();
	}

	//<editor-fold defaultstate="collapsed" desc="<4.1 UI -initViews>">
	private void initViews() {
		// The adapter is not set here; it is attached only once data arrives in
		// showMerchantAppEstateListUi.
		getToolBarManager().setTitle(getString(R.string.cic_string_135));
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(linearLayoutManager);

	}

	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="<4.2 onUI -setOnInteractListener>">
	private void setOnInteractListener() {

		mSubmitTv.setEnabled(true);
		mSubmitTv.setOnClickListener(new OnDebouncedClickListener() {
			@Override
			public void onDebouncedClick(final View v) {
				super.showMethodPathInLogCat();
				Intent intent = new Intent();
				// Returns provinceBeans, with each district's current select flag, under
				// "ARG_ProvinceBeans"; before any data has loaded the extra holds null.
				intent.putParcelableArrayListExtra("ARG_ProvinceBeans",provinceBeans);
				getActivity().setResult(Activity.RESULT_OK, intent);
				MerchantSignStep2AreaSearchResultFragment.this.getActivity().finish();
			}
		});
		mAllSelectChb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// setAllSelect ignores calls made before a list and adapter exist.
				setAllSelect(b);
			}
		});
	}

	//</editor-fold>
	//</editor-fold>
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="<5C (All Execut Method + Impl Interface)">
	//<editor-fold defaultstate="collapsed" desc="<X MerchantAppEstateMultiListView -show>">
	private MerchantAppEstateMultiListPresenter estateMultiListPresenter;
	private LayoutInflater mLayoutInflater;

	private TreeViewAdapter treeViewAdapter;
	/**
	 * provinceBeans holds what the presenter last returned; select flags are set on its district
	 * beans, and submit returns this list.
	 */
	private ArrayList<ProvinceBean> provinceBeans;
	/**
	 * Rebuilt from an empty list on each successful load and each select-all change, because
	 * getTreeNodeDate only appends.
	 */
	private ArrayList<TreeNode> mRoot;

	/**
	 * Maps a city id to the districts chosen earlier; filled in onViewCreated and read by
	 * getMerchantAreaTagList.
	 */
	HashMap<String,ArrayList<DistrictBean>> selectAreaMap = new HashMap<>();
	@Override
	public void showLoadingMerchantAppEstateListUi(boolean isFirst, boolean isMore, boolean isRefreshed) {
		// Children follow the layout order: 0 list, 1 loading, 2 empty, 3 failure; the same
		// loading child shows for first, more and refreshed loads.
		mViewAnimator.setDisplayedChild(1);
	}

	@Override
	public void showMerchantAppEstateListUi() {
		mViewAnimator.setDisplayedChild(0);
		// If the presenter returns null, the list child is shown but no new adapter is set.
		provinceBeans = estateMultiListPresenter.getMerchantappestateBeans();
		if (provinceBeans != null) {
			mRoot = new ArrayList<>();
			getTreeNodeDate();

			// The binders cover the three node levels built by getTreeNodeDate: province, city,
			// and the district tag list under each city.
			treeViewAdapter = new TreeViewAdapter(mRoot,
					Arrays.<TreeViewBinder>asList(new ProvinceViewBind(),
							new CityViewBinder(), new AreaTagViewBinder()));
			mRecyclerView.setAdapter(treeViewAdapter);
		}
	}

	@Override
	public void showSelectedMerchantAppEstateUiAction(MerchantAppEstateBean merchantAppEstateBean) {

	}

	@Override
	public void showFailMerchantAppEstateListUi() {
		mViewAnimator.setDisplayedChild(3);
	}

	@Override
	public void showEmptyMerchantAppEstateListUi() {
		mViewAnimator.setDisplayedChild(2);
	}
	//</editor-fold>


	//<editor-fold defaultstate="collapsed" desc="<AreaSelect>">
	private MerchantAreaTagList getMerchantAreaTagList(CityBean childNode){
		// Wraps a city's districts in one tag-list value. When the earlier selection has districts
		// for this city, each loaded district whose id equals a selected earlier district is
		// flagged selected; this step never clears a flag. Example: earlier districts 3 (selected)
		// and 5 (not selected) for a city whose loaded districts are 3, 5 and 7 leave only 3 newly
		// flagged.
		MerchantAreaTagList merchantAreaTagList = new MerchantAreaTagList();
		ArrayList<DistrictBean> selectAreaList = selectAreaMap.get(childNode.getCityId());
		if(selectAreaList!=null&&selectAreaList.size()>0){
			ArrayList<DistrictBean> gotMersAreas = childNode.getPrefecturesEntity();
			for(int i=0;i<gotMersAreas.size();i++){
				DistrictBean tagBean = gotMersAreas.get(i);
				for(int j=0;j<selectAreaList.size();j++){
					boolean areaSelect = selectAreaList.get(j).isAreaSelect();
					if (selectAreaList.get(j).getPrefecturesId().equals(tagBean.getPrefecturesId())&&areaSelect) {
						tagBean.setAreaSelect(true);
					}
				}
			}
			merchantAreaTagList.setMerchantAreaBean(gotMersAreas);
		}else {
			ArrayList<DistrictBean> prefecturesEntity = childNode.getPrefecturesEntity();
			merchantAreaTagList.setMerchantAreaBean(prefecturesEntity);
		}
		return merchantAreaTagList;
	}

	public void setAllSelect(boolean selectFlag){
		// Returns early until the first load has produced both a list and an adapter, since the
		// box can change before data arrives.
		if (provinceBeans == null || treeViewAdapter == null) {
			return;
		}
		// Flags are set on the beans first, then a fresh tree is built from them and handed to the
		// existing adapter through refresh.
		setExtend(selectFlag);
		mRoot = new ArrayList<>();
		getTreeNodeDate();
		treeViewAdapter.refresh(mRoot);
	}

	/**
	 * Sets selectFlag on every district reached through each city's tag list; the rebuild that
	 * follows calls getMerchantAreaTagList again, which again flags districts matching the earlier
	 * selection.
	 */
	private void setExtend(boolean selectFlag) {
		for(int i=0;i<provinceBeans.size();i++){
			ProvinceBean provinceBean = provinceBeans.get(i);
			ArrayList<CityBean> cityEntity = provinceBean.getCityEntity();
			for (int j=0;j<cityEntity.size();j++){
				CityBean cityBean = cityEntity.get(j);
				MerchantAreaTagList merchantAreaTagList = getMerchantAreaTagList(cityBean);
				ArrayList<DistrictBean> merchantAreaBean = merchantAreaTagList.getMerchantAreaBean();
				for(int k=0;k<merchantAreaBean.size();k++){
					DistrictBean districtBean = merchantAreaBean.get(k);
					districtBean.setAreaSelect(selectFlag);
				}
			}
		}
	}

	/**
	 * Adds one province node per province, one city node per city beneath it and a single tag-list
	 * node per city holding all its districts. Callers must reset mRoot first, and provinceBeans
	 * must be non-null.
	 */
	private void getTreeNodeDate() {
		for(int i=0;i<provinceBeans.size();i++){
			ProvinceBean provinceBean = provinceBeans.get(i);
			TreeNode<ProvinceBean> provinceBeanTreeNode = new TreeNode<>(provinceBean);
			// toggle is called only when the node is collapsed, so every node ends up expanded
			// whatever its starting state.
			if(!provinceBeanTreeNode.isExpand()) provinceBeanTreeNode.toggle();
			ArrayList<CityBean> cityEntity = provinceBean.getCityEntity();
			for (int j=0;j<cityEntity.size();j++){
				CityBean cityBean = cityEntity.get(j);
				TreeNode<CityBean> cityBeanTreeNode = new TreeNode<>(cityBean);
				MerchantAreaTagList merchantAreaTagList = getMerchantAreaTagList(cityBean);
				TreeNode<MerchantAreaTagList> merchantAreaTagListTreeNode = new TreeNode<>(merchantAreaTagList);
				if(!cityBeanTreeNode.isExpand()) cityBeanTreeNode.toggle();
				if(!merchantAreaTagListTreeNode.isExpand()) merchantAreaTagListTreeNode.toggle();
				// Districts are not separate nodes; a city's whole district list is its one child
				// node.
				cityBeanTreeNode.addChild(merchantAreaTagListTreeNode);
				provinceBeanTreeNode.addChild(cityBeanTreeNode);
			}
			mRoot.add(provinceBeanTreeNode);
		}
	}
	//</editor-fold>
	//</editor-fold>

}
