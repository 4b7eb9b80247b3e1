/*
 * Shows sign records split by state as tabs: a TabLayout bound to a ViewPager whose pages are
 * MerchantSignRecordMultiListFragment instances, one per state id. When the view is created, the
 * fragment makes and attaches a presenter, sets the toolbar title, then asks the presenter to
 * update the list. The presenter answers through showSignRecordStateListUi, which builds or
 * refreshes the adapter. The adapter reads the page count, and the beans for positions past 4,
 * from that same presenter, so the presenter must exist before the adapter is used. The nested
 * Builder creates the fragment with empty arguments.
 */
package com.welbelia.fun.merchant.merchantsignrecord.statelist.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantsignrecord.statelist.model.bean.SignRecordStateListBean;
import com.welbelia.fun.merchant.merchantsignrecord.statelist.presenter.SignRecordSatateListPresenter;
import com.welbelia.fun.merchant.merchantsignrecord.statelist.view.inter.SignRecordStateListView;
import com.welbelia.fun.merchant.merchantsignrecord.view.base.MerchantSignRecordBaseFragment;
import com.welbelia.fun.merchant.merchantsignrecord.view.base.MerchantSignRecordBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsignrecord.view.page.MerchantSignRecordMultiListFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.resource.L;

public class SignRecordStateListFragment extends MerchantSignRecordBaseFragment implements SignRecordStateListView {
    public final static String PAGE_TAG = SignRecordStateListFragment.class.getSimpleName();

    /**
     * Created in onViewCreated and detached in onDestroyView; the adapter depends on it for the
     * page count and for extra tabs, so it is null until the view exists.
     */
    private SignRecordSatateListPresenter signRecordSatateListPresenter;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Built on the first showSignRecordStateListUi call and reused while the ViewPager still holds
     * it.
     */
    private SignRecordStateStateListAdapter mStateListAdapter;
    private class SignRecordStateStateListAdapter extends FragmentStatePagerAdapter{
        /**
         * Caches one list fragment per state id, so a revisited page returns the same instance
         * instead of a new one.
         */
        private SparseArray<MerchantSignRecordMultiListFragment> mListFragmentSparseArray;
        public SignRecordStateStateListAdapter(FragmentManager fm) {
            super(fm);
            mListFragmentSparseArray = new SparseArray<>();
        }

        /**
         * Maps the tab position to a bean. Positions 0 to 4 are fixed and not in id order
         * (position 1 is state 3, position 2 is state 2); later positions come from the presenter.
         * The state id then keys the cache: for example, position 1 looks up id 3 and builds a
         * fragment for id 3 only on the first request.
         */
        @Override
        public MerchantSignRecordMultiListFragment getItem(int position) {
            // Tab position to sign record state id
            SignRecordStateListBean signRecordStateListBean;
            switch (position){
                case 0:
                    signRecordStateListBean = new SignRecordStateListBean(1, getString(R.string.cic_string_48));
                    break;
                case 1:
                    signRecordStateListBean = new SignRecordStateListBean(3, getString(R.string.cic_string_49));
                    break;
                case 2:
                    signRecordStateListBean = new SignRecordStateListBean(2, getString(R.string.cic_string_50));
                    break;
                case 3:
                    signRecordStateListBean = new SignRecordStateListBean(4, getString(R.string.cic_string_51));
                    break;
                case 4:
                    signRecordStateListBean = new SignRecordStateListBean(5, getString(R.string.cic_string_52));
                    break;
                default:
                    signRecordStateListBean = getSignRecordStateListBean8Position(position);
                    break;
            }
            int stateId = signRecordStateListBean.getSignRecordStateId();
            MerchantSignRecordMultiListFragment fragment = mListFragmentSparseArray.get(stateId);
            if(fragment == null){
                fragment = new MerchantSignRecordMultiListFragment.Builder(getActivity(),stateId).create();
                mListFragmentSparseArray.put(stateId, fragment);
            }
            return fragment;
        }

        /**
         * Used only for positions beyond the five fixed tabs; both callers read the returned bean
         * without a null check.
         */
        private SignRecordStateListBean getSignRecordStateListBean8Position(int position) {
            return signRecordSatateListPresenter.getSignRecordStateListBean8Position(position);
        }

        /**
         * The tab count comes entirely from the presenter; any count above 5 sends the extra
         * positions to the presenter's beans.
         */
        @Override
        public int getCount() {
            return signRecordSatateListPresenter.getMerchantSignRecordListSize();
        }


        /**
         * Returns the same strings as the beans built in getItem for positions 0 to 4, so each tab
         * title matches its page's state; other positions use the presenter bean's state name.
         * Each call is logged with its position.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            L.e("getPageTitle", "Title:"+position);
            switch (position){
                case 0:
                    return getString(R.string.cic_string_48);
                case 1:
                    return  getString(R.string.cic_string_49);
                case 2:
                    return getString(R.string.cic_string_50);
                case 3:
                    return getString(R.string.cic_string_51);
                case 4:
                    return getString(R.string.cic_string_52);
                default: return getSignRecordStateListBean8Position(position).getStateName();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs argument setup as soon as the fragment is attached, before any view exists.
        dataAction();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout and looks up the tab bar and pager; all wiring waits for
        // onViewCreated.
        View view =  inflater.inflate(R.layout.merchantsign_record_state_fragment_list, container, false);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabLayout_merchantsign_record_state_fragment_list);
        mViewPager = (ViewPager) view.findViewById(R.id.pagerview_merchantsign_record_state_fragment_list);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super must run first: the base class fetches the toolbar manager there, and initViews
        // uses it to set the title.
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before the update request so that its answer can reach this
        // view through showSignRecordStateListUi.
        signRecordSatateListPresenter = new SignRecordSatateListPresenter();
        signRecordSatateListPresenter.attachView(this);
        uiAction();
        signRecordSatateListPresenter.updateMerchantSignRecordList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Butter Knife binding made in findViews and detaches this view from the
        // presenter.
        ButterKnife.unbind(this);
        signRecordSatateListPresenter.detachView(false);
    }

    void dataAction(){
        initArgs();
    }
    void uiAction() {
        // Binds against getView(), the view returned by onCreateView, so this must run only after
        // onCreateView.
        findViews(getView());
        initUI();
    }
    private void findViews(View parent) {
        ButterKnife.bind(this, parent);
    }
    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        // Goes through the toolbar manager that the base onViewCreated set.
        getToolBarManager().setTitle(getString(R.string.cic_strings_229));
    }

    private void setOnInteractListener(){
    }
    private void initArgs(){

    }

    @Override
    public void showSignRecordStateListUi() {
        // Refreshes in place only when an adapter exists and the current ViewPager still holds
        // one. After the view is recreated, the new ViewPager has no adapter, so a fresh adapter
        // is built and the tabs are rebound to it.
        if(mStateListAdapter != null && mViewPager.getAdapter() != null){
            mStateListAdapter.notifyDataSetChanged();
        }else {
            // The child fragment manager ties the page fragments to this fragment's lifecycle.
            mStateListAdapter = new SignRecordStateStateListAdapter(getChildFragmentManager());
            mViewPager.setAdapter(mStateListAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    public void showEmptySignRecordStateListUi() {

    }

    @Override
    public void showFailSignRecordStateListUi() {

    }


    public static class Builder extends MerchantSignRecordBaseFragmentBuilder<SignRecordStateListFragment> implements Parcelable {

        public Builder(Context context) {
            super(context);
        }

        public Builder() {
            super();
        }

        @Override
        public SignRecordStateListFragment create() {
            SignRecordStateListFragment signRecordStateListFragment = new SignRecordStateListFragment();

            Bundle extras = new Bundle();

            signRecordStateListFragment.setArguments(extras);

            return signRecordStateListFragment;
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
         * Writes nothing, matching the Parcel constructor that reads nothing, so a builder rebuilt
         * from a Parcel carries no state.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        protected Builder(Parcel source) {

        }

        /**
         * Required by Parcelable so the Builder can be restored from a Parcel.
         */
        public final static Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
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
