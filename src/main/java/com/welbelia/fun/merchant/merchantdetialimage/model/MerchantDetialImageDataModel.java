/*
 * Supplies the detail-image specifics to BaseBuzObjDataManager: request factories for list, paged
 * list, detail, upload, delete and modify, and Gson parsers for their JSON replies. Context and
 * server option are read from MerchantDetialImageModule on every call, so they are null until that
 * module's init has run. Paged results live in one replaceable
 * MerchantDetialImageMultiPageBuzObjCache, whose argument is replaced on each
 * getBuzObjMultiPageCache call. Two public methods build ModelSource observables directly: one
 * fetches an item by ID and one sends an edit.
 */
package com.welbelia.fun.merchant.merchantdetialimage.model;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.merchantdetialimage.MerchantDetialImageModule;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface.DeleteMerchantDetialImage;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface.DeleteMerchantDetialImageArg;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface.EditMerchantDetialImage;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface.EditMerchantDetialImageArg;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface.GetMerchantDetialImageDetail;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface.GetMerchantDetialImageDetail4EditingArg;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface.GetMerchantDetialImageDetailArg;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface.GetMerchantDetialImageList;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface.GetMerchantDetialImageListArg;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface.GetMerchantDetialImageMultiListArg;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface.GetMultiMerchantDetialImageList;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface.UploadMerchantDetialImage;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface.UploadMerchantDetialImageArg;
import com.welbelia.fun.merchant.merchantdetialimage.model.bean.MerchantDetialImageBean;
import com.welbelia.fun.merchant.merchantdetialimage.model.bean.ResultBean;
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

public class MerchantDetialImageDataModel
        extends BaseBuzObjDataManager<
                MerchantDetialImageBean,
                ResultBean,
                UploadMerchantDetialImageArg,
                DeleteMerchantDetialImageArg,
                GetMerchantDetialImageDetailArg,
                GetMerchantDetialImageDetail4EditingArg,
                GetMerchantDetialImageListArg,
                GetMerchantDetialImageMultiListArg,
                EditMerchantDetialImageArg
                > {


    private static final String TAG = MerchantDetialImageDataModel.class.getSimpleName();



    public MerchantDetialImageDataModel() {
    }



    /**
     * Clears the base class caches first, then drops the paged cache as well.
     */
    @Override
    public void destroyAllCache() {
        super.destroyAllCache();
        // This creates a new object rather than clearing the old one. References taken earlier
        // from getMerchantDetialImageMultiPageCache still point at the old cache, and the new
        // cache has a null argument until getBuzObjMultiPageCache sets it.
        mMerchantDetialImageMultiPageCache = new MerchantDetialImageMultiPageBuzObjCache(10);
    }



    /**
     * Read at call time from the module singleton, so this is null until
     * MerchantDetialImageModule.init has run.
     */
    @Override
    protected Context getContext() {
        return MerchantDetialImageModule.getInstance().getContext();
    }


    /**
     * Comes from the same source as getContext and follows the same null-before-init rule.
     */
    @Override
    protected ServerOption getServerOption() {
        return MerchantDetialImageModule.getInstance().getBgServerOption();
    }


    /**
     * Delegates through the module to BaseAppConfiguration, so a language change made there is
     * seen by the next call.
     */
    @Override
    protected Locale getLanguageMode() {
        return MerchantDetialImageModule.getInstance().getLanguageMode();
    }





    /*******************************************************
     * 多页缓存
     ******************************************************/
    public MerchantDetialImageMultiPageBuzObjCache mMerchantDetialImageMultiPageCache =
            new MerchantDetialImageMultiPageBuzObjCache(10);




    /**
     * Resets only the paged cache and leaves the base class caches alone, which destroyAllCache
     * also clears; holders of the old reference keep the old object.
     */
    public void destroyBuzObjMultiCache() {
        mMerchantDetialImageMultiPageCache = new MerchantDetialImageMultiPageBuzObjCache(10);
    }


    /**
     * Returns whichever cache object is current, so a reference kept across destroyAllCache or
     * destroyBuzObjMultiCache goes stale.
     */
    public MerchantDetialImageMultiPageBuzObjCache getMerchantDetialImageMultiPageCache() {
        return mMerchantDetialImageMultiPageCache;
    }



    /**
     * Builds the paged requester through GetMultiMerchantDetialImageList.getInstance, passing the
     * argument and the language.
     */
    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale languageType,
                                                                    int targetPageNo,
                                                                    GetMerchantDetialImageMultiListArg getBuzObjMultiListArg) {
        return GetMultiMerchantDetialImageList.getInstance(getBuzObjMultiListArg, languageType);
    }



    /**
     * All arguments share one cache object: the argument is stored on it and the same instance is
     * returned. For example, a call with argument A and then one with B leaves B stored, so a
     * first-page request built afterwards uses B even through the reference obtained for A.
     */
    @Override
    protected MultiPageBuzObjDataSet<MerchantDetialImageBean> getBuzObjMultiPageCache(GetMerchantDetialImageMultiListArg getBuzObjMultiListArg) {

        mMerchantDetialImageMultiPageCache.setGetBuzObjMultiListArg(getBuzObjMultiListArg);
        return mMerchantDetialImageMultiPageCache;
    }


    /**
     * 自定义的多页缓存对象
     */
    public class MerchantDetialImageMultiPageBuzObjCache
            extends MultiPageBuzObjDataSet<MerchantDetialImageBean> {

        /**
         * Null until setGetBuzObjMultiListArg is called, and null again in every newly created
         * cache.
         */
        private GetMerchantDetialImageMultiListArg mGetBuzObjMultiListArg;
        public void setGetBuzObjMultiListArg(GetMerchantDetialImageMultiListArg getBuzObjMultiListArg) {
            this.mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }
        /**
         * Passes the per-page maximum to MultiPageBuzObjDataSet; each construction in this class
         * passes 10.
         */
        public MerchantDetialImageMultiPageBuzObjCache(int cacheBuzObjEachPageNumberMax) {
            super(cacheBuzObjEachPageNumberMax);
        }

        /**
         * As a non-static inner class, it reaches the enclosing model through
         * MerchantDetialImageDataModel.this and asks for page 1 with the current language and the
         * stored argument.
         */
        @Override
        protected MutiPageRequester createFirstPageRequester() {

            Locale languageType = MerchantDetialImageDataModel.this.getLanguageMode();

            return MerchantDetialImageDataModel.this.createGetBuzObjMultiListRequestable(languageType, 1, mGetBuzObjMultiListArg);
        }


    }


    /*****************************************************************************
     * 获取MerchantDetialImage列表
     ****************************************************************************/

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale languageType, GetMerchantDetialImageListArg targetArgument) {
        // Builds the plain list request through GetMerchantDetialImageList.newInstance from the
        // language and the argument.
        return GetMerchantDetialImageList.newInstance(languageType, targetArgument);
    }

    /**
     * The anonymous TypeToken subclass keeps the element type ArrayList<MerchantDetialImageBean>,
     * which erasure would otherwise drop, so Gson builds beans rather than maps. A null or empty
     * body yields null, "[]" yields an empty list, and malformed JSON throws JsonSyntaxException.
     */
    @Override
    protected List<MerchantDetialImageBean> parseBuzObjListFromResult(String serverResponseResult) {

        Type listType = new TypeToken<ArrayList<MerchantDetialImageBean>>() {
        }.getType();

        List<MerchantDetialImageBean> targetList = new Gson().fromJson(serverResponseResult, listType);
        return targetList;
    }


    /*****************************************************************************
     * 获取MerchantDetialImage列表 end
     ****************************************************************************/




    /*****************************************************************************
     * 获取编辑MerchantDetialImage页面最新的MerchantDetialImage
     ****************************************************************************/

    @Override
    protected MerchantDetialImageBean createDefaultBuzObjObservable(GetMerchantDetialImageDetail4EditingArg targetArgument) {
        // Returns a new bean with default field values on each call, without contacting the
        // server.
        return new MerchantDetialImageBean();
    }


    /**
     * Serialises the bean's non-null fields to JSON with default Gson settings; a null bean gives
     * the text null.
     */
    @Override
    protected String serializationBuzObj(MerchantDetialImageBean buzObj) {
        Gson gson = new Gson();
        return gson.toJson(buzObj);
    }


    /*****************************************************************************
     * 获取编辑MerchantDetialImage页面最新的MerchantDetialImage end
     ****************************************************************************/





    /*****************************************************************************
     * 获取单个MerchantDetialImage的详情
     ****************************************************************************/
    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale languageType, GetMerchantDetialImageDetailArg argument) {
        // Builds the detail request for one item through GetMerchantDetialImageDetail.newInstance.
        return GetMerchantDetialImageDetail.newInstance(languageType, argument);
    }

    /**
     * Reads the reply as a single JSON object; null or empty input gives null, and an array reply
     * makes Gson throw.
     */
    @Override
    protected MerchantDetialImageBean parseSingleBuzObjFromResult(String serverResponseResult) {
        MerchantDetialImageBean MerchantDetialImageBean = new Gson().fromJson(serverResponseResult, MerchantDetialImageBean.class);
        return MerchantDetialImageBean;
    }
    /*****************************************************************************
     * 获取单个MerchantDetialImage的详情 end
     ****************************************************************************/



    /*****************************************************************************
     * 上传新增MerchantDetialImage结果解析
     ****************************************************************************/
    @Override
    protected ResultBean parseResultTypeFromResult(String serverResponseResult) {
        // Parses the upload reply into a ResultBean; null or empty input gives null.
        return new Gson().fromJson(serverResponseResult, ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale languageType,
                                                            UploadMerchantDetialImageArg uploadArgument) {
        // Upload requests are built with the newAdditionInstance factory of
        // UploadMerchantDetialImage.
        return UploadMerchantDetialImage.newAdditionInstance(languageType, uploadArgument);
    }


    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale languageType,
                                                            DeleteMerchantDetialImageArg deletArgument) {
        // Builds the delete request through DeleteMerchantDetialImage.newInstance from the
        // language and the argument.
        return DeleteMerchantDetialImage.newInstance(languageType, deletArgument);
    }


    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale languageType,
                                                            EditMerchantDetialImageArg modifyArgument) {
        // Constructs the request directly from the modify argument, as
        // EditMerchantDetialImageObservable also does.
        return new EditMerchantDetialImage(modifyArgument);
    }




    /**
     * 以Observable对象形式返回MerchantDetialImage
     */
    public Observable<MerchantDetialImageBean> getOtherMerchantDetialImageObservable(String MerchantDetialImageID) {
        // Context and server option are captured once, when the observable is built, so a later
        // init does not change this source.
        Context context = getContext();
        ServerOption bgServerOption = getServerOption();

        // The server answers with a JSON array; only its first element is returned, and an empty
        // array or null body yields null.
        Func1<String, MerchantDetialImageBean> parseSerialization2MerchantDetialImageFunc =
                new Func1<String, MerchantDetialImageBean>() {
                    @Override
                    public MerchantDetialImageBean call(String serverResultStr) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<MerchantDetialImageBean>>() {
                        }.getType();
                        // Unlike parseSingleBuzObjFromResult, which reads the detail reply as one
                        // object, this parser expects an array.
                        List<MerchantDetialImageBean> targetList = gson.fromJson(serverResultStr, listType);

                        if (targetList == null || targetList.isEmpty()) {
                            return null;
                        }
                        MerchantDetialImageBean item = targetList.get(0);
                        return item;
                    }
                };

        // Pairs the detail request for the given ID with the array parser above; the language is
        // read when this line runs.
        ModelSource<MerchantDetialImageBean> modelSource = new ModelSource<>(
                context, bgServerOption,
                GetMerchantDetialImageDetail.newInstance(getLanguageMode(), new GetMerchantDetialImageDetailArg(MerchantDetialImageID)),
                parseSerialization2MerchantDetialImageFunc
        );

        // Error codes are pre-handled by the shared ServerResultErrorCodePreHandler function, and
        // this source uses MODE_MEMORY_FIRST, while the edit call below uses MODE_SERVER_FIRST.
        return modelSource
                .setIsDataValidFun(new Func1<MerchantDetialImageBean, Boolean>() {
                    @Override
                    public Boolean call(MerchantDetialImageBean buzObj) {
                        // Marks as invalid the null that the parser returns for an empty array or
                        // an empty body.
                        return buzObj != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();
    }

    /**
     * Sends one edit built from modifyArgument and parses the reply into a ResultBean, assembled
     * like the lookup above.
     */
    public Observable<ResultBean>
    EditMerchantDetialImageObservable(EditMerchantDetialImageArg modifyArgument) {

        Context context = getContext();
        ServerOption bgServerOption = getServerOption();
        HttpRequestable httpRequestable =
                new EditMerchantDetialImage(modifyArgument);

        Func1<String, ResultBean> func = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String serverResultStr) {

                // A null or empty body gives null here, which the validity check below then
                // rejects.
                ResultBean result = new Gson().fromJson(serverResultStr, ResultBean.class);
                return result;
            }
        };


        ModelSource<ResultBean> modelSource = new ModelSource<>(
                context, bgServerOption,
                httpRequestable,
                func
        );


        // Unlike getOtherMerchantDetialImageObservable, this source uses MODE_SERVER_FIRST.
        return modelSource
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean buzObj) {
                        return buzObj != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }
}
