/*
 * Binds the generic BaseBuzObjDataManager to merchant-manager data. Each override supplies one of
 * three things: a MerchantManagerServerInterface request for one operation, a Gson parser for the
 * reply text, or the context, server option and locale taken from the MerchantManagerModule
 * singleton. One paged list cache with a wanted row count of 10 is kept per instance.
 * getBuzObjMultiPageCache hands it out after storing the list argument that the cache's first-page
 * request reads. Two further methods build RxJava observables through ModelSource: one reads a
 * single merchant manager and one sends an edit.
 */
package com.welbelia.fun.merchant.merchantmanager.model;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.merchantmanager.MerchantManagerModule;
import com.welbelia.fun.merchant.merchantmanager.model.bean.MerchantManagerBean;
import com.welbelia.fun.merchant.merchantmanager.model.bean.ResultBean;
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
 * The nine type arguments fix the bean, the result type and the argument classes for upload,
 * delete, detail, detail-for-editing, list, paged list and edit, in that order; each
 * create...Requestable override below takes the matching one.
 */
public class MerchantManagerDataModel
        extends BaseBuzObjDataManager<MerchantManagerBean, ResultBean,
                                MerchantManagerServerInterface.UploadMerchantManagerArg,
                                MerchantManagerServerInterface.DeleteMerchantManagerArg,
                                MerchantManagerServerInterface.GetMerchantManagerDetailArg,
                                MerchantManagerServerInterface.GetMerchantManagerDetail4EditingArg,
                                MerchantManagerServerInterface.GetMerchantManagerListArg,
                                MerchantManagerServerInterface.GetMerchantManagerMultiListArg,
                                MerchantManagerServerInterface.EditMerchantManagerArg> {

    private static final String TAG = MerchantManagerDataModel.class.getSimpleName();
    /**
     * Public and non-final, and replaced rather than cleared by destroyAllCache and
     * destroyBuzObjMultiCache, so a reference read earlier keeps pointing at the discarded cache;
     * 10 is the wanted row count handed to MultiPageBuzObjDataSet.
     */
    public MerchantManagerMultiPageBuzObjCache mMerchantManagerMultiPageCache = new MerchantManagerMultiPageBuzObjCache(10);

    @Override
    public void destroyAllCache() {
        super.destroyAllCache();
        // The new object has no loaded pages and a null list argument; getBuzObjMultiPageCache
        // stores the argument again before the cache is next used.
        mMerchantManagerMultiPageCache = new MerchantManagerMultiPageBuzObjCache(10);
    }

    @Override
    protected Context getContext() {
        // Context, server option and locale are read from the MerchantManagerModule singleton on
        // every call, so they follow what the module holds at that moment rather than being
        // captured when this model is built.
        return MerchantManagerModule.getInstance().getContext();
    }


    @Override
    protected ServerOption getServerOption() {
        return MerchantManagerModule.getInstance().getBgServerOption();
    }

    @Override
    protected Locale getLanguageMode() {
        return MerchantManagerModule.getInstance().getLanguageMode();
    }

    /**
     * Resets only the paged list cache; unlike destroyAllCache it does not call
     * super.destroyAllCache.
     */
    public void destroyBuzObjMultiCache() {
        mMerchantManagerMultiPageCache = new MerchantManagerMultiPageBuzObjCache(10);
    }

    public MerchantManagerMultiPageBuzObjCache getMerchantManagerMultiPageCache() {
        return mMerchantManagerMultiPageCache;
    }

    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale languageMode, int pageIndex, MerchantManagerServerInterface.GetMerchantManagerMultiListArg getBuzObjListArg) {
        // The requester is built from the list argument and locale only.
        return MerchantManagerServerInterface.GetMultiMerchantManagerList.getInstance(getBuzObjListArg, languageMode);
    }

    @Override
    protected MultiPageBuzObjDataSet<MerchantManagerBean> getBuzObjMultiPageCache(MerchantManagerServerInterface.GetMerchantManagerMultiListArg getBuzObjMultiListArg) {
        // The argument is written into the single shared cache before the cache is returned, so
        // its createFirstPageRequester uses the argument of the latest call; two callers with
        // different arguments share one cache, and the later one wins.
        mMerchantManagerMultiPageCache.setGetBuzObjMultiListArg(getBuzObjMultiListArg);
        return mMerchantManagerMultiPageCache;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale languageMode, MerchantManagerServerInterface.GetMerchantManagerListArg getBuzObjListArg) {
        return MerchantManagerServerInterface.GetMerchantManagerList.newInstance(languageMode, getBuzObjListArg);
    }

    @Override
    protected List<MerchantManagerBean> parseBuzObjListFromResult(String result) {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<MerchantManagerBean>
        // at runtime, so Gson builds beans rather than maps; the reply must be a JSON array, e.g.
        // [{"Name":"A"}] gives one bean named A.
        return new Gson().fromJson(result, new TypeToken<ArrayList<MerchantManagerBean>>() {
        }.getType());
    }

    @Override
    protected MerchantManagerBean createDefaultBuzObjObservable(MerchantManagerServerInterface.GetMerchantManagerDetail4EditingArg getDetail4EditingArg) {
        MerchantManagerBean defaultMerchantInfoBean ;
        // The editing argument is not read; a new item starts as a bean with null strings and zero
        // status ints.
        defaultMerchantInfoBean = new MerchantManagerBean();

        return defaultMerchantInfoBean;
    }

    @Override
    protected String serializationBuzObj(MerchantManagerBean bean) {
        Gson gson = new Gson();
        // Gson writes fields under their declared names, so the keys are AuditStatus, Name and so
        // on, with the m prefix kept on fields such as mShopId; null fields are left out.
        return gson.toJson(bean);
    }

    @Override
    protected MerchantManagerBean parseSingleBuzObjFromResult(String result) {
        return new Gson().fromJson(result, MerchantManagerBean.class);
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale languageMode, MerchantManagerServerInterface.GetMerchantManagerDetailArg getBuzObjDetailArg) {
        return MerchantManagerServerInterface.GetMerchantManagerDetail.newInstance(languageMode, getBuzObjDetailArg);
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String result) {
        return new Gson().fromJson(result,ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale languageMode, MerchantManagerServerInterface.UploadMerchantManagerArg uploadBuzObjArg) {
        return MerchantManagerServerInterface.UploadMerchantManager.newAdditionInstance(languageMode,
                uploadBuzObjArg);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale languageMode, MerchantManagerServerInterface.DeleteMerchantManagerArg deleteBuzObjArg) {
        return MerchantManagerServerInterface.DeleteMerchantManager.newInstance(languageMode,
                deleteBuzObjArg);
    }

    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale languageMode, MerchantManagerServerInterface.EditMerchantManagerArg editBuzObjArg) {
        // Unlike the other factories, this one calls the constructor directly and receives no
        // locale.
        return new MerchantManagerServerInterface.EditMerchantManager(editBuzObjArg);
    }

    public Observable<MerchantManagerBean> getOtherMerchantManagerObservable(String merchantManagerId) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        HttpRequestable requestable =null;
        Func1<String, MerchantManagerBean> parseResultObjFun
                = new Func1<String, MerchantManagerBean>() {
            @Override
            public MerchantManagerBean call(String result) {
                List<MerchantManagerBean> merchantManagerBeans = new Gson().fromJson(result, new TypeToken<ArrayList<MerchantManagerBean>>() {
                }.getType());
                // Only the first element of the parsed array is kept, e.g. [{A},{B}] gives A; an
                // empty array makes get(0) throw IndexOutOfBoundsException inside the parser.
                return merchantManagerBeans.get(0);
            }
        };
        // This read uses MODE_MEMORY_FIRST, while EditMerchantManagerObservable uses
        // MODE_SERVER_FIRST; both turn on the two log flags and install the same error-code
        // pre-handler.
        ModelSource<MerchantManagerBean> merchantManagerBeanModelSource
                = new ModelSource<>(context,
                serverOption,
                requestable,
                parseResultObjFun).setIsDataValidFun(new Func1<MerchantManagerBean, Boolean>() {
            @Override
            public Boolean call(MerchantManagerBean merchantManagerBean) {
                // A null bean counts as invalid; any non-null bean passes, even one whose fields
                // are all empty.
                return merchantManagerBean != null;
            }
        })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true).setMode(ModelSource.MODE_MEMORY_FIRST);

        final Observable<MerchantManagerBean> merchantManagerBeanObservable = merchantManagerBeanModelSource.Observable();
        return merchantManagerBeanObservable;
    }

    /**
     * Sends an edit through its own ModelSource instead of the base class's modify path and parses
     * the reply text into a ResultBean.
     */
    public Observable<ResultBean> EditMerchantManagerObservable(
            MerchantManagerServerInterface. EditMerchantManagerArg editBuzObjArg) {


        Context context = getContext();
        ServerOption serverOption = getServerOption();
        // Constructed exactly as in createModifyBuzObjRequestable, so both paths start from the
        // same request object for a given argument.
        MerchantManagerServerInterface. EditMerchantManager requestable=new MerchantManagerServerInterface. EditMerchantManager(editBuzObjArg);
        Func1<String, ResultBean>  parseResultObjFun
                = new Func1<String, ResultBean> () {
            @Override
            public ResultBean call(String result) {
                return new Gson().fromJson(result, ResultBean.class);
            }
        };
        ModelSource<ResultBean> resultBeanModelSource= new ModelSource<>(context, serverOption,
                requestable,parseResultObjFun
        ).setIsDataValidFun(new Func1< ResultBean, Boolean>() {
            @Override
            public Boolean call( ResultBean resultBean) {
                // Any non-null ResultBean is accepted whatever its ResultType, so a rejected edit
                // still arrives as data and callers must check ResultType themselves.
                return resultBean != null;
            }
        }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true).setMode(ModelSource.MODE_SERVER_FIRST);
        final Observable<ResultBean> resultBeanObservable = resultBeanModelSource.Observable();
        return resultBeanObservable;
    }


    /**
     * This is a non-static inner class, so each cache is tied to the MerchantManagerDataModel that
     * created it and reaches its locale and request factory through MerchantManagerDataModel.this.
     */
    public class MerchantManagerMultiPageBuzObjCache
            extends MultiPageBuzObjDataSet<MerchantManagerBean> {

        private MerchantManagerServerInterface.GetMerchantManagerMultiListArg mGetBuzObjMultiListArg;

        public void setGetBuzObjMultiListArg(MerchantManagerServerInterface.GetMerchantManagerMultiListArg getBuzObjMultiListArg) {
            mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }

        public MerchantManagerMultiPageBuzObjCache(int wantedRowCountSize) {
            super(wantedRowCountSize);
        }

        @Override
        protected MutiPageRequester createFirstPageRequester() {
            // The locale is read when the first page is requested, not when the cache is made;
            // mGetBuzObjMultiListArg is null until setGetBuzObjMultiListArg has run on this cache.
            Locale languageMode = MerchantManagerDataModel.this.getLanguageMode();
            // Page index 1 is used because this requester starts the page sequence.
            return MerchantManagerDataModel.this.createGetBuzObjMultiListRequestable(languageMode, 1, mGetBuzObjMultiListArg);
        }
    }
}
