/*
 * Shows one page of a shop's evaluation lists in a pull-to-refresh list. The flag picks one of
 * three server lists, and the position picks reply state 0 or 1. onCreateView sends the first
 * request and wires pull-down to reload page 1 and pull-up to fetch the next page. Each request
 * asks for 10 items; its listener hands the JSON to CommonServerHandler, whose success callback
 * parses the items into a list field and rebuilds the adapter. mPage, mReplyState and
 * mCurrentServerTime are shared by every path: parsing reads mPage to choose between replacing and
 * appending, and sets the server time that the next request sends.
 */
package com.welbelia.mainland.cic_merchant.function.evaluate_information.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.EvaluateInformationInterface;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.adapter.EvaluationShopListAdapter;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.adapter.EvaluationShopsProductListAdapter;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.bean.ProductEvaluationListItemBean;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.bean.ShopEvaluationListItemBean;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.product_evaluation.ProductEvaluateFragment;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class EvaluationPagerFragment extends Fragment{
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Shop whose evaluations are requested; it is sent with every request.
     */
    private long mShopId;
    /**
     * Starts as the device's current time. Parsing later replaces it with the server time carried
     * by the last loaded item, and every request sends the current value.
     */
    private String mCurrentServerTime = new DateTime().toString();
    /**
     * Items of the flag-1 list. Page 1 clears and refills this same list object rather than
     * replacing it.
     */
    private ArrayList<ProductEvaluationListItemBean> mProductEvaluationListItemBeans = new ArrayList<>();
    /**
     * Items of the flag-2 list. Page 1 swaps this reference for the freshly parsed list.
     */
    private ArrayList<ShopEvaluationListItemBean> mShopEvaluationListItemBeans = new ArrayList<>();
    /**
     * Page number starting at 1. Pull-up increments it before requesting, pull-down and the
     * feedback callbacks reset it to 1, and a failed request decrements it.
     */
    private int mPage = 1;
    /**
     * Items of the product list used when the flag is neither 1 nor 2. Page 1 swaps this reference
     * for the parsed list.
     */
    private ArrayList<ProductEvaluationListItemBean> mProductEvaluationListItem = new ArrayList<>();
    /**
     * 0 for the page at position 0 and 1 for any other position. It is set once in onCreateView
     * and reused by every later request of this page.
     */
    private int mReplyState;
    /**
     * 1 selects the shop-product list, 2 the shop list, and any other value the product list.
     */
    private int mFlag;
    /**
     * Only compared with 0, to choose the reply state.
     */
    private int mPosition;
    /**
     * The three values are also kept in the arguments, so a page that the system recreates
     * through the no-argument constructor reads them back in onCreate.
     */
    public EvaluationPagerFragment(){
    }
    /**
     * Stores the values both in the fields and in the arguments. onCreate reads the arguments
     * again, so the argument values are the ones the page ends up using.
     */
    public EvaluationPagerFragment(int flag, long shopId, int position){
        this.mFlag = flag;
        this.mShopId = shopId;
        this.mPosition = position;
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        args.putLong("shopId", shopId);
        args.putInt("position", position);
        setArguments(args);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the three values from the arguments, so a recreated page shows the same list
        // and reply state as the original.
        mFlag = getArguments().getInt("flag");
        mShopId = getArguments().getLong("shopId");
        mPosition = getArguments().getInt("position");
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation_pager, container, false);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.evaluation_list);
        // The six branches differ only in the reply state and the request method. Each sends the
        // first request before its refresh listener is attached.
        if(mFlag==1){
            if(mPosition ==0){
                mReplyState = 0;
                // First load: mPage is still 1, so parsing replaces the list.
                requestServerGetShopsProductEvaluation(mReplyState,mCurrentServerTime);
                mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Pull-down restarts at page 1, so parsing replaces the list instead of
                        // appending to it.
                        mPage = 1;
                        requestServerGetShopsProductEvaluation(mReplyState,mCurrentServerTime);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Pull-up moves to the next page, e.g. from 1 to 2, so parsing appends the
                        // result to what is shown.
                        mPage++;
                        requestServerGetShopsProductEvaluation(mReplyState,mCurrentServerTime);
                    }
                });
            }else{
                mReplyState = 1;
                requestServerGetShopsProductEvaluation(mReplyState,mCurrentServerTime);
                mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        mPage = 1;
                        requestServerGetShopsProductEvaluation(mReplyState,mCurrentServerTime);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        mPage++;
                        requestServerGetShopsProductEvaluation(mReplyState,mCurrentServerTime);
                    }
                });
            }
        }else if(mFlag==2){
            if(mPosition ==0){
                mReplyState =0;
                requestServerGetShopEvaluation(mReplyState,mCurrentServerTime);
                mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        mPage = 1;
                        requestServerGetShopEvaluation(mReplyState,mCurrentServerTime);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        mPage++;
                        requestServerGetShopEvaluation(mReplyState,mCurrentServerTime);
                    }
                });
            }else{
                mReplyState =1;
                requestServerGetShopEvaluation(mReplyState,mCurrentServerTime);
                mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        mPage = 1;
                        requestServerGetShopEvaluation(mReplyState,mCurrentServerTime);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        mPage++;
                        requestServerGetShopEvaluation(mReplyState,mCurrentServerTime);
                    }
                });
            }

        }else{
            if(mPosition ==0){
                mReplyState = 0;
                requestServerGetProductEvaluation(mReplyState,mCurrentServerTime);
                mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        mPage = 1;
                        requestServerGetProductEvaluation(mReplyState,mCurrentServerTime);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        mPage++;
                        requestServerGetProductEvaluation(mReplyState,mCurrentServerTime);
                    }
                });
            }else{
                mReplyState = 1;
                requestServerGetProductEvaluation(mReplyState,mCurrentServerTime);
                mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        mPage = 1;
                        requestServerGetProductEvaluation(mReplyState,mCurrentServerTime);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        mPage++;
                        requestServerGetProductEvaluation(mReplyState,mCurrentServerTime);
                    }
                });
            }
        }
        return view;
    }
    /**
     * 请求服务器获取产品评价列表
     *
     * @param replyState 回复状态
     */
    private void requestServerGetProductEvaluation(int replyState,String serverTime) {
        // Stays null when no user is logged in. The exception is only printed, and the request is
        // still built and sent with the null token.
        String userToken = null;
        try {
            userToken = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        // Asks for page mPage at 10 items per page, filtered by shop and reply state, and sends
        // the given server time along.
        HttpRequestable httpRequestable = EvaluateInformationInterface.GetProductFeedbackListSell.getInstance(
                userToken,
                mShopId,
                replyState,
                mPage,
                10,
                serverTime
        );
        // Times out after 20000 ms, and the result goes to the listener built by
        // getProductEvaluationList.
        ServerRequest.getInstance().createBuilder(getActivity(), httpRequestable).
                setDebugMode().setTimeout(20000)
                .setOnReceiveHttpResultListener(getProductEvaluationList()).start();

    }

    private ServerRequest.OnReceiveHttpResultListener getProductEvaluationList() {
        return new OnReceiveHttpSuccResultListener(getActivity()) {
            @Override
            public void OnReceiveSuccHttpResult(String subAction, String jsonStr) {
                // The indicator is stopped before parsing, so it is already stopped even if
                // parsing later throws.
                mPullToRefreshListView.onRefreshComplete();

                handleProductEvaluationList(jsonStr);
            }

            @Override
            public void OnReceiveFailHttpResult(String subAction, String jsonStr) {
                // Undoes the page step of a failed pull-up. If page 3 fails, mPage returns to 2,
                // and the next pull-up asks for page 3 again.
                mPage--;
                // On failure the indicator is stopped after 800 ms instead of at once.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 800);
            }

        };
    }
    /**
     * 处理产品评价列表
     */
    private void handleProductEvaluationList(String jsonStr) {
        // Only the success callback is overridden. It receives the bizData string, which is parsed
        // as a JSON array of product items.
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus status, String bizData) {
                parseDetailResultData(bizData);
            }
        };
        CommonServerHandler handler = new CommonServerHandler(getActivity(),jsonStr,listener);
        handler.start();
    }

    /**
     * 解析产品评价列表数据
     *
     * @param bizData 产品评价列表数据
     */
    private void parseDetailResultData(String bizData) {
        // Gson reads bizData into a new list of product items through a TypeToken, since the
        // element type is generic.
        ArrayList<ProductEvaluationListItemBean> mProductEvaluationList = new Gson().fromJson(bizData,
                new TypeToken<ArrayList<ProductEvaluationListItemBean>>() {
                }.getType());
        if (mPage == 1) {
            // Empties the old list, which the current adapter still holds, before the field is
            // pointed at the parsed list.
            mProductEvaluationListItem.clear();
            mProductEvaluationListItem = mProductEvaluationList;
            try {
                // The last item's server time becomes the one sent next. With an empty page,
                // size() - 1 is -1, get(-1) throws, and the catch falls back to the device's
                // current time.
                mCurrentServerTime = mProductEvaluationListItem.get(mProductEvaluationListItem.size() - 1).getCurrentServerTime();
            } catch (Exception e) {
                e.printStackTrace();
                mCurrentServerTime = DateTime.now().toString();
            }
        } else {
            // Later pages are appended in order. Unlike the other two parsers, this branch leaves
            // mCurrentServerTime unchanged.
            ArrayList<ProductEvaluationListItemBean> productEvaluationListItemBeans = new ArrayList<>();
            productEvaluationListItemBeans.addAll(mProductEvaluationList);
            for (int i = 0; i < productEvaluationListItemBeans.size(); i++) {
                mProductEvaluationListItem.add(productEvaluationListItemBeans.get(i));
            }
        }
        updateProductUi();
    }

    /**
     * 更新显示UI
     */
    private void updateProductUi() {
        // BOTH turns on pull-down and pull-up, so paging works after the first result arrives.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // A new adapter is built over the current list after every load. Its feedback callback
        // reloads page 1 of the product list with the same reply state.
        mPullToRefreshListView.setAdapter(new EvaluationShopsProductListAdapter(
                getActivity(),
                mProductEvaluationListItem,mFlag, new EvaluationShopsProductListAdapter.FeedbackItemClickListener() {
            @Override
            protected void onFeedbackItem() {
                mPage = 1;
                requestServerGetProductEvaluation(mReplyState,mCurrentServerTime);
            }
        }));
    }

    /**
     * 请求服务器获取商家评价列表
     * @param replyState 回复状态
     */
    private void requestServerGetShopEvaluation(int replyState,String serverTime) {
        // As in the product request, a missing login leaves the token null and the request goes
        // out anyway.
        String userToken = null;
        try {
            userToken = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        // Same paging parameters as the product request, but for the shop list: page mPage, 10
        // items, and the given server time.
        HttpRequestable httpRequestable = EvaluateInformationInterface.GetShopFeedbackListSell.getInstance(
                userToken,
                mShopId,
                replyState,
                mPage,
                10,
                serverTime
        );
        // Results go to getShopEvaluationList, which routes them to the shop parser.
        ServerRequest.getInstance().createBuilder(getActivity(), httpRequestable).
                setDebugMode().setTimeout(20000)
                .setOnReceiveHttpResultListener(getShopEvaluationList()).start();

    }
    /**
     * 请求服务器获取商品评价列表
     * @param replyState 回复状态
     */
    private void requestServerGetShopsProductEvaluation(int replyState,String serverTime) {
        // As in the other two requests, a missing login leaves the token null.
        String userToken = null;
        try {
            userToken = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        // Same paging parameters, but for the flag-1 shop-product list.
        HttpRequestable httpRequestable = EvaluateInformationInterface.GetShopProductFeedbackListSell.getInstance(
                userToken,
                mShopId,
                replyState,
                mPage,
                10,
                serverTime
        );
        // Results go to getShopsProductEvaluationList, which routes them to the flag-1 parser.
        ServerRequest.getInstance().createBuilder(getActivity(), httpRequestable).
                setDebugMode().setTimeout(20000)
                .setOnReceiveHttpResultListener(getShopsProductEvaluationList()).start();

    }

    private ServerRequest.OnReceiveHttpResultListener getShopEvaluationList() {
        return new OnReceiveHttpSuccResultListener(getActivity()) {
            @Override
            public void OnReceiveSuccHttpResult(String subAction, String jsonStr) {
                // Stops the indicator, then passes the JSON on to the shop parser.
                mPullToRefreshListView.onRefreshComplete();

                handleShopEvaluationListResult(jsonStr);
            }

            @Override
            public void OnReceiveFailHttpResult(String subAction, String jsonStr) {
                // Steps the page back so that the next pull-up requests the same page again.
                mPage--;
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 800);
            }

        };
    }

    private ServerRequest.OnReceiveHttpResultListener getShopsProductEvaluationList() {
        return new OnReceiveHttpSuccResultListener(getActivity()) {
            @Override
            public void OnReceiveSuccHttpResult(String subAction, String jsonStr) {
                // Stops the indicator, then passes the JSON on to the flag-1 parser.
                mPullToRefreshListView.onRefreshComplete();

                handleShopsProductEvaluationList(jsonStr);
            }

            @Override
            public void OnReceiveFailHttpResult(String subAction, String jsonStr) {
                // Steps the page back as in the other listeners.
                mPage--;
                // Unlike the other two listeners, this one stops the indicator at once on failure,
                // with no 800 ms delay.
                mPullToRefreshListView.onRefreshComplete();
            }

        };
    }

    /**
     * 处理商家评价列表结果
     */
    private void handleShopEvaluationListResult(String jsonStr) {
        // Only the success callback is overridden, and it feeds bizData to the shop parser.
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus status, String bizData) {
                parseShopEvaluationResultData(bizData);
            }
        };
        CommonServerHandler handler = new CommonServerHandler(getActivity(),jsonStr,listener);
        handler.start();
    }

    /**
     * 处理商品评价列表结果
     */
    private void handleShopsProductEvaluationList(String jsonStr) {
        // Only the success callback is overridden, and it feeds bizData to the flag-1 parser.
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus status, String bizData) {
                parseShopsProductResultData(bizData);
            }
        };
        CommonServerHandler handler = new CommonServerHandler(getActivity(),jsonStr,listener);
        handler.start();
    }

    /**
     * 解析商家评价列表数据
     */
    private void  parseShopEvaluationResultData(String bizData) {
        // Gson reads bizData as a JSON array of shop evaluation items.
        ArrayList<ShopEvaluationListItemBean> shopEvaluationListItemBeans = new Gson().fromJson(bizData,
                new TypeToken<ArrayList<ShopEvaluationListItemBean>>() {
                }.getType());
        if (mPage == 1) {
            mShopEvaluationListItemBeans.clear();
            // The old list is cleared and then replaced by the parsed list object.
            mShopEvaluationListItemBeans = shopEvaluationListItemBeans;
            // The last item is read only when one exists, so an empty first page keeps the earlier
            // server time.
            if(mShopEvaluationListItemBeans.size()>0){
                mCurrentServerTime = mShopEvaluationListItemBeans.get(mShopEvaluationListItemBeans.size() - 1).getCurrentServerTime();
            }
        } else {
            // Copies the new page into a temporary list, then appends it item by item to the shown
            // list.
            ArrayList<ShopEvaluationListItemBean> productEvaluationListItemBeans = new ArrayList<>();
            productEvaluationListItemBeans.addAll(shopEvaluationListItemBeans);
            for (int i = 0; i < productEvaluationListItemBeans.size(); i++) {
                mShopEvaluationListItemBeans.add(productEvaluationListItemBeans.get(i));
            }
            // Takes the server time from the last item of the whole list. After a non-empty page
            // that is the newest page's last item; after an empty page it is the previous last
            // item.
            if(mShopEvaluationListItemBeans.size()>0){
                mCurrentServerTime = mShopEvaluationListItemBeans.get(mShopEvaluationListItemBeans.size() - 1).getCurrentServerTime();
            }
        }
        // Rebuilds the shop adapter over the updated list.
        updateShopUi();
    }

    /**
     * 解析商品评价列表数据
     */
    private void  parseShopsProductResultData(String bizData) {
        // Gson reads bizData as a JSON array of product items for the flag-1 list.
        ArrayList<ProductEvaluationListItemBean> productEvaluationListItemBeans = new Gson().fromJson(bizData,
                new TypeToken<ArrayList<ProductEvaluationListItemBean>>() {
                }.getType());
        if (mPage == 1) {
            mProductEvaluationListItemBeans.clear();
            // Refills the same list object instead of swapping the reference, so the field always
            // keeps one list instance.
            mProductEvaluationListItemBeans.addAll(productEvaluationListItemBeans);
            if(mProductEvaluationListItemBeans.size()>0){
                mCurrentServerTime = mProductEvaluationListItemBeans.get(mProductEvaluationListItemBeans.size() - 1).getCurrentServerTime();
            }
        } else {
            // Later pages are copied into a temporary list and then appended in order.
            ArrayList<ProductEvaluationListItemBean> productEvaluationListItem = new ArrayList<>();
            productEvaluationListItem.addAll(productEvaluationListItemBeans);
            for (int i = 0; i < productEvaluationListItem.size(); i++) {
                mProductEvaluationListItemBeans.add(productEvaluationListItem.get(i));
            }
            // As in the shop parser, the server time comes from the last item of the whole list,
            // once the list is non-empty.
            if(mProductEvaluationListItemBeans.size()>0){
                mCurrentServerTime = mProductEvaluationListItemBeans.get(mProductEvaluationListItemBeans.size() - 1).getCurrentServerTime();
            }
        }
        // Rebuilds the flag-1 adapter and its tap handler.
        updateUi();
    }
    /**
     * 更新显示UI
     */
    private void updateUi() {
        // Turns on pull in both directions once data has loaded.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter gets mFlag as well as the list. Its feedback callback reloads page 1 of the
        // flag-1 list with the same reply state.
        mPullToRefreshListView.setAdapter(new EvaluationShopsProductListAdapter(
                getActivity(),
                mProductEvaluationListItemBeans,mFlag,
                new EvaluationShopsProductListAdapter.FeedbackItemClickListener() {
            @Override
            protected void onFeedbackItem() {
                mPage = 1;
                requestServerGetShopsProductEvaluation(mReplyState,mCurrentServerTime);
            }
        }));
        // Only the flag-1 list opens a detail page when a row is tapped; the other two update
        // methods set no item listener.
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list's refresh header takes position 0
                int index = position - 1;
                // Opens a ProductEvaluateFragment with 3 and a MerchantBean built from the tapped
                // item's product id, name and logo. A tap at position 2 reads index 1, the second
                // item.
                new ProductEvaluateFragment.Builder(getActivity(),3,new MerchantBean(
                        mProductEvaluationListItemBeans.get(index).getProductId(),
                        mProductEvaluationListItemBeans.get(index).getProductName(),
                        mProductEvaluationListItemBeans.get(index).getProductLogo()
                )).display();
            }
        });
    }

    /**
     * 更新商家评价列表显示
     */
    private void updateShopUi() {
        // Turns on pull in both directions, as the other update methods do.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // A new shop adapter is built over the current list after every load. Its feedback
        // callback reloads page 1 of the shop list with the same reply state.
        mPullToRefreshListView.setAdapter(new EvaluationShopListAdapter(
                getActivity(),
                mShopEvaluationListItemBeans, new EvaluationShopListAdapter.FeedbackItemClickListener() {
            @Override
            protected void onFeedbackItem() {
                mPage = 1;
                requestServerGetShopEvaluation(mReplyState,mCurrentServerTime);
            }
        }));
    }
}
