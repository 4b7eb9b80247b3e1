/*
 * Supplies the pay-way request, parse and cache hooks that BaseBuzObjDataManager calls for list,
 * multi-page, detail, upload, delete and edit operations, building each request from
 * MerchantSignPayWayServerInterface and parsing responses with Gson. Context, server option and
 * locale are fetched from the MerchantSignPayWayModule singleton on every use, so that module must
 * be initialised first. The multi-page cache keeps the list arg it was last given and builds its
 * first-page request through this model. Two further methods build Rx observables through
 * ModelSource: one reads a single pay way by key id, the other submits an edit.
 */
package com.welbelia.fun.merchant.merchantsignpayway.model;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.merchantsignpayway.MerchantSignPayWayModule;
import com.welbelia.fun.merchant.merchantsignpayway.model.bean.MerchantSignPayWayBean;
import com.welbelia.fun.merchant.merchantsignpayway.model.bean.ResultBean;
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

public class MerchantSignPayWayDataModel extends BaseBuzObjDataManager<MerchantSignPayWayBean, ResultBean, MerchantSignPayWayServerInterface.UploadMerchantSignPayWayArg, MerchantSignPayWayServerInterface.DeleteMerchantSignPayWayArg, MerchantSignPayWayServerInterface.GetMerchantSignPayWayDetailArg, MerchantSignPayWayServerInterface.GetMerchantSignPayWayDetail4EditingArg, MerchantSignPayWayServerInterface.GetMerchantSignPayWayListArg, MerchantSignPayWayServerInterface.GetMerchantSignPayWayMultiListArg, MerchantSignPayWayServerInterface.EditMerchantSignPayWayArg> {
    private static final String TAG = MerchantSignPayWayDataModel.class.getSimpleName();

    public MerchantSignPayWayDataModel() {
    }

    @Override
    public void destroyAllCache() {
        super.destroyAllCache();

        // Replaces the multi-page cache with a fresh one of limit 10; callers that kept the old
        // instance from getMerchantSignPayWayMultiPageCache still hold the old pages.
        mMerchantSignPayWayMultiPageCache = new MerchantSignPayWayMultiPageBuzObjCache(10);

    }

    //<editor-fold desc="复写">  

    @Override
    protected Context getContext() {
        // Resolved through the module on each call, so values set by a later init take effect here
        // too.
        return MerchantSignPayWayModule.getInstance().getContext();
    }

    @Override
    protected ServerOption getServerOption() {
        return MerchantSignPayWayModule.getInstance().getBgServerOption();
    }

    @Override
    protected Locale getLanguageMode() {
        return MerchantSignPayWayModule.getInstance().getLanguageMode();
    }

    //</editor-fold>


    /**
     * Cache MutiBuzObjCache
     */
    public MerchantSignPayWayMultiPageBuzObjCache mMerchantSignPayWayMultiPageCache = new MerchantSignPayWayMultiPageBuzObjCache(10);

    public void destroyBuzObjMultiCache() {
        // Resets the multi-page cache the same way destroyAllCache does, but without calling
        // super.destroyAllCache.
        mMerchantSignPayWayMultiPageCache = new MerchantSignPayWayMultiPageBuzObjCache(10);
    }

    public MerchantSignPayWayMultiPageBuzObjCache getMerchantSignPayWayMultiPageCache() {
        return mMerchantSignPayWayMultiPageCache;
    }

    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale languageMode, int pageIndex, MerchantSignPayWayServerInterface.GetMerchantSignPayWayMultiListArg getBuzObjMultiListArg) {
        MerchantSignPayWayServerInterface.GetMultiMerchantSignPayWayList getMultiMerchantSignPayWayList = MerchantSignPayWayServerInterface.GetMultiMerchantSignPayWayList.getInstance(getBuzObjMultiListArg, languageMode);
        return getMultiMerchantSignPayWayList;
    }
    @Override
    protected MultiPageBuzObjDataSet<MerchantSignPayWayBean> getBuzObjMultiPageCache(MerchantSignPayWayServerInterface.GetMerchantSignPayWayMultiListArg getBuzObjMultiListArg) {
        // Stores the arg on the cache before returning it, because the cache's
        // createFirstPageRequester reads that stored arg and would pass null if none had been set.
        mMerchantSignPayWayMultiPageCache.setGetBuzObjMultiListArg(getBuzObjMultiListArg);
        return mMerchantSignPayWayMultiPageCache;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale languageMode, MerchantSignPayWayServerInterface.GetMerchantSignPayWayListArg getBuzObjListArg) {
        HttpRequestable getMerchantSignPayWayList = MerchantSignPayWayServerInterface.GetMerchantSignPayWayList.newInstance(languageMode, getBuzObjListArg);
        return getMerchantSignPayWayList;
    }

    @Override
    protected List<MerchantSignPayWayBean> parseBuzObjListFromResult(String result) {
        // A TypeToken is needed because a plain List class literal loses the element type to
        // erasure, and Gson would then not yield MerchantSignPayWayBean elements.
        List<MerchantSignPayWayBean> list = new Gson().fromJson(result, new TypeToken<ArrayList<MerchantSignPayWayBean>>() {
        }.getType());
        return list;
    }

    @Override
    protected MerchantSignPayWayBean createDefaultBuzObjObservable(MerchantSignPayWayServerInterface.GetMerchantSignPayWayDetail4EditingArg editingArg) {
        // Editing starts from a new empty bean; the editing arg is not consulted.
        return new MerchantSignPayWayBean();
    }

    @Override
    protected String serializationBuzObj(MerchantSignPayWayBean merchantSignPayWayBean) {
        return new Gson().toJson(merchantSignPayWayBean);
    }

    @Override
    protected MerchantSignPayWayBean parseSingleBuzObjFromResult(String json) {
        return new Gson().fromJson(json, MerchantSignPayWayBean.class);
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale languageMode, MerchantSignPayWayServerInterface.GetMerchantSignPayWayDetailArg detailArg) {
        HttpRequestable httpRequestable = MerchantSignPayWayServerInterface.GetMerchantSignPayWayDetail.newInstance(languageMode, detailArg);
        return httpRequestable;
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String json) {
        return new Gson().fromJson(json, ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale languageMode, MerchantSignPayWayServerInterface.UploadMerchantSignPayWayArg mUploadMerchantSignPayWayArg) {
        // Upload uses the addition variant of the upload request.
        HttpRequestable httpRequestable = MerchantSignPayWayServerInterface.UploadMerchantSignPayWay.newAdditionInstance(languageMode, mUploadMerchantSignPayWayArg);
        return httpRequestable;
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale languageMode, MerchantSignPayWayServerInterface.DeleteMerchantSignPayWayArg deleteBuzObjArg) {
        HttpRequestable httpRequestable = MerchantSignPayWayServerInterface.DeleteMerchantSignPayWay.newInstance(languageMode, deleteBuzObjArg);
        return httpRequestable;
    }

    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale languageMode, MerchantSignPayWayServerInterface.EditMerchantSignPayWayArg arg) {
        // Unlike the other requests, this one is built with a constructor and takes no locale.
        HttpRequestable httpRequester = new MerchantSignPayWayServerInterface.EditMerchantSignPayWay(arg);
        return httpRequester;
    }


    public Observable<MerchantSignPayWayBean> getOtherMerchantSignPayWayObservable(String keyId) {
        // The response is parsed as a JSON array and its first element is returned; an empty array
        // makes get(0) throw IndexOutOfBoundsException inside the parse function.
        ModelSource modelSource = new ModelSource<MerchantSignPayWayBean>(getContext(), getServerOption(),
                MerchantSignPayWayServerInterface.GetMerchantSignPayWayDetail.newInstance(getLanguageMode(),
                        new MerchantSignPayWayServerInterface.GetMerchantSignPayWayDetailArg(keyId)), new Func1<String, MerchantSignPayWayBean>() {
            @Override
            public MerchantSignPayWayBean call(String json) {
                List<MerchantSignPayWayBean> merchantSignPayWayBeanList = (new Gson()).fromJson(json, new TypeToken<ArrayList<MerchantSignPayWayBean>>() {
                }.getType());
                MerchantSignPayWayBean merchantSignPayWayBean = merchantSignPayWayBeanList.get(0);
                return merchantSignPayWayBean;
            }
        });

        // modelSource is declared with the raw ModelSource type, so the result of Observable() is
        // raw and is cast to the bean type here; the validity function marks a null bean as
        // invalid, and the mode is memory-first.
        Observable<MerchantSignPayWayBean> observable = (Observable<MerchantSignPayWayBean>) modelSource
                .setIsDataValidFun(new Func1<MerchantSignPayWayBean, Boolean>() {
                    @Override
                    public Boolean call(MerchantSignPayWayBean resultBean) {
                        return resultBean != null;
                    }
                }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();

        return observable;
    }

    /**
     * Submits an edit and parses the reply as a single ResultBean; it is built like
     * getOtherMerchantSignPayWayObservable except for its parse function and its server-first
     * mode.
     */
    public Observable<ResultBean> EditMerchantSignPayWayObservable(MerchantSignPayWayServerInterface.EditMerchantSignPayWayArg mEditMerchantSignPayWayArg) {
        Context context = getContext();

        ServerOption serverOption = getServerOption();

        // Wraps the edit arg in the same request type that createModifyBuzObjRequestable builds.
        MerchantSignPayWayServerInterface.EditMerchantSignPayWay arg = new MerchantSignPayWayServerInterface.EditMerchantSignPayWay(mEditMerchantSignPayWayArg);

        Func1<String, ResultBean> resultFunc = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String json) {
                return new Gson().fromJson(json, ResultBean.class);
            }
        };

        ModelSource modelSource = new ModelSource<ResultBean>(context, serverOption, arg, resultFunc);

        Observable<ResultBean> observable = (Observable<ResultBean>) modelSource
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean resultBean) {
                        return resultBean != null;
                    }
                }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();

        return observable;
    }

    public class MerchantSignPayWayMultiPageBuzObjCache extends MultiPageBuzObjDataSet<MerchantSignPayWayBean> {


        /**
         * The list arg last passed in by getBuzObjMultiPageCache; null until then.
         */
        private MerchantSignPayWayServerInterface.GetMerchantSignPayWayMultiListArg mGetBuzObjMultiListArg;

        public void setGetBuzObjMultiListArg(MerchantSignPayWayServerInterface.GetMerchantSignPayWayMultiListArg getBuzObjMultiListArg) {
            mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }

        /**
         * pageTotalLimit is handed to the base set; every cache this model creates passes 10.
         */
        public MerchantSignPayWayMultiPageBuzObjCache(int pageTotalLimit) {
            super(pageTotalLimit);
        }

        @Override
        protected MutiPageRequester createFirstPageRequester() {
            Locale languageMode = MerchantSignPayWayDataModel.this.getLanguageMode();
            return MerchantSignPayWayDataModel.this.createGetBuzObjMultiListRequestable(languageMode, 1, mGetBuzObjMultiListArg);
        }
    }
}
