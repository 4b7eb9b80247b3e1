/*
 * Keeps the paging state for one list: loadNextPage sends one request at a time, the reply is
 * parsed by DataCallBack.getDataFromString and handed to afterReceiveDataSucc, which decides
 * between first page, more items and end. mLoading blocks overlapping calls, mRequestSeq lets only
 * the reply to the newest request act, and mNextPage with mReachEnd record how far the list has
 * come.
 */
package com.welbelia.mainland.publibs.serverrequest;

import android.content.Context;
import android.util.Log;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.serverrequest.ServerRequest;

import java.util.ArrayList;

/**
 * Loads a paged list one page at a time. The requester from DataCallBack is sent with its "Page"
 * set to the page wanted and, after the first page, its "CurrentServerTime" set to the time read
 * from the last item held, so later pages stay on the same snapshot. Pages are collected in
 * getBizDatas(); UiCallBack hears about the first page, further pages, the end and an empty list.
 */
public class MultiPageHelper<T> {
    private static final String TAG = "MultiPageHelper";

    private final Context mContext;
    private final DataCallBack<T> mDataCallBack;
    private final UiCallBack<T> mUiCallBack;
    private final ArrayList<T> mBizDatas = new ArrayList<>();
    /**
     * Page to request next: 1 at start and after reloadFirstPage, 2 after a non-empty first page,
     * then one past each non-empty later page.
     */
    private int mNextPage = 1;
    /**
     * Page of the request last sent; afterReceiveDataSucc reads it to tell a first page from a
     * later one.
     */
    private int mLoadingPage;
    private boolean mLoading;
    private boolean mReachEnd;
    /**
     * Bumped for each request sent; a reply whose captured number no longer matches is dropped, so
     * a reload sent while page 3 is loading makes the old page 3 reply be ignored.
     */
    private int mRequestSeq;

    public MultiPageHelper(Context context, DataCallBack<T> dataCallBack, UiCallBack<T> uiCallBack) {
        mContext = context;
        mDataCallBack = dataCallBack;
        mUiCallBack = uiCallBack;
    }

    public ArrayList<T> getBizDatas() {
        return mBizDatas;
    }

    /**
     * mLoading is cleared so a reload starts even while another page is in flight; mBizDatas is
     * kept until the new first page arrives and replaces it.
     */
    public void reloadFirstPage() {
        mNextPage = 1;
        mReachEnd = false;
        mLoading = false;
        loadNextPage();
    }

    public void loadNextPage() {
        if (mLoading) {
            return;
        }
        // After the end is reached no request is sent; each call only closes the refresh UI and
        // reports the end again.
        if (mReachEnd) {
            mUiCallBack.closeRefreshUi();
            mUiCallBack.onReachEnd();
            return;
        }
        mLoading = true;
        mLoadingPage = mNextPage;
        final int seq = ++mRequestSeq;
        mUiCallBack.showRreshUI();
        String dtNow = null;
        // Page 1, or an empty list, keeps the requester's own CurrentServerTime.
        if (mLoadingPage > 1 && !mBizDatas.isEmpty()) {
            dtNow = mDataCallBack.getDtNowFromItem(mBizDatas.get(mBizDatas.size() - 1));
        }
        HttpRequestable requester = new PageRequester(mDataCallBack.setMutiPageRequester(), mLoadingPage, dtNow);
        // The request goes to the server the DataCallBack names.
        ServerRequest.getInstance().createBuilder(mContext, requester)
                .setServerOption(mDataCallBack.setServerOption())
                .setTimeout(mDataCallBack.setTimeOut())
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(new ServerRequest.OnReceiveHttpResultListener() {
                    @Override
                    public void OnReceiveSuccHttpResult(String tag, String result) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        mLoading = false;
                        mUiCallBack.closeRefreshUi();
                        // mLoading is already false here, but mLoadingPage still names this page
                        // for a later afterReceiveDataSucc call by the caller.
                        ArrayList<T> datas = mDataCallBack.getDataFromString(result);
                        if (datas != null) {
                            afterReceiveDataSucc(datas);
                        }
                    }

                    @Override
                    public void OnReceiveFailHttpResult(String tag, String result) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // mNextPage is unchanged, so the next loadNextPage asks for the same page
                        // again.
                        Log.w(TAG, "page " + mLoadingPage + " failed: " + result);
                        mLoading = false;
                        mUiCallBack.closeRefreshUi();
                    }
                })
                .start();
    }

    /** Takes the items of the page just requested. */
    public void afterReceiveDataSucc(ArrayList<T> datas) {
        // Example: page 1 brings 20 items, which replace the list, and mNextPage becomes 2; page 2
        // brings 20 more, giving 40, and mNextPage becomes 3; an empty page 3 marks the end. An
        // empty first page clears the list and reports no data.
        if (mLoadingPage <= 1) {
            mBizDatas.clear();
            mBizDatas.addAll(datas);
            if (datas.isEmpty()) {
                mReachEnd = true;
                mUiCallBack.onNoDatas();
            } else {
                mNextPage = 2;
                mUiCallBack.onLoadFirst(datas);
            }
        } else if (datas.isEmpty()) {
            mReachEnd = true;
            mUiCallBack.onReachEnd();
        } else {
            mBizDatas.addAll(datas);
            mNextPage = mLoadingPage + 1;
            mUiCallBack.onLoadMore(datas);
        }
    }

    /** Sends the caller's requester with the page number and server time replaced. */
    private static class PageRequester implements HttpRequestable {
        private final MutiPageRequester mRequester;
        private final int mPage;
        private final String mDtNow;

        PageRequester(MutiPageRequester requester, int page, String dtNow) {
            mRequester = requester;
            mPage = page;
            mDtNow = dtNow;
        }

        @Override
        public String getMethodName() {
            return mRequester.getMethodName();
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Builds a new array of the same length, swapping only the arg named Page, and
            // CurrentServerTime when a time is given; nothing is added, so a requester without a
            // Page arg keeps its own page. Example: page 3 with time T gives [UserToken, Page=3,
            // CurrentServerTime=T].
            RequestArg[] args = mRequester.getHttpRequestArgs();
            RequestArg[] result = new RequestArg[args.length];
            for (int i = 0; i < args.length; i++) {
                RequestArg arg = args[i];
                if ("Page".equals(arg.getName())) {
                    arg = new RequestArg("Page", mPage);
                } else if (mDtNow != null && "CurrentServerTime".equals(arg.getName())) {
                    arg = new RequestArg("CurrentServerTime", mDtNow);
                }
                result[i] = arg;
            }
            return result;
        }

        @Override
        public String getTypeTag() {
            return mRequester.getTypeTag();
        }
    }

    public interface DataCallBack<T> {
        int setTimeOut();

        ServerOption setServerOption();

        MutiPageRequester setMutiPageRequester();

        String getDtNowFromItem(T item);

        /** Returns the page's items, or null when the caller passes them to afterReceiveDataSucc itself. */
        ArrayList<T> getDataFromString(String result);
    }

    public interface UiCallBack<T> {
        void showRreshUI();

        void closeRefreshUi();

        void onLoadMore(ArrayList<T> resultData);

        void onReachEnd();

        void onLoadFirst(ArrayList<T> resultData);

        void onNoDatas();
    }
}
