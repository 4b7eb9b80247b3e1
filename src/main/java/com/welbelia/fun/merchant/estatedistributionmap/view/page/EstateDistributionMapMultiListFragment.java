/*
 * Shows the estate distribution maps as plain text rows in a list built in code, with separate
 * loading, empty and failed screens. The presenter holds all list state: the adapter asks it for
 * the row count and for each row's bean, and the view methods it calls pick which screen the
 * ViewAnimator displays. Pull to refresh and the retry screens reload page 1, scrolling to the
 * last row asks for the next page, and a row click asks the host activity to open that map's
 * detail page. The presenter is created in onViewCreated and detached in onDestroyView, so it
 * lives as long as one view.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.page;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.fun.merchant.estatedistributionmap.model.bean.EstateDistributionMapBean;
import com.welbelia.fun.merchant.estatedistributionmap.presenter.EstateDistributionMapMultiListPresenter;
import com.welbelia.fun.merchant.estatedistributionmap.view.base.EstateDistributionMapBaseFragment;
import com.welbelia.fun.merchant.estatedistributionmap.view.base.EstateDistributionMapBaseFragmentBuilder;
import com.welbelia.fun.merchant.estatedistributionmap.view.inter.EstateDistributionMapMultiListView;
import com.welbelia.utils.view.OnDebouncedClickListener;

/**
 * The paged list of estate distribution maps (pull to refresh, more at the bottom); a row opens
 * the map's detail page. Children of the animator: 0 list, 1 loading, 2 empty, 3 failed (tap to
 * retry).
 */
public class EstateDistributionMapMultiListFragment extends EstateDistributionMapBaseFragment
        implements EstateDistributionMapMultiListView {

    /**
     * The class's simple name, which the builder hands out as the page's tag.
     */
    public static final String PAGE_TAG = EstateDistributionMapMultiListFragment.class.getSimpleName();

    private EstateDistributionMapMultiListPresenter mPresenter;
    private ViewAnimator mViewAnimator;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private EstateDistributionMapAdapter mAdapter;

    /**
     * Carries no data, so writing it to a Parcel writes nothing and reading it back builds an
     * empty builder.
     */
    public static class Builder extends EstateDistributionMapBaseFragmentBuilder<EstateDistributionMapMultiListFragment>
            implements Parcelable {

        public Builder() {
        }

        public Builder(Context context) {
            super(context);
        }

        protected Builder(Parcel in) {
        }

        @Override
        public EstateDistributionMapMultiListFragment create() {
            EstateDistributionMapMultiListFragment fragment = new EstateDistributionMapMultiListFragment();
            // An empty Bundle: the page takes no arguments.
            fragment.setArguments(new Bundle());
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
        }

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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // The child order is fixed by the addView calls and must match the indexes used in
        // setDisplayedChild and getChildAt below.
        mViewAnimator = new ViewAnimator(context);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView);
        mViewAnimator.addView(mSwipeRefreshLayout);
        ProgressBar progressBar = new ProgressBar(context);
        // Wrapped and centred, so the spinner keeps its own size instead of filling the page.
        mViewAnimator.addView(progressBar, new ViewAnimator.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mViewAnimator.addView(newCenteredText(context, "-"));
        mViewAnimator.addView(newCenteredText(context,
                getString(com.welbelia.do_visit.R.string.util_toast_failed_get_data)));
        return mViewAnimator;
    }

    private static TextView newCenteredText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is made after super, and checkRefresh is the last step, so all listeners
        // are in place before a load can start or show its result.
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new EstateDistributionMapMultiListPresenter();
        mPresenter.attachView(this);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.reLoadFirstPage();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls that bring the last row into view ask for more. With 20
                // rows, a last visible position of 19 meets 20 - 1, and loadNextPage runs; the
                // presenter drops repeated calls while a load is live or once the end was reached.
                if (dy > 0 && mLinearLayoutManager.findLastVisibleItemPosition() >= mLinearLayoutManager.getItemCount() - 1) {
                    mPresenter.loadNextPage();
                }
            }
        });
        View.OnClickListener retry = new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                mPresenter.reLoadFirstPage();
            }
        };
        // A tap on either the empty or the failed screen reloads page 1.
        mViewAnimator.getChildAt(2).setOnClickListener(retry);
        mViewAnimator.getChildAt(3).setOnClickListener(retry);
        mPresenter.checkRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching also cancels a load still running, so its result does not reach the destroyed
        // views.
        mPresenter.detachView(false);
    }

    @Override
    public void showLoadingEstateDistributionMapListUi(boolean isRefreshing, boolean isFirstLoadingMore, boolean isLoadingMore) {
        // The presenter passes true here only for page 1 on an empty cache, which swaps in the
        // spinner screen.
        if (isFirstLoadingMore) {
            mViewAnimator.setDisplayedChild(1);
        }
        // The swipe spinner is only turned off here, never on; SwipeRefreshLayout turns it on
        // itself when the user pulls.
        if (!isRefreshing) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyEstateDistributionMapListUi() {
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailEstateDistributionMapListUi() {
        mViewAnimator.setDisplayedChild(3);
    }

    @Override
    public void showEstateDistributionMapListUi() {
        mViewAnimator.setDisplayedChild(0);
        // A new adapter is set on the first show, or when the RecyclerView has none. Otherwise the
        // same adapter redraws all rows from the presenter, for example after the next page is
        // added.
        if (mAdapter == null || mRecyclerView.getAdapter() == null) {
            mAdapter = new EstateDistributionMapAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSelectedEstateDistributionMapUiAction(EstateDistributionMapBean estateDistributionMapBean) {
        // The host returns an observable, which is subscribed with no callbacks, so its emitted
        // value is not used here.
        getContainerView().showEstateDistributionMapDetailPage(getActivity(), this, estateDistributionMapBean)
                .subscribe();
    }

    private class EstateDistributionMapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // 16 dp is converted to pixels for this screen: at a density of 2.0, this gives 32 px
            // of padding on each side.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    parent.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        /**
         * Each bind reads the row from the presenter's cache, so rows match what the cache holds
         * when they are drawn.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mPresenter.getEstateDistributionMapBean8Position(position).getName());
            holder.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The position is read at click time rather than taken from the bind, so a row
                    // that moved after being bound still opens the bean now at its position.
                    mPresenter.selectEstateDistributionMap(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from the cache size, so it grows as pages load and the adapter is
            // notified.
            return mPresenter.getEstateDistributionMapListSize();
        }
    }
}
