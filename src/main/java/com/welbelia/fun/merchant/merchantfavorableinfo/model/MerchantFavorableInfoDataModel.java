/*
 * Supplies the merchant favorable info data layer. It plugs feature-specific request builders and
 * Gson parsers into the generic BaseBuzObjDataManager, keeps one paged list cache of page size 10,
 * and adds two standalone RxJava observables. Context, server option and language are read from
 * the MerchantFavorableInfoModule singleton each time they are needed, so the module must be
 * initialised before any request is made. Requests come from nested classes of
 * MerchantFavorableInfoServerInterface, and each response string is parsed with a new Gson
 * instance.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.model;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.merchantfavorableinfo.MerchantFavorableInfoModule;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.bean.MerchantFavorableInfoBean;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.bean.ResultBean;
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
 * Type arguments, in order: the business object and the result type. Then come the upload, delete,
 * detail, detail-for-editing, list, multi-list and edit argument types that the overridden factory
 * methods below receive.
 */
public class MerchantFavorableInfoDataModel extends BaseBuzObjDataManager<MerchantFavorableInfoBean, ResultBean, MerchantFavorableInfoServerInterface.UploadMerchantFavorableInfoArg, MerchantFavorableInfoServerInterface.DeleteMerchantFavorableInfoArg, MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoDetailArg, MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoDetail4EditingArg, MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoListArg, MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoMultiListArg, MerchantFavorableInfoServerInterface.EditMerchantFavorableInfoArg> {
    private static final String TAG = MerchantFavorableInfoDataModel.class.getSimpleName();
    /**
     * Shared by every multi-list request; the reset methods replace it rather than clear it, so a
     * caller holding the old instance keeps seeing its contents.
     */
    public MerchantFavorableInfoMultiPageBuzObjCache mMerchantFavorableInfoMultiPageCache;

    public MerchantFavorableInfoDataModel() {
        // Both reset methods below rebuild the cache with the same page size 10, so a fresh cache
        // pages like the first one.
        mMerchantFavorableInfoMultiPageCache = new MerchantFavorableInfoMultiPageBuzObjCache(10);
    }

    @Override
    public void destroyAllCache() {
        // Clears the base class caches first, then swaps in a new multi-page cache, which this
        // subclass owns.
        super.destroyAllCache();
        mMerchantFavorableInfoMultiPageCache = new MerchantFavorableInfoMultiPageBuzObjCache(10);
    }

    /**
     * Read from the module on every call rather than stored, so a later init takes effect at once.
     */
    @Override
    protected Context getContext() {
        return MerchantFavorableInfoModule.getInstance().getContext();
    }

    @Override
    protected ServerOption getServerOption() {
        return MerchantFavorableInfoModule.getInstance().getBgServerOption();
    }

    @Override
    protected Locale getLanguageMode() {
        return MerchantFavorableInfoModule.getInstance().getLanguageMode();
    }

    /**
     * Drops only the paged list data and leaves the base class caches as they are.
     */
    public void destroyBuzObjMultiCache() {
        mMerchantFavorableInfoMultiPageCache = new MerchantFavorableInfoMultiPageBuzObjCache(10);
    }

    public MerchantFavorableInfoMultiPageBuzObjCache getMerchantFavorableInfoMultiPageCache() {
        return mMerchantFavorableInfoMultiPageCache;
    }

    /**
     * Paged cache bound to one multi-list argument at a time; language and the request factory
     * come from the outer data model.
     */
    public class MerchantFavorableInfoMultiPageBuzObjCache extends MultiPageBuzObjDataSet<MerchantFavorableInfoBean> {
        /**
         * Set by getBuzObjMultiPageCache before the cache is handed out. Until then it is null,
         * and that null is what the first page request would receive.
         */
        private MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoMultiListArg mGetBuzObjMultiListArg;

        public MerchantFavorableInfoMultiPageBuzObjCache(int pageSize) {
            super(pageSize);
        }

        public void setGetBuzObjMultiListArg(MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoMultiListArg getBuzObjMultiListArg) {
            mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }

        /**
         * Builds the page 1 request from the argument set most recently, using the outer model's
         * current language.
         */
        @Override
        protected MutiPageRequester createFirstPageRequester() {
            Locale languageMode = MerchantFavorableInfoDataModel.this.getLanguageMode();
            return MerchantFavorableInfoDataModel.this.createGetBuzObjMultiListRequestable(languageMode, 1, mGetBuzObjMultiListArg);
        }
    }

    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale languageMode, int pageNo, MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoMultiListArg getBuzObjMultiListArg) {
        // Built from the list argument and language through the server interface's getInstance
        // factory; the first page requester of the cache reaches the server this way.
        return MerchantFavorableInfoServerInterface.GetMultiMerchantFavorableInfoList.getInstance(getBuzObjMultiListArg, languageMode);
    }

    /**
     * Binds the given argument to the one shared cache and returns it, so a new argument rebinds
     * that cache instead of creating a second one. For example, asking for list A and then list B
     * leaves one cache whose first-page requests use B.
     */
    @Override
    protected MultiPageBuzObjDataSet<MerchantFavorableInfoBean> getBuzObjMultiPageCache(MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoMultiListArg getBuzObjMultiListArg) {
        mMerchantFavorableInfoMultiPageCache.setGetBuzObjMultiListArg(getBuzObjMultiListArg);
        return mMerchantFavorableInfoMultiPageCache;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale languageMode, MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoListArg getBuzObjListArg) {
        return MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoList.newInstance(languageMode, getBuzObjListArg);
    }

    /**
     * The TypeToken subclass carries the generic ArrayList element type, which a plain class
     * literal cannot express because of erasure. This lets Gson build each element as a
     * MerchantFavorableInfoBean.
     */
    @Override
    protected List<MerchantFavorableInfoBean> parseBuzObjListFromResult(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, new TypeToken<ArrayList<MerchantFavorableInfoBean>>() {
        }.getType());
    }

    /**
     * Returns a fresh empty bean; the editing argument is not read, so every default object starts
     * from the bean's own field defaults.
     */
    @Override
    protected MerchantFavorableInfoBean createDefaultBuzObjObservable(MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoDetail4EditingArg getBuzObjDetail4EditingArg) {
        MerchantFavorableInfoBean merchantFavorableInfoBean = new MerchantFavorableInfoBean();
        return merchantFavorableInfoBean;
    }

    @Override
    protected String serializationBuzObj(MerchantFavorableInfoBean buzObj) {
        Gson gson = new Gson();
        return gson.toJson(buzObj);
    }

    /**
     * Expects one JSON object; an array response fails here, unlike the list parser above.
     */
    @Override
    protected MerchantFavorableInfoBean parseSingleBuzObjFromResult(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, MerchantFavorableInfoBean.class);
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale languageMode, MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoDetailArg getBuzObjDetailArg) {
        return MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoDetail.newInstance(languageMode, getBuzObjDetailArg);
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale languageMode, MerchantFavorableInfoServerInterface.UploadMerchantFavorableInfoArg uploadBuzObjArg) {
        // Upload goes through the addition factory, a different request from the one modify builds
        // below.
        return MerchantFavorableInfoServerInterface.UploadMerchantFavorableInfo.newAdditionInstance(languageMode, uploadBuzObjArg);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale languageMode, MerchantFavorableInfoServerInterface.DeleteMerchantFavorableInfoArg deleteBuzObjArg) {
        return MerchantFavorableInfoServerInterface.DeleteMerchantFavorableInfo.newInstance(languageMode, deleteBuzObjArg);
    }

    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale languageMode, MerchantFavorableInfoServerInterface.EditMerchantFavorableInfoArg modifyBuzObjArg) {
        return new MerchantFavorableInfoServerInterface.EditMerchantFavorableInfo(modifyBuzObjArg);
    }

    /**
     * Produces one favorable info bean from a list-shaped response, with null rejected as invalid.
     * Error codes go to the shared pre-handler, and the source is set to memory-first mode with
     * both log flags on.
     */
    public Observable<MerchantFavorableInfoBean> getOtherMerchantFavorableInfoObservable(String addMerchantFavorableInfoArg) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        HttpRequestable httpRequestable = null;
        Func1<String, MerchantFavorableInfoBean> parseResultFunc = new Func1<String, MerchantFavorableInfoBean>() {
            @Override
            public MerchantFavorableInfoBean call(String response) {
                Gson gson = new Gson();
                ArrayList<MerchantFavorableInfoBean> merchantFavorableInfoBeans = gson.fromJson(response, new TypeToken<ArrayList<MerchantFavorableInfoBean>>() {
                }.getType());
                // Only the first element is kept. An empty array or a null body yields null,
                // which counts as invalid data.
                if (merchantFavorableInfoBeans == null || merchantFavorableInfoBeans.isEmpty()) {
                    return null;
                }
                MerchantFavorableInfoBean merchantFavorableInfoBean = merchantFavorableInfoBeans.get(0);
                return merchantFavorableInfoBean;
            }
        };
        return new ModelSource<MerchantFavorableInfoBean>(context, serverOption, httpRequestable, parseResultFunc)
                .setIsDataValidFun(new Func1<MerchantFavorableInfoBean, Boolean>() {
                    @Override
                    public Boolean call(MerchantFavorableInfoBean merchantFavorableInfoBean) {
                        return merchantFavorableInfoBean != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.<MerchantFavorableInfoBean>createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();
    }

    /**
     * Sends an edit request and emits the parsed ResultBean, running server-first, unlike the
     * memory-first read above. A null result is rejected as invalid, and it uses the same
     * error-code pre-handler and log flags as that read.
     */
    public Observable<ResultBean> EditMerchantFavorableInfoObservable(MerchantFavorableInfoServerInterface.EditMerchantFavorableInfoArg editMerchantFavorableInfoArg) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        // Built the same way as in createModifyBuzObjRequestable, but used here directly rather
        // than through the base class.
        MerchantFavorableInfoServerInterface.EditMerchantFavorableInfo httpRequestable = new MerchantFavorableInfoServerInterface.EditMerchantFavorableInfo(editMerchantFavorableInfoArg);
        Func1<String, ResultBean> parseResultFunc = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String response) {
                Gson gson = new Gson();
                // Gson fills only the ResultBean fields present in the response, and an empty body
                // gives null, which the validity check rejects.
                ResultBean resultBean = gson.fromJson(response, ResultBean.class);
                return resultBean;
            }
        };
        return new ModelSource<ResultBean>(context, serverOption, httpRequestable, parseResultFunc)
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean resultBean) {
                        return resultBean != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.<ResultBean>createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }
}
