/*
 * Shows inbox messages as a paged, pull-to-refresh list and lets the user mark them read or delete
 * them, one at a time through a swipe menu or several at once in an edition mode, and opens a
 * tapped message. The list presenter holds the messages, the paging and the edition-mode flag. The
 * adapter reads rows straight from it by position, and this fragment switches the ViewAnimator
 * between the list, loading, empty and fail pages when the presenter calls the view methods.
 * Mark-read and delete requests go through a separate operation presenter, whose success listener
 * reloads the first page. Opening a message either shows a local dialog or hands a PushMsgBean to
 * a PushMsgPresenter created for that message.
 */
package com.welbelia.basic.fun.inboxMsg.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.fun.pushMsg.presenter.PushMsgPresenter;
import com.welbelia.basic.fun.pushMsg.view.inter.PushMsgView;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.pushMsg.model.bean.PushMsgBean;
import com.welbelia.fun.inboxMsg.model.bean.InboxMsgBean;
import com.welbelia.fun.inboxMsg.presenter.InboxMsgMultiListPresenter;
import com.welbelia.fun.inboxMsg.presenter.InboxMsgOperationPresenter;
import com.welbelia.fun.inboxMsg.view.base.InboxMsgBaseFragment;
import com.welbelia.fun.inboxMsg.view.base.InboxMsgFragmentBuilder;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgMultiListView;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgOperationsView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.resource.Toast;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * Implements three view interfaces so the list, operation and push presenters can all call back
 * into this one fragment.
 */
public class InboxMsgMultiListFragment extends InboxMsgBaseFragment<InboxMsgMultiListView, InboxMsgMultiListPresenter> implements InboxMsgMultiListView, InboxMsgOperationsView, PushMsgView {

    /**
     * The simple class name, which Builder.getPageTag returns as this page's tag.
     */
    public static final String PAGE_TAG = InboxMsgMultiListFragment.class.getSimpleName();
    private LinearLayoutManager mLinearLayoutManager;
    private LayoutInflater mLayoutInflater;
    /**
     * Created by showInboxMsgListUi the first time the list is shown; it stores no rows of its own
     * and reads every row from presenter by position.
     */
    private InboxMsgListAdapter mInboxMsgListAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView mEmptyTv;
    RecyclerView mRecyclerView;
    ViewAnimator mViewAnimator;
    TextView mFailTv;
    Button mMarkReadBtn;
    Button mDeleteBtn;
    /**
     * Holds the bulk Mark Read and Delete buttons; updateToolBtns makes it visible only in edition
     * mode.
     */
    LinearLayout mOperationBtnsLy;
    private InboxMsgOperationPresenter mInboxMsgOperationPresenter;
    /**
     * A new instance replaces this one each time a message is opened through the push path, so it
     * stays null until the first such message and onDestroyView detaches only the latest one.
     */
    private PushMsgPresenter mPushMsgPresenter;

    @Override
    public void closePage() {
        getContainerView().pageBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inbox_msg_fragment_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public InboxMsgMultiListPresenter createPresenter() {
        mInboxMsgOperationPresenter = new InboxMsgOperationPresenter();
        return new InboxMsgMultiListPresenter("YOUR_INBOX_APP_ID");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    void dataAction() {
        initArgs();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiAction();
        presenter.reLoadFirstPage();
        mInboxMsgOperationPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        mInboxMsgOperationPresenter.detachView(false);
        if (mPushMsgPresenter != null) {
            mPushMsgPresenter.detachView(false);
        }
    }

    void uiAction() {
        findViews(getView());
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.checkRefresh();
        MobclickAgent.onPageStart("通知中心");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("通知中心");
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Runs from onViewCreated, after onCreateView has inflated the layout, so getView() is not
     * null here.
     */
    private void findViews(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.SwipeRefreshLayout_inbox_msg_fragment_list);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list_rv_inbox_msg_fragment_list);
        mViewAnimator = (ViewAnimator) view.findViewById(R.id.viewAnimator_inbox_msg_fragment_list);
        mEmptyTv = (TextView) view.findViewById(R.id.emptyTv_inbox_msg_fragment_list);
        mFailTv = (TextView) view.findViewById(R.id.failTv_inbox_msg_fragment_list);
        mMarkReadBtn = (Button) view.findViewById(R.id.MarkReadBtn_inbox_msg_fragment_list);
        mDeleteBtn = (Button) view.findViewById(R.id.DeleteBtn_inbox_msg_fragment_list);
        mOperationBtnsLy = (LinearLayout) view.findViewById(R.id.OperationBtnsLy_inbox_msg_fragment_list);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        getToolBarManager().setTitle(com.welbelia.fun.inboxMsg.R.string.inbox_msg_title);
        // The toolbar buttons and operation bar follow the presenter's edition flag, which is read
        // rather than assumed false.
        updateToolBtns(presenter.isInEditionMode());
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(com.welbelia.basic.fun.R.color.colorAccent);
        mLayoutInflater = LayoutInflater.from(getActivity());
    }

    /**
     * Each call reinstalls both click handlers; each handler flips the presenter's flag, calls
     * this method again for the new state and rebinds the rows so their check boxes and swipe
     * menus match the mode.
     */
    private void updateToolBtns(boolean editionMode) {
        getToolBarManager()
                .showEdition(!editionMode)
                .showFinish(editionMode)
                .clickFinish(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.setInEditionMode(false);
                        updateToolBtns(false);
                        showInboxMsgListUi();
                    }
                })
                .clickEdition(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.setInEditionMode(true);
                        updateToolBtns(true);
                        showInboxMsgListUi();
                    }
                });
        // The bulk operation bar shows only while editing, and pull-to-refresh is enabled only
        // outside edition mode.
        SysRes.setVisibleOrGone(mOperationBtnsLy, editionMode);
        mSwipeRefreshLayout.setEnabled(!editionMode);
    }

    private void setOnInteractListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.reLoadFirstPage();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // when scroll down
                if (dy > 0) {
                    // Example: 8 rows attached, first visible at position 12, 20 items in all: 8 +
                    // 12 = 20 ≥ 20, so the next page is requested. The check runs on every
                    // downward scroll event, so loadNextPage can be called several times while the
                    // last row stays in view.
                    boolean scroll2Bottom = mLinearLayoutManager.getChildCount() + mLinearLayoutManager.findFirstVisibleItemPosition() >= mLinearLayoutManager.getItemCount();
                    if (scroll2Bottom) {
                        presenter.loadNextPage();
                    }
                }
            }
        });
        // Both the empty page and the fail page act as retry buttons that reload from the first
        // page.
        mEmptyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reLoadFirstPage();
            }
        });
        mFailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reLoadFirstPage();
            }
        });
        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats both null and an empty string as nothing selected, so
                // the user gets a toast and no request is sent.
                String targetIdListStr = presenter.getTargetIdListStr();
                if (TextUtils.isEmpty(targetIdListStr)) {
                    Toast.Short(getActivity(), R.string.inbox_mag_select_notifications_toast);
                    return;
                }
                mInboxMsgOperationPresenter.deleteInboxMsg(targetIdListStr);
            }
        });
        mMarkReadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String targetIdListStr = presenter.getTargetIdListStr();
                if (TextUtils.isEmpty(targetIdListStr)) {
                    Toast.Short(getActivity(), R.string.inbox_mag_select_notifications_toast);
                    return;
                }
                mInboxMsgOperationPresenter.markReadInboxMsg(targetIdListStr);
            }
        });

        // Both success callbacks reload from the first page so the list shows the server's state
        // after the change; isAdded skips the reload once the fragment has left its activity,
        // since a request can finish after the user moved away. The ID argument is not used.
        mInboxMsgOperationPresenter.setListener(new InboxMsgOperationPresenter.Listener() {
            @Override
            public void deleteInboxMsgSucc(String inboxMsgIds) {
                if (!isAdded()) {
                    return;
                }
                if (presenter != null) {
                    presenter.reLoadFirstPage();
                }
            }

            @Override
            public void markReadInboxMsgSucc(String inboxMsgIds) {
                if (!isAdded()) {
                    return;
                }
                if (presenter != null) {
                    presenter.reLoadFirstPage();
                }
            }
        });

    }

    @Override
    public void showInboxMsgListUi() {
        // Child 0 of the ViewAnimator is the list; the show methods below use 1 for loading, 2 for
        // empty and 3 for fail.
        mViewAnimator.setDisplayedChild(0);
        boolean editionMode = presenter.isInEditionMode();
        getToolBarManager()
                .showEdition(!editionMode)
                .showFinish(editionMode);
        // A new adapter is set when none exists or the RecyclerView has none, as after the view is
        // recreated and a freshly inflated RecyclerView starts empty; otherwise every row is
        // rebound so changes in edition mode or read state show.
        if (mInboxMsgListAdapter == null || mRecyclerView.getAdapter() == null) {
            mInboxMsgListAdapter = new InboxMsgListAdapter();
            mRecyclerView.setAdapter(mInboxMsgListAdapter);
        } else {
            mInboxMsgListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadingInboxMsgListUi(boolean showLoadingPage, boolean refreshing, boolean loadingMore) {
        // Only showLoadingPage switches to the full loading page; a false refreshing stops the
        // pull-to-refresh spinner, and a true one leaves the spinner as it is.
        if (showLoadingPage) {
            mViewAnimator.setDisplayedChild(1);
        }

        if (!refreshing) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyInboxMsgListUi() {
        // With no rows to act on, both Edit and Finish are hidden on the empty and fail pages.
        getToolBarManager()
                .showEdition(false)
                .showFinish(false);
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailInboxMsgListUi() {
        getToolBarManager()
                .showEdition(false)
                .showFinish(false);
        mViewAnimator.setDisplayedChild(3);
    }

    @Override
    public void showSelectedInboxMsgUiAction(InboxMsgBean bean) {
        // An unread message is flagged read on the bean and the list rebound at once, so the row
        // dims before the server request returns.
        if (!bean.isRead()) {
            bean.setRead(true);
            showInboxMsgListUi();
            mInboxMsgOperationPresenter.markReadInboxMsg(bean.getInboxMsgId());
        }
        // classID is parsed only for messages handed to the push presenter; messages that only
        // show a local dialog do not use it.
        String msgId = bean.getMsgID();
        // The message ID is treated as a URI, and its host decides whether login credentials are
        // appended.
        Uri uri = Uri.parse(msgId);
        String msgUrl;
        String host = uri.getHost();
        if (isShopServiceHost(host)) {
            // For a shop-service host the user's ID and token are added as UserId and UserToken
            // query parameters; when no user is logged in the exception is only printed and the
            // URI stays as parsed.
            try {
                UserBean loginBean = AppConfiguration.getInstance().getUserLoginBean();
                uri = uri.buildUpon()
                        .appendQueryParameter("UserId", loginBean.getUserId())
                        .appendQueryParameter("UserToken", loginBean.getUserToken())
                        .build();
            } catch (UserNotLoginException e) {
                e.printStackTrace();
            }
        }
        msgUrl = uri.toString();
        String msgModuleType = bean.getMsgModuleType();
        // Messages of type showLocalDialog show their content in a dialog that only the confirm
        // button closes; every other type goes to a push presenter with the URL built above.
        if ("showLocalDialog".equals(msgModuleType)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle("")
                    .setMessage(bean.getContent())
                    .setCancelable(false)
                    .setPositiveButton(com.welbelia.basic.fun.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            showDialog(builder);
        } else {
            // parseInt throws NumberFormatException when the class ID is null or not a decimal
            // integer.
            int classId = Integer.parseInt(bean.getClassID());
            // Each opened message gets its own presenter, attached to this fragment before
            // handling starts so its callbacks have a view to reach.
            mPushMsgPresenter = new PushMsgPresenter(new PushMsgBean(classId, msgUrl, bean.getContent()));
            mPushMsgPresenter.attachView(this);
            mPushMsgPresenter.startHandling4InboxMsg();
        }
    }

    /**
     * Lowercasing under Locale.ROOT keeps the check the same on every device locale. Example:
     * "Shop-Service.Example" and "api.shop-service.example" match, while "myshop-service.example"
     * does not, because a subdomain must be separated by a dot. A null host, as for a URI with no
     * authority, returns false.
     */
    private static boolean isShopServiceHost(String host) {
        if (host == null) {
            return false;
        }
        String lowerHost = host.toLowerCase(Locale.ROOT);
        return lowerHost.equals("shop-service.example") || lowerHost.endsWith(".shop-service.example");
    }

    private void initArgs() {
    }

    public void showPushMsgUi(String msgUrl) {
    }

    /**
     * Looks up the row's child views once per holder so that rebinding a recycled row does not
     * repeat findViewById.
     */
    public static class InboxMsgVh extends RecyclerView.ViewHolder {

        SwipeMenuLayout mSwipeMenuLayout;
        CheckBox mCheckBox;
        TextView mTitleTv;
        TextView mContentTv;
        ImageView mModuleIconIv;
        TextView mAddTimeTv;
        TextView mMarkReadBtn;
        TextView mDeleteBtn;
        LinearLayout mContentLl;
        LinearLayout mContent4ShowLl;

        private static InboxMsgVh newHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            return new InboxMsgVh(inflater.inflate(R.layout.inbox_msg_item_list, parent, false));
        }

        public InboxMsgVh(View itemView) {
            super(itemView);
            mSwipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.SwipeMenuLayout_inbox_msg_item_list);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.CheckBox_inbox_msg_item_list);
            mTitleTv = (TextView) itemView.findViewById(R.id.title_tv_inbox_msg_item_list);
            mContentTv = (TextView) itemView.findViewById(R.id.ContentTv_inbox_msg_item_list);
            mModuleIconIv = (ImageView) itemView.findViewById(R.id.ModuleIconIv_inbox_msg_item_list);
            mAddTimeTv = (TextView) itemView.findViewById(R.id.AddTimeTv_inbox_msg_item_list);
            mMarkReadBtn = (TextView) itemView.findViewById(R.id.MarkReadBtn_inbox_msg_item_list);
            mDeleteBtn = (TextView) itemView.findViewById(R.id.DeleteBtn_inbox_msg_item_list);
            mContentLl = (LinearLayout) itemView.findViewById(R.id.ContentLl_inbox_msg_item_list);
            mContent4ShowLl = (LinearLayout) itemView.findViewById(R.id.Content4ShowLl_inbox_msg_item_list);
        }

        public void bindTo(InboxMsgBean inboxMsgBean) {
        }

    }

    /**
     * Keeps no list of its own; the count and the rows come from the list presenter, so after the
     * presenter's list changes the rows only update when showInboxMsgListUi rebinds them.
     */
    public class InboxMsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return InboxMsgVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only returns InboxMsgVh.
            final InboxMsgVh lHolder = (InboxMsgVh) holder;
            final InboxMsgBean inboxMsgBean8Position = presenter.getInboxMsgBean8Position(position);

            lHolder.mTitleTv.setText(getModuleNameResId(inboxMsgBean8Position));
            lHolder.mContentTv.setText(inboxMsgBean8Position.getContent());
            // The pattern gives a four-digit year, month and day, then hour in 24-hour form and
            // minute.
            lHolder.mAddTimeTv.setText(inboxMsgBean8Position.getAddTime().toString("yyyy/MM/dd HH:mm"));
            int moduleIconResId = getModuleIconResId(inboxMsgBean8Position);
            new ImageBuilder().display(lHolder.mModuleIconIv, moduleIconResId);

            boolean inEditionMode = presenter.isInEditionMode();
            // While editing, the swipe menu is disabled so a row only toggles its check; outside
            // edition mode, swiping reveals the row's Mark Read and Delete actions.
            lHolder.mSwipeMenuLayout
                    .setIos(!inEditionMode)
                    .setSwipeEnable(!inEditionMode);
            SysRes.setVisibleOrGone(lHolder.mCheckBox, inEditionMode);
            if (inEditionMode) {
                lHolder.mCheckBox.setChecked(inboxMsgBean8Position.isCheckInEditionMode());
                lHolder.mCheckBox
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // This listener and the ones below look up the bean by
                                // getAdapterPosition at event time rather than the position being
                                // bound, so a recycled or shifted row acts on the bean it
                                // currently shows.
                                presenter.getInboxMsgBean8Position(lHolder.getAdapterPosition()).setCheckInEditionMode(isChecked);
                            }
                        });
            }

            lHolder.mMarkReadBtn
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The swipe menu is closed before the request is sent, so the row is
                            // not left open when the list reloads on success.
                            lHolder.mSwipeMenuLayout.smoothClose();
                            InboxMsgBean clickedInboxMsgBean = presenter.getInboxMsgBean8Position(lHolder.getAdapterPosition());
                            mInboxMsgOperationPresenter.markReadInboxMsg(clickedInboxMsgBean.getInboxMsgId());
                        }
                    });

            lHolder.mDeleteBtn
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lHolder.mSwipeMenuLayout.smoothClose();
                            InboxMsgBean clickedInboxMsgBean = presenter.getInboxMsgBean8Position(lHolder.getAdapterPosition());
                            mInboxMsgOperationPresenter.deleteInboxMsg(clickedInboxMsgBean.getInboxMsgId());
                        }
                    });
            // Read rows hide their Mark Read action and dim their content to half opacity.
            SysRes.setVisibleOrGone(lHolder.mMarkReadBtn, !inboxMsgBean8Position.isRead());
            lHolder.mContent4ShowLl.setAlpha(inboxMsgBean8Position.isRead() ? 0.5f : 1.0f);

            lHolder.mContentLl
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While editing, a tap flips the check box and stores the new state on
                            // the bean; otherwise the position goes to the presenter's
                            // selectInboxMsg.
                            if (presenter.isInEditionMode()) {
                                boolean checkInEditionMode = !lHolder.mCheckBox.isChecked();
                                lHolder.mCheckBox.setChecked(checkInEditionMode);
                                presenter.getInboxMsgBean8Position(lHolder.getAdapterPosition()).setCheckInEditionMode(checkInEditionMode);
                            } else {
                                presenter.selectInboxMsg(lHolder.getAdapterPosition());
                            }
                        }
                    });

        }

        private Integer getModuleNameResId(InboxMsgBean inboxMsgBean) {
            return getIconTitleObj(inboxMsgBean).getTitleResId();
        }

        /**
         * Builds eight title and icon pairs on every call, and getModuleNameResId and
         * getModuleIconResId each call it, so one bind builds sixteen. All pairs but
         * ordersManageIcon use message_ic_7. Example: "Access" fills the 15th slot,
         * propertyAccessIcon, which receives systemMsgIcon, so it shows the System Notice title;
         * "universalAnnounce" gets the estate-info title.
         */
        private IconTitleObj getIconTitleObj(InboxMsgBean inboxMsgBean) {
            IconTitleObj estateInfoIcon = new IconTitleObj(
                    com.welbelia.basic.R.string.hkUtils_home_title_estate_info,
                    R.drawable.message_ic_7);
            IconTitleObj easyLivingIcon = new IconTitleObj(
                    com.welbelia.basic.R.string.hkUtils_home_title_easy_living,
                    R.drawable.message_ic_7);
            IconTitleObj oneDollarShopIcon = new IconTitleObj(
                    com.welbelia.basic.R.string.hkUtils_home_title_1_shop,
                    R.drawable.message_ic_7);
            IconTitleObj goShopEcommerceIcon = new IconTitleObj(
                    com.welbelia.basic.R.string.hkUtils_home_title_go_shop,
                    R.drawable.message_ic_7);
            IconTitleObj systemMsgIcon = new IconTitleObj(
                    com.welbelia.fun.inboxMsg.R.string.inbox_moduleType_System_Notice,
                    R.drawable.message_ic_7);
            IconTitleObj defaultIcon = new IconTitleObj(
                    com.welbelia.fun.inboxMsg.R.string.inbox_moduleType_System_Notice,
                    R.drawable.message_ic_7);
            IconTitleObj ordersManageIcon = new IconTitleObj(
                    R.string.order_manager,
                    R.drawable.message_ic_myorder);
            IconTitleObj takeoutIcon = new IconTitleObj(
                    R.string.inbox_moduleType_61_takeout,
                    R.drawable.message_ic_7);
            // The arguments bind by position to getObj8ModuleType's parameters, not by name. Here
            // the 4th, estateInfoIcon, fills universalAnnounceIcon, and the 7th,
            // goShopEcommerceIcon, fills goShopIcon, which "goShopEcommerce" resolves to. The 13th,
            // defaultIcon, fills defaultIcon, so every unknown type resolves to
            // defaultIcon. Keep the count at 17 and the order exact when adding a type.
            return getObj8ModuleType(inboxMsgBean.getMsgModuleType()
                    , systemMsgIcon, systemMsgIcon
                    , systemMsgIcon, estateInfoIcon
                    , easyLivingIcon, oneDollarShopIcon
                    , goShopEcommerceIcon, systemMsgIcon, systemMsgIcon
                    , systemMsgIcon, systemMsgIcon
                    , systemMsgIcon, defaultIcon, systemMsgIcon
                    , systemMsgIcon, takeoutIcon, ordersManageIcon);
        }

        private int getModuleIconResId(InboxMsgBean inboxMsgBean) {
            return getIconTitleObj(inboxMsgBean).getIconResId();
        }

        /**
         * Returns the argument whose slot matches moduleType. Matching is exact and
         * case-sensitive, so "takeout" reaches the default branch. A null moduleType makes the
         * String switch throw NullPointerException before any case is tried.
         */
        public <T> T getObj8ModuleType(String moduleType
                , T wheelockHandoverAppointment, T wheelockFollowUpList, T clubHouseModuleIcon
                , T universalAnnounceIcon, T easyLivingIcon, T oneDollarShopIcon, T goShopIcon, T interestClassIcon
                , T tradePlatformIcon, T leaseProductIcon, T visitorRegisterServiceIcon
                , T systemMsgIcon, T defaultIcon, T ePropertyBillIcon, T propertyAccessIcon, T takeoutIcon, T ordersManageIcon) {
            switch (moduleType) {
                case "WheelockHandoverAppointment": {
                    return wheelockHandoverAppointment;
                }
                case "WheelockFollowUpList": {
                    return wheelockFollowUpList;
                }
                case "ClubHouseModule":
                    return clubHouseModuleIcon;
                case "LeaseProduct":
                    return leaseProductIcon;
                case "easyLife":
                    return easyLivingIcon;
                case "oneDollarShop":
                    return oneDollarShopIcon;
                case "goShopEcommerce":
                    return goShopIcon;
                case "TradePlatform":
                    return tradePlatformIcon;
                case "InterestClass":
                    return interestClassIcon;
                case "universalAnnounce":
                    return universalAnnounceIcon;
                case "VisitorRegister":
                    return visitorRegisterServiceIcon;
                case "systemMsg":
                    return systemMsgIcon;
                case "EPropertyBill":
                    return ePropertyBillIcon;
                case "Access":
                    return propertyAccessIcon;
                case "Takeout":
                    return takeoutIcon;
                case "OrdersManage":
                    return ordersManageIcon;
                // Any module type not listed falls back to the defaultIcon parameter,
                // which is whatever the caller passed in that slot.
                default: {
                    return defaultIcon;
                }
            }
        }

        @Override
        public int getItemCount() {
            // The row count is read from the list presenter each time RecyclerView asks.
            return presenter.getInboxMsgBeanListCount();
        }

        /**
         * Inner class that pairs a title string resource ID with an icon drawable resource ID.
         */
        private class IconTitleObj {
            private int titleResId;
            private int iconResId;

            public IconTitleObj(int titleResId, int iconResId) {
                this.titleResId = titleResId;
                this.iconResId = iconResId;
            }

            public int getTitleResId() {
                return titleResId;
            }

            public int getIconResId() {
                return iconResId;
            }
        }

    }

    /**
     * Creates this fragment as a page and implements Parcelable so it can travel in a Bundle.
     * writeToParcel writes nothing and the Parcel constructor reads nothing, so a restored Builder
     * carries no state from this class.
     */
    public static class Builder extends InboxMsgFragmentBuilder<InboxMsgMultiListFragment> implements Parcelable {

        /**
         * Android's Parcelable contract requires this static CREATOR to rebuild instances and
         * arrays from a Parcel.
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

        @Override
        public InboxMsgMultiListFragment create() {
            InboxMsgMultiListFragment fragment = new InboxMsgMultiListFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }

        public Builder(Context context) {
            super(context);
        }

        public Builder() {
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        protected Builder(Parcel in) {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
