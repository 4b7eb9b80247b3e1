/*
 * Shop-type data layer: overrides of the generic business-object manager supply the context,
 * server option and language, build the request object for each server operation, and use Gson to
 * turn JSON into beans and back. A separate paged-list cache with size 10 is kept and is rebuilt,
 * not cleared, on reset. Two public methods build ModelSource observables directly, one to look up
 * a shop type and one to send an edit, each with its own parser, null check and fetch mode.
 */
package com.welbelia.fun.merchant.merchantshoptype.model;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.merchantshoptype.MerchantShopTypeModule;
import com.welbelia.fun.merchant.merchantshoptype.model.bean.MerchantShopTypeBean;
import com.welbelia.fun.merchant.merchantshoptype.model.bean.ResultBean;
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
 * Description: 商家店铺类型业务对象数据管理
 */

public class MerchantShopTypeDataModel extends
        BaseBuzObjDataManager<MerchantShopTypeBean, ResultBean,
                MerchantShopTypeServerInterface.UploadMerchantShopTypeArg,
                MerchantShopTypeServerInterface.DeleteMerchantShopTypeArg,
                MerchantShopTypeServerInterface.GetMerchantShopTypeDetailArg,
                MerchantShopTypeServerInterface.GetMerchantShopTypeDetail4EditingArg,
                MerchantShopTypeServerInterface.GetMerchantShopTypeListArg,
                MerchantShopTypeServerInterface.GetMerchantShopTypeMultiListArg,
                MerchantShopTypeServerInterface.EditMerchantShopTypeArg> {
    private static final String TAG = MerchantShopTypeDataModel.class.getSimpleName();

    /**
     * These three hooks read the module singleton on every call, so MerchantShopTypeModule.init
     * must have run before the base class builds any request.
     */
    @Override
    protected Context getContext() {
        return MerchantShopTypeModule.getInstance().getContext();
    }

    @Override
    protected ServerOption getServerOption() {
        return MerchantShopTypeModule.getInstance().getBgServerOption();
    }

    @Override
    protected Locale getLanguageMode() {
        return MerchantShopTypeModule.getInstance().getLanguageMode();
    }

    /**
     * A reset assigns a new cache instead of emptying this one, so anyone still holding the old
     * reference keeps the old pages.
     */
    public MerchantShopTypeMultiPageBuzObjCache mMerchantShopTypeMultiPageCache = new MerchantShopTypeMultiPageBuzObjCache(10);

    /**
     * Replaces only the paged cache, leaving the base class's caches alone, unlike
     * destroyAllCache.
     */
    public void destroyBuzObjMultiCache() {
        mMerchantShopTypeMultiPageCache = new MerchantShopTypeMultiPageBuzObjCache(10);
    }

    @Override
    public void destroyAllCache() {
        // The base caches are cleared first, then the paged cache is swapped for a fresh one with
        // the same size, 10.
        super.destroyAllCache();
        mMerchantShopTypeMultiPageCache = new MerchantShopTypeMultiPageBuzObjCache(10);
    }

    public MerchantShopTypeMultiPageBuzObjCache getMerchantShopTypeMultiPageCache() {
        return mMerchantShopTypeMultiPageCache;
    }


    /**
     * The page number is not forwarded: GetMultiMerchantShopTypeList.getInstance receives only the
     * argument and the language.
     */
    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale lang, int pageStartNo, MerchantShopTypeServerInterface.GetMerchantShopTypeMultiListArg args) {
        return MerchantShopTypeServerInterface.GetMultiMerchantShopTypeList.getInstance(args, lang);
    }

    /**
     * Every call shares one cache whatever its argument, and it stores the latest argument first;
     * after calls with argA and then argB, the first-page requester uses argB.
     */
    @Override
    protected MultiPageBuzObjDataSet<MerchantShopTypeBean> getBuzObjMultiPageCache(MerchantShopTypeServerInterface.GetMerchantShopTypeMultiListArg args) {
        mMerchantShopTypeMultiPageCache.setGetBuzObjMultiListArg(args);
        return mMerchantShopTypeMultiPageCache;
    }



    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale lang, MerchantShopTypeServerInterface.GetMerchantShopTypeListArg args) {
        return MerchantShopTypeServerInterface.GetMerchantShopTypeList.newInstance(lang, args);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, which a plain class literal
     * cannot express, so Gson builds MerchantShopTypeBean elements.
     */
    @Override
    protected List<MerchantShopTypeBean> parseBuzObjListFromResult(String result) {
        return new Gson().fromJson(result, new TypeToken<ArrayList<MerchantShopTypeBean>>() {
        }.getType());
    }

    /**
     * The argument is never read; each call returns a new bean with default field values.
     */
    @Override
    protected MerchantShopTypeBean createDefaultBuzObjObservable(MerchantShopTypeServerInterface.GetMerchantShopTypeDetail4EditingArg lang) {
        return new MerchantShopTypeBean();
    }

    /**
     * Together with parseSingleBuzObjFromResult this gives a Gson round trip for one bean.
     */
    @Override
    protected String serializationBuzObj(MerchantShopTypeBean merchantShopTypeBean) {
        return new Gson().toJson(merchantShopTypeBean);
    }

    @Override
    protected MerchantShopTypeBean parseSingleBuzObjFromResult(String json) {
        return new Gson().fromJson(json, MerchantShopTypeBean.class);
    }


    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale lang, MerchantShopTypeServerInterface.GetMerchantShopTypeDetailArg args) {
        return MerchantShopTypeServerInterface.GetMerchantShopTypeDetail.newInstance(lang, args);
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String json) {
        return new Gson().fromJson(json, ResultBean.class);
    }

    /**
     * Uploads always build an addition request; changes to existing entries go through
     * createModifyBuzObjRequestable.
     */
    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale lang, MerchantShopTypeServerInterface.UploadMerchantShopTypeArg args) {
        return MerchantShopTypeServerInterface.UploadMerchantShopType.newAdditionInstance(lang, args);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale lang, MerchantShopTypeServerInterface.DeleteMerchantShopTypeArg args) {
        return MerchantShopTypeServerInterface.DeleteMerchantShopType.newInstance(lang, args);
    }

    /**
     * Unlike the other factories, this one calls the constructor directly and passes no language.
     */
    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale lang, MerchantShopTypeServerInterface.EditMerchantShopTypeArg args) {
        return new MerchantShopTypeServerInterface.EditMerchantShopType(args);
    }

    /**
     * Builds a ModelSource with no request object, a parser, a check that rejects null, the shared
     * error-code pre-handler, logging and MODE_MEMORY_FIRST, then returns its Observable.
     */
    public Observable<MerchantShopTypeBean> getOtherMerchantShopTypeObservable(String url) {
        return new ModelSource<MerchantShopTypeBean>(
                getContext(), getServerOption(), null,
                new Func1<String, MerchantShopTypeBean>() {
                    @Override
                    public MerchantShopTypeBean call(String json) {
                        // the server answers with a list; only its first entry is used
                        ArrayList<MerchantShopTypeBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<MerchantShopTypeBean>>() {
                        }.getType());
                        // A null or empty list yields null, which the validity check marks
                        // as invalid.
                        return list == null || list.isEmpty() ? null : list.get(0);
                    }
                })
                .setIsDataValidFun(new Func1<MerchantShopTypeBean, Boolean>() {
                    @Override
                    public Boolean call(MerchantShopTypeBean estateBeen) {
                        return estateBeen != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();
    }

    /**
     * Sends an edit built from arg and parses the reply as a ResultBean. Unlike the lookup above,
     * it passes a real request object and uses MODE_SERVER_FIRST; a null parse is marked invalid
     * by the check below.
     */
    public Observable<ResultBean> EditMerchantShopTypeObservable(MerchantShopTypeServerInterface.EditMerchantShopTypeArg arg) {
        return new ModelSource<>(
                getContext(), getServerOption(),
                new MerchantShopTypeServerInterface.EditMerchantShopType(arg),
                new Func1<String, ResultBean>() {
                    @Override
                    public ResultBean call(String json) {
                        return new Gson().fromJson(json, ResultBean.class);
                    }
                })
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean resultBean) {
                        return resultBean != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

    /**
     * Declared as a non-static inner class, so createFirstPageRequester can reach the enclosing
     * model's language and request factory through MerchantShopTypeDataModel.this.
     */
    public class MerchantShopTypeMultiPageBuzObjCache extends MultiPageBuzObjDataSet<MerchantShopTypeBean> {
        /**
         * Set only by getBuzObjMultiPageCache; until then it is null, and the first-page requester
         * is built with a null argument.
         */
        private MerchantShopTypeServerInterface.GetMerchantShopTypeMultiListArg mGetBuzObjMultiListArg;

        public MerchantShopTypeMultiPageBuzObjCache(int maxCacheSize) {
            super(maxCacheSize);
        }

        public void setGetBuzObjMultiListArg(MerchantShopTypeServerInterface.GetMerchantShopTypeMultiListArg getBuzObjMultiListArg) {
            mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }

        /**
         * Always asks for page 1 with the argument stored last and reads the language fresh from
         * the module on each call.
         */
        @Override
        protected MutiPageRequester createFirstPageRequester() {
            Locale mode = MerchantShopTypeDataModel.this.getLanguageMode();
            return MerchantShopTypeDataModel.this.createGetBuzObjMultiListRequestable(mode, 1, mGetBuzObjMultiListArg);
        }

    }
}
