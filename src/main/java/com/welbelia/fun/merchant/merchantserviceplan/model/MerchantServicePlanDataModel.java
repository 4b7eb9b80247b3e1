/*
 * Supplies the service plan parts that BaseBuzObjDataManager needs: a request builder for list,
 * multi-page list, detail, upload, delete and edit, and Gson parsers that turn response strings
 * into a MerchantServicePlanBean, a list of them or a ResultBean. Context, server option and
 * language all come from the MerchantServicePlanModule singleton, so that module must be
 * initialised first. A paged cache with page size 10 lives in a field that the destroy calls
 * replace with a fresh instance. Two extra observables fetch one plan by id and send an edit
 * through ModelSource directly.
 */
package com.welbelia.fun.merchant.merchantserviceplan.model;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.merchantserviceplan.MerchantServicePlanModule;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.MerchantServicePlanBean;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.ResultBean;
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

public class MerchantServicePlanDataModel extends BaseBuzObjDataManager<MerchantServicePlanBean, ResultBean, MerchantServicePlanServerInterface.UploadMerchantServicePlanArg, MerchantServicePlanServerInterface.DeleteMerchantServicePlanArg, MerchantServicePlanServerInterface.GetMerchantServicePlanDetailArg, MerchantServicePlanServerInterface.GetMerchantServicePlanDetail4EditingArg, MerchantServicePlanServerInterface.GetMerchantServicePlanListArg, MerchantServicePlanServerInterface.GetMerchantServicePlanMultiListArg, MerchantServicePlanServerInterface.EditMerchantServicePlanArg> {

    private static final String TAG = MerchantServicePlanDataModel.class.getSimpleName();
    /**
     * Page size 10 is passed to MultiPageBuzObjDataSet, and the same value is used wherever the
     * cache is rebuilt. The field is replaced rather than cleared, so references taken earlier
     * keep pointing at the old cache.
     */
    public MerchantServicePlanMultiPageBuzObjCache mMerchantServicePlanMultiPageCache = new MerchantServicePlanMultiPageBuzObjCache(10);


    /**
     * Clears the base class caches first, then swaps in a new paged cache, which also drops the
     * list arg stored in the old one.
     */
    @Override
    public void destroyAllCache() {
        super.destroyAllCache();
        mMerchantServicePlanMultiPageCache = new MerchantServicePlanMultiPageBuzObjCache(10);
    }

    @Override
    protected Context getContext() {
        return MerchantServicePlanModule.getInstance().getContext();
    }

    @Override
    protected ServerOption getServerOption() {
        // Read from the module on every call, so a later init takes effect without rebuilding this
        // model.
        return MerchantServicePlanModule.getInstance().getBgServerOption();
    }

    @Override
    protected Locale getLanguageMode() {
        return MerchantServicePlanModule.getInstance().getLanguageMode();
    }

    public MerchantServicePlanDataModel() {
    }

    /**
     * Resets only the paged cache and leaves the base class caches as they are.
     */
    public void destroyBuzObjMultiCache() {
        mMerchantServicePlanMultiPageCache = new MerchantServicePlanMultiPageBuzObjCache(10);
    }

    public MerchantServicePlanMultiPageBuzObjCache getMerchantServicePlanMultiPageCache() {
        return mMerchantServicePlanMultiPageCache;
    }

    /**
     * PageNum is not forwarded; only the arg and the language reach
     * GetMultiMerchantServicePlanList.getInstance.
     */
    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale languageMode, int PageNum, MerchantServicePlanServerInterface.GetMerchantServicePlanMultiListArg getMerchantServicePlanMultiListArg) {
        return MerchantServicePlanServerInterface.GetMultiMerchantServicePlanList.getInstance(
                getMerchantServicePlanMultiListArg, languageMode);
    }

    /**
     * Stores the latest arg on the shared cache before returning it, so the first-page requester
     * uses whichever arg came last, and calls with different args share one cache.
     */
    @Override
    protected MultiPageBuzObjDataSet<MerchantServicePlanBean> getBuzObjMultiPageCache(MerchantServicePlanServerInterface.GetMerchantServicePlanMultiListArg multiListArg) {
        mMerchantServicePlanMultiPageCache.setGetBuzObjMultiListArg(multiListArg);
        return mMerchantServicePlanMultiPageCache;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale languageMode, MerchantServicePlanServerInterface.GetMerchantServicePlanListArg getMerchantServiceListArg) {
        return MerchantServicePlanServerInterface.GetMerchantServicePlanList.newInstance(languageMode, getMerchantServiceListArg);
    }

    @Override
    protected List<MerchantServicePlanBean> parseBuzObjListFromResult(String result) {
        // A TypeToken carries the ArrayList<MerchantServicePlanBean> element type, which a plain
        // class literal would lose to erasure.
        return new Gson().<ArrayList<MerchantServicePlanBean>>fromJson(result, new TypeToken<ArrayList<MerchantServicePlanBean>>() {
        }.getType());
    }

    /**
     * The editing arg is not read; the result is a new bean with default field values.
     */
    @Override
    protected MerchantServicePlanBean createDefaultBuzObjObservable(MerchantServicePlanServerInterface.GetMerchantServicePlanDetail4EditingArg getMerchantServiceDetail4EditingArg) {
        return new MerchantServicePlanBean();
    }

    @Override
    protected String serializationBuzObj(MerchantServicePlanBean buzObj) {
        return new Gson().toJson(buzObj);
    }

    @Override
    protected MerchantServicePlanBean parseSingleBuzObjFromResult(String result) {
        return new Gson().fromJson(result, MerchantServicePlanBean.class);
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale languageMode, MerchantServicePlanServerInterface.GetMerchantServicePlanDetailArg getMerchantServiceDetailArg) {
        return MerchantServicePlanServerInterface.GetMerchantServicePlanDetail.newInstance(languageMode, getMerchantServiceDetailArg);
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String result) {
        return new Gson().fromJson(result, ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale languageMode, MerchantServicePlanServerInterface.UploadMerchantServicePlanArg uploadMerchantServiceArg) {
        return MerchantServicePlanServerInterface.UploadMerchantServicePlan.newAdditionInstance(languageMode, uploadMerchantServiceArg);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale languageMode, MerchantServicePlanServerInterface.DeleteMerchantServicePlanArg deleteMerchantServiceArg) {
        return MerchantServicePlanServerInterface.DeleteMerchantServicePlan.newInstance(languageMode, deleteMerchantServiceArg);
    }

    /**
     * Unlike the other builders, languageMode is not passed on; the request is built from the edit
     * arg alone.
     */
    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale languageMode, MerchantServicePlanServerInterface.EditMerchantServicePlanArg editMerchantServiceArg) {
        return new MerchantServicePlanServerInterface.EditMerchantServicePlan(
                editMerchantServiceArg);
    }


    /**
     * Fetches one plan by servicePlanAd through its own ModelSource rather than the base class
     * detail path, wrapping the id in a GetMerchantServicePlanDetailArg.
     */
    public Observable<MerchantServicePlanBean> getOtherMerchantServicePlanObservable
            (String servicePlanAd) {
        final Context context = getContext();
        final ServerOption serverOption = getServerOption();
        Func1<String, MerchantServicePlanBean> parseFunc = new Func1<String, MerchantServicePlanBean>() {
            @Override
            public MerchantServicePlanBean call(String s) {
                // The detail response is parsed as a JSON array and only its first element is
                // kept, so an array like [planA, planB] yields planA, while an empty array makes
                // get(0) throw.
                return new Gson().<ArrayList<MerchantServicePlanBean>>fromJson(
                        s, new TypeToken<ArrayList<MerchantServicePlanBean>>() {
                        }.getType()).get(0);
            }
        };
        // Detail lookups use MODE_MEMORY_FIRST here, while the edit below uses MODE_SERVER_FIRST;
        // both route error codes through ServerResultErrorCodePreHandler.
        return new ModelSource<MerchantServicePlanBean>(context, serverOption,
                new MerchantServicePlanServerInterface.GetMerchantServicePlanDetail(
                        new MerchantServicePlanServerInterface.GetMerchantServicePlanDetailArg(servicePlanAd)),
                parseFunc)
                .setIsDataValidFun(new Func1<MerchantServicePlanBean, Boolean>() {
                    @Override
                    public Boolean call(MerchantServicePlanBean merchantServicePlanBean) {
                        // Returning false for a null bean marks the parsed data as invalid to
                        // ModelSource.
                        return merchantServicePlanBean != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler
                        .createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();
    }


    /**
     * Sends an edit with the same request type that createModifyBuzObjRequestable builds, but
     * through its own ModelSource, and emits the parsed ResultBean; a null result counts as
     * invalid.
     */
    public Observable<ResultBean> EditMerchantServicePlanObservable(MerchantServicePlanServerInterface.EditMerchantServicePlanArg editMerchantServicePlanArg) {
        final Context context = getContext();
        final ServerOption serverOption = getServerOption();
        final HttpRequestable httpRequestable = new MerchantServicePlanServerInterface.EditMerchantServicePlan(editMerchantServicePlanArg);
        Func1<String, ResultBean> parseFunc = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String s) {
                return new Gson().fromJson(s, ResultBean.class);
            }
        };
        return new ModelSource<ResultBean>(context, serverOption, httpRequestable, parseFunc)
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean result) {
                        return result != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

    /**
     * Inner rather than static, so it can call the outer instance's language lookup and multi-list
     * request builder when the base class asks for the first page.
     */
    public class MerchantServicePlanMultiPageBuzObjCache extends MultiPageBuzObjDataSet<MerchantServicePlanBean> {

        /**
         * Stays null in a fresh cache until getBuzObjMultiPageCache sets it.
         */
        private MerchantServicePlanServerInterface.GetMerchantServicePlanMultiListArg mGetBuzObjMultiListArg;

        public void setGetBuzObjMultiListArg(MerchantServicePlanServerInterface.GetMerchantServicePlanMultiListArg getBuzObjMultiListArg) {
            mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }

        public MerchantServicePlanMultiPageBuzObjCache(int pageSzie) {
            super(pageSzie);
        }

        @Override
        protected MutiPageRequester createFirstPageRequester() {
            Locale languageMode = MerchantServicePlanDataModel.this.getLanguageMode();
            // Always asks for page 1, though the outer builder does not forward the page number.
            return MerchantServicePlanDataModel.this.createGetBuzObjMultiListRequestable(languageMode, 1, mGetBuzObjMultiListArg);
        }
    }

}
