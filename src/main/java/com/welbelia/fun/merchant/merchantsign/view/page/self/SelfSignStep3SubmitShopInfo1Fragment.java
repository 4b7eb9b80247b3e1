/*
 * Shows and edits one merchant's shop details during signing, then sends them to the server.
 * onViewCreated reads the arguments the Builder stored, creates the presenters, binds the widgets
 * and starts loading the address tree, shop types and sign detail; their callbacks attach the area
 * and category pickers and prefill the form. The pickers, the location tap, the prefill and the
 * next click all write into the SubmitmShopArg taken from the submit presenter, which the next
 * click then submits. nextBtnEnable reruns after each change, and onDestroyView detaches the
 * presenters.
 */
package com.welbelia.fun.merchant.merchantsign.view.page.self;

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
 * Implements four presenter view interfaces, so the submit, address-list, shop-type and
 * default-address presenters all report back into this object. The sign-detail callbacks come
 * through the base class presenter mMerchantSignDetailPresenter.
 */
public class SelfSignStep3SubmitShopInfo1Fragment extends MerchantSignBaseFragment implements
        MerchantSignSubmitShopView, MerchantAddressMultiListView, MerchantShopTypeMultiListView, GetDefaultAddressView {
    /**
     * The Builder's getPageTag returns this tag, which is taken from the simple class name, so
     * renaming the class changes the tag.
     */
    public static final String PAGE_TAG = SelfSignStep3SubmitShopInfo1Fragment.class.getSimpleName();

    /**
     * Hands out the SubmitmShopArg through getUploadBuzObjArg. The pickers, location tap, prefill
     * and next click write into that arg before submitmShopMerchantSign is called.
     */
    private MerchantSignSubmitmShopPresenter submitmShopPresenter;
    private MerchantAddressMultiListPresenter addressListPresenter;
    private MerchantShopTypeMultiListPresenter shopTypeMultiListPresenter;
    /**
     * Read from the ARG_MerchantSignId argument, which Builder.create stores from its merchant
     * type id parameter.
     */
    private String lMerchantTypeId;
    /**
     * Widget fields have package access so the ViewBinder can assign them. They are null until
     * uiAction binds the view, so nothing may touch them before that.
     */
    EditTextByBytes mMerchantNameTraTv;
    EditTextByBytes mMerchantNameEngTv;
    EditTextByBytes mMerchantNameTv;

    EditTextByBytes mShopPhoneTv;
    TextView mShopAreaTv;
    EditTextByBytes mShopAddressTraTv;

    View mUseDefaultAddrTraTv;
    View mUseDefaultAddrEngTv;
    View mUseDefaultAddrTv;

    EditTextByBytes mShopAddressEngTv;
    EditTextByBytes mShopAddressTv;


    TextView mShopCategoryTv;
    TextView mShopSubCategoryTv;
    LinearLayout mShopPointLl;
    TextView mShopPointTv;
    EditTextByBytes mShopLongitudeTv;
    EditTextByBytes mShopLatitudeTv;
    EditTextByBytes mShopEmailTv;

    EditTextByBytes mShopOpenTimeChiTv;
    EditTextByBytes mShopOpenTimeSimTv;
    EditTextByBytes mShopOpenTimeEngTv;

    TextView mTimeChiCountTv;
    TextView mTimeSimCountTv;
    TextView mTimeEngCountTv;

    EditTextByBytes mShopBusinessScopeChiTv;
    EditTextByBytes mShopBusinessScopeSimTv;
    EditTextByBytes mShopBusinessScopeEngTv;

    TextView mScopeChiCountTv;
    TextView mScopeSimCountTv;
    TextView mScopeEngCountTv;

    TextView mShopContentChiCountTv;
    TextView mShopContentSimChiCountTv;
    TextView mShopContentEngCountTv;

    EditTextByBytes mShopContentChiTv;
    EditTextByBytes mShopContentSimChiTv;
    EditTextByBytes mShopContentEngTv;
    EditTextByBytes mShopWebTv;

    TextView mNextTv;
    LinearLayout goInfoLl;

    /**
     * Starts false. It becomes true only when both location permissions are found granted or are
     * reported granted in onRequestPermissionsResult.
     */
    private Boolean mLocationPermissionsGranted = false;
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COURSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Passed with the permission request so that onRequestPermissionsResult can tell this
     * request's result apart from others.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    private static final float DEFAULT_ZOOM = 15f;

    /**
     * Index of the chosen top-level shop type in the shop-type presenter's list. Each radio tap in
     * the category dialog updates it, it is kept between dialogs so the dialog reopens on it, and
     * showMerchantSignDetailUi sets it from the loaded shop data.
     */
    int mCheckedShopTypeItem = 0;
    /**
     * Index into the sub-type list of the chosen type. showSubShopTypeListDialogUi resets it to 0
     * when it lies past the end of a shorter list.
     */
    int mCheckedSubShopTypeItem = 0;

    /**
     * Runs before any view exists, so dataAction must not touch the widget fields.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.selfsign_fragment_step_3_submit_shop_info_1, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expects the Bundle set by Builder.create. A fragment made without arguments gets null
        // here, and the next line throws.
        Bundle data = getArguments();
        lMerchantTypeId = data.getString("ARG_MerchantSignId");

        String mKeyId = getKeyId();
        getMerchantContractId();

        // The submit presenter must exist before the loads below start, because the picker and
        // prefill callbacks call getUploadBuzObjArg on it.
        submitmShopPresenter = new MerchantSignSubmitmShopPresenter(isSelfSign());
        submitmShopPresenter.attachView(this);

        addressListPresenter = new MerchantAddressMultiListPresenter();
        addressListPresenter.attachView(this);

        // The shop-type presenter is given an empty string and the key id; its list feeds the
        // category dialogs and the prefill.
        shopTypeMultiListPresenter = new MerchantShopTypeMultiListPresenter("", mKeyId);
        shopTypeMultiListPresenter.attachView(this);


        // Binds the widgets and sets their listeners. It must come after the presenters are
        // attached and before the loads below, whose callbacks set text and click listeners on
        // these widgets.
        uiAction();

        // Three loads start here: shop types, the address tree for the city picker, and the sign
        // detail that prefills the form. showMerchantSignDetailUi maps loaded type ids to indexes
        // only when getMerchantShopTypeBeanList is non-null at that moment.
        shopTypeMultiListPresenter.reLoadFirstPage();
        addressListPresenter.getMerchantAddressList();

        // The detail presenter belongs to the base class. Its arg gets the key id before
        // updateMerchantSignDetail, whose result reaches showMerchantSignDetailUi.
        mMerchantSignDetailPresenter.getArg().setKeyId(getKeyId());
        mMerchantSignDetailPresenter.updateMerchantSignDetail();

        // Requests both location permissions when either is missing; the point tap later reads the
        // location through LocationUtils.
        getLocationPermission();
        // Must follow uiAction, because it sets click listeners on the three default-address
        // views, which are null before binding.
        initGetDefaultAddressPresenter();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenters are created in onViewCreated, so each view gets its own create and detach
        // pair.
        detachGetDefaultAddressPresenter();
        submitmShopPresenter.detachView(false);
        addressListPresenter.detachView(false);
        shopTypeMultiListPresenter.detachView(false);

    }


    void dataAction() {
        initArgs();
    }


    void uiAction() {
        // getView returns the view from onCreateView, since uiAction is only called from
        // onViewCreated.
        findViews(getView());
        initUI();
    }

    /**
     * ButterKnife.bind finds the $$ViewBinder for this class and runs its bind with v as the
     * source. It fills every widget field, or throws if the layout lacks one of the ids.
     */
    private void findViews(View v) {
        ButterKnife.bind(this, v);
    }

    /**
     * Limits and listeners go on first, then the click handlers and the point row visibility.
     */
    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    /**
     * Each text field gets a limit and a listener. Every listener calls nextBtnEnable, so the next
     * button tracks the required fields as they change. Fields with a count label also write the
     * count the widget reports: for example, 12 shows as (12/100), or (12/500) for the content
     * fields.
     */
    private void initViews() {
        getToolBarManager().setTitle(getString(R.string.cic_string_13));
        getToolBarManager().showCSPhone(isSelfSign());

        mMerchantNameTraTv.setMode2CalculateStringLength();
        mMerchantNameTraTv.setBytesLimit(100);
        mMerchantNameTraTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                nextBtnEnable();
                mMerchantNameTraTv.getText().toString();
            }
        });
        mMerchantNameEngTv.setMode2CalculateStringLength();
        mMerchantNameEngTv.setBytesLimit(100);
        mMerchantNameEngTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                nextBtnEnable();
            }
        });

        mMerchantNameTv.setMode2CalculateStringLength();
        mMerchantNameTv.setBytesLimit(100);
        mMerchantNameTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                nextBtnEnable();
                mMerchantNameTv.getText().toString();
            }
        });

        mShopPhoneTv.setMode2CalculateStringLength();
        // The limit of 15 matches the upper bound the next click checks; the lower bound of 8 is
        // checked only on that click.
        mShopPhoneTv.setBytesLimit(15);
        mShopPhoneTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                nextBtnEnable();
            }
        });

        mShopAddressTraTv.setMode2CalculateStringLength();
        mShopAddressTraTv.setBytesLimit(100);
        mShopAddressTraTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                nextBtnEnable();
                mShopAddressTraTv.getText().toString();
            }
        });
        mShopAddressEngTv.setMode2CalculateStringLength();
        mShopAddressEngTv.setBytesLimit(100);
        mShopAddressEngTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                nextBtnEnable();
            }
        });
        mShopAddressTv.setMode2CalculateStringLength();
        mShopAddressTv.setBytesLimit(100);
        mShopAddressTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                nextBtnEnable();
                mShopAddressTv.getText().toString();
            }
        });

        // Tapping the point text reads the device location. On success it writes both coordinate
        // fields and the submit arg.
        mShopPointTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                showLocation();
                nextBtnEnable();
            }
        });

        mShopLongitudeTv.setMode2CalculateStringLength();
        mShopLongitudeTv.setBytesLimit(100);
        mShopLongitudeTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                nextBtnEnable();
            }
        });
        mShopLatitudeTv.setMode2CalculateStringLength();
        mShopLatitudeTv.setBytesLimit(100);
        mShopLatitudeTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                nextBtnEnable();
            }
        });

        mShopEmailTv.setMode2CalculateStringLength();
        mShopEmailTv.setBytesLimit(100);
        mShopEmailTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                nextBtnEnable();
            }
        });

        mShopOpenTimeChiTv.setMode2CalculateStringLength();
        mShopOpenTimeChiTv.setBytesLimit(100);
        mShopOpenTimeChiTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                mTimeChiCountTv.setText("(" + currentBytes + "/100)");
                mShopOpenTimeChiTv.getText().toString();
                nextBtnEnable();
            }
        });
        mShopOpenTimeSimTv.setMode2CalculateStringLength();
        mShopOpenTimeSimTv.setBytesLimit(100);
        mShopOpenTimeSimTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                mTimeSimCountTv.setText("(" + currentBytes + "/100)");
                mShopOpenTimeSimTv.getText().toString();
                nextBtnEnable();
            }
        });
        mShopOpenTimeEngTv.setMode2CalculateStringLength();
        mShopOpenTimeEngTv.setBytesLimit(100);
        mShopOpenTimeEngTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                mTimeEngCountTv.setText("(" + currentBytes + "/100)");
                nextBtnEnable();
            }
        });
        mShopBusinessScopeChiTv.setMode2CalculateStringLength();
        mShopBusinessScopeChiTv.setBytesLimit(100);
        mShopBusinessScopeChiTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {

                mScopeChiCountTv.setText("(" + currentBytes + "/100)");
                mShopBusinessScopeChiTv.getText().toString();
                nextBtnEnable();
            }
        });
        mShopBusinessScopeSimTv.setMode2CalculateStringLength();
        mShopBusinessScopeSimTv.setBytesLimit(100);
        mShopBusinessScopeSimTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                mScopeSimCountTv.setText("(" + currentBytes + "/100)");
                mShopBusinessScopeSimTv.getText().toString();
                nextBtnEnable();
            }
        });
        mShopBusinessScopeEngTv.setMode2CalculateStringLength();
        mShopBusinessScopeEngTv.setBytesLimit(100);
        mShopBusinessScopeEngTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                mScopeEngCountTv.setText("(" + currentBytes + "/100)");
                nextBtnEnable();
            }
        });

        mShopContentChiTv.setMode2CalculateStringLength();
        // Content fields allow 500 where most others allow 100, and their labels use /500 to
        // match.
        mShopContentChiTv.setBytesLimit(500);
        mShopContentChiTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                String countText = "(" + currentBytes + "/500)";
                mShopContentChiCountTv.setText(countText);
                mShopContentChiTv.getText().toString();
                nextBtnEnable();
            }
        });
        mShopContentSimChiTv.setMode2CalculateStringLength();
        mShopContentSimChiTv.setBytesLimit(500);
        mShopContentSimChiTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                String countText = "(" + currentBytes + "/500)";
                mShopContentSimChiCountTv.setText(countText);
                mShopContentSimChiTv.getText().toString();
                nextBtnEnable();
            }
        });
        mShopContentEngTv.setMode2CalculateStringLength();
        mShopContentEngTv.setBytesLimit(500);
        mShopContentEngTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                String countText = "(" + currentBytes + "/500)";
                mShopContentEngCountTv.setText(countText);
                nextBtnEnable();
            }
        });

        mShopWebTv.setMode2CalculateStringLength();
        mShopWebTv.setBytesLimit(100);
        mShopWebTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentBytes) {
                nextBtnEnable();

            }
        });
    }

    /**
     * Reads one location through the LocationUtils singleton. A non-null location fills the fields
     * and the arg via setLatLog. A null one shows the failure toast and leaves the coordinates as
     * they were. The location is also returned.
     */
    private Location showLocation() {
        LocationUtils utils = LocationUtils.getInstance(getActivity());
        Location location = utils.showLocation();
        if (location != null) {
            setLatLog(location.getLatitude(), location.getLongitude());
        } else {
            //定位失败
            ToastUtils.showLongToast(getContext(), getString(R.string.failed_to_get_coordinates));
        }
        return location;
    }

    /**
     * Installs the submit handler and sets the point row visibility. The handler reads the fields
     * only when clicked, so it sees the latest text.
     */
    private void setOnInteractListener() {
        mNextTv.setOnClickListener(new OnDebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Phone length is checked on the trimmed text: 7 characters fails, and 8 to 15
                // pass. The value stored in the arg further down is the untrimmed text.
                String content = mShopPhoneTv.getText().toString().trim();
                int length = content.length();
                if (length < 8 || length > 15) {
                    showInfo(com.welbelia.pay.R.string.utils_Please_enter_a_valid_Contact_Number);
                    return;
                }
                String nameTra = mMerchantNameTraTv.getText().toString();
                String nameEng = mMerchantNameEngTv.getText().toString();
                String name = mMerchantNameTv.getText().toString();
                // At least one of the three names must be non-empty, and the same rule follows for
                // addresses. Checks run in order and stop at the first failure, so only one
                // message shows per click.
                if (TextUtils.isEmpty(nameTra) && TextUtils.isEmpty(nameEng) && TextUtils.isEmpty(name)) {
                    showInfo(R.string.cic_strings_235);
                    return;
                }

                String addressTra = mShopAddressTraTv.getText().toString();
                String addressEng = mShopAddressEngTv.getText().toString();
                String address = mShopAddressTv.getText().toString();
                if (TextUtils.isEmpty(addressTra) && TextUtils.isEmpty(addressEng) && TextUtils.isEmpty(address)) {
                    showInfo(R.string.cic_strings_236);

                    return;
                }


                // From here the form is copied into the arg. The area and shop type ids are not
                // set here; they come from the pickers or the prefill.
                MerchantSignServerInterface.SubmitmShopArg uploadBuzObjArg = submitmShopPresenter.getUploadBuzObjArg();

                String mKeyId = getKeyId();
                String mMerchantContractId = getMerchantContractId();


                uploadBuzObjArg.setKeyId(mKeyId);
                uploadBuzObjArg.setmMerchantContractId(mMerchantContractId);

                uploadBuzObjArg.setTelphone(mShopPhoneTv.getText().toString());
                uploadBuzObjArg.setAddrTra(mShopAddressTraTv.getText().toString());
                uploadBuzObjArg.setAddr(mShopAddressTv.getText().toString());
                uploadBuzObjArg.setAddrEng(mShopAddressEngTv.getText().toString());
                // Each name falls back to another filled-in name when left empty
                if (!TextUtils.isEmpty(mMerchantNameTraTv.getText().toString())) {
                    uploadBuzObjArg.setNameTra(mMerchantNameTraTv.getText().toString());
                } else {

                    if (!TextUtils.isEmpty(mMerchantNameEngTv.getText().toString())) {
                        uploadBuzObjArg.setNameTra(mMerchantNameEngTv.getText().toString());

                    } else {
                        uploadBuzObjArg.setNameTra(mMerchantNameTv.getText().toString());

                    }
                }
                // The fallback order differs per field: Eng tries Eng, then Tra, then plain; plain
                // tries plain, then Tra, then Eng. With only Eng holding Cafe, all three names are
                // sent as Cafe.
                if (!TextUtils.isEmpty(mMerchantNameEngTv.getText().toString())) {
                    uploadBuzObjArg.setNameEng(mMerchantNameEngTv.getText().toString());
                } else {

                    if (!TextUtils.isEmpty(mMerchantNameTraTv.getText().toString())) {
                        uploadBuzObjArg.setNameEng(mMerchantNameTraTv.getText().toString());

                    } else {
                        uploadBuzObjArg.setNameEng(mMerchantNameTv.getText().toString());

                    }
                }
                if (!TextUtils.isEmpty(mMerchantNameTv.getText().toString())) {
                    uploadBuzObjArg.setName(mMerchantNameTv.getText().toString());
                } else {

                    if (!TextUtils.isEmpty(mMerchantNameTraTv.getText().toString())) {
                        uploadBuzObjArg.setName(mMerchantNameTraTv.getText().toString());

                    } else {
                        uploadBuzObjArg.setName(mMerchantNameEngTv.getText().toString());

                    }
                }
                // Hours, scope and content are sent as typed, empty strings included. The Chi
                // fields map to the Tra setters, the Sim fields to the plain ones, and the website
                // goes to setWebsiteTra.
                uploadBuzObjArg.setEmail(mShopEmailTv.getText().toString());
                uploadBuzObjArg.setBusinessHoursTra(mShopOpenTimeChiTv.getText().toString());
                uploadBuzObjArg.setBusinessHoursEng(mShopOpenTimeEngTv.getText().toString());
                uploadBuzObjArg.setBusinessHours(mShopOpenTimeSimTv.getText().toString());
                uploadBuzObjArg.setOperationRangeTra(mShopBusinessScopeChiTv.getText().toString());
                uploadBuzObjArg.setOperationRangeEng(mShopBusinessScopeEngTv.getText().toString());
                uploadBuzObjArg.setOperationRange(mShopBusinessScopeSimTv.getText().toString());
                uploadBuzObjArg.setContentTra(mShopContentChiTv.getText().toString());
                uploadBuzObjArg.setContent(mShopContentSimChiTv.getText().toString());
                uploadBuzObjArg.setContentEng(mShopContentEngTv.getText().toString());
                uploadBuzObjArg.setWebsiteTra(mShopWebTv.getText().toString());

                // An empty coordinate is sent as the string 0, the same value the prefill treats
                // as unset and shows as empty.
                String lat = mShopLatitudeTv.getText().toString();
                if (!TextUtils.isEmpty(lat)) {
                    uploadBuzObjArg.setLat(lat);
                } else {
                    uploadBuzObjArg.setLat("0");
                }

                String lng = mShopLongitudeTv.getText().toString();
                if (!TextUtils.isEmpty(lng)) {
                    uploadBuzObjArg.setLng(lng);
                } else {
                    uploadBuzObjArg.setLng("0");
                }

                // On success, showSubmitShopMerchantSignSuccUi goes back a page. The fail callback
                // changes nothing, so the form stays as entered.
                submitmShopPresenter.submitmShopMerchantSign();
            }
        });
        // The flag defaults to false, so without it the point row is shown; Builder.create always
        // stores it.
        Bundle data = getArguments();
        boolean lIsFromMerchantManagerListPage = data.getBoolean("ARG_isFromMerchantManagerListPage", false);

        SysRes.setVisibleOrGone(mShopPointLl, !lIsFromMerchantManagerListPage);
    }


    /**
     * Only phone, area, category and sub-category decide the enabled state; names and addresses
     * are checked when the button is clicked. For example, a typed phone with no area chosen
     * leaves the button disabled.
     */
    public void nextBtnEnable() {
        mMerchantNameTraTv.getText().toString();
        String shopPhone = mShopPhoneTv.getText().toString();

        String shopArea = mShopAreaTv.getText().toString();

        String shopCategory = mShopCategoryTv.getText().toString();
        String shopSubCategory = mShopSubCategoryTv.getText().toString();

        boolean enable = !(TextUtils.isEmpty(shopPhone) || TextUtils.isEmpty(shopArea) || TextUtils.isEmpty(shopCategory)
                || TextUtils.isEmpty(shopSubCategory));

        mNextTv.setEnabled(enable);
    }

    @Override
    public void showSubmitShopMerchantSignSuccUi(MerchantSignServerInterface.SubmitmShopArg arg, ResultBean data) {
        // Leaves this page once the server accepts the shop data.
        getContainerView().pageBack();
    }

    @Override
    public void showSubmitShopMerchantSignFailUi(MerchantSignServerInterface.SubmitmShopArg arg) {

    }

    @Override
    public void showFailMerchantAddressListUi() {

    }

    @Override
    public void showEmptyMerchantAddressListUi() {

    }

    /**
     * Runs once the address tree has loaded; the area text gets its click listener only here. The
     * picker is built from the presenter's loaded address beans.
     */
    @Override
    public void showMerchantAddressListUi() {
        //创建城市地址选择器
        JDCityPicker cityPicker = new JDCityPicker();
        //初始化
        cityPicker.init(getActivity(), addressListPresenter.getMerchantaddressBeans());
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A pick writes the text as the province, city and district names joined by
                // spaces, such as A B C, and stores the three ids in the arg; the ids are what
                // gets submitted.
                MerchantSignServerInterface.SubmitmShopArg uploadBuzObjArg = submitmShopPresenter.getUploadBuzObjArg();

                String areaText = String.format("%s %s %s", province.getName(), city.getName(), district.getName());
                mShopAreaTv.setText(areaText);

                uploadBuzObjArg.setProvinceId(province.getId());
                uploadBuzObjArg.setCityId(city.getId());
                uploadBuzObjArg.setPrefecturesId(district.getId());
                nextBtnEnable();
            }

            @Override
            public void onCancel() {

            }
        });
        // PRO_CITY_DIS makes the picker show three levels, matching the three ids read in
        // onSelected.
        JDCityConfig.Builder myBuilder = new JDCityConfig.Builder();
        myBuilder.setJDCityShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.setJDCityConfig(myBuilder.build());

        mShopAreaTv.setOnClickListener(new OnDebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // The picker is created once per load callback and captured here; a later callback
                // would build a new picker and replace this listener.
                cityPicker.showCityPicker();
            }
        });
    }

    @Override
    public void showFailMerchantShopTypeListUi() {

    }

    @Override
    public void showEmptyMerchantShopTypeListUi() {

    }

    /**
     * Category taps are wired only once the type list has loaded. The sub-category tap opens the
     * sub-type list of the type at mCheckedShopTypeItem, which may be a type tapped in the dialog
     * but not confirmed.
     */
    @Override
    public void showMerchantShopTypeListUi() {
        mShopCategoryTv.setOnClickListener(new OnDebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                showShopTypeListDialogUi();
            }
        });
        mShopSubCategoryTv.setOnClickListener(new OnDebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                List<MerchantShopTypeBean> list = shopTypeMultiListPresenter.getMerchantShopTypeBeanList();
                MerchantShopTypeBean bean = list.get(mCheckedShopTypeItem);
                ArrayList<MerchantShopTypeBean.SubShopTypeEntity> subShopTypeList = bean.getShopTypeEntity();
                showSubShopTypeListDialogUi(subShopTypeList);
            }
        });
    }

    @Override
    public void showLoadingMerchantShopTypeListUi(boolean isDialog, boolean isCleanData, boolean show) {

    }

    @Override
    public void showSelectedMerchantShopTypeUiAction(MerchantShopTypeBean merchantShopType) {

    }

    /**
     * Builds the names from the presenter's list in its order, so an index in the dialog is also
     * an index into infoBeanList. A radio tap only moves mCheckedShopTypeItem, and that move stays
     * even if the dialog is cancelled. Confirming writes the name and the type id, then opens the
     * sub-type dialog for the chosen type.
     */
    public void showShopTypeListDialogUi() {
        List<MerchantShopTypeBean> infoBeanList = shopTypeMultiListPresenter.getMerchantShopTypeBeanList();
        final String[] lShopTypeStrItems = new String[infoBeanList.size()];
        for (int i = 0; i < infoBeanList.size(); i++)
            lShopTypeStrItems[i] = infoBeanList.get(i).getName();

        //1>创建AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.cic_strings_187)     //2>设置标题
                //3>设置相应数据，及其点击事件 --> 这里设置单选框
                .setSingleChoiceItems(lShopTypeStrItems, mCheckedShopTypeItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCheckedShopTypeItem = which;

                    }
                })
                //4>确认 ：添加确认按钮，及其点击事件
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击确认按钮，将RadioButton选中的内容，设置到TextView上

                        mShopCategoryTv.setText(lShopTypeStrItems[mCheckedShopTypeItem]);
                        MerchantSignServerInterface.SubmitmShopArg uploadBuzObjArg = submitmShopPresenter.getUploadBuzObjArg();
                        // The confirmed type id replaces any prefilled one. The sub-type id in the
                        // arg is not cleared, so it keeps its old value until a sub-type is
                        // confirmed.
                        uploadBuzObjArg.setOnemShopTypeId(infoBeanList.get(mCheckedShopTypeItem).getShopTypeId());
                        nextBtnEnable();

                        MerchantShopTypeBean bean = infoBeanList.get(mCheckedShopTypeItem);
                        ArrayList<MerchantShopTypeBean.SubShopTypeEntity> subShopTypeList = bean.getShopTypeEntity();
                        showSubShopTypeListDialogUi(subShopTypeList);

                        //隐藏对话框
                        dialog.dismiss();
                    }
                })
                //5>取消：  添加取消按钮，及其点击事件
                .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null)
                .show();
    }


    /**
     * A null list ends here without a dialog. The saved sub index is clamped first: if index 4 was
     * saved and the new type has 3 sub-types, the dialog opens on 0.
     */
    public void showSubShopTypeListDialogUi(ArrayList<MerchantShopTypeBean.SubShopTypeEntity> typeEntityArrayList) {
        if (null == typeEntityArrayList)
            return;

        final String[] lSubShopTypeStrItems = new String[typeEntityArrayList.size()];
        for (int i = 0; i < typeEntityArrayList.size(); i++)
            lSubShopTypeStrItems[i] = typeEntityArrayList.get(i).getName();
        if (mCheckedSubShopTypeItem >= typeEntityArrayList.size())
            mCheckedSubShopTypeItem = 0;

        //1>创建AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.cic_strings_239)     //2>设置标题
                //3>设置相应数据，及其点击事件 --> 这里设置单选框
                .setSingleChoiceItems(lSubShopTypeStrItems, mCheckedSubShopTypeItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCheckedSubShopTypeItem = which;

                    }
                })
                //4>确认 ：添加确认按钮，及其点击事件
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击确认按钮，将RadioButton选中的内容，设置到TextView上
                        if (mCheckedSubShopTypeItem >= lSubShopTypeStrItems.length) {
                            dialog.dismiss();
                            return;
                        }

                        mShopSubCategoryTv.setText(lSubShopTypeStrItems[mCheckedSubShopTypeItem]);

                        MerchantSignServerInterface.SubmitmShopArg uploadBuzObjArg = submitmShopPresenter.getUploadBuzObjArg();
                        // Uses the list passed in rather than re-reading the presenter, so the id
                        // matches the names shown.
                        uploadBuzObjArg.setTwomShopTypeId(typeEntityArrayList.get(mCheckedSubShopTypeItem).getSubShopTypeId());
                        nextBtnEnable();

                        //点击确认后，隐藏对话框
                        dialog.dismiss();
                    }
                })

                //5>取消：  添加取消按钮，及其点击事件
                .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null)
                .show();
    }


    @Override
    public void showLoadingMerchantSignDetailUi() {
        // Delegates to the base class presenter's loading dialog.
        mMerchantSignDetailPresenter.showLoadingDialog();
    }

    /**
     * Prefills the form from the loaded sign detail after the base class handles it. When any
     * contract plan has platform type 1, goInfoLl is shown and the method returns at once, leaving
     * every field below untouched.
     */
    @Override
    public void showMerchantSignDetailUi() {
        super.showMerchantSignDetailUi();


        MerchantSignBean mMerchantSignBean = mMerchantSignDetailPresenter.getMerchantSignBean();

        ArrayList<ContractServicePlanInfoBean> contract = mMerchantSignBean.getmContractServicePlanEntity();

        // A non-null plan list without type 1 leaves goInfoLl as it was and goes on to prefill; a
        // null list hides it.
        if (null != contract) {
            for (int i = 0; i < contract.size(); i++) {
                ContractServicePlanInfoBean bean = contract.get(i);
                if ("1".equals(bean.getPlatformType())) {
                    SysRes.setVisibleOrGone(goInfoLl, true);
                    return;
                }
            }


        } else {
            SysRes.setVisibleOrGone(goInfoLl, false);
        }


        MerchantSignServerInterface.SubmitmShopArg uploadBuzObjArg = submitmShopPresenter.getUploadBuzObjArg();

        MerchantInfoBean mMerchantInfoBean = mMerchantSignBean.getmMerchantEntity();

        // The seller user name goes into the email field first and is kept only when the shop has
        // no email of its own.
        String email = mMerchantSignBean.getSellerUserName();
        mShopEmailTv.setText(email);

        ShopInfoBean mShopEntity = mMerchantSignBean.getmShopEntity();


        if (null != mShopEntity) {
            // Maps the loaded type ids to dialog indexes when the type list is present. The sub
            // index is searched in every type's list, not only the matched type, and a later match
            // overwrites an earlier one; the break ends only the inner loop.
            List<MerchantShopTypeBean> infoBeanList = shopTypeMultiListPresenter.getMerchantShopTypeBeanList();

            if (null != infoBeanList) {
                for (int i = 0; i < infoBeanList.size(); i++) {
                    if (infoBeanList.get(i).getShopTypeId() == mShopEntity.getOnemShopTypeId())
                        mCheckedShopTypeItem = i;

                    ArrayList<MerchantShopTypeBean.SubShopTypeEntity> typeEntityArrayList = infoBeanList.get(i).getShopTypeEntity();
                    if (null == typeEntityArrayList) {
                        continue;
                    }
                    for (int j = 0; j < typeEntityArrayList.size(); j++) {
                        if (typeEntityArrayList.get(j).getSubShopTypeId() == mShopEntity.getTwomShopTypeId()) {
                              mCheckedSubShopTypeItem = j;
                            break;
                        }
                    }
                }
            }


            String simpleName = mShopEntity.getName();
            SysRes.resetEtText(mMerchantNameTv, simpleName);


            String traStr = mMerchantInfoBean.getNameTra();
            SysRes.resetEtText(mMerchantNameTraTv, traStr);

            String engStr = mMerchantInfoBean.getNameEng();
            SysRes.resetEtText(mMerchantNameEngTv, engStr);


            // Phone falls back to the merchant's number when the shop has none.
            String shopContactNum = mShopEntity.getTelphone();
            if (!TextUtils.isEmpty(shopContactNum)) {
                mShopPhoneTv.setText(shopContactNum);
            } else {
                String contactNum = mMerchantInfoBean.getTelphone();
                mShopPhoneTv.setText(contactNum);
            }

            String simProvinceName = mShopEntity.getProvinceName();
            String simCityName = mShopEntity.getCityName();
            String simPrefecturesName = mShopEntity.getPrefecturesName();

            // Null names become empty, so the test below treats null and empty alike.
            if (TextUtils.isEmpty(simProvinceName))
                simProvinceName = "";
            if (TextUtils.isEmpty(simCityName))
                simCityName = "";
            if (TextUtils.isEmpty(simPrefecturesName))
                simPrefecturesName = "";
            // Fall back to the merchant's area when the shop has none
            if (TextUtils.isEmpty(simProvinceName) && TextUtils.isEmpty(simCityName) && TextUtils.isEmpty(simPrefecturesName)) {
                simProvinceName = mMerchantInfoBean.getProvinceName();
                simCityName = mMerchantInfoBean.getCityName();
                simPrefecturesName = mMerchantInfoBean.getPrefecturesName();

                // The merchant's ids are copied onto the shop entity, so the arg picks them up
                // from the shop entity further down, matching the names shown.
                mShopEntity.setProvinceId(mMerchantInfoBean.getProvinceId());
                mShopEntity.setCityId(mMerchantInfoBean.getCityId());
                mShopEntity.setPrefecturesId(mMerchantInfoBean.getPrefecturesId());
            }
            // The text is empty only when all three parts are empty. Otherwise the parts are
            // joined by single spaces with null treated as empty, so a lone province P gives P
            // followed by two spaces.
            String locationStr = TextUtils.isEmpty(simProvinceName) && TextUtils.isEmpty(simCityName) && TextUtils.isEmpty(simPrefecturesName)
                    ? "" : String.format("%s %s %s", simProvinceName == null ? "" : simProvinceName,
                    simCityName == null ? "" : simCityName, simPrefecturesName == null ? "" : simPrefecturesName);
            mShopAreaTv.setText(locationStr);

            String simName = mShopEntity.getAddr();
            mShopAddressTv.setText(simName);


            String traName = mShopEntity.getAddrTra();
            mShopAddressTraTv.setText(traName);


            String engName = mShopEntity.getAddrEng();
            mShopAddressEngTv.setText(engName);

            mShopCategoryTv.setText(mShopEntity.getOnemShopTypeName());
            mShopSubCategoryTv.setText(mShopEntity.getTwomShopTypeName());
            String shopEmail = mShopEntity.getEmail();
            if (!TextUtils.isEmpty(shopEmail)) {
                mShopEmailTv.setText(shopEmail);
            } else {
                mShopEmailTv.setText(email);
            }

            String simBusinessHoursStr = mShopEntity.getBusinessHours();
            String traBusinessHoursStr = mShopEntity.getBusinessHoursTra();
            String engBusinessHoursStr = mShopEntity.getBusinessHoursEng();


            // These count labels show String.length of the loaded text and are left as they were
            // for empty values.
            if (!TextUtils.isEmpty(traBusinessHoursStr)) {
                mTimeChiCountTv.setText("(" + traBusinessHoursStr.length() + "/100)");
            }
            if (!TextUtils.isEmpty(engBusinessHoursStr)) {
                mTimeEngCountTv.setText("(" + engBusinessHoursStr.length() + "/100)");
            }
            if (!TextUtils.isEmpty(simBusinessHoursStr)) {
                mTimeSimCountTv.setText("(" + simBusinessHoursStr.length() + "/100)");
            }

            mShopOpenTimeChiTv.setText(traBusinessHoursStr);

            mShopOpenTimeSimTv.setText(simBusinessHoursStr);

            mShopOpenTimeEngTv.setText(engBusinessHoursStr);

            String simOperationRangeStr = mShopEntity.getOperationRange();
            String traOperationRangeStr = mShopEntity.getOperationRangeTra();
            String engOperationRangeStr = mShopEntity.getOperationRangeEng();
            if (!TextUtils.isEmpty(traOperationRangeStr)) {
                mScopeChiCountTv.setText("(" + traOperationRangeStr.length() + "/100)");
            }
            if (!TextUtils.isEmpty(engOperationRangeStr)) {
                mScopeEngCountTv.setText("(" + engOperationRangeStr.length() + "/100)");
            }
            if (!TextUtils.isEmpty(simOperationRangeStr)) {
                mScopeSimCountTv.setText("(" + simOperationRangeStr.length() + "/100)");
            }
            mShopBusinessScopeChiTv.setText(traOperationRangeStr);

            mShopBusinessScopeSimTv.setText(simOperationRangeStr);

            mShopBusinessScopeEngTv.setText(engOperationRangeStr);

            String mWebsite = mShopEntity.getWebsite();
            mShopWebTv.setText(mWebsite);


            String traContent = mShopEntity.getContentTra();
            String simContent = mShopEntity.getContent();
            String engContent = mShopEntity.getContentEng();


            if (!TextUtils.isEmpty(traContent)) {
                mShopContentChiCountTv.setText("(" + traContent.length() + "/500)");
            }
            if (!TextUtils.isEmpty(simContent)) {
                mShopContentSimChiCountTv.setText("(" + simContent.length() + "/500)");
            }
            if (!TextUtils.isEmpty(engContent)) {
                mShopContentEngCountTv.setText("(" + engContent.length() + "/500)");
            }

            mShopContentChiTv.setText(traContent);

            mShopContentSimChiTv.setText(simContent);

            mShopContentEngTv.setText(engContent);

            // The arg receives the loaded values, so a submit without edits still carries the area
            // and type ids that the next click does not set.
            uploadBuzObjArg.setProvinceId(mShopEntity.getProvinceId());
            uploadBuzObjArg.setCityId(mShopEntity.getCityId());
            uploadBuzObjArg.setAddr(mShopEntity.getAddr());
            uploadBuzObjArg.setAddrTra(mShopEntity.getAddrTra());
            uploadBuzObjArg.setAddrEng(mShopEntity.getAddrEng());
            uploadBuzObjArg.setPrefecturesId(mShopEntity.getPrefecturesId());
            uploadBuzObjArg.setTelphone(mShopEntity.getTelphone());
            uploadBuzObjArg.setProvinceId(mShopEntity.getProvinceId());
            uploadBuzObjArg.setCityId(mShopEntity.getCityId());
            uploadBuzObjArg.setPrefecturesId(mShopEntity.getPrefecturesId());
            uploadBuzObjArg.setOnemShopTypeId(mShopEntity.getOnemShopTypeId());
            uploadBuzObjArg.setTwomShopTypeId(mShopEntity.getTwomShopTypeId());

            uploadBuzObjArg.setContentTra(traContent);
            uploadBuzObjArg.setContent(simContent);
            uploadBuzObjArg.setContentEng(engContent);

            String mLng = mShopEntity.getLng();

            mShopLongitudeTv.setText(mShopEntity.getLng());
            // A coordinate of "0" means unset and is shown as empty
            if (!"0".equals(mLng)) {
                uploadBuzObjArg.setLng(mLng);
                mShopLongitudeTv.setText(mShopEntity.getLng());

            } else {
                uploadBuzObjArg.setLng("0");


                mShopLongitudeTv.setText("");
            }

            // Latitude follows the same rule as longitude. The next click turns an empty field
            // back into 0, so an unset coordinate round-trips as 0.
            String mLat = mShopEntity.getLat();
            if (!"0".equals(mLat)) {
                uploadBuzObjArg.setLat(mLat);
                mShopLatitudeTv.setText(mLat);

            } else {
                uploadBuzObjArg.setLat("0");

                mShopLatitudeTv.setText("");
            }

            // The arg keeps the shop's own email even when the field shows the seller user name;
            // the next click overwrites it with the field text.
            uploadBuzObjArg.setEmail(mShopEntity.getEmail());

            uploadBuzObjArg.setBusinessHours(simBusinessHoursStr);
            uploadBuzObjArg.setBusinessHoursTra(mShopEntity.getBusinessHoursTra());
            uploadBuzObjArg.setBusinessHoursEng(engBusinessHoursStr);

            uploadBuzObjArg.setOperationRange(simOperationRangeStr);
            uploadBuzObjArg.setOperationRangeTra(traOperationRangeStr);
            uploadBuzObjArg.setOperationRangeEng(engOperationRangeStr);

            uploadBuzObjArg.setWebsiteTra(mWebsite);


            // Recomputes the button after the prefill, since phone, area and the two type names
            // may now be filled.
            nextBtnEnable();
        }
    }

    /**
     * Counts as granted only when both fine and coarse are already granted. If either is missing,
     * both are requested together with the request code.
     */
    private void getLocationPermission() {
        String[] permissions = {
                FINE_LOCATION,
                COURSE_LOCATION
        };
        if (ContextCompat.checkSelfPermission(getActivity(),
                FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    COURSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionsGranted = true;
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        permissions,
                        LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(getActivity(),
                    permissions,
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Starts from false and becomes true only when the code matches, at least one result came
     * back, and each result is granted. An empty result array, as when the request is cancelled,
     * leaves it false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        mLocationPermissionsGranted = false;
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            mLocationPermissionsGranted = false;

                            return;
                        }
                    }
                    mLocationPermissionsGranted = true;
                }
            }
    }


    /**
     * Writes the coordinates both to the two fields and to the arg. Doubles become text through
     * string concatenation, so 114.17 gives 114.17.
     */
    private void setLatLog(double lat, double lng) {
        mShopLongitudeTv.setText("" + lng);
        mShopLatitudeTv.setText("" + lat);

        MerchantSignServerInterface.SubmitmShopArg uploadBuzObjArg = submitmShopPresenter.getUploadBuzObjArg();
        uploadBuzObjArg.setLng("" + lng);
        uploadBuzObjArg.setLat("" + lat);
    }

    private void initArgs() {
    }


    /**
     * Created in onViewCreated through initGetDefaultAddressPresenter and detached in
     * onDestroyView.
     */
    private GetDefaultAddressPresenter mGetDefaultAddressPresenter;

    /**
     * Wires the three use-default buttons. Each requests the default address for one locale and
     * writes it into the matching field: traditional Chinese into the Tra field, English into the
     * Eng field, and simplified Chinese into the plain field. Success and error both dismiss the
     * loading dialog; an error only prints its stack trace and leaves the field as it was.
     */
    private void initGetDefaultAddressPresenter() {

        String mKeyId = getKeyId();
        String mMerchantContractId = getMerchantContractId();

        mGetDefaultAddressPresenter = new GetDefaultAddressPresenter(mKeyId, mMerchantContractId);
        mGetDefaultAddressPresenter.attachView(this);

        mUseDefaultAddrTraTv.setOnClickListener(new OnDebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // The observable is built on each tap, so each tap fetches again.
                mGetDefaultAddressPresenter. GetDefaultAddressObservable(Locale.TRADITIONAL_CHINESE)
                        .subscribe(new Action1<GetDefaultAddressResultBean>() {
                            @Override
                            public void call(GetDefaultAddressResultBean bean) {
                                dismissLoadingDialog();


                                String shopAddr = bean.getShopAddr(Locale.TRADITIONAL_CHINESE);
                                SysRes.resetEtText(mShopAddressTraTv,shopAddr);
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
                super.showMethodPathInLogCat();

                mGetDefaultAddressPresenter. GetDefaultAddressObservable(Locale.ENGLISH)
                        .subscribe(new Action1<GetDefaultAddressResultBean>() {
                            @Override
                            public void call(GetDefaultAddressResultBean bean) {
                                dismissLoadingDialog();

                                String shopAddr = bean.getShopAddr(Locale.ENGLISH);
                                SysRes.resetEtText(mShopAddressEngTv,shopAddr);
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
                super.showMethodPathInLogCat();

                mGetDefaultAddressPresenter. GetDefaultAddressObservable(Locale.SIMPLIFIED_CHINESE)
                        .subscribe(new Action1<GetDefaultAddressResultBean>() {
                            @Override
                            public void call(GetDefaultAddressResultBean bean) {
                                dismissLoadingDialog();

                                String shopAddr = bean.getShopAddr(Locale.SIMPLIFIED_CHINESE);
                                SysRes.resetEtText(mShopAddressTv,shopAddr );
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
    /**
     * Requires initGetDefaultAddressPresenter to have run; before that the field is null.
     */
    private void detachGetDefaultAddressPresenter() {
        mGetDefaultAddressPresenter.detachView(false);
    }

    @Override
    public void showGetDefaultAddressFailUi(OtherServerInterface.GetDefaultAddressArg arg) {

    }

    @Override
    public void showGetDefaultAddressSuccUi(OtherServerInterface.GetDefaultAddressArg arg, GetDefaultAddressResultBean data) {

    }

    /**
     * Carries the page arguments and can itself be parceled. create turns them into Bundle keys,
     * two of which onViewCreated and setOnInteractListener read.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<SelfSignStep3SubmitShopInfo1Fragment> implements Parcelable {

        private String mMerchantTypeId;
        private String keyId;
        private String merchantContractId;
        private boolean isFromMerchantManagerListPage;

        private boolean mIsSelfSign;

        /**
         * mMerchantTypeId ends up under ARG_MerchantSignId, the key onViewCreated reads into
         * lMerchantTypeId.
         */
        public Builder(Context mContext, String mMerchantTypeId, String mKeyId, String merchantContractId,
                       boolean isFromMerchantManagerListPage, boolean mIsSelfSign) {
            super(mContext);
            this.mMerchantTypeId = mMerchantTypeId;
            this.keyId = mKeyId;
            this.merchantContractId = merchantContractId;
            this.isFromMerchantManagerListPage = isFromMerchantManagerListPage;

            this.mIsSelfSign = mIsSelfSign;
        }


        @Override
        public SelfSignStep3SubmitShopInfo1Fragment create() {
            // Makes a new fragment on each call with all five values stored; a null string is
            // stored as null.
            SelfSignStep3SubmitShopInfo1Fragment mFragment = new SelfSignStep3SubmitShopInfo1Fragment();

            Bundle mArgs = new Bundle();
            mArgs.putString("ARG_MerchantSignId", mMerchantTypeId);
            mArgs.putString("ARG_keyId", keyId);
            mArgs.putBoolean("ARG_IsSelfSign", mIsSelfSign);
            mArgs.putString("ARG_merchantContractId", merchantContractId);
            mArgs.putBoolean("ARG_isFromMerchantManagerListPage", isFromMerchantManagerListPage);
            mFragment.setArguments(mArgs);

            return mFragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            // A value of 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is string, string, byte, string, byte, and the Parcel constructor
            // must read in the same order. A new field has to be added at the same place on both
            // sides.
            dest.writeString(this.mMerchantTypeId);
            dest.writeString(this.keyId);
            // Booleans travel as one byte, 1 or 0; reading treats any non-zero byte as true.
            dest.writeByte(this.mIsSelfSign ? (byte) 1 : (byte) 0);
            dest.writeString(this.merchantContractId);
            dest.writeByte(this.isFromMerchantManagerListPage ? (byte) 1 : (byte) 0);
        }

        /**
         * Only the five values are restored; the Context given to the public constructor is not
         * part of the parcel.
         */
        protected Builder(Parcel in) {
            this.mMerchantTypeId = in.readString();
            this.keyId = in.readString();
            this.mIsSelfSign = in.readByte() != 0;
            this.merchantContractId = in.readString();
            this.isFromMerchantManagerListPage = in.readByte() != 0;
        }

        /**
         * Parcelable requires this public static CREATOR, which is used to rebuild Builders from a
         * Parcel.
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
