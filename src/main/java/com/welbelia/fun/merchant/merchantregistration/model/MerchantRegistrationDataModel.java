/*
 * Supplies the merchant-registration specifics to the generic BaseBuzObjDataManager. These are the
 * server requests it builds for list, paged list, detail, upload, delete and modify, and how it
 * turns their JSON replies into MerchantRegistrationBean or ResultBean with Gson. Context, server
 * option and language all come from the MerchantRegistrationModule singleton, so the context is
 * null until that module's init has run. Paged lists share one cache object, which is swapped for
 * a fresh one on reset. The extra account and password methods each wrap a single request in a
 * ModelSource that parses the reply, rejects a null result and sends server error codes through
 * the shared pre-handler.
 */
package com.welbelia.fun.merchant.merchantregistration.model;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.merchantregistration.MerchantRegistrationModule;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.ActivateAccount;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.ActivateAccountArg;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.DeleteMerchantRegistration;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.DeleteMerchantRegistrationArg;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.EditMerchantRegistration;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.EditPassword;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.EditPasswordArg;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.GetMerchantRegistrationDetail;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.GetMerchantRegistrationDetail4EditingArg;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.GetMerchantRegistrationDetailArg;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.GetMerchantRegistrationList;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.GetMerchantRegistrationListArg;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.GetMerchantRegistrationMultiListArg;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.GetMultiMerchantRegistrationList;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.LostLoginPasswordArg;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.ResetPassword;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.ResetPasswordArg;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.StaffQueryUserInfoByEmailAccount;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.StaffQueryUserInfoByEmailAccountArg;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.UploadMerchantRegistration;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.UploadMerchantRegistrationArg;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.ValidationResults;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface.ValidationResultsArg;
import com.welbelia.fun.merchant.merchantregistration.model.bean.MerchantRegistrationBean;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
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
 * Among the type arguments, LostLoginPasswordArg is the one the modify hook receives, as
 * createModifyBuzObjRequestable shows.
 */
public class MerchantRegistrationDataModel extends BaseBuzObjDataManager<MerchantRegistrationBean, ResultBean,
                UploadMerchantRegistrationArg, DeleteMerchantRegistrationArg, GetMerchantRegistrationDetailArg,
            GetMerchantRegistrationDetail4EditingArg, GetMerchantRegistrationListArg,
            GetMerchantRegistrationMultiListArg, LostLoginPasswordArg> {
    private static final String TAG = MerchantRegistrationDataModel.class.getSimpleName();

    /**
     * A non-static inner class, so its first-page requester can reach the outer model's language
     * and request factory. It keeps the most recent list argument set on it and uses that argument
     * when asked for the first page.
     */
    public class MerchantRegistrationMultiPageBuzObjCache extends MultiPageBuzObjDataSet<MerchantRegistrationBean> {
        private GetMerchantRegistrationMultiListArg mGetBuzObjMultiListArg;

        public MerchantRegistrationMultiPageBuzObjCache(int pageRequestableCount) {
            super(pageRequestableCount);
        }

        public void setGetBuzObjMultiListArg(GetMerchantRegistrationMultiListArg getBuzObjMultiListArg) {
            mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }

        /**
         * Always asks for page 1 with the stored argument. If setGetBuzObjMultiListArg has not
         * been called since this cache was created, that argument is null.
         */
        @Override
        protected MutiPageRequester createFirstPageRequester() {
            final Locale locale = MerchantRegistrationDataModel.this.getLanguageMode();
            return MerchantRegistrationDataModel.this.createGetBuzObjMultiListRequestable(locale, 1,
                    mGetBuzObjMultiListArg);
        }
    }

    @Override
    public void destroyAllCache() {
        // The base reset runs first, then the paged-list cache is replaced. Replacing the object
        // drops its loaded pages and its stored list argument together.
        super.destroyAllCache();

        // Ten is the same count used for the initial cache and in destroyBuzObjMultiCache, so a
        // reset cache is built exactly like the first one.
        mMerchantRegistrationMultiPageCache = new MerchantRegistrationMultiPageBuzObjCache(10);
    }

    /**
     * Delegates to the module singleton, so it returns null until MerchantRegistrationModule.init
     * has run. getServerOption behaves the same way.
     */
    @Override
    protected Context getContext() {
        return MerchantRegistrationModule.getInstance().getContext();
    }

    @Override
    protected ServerOption getServerOption() {
        return MerchantRegistrationModule.getInstance().getBgServerOption();
    }

    /**
     * Comes from BaseAppConfiguration through the module on every call, so a request built later
     * uses any changed language.
     */
    @Override
    protected Locale getLanguageMode() {
        return MerchantRegistrationModule.getInstance().getLanguageMode();
    }

    /**
     * Public and reassigned by both reset methods, so a reference kept elsewhere can end up
     * pointing at a cache this model no longer uses.
     */
    public MerchantRegistrationMultiPageBuzObjCache mMerchantRegistrationMultiPageCache =
                                    MerchantRegistrationDataModel.this.new MerchantRegistrationMultiPageBuzObjCache(
                                    10);

    /**
     * Replaces only the paged-list cache, without calling the base class's destroyAllCache.
     */
    public void destroyBuzObjMultiCache() {
        mMerchantRegistrationMultiPageCache = new MerchantRegistrationMultiPageBuzObjCache(10);
    }

    /**
     * Returns whichever cache object is current. After a reset, call this again instead of reusing
     * an earlier reference.
     */
    public MerchantRegistrationMultiPageBuzObjCache getMerchantRegistrationMultiPageCache() {
        return mMerchantRegistrationMultiPageCache;
    }

    /**
     * The base class passes each request's argument here, and it is stored on the one shared
     * cache, so the last argument given is the one used. Setting the argument does not clear pages
     * the cache already holds.
     */
    @Override
    protected MultiPageBuzObjDataSet<MerchantRegistrationBean> getBuzObjMultiPageCache(
            GetMerchantRegistrationMultiListArg getBuzObjMultiListArg) {
        mMerchantRegistrationMultiPageCache.setGetBuzObjMultiListArg(getBuzObjMultiListArg);
        return mMerchantRegistrationMultiPageCache;
    }

    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale locale, int pageIndex,
                                                                    GetMerchantRegistrationMultiListArg arg) {
        MutiPageRequester mutiPageRequester = GetMultiMerchantRegistrationList.getInstance(arg, locale);
        return mutiPageRequester;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale locale,
                                                             GetMerchantRegistrationListArg arg) {
        return GetMerchantRegistrationList.newInstance(locale, arg);
    }

    /**
     * The TypeToken keeps the element type that erasure would otherwise drop, so Gson builds
     * MerchantRegistrationBean objects instead of generic maps. The reply must be a JSON array.
     */
    @Override
    protected List<MerchantRegistrationBean> parseBuzObjListFromResult(String responseResult) {
        java.lang.reflect.Type type = new TypeToken<ArrayList<MerchantRegistrationBean>>() {
        }.getType();
        // A new Gson is created on each call, and the parse methods share no state.
        final Gson gson = new Gson();
        return gson.fromJson(responseResult, type);
    }

    /**
     * Ignores the argument and returns a new bean holding its default field values.
     */
    @Override
    protected MerchantRegistrationBean createDefaultBuzObjObservable(GetMerchantRegistrationDetail4EditingArg arg) {
        return new MerchantRegistrationBean();
    }

    @Override
    protected String serializationBuzObj(MerchantRegistrationBean buzObj) {
        Gson gson = new Gson();
        return gson.toJson(buzObj);
    }

    /**
     * Expects a single JSON object, unlike the list parser and
     * getOtherMerchantRegistrationObservable, which both expect an array.
     */
    @Override
    protected MerchantRegistrationBean parseSingleBuzObjFromResult(String responseResult) {
        Gson gson = new Gson();
        return gson.fromJson(responseResult, MerchantRegistrationBean.class);
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale locale,
                                                               GetMerchantRegistrationDetailArg arg) {
        return GetMerchantRegistrationDetail.newInstance(locale, arg);
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String responseResult) {
        // Parses the same way as the parse functions inside the ResultBean wrappers below.
        Gson gson = new Gson();
        return gson.fromJson(responseResult, ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale locale,
                                                           UploadMerchantRegistrationArg uploadBuzObjArg) {
        // Uploads use the addition variant of UploadMerchantRegistration.
        return UploadMerchantRegistration.newAdditionInstance(locale, uploadBuzObjArg);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale locale,
                                                           DeleteMerchantRegistrationArg deleteBuzObjArg) {
        return DeleteMerchantRegistration.newInstance(locale, deleteBuzObjArg);
    }

    /**
     * Modify requests send an EditMerchantRegistration built from a LostLoginPasswordArg.
     * LostLoginPasswordObservable builds the same request outside the base class's flow.
     */
    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale locale, LostLoginPasswordArg modifyBuzObjArg) {
        return new EditMerchantRegistration(modifyBuzObjArg);
    }

    /**
     * Builds a ModelSource in MODE_MEMORY_FIRST, where every other wrapper in this class uses
     * MODE_SERVER_FIRST. The reply is parsed as a JSON array of beans and only its first element
     * is kept.
     */
    public Observable<MerchantRegistrationBean> getOtherMerchantRegistrationObservable(String str_nvk) {
        final Context context = getContext();
        final ServerOption serverOption = getServerOption();
        final HttpRequestable httpRequestable = null;
        Func1<String, MerchantRegistrationBean> parseResult2DataFunc = new Func1<String, MerchantRegistrationBean>() {
            @Override
            public MerchantRegistrationBean call(String responseResult) {
                // Uses the same array TypeToken as parseBuzObjListFromResult.
                java.lang.reflect.Type type = new TypeToken<ArrayList<MerchantRegistrationBean>>() {
                }.getType();
                final Gson gson = new Gson();
                ArrayList<MerchantRegistrationBean> beans = (ArrayList<MerchantRegistrationBean>) gson.fromJson
                        (responseResult, type);
                // An empty array makes get(0) throw IndexOutOfBoundsException from this parse
                // function.
                return beans.get(0);
            }
        };
        Func1<MerchantRegistrationBean, Boolean> isDataValidFunc = new Func1<MerchantRegistrationBean, Boolean>() {
            @Override
            public Boolean call(MerchantRegistrationBean merchantRegistrationBean) {
                // A null bean fails this check and is not treated as valid data.
                return null != merchantRegistrationBean;
            }
        };

        return new ModelSource<MerchantRegistrationBean>(context,
                serverOption, httpRequestable, parseResult2DataFunc)
                .setIsDataValidFun(isDataValidFunc)
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();
    }

    /**
     * Sends the same EditMerchantRegistration request the base class uses for modify, but returns
     * the parsed ResultBean as an Observable directly.
     */
    public Observable<ResultBean> LostLoginPasswordObservable(LostLoginPasswordArg lostLoginPasswordArg) {
        final Context context = getContext();
        final ServerOption serverOption = getServerOption();
        final HttpRequestable httpRequestable = new EditMerchantRegistration(lostLoginPasswordArg);
        Func1<String, ResultBean> parseResult2DataFunc = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String responseResult) {
                Gson gson = new Gson();
                return gson.fromJson(responseResult, ResultBean.class);
            }
        };
        // A reply that parses to null, such as the JSON literal null, is reported invalid to
        // ModelSource.
        Func1<ResultBean, Boolean> isDataValidFunc = new Func1<ResultBean, Boolean>() {
            @Override
            public Boolean call(ResultBean mode) {
                return null != mode;
            }
        };

        // The validity check, error-code pre-handler, logging flags and mode are all set on the
        // ModelSource before Observable() turns it into the returned stream.
        return new ModelSource<ResultBean>(context,
                serverOption, httpRequestable, parseResult2DataFunc)
                .setIsDataValidFun(isDataValidFunc)
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

    /**
     * Same pipeline as LostLoginPasswordObservable; only the request differs, here a
     * ValidationResults built from the argument.
     */
    public Observable<ResultBean> ValidationResultsObservable(ValidationResultsArg validationResultsArg) {
        final Context context = getContext();
        final ServerOption serverOption = getServerOption();
        final HttpRequestable httpRequestable = new ValidationResults(validationResultsArg);
        Func1<String, ResultBean> parseResult2DataFunc = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String responseResult) {
                Gson gson = new Gson();
                return gson.fromJson(responseResult, ResultBean.class);
            }
        };
        Func1<ResultBean, Boolean> isDataValidFunc = new Func1<ResultBean, Boolean>() {
            @Override
            public Boolean call(ResultBean mode) {
                return null != mode;
            }
        };

        return new ModelSource<ResultBean>(context,
                serverOption, httpRequestable, parseResult2DataFunc)
                .setIsDataValidFun(isDataValidFunc)
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

    /**
     * Same pipeline as LostLoginPasswordObservable, sending a ResetPassword request built from the
     * argument.
     */
    public Observable<ResultBean> ResetPasswordObservable(ResetPasswordArg resetPasswordArg) {
        final Context context = getContext();
        final ServerOption serverOption = getServerOption();
        final HttpRequestable httpRequestable = new ResetPassword(resetPasswordArg);
        Func1<String, ResultBean> parseResult2DataFunc = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String responseResult) {
                Gson gson = new Gson();
                return gson.fromJson(responseResult, ResultBean.class);
            }
        };
        Func1<ResultBean, Boolean> isDataValidFunc = new Func1<ResultBean, Boolean>() {
            @Override
            public Boolean call(ResultBean mode) {
                return null != mode;
            }
        };

        return new ModelSource<ResultBean>(context,
                serverOption, httpRequestable, parseResult2DataFunc)
                .setIsDataValidFun(isDataValidFunc)
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

    /**
     * Same pipeline as LostLoginPasswordObservable, sending an ActivateAccount request built from
     * the argument.
     */
    public Observable<ResultBean> ActivateAccountObservable(ActivateAccountArg activateAccountArg) {
        final Context context = getContext();
        final ServerOption serverOption = getServerOption();
        final HttpRequestable httpRequestable = new ActivateAccount(activateAccountArg);
        Func1<String, ResultBean> parseResult2DataFunc = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String responseResult) {
                Gson gson = new Gson();
                return gson.fromJson(responseResult, ResultBean.class);
            }
        };
        Func1<ResultBean, Boolean> isDataValidFunc = new Func1<ResultBean, Boolean>() {
            @Override
            public Boolean call(ResultBean mode) {
                return null != mode;
            }
        };

        return new ModelSource<ResultBean>(context,
                serverOption, httpRequestable, parseResult2DataFunc)
                .setIsDataValidFun(isDataValidFunc)
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

    /**
     * Same pipeline as LostLoginPasswordObservable, sending a StaffQueryUserInfoByEmailAccount
     * request. The reply is parsed as a ResultBean, not as a user bean.
     */
    public Observable<ResultBean> StaffQueryUserInfoByEmailAccountObservable(StaffQueryUserInfoByEmailAccountArg
                                                                                     StaffQueryUserInfoByEmailAccountArg){

        final Context context = getContext();
        final ServerOption serverOption = getServerOption();
        // The parameter has the same name as its type, so the type name written here refers to the
        // argument value.
        final HttpRequestable httpRequestable = new StaffQueryUserInfoByEmailAccount(StaffQueryUserInfoByEmailAccountArg);
        Func1<String, ResultBean> parseResult2DataFunc = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String responseResult) {
                Gson gson = new Gson();
                return gson.fromJson(responseResult, ResultBean.class);
            }
        };
        Func1<ResultBean, Boolean> isDataValidFunc = new Func1<ResultBean, Boolean>() {
            @Override
            public Boolean call(ResultBean mode) {
                return null != mode;
            }
        };

        return new ModelSource<ResultBean>(context,
                serverOption, httpRequestable, parseResult2DataFunc)
                .setIsDataValidFun(isDataValidFunc)
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

    /**
     * Unlike the other wrappers, returns the configured ModelSource itself without calling
     * Observable(). The caller must call Observable() to get the stream and can change the
     * source's settings first.
     */
    public ModelSource<ResultBean> EditPasswordObservable(EditPasswordArg EditPasswordArg){

        final Context context = getContext();
        final ServerOption serverOption = getServerOption();
        final HttpRequestable httpRequestable = new EditPassword(EditPasswordArg);
        Func1<String, ResultBean> parseResult2DataFunc = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String responseResult) {
                Gson gson = new Gson();
                return gson.fromJson(responseResult, ResultBean.class);
            }
        };
        Func1<ResultBean, Boolean> isDataValidFunc = new Func1<ResultBean, Boolean>() {
            @Override
            public Boolean call(ResultBean mode) {
                return null != mode;
            }
        };

        return new ModelSource<ResultBean>(context,
                serverOption, httpRequestable, parseResult2DataFunc)
                .setIsDataValidFun(isDataValidFunc)
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST);
    }
}
