/*
 * Supplies merchant address data by filling in the request builders, JSON parsers and context
 * hooks that BaseBuzObjDataManager calls for list, multi-page list, detail, upload, delete and
 * modify operations. Context, ServerOption and locale come from the MerchantAddressModule
 * singleton on every call, so that module must be initialised first. Multi-page results live in an
 * inner cache with a page size of 10. That cache receives its query argument from
 * getBuzObjMultiPageCache before it builds the page-1 requester. Three extra methods each wrap a
 * request and a Gson parser in a ModelSource and return an RxJava Observable.
 */
package com.welbelia.fun.merchant.merchantaddress.model;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.merchantaddress.MerchantAddressModule;
import com.welbelia.fun.merchant.merchantaddress.model.bean.MerchantAddressBean;
import com.welbelia.fun.merchant.merchantaddress.model.bean.ResultBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.ServerOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.bean.ProvinceBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

public class MerchantAddressDataModel extends BaseBuzObjDataManager<
        MerchantAddressBean,
        ResultBean,
        MerchantAddressServerInterface.UploadMerchantAddressArg,
        MerchantAddressServerInterface.DeleteMerchantAddressArg,
        MerchantAddressServerInterface.GetMerchantAddressDetailArg,
        MerchantAddressServerInterface.GetMerchantAddressDetail4EditingArg,
        MerchantAddressServerInterface.GetMerchantAddressListArg,
        MerchantAddressServerInterface.GetMerchantAddressMultiListArg,
        MerchantAddressServerInterface.EditMerchantAddressArg> {
    private static final String TAG = MerchantAddressDataModel.class.getSimpleName();

    /**
     * The field is public and is replaced rather than cleared on reset, so anyone holding an
     * earlier reference keeps the old pages. Fetch it again through
     * getMerchantAddressMultiPageCache after a reset.
     */
    public MerchantAddressMultiPageBuzObjCache mMerchantAddressMultiPageCache = new MerchantAddressMultiPageBuzObjCache(10);

    @Override
    public void destroyAllCache() {
        // Clears the base class caches first, then swaps in an empty multi-page cache with the
        // same page size.
        super.destroyAllCache();

        mMerchantAddressMultiPageCache = new MerchantAddressMultiPageBuzObjCache(10);
    }

    @Override
    protected Context getContext() {
        // Returns null if MerchantAddressModule.init has not run yet, and the server option below
        // behaves the same way.
        return MerchantAddressModule.getInstance().getContext();
    }

    @Override
    protected ServerOption getServerOption() {
        return MerchantAddressModule.getInstance().getBgServerOption();
    }

    @Override
    protected Locale getLanguageMode(){
        // Not cached here; each call goes through the module to BaseAppConfiguration.
        return MerchantAddressModule.getInstance().getLanguageMode();
    }

    public void destroyBuzObjMultiCache() {
        // Resets only the multi-page cache and leaves the base class caches untouched, unlike
        // destroyAllCache.
        mMerchantAddressMultiPageCache = new MerchantAddressMultiPageBuzObjCache(10);
    }

    public MerchantAddressMultiPageBuzObjCache getMerchantAddressMultiPageCache() {
        return mMerchantAddressMultiPageCache;
    }

    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale languageMode, int pageNo, MerchantAddressServerInterface.GetMerchantAddressMultiListArg arg) {
        // pageNo is not passed on; the requester is built from the list argument and the locale
        // alone.
        return MerchantAddressServerInterface.GetMultiMerchantAddressList.getInstance(arg, languageMode);
    }

    @Override
    protected MultiPageBuzObjDataSet<MerchantAddressBean> getBuzObjMultiPageCache(MerchantAddressServerInterface.GetMerchantAddressMultiListArg arg) {
        // Stores the argument before returning the cache, so that createFirstPageRequester, which
        // reads it later, queries with this argument rather than a previous one or null.
        mMerchantAddressMultiPageCache.setGetBuzObjMultiListArg(arg);
        return mMerchantAddressMultiPageCache;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale languageMode, MerchantAddressServerInterface.GetMerchantAddressListArg arg) {
        return MerchantAddressServerInterface.GetMerchantAddressList.newInstance(languageMode, arg);
    }

    @Override
    protected List<MerchantAddressBean> parseBuzObjListFromResult(String resultBody) {
        // The anonymous TypeToken subclass keeps the element type at runtime, which
        // ArrayList.class alone could not. An empty body gives null from Gson rather than an empty
        // list.
        return new Gson().fromJson(resultBody, new TypeToken<ArrayList<MerchantAddressBean>>(){}.getType());
    }

    @Override
    protected MerchantAddressBean createDefaultBuzObjObservable(MerchantAddressServerInterface.GetMerchantAddressDetail4EditingArg detailArg) {
        // Ignores detailArg, and every call yields a new bean with default field values.
        return new MerchantAddressBean();
    }

    @Override
    protected String serializationBuzObj(MerchantAddressBean buzObj) {
        return new Gson().toJson(buzObj);
    }

    @Override
    protected MerchantAddressBean parseSingleBuzObjFromResult(String resultBody) {
        final Gson gson = new Gson();
        // Expects a single JSON object; a JSON array body makes Gson throw instead of returning a
        // bean.
        return gson.fromJson(resultBody, MerchantAddressBean.class);
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale languageMode, MerchantAddressServerInterface.GetMerchantAddressDetailArg detailArg) {
        return MerchantAddressServerInterface.GetMerchantAddressDetail.newInstance(languageMode, detailArg);
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String result){

         return new Gson().fromJson(result, ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale languageMode, MerchantAddressServerInterface.UploadMerchantAddressArg editArg) {
        // Uploads use newAdditionInstance, while modifications use the EditMerchantAddress
        // constructor directly.
        return MerchantAddressServerInterface.UploadMerchantAddress.newAdditionInstance(languageMode, editArg);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale languageMode, MerchantAddressServerInterface.DeleteMerchantAddressArg deleteArg) {
        return MerchantAddressServerInterface.DeleteMerchantAddress.newInstance(languageMode, deleteArg);
    }

    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale languageMode, MerchantAddressServerInterface.EditMerchantAddressArg editArg) {
        return new MerchantAddressServerInterface.EditMerchantAddress(editArg);
    }


    /**
     * A non-static inner class, so each cache is bound to the data model that created it and
     * builds its requests through that model's methods.
     */
    public class MerchantAddressMultiPageBuzObjCache extends MultiPageBuzObjDataSet<MerchantAddressBean> {
        private MerchantAddressServerInterface.GetMerchantAddressMultiListArg mGetBuzObjMultiListArg;

        public MerchantAddressMultiPageBuzObjCache(int pageSize) {
            super(pageSize);
        }

        public void setGetBuzObjMultiListArg(MerchantAddressServerInterface.GetMerchantAddressMultiListArg getBuzObjMultiListArg) {
            mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }

        @Override
        protected MutiPageRequester createFirstPageRequester() {
            // The locale is read when the first page is requested, not when the cache was made.
            // The page number passed is always 1, although the requester factory ignores it.
            Locale languageMode = MerchantAddressDataModel.this.getLanguageMode();
            return MerchantAddressDataModel.this.createGetBuzObjMultiListRequestable(languageMode, 1, mGetBuzObjMultiListArg);
        }
    }

    /*解析返回列表中的第一个Merchant地址信息*/
    public Observable<MerchantAddressBean> getOtherMerchantAddressObservable(String merchantID) {

        // Context and options are captured once, when the Observable is built.
        final Context context = getContext();
        final ServerOption serverOption = getServerOption();

        // Keeps only the first element of the returned JSON array.
        Func1<String, MerchantAddressBean> parser = new Func1<String, MerchantAddressBean>() {
            @Override
            public MerchantAddressBean call(String json) {
                List<MerchantAddressBean> list = new Gson().<ArrayList<MerchantAddressBean>>fromJson(json, new TypeToken<ArrayList<MerchantAddressBean>>() {
                }.getType());
                // An empty array, or an empty body for which Gson returns null, yields null.
                return (list == null || list.isEmpty()) ? null : list.get(0);
            }
        };


        // Configured with MODE_MEMORY_FIRST, unlike the two methods below, and with the shared
        // ServerResultErrorCodePreHandler for server error codes.
        return new ModelSource<MerchantAddressBean>(context,serverOption,null,parser)
                .setIsDataValidFun(new Func1<MerchantAddressBean, Boolean>() {
                    @Override
                    public Boolean call(MerchantAddressBean merchantAddressBean) {
                        // Rejects the null that the parser returns for an empty list, so an absent
                        // address counts as invalid data rather than as a result.
                        return merchantAddressBean!=null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.<MerchantAddressBean>createPreHandleErrorcodeFunc())
                .setLogMode(true,true)
                .setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();

    }

    /*执行编辑merchant address的observable*/
    public Observable<ResultBean> EditMerchantAddressObservable(MerchantAddressServerInterface.EditMerchantAddressArg arg){
        final Context context = getContext();
        final ServerOption serverOption = getServerOption();
        // A new request object is built from arg on each call, so Observables from separate calls
        // never share one.
        final MerchantAddressServerInterface.EditMerchantAddress editMerchantAddress = new MerchantAddressServerInterface.EditMerchantAddress(arg);
        Func1<String, ResultBean> parser = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String s) {
                return new Gson().fromJson(s, ResultBean.class);
            }
        };
        // Uses MODE_SERVER_FIRST. A null ResultBean, which Gson yields for an empty body, fails
        // the validity check.
        return new ModelSource<ResultBean>(context,serverOption,editMerchantAddress,parser)
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean resultBean) {
                        return resultBean !=null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.<ResultBean>createPreHandleErrorcodeFunc())
                .setLogMode(true,true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

    /*执行获取省份rxjava*/
    public Observable<ArrayList<ProvinceBean>> GetAllProvinceObservable(MerchantAddressServerInterface.GetMerchantAddressMultiListArg arg){

        final Context context = getContext();
        final ServerOption serverOption =getServerOption();
        // The request is built with the public constructor, unlike the getInstance factory used
        // for the paged cache.
        final MerchantAddressServerInterface.GetMultiMerchantAddressList getMulti = (new MerchantAddressServerInterface.GetMultiMerchantAddressList(arg));
        Func1<String,ArrayList<ProvinceBean>> parser = new Func1<String, ArrayList<ProvinceBean>>() {
            @Override
            public ArrayList<ProvinceBean> call(String s) {
                // The body is read as a JSON array of ProvinceBean, and the TypeToken preserves
                // that element type for Gson.
                Type provinceType = (new TypeToken<ArrayList<ProvinceBean>>(){}).getType();
                return new Gson().fromJson(s,provinceType);
            }
        };
        return new ModelSource<ArrayList<ProvinceBean>>(context, serverOption, getMulti, parser)
                .setIsDataValidFun(new Func1<ArrayList<ProvinceBean>, Boolean>() {
                    @Override
                    public Boolean call(ArrayList<ProvinceBean> provinceBeanArrayList) {
                        // Only null counts as invalid here, so an empty array still passes as a
                        // valid, empty list.
                        return provinceBeanArrayList != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.<ArrayList<ProvinceBean>>createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

}
