/*
 * Shows one merchant's detail page, switching its view animator between content, loading, empty
 * and failure states. Builder.create stores the merchant id in the arguments. In onViewCreated the
 * fragment reads that id, builds a presenter with it, attaches itself, binds its views and asks
 * the presenter for the detail. The presenter then calls one of the four show methods, which pick
 * animator child 0, 1, 2 or 3. The content method shows a row for each platform type id "1", "2"
 * or "3" and wires taps to open the matching page or show a notice.
 */
package com.welbelia.fun.merchant.merchantmanager.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantmanager.model.bean.MerchantManagerBean;
import com.welbelia.fun.merchant.merchantmanager.presenter.MerchantManagerDetailPresenter;
import com.welbelia.fun.merchant.merchantmanager.view.base.MerchantManagerBaseFragment;
import com.welbelia.fun.merchant.merchantmanager.view.base.MerchantManagerBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerDetailView;
import com.welbelia.fun.merchant.merchantsign.model.bean.ShopInfoBean;
import com.welbelia.fun.merchant.servershop.impl.ServerShopActivity;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.home.HomeMerchantActivity;
import com.welbelia.mainland.cic_merchant.function.home.HomeMerchantFragment;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.List;

/**
 * -> 商家的详情页
 */
public class MerchantManagerInfoFragment extends MerchantManagerBaseFragment implements MerchantManagerDetailView {

    @Bind(R.id.mGoShopInfoManagerTv_merchantmanager_fragment_detail)
    TextView mGoShopInfoManagerTv;
    @Bind(R.id.mServiceManagerTv_merchantmanager_fragment_detail)
    TextView mServiceManagerTv;
    @Bind(R.id.mOneGoManagerTv_merchantmanager_fragment_detail)
    TextView mOneGoManagerTv;
    @Bind(R.id.mGoShopInfoManagerLl_merchantmanager_fragment_detail)
    LinearLayout mGoShopInfoManagerLl;
    @Bind(R.id.mServiceManagerLl_merchantmanager_fragment_detail)
    LinearLayout mServiceManagerLl;
    @Bind(R.id.mOneGoManagerLl_merchantmanager_fragment_detail)
    LinearLayout mOneGoManagerLl;


    @Bind(R.id.viewAnimator_merchantmanager_fragment_shopinfo)
    ViewAnimator mViewAnimator;

    /**
     * Created in onViewCreated, so it is null before the view exists, and onDestroyView depends on
     * onViewCreated having run first.
     */
    private MerchantManagerDetailPresenter mMerchantManagerDetailPresenter;


    /**
     * Simple class name, returned by Builder.getPageTag.
     */
    public static final String PAGE_TAG = MerchantManagerInfoFragment.class.getSimpleName(); // 页面tag



    public MerchantManagerInfoFragment() {
        // Required empty public constructor
    }


    /*
    * life cycle
    * */

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before any view exists, so nothing started from here may touch the bound fields.
        dataAction();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        View viewRoot = inflater.inflate(R.layout.merchantmanager_fragment_shopinfo, container, false);
        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Precondition: the fragment must come from Builder.create, otherwise there is no
        // arguments bundle and getString fails.
        Bundle bundle = getArguments();
        String MerchantManagerId = bundle.getString(Builder.ARG_MerchantManagerId);
        mMerchantManagerDetailPresenter = new MerchantManagerDetailPresenter( MerchantManagerId);
        // The presenter is attached and the fields are bound before the update, because every show
        // callback uses mViewAnimator.
        mMerchantManagerDetailPresenter.attachView(this);
        uiAction();

        mMerchantManagerDetailPresenter.updateMerchantManagerDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, once for each view the fragment creates.
        mMerchantManagerDetailPresenter.detachView(false);
    }

    /*
    *
    * data  aciton
    * */
    private void initArgs() {
    }


    /*
    * ui action
    * */


    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // getView() returns the root from onCreateView, because this is only called from
        // onViewCreated.
        findViews(getView());
        initUI();
    }

    private void findViews(View v) {
        ButterKnife.bind(this, v);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }


    private void initViews() {
        getToolBarManager().setTitle(getString(R.string.cic_string_104));// 设置title
    }

    private void setOnInteractListener() {

    }

    /*
    *
    *  for merchant manager ui
    *
    * */
    @Override
    public void showMerchantManagerDetailUi() {
        // Child 0 holds the content, while children 1, 2 and 3 are loading, empty and failure.
        mViewAnimator.setDisplayedChild(0);
        final MerchantManagerBean merchantManagerBean = mMerchantManagerDetailPresenter.getMerchantManagerBean();
        // Matching uses exact strings, so a list of ["1","3"] shows the first and third rows and
        // hides the service row.
        List<String> platformTypeIdList = merchantManagerBean.getPlatformTypeIdList();
        SysRes.setVisibleOrGone(mGoShopInfoManagerLl, platformTypeIdList.contains("1"));
        SysRes.setVisibleOrGone(mServiceManagerLl, platformTypeIdList.contains("2"));
        SysRes.setVisibleOrGone(mOneGoManagerLl, platformTypeIdList.contains("3"));
        // The bean is captured as final, so each listener uses the data from this call, and a
        // later call replaces the listeners.
        mGoShopInfoManagerTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                ShopInfoBean shopEntity = merchantManagerBean.getShopEntity();
                // Copies the shop id, name and logo from the shop entity into the bean that the
                // home merchant page is opened with.
                MerchantBean merchantBean = new MerchantBean();
                merchantBean.setShopId(shopEntity.getShopId());
                merchantBean.setShopName(shopEntity.getName());
                merchantBean.setShopLogo(shopEntity.getLogoImage());
                new HomeMerchantActivity.Builder(getActivity(), HomeMerchantFragment.PAGE_TAG, merchantBean).starActivity();
            }
        });
        mServiceManagerTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                ServerShopBean serverShopBean = new ServerShopBean();
                ShopInfoBean shopEntity = merchantManagerBean.getShopEntity();
                serverShopBean.setShopId(shopEntity.getShopId() + "");
                // The numeric shop id becomes text by concatenation, so 42 is passed as "42".
                ServerShopActivity.startNewShopSettingDetailFragment(getActivity(),  shopEntity.getShopId() + "");
            }
        });
        mOneGoManagerTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                // The third platform row opens no page and only shows a notice.
                showInfo("即將推出");
            }
        });
    }

    @Override
    public void showLoadingMerchantManagerDetailUi() {
        // Loading state, child 1.
        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showEmptyMerchantManagerDetailUi() {
        // Empty state, child 2.
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailMerchantManagerDetailUi() {
        // Failure state, child 3.
        mViewAnimator.setDisplayedChild(3);
    }


    /*
    *
    *   for builder create
    *
    * */
    public static class Builder extends MerchantManagerBaseFragmentBuilder<MerchantManagerInfoFragment> implements Parcelable {
        /**
         * The same key is written in create and read in onViewCreated, so both sides must use this
         * constant.
         */
        public static final String ARG_MerchantManagerId = "ARG_MerchantManagerId";

        private String mKeyId;


        public Builder(Context context, String MerchantManagerId) {
            super(context);
            mKeyId = MerchantManagerId;
        }

        /**
         * @return a MerchantManagerInfoFragment instance with args in this builder
         */
        @Override
        public MerchantManagerInfoFragment create() {
            MerchantManagerInfoFragment fragment = new MerchantManagerInfoFragment();

            Bundle args = new Bundle();
            // The id is stored as-is, so a null id reaches the presenter as null.
            args.putString(ARG_MerchantManagerId, this.mKeyId);
            fragment.setArguments(args);
            return fragment;
        }


        /**
         * @return page tag
         */
        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        /*
         * parcelable
         * */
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

        @Override
        public int describeContents() {
            // Nothing is written that would count as special contents such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the id is written, and Builder(Parcel) reads it back, so a Builder restored
            // from a parcel does not carry the context given to the other constructor.
            dest.writeString(this.mKeyId);
        }

        protected Builder(Parcel in) {
            this.mKeyId = in.readString();
        }
    }


}
