/*
 * Adapts the generic BaseBuzObjDataManager to estate distribution map beans by supplying the hooks
 * it calls. Context, server option and locale come from the EstateDistributionMapModule singleton,
 * each request is built through EstateDistributionMapServerInterface, and responses are parsed
 * with Gson. Multi-page list loading goes through one inner cache object that holds the last list
 * arg. getBuzObjMultiPageCache stores the arg in that cache, and the cache's first-page request
 * reads it back through the outer model's requestable factory. Two extra methods build ModelSource
 * observables directly, one for a single bean by id and one for edits.
 */
package com.welbelia.fun.merchant.estatedistributionmap.model;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.estatedistributionmap.EstateDistributionMapModule;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface.DeleteEstateDistributionMap;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface.DeleteEstateDistributionMapArg;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface.EditEstateDistributionMap;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface.EditEstateDistributionMapArg;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface.GetEstateDistributionMapDetail;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface.GetEstateDistributionMapDetail4EditingArg;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface.GetEstateDistributionMapDetailArg;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface.GetEstateDistributionMapList;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface.GetEstateDistributionMapListArg;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface.GetEstateDistributionMapMultiListArg;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface.UploadEstateDistributionMap;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface.UploadEstateDistributionMapArg;
import com.welbelia.fun.merchant.estatedistributionmap.model.bean.EstateDistributionMapBean;
import com.welbelia.fun.merchant.estatedistributionmap.model.bean.ResultBean;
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

public class EstateDistributionMapDataModel extends  BaseBuzObjDataManager<EstateDistributionMapBean,
        ResultBean, UploadEstateDistributionMapArg, DeleteEstateDistributionMapArg,
        GetEstateDistributionMapDetailArg, GetEstateDistributionMapDetail4EditingArg, GetEstateDistributionMapListArg,
        GetEstateDistributionMapMultiListArg, EditEstateDistributionMapArg> {
    private static final String TAG = EstateDistributionMapDataModel.class.getSimpleName();

    /**
     * Page size is 10. destroyAllCache and destroyBuzObjMultiCache replace this field instead of
     * clearing it, so a caller still holding the old instance from
     * getEstateDistributionMapMultiPageCache keeps the old object.
     */
    public EstateDistributionMapMultiPageBuzObjCache mEstateDistributionMapMultiPageCache = new
            EstateDistributionMapMultiPageBuzObjCache(10);

    @Override
    public void destroyAllCache() {
        // The base class's caches are destroyed first. Then the multi-page cache, which lives only
        // in this subclass, is replaced with a fresh one of page size 10.
        super.destroyAllCache();
        mEstateDistributionMapMultiPageCache = new EstateDistributionMapMultiPageBuzObjCache(10);
    }

    /**
     * The context, server option and locale hooks below are read from the module singleton on
     * every call and are not stored here.
     */
    @Override
    protected Context getContext() {
        return EstateDistributionMapModule.getInstance().getContext();
    }

    @Override
    protected ServerOption getServerOption() {
        return EstateDistributionMapModule.getInstance().getBgServerOption();
    }

    @Override
    protected Locale getLanguageMode() {
        return EstateDistributionMapModule.getInstance().getLanguageMode();
    }

    /**
     * Resets only the multi-page cache; unlike destroyAllCache, it leaves the base class's caches
     * as they are.
     */
    public void destroyBuzObjMultiCache() {
        mEstateDistributionMapMultiPageCache = new EstateDistributionMapMultiPageBuzObjCache(10);
    }

    public EstateDistributionMapMultiPageBuzObjCache getEstateDistributionMapMultiPageCache() {
        return mEstateDistributionMapMultiPageCache;
    }

    /**
     * The requester comes from GetMultiEstateDistributionMapList.getInstance with the arg and
     * locale; the cache's createFirstPageRequester calls this method to get it.
     */
    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale languageMode, int pageNo,
                        GetEstateDistributionMapMultiListArg getEstateDistributionMapMultiListArg) {
        return EstateDistributionMapServerInterface.GetMultiEstateDistributionMapList.
                getInstance(getEstateDistributionMapMultiListArg, languageMode);
    }

    /**
     * Returns the same cache object for every arg after storing the arg in it, so the cache's next
     * first-page request uses the most recent arg rather than the one it was loaded with.
     */
    @Override
    protected MultiPageBuzObjDataSet<EstateDistributionMapBean> getBuzObjMultiPageCache(
            GetEstateDistributionMapMultiListArg getBuzObjMultiListArg) {
        mEstateDistributionMapMultiPageCache.setGetBuzObjMultiListArg(getBuzObjMultiListArg);
        return mEstateDistributionMapMultiPageCache;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale languageMode,
                                    GetEstateDistributionMapListArg getEstateDistributionMapListArg) {
        return GetEstateDistributionMapList.newInstance(languageMode, getEstateDistributionMapListArg);
    }

    @Override
    protected List<EstateDistributionMapBean> parseBuzObjListFromResult(String result) {
        // The result must be a JSON array of beans; for example, a two-object array yields a
        // two-element list.
        return new Gson().fromJson(result, new TypeToken<ArrayList<EstateDistributionMapBean>>(){}.getType());
    }

    /**
     * The arg is not read; editing starts from an empty bean.
     */
    @Override
    protected EstateDistributionMapBean createDefaultBuzObjObservable(
            GetEstateDistributionMapDetail4EditingArg getBuzObjDetail4EditingArg) {
        return new EstateDistributionMapBean();
    }

    @Override
    protected String serializationBuzObj(EstateDistributionMapBean EstateDistributionMapBean) {
        return new Gson().toJson(EstateDistributionMapBean);
    }

    @Override
    protected EstateDistributionMapBean parseSingleBuzObjFromResult(String result) {
        return new Gson().fromJson(result, EstateDistributionMapBean.class);
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale languageMode,
                                     GetEstateDistributionMapDetailArg getEstateDistributionMapDetailArg) {
        return GetEstateDistributionMapDetail.newInstance(languageMode, getEstateDistributionMapDetailArg);
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String string) {
        return new Gson().fromJson(string, ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale languageMode,
                                   UploadEstateDistributionMapArg uploadEstateDistributionMapArg) {
        // Uploads use the addition variant of UploadEstateDistributionMap.
        return UploadEstateDistributionMap.newAdditionInstance(languageMode, uploadEstateDistributionMapArg);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale languageMode,
                                   DeleteEstateDistributionMapArg deleteEstateDistributionMapArg) {
        return DeleteEstateDistributionMap.newInstance(languageMode, deleteEstateDistributionMapArg);
    }

    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale languageMode,
                                   EditEstateDistributionMapArg editEstateDistributionMapArg) {
        // Unlike the other factories, the edit requestable is made with its constructor and is
        // given no locale.
        return new EditEstateDistributionMap(editEstateDistributionMapArg);
    }

    /**
     * Fetches one bean by id with a detail request through ModelSource in MODE_MEMORY_FIRST mode.
     * Error codes are handled by the func from ServerResultErrorCodePreHandler, and both log flags
     * are on.
     */
    public Observable<EstateDistributionMapBean> getOtherEstateDistributionMapObservable(String estateDistributionMapId) {
        return new ModelSource<EstateDistributionMapBean>(getContext(), getServerOption(),
                GetEstateDistributionMapDetail.newInstance(getLanguageMode(), new GetEstateDistributionMapDetailArg(estateDistributionMapId)),
                new Func1<String, EstateDistributionMapBean>() {
                    @Override
                    public EstateDistributionMapBean call(String s) {
                        // The response is read as a JSON array and only its first bean is
                        // returned; for a two-object array, the second bean is dropped.
                        ArrayList<EstateDistributionMapBean> estateDistributionMapBeans = new Gson().fromJson(s,
                                new TypeToken<ArrayList<EstateDistributionMapBean>>() {
                                }.getType());
                        // An empty array makes get(0) throw IndexOutOfBoundsException rather than
                        // yield null.
                        return estateDistributionMapBeans.get(0);
                    }
                }).setIsDataValidFun(new Func1<EstateDistributionMapBean, Boolean>() {
            @Override
            public Boolean call(EstateDistributionMapBean EstateDistributionMapBean) {
                return EstateDistributionMapBean != null;
            }
        }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc()).setLogMode
                (true, true).setMode(ModelSource.MODE_MEMORY_FIRST).Observable();
    }


    /**
     * Sends an edit and parses the reply as one ResultBean. Unlike the detail fetch, it runs in
     * MODE_SERVER_FIRST, and any non-null ResultBean counts as valid.
     */
    public Observable<ResultBean> EditEstateDistributionMapObservable(EditEstateDistributionMapArg EditEstateDistributionMapArg) {
        return new ModelSource<ResultBean>(getContext(), getServerOption(),
                new EditEstateDistributionMap(EditEstateDistributionMapArg), new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String s) {
                return new Gson().fromJson(s, ResultBean.class);
            }
        }).setIsDataValidFun(new Func1<ResultBean, Boolean>() {
            @Override
            public Boolean call(ResultBean ResultBean) {
                return ResultBean != null;
            }
        }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true).setMode(ModelSource.MODE_SERVER_FIRST).Observable();
    }

    /**
     * This is an inner, non-static class, so it can call the outer model's getLanguageMode and
     * createGetBuzObjMultiListRequestable when it needs a first-page request.
     */
    public class EstateDistributionMapMultiPageBuzObjCache extends MultiPageBuzObjDataSet<EstateDistributionMapBean> {
        /**
         * This stays null until getBuzObjMultiPageCache or a direct call to
         * setGetBuzObjMultiListArg sets it. A first-page request made before that passes null as
         * the arg.
         */
        private GetEstateDistributionMapMultiListArg mGetBuzObjMultiListArg;

        public EstateDistributionMapMultiPageBuzObjCache(int pageSize) {
            super(pageSize);
        }

        public void setGetBuzObjMultiListArg(GetEstateDistributionMapMultiListArg getBuzObjMultiListArg) {
            mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }

        /**
         * The locale is read when the request is built, and the page number passed is always 1.
         */
        @Override
        protected MutiPageRequester createFirstPageRequester() {
            Locale languageMode = EstateDistributionMapDataModel.this.getLanguageMode();
            return EstateDistributionMapDataModel.this.createGetBuzObjMultiListRequestable(languageMode, 1,
                    mGetBuzObjMultiListArg);
        }
    }
}
