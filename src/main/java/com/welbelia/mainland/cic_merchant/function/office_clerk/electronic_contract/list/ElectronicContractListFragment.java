/*
 * Shows a paged list of electronic contracts for one protocol type, and downloads a contract's PDF
 * when its row is tapped. After injection, initArgs wires data and UI callbacks into a
 * MultiPageHelper, and reqDatas builds the adapter and asks for the first page. A page reply flows
 * through getDataFromString, handleServerResult and parseResultData back into the helper, which
 * then calls onLoadFirst, onLoadMore, onReachEnd or onNoDatas to update the RecyclerView. After
 * the views exist, afterViews sets up the list, swipe-to-refresh and endless scrolling. A row tap
 * goes through requestGetProtocolPdf, getPdf, handleGetPdfServerResult and parseGetPdfResultData
 * to showPdf.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.list;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.PdfDownLoadUtil;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractBaseFragment;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractServiceInterface;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.adapter.ElectronicContractListFragmentAdapter;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean.ECContractListItem;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean.ElectronicContractListItemBean;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean.ElectronicContractPdfBean;
import com.welbelia.mainland.publibs.layout_manager.HsaLinearLayoutManager;
import com.welbelia.mainland.publibs.serverrequest.MultiPageHelper;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.github.captain_miao.recyclerviewutils.EndlessRecyclerOnScrollListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EFragment(R.layout.fragment_electronic_contract_list)
public class ElectronicContractListFragment extends ElectronicContractBaseFragment {
    public static final String PAGE_TAG = ElectronicContractListFragment.class.getSimpleName();

    @ViewById SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewById RecyclerView mRecyclerView;
    @ViewById TextView mEmptyTipsTv;

    /**
     * Filled from the fragment arguments that Builder.create sets; mProtocolType is sent with
     * every list and adapter call that needs the contract category.
     */
    @FragmentArg int mPagePosition;
    @FragmentArg int mProtocolType;
    public static final int CONTRACT_SIGNED = 1;   //已签属电子合约
    public static final int CONTRACT_UNSIGNED = 2; //未签属电子合约
    public static final int CONTRACT_RESIGNING = 3; //签属电子合约
    public static final int CONTRACT_INVALID = 4; //已失效电子合约


    /**
     * Rows loaded so far. onLoadFirst and onLoadMore replace it with the helper's getBizDatas, so
     * row click positions index the same data the helper holds.
     */
    private ArrayList<ECContractListItem> mElectronicContractListItemBeans = new ArrayList<>();
    private MultiPageHelper<ECContractListItem> mMultiPageHelper;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private ElectronicContractListFragmentAdapter mElectronicContractListFragmentAdapter;
    private UserBean mUserBean;
    /**
     * Read each time setMutiPageRequester builds a request, so a caller sets it before
     * requestServer to filter; a swipe refresh resets it to empty.
     */
    public  String SearchWords = "";
    /**
     * Last parsed PDF reply; showPdf reads its file path, so it must be set by
     * parseGetPdfResultData first.
     */
    private ElectronicContractPdfBean mElectronicContractPdfBean;
    @AfterInject
    void afterInject() {
        // initArgs must run before reqDatas, because reqDatas calls loadNextPage on the helper
        // that initArgs creates.
        initArgs();
        reqDatas();
    }

    private void initArgs() {
        try {
            // When no user is logged in, the exception is only printed and mUserBean keeps its
            // previous value.
            mUserBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        MultiPageHelper.DataCallBack mDataCallBack = new MultiPageHelper.DataCallBack<ECContractListItem>() {

            @Override
            public int setTimeOut() {
                // Page requests time out after 5000 ms.
                return 5000;
            }

            @Override
            public ServerOption setServerOption() {
                return new ServerOption("https://api.merchant.example/MerchantService.svc", "IMerchantService");
            }

            @Override
            public MutiPageRequester setMutiPageRequester() {
                // Built from the user token, the device id, the protocol type and the current
                // SearchWords.
                return ElectronicContractServiceInterface.GetSimpleProtocolList.getInstance(mUserBean.getUserToken(),
                        "DEVICE_ID_PLACEHOLDER", mProtocolType, SearchWords);
            }

            @Override
            public String getDtNowFromItem(ECContractListItem item) {
                // Ignores the item passed in and returns the server time stored on the last row of
                // the list.
                return ((ElectronicContractListItemBean) mElectronicContractListItemBeans.get(mElectronicContractListItemBeans.size() - 1)).getCurrentServerTime();
            }

            @Override
            public ArrayList<ECContractListItem> getDataFromString(String result) {
                // Rows are not returned here: the reply is parsed asynchronously, and
                // parseResultData hands them to the helper through afterReceiveDataSucc, so this
                // returns null.
                handleServerResult(result);
                return null;
            }
        };

        MultiPageHelper.UiCallBack mUiInterface = new MultiPageHelper.UiCallBack<ElectronicContractListItemBean>() {

            @Override
            public void showRreshUI() {
            }

            @Override
            public void closeRefreshUi() {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadMore(ArrayList<ElectronicContractListItemBean> resultData) {
                // Resync the field with the helper's full list before updating the adapter, so
                // later clicks map to the right row.
                mElectronicContractListItemBeans = mMultiPageHelper.getBizDatas();
                updateRv4More(resultData);
            }

            @Override
            public void onReachEnd() {
                updateRv4ReachEnd();
            }

            @Override
            public void onLoadFirst(ArrayList<ElectronicContractListItemBean> resultData) {
                mElectronicContractListItemBeans = mMultiPageHelper.getBizDatas();
                updateRv4LoadFirst(resultData);
            }

            @Override
            public void onNoDatas() {
                showEmptyUI();
            }


        };
        // mActivity comes from the base fragment; the helper owns paging and picks which UI
        // callback to call.
        mMultiPageHelper = new MultiPageHelper<>(mActivity, mDataCallBack, mUiInterface);
    }

    /**
     * Notifies the adapter and shows the empty tip; the RecyclerView itself is left as it is.
     */
    private void showEmptyUI() {
        mElectronicContractListFragmentAdapter.notifyDataSetChanged();
        mEmptyTipsTv.setVisibility(View.VISIBLE);
    }

    private void updateRv4More(ArrayList<ElectronicContractListItemBean> beanArray) {
        // Keeps the loading footer, because more pages may follow.
        mElectronicContractListFragmentAdapter.setHasMoreDataAndFooter(true, true);
        mElectronicContractListFragmentAdapter.appendToList(beanArray);
        // Example: 10 old rows plus 10 new rows plus the footer gives 21, so the insert starts at
        // 21 - 1 - 10 = 10 and covers positions 10 to 19.
        int curSize = mElectronicContractListFragmentAdapter.getItemCount();
        // the new rows end just before the footer row, which getItemCount counts
        mElectronicContractListFragmentAdapter.notifyItemRangeInserted(curSize - 1 - beanArray.size(), beanArray.size());
    }

    private void updateRv4ReachEnd() {
        // Switches the footer to its no-more-data state, whose text reqDatas set to empty, and
        // redraws only that last position.
        mElectronicContractListFragmentAdapter.setHasMoreDataAndFooter(false, true);
        mElectronicContractListFragmentAdapter.notifyItemChanged(mElectronicContractListFragmentAdapter.getItemCount() - 1);
    }

    private void updateRv4LoadFirst(ArrayList<ElectronicContractListItemBean> resultData) {
        // Resets the endless scroll state so paging starts over after a reload.
        mEndlessRecyclerOnScrollListener.restoreStatus();
        // A first page with fewer than 10 rows is treated as the whole list. For example, 7 rows
        // gives false and no loading footer, while 10 rows gives true.
        boolean hasMoreData = (resultData.size() < 10 ? false : true);
        mElectronicContractListFragmentAdapter.setHasMoreDataAndFooter(hasMoreData, true);
        mElectronicContractListFragmentAdapter.clear();
        mElectronicContractListFragmentAdapter.appendToList(resultData);
        // The adapter is attached to the RecyclerView only here and in updateUI, and only when
        // rows exist; otherwise the empty tip is shown.
        updateRecyclerView();
        // Seeds the scroll listener with the adapter count, which includes the footer row.
        mEndlessRecyclerOnScrollListener.initFirstPage(mElectronicContractListFragmentAdapter.getItemCount());
    }

    private void reqDatas() {
        ElectronicContractListFragmentAdapter.ContractListItemListener mtListener = new ElectronicContractListFragmentAdapter.ContractListItemListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against taps arriving when no rows are loaded; position indexes the field
                // list, not the adapter's own copy.
                if (mElectronicContractListItemBeans.size() > 0) {
                    String maintainProtocolId = ((ElectronicContractListItemBean) mElectronicContractListItemBeans.get(position)).getProtocolId();
                    String userAccount = ((ElectronicContractListItemBean) mElectronicContractListItemBeans.get(position)).getUserAccount();
                    String secondpartname=((ElectronicContractListItemBean) mElectronicContractListItemBeans.get(position)).getSecondPartName();
                    requestGetProtocolPdf(maintainProtocolId, userAccount, mProtocolType,secondpartname);
                }
            }
        };
        // Created before any view exists, because afterInject runs before afterViews; it is
        // attached to the RecyclerView later.
        mElectronicContractListFragmentAdapter = new ElectronicContractListFragmentAdapter(mActivity, mElectronicContractListItemBeans, mProtocolType, mtListener);
        mElectronicContractListFragmentAdapter.setFooterLoadingShowStringResource(getString(R.string.loading));
        // An empty string leaves the footer blank once the end of the list is reached.
        mElectronicContractListFragmentAdapter.setFooterNoMoreDataShowStringResource("");
        //clear data
        mElectronicContractListItemBeans = new ArrayList<ECContractListItem>();
        // Starts the first page request from inside afterInject.
        mMultiPageHelper.loadNextPage();
    }

    private void requestGetProtocolPdf(String protocolId,String userAccount,int protocolType,String secondPartName) {
        // Each tap sends its own PDF request keyed by the contract's protocol id.
        HttpRequestable getProtocolPDF = ElectronicContractServiceInterface.GetProtocolPDF.getInstance(mUserBean.getUserToken(), "DEVICE_ID_PLACEHOLDER", protocolId);
        // The PDF request uses a 20000 ms timeout, four times the list request timeout, and no
        // progress-dialog listener.
        ServerRequest.getInstance().createBuilder(mActivity, getProtocolPDF)
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(getPdf(protocolId,userAccount,protocolType,secondPartName))
                .setDebugMode()
                .start();

    }

    /**
     * The row data is captured here so the success path can pass it on to the download. A failure
     * only shows a network-error toast.
     */
    private ServerRequest.OnReceiveHttpResultListener getPdf(String protocolId,String userAccount,int protocolType,String secondPartName) {
        return new OnReceiveHttpSuccResultListener(mActivity) {

            @Override

            public void OnReceiveSuccHttpResult(String responseCode, String responseResult) {
                handleGetPdfServerResult(responseResult,protocolId,userAccount,protocolType,secondPartName);

            }

            @Override
            public void OnReceiveFailHttpResult(String responseCode, String responseResult) {
                Utils.showToast(mActivity, R.string.network_erro);
            }
        };
    }

    private void handleGetPdfServerResult(String responseResult,String protocolId,String userAccount,int protocolType,String secondPartName) {
        // Only the success callback is overridden, so other outcomes of CommonServerHandler never
        // reach parsing.
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {

            @Override
            public void onResultSucc(RequestStatus status, String result) {
                parseGetPdfResultData(result,protocolId,userAccount,protocolType,secondPartName);
            }
        };
        CommonServerHandler commonServerHandler = new CommonServerHandler(mActivity,responseResult, listener);
        commonServerHandler.start();
    }

    private void parseGetPdfResultData(String result,String protocolId,String userAccount,int protocolType,String secondPartName) {
        Gson gson = new Gson();
        TypeToken<ElectronicContractPdfBean> typeToken = new TypeToken<ElectronicContractPdfBean>() {
        };
        // Stored in the field because showPdf reads the file path from it rather than from a
        // parameter.
        mElectronicContractPdfBean = gson.fromJson(result, typeToken.getType());
            // A null bean or an empty file path ends here silently, with no message to the user.
            if(mElectronicContractPdfBean != null) {
            if (!mElectronicContractPdfBean.getFilePath().isEmpty()) {
                showPdf(protocolId,userAccount,protocolType,secondPartName);
            }
        }
    }


    private void showPdf(String protocolId,String userAccount,int protocolType,String secondPartName) {
       // Passes the contract details, two empty strings and 0, then starts the download with the
       // server file path.
       new PdfDownLoadUtil(mActivity, protocolId, userAccount,protocolType,"","",secondPartName, 0).
                execute(mElectronicContractPdfBean.getFilePath());
    }

    private void handleServerResult(String result) {
        // Same unwrap-then-parse pattern as the PDF reply; parsing happens only on success.
        final CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {

            @Override
            public void onResultSucc(final RequestStatus status, final String result) {
                parseResultData(result);
            }
        };
        CommonServerHandler commonServerHandler = new CommonServerHandler(mActivity, result, listener);
        commonServerHandler.start();
    }

    private void parseResultData(String result) {
        ArrayList<ECContractListItem> listItems = new ArrayList<>();
        Gson gson = new Gson();
        TypeToken<ArrayList<ElectronicContractListItemBean>> typeToken =
                new TypeToken<ArrayList<ElectronicContractListItemBean>>() {
                };
        ArrayList<ElectronicContractListItemBean> list = gson.fromJson(result, typeToken.getType());
        // Copies the typed beans into the item list type that MultiPageHelper expects; an empty
        // JSON array gives an empty list.
        for (ElectronicContractListItemBean bean : list) {
            listItems.add(bean);
        }
        // The helper decides from this list whether to call onLoadFirst, onLoadMore, onReachEnd or
        // onNoDatas.
        mMultiPageHelper.afterReceiveDataSucc(listItems);
    }

    @AfterViews
    void afterViews() {
        initUI();
        // Must follow initUI: setOnInteractListener casts the layout manager that initUI installs.
        setOnInteractListener();
        updateUI();
    }

    private void initUI() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        // The layout manager is an HsaLinearLayoutManager, which setOnInteractListener later casts
        // back to LinearLayoutManager for the endless scroll listener.
        final LinearLayoutManager layoutManager = new HsaLinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(mActivity)
                        .colorResId(R.color.back_ground_color)
                        .sizeResId(R.dimen.recycleView_divider)
                        .build());
    }

    private void setOnInteractListener() {
        // Pull-to-refresh drops any search filter and reloads from page one.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                SearchWords = "";
                mMultiPageHelper.reloadFirstPage();
            }
        });

        LinearLayoutManager llm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(llm) {

            // Keeps SearchWords, so further pages of a search stay filtered by it.
            @Override
            public void onLoadMore(int currentPage) {
                mMultiPageHelper.loadNextPage();
            }
        };
        // mEndlessRecyclerOnScrollListener is only set here, so updateRv4LoadFirst depends on
        // afterViews having run.
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    private void updateUI() {
        // Nothing to draw when the helper has left no list.
        if (mElectronicContractListItemBeans == null) {
            return;
        }
        updateRecyclerView();
    }

    private void updateRecyclerView() {
        if (mElectronicContractListItemBeans.size() > 0) {
            mRecyclerView.setAdapter(mElectronicContractListFragmentAdapter);
            mEmptyTipsTv.setVisibility(View.GONE);
        } else {
            showEmptyUI();
        }
    }

    /**
     * Public reload, for example after a caller changes SearchWords. It does nothing when the
     * helper has not been created yet.
     */
    public void requestServer() {
        if(mMultiPageHelper != null){
            if (mElectronicContractListItemBeans != null) {
                // Both the field list and the adapter are cleared, so stale rows don't show while
                // the first page reloads.
                mElectronicContractListItemBeans.clear();
                mElectronicContractListFragmentAdapter.clear();
            }
            mMultiPageHelper.reloadFirstPage();
        }
    }

    /**
     * Carries the page position and protocol type into the fragment arguments, and exposes
     * PAGE_TAG as the page tag.
     */
    public static class Builder extends ElectronicContractFragmentBuilder<ElectronicContractListFragment> {
        private int mPagePosition;
        private int mProtocolType;

        public Builder(Context appContext) {
            super(appContext);
        }

        public Builder setPagePositionAndCallBack(int positon, int protocolType) {
            mPagePosition = positon;
            mProtocolType = protocolType;
            return this;
        }

        @Override
        public ElectronicContractListFragment create() {
            // Sets the two @FragmentArg values through the AndroidAnnotations fragment builder;
            // the fields are filled before afterInject reads mProtocolType.
            return ElectronicContractListFragment_.builder().mPagePosition(mPagePosition).mProtocolType(mProtocolType).build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
