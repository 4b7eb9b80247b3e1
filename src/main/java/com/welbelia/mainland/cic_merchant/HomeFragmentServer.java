/*
 * Shows a two-column grid of shops for the signed-in merchant, and switches a ViewAnimator between
 * list, loading, empty and fail pages as ServerShopMultiListPresenter calls back through the
 * ServerShopMultiListView methods. The presenter owns the list data: the adapter asks it for the
 * size and for each item by position, so a UI refresh here is just notifyDataSetChanged plus a
 * page switch. onViewCreated reads the username argument, attaches the presenter, wires the views
 * and loads the first page. Pull-to-refresh, taps on the empty or fail text, and scrolling to the
 * bottom then ask the presenter for the first or next page, and onDestroyView detaches it.
 */
package com.welbelia.mainland.cic_merchant;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.settings.view.base.SettingsActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.fun.merchant.servershop.impl.ServerShopActivity;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.fun.merchant.servershop.presenter.ServerShopMultiListPresenter;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopMultiListView;
import com.welbelia.utils.helper.PermissionHelper;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

/**
 * Must be hosted by MainActivity: MainBaseFragment.onAttach enforces this, and initUI casts
 * getActivity() to it.
 */
public class HomeFragmentServer extends MainBaseFragment implements ServerShopMultiListView {
    /**
     * Returned by Builder.getPageTag to identify this page.
     */
    public static final String PAGE_TAG = HomeFragmentServer.class.getSimpleName();
    /**
     * Bundle key under which Builder.create stores the username that initUI shows as the toolbar
     * title.
     */
    public static final String ARG_UserName = "ARG_UserName";
    private RecyclerView mRecyclerView;
    private ViewAnimator mViewAnimator;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The same manager the scroll listener queries to detect that the last row is on screen.
     */
    private GridLayoutManager lHsaGridLayoutManager;
    private NewShopAdapter mNewShopAdapter;
    private AppBarLayout mAppBarLayout;
    private LayoutInflater mLayoutInflater;
    private TextView mEmptyTv;
    private TextView mFailTv;
    private ServerShopMultiListPresenter mServerShopMultiListPresenter;
    String mUsername;

    ArrayList<String> mStringArrayList= new ArrayList<>();
    @Override
    public void showNewShopListUi() {
        Log.d("showNewShopListUi","showNewShopListUi");
        // The adapter is created only on the first call. Later calls, after a refresh or a further
        // page, just make the existing adapter rebind from the presenter's current data.
        if (mNewShopAdapter != null && mRecyclerView.getAdapter() != null) mNewShopAdapter.notifyDataSetChanged();
        else {
            mNewShopAdapter = new NewShopAdapter();
            mRecyclerView.setAdapter(mNewShopAdapter);
            mNewShopAdapter.notifyDataSetChanged();
        }
        // Child 0 of the ViewAnimator is the list page.
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showLoadingNewShopListUi(boolean isLoading, boolean isRefresh, boolean isLoadMore) {
        // Child 1 is the loading page, shown only when isLoading is true, so a call without it
        // keeps the current page.
        if(isLoading)
        mViewAnimator.setDisplayedChild(1);
        // The swipe spinner is stopped only when isRefresh is false; with isRefresh true it is
        // left as it is.
        if(!isRefresh)
        mSwipeRefreshLayout.setRefreshing(false);
        Log.d("showLoading","showLoadingNewShopListUi");
    }

    @Override
    public void showEmptyNewShopListUi() {
        Log.d("showEmptyNewShopListUi","showEmptyNewShopListUi");
        // Child 2 is the empty page; tapping its text reloads the first page.
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailNewShopListUi() {
        Log.d("showFailNewShopListUi","showFailNewShopListUi");
        // Child 3 is the fail page; tapping its text retries the first page.
        mViewAnimator.setDisplayedChild(3);
    }

    @Override
    public void showIdentityInvalidationUiAction(String invalidationDescription) {

    }

    @Override
    public void showKickOutUiAction(String invalidationDescription) {

    }

    @Override
    public void showPermissionRejectUiAction(String invalidationDescription) {

    }

    @Override
    public void showSelectedNewShopUiAction(ServerShopBean lServerShopBean) {

    }

    @Override
    public void showUserNoExistUiAction() {

    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        return null;
    }

    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        // Hands the presenter the user stored in the AppConfiguration singleton.
        return AppConfiguration.getInstance().getUserLoginBean();
    }

    /**
     * Puts the username into the fragment's arguments; the container ID comes from
     * MainFragmentBuilder.
     */
    public static class Builder extends MainFragmentBuilder<HomeFragmentServer> {
        private final String mUsername;


        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        public Builder(Context context, String username) {
            super(context);
            mUsername = username;
        }

        @Override
        public HomeFragmentServer create() {
            HomeFragmentServer fragment = new HomeFragmentServer();
            // Fragment arguments are restored when Android recreates the fragment, unlike
            // constructor parameters, which is why the username travels in a Bundle that
            // onViewCreated reads back.
            Bundle args = new Bundle();
            args.putString(ARG_UserName, mUsername);
            fragment.setArguments(args);
            return fragment;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment_main_server, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires arguments to be set, so the fragment is expected to come from Builder.create.
        mUsername = getArguments().getString(ARG_UserName);
        mServerShopMultiListPresenter = new ServerShopMultiListPresenter("");
        // Attached before initViews and before the first load, so the presenter's callbacks reach
        // this view from the start; a new presenter is made each time the view is created.
        mServerShopMultiListPresenter.attachView(this);

        initViews();
        // Runs after initViews because the presenter's callbacks use mViewAnimator, mRecyclerView
        // and mSwipeRefreshLayout.
        mServerShopMultiListPresenter.reLoadFirstPage();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, so presenter callbacks stop reaching the views
        // of the destroyed layout.
        mServerShopMultiListPresenter.detachView(false);
    }

    /**
     * The order matters: views are looked up first, then configured, then given their listeners.
     */
    private void initViews() {
        findViews(getView());
        initUI();
        setOnInteractListener();
    }

    private void findViews(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_shop_rv);
        mViewAnimator = (ViewAnimator) rootView.findViewById(R.id.ViewAnimator_home_fragment_main);
        mAppBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar_nb_home_v2);
        // mActivity is set by MainBaseFragment.onAttach, which runs before onViewCreated.
        mLayoutInflater = LayoutInflater.from(mActivity);
        mEmptyTv = (TextView) rootView.findViewById(R.id.emptyTv_menu_fragment_list);
        mFailTv = (TextView) rootView.findViewById(R.id.failTv_menu_fragment_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.SwipeRefreshLayout_shop_fragment_list);
    }

    private void initUI() {
        // Fetches the toolbar manager again, because this class's onCreateView does not call the
        // base one that would have set it.
        mToolBarManager = ((MainActivity) getActivity()).getToolBarManager();

        if (mToolBarManager != null) {
            mToolBarManager.setToolBarManager();
            mToolBarManager.setTitle(mUsername);
            mToolBarManager.showSettingImageView(true);
            mToolBarManager.clickSettingImageView(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();

                    SettingsActivity.start(getContext());
                }
            });
        }
        // Two columns; onScrolled uses this same manager to find the bottom.
        lHsaGridLayoutManager = new GridLayoutManager(mActivity, 2);
        mRecyclerView.setLayoutManager(lHsaGridLayoutManager);
    }
    /**
     * Runs on every return to the fragment, including the first, which comes after onViewCreated
     * has already called reLoadFirstPage; the app bar is expanded each time.
     */
    public void onResume() {
        super.onResume();
        mServerShopMultiListPresenter.checkRefresh();
        mAppBarLayout.setExpanded(true);

    }
    /**
     * Requests all the listed permissions in one batch. RxPermissions emits a single Boolean that
     * is true only when every one is granted, so the missing-permission dialog appears if any one
     * is refused.
     */
    private void requestAllPermission() {
        RxPermissions.getInstance(mActivity)
                .request("android.permission.CALL_PHONE","android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION","android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.RECORD_AUDIO",
                        "android.permission.CAMERA","android.permission.READ_CONTACTS")
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            // 未获取权限
                            PermissionHelper.showMissingPermissionDialog(getActivity());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
    private void setOnInteractListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mServerShopMultiListPresenter.reLoadFirstPage();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //判断recyclerView是否滑到底,   后面补上dy > 0就不会上下滑动混乱了
                if (dy>0 && (lHsaGridLayoutManager.findFirstVisibleItemPosition()+lHsaGridLayoutManager.getChildCount()) >= lHsaGridLayoutManager.getItemCount()) {
                    mServerShopMultiListPresenter.loadNextPage();
                }

            }
        });
        mEmptyTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mServerShopMultiListPresenter.reLoadFirstPage();
            }
        });
        mFailTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mServerShopMultiListPresenter.reLoadFirstPage();
            }
        });

    }

    /**
     * Holds no data of its own: count and items are read from the presenter at bind time, so the
     * presenter's list and notifyDataSetChanged must change together.
     */
    public class NewShopAdapter extends RecyclerView.Adapter<NewShopVh> {

        @Override
        public NewShopVh onCreateViewHolder(ViewGroup parent, int viewType) {
            return NewShopVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(final NewShopVh holder, int position) {

            // The adapter position is used directly as the index into the presenter's list.
            final ServerShopBean lServerShopBean =mServerShopMultiListPresenter.getNewShopBean8Position(position);
            new ImageBuilder().display(holder.mShopImg, lServerShopBean.getShopIconPath());
            holder.mShopTextName.setText(lServerShopBean.getName());
            // A new listener is set on every bind, replacing the one left on a recycled holder, so
            // a tap opens the detail page of the shop bound now.
            holder.mCardView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    ServerShopActivity.startNewShopDetailPage(getContext(), lServerShopBean,lServerShopBean.getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mServerShopMultiListPresenter.getNewShopListSize();
        }
    }
    /**
     * Caches the image, name and card views of one grid cell inflated from gridview_item.
     */
    static class NewShopVh extends RecyclerView.ViewHolder {
        ImageView mShopImg;
        TextView mShopTextName;
        CardView mCardView;

        NewShopVh(View itemView) {
            super(itemView);
            mShopImg = (ImageView)itemView.findViewById(R.id.shop_img);
            mShopTextName = (TextView)itemView.findViewById(R.id.shop_text_name);
            mCardView = (CardView) itemView.findViewById(R.id.card_view);
        }

        private static NewShopVh newHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            return new NewShopVh(inflater.inflate(R.layout.gridview_item, parent, false));
        }
    }
}
