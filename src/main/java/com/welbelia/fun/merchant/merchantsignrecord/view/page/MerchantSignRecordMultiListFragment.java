/*
 * Shows a paged, pull-to-refresh list of merchant sign records, filtered by an integer state id
 * that the nested Builder puts in the fragment's arguments. The fragment owns no record data: a
 * presenter built in onViewCreated holds the list, and the adapter asks it for the item count and
 * the bean at each position. Pull to refresh, scrolling to the end, tapping the empty or failure
 * text and tapping a row all go to the presenter. The presenter answers through show...Ui
 * callbacks that switch the ViewAnimator between its list, loading, empty and failure children, or
 * open the detail page for a row.
 */
package com.welbelia.fun.merchant.merchantsignrecord.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsignrecord.model.bean.MerchantSignRecordBean;
import com.welbelia.fun.merchant.merchantsignrecord.presenter.MerchantSignRecordMultiListPresenter;
import com.welbelia.fun.merchant.merchantsignrecord.view.base.MerchantSignRecordBaseFragment;
import com.welbelia.fun.merchant.merchantsignrecord.view.base.MerchantSignRecordBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordMultiListView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

public class MerchantSignRecordMultiListFragment extends MerchantSignRecordBaseFragment
                                            implements MerchantSignRecordMultiListView {

    public final static String PAGE_TAG = MerchantSignRecordMultiListFragment.class.getSimpleName();

    private MerchantSignRecordMultiListPresenter mMerchantSignRecordMultiListPresenter;
    /**
     * Inflater kept for the adapter's onCreateViewHolder; it is set in initViews, before any
     * adapter exists.
     */
    private LayoutInflater mLayoutInflater;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Created lazily by showMerchantSignRecordListUi and replaced whenever the RecyclerView has no
     * adapter set.
     */
    private MerchantSignRecordListAdapter mMerchantSignRecordListAdapter;

    @Bind(R.id.SwipeRefreshLayout_merchantsignrecord_fragment_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.list_rv_merchantsignrecord_fragment_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.viewAnimator_merchantsignrecord_fragment_list)
    ViewAnimator mViewAnimator;
    @Bind(R.id.emptyTv_merchantsignrecord_fragment_list)
    TextView mEmptyTv;
    @Bind(R.id.failTv_merchantsignrecord_fragment_list)
    TextView mFailTv;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantsignrecord_fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument falls back to 0, the same value a Builder made with its no-argument
        // constructor writes.
        int lSignRecordStateId = getArguments().getInt("ARG_SignRecordStateId", 0);
        mMerchantSignRecordMultiListPresenter = new MerchantSignRecordMultiListPresenter(lSignRecordStateId);
        mMerchantSignRecordMultiListPresenter.attachView(this);

        // Views and listeners are set up before the first load, so the presenter's first callback
        // can already reach mViewAnimator and the adapter's inflater.
        uiAction();
        mMerchantSignRecordMultiListPresenter.reLoadFirstPage();
    }

    //View
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onViewCreated and the return
        // from a detail page opened by a row tap.
        mMerchantSignRecordMultiListPresenter.checkRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so from here on the presenter must not call the show
        // methods; detaching it right after enforces that.
        ButterKnife.unbind(this);
        mMerchantSignRecordMultiListPresenter.detachView(false);
    }

    ////////////////////////////////////////////////////////
    ///////////////////  Action  /////////////////////////
    /////////////////////////////////////////////////////
    void dataAction(){
        initArgs();

    }

    void uiAction(){
        View rootView = getView();
        findViews(rootView);
        initUI();
    }

    /////////////////////////////////////////////////////////////////
    ////////////////////////////// FIND  ///////////////////////////
    ///////////////////////////////////////////////////////////////

    private void findViews(View rootView){
        ButterKnife.bind(this, rootView);
    }

    /////////////////////////////////////////////////////////////////
    ////////////////////////////// INIT ///////////////////////////
    ///////////////////////////////////////////////////////////////

    private void initUI(){
        initViews();
        setOnInteractListener();
    }

    private void initViews(){
        getToolBarManager().setTitle(getString(R.string.cic_strings_229));

        // Kept in a field because the scroll listener reads its child count and first visible
        // position.
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // The colour comes from the com.welbelia.pay R class, not from this module's R.
        mSwipeRefreshLayout.setColorSchemeResources(com.welbelia.pay.R.color.colorAccent);
        mLayoutInflater = LayoutInflater.from(getActivity());
    }

    private void initArgs(){

    }

    private void setOnInteractListener(){
        // A pull always restarts from the first page instead of refreshing the pages already
        // loaded.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMerchantSignRecordMultiListPresenter.reLoadFirstPage();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can reach the end; dy is 0 or negative for upward scrolls
                // and for layout passes that do not move the list.
                if (dy <= 0) {
                    return;
                }
                // Example: with 20 items and 6 rows visible from position 14, 6 + 14 = 20 >= 20,
                // so the next page is requested; each further downward scroll event while the last
                // row stays visible requests it again.
                if ((mLinearLayoutManager.getChildCount() + mLinearLayoutManager.findFirstVisibleItemPosition()) >=
                        mLinearLayoutManager.getItemCount()) {
                    mMerchantSignRecordMultiListPresenter.loadNextPage();
                }
            }
        });

        // The empty and failure texts both act as retry buttons that reload from the first page,
        // handled through OnDebouncedClickListener's onDebouncedClick.
        mEmptyTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mMerchantSignRecordMultiListPresenter.reLoadFirstPage();
            }
        });

        mFailTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mMerchantSignRecordMultiListPresenter.reLoadFirstPage();
            }
        });
    }

    //Action
    private void actFromDetailPage(){
        mMerchantSignRecordMultiListPresenter.reLoadFirstPage();
    }

    //Ui
    @Override
    public void showLoadingMerchantSignRecordListUi(boolean isFirstPage, boolean isSwipeRefresh, boolean isLoadMore) {
        // Only a first-page load covers the list with the loading child (index 1); loading a
        // further page leaves the current rows visible.
        if(isFirstPage) {
            mViewAnimator.setDisplayedChild(1);
        }
        // When the load was not started by a pull gesture, the pull spinner is turned off; during
        // a pull it is left running.
        if(!isSwipeRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMerchantSignRecordListUi() {
        // After the view is recreated, the new RecyclerView has no adapter even though the old
        // adapter object survives in the field. Both checks are therefore needed to choose between
        // a refresh and attaching a fresh adapter.
        if(mMerchantSignRecordListAdapter != null && mRecyclerView.getAdapter() != null) {
            mMerchantSignRecordListAdapter.notifyDataSetChanged();
        } else {
            mMerchantSignRecordListAdapter = new MerchantSignRecordListAdapter();
            mRecyclerView.setAdapter(mMerchantSignRecordListAdapter);
        }
        // Child 0 is the list itself; 2 and 3 below are the empty and failure texts as this class
        // uses them.
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showEmptyMerchantSignRecordListUi() {
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailMerchantSignRecordListUi() {
        mViewAnimator.setDisplayedChild(3);
    }

    @Override
    public void showSelectedMerchantSignRecordUiAction(MerchantSignRecordBean
                                                               lMerchantSignRecordBean) {
        MerchantSignActivity.startMerchantSignDetailPage(getActivity(), lMerchantSignRecordBean.getKeyId());
    }

    ////////////////////////////// Adapter
    public class MerchantSignRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // All rows share one view type, so viewType is ignored.
            return MerchantSignRecordVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MerchantSignRecordVh lMerchantSignRecordVh = (MerchantSignRecordVh) holder;
            // Rows read the presenter's data directly, so its list and
            // getMerchantSignRecordListSize must change together before notifyDataSetChanged runs.
            MerchantSignRecordBean lMerchantSignRecordBean = mMerchantSignRecordMultiListPresenter.getMerchantSignRecordBean8Position(position);

            lMerchantSignRecordVh.mTitleTv.setText(lMerchantSignRecordBean.getName());
            // The detail line joins the two shop type names with a hyphen; for example, "Food" and
            // "Noodles" give "Food-Noodles".
            lMerchantSignRecordVh.mDetailTv.setText(lMerchantSignRecordBean.getOneShopTypeName() + "-" + lMerchantSignRecordBean.getTwoShopTypeName());

            // A new listener replaces the old one each time a recycled row is bound.
            lMerchantSignRecordVh.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    // The position is read at click time rather than captured in onBindViewHolder,
                    // so it still matches if rows moved after binding; it can be
                    // RecyclerView.NO_POSITION while the row is being removed.
                    mMerchantSignRecordMultiListPresenter.selectMerchantSignRecord(lMerchantSignRecordVh.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMerchantSignRecordMultiListPresenter.getMerchantSignRecordListSize();
        }
    }

    static class MerchantSignRecordVh extends RecyclerView.ViewHolder {

        @Bind(R.id.titleTv_merchantsignrecord_item_list)
        TextView mTitleTv;
        @Bind(R.id.detailTv_merchantsignrecord_item_list)
        TextView mDetailTv;

        /**
         * Binding in the constructor sets each holder's text fields once, when the row is
         * inflated, and they are reused across rebinds.
         */
        MerchantSignRecordVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private static MerchantSignRecordVh newHolder(LayoutInflater lLayoutInflater, ViewGroup parent){
            // attachToRoot is false because RecyclerView adds the row to the parent itself;
            // passing parent still applies its layout params.
            View rootView = lLayoutInflater.inflate(R.layout.merchantsignrecord_item_list, parent, false);

            return new MerchantSignRecordVh(rootView);
        }
    }


    ////////////////////////////// Builder
    public static class Builder extends MerchantSignRecordBaseFragmentBuilder<MerchantSignRecordMultiListFragment> implements Parcelable {

        /**
         * Sign record state id handed to the list presenter; it stays 0 when the no-argument
         * constructor is used.
         */
        private int lSignRecordStateId;

        public Builder(Context context, int aMerchantSignRecordStateId) {
            super(context);
            lSignRecordStateId = aMerchantSignRecordStateId;
        }

        @Override
        public MerchantSignRecordMultiListFragment create() {
            MerchantSignRecordMultiListFragment lMerchantSignRecordMultiListFragment = new MerchantSignRecordMultiListFragment();
            Bundle lBundle = new Bundle();
            // The key must match the getInt read in onViewCreated.
            lBundle.putInt("ARG_SignRecordStateId", lSignRecordStateId);
            lMerchantSignRecordMultiListFragment.setArguments(lBundle);
            return lMerchantSignRecordMultiListFragment;
        }

        @Override
        public String getPageTag() {
            return MerchantSignRecordMultiListFragment.PAGE_TAG;
        }

        ////////////////////////////////////////////////////////////////
        ////////////////////  Parcelable  //////////////////////////
        ///////////////////////////////////////////////////////////

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Exactly one int is written, and the Parcel constructor reads it back in the same
            // order.
            dest.writeInt(this.lSignRecordStateId);
        }

        public Builder() {
        }

        protected Builder(Parcel in) {
            this.lSignRecordStateId = in.readInt();
        }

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
