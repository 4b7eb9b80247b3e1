/*
 * Adapts the generic business-object data manager to merchant estates. The overridden hooks take
 * context, server option and locale from the MerchantAppEstateModule singleton, build request
 * objects from MerchantAppEstateServerInterface, and turn response bodies into beans with Gson.
 * One multi-page cache with page size 10 serves every multi-list lookup, and destroying caches
 * replaces it instead of emptying it. Three extra public methods bypass the base class and each
 * wrap one request in a ModelSource observable: a single-estate lookup, an edit, and a
 * province-tree fetch.
 */
package com.welbelia.fun.merchant.merchantappestate.model;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.merchantappestate.MerchantAppEstateModule;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ResultBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.ServerOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

public class MerchantAppEstateDataModel extends BaseBuzObjDataManager<MerchantAppEstateBean,/* children data type */
        ResultBean,/* side message type */
        MerchantAppEstateServerInterface.UploadMerchantAppEstateArg,/* upload message type */
        MerchantAppEstateServerInterface.DeleteMerchantAppEstateArg,/* delete message type */
        MerchantAppEstateServerInterface.GetMerchantAppEstateDetailArg,/*get detail arg type */
        MerchantAppEstateServerInterface.GetMerchantAppEstateDetail4EditingArg,/*get detail4editing arg type */
        MerchantAppEstateServerInterface.GetMerchantAppEstateListArg,/*get list arg type */
        MerchantAppEstateServerInterface.GetMerchantAppEstateMultiListArg,/*get multi list arg type */
        MerchantAppEstateServerInterface.EditMerchantAppEstateArg/*modify args type*/> {
    private static final String TAG = MerchantAppEstateDataModel.class.getSimpleName();


    /**
     * Inner rather than static so that building the first-page request can call the enclosing
     * model's locale and request factory, which ties each instance to one data model.
     */
    public class MerchantAppEstateMultiPageBuzObjCache extends MultiPageBuzObjDataSet<MerchantAppEstateBean> {
        /**
         * Stays null until getBuzObjMultiPageCache or a caller sets it, so it has to be set before
         * the first page is requested or the request is built with a null argument.
         */
        private MerchantAppEstateServerInterface.GetMerchantAppEstateMultiListArg mGetBuzObjMultiListArg;

        public void setGetBuzObjMultiListArg(final MerchantAppEstateServerInterface.GetMerchantAppEstateMultiListArg getBuzObjMultiListArg) {
            mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }

        public MerchantAppEstateMultiPageBuzObjCache(int pageSize) {
            super(pageSize);
        }

        /**
         * Always builds the request for page 1, using the current locale and whatever argument was
         * last stored on this cache.
         */
        @Override
        protected MutiPageRequester createFirstPageRequester() {
            final Locale languageMode = MerchantAppEstateDataModel.this.getLanguageMode();
            return MerchantAppEstateDataModel.this.createGetBuzObjMultiListRequestable(languageMode, 1, mGetBuzObjMultiListArg);
        }
    }

    /**
     * Clears the base class caches first, then swaps in a fresh multi-page cache, which this
     * subclass keeps apart from the base class.
     */
    @Override
    public void destroyAllCache() {
        super.destroyAllCache();
        destroyBuzObjMultiCache();
    }

    /**
     * These three hooks ask the module singleton on every call instead of keeping a copy, so each
     * request uses whatever the module returns at the moment it is built.
     */
    @Override
    protected Context getContext() {
        return MerchantAppEstateModule.getInstance().getContext();
    }

    @Override
    protected ServerOption getServerOption() {
        return MerchantAppEstateModule.getInstance().getBgServerOption();
    }

    @Override
    protected Locale getLanguageMode() {
        return MerchantAppEstateModule.getInstance().getLanguageMode();
    }

    //======================缓存======================
    public void destroyBuzObjMultiCache() {
        // Replaces the cache object rather than emptying it. Anyone still holding the old instance
        // keeps its pages, and the new instance has no stored list argument until
        // getBuzObjMultiPageCache sets one.
        mMerchantAppEstateMultiPageCache = new MerchantAppEstateMultiPageBuzObjCache(10);
    }

    /**
     * Public and mutable. It is created with page size 10 when the model is constructed and
     * reassigned by destroyBuzObjMultiCache, so read it through the getter each time rather than
     * keeping a reference.
     */
    public MerchantAppEstateMultiPageBuzObjCache mMerchantAppEstateMultiPageCache = new MerchantAppEstateMultiPageBuzObjCache(10);

    public MerchantAppEstateMultiPageBuzObjCache getMerchantAppEstateMultiPageCache() {
        return mMerchantAppEstateMultiPageCache;
    }

    /**
     * Only the argument and the locale reach GetMultiMerchantAppEstateList.getInstance; the page
     * parameter is not passed on.
     */
    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(final Locale lang, final int page, MerchantAppEstateServerInterface.GetMerchantAppEstateMultiListArg inputArg) {
        return MerchantAppEstateServerInterface.GetMultiMerchantAppEstateList.getInstance(inputArg, lang);
    }

    /**
     * Stores the argument on the one shared cache and returns that cache. Two callers with
     * different arguments therefore get the same object, and the later argument is the one used by
     * the next first-page request.
     */
    @Override
    protected MultiPageBuzObjDataSet<MerchantAppEstateBean> getBuzObjMultiPageCache(MerchantAppEstateServerInterface.GetMerchantAppEstateMultiListArg subBuzObjArg) {
        mMerchantAppEstateMultiPageCache.setGetBuzObjMultiListArg(subBuzObjArg);
        return mMerchantAppEstateMultiPageCache;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale lang, MerchantAppEstateServerInterface.GetMerchantAppEstateListArg inputArg) {
        return MerchantAppEstateServerInterface.GetMerchantAppEstateList.newInstance(lang, inputArg);
    }

    /**
     * A TypeToken captures ArrayList<MerchantAppEstateBean> because generic type arguments are
     * erased at runtime, and without it Gson would not know the element type. The body must be a
     * JSON array.
     */
    @Override
    protected List<MerchantAppEstateBean> parseBuzObjListFromResult(String aResponseBody) {
        Gson aGson = new Gson();
        final Type type = new TypeToken<ArrayList<MerchantAppEstateBean>>() {
        }.getType();
        return aGson.fromJson(aResponseBody, type);
    }

    /**
     * Ignores the argument and returns an empty bean, which is the starting point for a new estate
     * being edited.
     */
    @Override
    protected MerchantAppEstateBean createDefaultBuzObjObservable(MerchantAppEstateServerInterface.GetMerchantAppEstateDetail4EditingArg arg) {
        return new MerchantAppEstateBean();
    }

    /**
     * Gson writes every non-transient field under its Java name, including the UI-only select
     * flag.
     */
    @Override
    protected String serializationBuzObj(final MerchantAppEstateBean buzObject) {
        Gson aGson = new Gson();
        return aGson.toJson(buzObject);
    }

    @Override
    protected MerchantAppEstateBean parseSingleBuzObjFromResult(String aResponseBody) {
        // Expects a single JSON object, unlike parseBuzObjListFromResult, which expects an array.
        return new Gson().fromJson(aResponseBody, MerchantAppEstateBean.class);
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale lang, MerchantAppEstateServerInterface.GetMerchantAppEstateDetailArg arg) {
        return MerchantAppEstateServerInterface.GetMerchantAppEstateDetail.newInstance(lang, arg);
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String aResponseBody) {
        return new Gson().fromJson(aResponseBody, ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale lang, MerchantAppEstateServerInterface.UploadMerchantAppEstateArg arg) {
        return MerchantAppEstateServerInterface.UploadMerchantAppEstate.newAdditionInstance(lang, arg);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale lang, MerchantAppEstateServerInterface.DeleteMerchantAppEstateArg arg) {
        return MerchantAppEstateServerInterface.DeleteMerchantAppEstate.newInstance(lang, arg);
    }

    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale lang, MerchantAppEstateServerInterface.EditMerchantAppEstateArg arg) {
        // Built with the constructor rather than a factory, and the lang argument is not passed to
        // it.
        return new MerchantAppEstateServerInterface.EditMerchantAppEstate(arg);
    }

    /**
     * GetOtherMerchantAppEstate
     */
    public Observable<MerchantAppEstateBean> getOtherMerchantAppEstateObservable(String appEstateId) {
        // Context and server option are read once here and handed to ModelSource, so the returned
        // observable keeps the values from call time.
        final Context context = getContext();
        final ServerOption option = getServerOption();

        // Treats the detail response as a JSON array of estates and keeps only the first element.
        // For example, a body holding estates A and B gives A, and a null or empty array gives
        // null.
        final Func1<String, MerchantAppEstateBean> jsonToResult = new Func1<String, MerchantAppEstateBean>() {
            @Override
            public MerchantAppEstateBean call(String aResponseBody) {
                Gson aGson = new Gson();
                final Type type = new TypeToken<ArrayList<MerchantAppEstateBean>>() {
                }.getType();
                ArrayList<MerchantAppEstateBean> estateBeans = aGson.fromJson(aResponseBody, type);
                return (estateBeans == null || estateBeans.isEmpty()) ? null : estateBeans.get(0);
            }
        };


        // Configures ModelSource with the detail request for the given id and the current locale,
        // a validity check that rejects null, the shared server error-code pre-handler, and
        // logging on. It uses memory-first mode, unlike the server-first mode of the two methods
        // below, and Observable() produces the stream.
        return new ModelSource<MerchantAppEstateBean>(context, option,
                MerchantAppEstateServerInterface.GetMerchantAppEstateDetail.newInstance(getLanguageMode(),
                        new MerchantAppEstateServerInterface.GetMerchantAppEstateDetailArg(appEstateId)), jsonToResult)
                .setIsDataValidFun(new Func1<MerchantAppEstateBean, Boolean>() {
                    @Override
                    public Boolean call(MerchantAppEstateBean aMerchantAppEstateBean) {
                        // A null bean from an empty array fails here, so an empty response does
                        // not count as valid data.
                        return aMerchantAppEstateBean != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.<MerchantAppEstateBean>createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();
    }


    /**
     * EditMerchantAppEstate
     */
    public Observable<ResultBean> EditMerchantAppEstateObservable(MerchantAppEstateServerInterface.EditMerchantAppEstateArg inputArg) {
        final Context context = getContext();
        final ServerOption option = getServerOption();

        // Builds the edit request with its constructor, the same way createModifyBuzObjRequestable
        // does, and the reply is parsed into a single ResultBean.
        final MerchantAppEstateServerInterface.EditMerchantAppEstate requester = new MerchantAppEstateServerInterface.EditMerchantAppEstate(inputArg);

        final Func1<String, ResultBean> jsonToResult = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String aResponseBody) {
                return new Gson().fromJson(aResponseBody, ResultBean.class);
            }
        };


        // Runs in server-first mode. The validity check rejects only a null ResultBean; it does
        // not look at the result's content.
        return new ModelSource<ResultBean>(context, option, requester, jsonToResult)
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean aDeleteMerchantAppEstateResult) {
                        return aDeleteMerchantAppEstateResult != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.<ResultBean>createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }


    /**
     * GetMerchantAppEstateMultiList
     */
    public Observable<ArrayList<ProvinceBean>> GetMerchantAppEstateMultiListObservable(MerchantAppEstateServerInterface.GetMerchantAppEstateMultiListArg inputArg) {
        final Context context = getContext();
        final ServerOption option = getServerOption();


        // Uses the constructor, which takes no locale, unlike createGetBuzObjMultiListRequestable,
        // which calls getInstance with one. The reply is parsed as provinces, not estates.
        final MerchantAppEstateServerInterface.GetMultiMerchantAppEstateList requester = new MerchantAppEstateServerInterface.GetMultiMerchantAppEstateList(inputArg);

        // The TypeToken is needed for the same erasure reason as in parseBuzObjListFromResult;
        // here the reply is a JSON array of ProvinceBean.
        final Func1<String, ArrayList<ProvinceBean>> jsonToResult = new Func1<String, ArrayList<ProvinceBean>>() {
            @Override
            public ArrayList<ProvinceBean> call(String aResponseBody) {
                Gson aGson = new Gson();
                final Type type = new TypeToken<ArrayList<ProvinceBean>>() {
                }.getType();
                return aGson.fromJson(aResponseBody, type);
            }
        };


        // Runs in server-first mode. Any non-null list passes the validity check, including an
        // empty one.
        return new ModelSource<ArrayList<ProvinceBean>>(context, option, requester, jsonToResult)
                .setIsDataValidFun(new Func1<ArrayList<ProvinceBean>, Boolean>() {
                    @Override
                    public Boolean call(ArrayList<ProvinceBean> getMerchantAppEstateMultiListResult) {
                        return getMerchantAppEstateMultiListResult != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.<ArrayList<ProvinceBean>>createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }


}
