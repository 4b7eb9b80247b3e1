/*
 * Shows a paged list of merchant types and opens the signing steps for the type the user taps. The
 * list presenter holds the rows and loading state and reports through the show...Ui methods, which
 * switch a ViewAnimator between list, loading, empty and failure pages. A second presenter, used
 * from the toolbar info click, supplies a bean whose text opens in a web page. Views are bound and
 * presenters attached in onViewCreated and released in onDestroyView, so every callback assumes
 * both exist. The nested Builder puts the seller user id into the fragment arguments.
 */
package com.welbelia.fun.merchant.merchanttype.view.page;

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

import butterknife.ButterKnife;

import com.welbelia.basic.pub.view.WebViewActivity;
import com.welbelia.fun.merchant.merchantotherinfo.model.bean.MerchantOtherInfoBean;
import com.welbelia.fun.merchant.merchantotherinfo.presenter.MerchantOtherInfoDetailPresenter;
import com.welbelia.fun.merchant.merchantotherinfo.view.inter.MerchantOtherInfoDetailView;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchanttype.model.bean.MerchantTypeBean;
import com.welbelia.fun.merchant.merchanttype.presenter.MerchantTypeMultiListPresenter;
import com.welbelia.fun.merchant.merchanttype.view.base.MerchantTypeBaseFragment;
import com.welbelia.fun.merchant.merchanttype.view.base.MerchantTypeBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeMultiListView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

/**
 * <pre>
 *     desc   : 商户类型列表
 * </pre>
 */
public class MerchantTypeMultiListFragment extends MerchantTypeBaseFragment implements
        MerchantTypeMultiListView, MerchantOtherInfoDetailView {

    /**
     * Returned by Builder.getPageTag as this page's tag.
     */
    public static final String PAGE_TAG = MerchantTypeMultiListFragment.class.getSimpleName();

    // Bound by the generated ViewBinder
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Package-private so the binder class in the same package can assign them; they are null
     * before bind and after unbind.
     */
    RecyclerView mRecyclerView;
    ViewAnimator mViewAnimator;
    TextView mEmptyTv;
    TextView mFailTv;
    /**
     * Created in onViewCreated; onResume and onDestroyView dereference it, relying on
     * onViewCreated having run first.
     */
    private MerchantTypeMultiListPresenter mMerchantTypeMultiListPresenter;
    private MerchantOtherInfoDetailPresenter infoDetailPresenter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Outlives view recreation; showMerchantTypeListUi replaces it whenever the RecyclerView has
     * no adapter.
     */
    private MerchantTypeListAdapter mMerchantTypeListAdapter;
    /**
     * Set in initViews and used by the adapter to inflate rows, so it must exist before any
     * adapter is created.
     */
    private LayoutInflater mLayoutInflater;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.merchanttype_fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached before uiAction because the listeners installed there call this presenter.
        mMerchantTypeMultiListPresenter = new MerchantTypeMultiListPresenter("15150B3A1F7C8F4F");
        mMerchantTypeMultiListPresenter.attachView(this);
        uiAction();
        // Only read when the toolbar click fires, so creating it after uiAction is still in time.
        infoDetailPresenter = new MerchantOtherInfoDetailPresenter();
        infoDetailPresenter.attachView(this);
        // Requested last so that any resulting callback finds the views already bound.
        mMerchantTypeMultiListPresenter.reLoadFirstPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after the initial reLoadFirstPage.
        mMerchantTypeMultiListPresenter.checkRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; because the next RecyclerView starts with no adapter,
        // showMerchantTypeListUi will attach a fresh one after the next bind.
        ButterKnife.unbind(this);
        mMerchantTypeMultiListPresenter.detachView(false);
        infoDetailPresenter.detachView(false);
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // getView() returns the view from onCreateView and is only available from onViewCreated
        // onward, so uiAction must not run earlier.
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
        // The info click asks the info presenter for detail data, which this fragment displays in
        // showMerchantOtherInfoDetailUi.
        getToolBarManager()
                .setTitle(getString(R.string.cic_string_6))
                .showInfoTv(false)
                .clickInfo(new OnDebouncedClickListener() {
                    @Override public void onDebouncedClick(View view) {
                        super.showMethodPathInLogCat();
                        infoDetailPresenter
                                .updateMerchantOtherInfoDetail(4,
                                        "", "");
                    }
                });
        // Kept in a field because the scroll listener reads its positions.
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(com.welbelia.pay.R.color.colorAccent);
        mLayoutInflater = LayoutInflater.from(getActivity());
    }

    private void setOnInteractListener() {
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override public void onRefresh() {
                        mMerchantTypeMultiListPresenter.reLoadFirstPage();
                    }
                });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page on a downward scroll once the last item is on screen: with
                // 20 items, 5 visible children and first visible position 15, 5 + 15 = 20 >= 20
                // fires; at position 14 the sum is 19 and nothing happens. The check runs on each
                // scroll event, so it can fire repeatedly while the end stays visible.
                if (dy > 0
                        && (mLinearLayoutManager.getChildCount()
                        + mLinearLayoutManager
                        .findFirstVisibleItemPosition()) >= mLinearLayoutManager
                        .getItemCount()) {
                    mMerchantTypeMultiListPresenter.loadNextPage();
                }
            }
        });
        // Tapping the empty or failure message retries from the first page, just as a pull to
        // refresh does.
        mEmptyTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                mMerchantTypeMultiListPresenter.reLoadFirstPage();
            }
        });
        mFailTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                mMerchantTypeMultiListPresenter.reLoadFirstPage();
            }
        });
    }

    @Override public void showMerchantTypeListUi() {
        // Both checks matter: after view recreation the adapter field survives but the new
        // RecyclerView has none, so a new adapter is attached rather than notifying one no view
        // uses.
        if (mMerchantTypeListAdapter != null && mRecyclerView.getAdapter() != null) {
            mMerchantTypeListAdapter.notifyDataSetChanged();
        } else {
            mMerchantTypeListAdapter = new MerchantTypeListAdapter();
            mRecyclerView.setAdapter(mMerchantTypeListAdapter);
        }
        // Child indices here and below are 0 list, 1 loading, 2 empty, 3 failure, so the layout's
        // ViewAnimator children must keep this order.
        mViewAnimator.setDisplayedChild(0);
    }

    @Override public void showLoadingMerchantTypeListUi(boolean isUi, boolean isRefreshing,
                                                        boolean isLoadMore) {
        // isUi switches to the loading page; the swipe spinner is stopped only when isRefreshing
        // is false and otherwise keeps running.
        if (isUi) {
            mViewAnimator.setDisplayedChild(1);
        }
        if (!isRefreshing) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override public void showEmptyMerchantTypeListUi() {
        mViewAnimator.setDisplayedChild(2);
    }

    @Override public void showFailMerchantTypeListUi() {
        mViewAnimator.setDisplayedChild(3);
    }

    @Override public void showSelectedMerchantTypeUiAction(MerchantTypeBean bean) {
        // Reads the id that Builder.create stored under the same key, defaulting to an empty
        // string when the key is absent.
        String sellerUserId = getArguments().getString("ARG_sellerUserId", "");
        MerchantSignActivity.startMerchantSignStepsPage(getContext(),
                bean.getMerchantTypeId(), "", "", sellerUserId);
    }

    private void actFromDetailPage() {
        mMerchantTypeMultiListPresenter.reLoadFirstPage();
    }

    @Override public void showMerchantOtherInfoDetailUi() {
        MerchantOtherInfoBean merchantOtherInfoBean =
                infoDetailPresenter.getMerchantOtherInfoBean();
        // Opens a web page built from the bean's attention and description text.
        WebViewActivity.start4htmlContent(getActivity(), merchantOtherInfoBean.getAttention(),
                merchantOtherInfoBean.getDescription());
    }

    private void initArgs() {
    }

    @Override public void showEmptyMerchantOtherInfoDetailUi() {
    }

    @Override public void showFailMerchantOtherInfoDetailUi() {
    }

    @Override public void showLoadingMerchantOtherInfoDetailUi() {
    }

    public class MerchantTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the inflater set in initViews.
            return MerchantTypeVh.newHolder(mLayoutInflater, parent);
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MerchantTypeVh lHolder = ((MerchantTypeVh) holder);
            // Rows are read from the presenter by position, so both data and item count come from
            // its list and notifyDataSetChanged is the only refresh used.
            MerchantTypeBean merchantTypeBean = mMerchantTypeMultiListPresenter
                    .getMerchantTypeBean8Position(position);
            lHolder.mTitleTv.setText(merchantTypeBean.getName());
            lHolder.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();
                    // The position is read at click time, not captured at bind time, so the click
                    // maps to the row's current place even if the data shifted after binding.
                    mMerchantTypeMultiListPresenter.selectMerchantType(lHolder.getAdapterPosition());
                }
            });
        }

        @Override public int getItemCount() {
            // Item count mirrors the presenter's list size, matching the rows read in
            // onBindViewHolder.
            return mMerchantTypeMultiListPresenter.getMerchantTypeListSize();
        }
    }

    static class MerchantTypeVh extends RecyclerView.ViewHolder {
        TextView mTitleTv;

        MerchantTypeVh(View itemView) {
            super(itemView);
            // Assigns mTitleTv through the generated holder binder.
            ButterKnife.bind(this, itemView);
        }

        private static MerchantTypeVh newHolder(LayoutInflater inflater, ViewGroup parent) {
            // The parent supplies layout params while attachToRoot is false, since RecyclerView
            // attaches the row itself.
            return new MerchantTypeVh(inflater.inflate(R.layout.merchanttype_item_list, parent,
                    false));
        }
    }

    /**
     * Carries the seller user id into a new fragment; being Parcelable lets the builder itself be
     * stored in a Bundle or Intent.
     */
    public static class Builder extends MerchantTypeBaseFragmentBuilder<MerchantTypeMultiListFragment>
            implements Parcelable {

        private String sellerUserId;

        public Builder(Context context, String sellerUserId) {
            super(context);
            this.sellerUserId = sellerUserId;
        }

        @Override
        public MerchantTypeMultiListFragment create() {
            MerchantTypeMultiListFragment fragment = new MerchantTypeMultiListFragment();
            Bundle args = new Bundle();
            // This key must match the one read in showSelectedMerchantTypeUiAction.
            args.putString("ARG_sellerUserId", sellerUserId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override public String getPageTag() {
            return PAGE_TAG;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            // Only sellerUserId goes into the parcel, read back by the Parcel constructor; the
            // context given to the public constructor is not written.
            dest.writeString(this.sellerUserId);
        }

        protected Builder(Parcel in) {
            this.sellerUserId = in.readString();
        }

        @Override public int describeContents() {
            // Zero because the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Lets Android rebuild builders, and arrays of them, from a parcel through the protected
         * constructor.
         */
        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override public Builder createFromParcel(Parcel source) {return new Builder(source);}

            @Override public Builder[] newArray(int size) {return new Builder[size];}
        };
    }
}
