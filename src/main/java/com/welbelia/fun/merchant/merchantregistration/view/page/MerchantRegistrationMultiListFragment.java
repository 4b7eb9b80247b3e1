/*
 * Fragment that shows a paged, pull-to-refresh list of merchant registrations and a detail page
 * for the tapped one. `MerchantRegistrationMultiListPresenter` owns the list data: the adapter
 * reads its size and items by position, and the fragment forwards refresh, scroll-to-end, retry
 * and item taps to it. The presenter reports back through the view interface's show methods, which
 * switch the `ViewAnimator` between list, loading, empty and failure children. `onViewCreated`
 * creates and attaches the presenter, binds the views and starts the first load; `onDestroyView`
 * unbinds the views and detaches the presenter.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantregistration.model.bean.MerchantRegistrationBean;
import com.welbelia.fun.merchant.merchantregistration.presenter.MerchantRegistrationMultiListPresenter;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragment;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationMultiListView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.view.OnDebouncedClickListener;

import rx.functions.Action1;

import rx_activity_result.Result;

public class MerchantRegistrationMultiListFragment extends MerchantRegistrationBaseFragment
        implements MerchantRegistrationMultiListView
{
    /**
     * Equals the simple class name, `MerchantRegistrationMultiListFragment`, and is what
     * `Builder.getPageTag` hands to the page machinery.
     */
    public static final String PAGE_TAG = MerchantRegistrationMultiListFragment.class.getSimpleName();


    /***************
     * CLASS Object
     ***************/
    public static class Builder extends MerchantRegistrationBaseFragmentBuilder<MerchantRegistrationMultiListFragment>
            implements Parcelable
    {
        /**
         * The context is passed straight to the base builder; this builder adds no state of its
         * own.
         */
        public Builder(Context context)
        {
            super(context);
        }

        //Constructor
        public Builder()
        {
            super();
        }

        @Override
        public MerchantRegistrationMultiListFragment create()
        {
            // Each call returns a fresh fragment with an empty argument `Bundle`. Arguments can
            // only be set before the fragment is attached, so they are set here.
            MerchantRegistrationMultiListFragment fragment = new MerchantRegistrationMultiListFragment();
            fragment.setArguments(new Bundle());

            return fragment;
        }

        @Override
        public String getPageTag()
        {
            return PAGE_TAG;
        }


        //Parcelable
        protected Builder(Parcel parcel)
        {}

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i)
        {}

        /**
         * Recreates a builder through `Builder(Parcel)`. That constructor reads nothing, matching
         * `writeToParcel`, which writes nothing.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>()
        {
            public Builder createFromParcel(Parcel source)
            {
                return new Builder(source);
            }

            public Builder[] newArray(int size)
            {
                return new Builder[size];
            }
        };
    }


    /****************
     * CLASS Variable
     ****************/
    TextView mEmptyTv;
    /**
     * These five view fields are package-private so the generated `ViewBinder` can assign them.
     * They are null before `bind` and again after `ButterKnife.unbind` in `onDestroyView`.
     */
    TextView mFailTv;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    ViewAnimator mViewAnimator;

    /**
     * Created in `initViews`; the scroll listener reads its child count, first visible position
     * and item count.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private LayoutInflater mLayoutInflater;

    private MerchantRegistrationMultiListPresenter mMerchantRegistrationMultiListPresenter;

    /**
     * Kept on the fragment, but replaced when the `RecyclerView` it was set on has been recreated
     * (see `showMerchantRegistrationListUi`).
     */
    private MerchantRegistrationListAdapter mMerchantRegistrationListAdapter;

    //constructor
    public MerchantRegistrationMultiListFragment()
    {
        super();
    }


    /***********************
     * CLASS Fragment_Method
     ***********************/
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Runs before any view exists, so it must not touch the bound fields.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.merchantregistration_fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before `uiAction` and the first load, and the views are bound
        // before `reLoadFirstPage`. This keeps the show methods from running against null views
        // when results arrive.
        mMerchantRegistrationMultiListPresenter = new MerchantRegistrationMultiListPresenter("15150B3A1F7C8F4F");
        mMerchantRegistrationMultiListPresenter.attachView(this);
        uiAction();
        mMerchantRegistrationMultiListPresenter.reLoadFirstPage();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // `onResume` always follows `onViewCreated`, so the presenter exists here.
        mMerchantRegistrationMultiListPresenter.checkRefresh();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The views are unbound first, then the presenter is detached; a new presenter is built on
        // the next `onViewCreated`.
        mMerchantRegistrationMultiListPresenter.detachView(false);
    }


    /******************
     * CLASS Initial_UI
     ******************/
    void dataAction()
    {
        initArgs();
    }

    void uiAction()
    {
        // `getView()` returns the layout inflated in `onCreateView`, which is set by the time
        // `onViewCreated` runs.
        findViews(getView());
        initUI();
    }

    private void findViews(View view)
    {
        ButterKnife.bind(this, view);
    }

    private void initUI()
    {
        initViews();
        setOnInteractListener();
    }

    private void initViews()
    {
        getToolBarManager().setTitle(R.string.merchantregistration_title_list);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The colour resource comes from another module's R class.
        mSwipeRefreshLayout.setColorSchemeResources(com.welbelia.pay.R.color.colorAccent);
        mLayoutInflater = LayoutInflater.from(getActivity());
    }

    private void setOnInteractListener()
    {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                mMerchantRegistrationMultiListPresenter.reLoadFirstPage();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // Only downward scrolls count. Example: with 20 items, first visible position 12
                // and 8 children on screen, 8 + 12 = 20 ≥ 20, so `loadNextPage` is called. Every
                // further downward scroll event at the end calls it again.
                if (dy > 0)
                {
                    // load the next page once the last item has scrolled into view
                    if (mLinearLayoutManager.getChildCount() + mLinearLayoutManager.findFirstVisibleItemPosition() >= mLinearLayoutManager.getItemCount())
                    {
                        mMerchantRegistrationMultiListPresenter.loadNextPage();
                    }
                }
            }
        });

        // Tapping the empty text or the failure text retries from the first page; the debounced
        // listener filters rapid repeat taps.
        mEmptyTv.setOnClickListener(new OnDebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View view)
            {
                super.showMethodPathInLogCat();
                mMerchantRegistrationMultiListPresenter.reLoadFirstPage();
            }
        });

        mFailTv.setOnClickListener(new OnDebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View view)
            {
                super.showMethodPathInLogCat();
                mMerchantRegistrationMultiListPresenter.reLoadFirstPage();
            }
        });
    }


    /*****************
     * CLASS Interface
     *****************/
    @Override
    public void showMerchantRegistrationListUi()
    {
        // Both checks are needed. After the view is recreated, the old adapter still exists but
        // the new `RecyclerView` has none, so a fresh adapter is made and set. Otherwise only a
        // change notification is sent.
        if (mMerchantRegistrationListAdapter != null && mRecyclerView.getAdapter() != null)
        {
            mMerchantRegistrationListAdapter.notifyDataSetChanged();
        } else
        {
            mMerchantRegistrationListAdapter = new MerchantRegistrationListAdapter();
            mRecyclerView.setAdapter(mMerchantRegistrationListAdapter);
        }

        // Child indexes used across the show methods: 0 is the list, 1 loading, 2 empty and 3
        // failure. They must match the order of the animator's children in the layout.
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showLoadingMerchantRegistrationListUi(boolean loading, boolean refresh, boolean loadMore)
    {
        // Example: `loading=true, refresh=true` shows child 1 and leaves the spinner alone.
        // `loading=false, refresh=false` keeps the current child and stops the spinner.
        if (loading) mViewAnimator.setDisplayedChild(1);
        if (!refresh) mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmptyMerchantRegistrationListUi()
    {
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailMerchantRegistrationListUi()
    {
        mViewAnimator.setDisplayedChild(3);
    }

    @Override
    public void showSelectedMerchantRegistrationUiAction(MerchantRegistrationBean merchantRegistrationBean)
    {
        // Opens the detail page with the tapped bean's id. If it finishes with `RESULT_OK`, the
        // fragment the result is delivered to reloads its first page. Errors are only printed.
        getContainerView().showMerchantRegistrationDetailPage(getActivity(), this, merchantRegistrationBean.getMerchantRegistrationId())
                .subscribe(new Action1<Result<MerchantRegistrationMultiListFragment>>()
                {
                    @Override
                    public void call(Result<MerchantRegistrationMultiListFragment> merchantRegistrationMultiListFragmentResult)
                    {
                        if (merchantRegistrationMultiListFragmentResult.resultCode() == Activity.RESULT_OK)
                        {
                            merchantRegistrationMultiListFragmentResult.targetUI().actFromDetailPage();
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Private, yet reachable from the anonymous result callback because both are inside this
     * class.
     */
    private void actFromDetailPage()
    {
        mMerchantRegistrationMultiListPresenter.reLoadFirstPage();
    }


    /********************
     * CLASS Init_Handler
     ********************/
    private void initArgs()
    {}

    /*******************
     * CLASS Inner_Class
     *******************/
    public class MerchantRegistrationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        //Constructor
        public MerchantRegistrationListAdapter()
        {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
        {
            // The int argument is ignored; every row uses the same holder type.
            return MerchantRegistrationVh.newHolder(mLayoutInflater, viewGroup);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
        {
            final MerchantRegistrationVh merchantRegistrationVh = (MerchantRegistrationVh) viewHolder;
            // Items come from the presenter by position, and `getItemCount` asks it for the size,
            // so the rows always mirror the presenter's current list once notified.
            final MerchantRegistrationBean merchantRegistrationBean = mMerchantRegistrationMultiListPresenter.getMerchantRegistrationBean8Position(position);

            merchantRegistrationVh.mTitleTv.setText(merchantRegistrationBean.getName());

            // Every row loads the icon from the same fixed address, whatever the bean holds.
            new ImageBuilder()
                    .display(merchantRegistrationVh.mIv, "http://imgsrc.baidu.com/forum/w%3D580/sign=2e07200d8301a18bf0eb1247ae2e0761/3dc0912397dda14408e7ca93b6b7d0a20cf48638.jpg");

            merchantRegistrationVh.itemView.setOnClickListener(new OnDebouncedClickListener()
            {
                @Override
                public void onDebouncedClick(View view)
                {
                    super.showMethodPathInLogCat();
                    // The position is read at click time, not captured at bind time, so it stays
                    // right after rows shift. It is `RecyclerView.NO_POSITION` (-1) if the holder
                    // is no longer bound, and that value is passed on as is.
                    mMerchantRegistrationMultiListPresenter.selectMerchantRegistration(merchantRegistrationVh.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount()
        {
            return mMerchantRegistrationMultiListPresenter.getMerchantRegistrationListSize();
        }
    }


    /**
     * Static, so it holds no reference to the fragment. Its two fields are filled by the generated
     * binder during construction.
     */
    static class MerchantRegistrationVh extends RecyclerView.ViewHolder
    {
        TextView mTitleTv;
        ImageView mIv;

        //Constructor
        MerchantRegistrationVh(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private static MerchantRegistrationVh newHolder(LayoutInflater inflater, ViewGroup parent)
        {
            // The parent supplies layout params; `attachToRoot` is false because `RecyclerView`
            // adds the row view itself.
            return new MerchantRegistrationVh(inflater.inflate(R.layout.merchantregistration_item_list, parent, false));
        }
    }
}
