/*
 * Supplies the merchant other-info specifics for the generic BaseBuzObjDataManager: request
 * objects for the list, paged list, detail, upload, delete and edit calls, and Gson parsing of
 * their JSON replies. The context, server option and language it hands the base class are all read
 * from the MerchantOtherInfoModule singleton. A paged cache of type
 * MerchantOtherInfoMultiPageBuzObjCache is kept here and rebuilt whenever caches are destroyed.
 * Three extra methods build RxJava Observables directly through ModelSource: one fetches one
 * merchant's info, one edits it and one reads facility attention details. Each parses with Gson
 * and accepts any non-null result.
 */
package com.welbelia.fun.merchant.merchantotherinfo.model;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.merchantotherinfo.MerchantOtherInfoModule;
import com.welbelia.fun.merchant.merchantotherinfo.model.bean.FacilityAttentionDetailsBean;
import com.welbelia.fun.merchant.merchantotherinfo.model.bean.MerchantOtherInfoBean;
import com.welbelia.fun.merchant.merchantotherinfo.model.bean.ResultBean;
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

public  class MerchantOtherInfoDataModel extends BaseBuzObjDataManager<MerchantOtherInfoBean,
        ResultBean, MerchantOtherInfoServerInterface.UploadMerchantOtherInfoArg, MerchantOtherInfoServerInterface.DeleteMerchantOtherInfoArg,
        MerchantOtherInfoServerInterface.GetMerchantOtherInfoDetailArg, MerchantOtherInfoServerInterface.GetMerchantOtherInfoDetail4EditingArg,
        MerchantOtherInfoServerInterface.GetMerchantOtherInfoListArg, MerchantOtherInfoServerInterface.GetMerchantOtherInfoMultiListArg,
        MerchantOtherInfoServerInterface.EditMerchantOtherInfoArg> {

    private final static String TAG = MerchantOtherInfoDataModel.class.getSimpleName();
    /**
     * Created with maxCacheSize 10. destroyAllCache and destroyBuzObjMultiCache reassign this
     * field rather than clear it, so a reference taken earlier from
     * getMerchantOtherInfoMultiPageCache keeps pointing at the old instance.
     */
    public MerchantOtherInfoMultiPageBuzObjCache mMerchantOtherInfoMultiPageCache = new MerchantOtherInfoMultiPageBuzObjCache(10);



    @Override
    public void destroyAllCache() {
        // The base caches are cleared first, then the paged cache is replaced with a fresh one of
        // the same size. The new cache holds no multi-list arg until getBuzObjMultiPageCache sets
        // one again.
        super.destroyAllCache();
        mMerchantOtherInfoMultiPageCache = new MerchantOtherInfoMultiPageBuzObjCache(10);
    }



    @Override
    protected Context getContext() {
        // These three getters read the module singleton at call time, so
        // MerchantOtherInfoModule.init must have run first; otherwise the context and server
        // option come back null.
        return MerchantOtherInfoModule.getInstance().getContext();
    }

    @Override
    protected ServerOption getServerOption() {
        return MerchantOtherInfoModule.getInstance().getBgServerOption();
    }

    @Override
    protected Locale getLanguageMode() {
        return MerchantOtherInfoModule.getInstance().getLanguageMode();
    }

    public void destroyBuzObjMultiCache() {
        mMerchantOtherInfoMultiPageCache = new MerchantOtherInfoMultiPageBuzObjCache(10);
    }

    public MerchantOtherInfoMultiPageBuzObjCache getMerchantOtherInfoMultiPageCache() {
        return mMerchantOtherInfoMultiPageCache;
    }


    /**
     * Also called by the paged cache's createFirstPageRequester, with the arg stored on that
     * cache.
     */
    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale languageMode, int lastCacheNum,
                                                                    MerchantOtherInfoServerInterface.GetMerchantOtherInfoMultiListArg arg) {
        return MerchantOtherInfoServerInterface.GetMultiMerchantOtherInfoList.getInstance(arg, languageMode);
    }

    @Override
    protected MultiPageBuzObjDataSet<MerchantOtherInfoBean> getBuzObjMultiPageCache(
            MerchantOtherInfoServerInterface.GetMerchantOtherInfoMultiListArg arg) {
        // The arg is stored on the one shared cache before the cache is returned, so its next
        // first-page request uses the most recent caller's arg whatever arg came before.
        mMerchantOtherInfoMultiPageCache.setGetBuzObjMultiListArg(arg);
        return mMerchantOtherInfoMultiPageCache;
    }


    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale languageMode,
                                                             MerchantOtherInfoServerInterface.GetMerchantOtherInfoListArg arg) {
        return MerchantOtherInfoServerInterface.GetMerchantOtherInfoList.newInstance(languageMode, arg);
    }

    @Override
    protected List<MerchantOtherInfoBean> parseBuzObjListFromResult(String result) {
        // The anonymous TypeToken subclass keeps the ArrayList<MerchantOtherInfoBean> element type
        // that erasure would drop, so Gson builds beans instead of maps; a JSON array of two
        // objects gives a two-element list.
        return new Gson().fromJson(result, new TypeToken<ArrayList<MerchantOtherInfoBean>>(){}.getType());
    }

    @Override
    protected MerchantOtherInfoBean createDefaultBuzObjObservable(MerchantOtherInfoServerInterface.GetMerchantOtherInfoDetail4EditingArg arg) {
        // The arg is ignored, and every call gets a new bean with default field values.
        MerchantOtherInfoBean buzObj = new MerchantOtherInfoBean();
        return buzObj;
    }

    @Override
    protected String serializationBuzObj(MerchantOtherInfoBean buzObj) {
        return new Gson().toJson(buzObj);
    }

    @Override
    protected MerchantOtherInfoBean parseSingleBuzObjFromResult(String result) {
        return new Gson().fromJson(result, MerchantOtherInfoBean.class);
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale languageMode, MerchantOtherInfoServerInterface.GetMerchantOtherInfoDetailArg arg) {
        return MerchantOtherInfoServerInterface.GetMerchantOtherInfoDetail.newInstance(languageMode, arg);
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String result) {
        return new Gson().fromJson(result, ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale languageMode, MerchantOtherInfoServerInterface.UploadMerchantOtherInfoArg arg) {
        return MerchantOtherInfoServerInterface.UploadMerchantOtherInfo.newAdditionInstance(languageMode, arg);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale languageMode, MerchantOtherInfoServerInterface.DeleteMerchantOtherInfoArg arg) {
        return MerchantOtherInfoServerInterface.DeleteMerchantOtherInfo.newInstance(languageMode, arg);
    }

    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale languageMode, MerchantOtherInfoServerInterface.EditMerchantOtherInfoArg arg) {
       // Unlike the other factories, this one uses the constructor and does not pass languageMode
       // into the request.
       return new MerchantOtherInfoServerInterface.EditMerchantOtherInfo(arg);
    }

    /**
     * Being a non-static inner class, it builds its first-page requester through the enclosing
     * model's getLanguageMode and createGetBuzObjMultiListRequestable.
     */
    public class MerchantOtherInfoMultiPageBuzObjCache extends MultiPageBuzObjDataSet<MerchantOtherInfoBean> {
        private MerchantOtherInfoServerInterface.GetMerchantOtherInfoMultiListArg mGetBuzObjMultiListArg;
        public MerchantOtherInfoMultiPageBuzObjCache(int maxCacheSize) {
            super(maxCacheSize);
        }

        public void setGetBuzObjMultiListArg(MerchantOtherInfoServerInterface.GetMerchantOtherInfoMultiListArg getBuzObjMultiListArg) {
            mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }

        @Override
        protected MutiPageRequester createFirstPageRequester() {
            Locale languageMode = getLanguageMode();
            // Uses whatever arg setGetBuzObjMultiListArg stored last; if none was set, null is
            // passed on.
            return createGetBuzObjMultiListRequestable(languageMode, 1, mGetBuzObjMultiListArg);
        }
    }




    /**
     * Configured with MODE_MEMORY_FIRST, unlike the two methods below, which use
     * MODE_SERVER_FIRST; the context and server option come from the module singleton.
     */
    public Observable<MerchantOtherInfoBean> getOtherMerchantOtherInfoObservable(String merchantId) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        Func1<String, MerchantOtherInfoBean> parseFunc = new Func1<String, MerchantOtherInfoBean>() {
            @Override
            public MerchantOtherInfoBean call(String result) {
                ArrayList<MerchantOtherInfoBean> mMerchantOtherInfoBean = new Gson().fromJson(result, new TypeToken<ArrayList<MerchantOtherInfoBean>>() {
                }.getType());

                // The reply is a JSON array and only its first element is returned. An empty array
                // makes get(0) throw IndexOutOfBoundsException, and an empty reply string, which
                // Gson parses to null, throws NullPointerException.
                return mMerchantOtherInfoBean.get(0);
            }
        };
        Observable<MerchantOtherInfoBean> observable = new ModelSource<MerchantOtherInfoBean>(context, serverOption,
                null, parseFunc)
                .setIsDataValidFun(new Func1<MerchantOtherInfoBean, Boolean>() {
                    @Override
                    public Boolean call(MerchantOtherInfoBean merchantOtherInfoResultBean) {
                        // Any non-null bean counts as valid, even one whose fields are all unset.
                        return merchantOtherInfoResultBean != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST).Observable();
        return observable;
    }


    public Observable<ResultBean> EditMerchantOtherInfoObservable(MerchantOtherInfoServerInterface.EditMerchantOtherInfoArg arg) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        // The request is built with the constructor, as createModifyBuzObjRequestable does, so no
        // language is attached to it.
        MerchantOtherInfoServerInterface.EditMerchantOtherInfo httpRequestable = new MerchantOtherInfoServerInterface.EditMerchantOtherInfo(arg);
        Func1<String, ResultBean> parseFunc = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String result) {
                // Gson returns null for an empty reply string, and the validity check below then
                // rejects it.
                ResultBean merchantOtherInfoResultBean = new Gson().fromJson(result, ResultBean.class);
                return merchantOtherInfoResultBean;
            }
        };
        Observable<ResultBean> observable = new ModelSource<ResultBean>(context, serverOption,
                httpRequestable, parseFunc)
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean merchantOtherInfoResultBean) {
                        return merchantOtherInfoResultBean != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST).Observable();
        return observable;
    }


    public Observable<FacilityAttentionDetailsBean> GetmFacilityAttentionDetails(MerchantOtherInfoServerInterface.GetMerchantOtherInfoDetailArg arg) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        // The request comes from the constructor rather than the newInstance factory that
        // createGetBuzObjDetailRequestable uses, so languageMode is not applied here either.
        MerchantOtherInfoServerInterface.GetMerchantOtherInfoDetail httpRequestable = new MerchantOtherInfoServerInterface.GetMerchantOtherInfoDetail(arg);
        Func1<String, FacilityAttentionDetailsBean> parseFunc = new Func1<String, FacilityAttentionDetailsBean>() {
            @Override
            public FacilityAttentionDetailsBean call(String result) {
                Gson gson = new Gson();
                FacilityAttentionDetailsBean mFacilityAttentionDetailsBean = gson.fromJson(result, FacilityAttentionDetailsBean.class);

                return mFacilityAttentionDetailsBean;
            }
        };
        Observable<FacilityAttentionDetailsBean> observable = new ModelSource<FacilityAttentionDetailsBean>(context, serverOption,
                httpRequestable, parseFunc)
                .setIsDataValidFun(new Func1<FacilityAttentionDetailsBean, Boolean>() {
                    @Override
                    public Boolean call(FacilityAttentionDetailsBean merchantOtherInfoResultBean) {
                        // As in the other two methods, validity is only a null check, so a reply
                        // parsed into an empty bean still passes.
                        return merchantOtherInfoResultBean != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST).Observable();
        return observable;
    }
}
