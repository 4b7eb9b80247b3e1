/*
 * Shows a shop's menus in a paged, pull-to-refresh list and lets the merchant toggle each menu's
 * active status, open its detail page or start creating a new menu. A Builder packs a
 * ServerShopBean into the fragment arguments. onViewCreated reads it back, builds a list presenter
 * and an operation presenter for that shop, attaches this fragment as their view, and then wires
 * the widgets. The list presenter owns the paged data: the adapter asks it for the count and for
 * each item, and it calls back the show...Ui methods, which switch the ViewAnimator between its
 * list, loading, empty and fail children. Status edits go through the operation presenter and, on
 * success, reload the first page.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.page;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.fun.merchant.menuManagement.menu.impl.MenuActivity;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.MenuBean;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.ResultBean;
import com.welbelia.fun.merchant.menuManagement.menu.presenter.MenuMultiListPresenter;
import com.welbelia.fun.merchant.menuManagement.menu.presenter.MenuOperationPresenter;
import com.welbelia.fun.merchant.menuManagement.menu.view.base.MenuBaseFragment;
import com.welbelia.fun.merchant.menuManagement.menu.view.base.MenuBaseFragmentBuilder;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuMultiListView;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuOperationsView;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;

import rx.functions.Action1;

import rx_activity_result.Result;

public class MenuMultiListFragment extends MenuBaseFragment implements MenuMultiListView, MenuOperationsView {
    /**
     * Read from the arguments in onViewCreated. Its shop id feeds both presenters and every
     * selectMenu call.
     */
    ServerShopBean mServerShopBean;

    /**
     * The simple class name, returned by Builder.getPageTag to identify this page.
     */
    public static final String PAGE_TAG = MenuMultiListFragment.class.getSimpleName();

    @Bind(R.id.SwipeRefreshLayout_menu_fragment_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.list_rv_menu_fragment_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.viewAnimator_menu_fragment_list)
    ViewAnimator mViewAnimator;
    @Bind(R.id.emptyTv_menu_fragment_list)
    TextView mEmptyTv;
    @Bind(R.id.failTv_menu_fragment_list)
    TextView mFailTv;
    @Bind(R.id.Btn_add_menu)
    Button mBtnAddMenu;

    /**
     * Created in initViews from the host activity and handed by the adapter to each
     * MenuVh.newHolder call.
     */
    private LayoutInflater mLayoutInflater;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * This field survives onDestroyView, so showMenuListUi also checks whether the current
     * RecyclerView actually has an adapter.
     */
    private MenuListAdapter mMenuListAdapter;
    private MenuMultiListPresenter mMenuMultiListPresenter;
    /**
     * Its EditMenuArg is one object reused by every status change. The shop id is set once in
     * onViewCreated, and each click overwrites the operation, status and menu id before calling
     * editMenu.
     */
    private MenuOperationPresenter mMenuOperationPresenter;


    private void initArgs() {
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs at attach time, before any view exists, and only calls initArgs.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View bindView = inflater.inflate(R.layout.menu_fragment_list, container, false);
        ButterKnife.bind(this, bindView);
        return bindView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Builder always stores the shop bean under this key. If it is absent, mServerShopBean is
        // null and the next statement throws NullPointerException.
        mServerShopBean= getArguments().getParcelable("ARG_NewShopBean");
        // Both presenters are built and attached before uiAction installs listeners that call
        // them, and before onResume asks for the first page.
        mMenuMultiListPresenter = new MenuMultiListPresenter(
                mServerShopBean.getShopId()
        );
        mMenuMultiListPresenter.attachView(this);

        mMenuOperationPresenter = new MenuOperationPresenter();
        mMenuOperationPresenter.getlEditMenuArg().setShopId(mServerShopBean.getShopId());
        mMenuOperationPresenter.attachView(this);
        // At this point getView() returns the view from onCreateView, so uiAction binds the same
        // fields again and then configures them.
        uiAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, so coming back from the creator or detail page
        // shows fresh data.
        mMenuMultiListPresenter.reLoadFirstPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // New presenters are created and attached in the next onViewCreated, so a recreated view
        // never reuses these ones.
        ButterKnife.unbind(this);
        mMenuOperationPresenter.detachView(false);
        mMenuMultiListPresenter.detachView(false);
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        findViews(getView());
        initUI();
    }

    private void findViews(View view) {
        ButterKnife.bind(MenuMultiListFragment.this, view);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {

        getToolBarManager().setTitle(R.string.server_shop_management);
        // Shop class list id 4 gets a different toolbar title and add-button text. Every other
        // value keeps the shop-management title set just above.
        if (getServerShopBean().getShopClassListId() == 4) {
            getToolBarManager().setTitle(R.string.server_shop_server_menu_manage);
            mBtnAddMenu.setText(R.string.server_shop_new_product_menu);

        }

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // The color resource comes from the pay module's R class, not from this app's.
        mSwipeRefreshLayout.setColorSchemeResources(com.welbelia.pay.R.color.colorAccent);
        mLayoutInflater = LayoutInflater.from(getActivity());
    }

    /**
     * Reads the bean freshly from the arguments, under the same key the Builder writes, rather
     * than from mServerShopBean.
     */
    private ServerShopBean getServerShopBean() {
        return getArguments().getParcelable("ARG_NewShopBean");
    }

    private void setOnInteractListener() {

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMenuMultiListPresenter.reLoadFirstPage();
            }
        });

        // Asks for the next page when a downward scroll reaches the end of the list.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls and zero scrolls, including the zero callback RecyclerView fires
                // after a layout pass, never trigger paging.
                if (dy <= 0) {
                    return;
                }

                // True once the last adapter item is on screen. For example, with 5 children
                // visible, the first at position 15 and 20 items in total, 5 + 15 = 20 >= 20.
                final boolean isReachBottom = mLinearLayoutManager.getChildCount() + mLinearLayoutManager.findFirstVisibleItemPosition() >= mLinearLayoutManager.getItemCount();
                if (!isReachBottom) {
                    return;
                }
                mMenuMultiListPresenter.loadNextPage();
            }
        });

        // Tapping the empty message or the fail message retries by reloading the first page.
        mEmptyTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mMenuMultiListPresenter.reLoadFirstPage();
            }
        });
        mFailTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mMenuMultiListPresenter.reLoadFirstPage();
            }
        });

        mBtnAddMenu.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Opens the menu creator for this shop. On return, the list is refreshed by
                // onResume rather than by this result.
                MenuActivity.startMenuCreatorPage(getActivity(), MenuMultiListFragment.this, getServerShopBean())
                        .subscribe(new Action1<Result<MenuMultiListFragment>>() {
                            @Override
                            public void call(Result<MenuMultiListFragment> fragmentResult) {
                                fragmentResult.resultCode();
                            }
                        });
            }
        });


    }

    @Override
    public void showMenuListUi() {
        // A new adapter is made when none exists, or when a recreated RecyclerView has none
        // attached. Otherwise the existing adapter is told that the presenter's data changed.
        if (mMenuListAdapter == null ||  mRecyclerView.getAdapter()==null) {
            mMenuListAdapter = new MenuListAdapter();
            mRecyclerView.setAdapter(mMenuListAdapter);
        } else {
            mMenuListAdapter.notifyDataSetChanged();
        }
        // Child indexes used in this class are 0 for the list, 1 for loading, 2 for empty and 3
        // for fail. They must match the order of the ViewAnimator's children in the layout.
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showLoadingMenuListUi(boolean isReLoadFirstPage__or__isLoadMoreNextPage, boolean lIsHasMore, boolean lHasFailContent4NotFirstPagePullUp) {
        // The loading child is shown only when the first flag is true. When it is false, the
        // current child stays on screen.
        if (isReLoadFirstPage__or__isLoadMoreNextPage) {
            mViewAnimator.setDisplayedChild(1);
        }
        // The pull-to-refresh spinner is also stopped here when no more pages remain.
        if (!lIsHasMore) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void showEmptyMenuListUi() {
        mViewAnimator.setDisplayedChild(2);
        // The empty and fail states always stop the refresh spinner, whatever the paging flags
        // were.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void showFailMenuListUi() {
        mViewAnimator.setDisplayedChild(3);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showSelectedMenuUiAction(MenuBean lMenuBean, String source) {
        // Opens the detail page for the tapped menu's merchant menu id and its shop. Supplying the
        // error action means a failed stream is printed instead of being thrown as RxJava's
        // OnErrorNotImplementedException.
        getContainerView().showMenuDetailPage(getActivity(), this
                ,lMenuBean.getMerchantMenuId()
                , getServerShopBean())
                .subscribe(
                        new Action1<Result<MenuMultiListFragment>>() {
                            @Override
                            public void call(Result<MenuMultiListFragment> fragmentResult) {
                                fragmentResult.resultCode();
                            }
                        }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                );
    }

    private void actFromDetailPage() {
        mMenuMultiListPresenter.reLoadFirstPage();
    }

    @Override
    public void showEditMenuSuccUi(MenuServerInterface.EditMenuArg lEditMenuArg, ResultBean response) {
        // Reloading the first page refetches the edited menu, so its upload and download buttons
        // swap.
        mMenuMultiListPresenter.reLoadFirstPage();
        showInfo(R.string.server_shop_operate_success);
    }

    @Override
    public void showEditMenuFailUi(MenuServerInterface.EditMenuArg lEditMenuArg) {
        showInfo(R.string.server_shop_operate_fail);
    }


    /**
     * Holds no data of its own. The count and every row come from the list presenter, so
     * notifyDataSetChanged in showMenuListUi is how newly loaded pages appear.
     */
    public class MenuListAdapter extends RecyclerView.Adapter<MenuVh> {

        @Override
        public MenuVh onCreateViewHolder(ViewGroup parent, int viewType) {

            return MenuVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(final MenuVh lHolder, int position) {
            // This is the position at bind time. The click handlers below use getAdapterPosition
            // instead, which follows the row if items move before the click.
            final MenuBean lItem = mMenuMultiListPresenter.getMenuBean8Position(position);

            lHolder.mTitleTv.setText(lItem.getMenuName());
            // Rounds the corners by 10 pixels and center-crops the menu image.
            new ImageBuilder().setCornerRadiusPixels(10).setImageScaleType(ImageView.ScaleType.CENTER_CROP).display(lHolder.mIv, lItem.getImgUrl());
            // Exactly one of the two status buttons shows: an active status of 1 shows download,
            // and any other value shows upload.
            SysRes.setVisibleOrGone(lHolder.mBtnUpload, lItem.getActiveStatus() != 1);
            SysRes.setVisibleOrGone(lHolder.mBtnDownload, lItem.getActiveStatus() == 1);
            // Listeners are replaced on every bind so they capture this row's lItem. A recycled
            // holder therefore never acts on its previous row.
            lHolder.mBtnDownload.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    MenuServerInterface.EditMenuArg lEditMenuArg = mMenuOperationPresenter.getlEditMenuArg();
                    lEditMenuArg.setOperation("ActiveStatus");
                    // Download sends status "2" and upload sends status "1" for this row's
                    // merchant menu id, both through the shared EditMenuArg.
                    lEditMenuArg.setActiveStatus("2");
                    lEditMenuArg.setMerchantMenuId(lItem.getMerchantMenuId());

                    mMenuOperationPresenter.editMenu();
                }
            });
            lHolder.mBtnUpload.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    MenuServerInterface.EditMenuArg lEditMenuArg = mMenuOperationPresenter.getlEditMenuArg();
                    lEditMenuArg.setOperation("ActiveStatus");
                    lEditMenuArg.setActiveStatus("1");
                    lEditMenuArg.setMerchantMenuId(lItem.getMerchantMenuId());

                    mMenuOperationPresenter.editMenu();

                }
            });

            // Tapping the row and tapping the edit button both call selectMenu with the same
            // position and shop id.
            lHolder.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    mMenuMultiListPresenter.selectMenu(lHolder.getAdapterPosition(), mServerShopBean.getShopId());
                }
            });

            lHolder.mBtnEdit.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    mMenuMultiListPresenter.selectMenu(lHolder.getAdapterPosition(), mServerShopBean.getShopId());
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is read from the presenter on every call, so it reflects the pages loaded
            // since the last notify.
            return mMenuMultiListPresenter.getMenuListSize();
        }

    }

    /**
     * Binds its row fields in the constructor, so a holder is ready as soon as newHolder returns.
     */
    static class MenuVh extends RecyclerView.ViewHolder {
        @Bind(R.id.titleTv_menu_item_list)
        TextView mTitleTv;
        @Bind(R.id.iconIv_menu_item_list)
        ImageView mIv;
        @Bind(R.id.Btn_upload_menu_item_list)
        Button mBtnUpload;
        @Bind(R.id.Btn_download_menu_item_list)
        Button mBtnDownload;
        @Bind(R.id.Btn_edit_menu_item_list)
        Button mBtnEdit;

        MenuVh(View view) {
            super(view);
            ButterKnife.bind(MenuVh.this, view);
        }

        private static MenuVh newHolder(LayoutInflater inflater, ViewGroup vg) {
            // attachToRoot is false because the RecyclerView adds the row itself. Passing the
            // parent still lets the row root's layout params apply.
            return new MenuVh(inflater.inflate(R.layout.menu_item_list, vg, false));
        }
    }

    /**
     * Creates this fragment for one shop and can itself be parceled. Only the shop bean is
     * written, and the Parcel constructor passes no context to the base class.
     */
    public static class Builder
            extends MenuBaseFragmentBuilder<MenuMultiListFragment> implements Parcelable {


        private ServerShopBean mServerShopBean;

        /**
         * Leaves mServerShopBean null, so create stores null under the argument key.
         */
        public Builder(Context ctx) {
            super(ctx);
        }

        public Builder(Context ctx, ServerShopBean lServerShopBean) {
            super(ctx);
            mServerShopBean = lServerShopBean;
        }

        @Override
        public MenuMultiListFragment create() {

            final MenuMultiListFragment fragment = new MenuMultiListFragment();
            Bundle args = new Bundle();
            // This key must match the one read in onViewCreated and in getServerShopBean.
            args.putParcelable("ARG_NewShopBean", mServerShopBean);
            fragment.setArguments(args);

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
            // Writes only the shop bean. The Parcel constructor reads it back in the same order,
            // using ServerShopBean's class loader.
            dest.writeParcelable(this.mServerShopBean, flags);
        }

        protected Builder(Parcel in) {
            this.mServerShopBean = in.readParcelable(ServerShopBean.class.getClassLoader());
        }

        /**
         * Lets Android rebuild single Builders and Builder arrays from a Parcel.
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
