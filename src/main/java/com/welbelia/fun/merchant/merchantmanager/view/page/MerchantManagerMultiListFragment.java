/*
 * Shows a paged, pull-to-refresh list of merchant entries and opens a different page when an entry
 * is tapped. The open page depends on the integer type passed through the Builder's arguments. A
 * presenter owns the data and paging, and this fragment only renders. The fragment asks it to load
 * pages and reads items from it by position. The presenter calls back the show* methods, which
 * switch the ViewAnimator between list, loading, empty and fail children. The presenter is created
 * and attached in onViewCreated and detached in onDestroyView, so every other call to it has to
 * fall between those two.
 */
package com.welbelia.fun.merchant.merchantmanager.view.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.menuManagement.menu.impl.MenuActivity;
import com.welbelia.fun.merchant.merchantmanager.impl.MerchantManagerActivity;
import com.welbelia.fun.merchant.merchantmanager.model.bean.MerchantManagerBean;
import com.welbelia.fun.merchant.merchantmanager.presenter.MerchantManagerMultiListPresenter;
import com.welbelia.fun.merchant.merchantmanager.view.base.MerchantManagerBaseFragment;
import com.welbelia.fun.merchant.merchantmanager.view.base.MerchantManagerBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerMultiListView;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

//商户管理模块
public class MerchantManagerMultiListFragment extends MerchantManagerBaseFragment implements MerchantManagerMultiListView {

    public static final String PAGE_TAG = MerchantManagerMultiListFragment.class.getSimpleName();

    /**
     * Carries the type and title a new fragment needs, and can be parcelled so it can be stored
     * and rebuilt later.
     */
    public static class Builder extends MerchantManagerBaseFragmentBuilder<MerchantManagerMultiListFragment> implements Parcelable {

        private int type;
        private String title;

        public Builder(Context context, int type, String title) {
            super(context);
            this.type = type;
            this.title = title;
        }

        public Builder() {
        }

        @Override
        public MerchantManagerMultiListFragment create() {
            // The argument keys written here must match the ones onViewCreated and initViews read
            // back. A missing type falls back to 0 and a missing title to a default string.
            MerchantManagerMultiListFragment fragment = new MerchantManagerMultiListFragment();
            Bundle args = new Bundle();
            args.putInt("ARG_TYPE", this.type);
            args.putString("ARG_title", this.title);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written as type, then title, and the Parcel constructor must read them in
            // that same order.
            dest.writeInt(this.type);
            dest.writeString(this.title);
        }

        protected Builder(Parcel in) {
            this.type = in.readInt();
            this.title = in.readString();
        }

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

        @Override
        public int describeContents() {
            return 0;
        }
    }

    private MerchantManagerMultiListPresenter mMerchantManagerMultiListPresenter;

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    ViewAnimator mViewAnimator;
    TextView mEmptyTv;
    TextView mFailTv;

    private int type = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantmanager_fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is rebuilt each time the view is created. That is why onDestroyView can
        // detach it without leaving a stale view reference.
        mMerchantManagerMultiListPresenter = new MerchantManagerMultiListPresenter("15150B3A1F7C8F4F");
        mMerchantManagerMultiListPresenter.attachView(this);
        // Views must be bound before the switch below, because mEmptyTv is null until ButterKnife
        // fills it.
        uiAction();
        type = getArguments().getInt("ARG_TYPE", 0); //0：商户管理 7:优惠信息 8:商户签约
        // Types 6 and 7 put the presenter in mode 1, while type 8 and any other value use mode 0.
        // Only type 8 gets a different empty-list message. For example, type 6 uses mode 1 with
        // the same empty text as the default.
        switch (type) {
            case 7: {
                mMerchantManagerMultiListPresenter.setType(1);
                mEmptyTv.setText(R.string.cic_string_103);
            }
            break;
            case 6: {
                mMerchantManagerMultiListPresenter.setType(1);
                mEmptyTv.setText(R.string.cic_string_103);
            }
            break;
            case 8: {
                mMerchantManagerMultiListPresenter.setType(0);
                mEmptyTv.setText(R.string.cic_strings_234);
            }
            break;
            default: {
                mMerchantManagerMultiListPresenter.setType(0);
                mEmptyTv.setText(R.string.cic_string_103);
            }
            break;
        }
        // Starts the first load right away, and the presenter then answers through the show*
        // callbacks.
        mMerchantManagerMultiListPresenter.reLoadFirstPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onViewCreated, so it depends
        // on the presenter existing already.
        mMerchantManagerMultiListPresenter.checkRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding before detaching the presenter means any callback that still arrives would
        // find null view fields.
        ButterKnife.unbind(this);
        mMerchantManagerMultiListPresenter.detachView(false);
    }

    /*****************************************Action (Inner Use)******************************************/

    void dataAction() {
        initArgs();
    }

    void uiAction() {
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
        // A null or empty title falls back to the default string resource.
        String title = getArguments().getString("ARG_title");
        getToolBarManager().setTitle(TextUtils.isEmpty(title) ? getString(R.string.cic_strings_241) : title);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mSwipeRefreshLayout.setColorSchemeResources(com.welbelia.pay.R.color.colorAccent);
        // The adapter's onCreateViewHolder uses this inflater, so it must be set before the list
        // adapter is installed.
        mLayoutInflater = LayoutInflater.from(getActivity());
    }

    private void setOnInteractListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMerchantManagerMultiListPresenter.reLoadFirstPage();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more only while scrolling down, once the last visible row reaches the end.
                // With 5 rows on screen, the first at position 15 and 20 items in total, 5 + 15 >=
                // 20, so the next page is requested.
                if ((dy > 0) && (mLinearLayoutManager.getChildCount() + mLinearLayoutManager.findFirstVisibleItemPosition() >= mLinearLayoutManager.getItemCount())) {
                    mMerchantManagerMultiListPresenter.loadNextPage();
                }
            }
        });
        // A tap on the empty or fail message retries from the first page. The debounced listener
        // keeps rapid taps from firing it twice.
        mEmptyTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mMerchantManagerMultiListPresenter.reLoadFirstPage();
            }
        });
        mFailTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mMerchantManagerMultiListPresenter.reLoadFirstPage();
            }
        });
    }

    private void initArgs() {

    }

    private MerchantManagerListAdapter mMerchantManagerListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private LayoutInflater mLayoutInflater;

    /**
     * Holds no data of its own: it reads the count and each item from the presenter at bind time,
     * so notifyDataSetChanged is enough to show new data.
     */
    public class MerchantManagerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return MerchantManagerVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MerchantManagerVh lHolder = (MerchantManagerVh) holder;
            final MerchantManagerBean merchantManagerBean = mMerchantManagerMultiListPresenter.getMerchantManagerBean8Position(position);
            lHolder.mTitleTv.setText(merchantManagerBean.getName());
            // The same status-based selector is used for both the label and the colour. Each
            // status picks the label and the colour at the same argument slot, so text and colour
            // stay paired.
            lHolder.statusTv.setText( merchantManagerBean.getObj8DisplayStatus(merchantManagerBean.getDisplayStatus(),
                    getString(R.string.cic_string_52), getString(R.string.cic_string_48), getString(R.string.cic_string_50), getString(R.string.cic_string_51), getString(R.string.cic_string_49)));
            lHolder.statusTv.setTextColor( merchantManagerBean.getObj8DisplayStatus(merchantManagerBean.getDisplayStatus(),
                    Color.parseColor("#38B7B7"), Color.parseColor("#3878B7"), Color.parseColor("#000000"), Color.parseColor("#FF0000"), Color.parseColor("#FF0000"))  );
            lHolder.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    // getAdapterPosition is read when the tap happens, not when the row is bound.
                    // This keeps the selection correct after the list changes without a rebind.
                    mMerchantManagerMultiListPresenter.selectMerchantManager(lHolder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMerchantManagerMultiListPresenter.getMerchantManagerListSize();
        }

    }

    static class MerchantManagerVh extends RecyclerView.ViewHolder {

        TextView mTitleTv;
        TextView statusTv;

        /**
         * Binding through ButterKnife fills mTitleTv and statusTv from the generated holder
         * binder.
         */
        MerchantManagerVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private static MerchantManagerVh newHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the row itself. Passing the
            // parent still applies its layout parameters.
            return new MerchantManagerVh(inflater.inflate(R.layout.merchantmanager_item_list, parent, false));
        }
    }

    /***************************************Implement (Outer Use)***************************************/

    @Override
    public void updateUI4RuleInfo(String ruleInfo) {

    }

    @Override
    public void showMerchantManagerListUi() {
        // The adapter is also recreated when the RecyclerView has none, as with a freshly inflated
        // view, even if the field still holds an adapter. Otherwise only a refresh is needed.
        if (mMerchantManagerListAdapter == null || (mRecyclerView.getAdapter() == null)) {
            mMerchantManagerListAdapter = new MerchantManagerListAdapter();
            mRecyclerView.setAdapter(mMerchantManagerListAdapter);
        } else {
            mMerchantManagerListAdapter.notifyDataSetChanged();
        }
        // Child 0 of the ViewAnimator is the list. The other methods show child 1 for loading, 2
        // for the empty message and 3 for the fail message.
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showLoadingMerchantManagerListUi(boolean bshow, boolean refresh, boolean blPage) {
        // bshow switches to the loading child. When refresh is false, the swipe spinner is
        // stopped, so a finished or non-pull load clears it.
        if (bshow) {
            mViewAnimator.setDisplayedChild(1);
        }
        if (!refresh) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyMerchantManagerListUi() {
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailMerchantManagerListUi() {
        mViewAnimator.setDisplayedChild(3);
    }

    private void actFromDetailPage() {
        mMerchantManagerMultiListPresenter.reLoadFirstPage();
    }

    @Override
    public void showSelectedMerchantManagerUiAction(MerchantManagerBean bean) {
        // Picks where to go from the list type read in onViewCreated. Types 6 and 7 open by the
        // entry's shop id, and type 8 opens by its key id.
        switch (type) {
            case 6: {
                ServerShopBean shopBean = new ServerShopBean();
                shopBean.setShopId(bean.getShopId());
                MenuActivity.startMenuListPage(getActivity(), shopBean);
            }
            break;
            case 7: {
                MerchantSignActivity.startMerchantSignFavorableInfoPage(getActivity(), bean.getShopId());
            }
            break;
            case 8: {
                MerchantSignActivity.startMerchantSignDetailPage(getActivity(), bean.getKeyId());
            }
            break;
            default: {
                // In the default list, display statuses 1, 2 and 5 reopen the signing submission
                // page with the entry's type, key and contract ids. Every other status opens the
                // read-only info page by key id.
                if (bean.getDisplayStatus() == 1 || bean.getDisplayStatus() == 2 || bean.getDisplayStatus() == 5) {
                    MerchantSignActivity.startMerchantSignStep3SubmitShopInfo1Page(getActivity(), bean.getMerchantTypeId(), bean.getKeyId(), bean.getMerchantContractId(), true);
                } else {
                    MerchantManagerActivity.startMerchantManagerInfoPage(getActivity(), bean.getKeyId());
                }
            }
        }
    }

}
