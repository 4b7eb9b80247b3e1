/*
 * Runs the first shop-information page of the merchant sign flow: it loads the sign record, shop
 * categories and region list into a form, then submits the edited form. onViewCreated creates the
 * presenters, binds views, sets listeners and fires the three loads, whose results return through
 * view callbacks such as showMerchantSignDetailUi. Pickers, location lookup and loaded data all
 * write ids and coordinates into the upload arg held by submitmShopPresenter. The next button
 * copies the text fields into that arg and submits it, and a successful submit opens the second
 * shop-information page with the same keys.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantaddress.presenter.MerchantAddressMultiListPresenter;
import com.welbelia.fun.merchant.merchantaddress.view.inter.MerchantAddressMultiListView;
import com.welbelia.fun.merchant.merchantshoptype.model.bean.MerchantShopTypeBean;
import com.welbelia.fun.merchant.merchantshoptype.presenter.MerchantShopTypeMultiListPresenter;
import com.welbelia.fun.merchant.merchantshoptype.view.inter.MerchantShopTypeMultiListView;
import com.welbelia.fun.merchant.merchantsign.impl.LocationUtils;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ContractServicePlanInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.ShopInfoBean;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignSubmitmShopPresenter;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignSubmitShopView;
import com.welbelia.fun.merchant.other.model.OtherServerInterface;
import com.welbelia.fun.merchant.other.model.bean.GetDefaultAddressResultBean;
import com.welbelia.fun.merchant.other.presenter.GetDefaultAddressPresenter;
import com.welbelia.fun.merchant.other.view.inter.GetDefaultAddressView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * Implements one view interface per presenter it drives; callbacks with empty bodies give that
 * outcome no reaction on this page.
 */
public class MerchantSignStep3SubmitShopInfo1Fragment extends MerchantSignBaseFragment implements MerchantSignSubmitShopView,MerchantAddressMultiListView,MerchantShopTypeMultiListView, GetDefaultAddressView {




    //---------------------------------------------------------
    //BaseFragment
    //---------------------------------------------------------

    public static final String PAGE_TAG = MerchantSignStep3SubmitShopInfo1Fragment.class.getSimpleName();


    //---------------------------------------------------------
    //开始时数据进入处理
    //---------------------------------------------------------

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This page reads its arguments in onViewCreated and showSubmitShopMerchantSignSuccUi, not
        // at attach time.
        dataAction();
    }

    void dataAction() {
        //获取数据 - 进入页面传参
        initArgs();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.merchantsign_fragment_step_3_submit_shop_info_1, container, false);
    }




    //---------------------------------------------------------
    //初始化数据
    //---------------------------------------------------------

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ARG_MerchantSignId is put there by Builder.create from its mMerchantTypeId; the value is
        // only passed on to the next page after a successful submit.
        lMerchantTypeId = getArguments().getString("ARG_MerchantSignId");
        String lguDeviceIdAndKeyId = getKeyId();
        getMerchantContractId();
        // Created and attached before uiAction, because the listeners set there and every later
        // callback read this presenter's upload arg.
        submitmShopPresenter = new MerchantSignSubmitmShopPresenter(false);
        submitmShopPresenter.attachView(this);

        // Takes an empty first argument and the key id; its results arrive through the
        // MerchantShopTypeMultiListView callbacks further down.
        shopTypeMultiListPresenter = new MerchantShopTypeMultiListPresenter("", lguDeviceIdAndKeyId);
        shopTypeMultiListPresenter.attachView(this);

        addressListPresenter = new MerchantAddressMultiListPresenter();
        addressListPresenter.attachView(this);

        //加载内容
        uiAction();

        // The loads start only after uiAction, because their callbacks write into the bound views,
        // which would still be null before binding.
        shopTypeMultiListPresenter.reLoadFirstPage();
        addressListPresenter.getMerchantAddressList();

        //获取子merchantsign页面数据
        mMerchantSignDetailPresenter.getArg().setKeyId(getKeyId());
        // mMerchantSignDetailPresenter is inherited; its key id is set just before the request so
        // that the record loaded matches this page's key, and the result is handled by the
        // showMerchantSignDetailUi override.
        mMerchantSignDetailPresenter.updateMerchantSignDetail();

        // Permission is asked at view creation, before the user taps the location field; the
        // answer ends up in mLocationPermissionsGranted.
        getLocationPermission();
        // Must follow uiAction, since it sets click listeners on the default-address views that
        // the bind fills.
        initGetDefaultAddressPresenter();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with initGetDefaultAddressPresenter from onViewCreated; the presenter field is set
        // only there, so this relies on onViewCreated having run for this view.
        detachGetDefaultAddressPresenter();
    }

    private void initArgs() {}








    //---------------------------------------------------------
    //综合管理
    //---------------------------------------------------------

    void uiAction() {
        //界面view初始化动作
        findViews(getView());
        // findViews must come first, because initUI sets listeners on the fields that the bind
        // fills.
        initUI();
    }


    private void findViews(View rootView) {
        // Goes through the fragment's $$ViewBinder, which fills every view field from rootView and
        // throws if a required view is missing or of the wrong type.
        ButterKnife.bind(this, rootView);
    }


    private void initUI() {
        // Both steps only attach listeners and limits, so no loaded data needs to be present yet.
        initViews();
        setOnInteractListener();
    }






    //---------------------------------------------------------
    //界面操作
    //---------------------------------------------------------

    private void initViews(){
        getToolBarManager().setTitle(getString(R.string.cic_string_13));
        getToolBarManager().showCSPhone(true);

        // Tapping the simplified name only logs the call path; the names cannot be edited on this
        // page, and the submit takes them from the loaded shop record.
        mShopNameTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
            }
        });

        // setBytesLimit(15) matches the upper bound of the 8 to 15 length check on submit. Every
        // change re-runs nextBtnEnable, because the phone is one of its four required fields.
        mShopPhoneTv.setMode2CalculateStringLength();
        mShopPhoneTv.setBytesLimit(15);
        mShopPhoneTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                nextBtnEnable();
            }
        });

        //-------------------------------台版地址------------------------------------
        mShopAddressTraTv.setMode2CalculateStringLength();
        // The three address fields call nextBtnEnable on change, although that check does not read
        // addresses; whether at least one address is filled is checked only when next is clicked.
        mShopAddressTraTv.setBytesLimit(100);
        mShopAddressTraTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
                nextBtnEnable();

            }
        });

        //---------------------------------英文地址-------------------------------------
        mShopAddressEngTv.setMode2CalculateStringLength();
        mShopAddressEngTv.setBytesLimit(100);
        mShopAddressEngTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
                nextBtnEnable();
            }
        });

        //------------------------------------简体地址----------------------------------
        mShopAddressTv.setMode2CalculateStringLength();
        mShopAddressTv.setBytesLimit(100);
        mShopAddressTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
                nextBtnEnable();


            }
        });


        // showLocation fills both coordinate fields and the upload arg, or shows a toast when no
        // location comes back.
        mShopPointTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                showLocation();
            }
        });



        mShopLongitudeTv.setMode2CalculateStringLength();
        // The coordinate, email and website fields get limits but listeners with empty bodies:
        // they have no counter and take no part in nextBtnEnable.
        mShopLongitudeTv.setBytesLimit(100);
        mShopLongitudeTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
            }
        });

        mShopLatitudeTv.setMode2CalculateStringLength();
        mShopLatitudeTv.setBytesLimit(100);
        mShopLatitudeTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
            }
        });

        mShopEmailTv.setMode2CalculateStringLength();
        mShopEmailTv.setBytesLimit(100);
        mShopEmailTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
            }
        });
        //------------------------------------------------营业时间繁体
        mShopOpenTimeChiTv.setMode2CalculateStringLength();
        mShopOpenTimeChiTv.setBytesLimit(100);
        mShopOpenTimeChiTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
                // The counter shows the count handed over by EditTextByBytes against the same 100
                // set as the limit, so 37 gives "(37/100)"; a loaded record sets the same counter
                // in showMerchantSignDetailUi.
                mTimeChiCountTv.setText("(" + countLength + "/100)");

            }
        });
        //-----------------------------------------------营业时间简体
        mShopOpenTimeSimTv.setMode2CalculateStringLength();
        mShopOpenTimeSimTv.setBytesLimit(100);
        mShopOpenTimeSimTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
                mTimeSimCountTv.setText("(" + countLength + "/100)");

            }
        });
        //----------------------------------------------------营业时间英文
        mShopOpenTimeEngTv.setMode2CalculateStringLength();
        mShopOpenTimeEngTv.setBytesLimit(100);
        mShopOpenTimeEngTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
                mTimeEngCountTv.setText("(" + countLength + "/100)");

            }
        });

        //----------------------------------------------------经营范围繁体
        mShopBusinessScopeChiTv.setMode2CalculateStringLength();
        mShopBusinessScopeChiTv.setBytesLimit(100);
        mShopBusinessScopeChiTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
                mScopeChiCountTv.setText("(" + countLength + "/100)");

            }
        });
        //---------------------------------------------------经营范围简体
        mShopBusinessScopeSimTv.setMode2CalculateStringLength();
        mShopBusinessScopeSimTv.setBytesLimit(100);
        mShopBusinessScopeSimTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
                mScopeSimCountTv.setText("(" + countLength + "/100)");

            }
        });
        //--------------------------------------------------经营范围英文
        mShopBusinessScopeEngTv.setMode2CalculateStringLength();
        mShopBusinessScopeEngTv.setBytesLimit(100);
        mShopBusinessScopeEngTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
                mScopeEngCountTv.setText("(" + countLength + "/100)");

            }
        });

        //--------------------------------------------------店铺详情繁体
        mShopContentChiTv.setMode2CalculateStringLength();
        // Shop content allows 500 rather than 100, and its counter string uses /500 to match;
        // changing a limit means changing both the setBytesLimit value and the counter text.
        mShopContentChiTv.setBytesLimit(500);
        mShopContentChiTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
                String countText = "(" + countLength + "/500)";
                mShopContentChiCountTv.setText(countText);

            }
        });

        //--------------------------------------------------店铺详情简体
        mShopContentSimChiTv.setMode2CalculateStringLength();
        mShopContentSimChiTv.setBytesLimit(500);
        mShopContentSimChiTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
                String countText = "(" + countLength + "/500)";
                mShopContentSimChiCountTv.setText(countText);

            }
        });

        //--------------------------------------------------店铺详情英文
        mShopContentEngTv.setMode2CalculateStringLength();
        mShopContentEngTv.setBytesLimit(500);
        mShopContentEngTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
                String countText = "(" + countLength + "/500)";
                mShopContentEngCountTv.setText(countText);
            }
        });

        //--------------------------------------------------店铺网址
        mShopWebTv.setMode2CalculateStringLength();
        mShopWebTv.setBytesLimit(100);
        mShopWebTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int countLength) {
            }
        });

    }

    private void setOnInteractListener(){
        // The click validates phone and address, then copies every text field into the upload arg
        // before submitting; the region and type ids are not read from the form here.
        mNextTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();

                //联系方式须为8-15位
                String shopPhone = mShopPhoneTv.getText().toString().trim();
                // The length is taken after trim, so surrounding spaces do not count: "1234567"
                // (7) is rejected, "12345678" (8) passes, and 16 or more characters are rejected.
                if(shopPhone.length() < 8 || shopPhone.length() > 15) {
                    showInfo(com.welbelia.pay.R.string.utils_Please_enter_a_valid_Contact_Number);
                    return;
                }

                String addressTra = mShopAddressTraTv.getText().toString();
                String addressEng = mShopAddressEngTv.getText().toString();
                String address = mShopAddressTv.getText().toString();

                // Only one of the three language addresses is needed; when all three are empty,
                // the submit stops with cic_strings_236.
                if (TextUtils.isEmpty(addressTra) && TextUtils.isEmpty(addressEng) && TextUtils.isEmpty(address)) {
                    showInfo(R.string.cic_strings_236);
                    return;
                }

                // Everything below writes into this arg, which already holds the region and type
                // ids from the pickers or from the loaded record; those ids only reach the
                // submission through the arg.
                MerchantSignServerInterface.SubmitmShopArg lArg = submitmShopPresenter.getUploadBuzObjArg();

                final String lKeyId = getKeyId();
                final String lMerchantContractId = getMerchantContractId();
                // Names come from the loaded shop entity, not from the name TextViews, which may
                // be showing the cic_string_176 placeholder. Without a loaded shop entity the
                // names in the arg are left as they are.
                MerchantSignBean lSignBean = mMerchantSignDetailPresenter.getMerchantSignBean();
                ShopInfoBean shopInfoBean = lSignBean == null ? null : lSignBean.getmShopEntity();
                if (shopInfoBean != null) {
                    lArg.setName(shopInfoBean.getName());
                    lArg.setNameEng(shopInfoBean.getNameEng());
                    lArg.setNameTra(shopInfoBean.getNameTra());
                }
                // The key and contract id are read again at click time rather than kept from
                // onViewCreated.
                lArg.setKeyId(lKeyId);
                lArg.setmMerchantContractId(lMerchantContractId);


                lArg.setTelphone(mShopPhoneTv.getText().toString());
                //台版
                lArg.setAddrTra(mShopAddressTraTv.getText().toString());
                //简体
                lArg.setAddr(mShopAddressTv.getText().toString());
                //英文
                lArg.setAddrEng(mShopAddressEngTv.getText().toString());
                lArg.setEmail(mShopEmailTv.getText().toString());
                // For business hours, operation range and content, the Chi fields feed the Tra
                // setters, the Sim fields feed the plain setters, and the Eng fields feed the Eng
                // setters.
                lArg.setBusinessHoursTra(mShopOpenTimeChiTv.getText().toString());
                lArg.setBusinessHoursEng(mShopOpenTimeEngTv.getText().toString());
                lArg.setBusinessHours(mShopOpenTimeSimTv.getText().toString());
                lArg.setOperationRangeTra(mShopBusinessScopeChiTv.getText().toString());
                lArg.setOperationRangeEng(mShopBusinessScopeEngTv.getText().toString());
                lArg.setOperationRange(mShopBusinessScopeSimTv.getText().toString());
                lArg.setContentTra(mShopContentChiTv.getText().toString());
                lArg.setContent(mShopContentSimChiTv.getText().toString());
                lArg.setContentEng(mShopContentEngTv.getText().toString());
                //网址只提交繁体字段
                lArg.setWebsiteTra(mShopWebTv.getText().toString());

                // An empty coordinate is sent as "0", the same value that showMerchantSignDetailUi
                // treats as unset when it loads a record, leaving the field blank.
                final String lLatitde = mShopLatitudeTv.getText().toString();
                if (!TextUtils.isEmpty(lLatitde)) {
                    lArg.setLat(lLatitde);
                }else {
                    lArg.setLat("0");
                }

                final String lLongitdea = mShopLongitudeTv.getText().toString();
                if (!TextUtils.isEmpty(lLongitdea)) {
                    lArg.setLng(lLongitdea);
                }else {
                    lArg.setLng("0");
                }
                // Sends the arg as filled above; the success path continues in
                // showSubmitShopMerchantSignSuccUi.
                submitmShopPresenter.submitmShopMerchantSign();
            }
        });

    }

    /**
     * Enables next only when phone, area, category and sub-category all hold text; addresses and
     * phone length are checked on click instead. A phone of only spaces counts as filled here and
     * is then rejected by the trimmed check, and an area set to "" keeps the button off.
     */
    public void nextBtnEnable() {
        String shopPhone = mShopPhoneTv.getText().toString();
        String shopArea = mShopAreaTv.getText().toString();
        String shopCategory = mShopCategoryTv.getText().toString();
        String shopSubCategory = mShopSubCategoryTv.getText().toString();
        boolean isEnable = !TextUtils.isEmpty(shopPhone)
                && !TextUtils.isEmpty(shopArea)
                && !TextUtils.isEmpty(shopCategory)
                && !TextUtils.isEmpty(shopSubCategory);
        mNextTv.setEnabled(isEnable);
    }






    //---------------------------------------------------------
    //接口返回ui更新封装
    //---------------------------------------------------------

    @Override
    public void showSubmitShopMerchantSignSuccUi(MerchantSignServerInterface.SubmitmShopArg arg, ResultBean bean) {

        //跳转第二个页面
        String keyId = getKeyId();
        String merchantContractId = getMerchantContractId();
        boolean isFromMerchantManagerListPage = getArguments().getBoolean("ARG_isFromMerchantManagerListPage", false);
        // Passes the merchant type id, key, contract id and source-page flag on to the second
        // page; the flag is false when the argument is absent.
        MerchantSignActivity.startMerchantSignStep3SubmitShopInfo2Page(getActivity(), lMerchantTypeId, keyId, merchantContractId, isFromMerchantManagerListPage);

    }

    @Override
    public void showSubmitShopMerchantSignFailUi(MerchantSignServerInterface.SubmitmShopArg arg) {

    }

    @Override
    public void showEmptyMerchantAddressListUi() {

    }

    @Override
    public void showMerchantAddressListUi() {
        // A new picker is built from the presenter's loaded beans each time the region list
        // arrives, and the area field's click listener is replaced to open it; until the list
        // arrives, this page sets no click listener on the area field.
        final JDCityPicker cityPicker = new JDCityPicker();
        cityPicker.init(getActivity(), addressListPresenter.getMerchantaddressBeans());
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                MerchantSignServerInterface.SubmitmShopArg arg = submitmShopPresenter.getUploadBuzObjArg();
                // Shows the three names joined by single spaces, the same format
                // showMerchantSignDetailUi uses for a loaded record; the ids go into the upload
                // arg because the submit click never parses this text.
                mShopAreaTv.setText(String.format("%s %s %s", province.getName(), city.getName(), district.getName()));
                arg.setProvinceId(province.getId());
                arg.setCityId(city.getId());
                arg.setPrefecturesId(district.getId());
                // Runs after the text is set, so the area now counts as filled.
                nextBtnEnable();
            }

            @Override
            public void onCancel() {

            }
        });

        JDCityConfig.Builder jdCityConfigBuilder = new JDCityConfig.Builder();
        //地址显示类型: 省-市-县
        jdCityConfigBuilder.setJDCityShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.setJDCityConfig(jdCityConfigBuilder.build());

        mShopAreaTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();

                cityPicker.showCityPicker();
            }
        });
    }

    @Override
    public void showFailMerchantAddressListUi() {

    }

    @Override
    public void showSelectedMerchantShopTypeUiAction(MerchantShopTypeBean merchantShopTypeBean) {

    }

    @Override
    public void showLoadingMerchantShopTypeListUi(boolean isRefresh, boolean isLoadMore, final boolean hasLoadAll) {
    }

    @Override
    public void showEmptyMerchantShopTypeListUi() {
    }

    @Override
    public void showFailMerchantShopTypeListUi() {
    }

    @Override
    public void showMerchantShopTypeListUi() {
        // Category clicks are wired only once the shop-type list has loaded, so neither dialog is
        // built before the list arrives.
        mShopCategoryTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                showShopTypeListDialogUi();
            }
        });
        mShopSubCategoryTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                List<MerchantShopTypeBean> beanList = shopTypeMultiListPresenter.getMerchantShopTypeBeanList();
                // Lists the sub-types of the category at mCheckedShopTypeItem, which stays 0 until
                // a category is tapped or matched from the loaded record.
                showSubShopTypeListDialogUi(beanList.get(mCheckedShopTypeItem).getShopTypeEntity());
            }
        });
    }

    /**
     * Position of the chosen category in the presenter's shop-type list; each tap in the dialog
     * changes it, not only confirm, and showMerchantSignDetailUi sets it from the loaded record.
     */
    int mCheckedShopTypeItem = 0;
    /**
     * Position within the current category's sub-types; it is not reset when the category changes,
     * only clamped to 0 when it is out of range for the new list.
     */
    int mCheckedSubShopTypeItem = 0;

    public void showShopTypeListDialogUi() {
        final List<MerchantShopTypeBean> lMerchantShopTypeBeanList = shopTypeMultiListPresenter.getMerchantShopTypeBeanList();
        final String[] lShopTypeStrItems = new String[lMerchantShopTypeBeanList.size()];
        for (int i = 0; i < lMerchantShopTypeBeanList.size(); i++) {
            lShopTypeStrItems[i] = lMerchantShopTypeBeanList.get(i).getName();
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.cic_strings_187)
                .setSingleChoiceItems(
                        lShopTypeStrItems,
                        mCheckedShopTypeItem, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mCheckedShopTypeItem = which;
                            }
                        })
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm writes the name and the category id, then opens the sub-category
                        // dialog for that category, so picking a category leads straight into
                        // picking one of its sub-types.
                        mShopCategoryTv.setText(lShopTypeStrItems[mCheckedShopTypeItem]);
                        MerchantSignServerInterface.SubmitmShopArg uploadBuzObjArg = submitmShopPresenter.getUploadBuzObjArg();
                        uploadBuzObjArg.setOnemShopTypeId(lMerchantShopTypeBeanList.get(mCheckedShopTypeItem).getShopTypeId());
                        nextBtnEnable();
                        //选定种类后接着选择子分类
                        showSubShopTypeListDialogUi(lMerchantShopTypeBeanList.get(mCheckedShopTypeItem).getShopTypeEntity());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null)
                .show();
    }

    public void showSubShopTypeListDialogUi(ArrayList<MerchantShopTypeBean.SubShopTypeEntity> lSubShopTypeBeanList) {
        // A category without a sub-type list opens no dialog and leaves the sub-category field as
        // it was.
        if (lSubShopTypeBeanList == null) return;
        final ArrayList<MerchantShopTypeBean.SubShopTypeEntity> lShopTypeBeanList = lSubShopTypeBeanList;
        final String[] lSubShopTypeStrItems = new String[lShopTypeBeanList.size()];
        // Clamps an index left over from another category: with 3 sub-types and a stored 4, the
        // selection restarts at 0. An empty list also gives 0, and the confirm guard below then
        // only dismisses.
        if (mCheckedSubShopTypeItem >= lShopTypeBeanList.size()) {
            mCheckedSubShopTypeItem = 0;
        }

        for (int i = 0; i < lShopTypeBeanList.size(); i++) {
            lSubShopTypeStrItems[i] = lShopTypeBeanList.get(i).getName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.cic_strings_239)
                .setSingleChoiceItems(
                        lSubShopTypeStrItems,
                        mCheckedSubShopTypeItem, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mCheckedSubShopTypeItem = which;
                            }
                        })
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards the empty list: the stored 0 equals the length 0, so nothing is
                        // written and the dialog just closes.
                        if (mCheckedSubShopTypeItem >= lSubShopTypeStrItems.length) {
                            dialog.dismiss();
                            return;
                        }
                        mShopSubCategoryTv.setText(lSubShopTypeStrItems[mCheckedSubShopTypeItem]);
                        MerchantSignServerInterface.SubmitmShopArg uploadBuzObjArg = submitmShopPresenter.getUploadBuzObjArg();
                        // Only the sub-type id reaches the arg here; the category id came from the
                        // category dialog or the loaded record.
                        uploadBuzObjArg.setTwomShopTypeId(lShopTypeBeanList.get(mCheckedSubShopTypeItem).getSubShopTypeId());
                        nextBtnEnable();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null)
                .show();
    }
    @Override
    public void showLoadingMerchantSignDetailUi() {


        // Loading for the detail request is shown through the detail presenter's own dialog.
        mMerchantSignDetailPresenter.showLoadingDialog();
    }

    /**
     * 请求成功展示数据
     *
     */
    @Override
    public void showMerchantSignDetailUi() {
        // super runs first, so the inherited handling of the record happens before this page fills
        // its form.
        super.showMerchantSignDetailUi();
        MerchantSignBean merchantSignBean =  mMerchantSignDetailPresenter.getMerchantSignBean();
        ArrayList<ContractServicePlanInfoBean> arrayList = merchantSignBean.getmContractServicePlanEntity();
        //含platformType为1的服务计划时显示goInfoLl并结束
        if (arrayList != null) {
            for (int i = 0; i< arrayList.size(); i++) {
                // Plan types are compared as strings, so only the exact text "1" matches; on a
                // match, none of the form fields or the upload arg below are filled from the
                // record.
                if ("1".equals(arrayList.get(i).getPlatformType())){
                    SysRes.setVisibleOrGone(goInfoLl, true);
                    return;
                }
            }
        } else {
            // Only a null plan list hides goInfoLl; a non-null list without a "1" entry leaves its
            // visibility as it was.
            SysRes.setVisibleOrGone(goInfoLl, false);
        }


        MerchantSignServerInterface.SubmitmShopArg uploadBuzObjArg = submitmShopPresenter.getUploadBuzObjArg();
        final MerchantInfoBean mMerchantEntity = merchantSignBean.getmMerchantEntity();
        final String sellerUserName = merchantSignBean.getSellerUserName();
        // The seller user name is the first email value shown, replaced below by the shop's own
        // email when the shop record has one.
        mShopEmailTv.setText(sellerUserName);

        ShopInfoBean merchantShopEntity = merchantSignBean.getmShopEntity();
        // Without a shop record, only the email and goInfoLl are set, and the upload arg keeps
        // whatever it held.
        if (merchantShopEntity != null) {
            final List<MerchantShopTypeBean> lMerchantShopTypeBeanList = shopTypeMultiListPresenter.getMerchantShopTypeBeanList();

            // When the list is null, both stored indices keep their current values.
            if(lMerchantShopTypeBeanList != null) {
                for (int i = 0; i < lMerchantShopTypeBeanList.size(); i++) {
                    // Every category is scanned. The category index becomes the position whose id
                    // matches the record, and the sub index becomes the first matching position
                    // inside any category that lists the record's sub-type id, with the last such
                    // category winning.
                    if (lMerchantShopTypeBeanList.get(i).getShopTypeId() == merchantShopEntity.getOnemShopTypeId()) {
                        mCheckedShopTypeItem = i;
                    }
                    ArrayList<MerchantShopTypeBean.SubShopTypeEntity> beanEntityList = lMerchantShopTypeBeanList.get(i).getShopTypeEntity();
                    if (beanEntityList == null) {
                        continue;
                    }
                    for (int j = 0; j < beanEntityList.size(); j++) {
                        if (beanEntityList.get(j).getSubShopTypeId() == merchantShopEntity.getTwomShopTypeId()) {
                            mCheckedSubShopTypeItem = j;
                            break;
                        }

                    }

                }
            }

            //店铺名称
            String nameText = merchantShopEntity.getName();
            // Each name falls back to cic_string_176 when empty; the simplified name comes from
            // the shop record, while the Tra and English names come from the merchant record.
            if (!TextUtils.isEmpty(nameText)) {
                mShopNameTv.setText(nameText);
            } else {
                mShopNameTv.setText(R.string.cic_string_176);

            }
            String nameTraText = mMerchantEntity.getNameTra();
            if (!TextUtils.isEmpty(nameTraText)) {
                mShopNameTraTv.setText(nameTraText);
            }else {
                mShopNameTraTv.setText(R.string.cic_string_176);
            }
            String nameEngText = mMerchantEntity.getNameEng();
            if (!TextUtils.isEmpty(nameEngText)) {
                mShopNameEngTv.setText(nameEngText);
            }else {
                mShopNameEngTv.setText(R.string.cic_string_176);
            }
            //联系方式
            String phoneText = merchantShopEntity.getTelphone();
            // An empty shop phone falls back to the merchant's own phone.
            if (!TextUtils.isEmpty(phoneText)) {
                mShopPhoneTv.setText(phoneText);
            } else {
                String ownText = mMerchantEntity.getTelphone();
                mShopPhoneTv.setText(ownText);
            }
            //地址
            String provinceName = merchantShopEntity.getProvinceName();
            String cityName = merchantShopEntity.getCityName();
            String prefecturesName = merchantShopEntity.getPrefecturesName();
            // Null names become "" so that String.format does not print "null"; the all-empty case
            // is handled just below.
            if (TextUtils.isEmpty(provinceName)) {
                provinceName = "";
            }
            if (TextUtils.isEmpty(cityName)) {
                cityName = "";
            }
            if (TextUtils.isEmpty(prefecturesName)) {
                prefecturesName = "";
            }
            // With all three names missing the field stays empty, so nextBtnEnable does not count
            // the area as filled.
            mShopAreaTv.setText(TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName) && TextUtils.isEmpty(prefecturesName)
                    ? "" : String.format("%s %s %s", provinceName, cityName, prefecturesName));
            //简体地址
            String addressSimText = merchantShopEntity.getAddr();
            mShopAddressTv.setText(addressSimText);
            //繁体地址
            String shopAddressTraTv = merchantShopEntity.getAddrTra();
            mShopAddressTraTv.setText(shopAddressTraTv);
            //英文地址
            String shopAddressEngTv = merchantShopEntity.getAddrEng();
            mShopAddressEngTv.setText(shopAddressEngTv);
            //商店种类
            String mOneTypeNameText = merchantShopEntity.getOnemShopTypeName();
            // Category and sub-category are shown by name, while the matching ids are written to
            // the upload arg further down.
            mShopCategoryTv.setText(mOneTypeNameText);
            //商铺子分类
            String mTwoShopTypeName = merchantShopEntity.getTwomShopTypeName();
            mShopSubCategoryTv.setText(mTwoShopTypeName);
            String lEmail = merchantShopEntity.getEmail();
            if (!TextUtils.isEmpty(lEmail)) {
                mShopEmailTv.setText(lEmail);
            } else {
                mShopEmailTv.setText(sellerUserName);
            }

            //----------------------------------营业时间简体
            String businessHours = merchantShopEntity.getBusinessHours();
            //----------------------------------营业时间繁体
            String businessHoursTra = merchantShopEntity.getBusinessHoursTra();
            //----------------------------------营业时间英文
            String businessHoursEng = merchantShopEntity.getBusinessHoursEng();

            // Counters for loaded text use String.length, so a 12-character value shows
            // "(12/100)"; an empty value leaves the counter text unchanged.
            if (!TextUtils.isEmpty(businessHoursTra)) {
                mTimeChiCountTv.setText("(" + businessHoursTra.length() + "/100)");
            }
            if (!TextUtils.isEmpty(businessHoursEng)) {
                mTimeEngCountTv.setText("(" + businessHoursEng.length() + "/100)");
            }
            if (!TextUtils.isEmpty(businessHours)) {
                mTimeSimCountTv.setText("(" + businessHours.length() + "/100)");
            }
            //--------------------------------繁体
            mShopOpenTimeChiTv.setText(businessHoursTra);
            //-----------------------------------简体
            mShopOpenTimeSimTv.setText(businessHours);
            //-----------------------------------英文
            mShopOpenTimeEngTv.setText(businessHoursEng);
            //----------------------------------经营范围简体
            String operationRange = merchantShopEntity.getOperationRange();
            //----------------------------------经营范围繁体
            String operationRangeTra = merchantShopEntity.getOperationRangeTra();
            //----------------------------------经营范围英文
            String operationRangeEng = merchantShopEntity.getOperationRangeEng();

            if (!TextUtils.isEmpty(operationRangeTra)) {
                mScopeChiCountTv.setText("(" + operationRangeTra.length() + "/100)");
            }
            if (!TextUtils.isEmpty(operationRangeEng)) {
                mScopeEngCountTv.setText("(" + operationRangeEng.length() + "/100)");
            }
            if (!TextUtils.isEmpty(operationRange)) {
                mScopeSimCountTv.setText("(" + operationRange.length() + "/100)");
            }
            //--------------------------------繁体
            mShopBusinessScopeChiTv.setText(operationRangeTra);
            //-----------------------------------简体
            mShopBusinessScopeSimTv.setText(operationRange);
            //-----------------------------------英文
            mShopBusinessScopeEngTv.setText(operationRangeEng);

            //----------------------------------店铺网址
            String website = merchantShopEntity.getWebsite();
            // The website is read through getWebsite but sent through setWebsiteTra, the same
            // single field that the next click fills.
            mShopWebTv.setText(website);

            //----------------------------------店铺详情繁体

            String contentTra = merchantShopEntity.getContentTra();


            //----------------------------------店铺详情简体

            String content = merchantShopEntity.getContent();

            //----------------------------------店铺详情英文

            String contentEng = merchantShopEntity.getContentEng();

            if (!TextUtils.isEmpty(contentTra)) {
                mShopContentChiCountTv.setText("(" + contentTra.length()+ "/500)");
            }
            if (!TextUtils.isEmpty(content)) {
                mShopContentSimChiCountTv.setText("(" + content.length()+ "/500)");
            }
            if (!TextUtils.isEmpty(contentEng)) {
                mShopContentEngCountTv.setText("(" + contentEng.length()+ "/500)");
            }

            //----------------------------------繁体
            mShopContentChiTv.setText(contentTra);
            //----------------------------------简体
            mShopContentSimChiTv.setText(content);
            //----------------------------------英文
            mShopContentEngTv.setText(contentEng);



            // Copies the record's ids and texts into the upload arg, so a submit made without
            // touching the pickers still sends the stored region and type ids.
            uploadBuzObjArg.setProvinceId(merchantShopEntity.getProvinceId());
            uploadBuzObjArg.setCityId(merchantShopEntity.getCityId());
            uploadBuzObjArg.setAddr(merchantShopEntity.getAddr());
            uploadBuzObjArg.setAddrTra(merchantShopEntity.getAddrTra());
            uploadBuzObjArg.setAddrEng(merchantShopEntity.getAddrEng());
            uploadBuzObjArg.setPrefecturesId(merchantShopEntity.getPrefecturesId());
            uploadBuzObjArg.setTelphone(merchantShopEntity.getTelphone());

            uploadBuzObjArg.setProvinceId(merchantShopEntity.getProvinceId());
            uploadBuzObjArg.setCityId(merchantShopEntity.getCityId());
            uploadBuzObjArg.setPrefecturesId(merchantShopEntity.getPrefecturesId());

            uploadBuzObjArg.setOnemShopTypeId(merchantShopEntity.getOnemShopTypeId());
            uploadBuzObjArg.setTwomShopTypeId(merchantShopEntity.getTwomShopTypeId());

            uploadBuzObjArg.setContentTra(contentTra);
            uploadBuzObjArg.setContent(content);
            uploadBuzObjArg.setContentEng(contentEng);
            mShopLongitudeTv.setText(merchantShopEntity.getLng());

            //坐标为"0"表示未设置, 输入框留空
            String LngStr = merchantShopEntity.getLng();
            // A null coordinate does not equal "0", so it takes this branch and goes into the arg
            // as null.
            if (!"0".equals(LngStr)) {
                uploadBuzObjArg.setLng(LngStr);
                mShopLongitudeTv.setText(merchantShopEntity.getLng());
            }else {
                uploadBuzObjArg.setLng("0");
                mShopLongitudeTv.setText("");
            }
            String LatStr = merchantShopEntity.getLat();
            if (!"0".equals(LatStr)) {
                uploadBuzObjArg.setLat(LatStr);
                mShopLatitudeTv.setText(LatStr);
            } else {
                uploadBuzObjArg.setLat("0");
                mShopLatitudeTv.setText("");
            }
            // The arg takes the shop's own email even when the field shows the seller user name;
            // the next click overwrites it with the field text.
            uploadBuzObjArg.setEmail(merchantShopEntity.getEmail());

            //营业时间
            uploadBuzObjArg.setBusinessHours(businessHours);
            uploadBuzObjArg.setBusinessHoursTra(merchantShopEntity.getBusinessHoursTra());
            uploadBuzObjArg.setBusinessHoursEng(businessHoursEng);

            //经营范围
            uploadBuzObjArg.setOperationRange(operationRange);
            uploadBuzObjArg.setOperationRangeTra(operationRangeTra);
            uploadBuzObjArg.setOperationRangeEng(operationRangeEng);
            uploadBuzObjArg.setWebsiteTra(merchantShopEntity.getWebsite());



            // Re-evaluated last, once phone, area and both category fields hold their loaded text.
            nextBtnEnable();
        }
    }

    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COURSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * The request code matched in onRequestPermissionsResult; results for any other code leave the
     * flag false.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    /**
     * Becomes true only when both location permissions are already held at startup, or when every
     * result of this request is granted.
     */
    private Boolean mLocationPermissionsGranted = false;

    private void getLocationPermission(){
        String[] permissions = {FINE_LOCATION,
                COURSE_LOCATION};

        // Both fine and coarse must already be granted to skip the request; if either one is
        // missing, both are requested together.
        if(ContextCompat.checkSelfPermission(getActivity(), FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED){
            if(ContextCompat.checkSelfPermission(getActivity(),
                    COURSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                mLocationPermissionsGranted = true;
            }else{
                ActivityCompat.requestPermissions(getActivity(),
                        permissions,
                        LOCATION_PERMISSION_REQUEST_CODE);
            }
        }else{
            ActivityCompat.requestPermissions(getActivity(),
                    permissions,
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        // Reset first, so anything other than a full grant for this request code leaves false; an
        // empty grantResults array also leaves false.
        mLocationPermissionsGranted = false;

        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                         mLocationPermissionsGranted = false;
                         return;
                    }
                }
                mLocationPermissionsGranted = true;
            }
        }
    }

    private static final int PLACE_PICKER_REQUEST = 1;
    private static final float DEFAULT_ZOOM = 15f;

    /**
     *
     * @return 当前定位, 获取失败时为null
     */
    private Location showLocation() {
        // LocationUtils is shared through getInstance; a null result shows the
        // failed_to_get_coordinates toast and leaves both fields and the arg unchanged.
        Location location = LocationUtils.getInstance(getActivity()).showLocation();
        if (location != null) {
            setLatLog(location.getLatitude(), location.getLongitude());

        } else {
            ToastUtils.showLongToast(getContext(), getString(R.string.failed_to_get_coordinates));
        }
        return location;
    }

    private void setLatLog(double lat, double lng) {
        // The doubles become text through string concatenation, so 22.5 gives "22.5"; the same
        // strings go into the arg, but the next click reads the fields again, so later typing
        // wins.
        mShopLongitudeTv.setText("" + lng);
        mShopLatitudeTv.setText("" + lat);

        MerchantSignServerInterface.SubmitmShopArg uploadBuzObjArg = submitmShopPresenter.getUploadBuzObjArg();
        uploadBuzObjArg.setLng(""+lng);
        uploadBuzObjArg.setLat(""+lat);
    }


    //---------------------------------------------------------
    //界面view定义变量
    //---------------------------------------------------------




    private String lMerchantTypeId;
    /**
     * Owns the upload arg that the pickers, the loaders, the location lookup and the next button
     * all write into.
     */
    private MerchantSignSubmitmShopPresenter submitmShopPresenter;
    private MerchantShopTypeMultiListPresenter shopTypeMultiListPresenter;
    private MerchantAddressMultiListPresenter addressListPresenter;
    /**
     * 中文商店名称 TextView	 *
     */
    TextView mShopNameTraTv;
    /**
     * 英文商店名称			 *
     */
    TextView mShopNameEngTv;
    /**
     * 简体商店名称			 *
     */
    TextView mShopNameTv;
    /**
     * 联系方式EditText	联系方式			 *
     */
    EditTextByBytes mShopPhoneTv;
    /**
     * 选择区域TextView	 *
     */
    TextView mShopAreaTv;

    /**
     * 中文地址EditText	 *
     */
    EditTextByBytes mShopAddressTraTv;

    /**
     * 中文地址使用默认地址View	 *
     */
    View mUseDefaultAddrTraTv;

    /**
     * 英文地址使用默认地址View	 *
     */
    View mUseDefaultAddrEngTv;

    /**
     * 简体地址使用默认地址View	 *
     */
    View mUseDefaultAddrTv;

    /**
     * 英文地址EditText	 *
     */
    EditTextByBytes mShopAddressEngTv;

    /**
     * 简体地址EditText	 *
     */
    EditTextByBytes mShopAddressTv;

    /**
     * 选择种类TextView	 *
     */
    TextView mShopCategoryTv;

    /**
     * 选择子分类TextView	 *
     */
    TextView mShopSubCategoryTv;

    /**
     * 店铺定位LinearLayout	 *
     */
    LinearLayout mShopPointLl;

    /**
     * 店铺定位TextView	 *
     */
    TextView mShopPointTv;

    /**
     * 店铺定位  经度EditText	 *
     */
    EditTextByBytes mShopLongitudeTv;

    /**
     * 纬度 latitude EditText	 *
     */
    EditTextByBytes mShopLatitudeTv;

    /**
     * Email EditText	 *
     */
    EditTextByBytes mShopEmailTv;

    /**
     * 营业时间繁体EditText	 *
     */
    EditTextByBytes mShopOpenTimeChiTv;

    /**
     * 营业时间简体EditText	 *
     */
    EditTextByBytes mShopOpenTimeSimTv;

    /**
     * 营业时间英文EditText	 *
     */
    EditTextByBytes mShopOpenTimeEngTv;

    /**
     * 繁体计数
     * (99/100)
     * TextView	 *
     */
    TextView mTimeChiCountTv;

    /**
     * 简体计数
     * (99/100)
     * TextView	 *
     */
    TextView mTimeSimCountTv;

    /**
     * 英文计数
     * (99/100)
     * TextView	 *
     */
    TextView mTimeEngCountTv;

    /**
     * 经营范围繁体EditText	 *
     */
    EditTextByBytes mShopBusinessScopeChiTv;

    /**
     * 经营范围简体EditText	 *
     */
    EditTextByBytes mShopBusinessScopeSimTv;

    /**
     * 经营范围英文EditText	 *
     */
    EditTextByBytes mShopBusinessScopeEngTv;

    /**
     * 繁体计数
     * (99/100)
     * TextView	 *
     */
    TextView mScopeChiCountTv;

    /**
     * 简体计数
     * (99/100)
     * TextView	 *
     */
    TextView mScopeSimCountTv;

    /**
     * 英文计数
     * (99/100)
     * TextView	 *
     */
    TextView mScopeEngCountTv;

    /**
     * 店铺详情繁体计数
     * (99/500)
     * TextView	 *
     */
    TextView mShopContentChiCountTv;

    /**
     * 店铺详情简体计数
     * (99/500)
     * TextView	 *
     */
    TextView mShopContentSimChiCountTv;

    /**
     * 店铺详情英文计数
     * (99/500)
     * TextView	 *
     */
    TextView mShopContentEngCountTv;

    /**
     * 店铺详情繁体EditText	 *
     */
    EditTextByBytes mShopContentChiTv;

    /**
     * 店铺详情简体EditText	 *
     */
    EditTextByBytes mShopContentSimChiTv;

    /**
     * 店铺详情英文EditText	 *
     */
    EditTextByBytes mShopContentEngTv;
    /**
     * 店铺网址	 *
     */
    EditTextByBytes mShopWebTv;

    /**
     * 下一步TextView	 *
     */
    TextView mNextTv;

    /**
     * Shown when a loaded service plan has platform type "1".
     */
    LinearLayout goInfoLl;

    private GetDefaultAddressPresenter mGetDefaultAddressPresenter;

    private void initGetDefaultAddressPresenter() {
        final String lKeyId = getKeyId();
        final String lmMerchantContractId = getMerchantContractId();
        // Built with the key and contract id current at view creation; later key changes do not
        // reach it.
        mGetDefaultAddressPresenter = new GetDefaultAddressPresenter(lKeyId, lmMerchantContractId);
        mGetDefaultAddressPresenter.attachView(this);

        // Each of the three buttons asks for the default address in its own locale and puts the
        // result only into the matching field: Traditional Chinese, English and Simplified
        // Chinese. Success and failure both dismiss the loading dialog; a failure only prints the
        // stack trace and leaves the field unchanged.
        mUseDefaultAddrTraTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                mGetDefaultAddressPresenter.GetDefaultAddressObservable(Locale.TRADITIONAL_CHINESE).subscribe(new Action1<GetDefaultAddressResultBean>() {
                    @Override
                    public void call(GetDefaultAddressResultBean getDefaultAddressResultBean) {
                        dismissLoadingDialog();
                        // The result bean is asked for the address in the same locale that was
                        // used for the request.
                        String shopAddr = getDefaultAddressResultBean.getShopAddr(Locale.TRADITIONAL_CHINESE);
                        SysRes.resetEtText(mShopAddressTraTv, shopAddr);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();

                        throwable.printStackTrace();
                    }
                });
            }
        });
        mUseDefaultAddrEngTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                mGetDefaultAddressPresenter.GetDefaultAddressObservable(Locale.ENGLISH).subscribe(new Action1<GetDefaultAddressResultBean>() {
                    @Override
                    public void call(GetDefaultAddressResultBean getDefaultAddressResultBean) {
                        dismissLoadingDialog();
                        String shopAddr = getDefaultAddressResultBean.getShopAddr(Locale.ENGLISH);
                        SysRes.resetEtText(mShopAddressEngTv, shopAddr);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();

                        throwable.printStackTrace();
                    }
                });
            }
        });
        mUseDefaultAddrTv.setOnClickListener(new OnDebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                mGetDefaultAddressPresenter.GetDefaultAddressObservable(Locale.SIMPLIFIED_CHINESE).subscribe(new Action1<GetDefaultAddressResultBean>() {
                    @Override
                    public void call(GetDefaultAddressResultBean getDefaultAddressResultBean) {
                        dismissLoadingDialog();

                        String shopAddr = getDefaultAddressResultBean.getShopAddr(Locale.SIMPLIFIED_CHINESE);
                        SysRes.resetEtText(mShopAddressTv, shopAddr);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();

                        throwable.printStackTrace();
                    }
                });

            }
        });
    }

    private void detachGetDefaultAddressPresenter() {
        mGetDefaultAddressPresenter.detachView(false);
    }


    @Override
    public void showGetDefaultAddressSuccUi(OtherServerInterface.GetDefaultAddressArg arg, GetDefaultAddressResultBean resultBean) {

    }

    @Override
    public void showGetDefaultAddressFailUi(OtherServerInterface.GetDefaultAddressArg arg) {

    }







    //---------------------------------------------------------
    //Build<Fragment>
    //---------------------------------------------------------

    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep3SubmitShopInfo1Fragment> implements Parcelable {

        //商家信息填写step1
        private boolean isFromMerchantManagerListPage;
        private String mMerchantTypeId;
        private String keyId;
        private String merchantContractId;

        public Builder(Context context, String mMerchantTypeId, String keyId, String merchantContractId, boolean isFromMerchantManagerListPage) {
            super(context);
            this.mMerchantTypeId = mMerchantTypeId;
            this.keyId = keyId;
            this.merchantContractId = merchantContractId;
            this.isFromMerchantManagerListPage = isFromMerchantManagerListPage;
        }

        @Override
        public MerchantSignStep3SubmitShopInfo1Fragment create() {
            MerchantSignStep3SubmitShopInfo1Fragment lFragment = new MerchantSignStep3SubmitShopInfo1Fragment();
            Bundle lBundle = new Bundle();

            // These keys must match the reads in onViewCreated and
            // showSubmitShopMerchantSignSuccUi; a misspelt key there yields null, or false for the
            // flag.
            lBundle.putString("ARG_MerchantSignId", mMerchantTypeId);
            lBundle.putString("ARG_keyId", keyId);
            lBundle.putString("ARG_merchantContractId", merchantContractId);
            lBundle.putBoolean("ARG_isFromMerchantManagerListPage", isFromMerchantManagerListPage);
            lFragment.setArguments(lBundle);

            return lFragment;
        }

        @Override
        public String getPageTag() {
            // The same tag as PAGE_TAG, the fragment's simple class name.
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must equal the read order in Builder(Parcel); the boolean is written
            // as one byte, 1 or 0.
            dest.writeString(this.mMerchantTypeId);
            dest.writeString(this.keyId);
            dest.writeString(this.merchantContractId);
            dest.writeByte(this.isFromMerchantManagerListPage ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads the four values back in write order; any nonzero byte counts as true.
         */
        protected Builder(Parcel in) {
            this.mMerchantTypeId = in.readString();
            this.keyId = in.readString();
            this.merchantContractId = in.readString();
            this.isFromMerchantManagerListPage = in.readByte() != 0;
        }

        /**
         * Lets the platform rebuild a Builder from a Parcel through the protected constructor, and
         * allocate arrays of Builders.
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
