/*
 * Shows a paged list of merchant sign records with pull-to-refresh, next pages loaded on scroll,
 * per-item delete and item selection. The Builder packs seller id, email account, self-sign flag
 * and title into arguments. onViewCreated reads them, creates the list and delete presenters,
 * binds the views and asks for the first page. The list presenter owns the data and calls back
 * through the show* methods, which switch the ViewAnimator between list, loading, empty and fail
 * children, while the adapter reads items and counts straight from that presenter. A delete fills
 * the delete presenter's argument, is confirmed in a dialog and reloads the first page on success.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignDeleteOperationPresenter;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignMultiListPresenter;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignDeleteOperationsView;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignMultiListView;
import com.welbelia.utils.view.OnDebouncedClickListener;

public class MerchantSignMultiListFragment extends MerchantSignBaseFragment
        implements MerchantSignMultiListView, MerchantSignDeleteOperationsView {
    public static final String PAGE_TAG = MerchantSignMultiListFragment.class.getSimpleName();


    //region view
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The view fields stay package-private because the view binder in the same package assigns
     * them directly. They are null before binding and again after onDestroyView.
     */
    RecyclerView mRecyclerView;

    ViewAnimator mViewAnimator;

    TextView mEmptyTv;

    TextView mFailTv;

    TextView mEnterCICTv;
    //endregion

    //region arg
    private static final String ARG_title = "ARG_title";
    /**
     * Argument keys shared by Builder.create and the getArguments reads below; renaming only one
     * side makes the read fall back to its default.
     */
    private static final String ARG_sellerUserId = "ARG_sellerUserId";
    private static final String ARG_IsSelfSign = "ARG_IsSelfSign";
    private static final String ARG_EmailAccount = "ARG_EmailAccount";
    //endregion

    //region presenter
    private MerchantSignMultiListPresenter mMerchantSignMultiListPresenter;
    /**
     * Both presenters are created in onViewCreated, so the listeners and adapter callbacks that
     * use them must not run before the view exists.
     */
    private MerchantSignDeleteOperationPresenter deleteOperationPresenter;
    //endregion

    //region ui variables
    private LayoutInflater mLayoutInflater;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Kept across reloads so that later list callbacks only notify it instead of replacing it.
     */
    private MerchantSignListAdapter mMerchantSignListAdapter;
    /**
     * Replaced on each delete tap; onDestroyView dismisses only the latest one.
     */
    private AlertDialog mDeleteMerchantSignDialog;
    //endregion

    public MerchantSignMultiListFragment() {
    }

    //region life cycle
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.welbelia.mainland.cic_merchant.R.layout.merchantsign_fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bundle.getString with a default returns "" both when the key is absent and when the
        // Builder stored null, so the presenter never gets a null email. getArguments is null
        // unless setArguments was called, as Builder.create does.
        String lSellerUserId = getArguments().getString(ARG_sellerUserId, "");
        String lEmailAccount = getArguments().getString(ARG_EmailAccount, "");
        this.mMerchantSignMultiListPresenter = new MerchantSignMultiListPresenter(
                lEmailAccount
        );
        // Presenters are attached before uiAction so the listeners it installs find them ready.
        this.mMerchantSignMultiListPresenter.attachView(this);

        this.deleteOperationPresenter = new MerchantSignDeleteOperationPresenter();
        this.deleteOperationPresenter.attachView(this);

        uiAction();
        // Runs after uiAction so the bound views and layout manager exist when the presenter calls
        // back into the show* methods.
        mMerchantSignMultiListPresenter.reLoadFirstPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hands the refresh decision to the list presenter; nothing here reloads
        // unconditionally.
        mMerchantSignMultiListPresenter.checkRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind nulls the six view fields. Both presenters are detached next, and any
        // open confirm dialog is dismissed so it does not outlive its view.
        ButterKnife.unbind(this);
        this.mMerchantSignMultiListPresenter.detachView(false);
        this.deleteOperationPresenter.detachView(false);
        if (mDeleteMerchantSignDialog != null) {
            mDeleteMerchantSignDialog.dismiss();
        }
    }
    //endregion

    //region init
    void dataAction() {
        initArgs();
    }

    void uiAction() {
        findViews(getView());
        initUI();
    }

    //region findViews
    private void findViews(View root) {
        // Binding must come before initUI, which configures the RecyclerView and listeners through
        // these fields.
        ButterKnife.bind(this, root);
    }
    //endregion

    //region init ui & view's listener
    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        String title = getArguments().getString(ARG_title);
        // A null or empty title argument falls back to the sign_contact string.
        getToolBarManager().setTitle(TextUtils.isEmpty(title)
                ? getString(com.welbelia.mainland.cic_merchant.R.string.sign_contact) : title);
        this.getToolBarManager().showCSPhone(this.isSelfSign());

        this.mLinearLayoutManager = new LinearLayoutManager(getActivity());
        this.mRecyclerView.setLayoutManager(mLinearLayoutManager);
        this.mSwipeRefreshLayout.setColorSchemeResources(com.welbelia.pay.R.color.colorAccent);
        // The adapter uses this inflater to create rows, so rows can only be created after
        // initViews has run.
        this.mLayoutInflater = LayoutInflater.from(getActivity());
    }

    private void setOnInteractListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMerchantSignMultiListPresenter.reLoadFirstPage();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. Example: 5 visible children starting at
                // position 15 with 20 items gives 5 + 15 >= 20, so the next page is requested. The
                // check repeats on every further scroll event near the end, so loadNextPage can be
                // called several times in a row.
                if (dy > 0) {
                    //check for scroll down
                    int visibleItemCount = mLinearLayoutManager.getChildCount();
                    int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int totalItemCount = mLinearLayoutManager.getItemCount();
                    if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                        mMerchantSignMultiListPresenter.loadNextPage();
                    }
                }
            }
        });
        // Tapping the empty or fail text retries from the first page.
        this.mEmptyTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mMerchantSignMultiListPresenter.reLoadFirstPage();
            }
        });
        this.mFailTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mMerchantSignMultiListPresenter.reLoadFirstPage();
            }
        });
        this.mEnterCICTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Re-reads the seller id at click time and starts the disclaimer page with it and
                // the self-sign flag; the other two string parameters are passed empty.
                String selleruserid = getArguments().getString(ARG_sellerUserId, "");
                MerchantSignActivity.startSelfSignStep0DisclaimerPage(getActivity(), "", selleruserid, "", isSelfSign());
            }
        });
    }
    //endregion
    //endregion

    //region reaction
    //region MerchantSignMultiListView
    @Override
    public void showMerchantSignListUi() {
        // A new adapter is needed on first load, or when the RecyclerView was recreated with the
        // view while the old adapter field survived. Otherwise the existing adapter just re-reads
        // the presenter's data.
        if (this.mMerchantSignListAdapter == null || this.mRecyclerView.getAdapter() == null) {
            this.mMerchantSignListAdapter = new MerchantSignListAdapter();
            this.mRecyclerView.setAdapter(mMerchantSignListAdapter);
        } else {
            this.mMerchantSignListAdapter.notifyDataSetChanged();
        }
        // Child indices used throughout are 0 list, 1 loading, 2 empty and 3 fail, so they must
        // match the child order in the layout.
        this.mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showLoadingMerchantSignListUi(boolean isLoading, boolean isRetrying, boolean hasBeenLoaded) {
        // Only isLoading switches to the loading child; the list, empty and fail states come from
        // the other callbacks. The swipe spinner is stopped unless a retry is in progress.
        if (isLoading) {
            this.mViewAnimator.setDisplayedChild(1);
        }
        if (!isRetrying) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyMerchantSignListUi() {
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailMerchantSignListUi() {
        mViewAnimator.setDisplayedChild(3);
    }

    @Override
    public void showSelectedMerchantSignUiAction(MerchantSignBean merchantSignBean) {
        // Opens the steps page for the tapped record with its type, key and contract ids, plus the
        // seller id from arguments and the self-sign flag.
        String selleruserid = getArguments().getString(ARG_sellerUserId, "");
        MerchantSignActivity.startSelfSignStepsPage(
                getContext(), merchantSignBean.getMerchantTypeId(), merchantSignBean.getKeyId(),
                merchantSignBean.getMerchantContractId(), selleruserid, isSelfSign());
    }
    //endregion

    private void actFromDetailPage() {
        this.mMerchantSignMultiListPresenter.reLoadFirstPage();
    }
    //region MerchantSignDeleteOperationsView
    @Override
    public void showDeleteMerchantSignSuccUi(MerchantSignServerInterface.DeleteMerchantSignArg arg, ResultBean resultBean) {
        // A successful delete reloads the whole list from the first page rather than removing one
        // row.
        actFromDetailPage();
    }

    @Override
    public void showDeleteMerchantSignFailUi(MerchantSignServerInterface.DeleteMerchantSignArg arg) {

    }

    private void showDialog4DeleteMerchantSign() {
        // The positive button sends the delete; the negative button only closes the dialog because
        // its listener is null.
        mDeleteMerchantSignDialog = new AlertDialog.Builder(getContext())
                .setTitle(com.welbelia.mainland.cic_merchant.R.string.cic_string_153)
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                req2ComfirmDeleteMerchantSign();
                            }
                        })
                .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null)
                .create();
        mDeleteMerchantSignDialog.show();
    }

    private void req2ComfirmDeleteMerchantSign() {
        // deleteMerchantSign takes no parameters, so it works from the ids already written into
        // the presenter's argument by the delete icon's click handler.
        this.deleteOperationPresenter.deleteMerchantSign();
    }
    //endregion
    //endregion

    //region inner
    private void initArgs() {
    }

    /**
     * Holds no list of its own: the count and items come from the list presenter on every call, so
     * notifyDataSetChanged after the presenter's data changes keeps the rows in step.
     */
    public class MerchantSignListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return MerchantSignMultiListFragment.MerchantSignVh.newHolder(
                    mLayoutInflater, parent
            );
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MerchantSignVh lHolder = (MerchantSignVh) holder;
            // lItem is captured at bind time for the delete handler, while the row click below
            // reads the holder's current adapter position when tapped.
            final MerchantSignBean lItem = mMerchantSignMultiListPresenter.getMerchantSignBean8Position(position);
            lHolder.mTitleTv.setText(lItem.getName());

            lHolder.mDeleteIv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    // The presenter's shared argument gets this row's key, contract and merchant
                    // ids before the dialog opens, so tapping another row's icon first overwrites
                    // them.
                    MerchantSignServerInterface.DeleteMerchantSignArg arg = deleteOperationPresenter.getArg();
                    arg.setKeyId(lItem.getKeyId());
                    arg.setMerchantContractId(lItem.getMerchantContractId());
                    arg.setMerchantId(lItem.getMerchantId());
                    showDialog4DeleteMerchantSign();
                }
            });

            lHolder.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    mMerchantSignMultiListPresenter.selectMerchantSign(lHolder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMerchantSignMultiListPresenter.getMerchantSignListSize();
        }
    }

    /**
     * Row holder whose title and delete icon are bound in the constructor, before onBindViewHolder
     * uses them.
     */
    static class MerchantSignVh extends RecyclerView.ViewHolder {
        TextView mTitleTv;

        ImageView mDeleteIv;

        MerchantSignVh(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

        private static MerchantSignVh newHolder(LayoutInflater layoutInflater, ViewGroup parent) {
            // Inflates with the parent for layout params but without attaching, since RecyclerView
            // attaches rows itself.
            return new MerchantSignVh(
                    layoutInflater.inflate(com.welbelia.mainland.cic_merchant.R.layout.merchantsign_item_list, parent, false)
            );
        }
    }

    /**
     * Parcelable so the whole builder can be passed and restored; its four values become the
     * fragment's arguments in create.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignMultiListFragment>
            implements Parcelable {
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
        private String sellerUserId;
        private String emailAccount;
        private boolean mIsSelfSign;
        private String title;

        public Builder(Context context, String sellerUserId, String emailAccount, boolean isSelfSign, String title) {
            super(context);
            this.sellerUserId = sellerUserId;
            this.mIsSelfSign = isSelfSign;
            this.emailAccount = emailAccount;
            this.title = title;
        }

        public Builder() {
            super();
        }

        @Override
        public MerchantSignMultiListFragment create() {
            MerchantSignMultiListFragment fragment = new MerchantSignMultiListFragment();

            // Null strings are stored as null. The readers turn a null seller id or email into ""
            // and a null title into the sign_contact text.
            Bundle args = new Bundle();
            args.putString(ARG_sellerUserId, sellerUserId);
            args.putString(ARG_EmailAccount, this.emailAccount);
            args.putBoolean(ARG_IsSelfSign, mIsSelfSign);
            args.putString(ARG_title, title);

            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the Parcel constructor: seller id, email, self-sign flag as
            // one byte (1 or 0), then title.
            dest.writeString(this.sellerUserId);
            dest.writeString(this.emailAccount);
            dest.writeByte(this.mIsSelfSign ? (byte) 1 : (byte) 0);
            dest.writeString(this.title);
        }

        protected Builder(Parcel in) {
            this.sellerUserId = in.readString();
            this.emailAccount = in.readString();
            // Any nonzero byte reads as true, mirroring the 1 or 0 written above.
            this.mIsSelfSign = in.readByte() != 0;
            this.title = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
    //endregion
}
