/*
 * Supplies order list data by plugging order requests and Gson parsing into the generic
 * BaseBuzObjDataManager. Context, server option and locale all come from the OrderListModule
 * singleton, so its init must have run first. Multi-page list data lives in an inner cache with a
 * page size of 10. That cache remembers the last list argument and builds its first-page request
 * from it. Two extra methods build ModelSource observables directly: a detail fetch that reads
 * memory first, and an edit call that goes to the server first.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.OrderListModule;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.bean.OrderListBean;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.bean.ResultBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.ServerOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

/**
 * OrderList 的数据源
 */
public class OrderListDataModel extends BaseBuzObjDataManager<OrderListBean, ResultBean,
        OrderListServerInterface.UploadOrderListArg,
        OrderListServerInterface.DeleteOrderListArg,
        OrderListServerInterface.GetOrderListDetailArg,
        OrderListServerInterface.GetOrderListDetail4EditingArg,
        OrderListServerInterface.GetOrderListListArg,
        OrderListServerInterface.GetOrderListMultiListArg,
        OrderListServerInterface.EditOrderListArg> {

    private static final String TAG = OrderListDataModel.class.getSimpleName();

    /**
     * The page size is 10. Both reset methods replace this public field with a new cache instead
     * of clearing it, so code still holding the old instance keeps seeing the old data.
     */
    public OrderListMultiPageBuzObjCache mOrderListMultiPageCache = new OrderListMultiPageBuzObjCache(10);

    @Override
    public void destroyAllCache() {
        // Clears the base class caches first, then swaps in a fresh multi-page cache, which the
        // base reset does not reach.
        super.destroyAllCache();
        mOrderListMultiPageCache = new OrderListMultiPageBuzObjCache(10);
    }

    @Override
    @NonNull
    protected Context getContext() {
        return OrderListModule.getInstance().getContext();
    }

    @Override
    @NonNull
    protected ServerOption getServerOption() {
        return OrderListModule.getInstance().getBgServerOption();
    }

    @Override
    @NonNull
    protected Locale getLanguageMode() {
        return OrderListModule.getInstance().getLanguageMode();
    }

    /**
     * Resets only the multi-page list cache. The base class caches stay as they are, unlike with
     * destroyAllCache.
     */
    public void destroyBuzObjMultiCache() {

        mOrderListMultiPageCache = new OrderListMultiPageBuzObjCache(10);
    }


    /**
     * An inner class, not a static one, so it can reach the outer model's locale and request
     * factory when it builds its first page.
     */
    public class OrderListMultiPageBuzObjCache extends MultiPageBuzObjDataSet<OrderListBean> {

        /**
         * Null until setGetBuzObjMultiListArg is called. getBuzObjMultiPageCache sets it before
         * handing out the cache.
         */
        private OrderListServerInterface.GetOrderListMultiListArg mGetBuzObjMultiListArg;

        public OrderListMultiPageBuzObjCache(int pageSize) {

            super(pageSize);
        }

        public void setGetBuzObjMultiListArg(OrderListServerInterface.GetOrderListMultiListArg getBuzObjMultiListArg) {
            mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }

        @Override
        protected MutiPageRequester createFirstPageRequester() {
            Locale lLanguageMode = OrderListDataModel.this.getLanguageMode();
            // Passes page 1. createGetBuzObjMultiListRequestable builds its request from the
            // argument and the locale only and does not use the page number.
            return OrderListDataModel.this.createGetBuzObjMultiListRequestable(lLanguageMode, 1, mGetBuzObjMultiListArg);
        }

    }

    public OrderListMultiPageBuzObjCache getOrderListMultiPageCache() {

        return mOrderListMultiPageCache;
    }

    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale languageMode, int page, OrderListServerInterface.GetOrderListMultiListArg getOrderListMultiListArg) {
        return OrderListServerInterface.GetMultiOrderListList.getInstance(getOrderListMultiListArg, languageMode);
    }

    @Override
    protected MultiPageBuzObjDataSet<OrderListBean> getBuzObjMultiPageCache(OrderListServerInterface.GetOrderListMultiListArg getBuzObjMultiListArg) {
        // The one shared cache is pointed at the argument of each call, so requests with different
        // arguments share the same cache object and its pages.
        mOrderListMultiPageCache.setGetBuzObjMultiListArg(getBuzObjMultiListArg);

        return  mOrderListMultiPageCache;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale languageMode, OrderListServerInterface.GetOrderListListArg getOrderListListArg) {
        return OrderListServerInterface.GetOrderListList.newInstance(languageMode, getOrderListListArg);
    }

    @NonNull
    @Override
    protected List<OrderListBean> parseBuzObjListFromResult(String result) {
        // Expects a JSON array and returns the list parsed from it.
        return new Gson().fromJson(result, new TypeToken<ArrayList<OrderListBean>>() {
        }.getType());
    }

    @Override
    protected OrderListBean createDefaultBuzObjObservable(OrderListServerInterface.GetOrderListDetail4EditingArg getBuzObjDetail4EditingArg) {
        // Returns a new empty bean as the starting point for editing. The argument is not read.
        return new OrderListBean();
    }

    @Override
    protected String serializationBuzObj(OrderListBean buzObj) {
        return new Gson().toJson(buzObj);
    }
    @Override
    protected OrderListBean parseSingleBuzObjFromResult(String result) {
        return new Gson().fromJson(result,OrderListBean.class);

    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale languageMode, OrderListServerInterface.GetOrderListDetailArg getBuzObjDetailArg) {
        return OrderListServerInterface.GetOrderListDetail.newInstance(languageMode, getBuzObjDetailArg);
    }

    @NonNull
    @Override
    protected ResultBean parseResultTypeFromResult(String result) {
        return new Gson().fromJson(result, ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale languageMode, OrderListServerInterface.UploadOrderListArg arg) {
        return OrderListServerInterface.UploadOrderList.newAdditionInstance(languageMode, arg);
    }


    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale languageMode, OrderListServerInterface.DeleteOrderListArg deleteOrderListArg) {
        return OrderListServerInterface.DeleteOrderList.newInstance(languageMode, deleteOrderListArg);
    }

    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale languageMode, OrderListServerInterface.EditOrderListArg modifyOrderListArg) {
        // Built from the argument alone; unlike the other requests, the locale is not passed.
        return new OrderListServerInterface.EditOrderList(modifyOrderListArg);
    }

    /**
     * Fetches one order's detail by id. The response is parsed as a JSON array and its first
     * element is used, so "[{...}]" yields that single bean, while an empty array makes get(0)
     * throw inside the parse step.
     */
    @NonNull
    public Observable<OrderListBean> getOtherOrderListObservable(String lOrderListId) {
        Context context = getContext();
        ServerOption lServerOption = getServerOption();
        HttpRequestable lRequest = OrderListServerInterface.GetOrderListDetail.newInstance(getLanguageMode(), new OrderListServerInterface.GetOrderListDetailArg(lOrderListId));
        Func1<String, OrderListBean> lStrResultParseFunc = new Func1<String, OrderListBean>() {
            @Override
            public OrderListBean call(String s) {
                OrderListBean lOrderListBean = ((List<OrderListBean>) new Gson().fromJson(s, new TypeToken<ArrayList<OrderListBean>>() {
                }.getType())).get(0);

                return lOrderListBean;
            }
        };

        ModelSource<OrderListBean> lOrderListModelSource = new ModelSource<OrderListBean>(context, lServerOption, lRequest,
                lStrResultParseFunc);

        // Any non-null bean counts as valid. Error codes go through the shared pre-handler, and
        // memory-first mode lets a value already held in memory be returned before the server is
        // asked.
        return lOrderListModelSource.setIsDataValidFun(new Func1<OrderListBean, Boolean>() {
            @Override
            public Boolean call(OrderListBean orderlistBean) {
                if (orderlistBean == null) {
                    return false;
                } else {
                    return true;
                }
            }
        }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc()).setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();

    }


    /**
     * Sends the edit request and parses the reply as a single ResultBean object. Server-first mode
     * means the result reflects the server's answer, not a held value.
     */
    @NonNull
    public Observable<ResultBean> EditOrderListObservable(OrderListServerInterface.EditOrderListArg arg) {
        Context context = getContext();
        ServerOption lServerOption = getServerOption();
        HttpRequestable lRequest = new OrderListServerInterface.EditOrderList(arg);
        Func1<String, ResultBean> lStrResultParseFunc = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String s) {
                ResultBean resultBean = new Gson().fromJson(s, ResultBean.class);

                return resultBean;
            }
        };

        ModelSource<ResultBean> lOrderListModelSource = new ModelSource<ResultBean>(context, lServerOption, lRequest,
                lStrResultParseFunc);

        // As with the detail fetch, the only validity rule is that the parsed result is not null.
        return lOrderListModelSource.setIsDataValidFun(new Func1<ResultBean, Boolean>() {
            @Override
            public Boolean call(ResultBean orderlistBean) {
                if (orderlistBean == null) {
                    return false;
                } else {
                    return true;
                }
            }
        }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc()).setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)

                .Observable();

    }


}
