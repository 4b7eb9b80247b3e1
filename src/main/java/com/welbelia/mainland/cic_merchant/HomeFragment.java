/*
 * Shows the merchant home page: a toolbar, an estate spinner and a two-column grid of shops, and
 * registers push tags for the shops it receives. After injection it builds the estate and merchant
 * presenters, reads the logged-in user, sends a first shop-list request and asks for runtime
 * permissions. After the views are bound it sets up the toolbar and grid and, if a user was found,
 * loads the estate list. The estate presenter then calls back showEasteList, whose spinner asks
 * for either all shops or one estate's shops. The merchant presenter answers through the
 * ViewAnimator and a new grid adapter, while mUserBean carries the login token shared by these
 * requests.
 */
package com.welbelia.mainland.cic_merchant;

import android.Manifest;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.fun.settings.view.base.SettingsActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.fun.qrScanner.view.page.QrCodeCommonScanActivity;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.GridLayoutItemDecoration;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.estateSelection.model.MerchantEstateSelectionInterface;
import com.welbelia.mainland.cic_merchant.function.estateSelection.presenter.EstateSelectionPresenter;
import com.welbelia.mainland.cic_merchant.function.estateSelection.view.SelectEstateView;
import com.welbelia.mainland.cic_merchant.function.home.HomeServerInterface;
import com.welbelia.mainland.cic_merchant.function.home.adapter.HomeShopAdapter;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.mainland.cic_merchant.function.merchantSelection.model.MerchantSelectionInterface;
import com.welbelia.mainland.cic_merchant.function.merchantSelection.presenter.MerchantSelectionPresenter;
import com.welbelia.mainland.cic_merchant.function.merchantSelection.view.MerchantSelectionView;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerActivity;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerFragment;
import com.welbelia.mainland.publibs.layout_manager.HsaGridLayoutManager;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.helper.PermissionHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import java.util.ArrayList;
import java.util.Locale;

import rx.functions.Action1;
import rx.functions.Func1;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.home_fragment_main)
public class HomeFragment extends MainBaseFragment implements SelectEstateView, MerchantSelectionView {
    /**
     * Returned by Builder.getPageTag; it is the simple class name, HomeFragment.
     */
    public static final String PAGE_TAG = HomeFragment.class.getSimpleName();
    /**
     * Push tags, one per shop, each "Merchant" followed by the shop id. It is a field and nothing
     * here clears it, so each registerJpush call adds to the tags of earlier calls.
     */
    ArrayList<String> mStringArrayList = new ArrayList<>();
    @ViewById(R.id.recycler_view_shop_rv) RecyclerView mRecyclerView;
    /**
     * Set in findViews and used by PositionAdapter.getView, so the spinner can only draw its rows
     * once findViews has run.
     */
    private LayoutInflater mLayoutInflater;
    private AppBarLayout mAppBarLayout;
    /**
     * Child 0 is the loading view and child 1 the shop list, as switched by the
     * MerchantSelectionView callbacks.
     */
    private ViewAnimator mViewAnimator;             //工具動畫類
    private Spinner mPositionSp;                    //位置選項

    /**
     * Filled by the generated builder from Builder.create and shown as the toolbar title.
     */
    @FragmentArg
    String mUsername;

    /**
     * Estate last picked in the spinner; picking the first entry again calls selectAllMerchant and
     * leaves this value as it was.
     */
    private EstateInterface mSelectionEstateInterface;
    private EstateSelectionPresenter mEstateSelectionPresenter;
    private MerchantSelectionPresenter mMerchantSelectionPresenter;

    /**
     * Logged-in user read by both init methods; it stays null when no user is logged in.
     */
    private UserBean mUserBean;

    /**
     * Runs once the fields are injected, before the views exist. The first shop-list response may
     * therefore be handled before the grid is bound, which updateAdapter allows for by checking
     * mRecyclerView for null.
     */
    @AfterInject
    void afterInject(){
        initEstateSelection();
        initMerchantSelection();
        requestShopList();      //  update right away in 1st cycle of app life
        requestAllPermission();

    }

    /**
     * Sends the unfiltered shop-list request with a 20 000 ms timeout. If no user is logged in,
     * the exception is only logged and the request is built with a null token;
     * initEstateSelection, which runs first, has already called onBackPressed in that case.
     */
    private void requestShopList() {
        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        HttpRequestable request = HomeServerInterface.GetShopListSell.getInstance(token);
        ServerRequest.getInstance().createBuilder(mActivity, request)
                .setDebugMode().setTranProgressDialogSerReqListener(null).setTimeout(20 * 1000)
                .setOnReceiveHttpResultListener(getShopList()).start();
    }

    /**
     * A failed request only shows a network-error toast. A successful one passes the raw body on
     * to handleServerResult.
     */
    private ServerRequest.OnReceiveHttpResultListener getShopList() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String requestUrl, String strResult) {
                handleServerResult(strResult);
            }
            @Override
            public void OnReceiveFailHttpResult(String requestUrl, String strResult) {
                Utils.showToast(mActivity, R.string.network_erro);
            }
        };
    }

    /**
     * CommonServerHandler processes the raw response and hands back, through onResultSucc, a
     * result string that parseDetailResultData reads as a JSON array of shops; no other outcome is
     * handled here.
     */
    private void handleServerResult(String strResult) {
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus mRequestStatus, String result) {
                parseDetailResultData(result);
            }
        };
        new CommonServerHandler(mActivity, strResult, listener).start();
    }

    /**
     * The TypeToken keeps the MerchantBean element type, which a plain ArrayList class literal
     * would lose to erasure.
     */
    private void parseDetailResultData(String detailString) {
        Gson gson = new Gson();
        ArrayList<MerchantBean> merchantBeanArrayList = gson.fromJson(detailString, new TypeToken<ArrayList<MerchantBean>>() {}.getType());
        updateUi(merchantBeanArrayList);
    }

    /**
     * An empty list leaves both the grid and the push tags untouched, so a grid already filled
     * from an earlier response stays shown.
     */
    private void updateUi(ArrayList<MerchantBean> merchantBeanArrayList) {
        if(merchantBeanArrayList.size() > 0) {
            updateAdapter(merchantBeanArrayList);
            registerJpush(merchantBeanArrayList);       //訂閱極光推送
        }
    }

    /**
     * For shop ids 12 and 7 the tags Merchant12 and Merchant7 are appended, and the whole
     * accumulated list is registered.
     */
    private void registerJpush(ArrayList<MerchantBean> merchantBeanArrayList) {
        for(MerchantBean bean : merchantBeanArrayList){
            mStringArrayList.add("Merchant"+ Long.toString(bean.getShopId()));
        }
        MerchantJpushManager.registerJpushManager(mActivity,mStringArrayList);
    }

    /**
     * A new adapter is built for every response instead of updating the existing one.
     */
    private void updateAdapter(ArrayList<MerchantBean> merchantBeanArrayList) {
        HomeShopAdapter adapter = new HomeShopAdapter(mActivity, merchantBeanArrayList);
        if(mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }


    /**
     * Runs after view injection. showEstate needs mUserBean for its token, so it is skipped when
     * the login lookup failed.
     */
    @AfterViews
    void afterViews(){
        findViews(getView());
        initUI();
        if (mUserBean != null) {
            showEstate();
        }
    }

    private void findViews(View view) {
        mPositionSp = (Spinner) view.findViewById(R.id.positionSp_home_fragment_main);
        mViewAnimator = (ViewAnimator) view.findViewById(R.id.ViewAnimator_home_fragment_main);
        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_nb_home_v2);
        // The debounced listener opens OrderManagerActivity on the OrderManagerFragment page.
        view.findViewById(R.id.all_order_rl_fragment_home).setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                new OrderManagerActivity.Builder(getContext(), OrderManagerFragment.PAGE_TAG, 0L).starActivity();
            }
        });
        mLayoutInflater = LayoutInflater.from(mActivity);
    }

    /**
     * The toolbar is set up only when the base class supplied mToolBarManager. The grid setup at
     * the end runs in every case and needs mRecyclerView to be bound already.
     */
    private void initUI() {
        //加載bar
        if (mToolBarManager != null) {
            mToolBarManager.setToolBarManager();
            mToolBarManager.setTitle(mUsername);
            mToolBarManager.showSettingImageView(true);
            // The scan button starts hidden and is shown again below only for the two user names
            // tested there.
            mToolBarManager.showScan(false)
                    .clickScan(new OnDebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            super.showMethodPathInLogCat();
                            QrCodeCommonScanActivity.startQrScanner(HomeFragment.this.getActivity());
                        }
                    });

            mToolBarManager.clickSettingImageView(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    SettingsActivity.start(HomeFragment.this.getContext());
                }
            });
            //根據不同用戶，顯示QR 掃碼 下單
            if(mUserBean != null && (("SpecialMerchant".equals(mUserBean.getUserName())) || ("001SpecialMerchant".equals(mUserBean.getUserName())))){
                mToolBarManager.showScan(true);
            }else {
                mToolBarManager.showScan(false);
            }

        }
        //設置layoutManager  GridLayout
        HsaGridLayoutManager gridLayoutManager = new HsaGridLayoutManager(mActivity, 2);
        // Two spans per row, so shops are laid out in two columns.
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridLayoutItemDecoration(mActivity));
    }
    /**
     * Expands the app bar on every resume, so a bar collapsed by scrolling is open again when the
     * page returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        mAppBarLayout.setExpanded(true);
    }

    /**
     * RxPermissions emits one Boolean for the whole set, false when any listed permission is
     * refused, and that case shows the missing-permission dialog. Errors reach the second action
     * and are dropped.
     */
    private void requestAllPermission() {
        RxPermissions.getInstance(mActivity)
                .request(Manifest.permission.CALL_PHONE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_CONTACTS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (!granted) {
                    PermissionHelper.showMissingPermissionDialog(getActivity());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Attaching this fragment as the presenter's view is what lets the estate list arrive in
     * showEasteList.
     */
    private void initEstateSelection(){
        mEstateSelectionPresenter = new EstateSelectionPresenter();
        mEstateSelectionPresenter.attachView(this);

        // When no user is logged in, the page is left and mUserBean stays unset. afterViews checks
        // mUserBean before reading it.
        try {
            mUserBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            mActivity.onBackPressed();
        }
    }

    /**
     * Gives the presenter a token-based estate request and a parser, then starts the request with
     * an empty string argument. The parser's Type hides the element class from the compiler, so
     * the list holds ShopEstate objects under the EstateInterface type.
     */
    private void showEstate() {
        mEstateSelectionPresenter.setGetEstateListRequester(
                new MerchantEstateSelectionInterface.GetShopEstateList(mUserBean.getUserToken()))
                .setStrResultParseFunc(new Func1<String, ArrayList<EstateInterface>>() {
                    @Override
                    public ArrayList<EstateInterface> call(String s) {
                        Gson gson = new Gson();
                        return gson.fromJson(s, new TypeToken<ArrayList<ShopEstate>>(){}.getType());
                    }
                })
                .doGetEstateList("");
    }

    /**
     * Entry 0 is the "all estates" label, so every estate sits one place lower in the spinner than
     * in the presenter's list. Names follow the current language mode.
     */
    @Override
    public void showEasteList() {
        final ArrayList<String> estateStringArray = new ArrayList<>();
        estateStringArray.add(mActivity.getString(R.string.all_estate_spinner));

        for(EstateInterface ei : mEstateSelectionPresenter.getEstateInterfaceArrayList()){
            estateStringArray.add(ei.getEstateName8LanguageMode(AppConfiguration.getInstance().getLanguageMode()));
        }
        final PositionAdapter adapter = new PositionAdapter(estateStringArray);
        mPositionSp.setAdapter(adapter);    //  update right away once received position list of the city
        // Picking position 0 loads every shop; any other position p maps to presenter index p - 1,
        // so picking position 3 loads estate 2. A Spinner reports its first selection once laid
        // out, so the all-shops request normally runs as soon as the list is shown.
        mPositionSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    selectAllMerchant();
                } else {
                    mSelectionEstateInterface =
                            mEstateSelectionPresenter.getEstateInterface8position(position - 1);
                    selectMerchant8Estate(mSelectionEstateInterface);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Uses the same login lookup as initEstateSelection. On failure it returns before setting the
     * parser, so the merchant presenter is left without one.
     */
    private void initMerchantSelection(){
        mMerchantSelectionPresenter = new MerchantSelectionPresenter();
        mMerchantSelectionPresenter.attachView(this);
        try {
            mUserBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            mActivity.onBackPressed();
            return;
        }
        mMerchantSelectionPresenter.setStrResultParseFunc(new Func1<String, ArrayList<MerchantBean>>() {
            @Override
            public ArrayList<MerchantBean> call(String s) {
                Gson gson = new Gson();
                return gson.fromJson(s, new TypeToken<ArrayList<MerchantBean>>(){}.getType());
            }
        });
    }

    /**
     * The result comes back through this fragment's MerchantSelectionView callbacks, not through
     * the private updateUi, so no push tags are registered for it.
     */
    private void selectAllMerchant() {
        mMerchantSelectionPresenter.setGetShopListSellRequester(HomeServerInterface.
                               GetShopListSell.getInstance(mUserBean.getUserToken()))
                               .doGetShopListSell();
    }

    /**
     * Asks for the shops of one estate, identified by its app estate id, using the V2 request.
     */
    private void selectMerchant8Estate(EstateInterface ei) {
        mMerchantSelectionPresenter.setGetShopListSellRequester(new MerchantSelectionInterface.
                          GetShopListSellV2(mUserBean.getUserToken(), ei.getAppEstateId()))
                          .doGetShopListSell();
    }

    @Override
    public void doChosenMerchantUiAction(MerchantBean mb) {

    }

    @Override
    public void showLoadingMerchantListUi() {
        // Shows the loading child while the presenter fetches.
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showMerchantListUi() {
        // Reads the list the presenter now holds and replaces the grid adapter with a new one
        // built from it.
        mViewAnimator.setDisplayedChild(1);
        ArrayList<MerchantBean> merchantBeanArrayList =
                                mMerchantSelectionPresenter.getMerchantBeanArrayList();
        HomeShopAdapter adapter = new HomeShopAdapter(mActivity, merchantBeanArrayList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showChosenEstateUiAction(EstateInterface ei) {

    }

    @Override
    public void showEmptyMerchantListUi() {
        // The list view is shown again, with an empty adapter in place of the previous one.
        mViewAnimator.setDisplayedChild(1);
        mRecyclerView.setAdapter(new HomeShopAdapter(mActivity, new ArrayList<MerchantBean>()));
    }

    @Override
    public void showEmptyListUi() {

    }



    /**
     * Carries the user name into the generated HomeFragment_ builder, so it arrives as the
     * mUsername fragment argument.
     */
    public static class Builder extends MainFragmentBuilder<HomeFragment> {
        private final String mUsername;

        public Builder(Context context,String userName) {
            super(context);
            this.mUsername = userName;
        }

        @Override
        public HomeFragment create() {
            return HomeFragment_.builder().mUsername(mUsername).build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }

    /**
     * Gson fills the four string fields by matching their names to the estate JSON keys, so
     * renaming them breaks parsing. The city id and name are fixed values, and the setters, estate
     * code and CSS have no fields behind them.
     */
    private class ShopEstate implements EstateInterface{

        String AppEstateId;
        String EstateName;
        String EstateNameTra;
        String EstateNameEng;

        @Override
        public long getAppCityId() {
            return 0;
        }

        @Override
        public String getCityName8LanguageMode(Locale lm) {
            return "Hong Kong";
        }

        @Override
        public String getAppEstateId() {
            return AppEstateId;
        }

        @Override
        public String getEstateName8LanguageMode(Locale lm) {
            // SysRes picks one of the three names for the given locale.
            return SysRes.chooseContentAccordingToLanguageMode(lm, EstateName, EstateNameTra, EstateNameEng);
        }

        @Override
        public void setAppCityId(long appCityId) {

        }

        @Override
        public void setCityName8LanguageMode(Locale lm, String cityName) {

        }

        @Override
        public void setAppEstateId(String appEstateId) {

        }

        @Override
        public void setEstateName8LanguageMode(Locale lm, String estateName) {

        }

        @Override
        public String getEstateCss() {
            return null;
        }

        @Override
        public String getEstateCode() {
            return null;
        }

        @Override
        public void setEstateCode(String estateCode) {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor reads the strings back in this same order. Changing one without
         * the other would mix up the names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.AppEstateId);
            dest.writeString(this.EstateName);
            dest.writeString(this.EstateNameTra);
            dest.writeString(this.EstateNameEng);
        }

        public ShopEstate() {
        }

        protected ShopEstate(Parcel in) {
            this.AppEstateId = in.readString();
            this.EstateName = in.readString();
            this.EstateNameTra = in.readString();
            this.EstateNameEng = in.readString();
        }

        /**
         * Rebuilds a ShopEstate from a Parcel through the protected constructor, and makes arrays
         * of the requested size.
         */
        public final Parcelable.Creator<ShopEstate> CREATOR = new Parcelable.Creator<ShopEstate>() {
            @Override
            public ShopEstate createFromParcel(Parcel source) {
                return new ShopEstate(source);
            }

            @Override
            public ShopEstate[] newArray(int size) {
                return new ShopEstate[size];
            }
        };
    }

    /**
     * Spinner adapter over plain strings. getView inflates a new row every time and sets its text,
     * and every item id is 0.
     */
    private class PositionAdapter extends BaseAdapter {
        private final ArrayList<String> mPositionStrList;

        public PositionAdapter(ArrayList<String> positionStrList) {
            mPositionStrList = positionStrList;
        }

        @Override
        public int getCount() {
            return mPositionStrList.size();
        }

        @Override
        public String getItem(int position) {
            return mPositionStrList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Uses the fragment's inflater from findViews and ignores convertView, so rows are
            // never reused.
            View view = mLayoutInflater.inflate(R.layout.home_item_estate, parent, false);
            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.tv_home_item_estate);
                textView.setText(getItem(position));
            }
            return view;
        }
    }

}
