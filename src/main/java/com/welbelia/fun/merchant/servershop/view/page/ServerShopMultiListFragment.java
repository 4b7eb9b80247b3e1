/*
 * Shows a paged list of shops in a RecyclerView inside a ViewAnimator that switches between four
 * children: list, loading, empty and failure. A presenter owns the data and drives the screen
 * through the ServerShopMultiListView callbacks. The adapter reads the row count and the beans by
 * position from that presenter. The fragment follows a fixed lifecycle order: create and attach
 * the presenter, bind the views, wire the listeners, then load the first page. A pull-to-refresh,
 * a tap on the empty or failure text, or an OK result from the detail page reloads the first page.
 * Scrolling down to the end of the list asks for the next page.
 */
package com.welbelia.fun.merchant.servershop.view.page;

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

import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.fun.merchant.servershop.presenter.ServerShopMultiListPresenter;
import com.welbelia.fun.merchant.servershop.view.base.ServerShopBaseFragment;
import com.welbelia.fun.merchant.servershop.view.base.ServerShopBaseFragmentBuilder;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopMultiListView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.view.OnDebouncedClickListener;

import rx.functions.Action1;

import rx_activity_result.Result;

public class ServerShopMultiListFragment extends ServerShopBaseFragment implements
		//
		ServerShopMultiListView {

	/* ********************************************************\
	 * -							创建UI页面Builder
	\* ******************************************************** */

	public static class Builder extends ServerShopBaseFragmentBuilder<ServerShopMultiListFragment> implements Parcelable {

		/**
		 * Returns the same PAGE_TAG the fragment class declares, so the builder and the fragment
		 * agree on the tag.
		 */
		@Override
		public String getPageTag() {
			return ServerShopMultiListFragment.PAGE_TAG;
		}

		/**
		 * Creates the fragment with an empty arguments Bundle, because this page takes no
		 * arguments.
		 */
		@Override
		public ServerShopMultiListFragment create() {
			final ServerShopMultiListFragment fragment = new ServerShopMultiListFragment();
			final Bundle bundle = new Bundle();
			fragment.setArguments(bundle);
			return fragment;
		}

		public Builder(Context context) {
			super(context);
		}

		public Builder() {
		}

		/**
		 * Reads nothing, matching writeToParcel, which writes nothing. Any field written there
		 * would have to be read here in the same order.
		 */
		protected Builder(final Parcel in) {
		}

		/**
		 * Parcelable requires this static CREATOR to rebuild a Builder from a Parcel.
		 */
		public static final Creator<Builder> CREATOR = new Creator<Builder>() {
			@Override
			public Builder createFromParcel(final Parcel in) {
				return new Builder(in);
			}

			@Override
			public Builder[] newArray(final int size) {
				return new Builder[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(final Parcel dest, final int flags) {
		}
	}

	/* ********************************************************\
	 * -											页面tag
	\* ******************************************************** */

	public static final String PAGE_TAG = ServerShopMultiListFragment.class.getSimpleName();

	/**
	 * Runs dataAction before any view exists, so initArgs may only touch arguments, not views.
	 */
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		dataAction();
	}

	/* ********************************************************\
	 * -											view
	\* ******************************************************** */


	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.newshop_fragment_list, container, false);
	}

	/**
	 * The order matters here. The presenter is created and attached before uiAction because the
	 * listeners wired there call it. reLoadFirstPage comes last, so any show callback it triggers
	 * finds the views already bound.
	 */
	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// presenter init
		mServerShopMultiListPresenter = new ServerShopMultiListPresenter("15150B3A1F7C8F4F");
		// attach view
		mServerShopMultiListPresenter.attachView(this);
		uiAction();
		// load first page
		mServerShopMultiListPresenter.reLoadFirstPage();
	}

	/**
	 * The presenter is never null here, because onViewCreated creates it and runs before onResume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// check refresh
		mServerShopMultiListPresenter.checkRefresh();
	}

	/**
	 * Unbinding nulls the view fields, so presenter callbacks must not arrive after detachView.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// detach view
		mServerShopMultiListPresenter.detachView(false);
	}

	/* ********************************************************\
	 * -											UI action
	\* ******************************************************** */

	void dataAction() {
		initArgs();
	}

	/**
	 * getView() returns the layout from onCreateView, because this method runs from onViewCreated.
	 */
	void uiAction() {
		findViews(getView());
		initUI();
	}

	// bound by ServerShopMultiListFragment$$ViewBinder
	SwipeRefreshLayout
		mSwipeRefreshLayout;
	RecyclerView mRecyclerView;
	ViewAnimator mViewAnimator;
	TextView mEmptyTv;
	TextView mFailTv;

	/**
	 * ButterKnife finds ServerShopMultiListFragment$$ViewBinder for this class. Binding throws if
	 * the layout lacks a required id.
	 */
	private void findViews(final View view) {
		ButterKnife.bind(this, view);
	}

	private void initUI() {
		initViews();
		setOnInteractListener();
	}

	/* ********************************************************\
	 * -											inner parts UI
	\* ******************************************************** */

	private LinearLayoutManager mLinearLayoutManager;

	/**
	 * The layout manager is kept in a field because the scroll listener queries it to detect the
	 * end of the list. mLayoutInflater is set here, and the adapter's onCreateViewHolder depends
	 * on it.
	 */
	private void initViews() {
		// toolbar
		getToolBarManager().setTitle(R.string.newshop_title_list);
		// recyclerView
		mLinearLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		mSwipeRefreshLayout.setColorSchemeResources(com.welbelia.pay.R.color.colorAccent);
		// layoutInflater
		mLayoutInflater = LayoutInflater.from(getActivity());
	}

	/**
	 * 设置交互事件
	 */
	private void setOnInteractListener() {
		// A pull gesture reloads from the first page.
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// reload first page
				mServerShopMultiListPresenter.reLoadFirstPage();
			}
		});
		// Only downward scrolls (dy > 0) count. For example, with 10 rows visible, the first
		// visible at position 40 and 50 rows in total, 10 + 40 >= 50, so loadNextPage is called.
		// This check runs on every downward scroll event while the last row is in view, so
		// loadNextPage can be called repeatedly.
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
				final int visibleItemCount = mLinearLayoutManager.getChildCount();//屏幕内显示的条目数
				final int totalItemCount = mLinearLayoutManager.getItemCount();//总的数量
				final int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();//顶部的条目position		// 判断是否滚动到底
				if (dy > 0 && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
					mServerShopMultiListPresenter.loadNextPage();
				}
			}
		});
		// The empty text and the failure text both act as retry buttons that reload the first
		// page.
		mEmptyTv.setOnClickListener(new OnDebouncedClickListener() {
			@Override
			public void onDebouncedClick(final View v) {
				super.showMethodPathInLogCat();
				mServerShopMultiListPresenter.reLoadFirstPage();
			}
		});

		mFailTv.setOnClickListener(new OnDebouncedClickListener() {
			@Override
			public void onDebouncedClick(final View v) {
				super.showMethodPathInLogCat();
				mServerShopMultiListPresenter.reLoadFirstPage();
			}
		});
	}

	/* ********************************************************\
	 * -											presenter
	\* ******************************************************** */

	private ServerShopMultiListPresenter mServerShopMultiListPresenter;

	/**
	 * A new adapter is made when none exists yet, or when the RecyclerView has none, as happens
	 * after the view is recreated while the field keeps the old adapter. Otherwise the existing
	 * adapter is told to re-read the presenter data. Child index 0 assumes the list is the first
	 * child of the ViewAnimator in the layout.
	 */
	@Override
	public void showNewShopListUi() {
		if (mNewShopListAdapter == null || mRecyclerView.getAdapter() == null) {
			mNewShopListAdapter = new NewShopListAdapter();
			mRecyclerView.setAdapter(mNewShopListAdapter);
		} else {
			mNewShopListAdapter.notifyDataSetChanged();
		}
		mViewAnimator.setDisplayedChild(0);
	}

	/**
	 * The loading child (index 1) is shown only on request. When refresh is false, the swipe
	 * spinner is stopped so it does not keep spinning.
	 */
	@Override
	public void showLoadingNewShopListUi(boolean showLoadingView, boolean refresh, final boolean
		firstPage) {
		if (showLoadingView) {
			mViewAnimator.setDisplayedChild(1);
		}
		if (!refresh) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Index 2 is the empty-state child, which holds mEmptyTv.
	 */
	@Override
	public void showEmptyNewShopListUi() {
		mViewAnimator.setDisplayedChild(2);
	}

	/**
	 * Index 3 is the failure child, which holds mFailTv.
	 */
	@Override
	public void showFailNewShopListUi() {
		mViewAnimator.setDisplayedChild(3);
	}

	/**
	 * Opens the detail page for the chosen shop, titled with its name. Only RESULT_OK reloads the
	 * list, through the fragment instance the result carries. Other result codes are ignored, and
	 * errors are only printed.
	 */
	@Override
	public void showSelectedNewShopUiAction(final ServerShopBean serverShopBean) {
		// jump
		getContainerView().showNewShopDetailPage(getActivity(),
			ServerShopMultiListFragment.this,
			serverShopBean,
			serverShopBean.getName())
			.subscribe(new Action1<Result<ServerShopMultiListFragment>>() {
				@Override
				public void call(final Result<ServerShopMultiListFragment> result) {
					if (result.resultCode() == Activity.RESULT_OK) {
						result.targetUI().actFromDetailPage();
					}
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(final Throwable throwable) {
					throwable.printStackTrace();
				}
			});
	}

	/* ********************************************************\
	 * -											uiActfromOtherPage
	\* ******************************************************** */

	private void actFromDetailPage() {
		// reload first page
		mServerShopMultiListPresenter.reLoadFirstPage();
	}

	/* ********************************************************\
	 * -											init args
	\* ******************************************************** */

	private void initArgs() {
	}

	/* ********************************************************\
	 * -									RecyclerView.Adapter 模板
	\* ******************************************************** */

	// ------------------------------------------------------------------------------
	// adapter
	// ------------------------------------------------------------------------------

	private NewShopListAdapter mNewShopListAdapter;
	private LayoutInflater mLayoutInflater;

	/**
	 * Holds no data of its own. The row count and each bean come from the presenter at bind time,
	 * so notifyDataSetChanged is enough to show new pages.
	 */
	public class NewShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int
			viewType) {
			// Uses mLayoutInflater set in initViews, so rows can only be created after uiAction
			// has run.
			return NewShopVh.newHolder(mLayoutInflater, parent);
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int
			position) {
			// The cast holds because onCreateViewHolder only returns NewShopVh.
			final NewShopVh vh = (NewShopVh) holder;
			// get data from presenter
			final ServerShopBean bean = mServerShopMultiListPresenter.getNewShopBean8Position(position);
			// bind data
			vh.mTitleTv.setText(bean.getName());
			// Every row gets the same fixed image address, whatever its bean holds.
			new ImageBuilder()
				.display(vh.mIv,
					"http://imgsrc.baidu.com/forum/w%3D580/sign" +
						"=2e07200d8301a18bf0eb1247ae2e0761/3dc0912397dda14408e7ca93b6b7d0a20cf48638.jpg"
				);
			// bind action
			vh.itemView.setOnClickListener(new OnDebouncedClickListener() {
				@Override
				public void onDebouncedClick(final View v) {
					super.showMethodPathInLogCat();
					// getAdapterPosition is read at click time rather than using the bound
					// position, so the selection follows the row even if items moved after
					// binding.
					mServerShopMultiListPresenter.selectNewShop(vh.getAdapterPosition());
				}
			});
		}

		@Override
		public int getItemCount() {
			// The count is read from the presenter on each call, so it always matches what
			// getNewShopBean8Position can serve.
			return mServerShopMultiListPresenter.getNewShopListSize();
		}
	}

	// ------------------------------------------------------------------------------
	// vh
	// ------------------------------------------------------------------------------

	static class NewShopVh extends RecyclerView.ViewHolder {

		// bound by ServerShopMultiListFragment$NewShopVh$$ViewBinder
		TextView mTitleTv;
		ImageView mIv;

		/**
		 * ButterKnife.bind fills mTitleTv and mIv through NewShopVh$$ViewBinder before the holder
		 * is used.
		 */
		NewShopVh(final View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		/**
		 * attachToRoot is false because RecyclerView attaches the row itself, while parent still
		 * supplies the layout params.
		 */
		private static NewShopVh newHolder(final LayoutInflater layoutInflater, final ViewGroup parent) {
			return new NewShopVh(layoutInflater.inflate(R.layout.newshop_item_list, parent, false));
		}
	}
}
