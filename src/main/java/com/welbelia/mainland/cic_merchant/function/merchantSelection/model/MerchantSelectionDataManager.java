/*
 * Builds an RxJava Observable for the merchant list by configuring a ModelSource with the app
 * context, a server option from ServerUtil, a request supplied by the caller and a parser that
 * turns the raw string result into merchants. The only state is one static Cache. The ModelSource
 * gets a reader and a writer over that cache, so a list stored during one call can be read by
 * later calls in the same process.
 */
package com.welbelia.mainland.cic_merchant.function.merchantSelection.model;

import com.welbelia.basic.AppApplication;
import com.welbelia.basic.pub.model.ServerUtil;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 请求商户列表接口，并封装在Observable返回
 */
public class MerchantSelectionDataManager {
    /**
     * Static, so every GetShopListSell call and every caller shares one cached list, which starts
     * out null.
     */
    private static Cache sCache = new Cache();

    /**
     * The caller must pass both a request and a parser; MerchantSelectionPresenter fills in
     * defaults when it has none set. The result is whatever Observable the configured ModelSource
     * produces.
     */
    public static Observable<ArrayList<MerchantBean>> GetShopListSell(HttpRequestable getShopListSellRequester, Func1<String, ArrayList<MerchantBean>> strResultParseFunc) {
        ServerOption serverOption = ServerUtil.getGoShopBgServerOption();

        ModelSource<ArrayList<MerchantBean>> modelSource = new ModelSource<>(AppApplication.getInstance(), serverOption, getShopListSellRequester, strResultParseFunc)
                .setIsDataValidFun(new Func1<ArrayList<MerchantBean>, Boolean>() {
                    @Override
                    public Boolean call(ArrayList<MerchantBean> arrayList) {
                        // A result counts as valid only when it is non-null and holds at least one
                        // merchant, so a parsed empty list is not accepted as data.
                        return arrayList != null && arrayList.size() > 0;
                    }
                }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .setMemoryFun(new Func1<HttpRequestable, ArrayList<MerchantBean>>() {
                    @Override
                    public ArrayList<MerchantBean> call(HttpRequestable httpRequestable) {
                        // The memory reader ignores the request it is given, so the cache holds
                        // one list no matter which token or estate id was asked for.
                        return sCache.getMerchantBeanList();
                    }
                }, new Action1<ArrayList<MerchantBean>>() {
                    @Override
                    public void call(ArrayList<MerchantBean> merchantBeanArrayList) {
                        // The memory writer replaces the cached reference outright; it does not
                        // merge with an earlier list.
                        sCache.setMerchantBeanList(merchantBeanArrayList);
                    }
                });

        return modelSource.Observable();
    }

    private static class Cache {
        private ArrayList<MerchantBean> mMerchantBeanList;

        public ArrayList<MerchantBean> getMerchantBeanList() {
            return mMerchantBeanList;
        }

        public void setMerchantBeanList(ArrayList<MerchantBean> merchantBeanList) {
            mMerchantBeanList = merchantBeanList;
        }
    }
}
