/*
 * Turns merchant-signing server calls into RxJava Observables. It feeds merchant-sign request
 * factories and Gson parsers into the generic create, detail, list, paged-list, edit and delete
 * hooks of BaseBuzObjDataManager, and keeps one shared paged list cache. Standalone methods cover
 * edits, service-plan, shop, shop-image and signature submissions, contract info and bank codes.
 * Image steps come in two phases: a getUpload…AfterImage method picks local paths by the
 * argument's type code, uploads them and writes the returned URLs back onto that same argument,
 * which the caller then passes to the matching submit method. Context, server option and locale
 * come from the MerchantSignModule singleton, read again on each call.
 */
package com.welbelia.fun.merchant.merchantsign.model;

import android.content.Context;
import android.text.TextUtils;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.merchantsign.MerchantSignModule;
import com.welbelia.fun.merchant.merchantsign.model.bean.ContractServicePlanInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.GetBankCodeListBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchanttype.MerchantTypeModule;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.mainland.publibs.imagemodule.uploadImgs.UploadMultiImageCallback;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.widget.multiImageView.model.MultiImageInterfaces;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

/**
 * The type arguments tie each generic hook of the base class to the merchant-sign bean, the result
 * bean and one argument class per operation, so every override below receives exactly that
 * argument type when it builds its request.
 */
public class MerchantSignDataModel extends BaseBuzObjDataManager<MerchantSignBean, ResultBean,
        MerchantSignServerInterface.UploadMerchantSignArg,
        MerchantSignServerInterface.DeleteMerchantSignArg,
        MerchantSignServerInterface.GetMerchantSignDetailArg,
        MerchantSignServerInterface.GetMerchantSignDetail4EditingArg,
        MerchantSignServerInterface.GetMerchantSignListArg,
        MerchantSignServerInterface.GetMerchantSignMultiListArg,
        MerchantSignServerInterface.EditMerchantSignArg>{

    private static final String TAG = MerchantSignDataModel.class.getSimpleName();

    /**
     * A non-static inner class, so it can reach the outer model's locale and request factory
     * through MerchantSignDataModel.this. It keeps the last multi-list argument it was given and
     * uses it whenever the base data set asks for a first-page requester.
     */
    public class MerchantSignMultiPageBuzObjCache extends MultiPageBuzObjDataSet<MerchantSignBean>{
        /**
         * Null until getBuzObjMultiPageCache sets it. A fresh cache made by a reset starts null
         * again, and that null would be passed on to the requester as is.
         */
        private MerchantSignServerInterface.GetMerchantSignMultiListArg mGetBuzObjMultiListArg;
        public MerchantSignMultiPageBuzObjCache(int pageSize) {
            super(pageSize);
        }

        public void setGetBuzObjMultiListArg(MerchantSignServerInterface.GetMerchantSignMultiListArg arg) {
            mGetBuzObjMultiListArg = arg;
        }
        @Override
        protected MutiPageRequester createFirstPageRequester() {
            // The locale and the stored argument are read when the base set asks for the first
            // page, not when the cache is built, so the latest argument set on this instance is
            // the one used, with page index 1.
            Locale locale = MerchantSignDataModel.this.getLanguageMode();
            MutiPageRequester firstPageRequester = MerchantSignDataModel.this.createGetBuzObjMultiListRequestable(locale,
                    1, mGetBuzObjMultiListArg);
            return firstPageRequester;
        }

    }
    /**
     * Public and replaced on every reset, so any reference taken before a reset still points at
     * the discarded cache and its loaded pages, not at the new empty one.
     */
    public MerchantSignMultiPageBuzObjCache mMerchantSignMultiPageCache;

    public MerchantSignDataModel() {
        // Paged list cache with a page size of 10. The constructor and both reset methods use that
        // same size.
        mMerchantSignMultiPageCache = new MerchantSignMultiPageBuzObjCache(10);
    }


    @Override
    public void destroyAllCache() {
        // The base class caches are cleared first, then an empty paged cache replaces the old one,
        // so the list also starts from nothing. The new cache has no multi-list argument until
        // getBuzObjMultiPageCache is called again.
        super.destroyAllCache();
        mMerchantSignMultiPageCache = new MerchantSignMultiPageBuzObjCache(10);
    }

    @Override
    protected Context getContext() {
        // This and the next two overrides delegate to the MerchantSignModule singleton on every
        // call, so each request uses that module's current context, background server option and
        // locale.
        return MerchantSignModule.getInstance().getContext();
    }

    @Override
    protected ServerOption getServerOption() {
        return MerchantSignModule.getInstance().getBgServerOption();
    }
    @Override
    protected Locale getLanguageMode() {
        return MerchantSignModule.getInstance().getLanguageMode();
    }

    public void destroyBuzObjMultiCache() {
        // Resets only the paged list cache. The base class caches stay as they are, unlike
        // destroyAllCache.
        mMerchantSignMultiPageCache = new MerchantSignMultiPageBuzObjCache(10);
    }


    public MerchantSignMultiPageBuzObjCache getMerchantSignMultiPageCache() {
        return mMerchantSignMultiPageCache;
    }

    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale locale, int pageIndex, MerchantSignServerInterface.GetMerchantSignMultiListArg arg) {
        return MerchantSignServerInterface.GetMultiMerchantSignList.getInstance(arg, locale);
    }

    @Override
    protected MultiPageBuzObjDataSet<MerchantSignBean> getBuzObjMultiPageCache(MerchantSignServerInterface.GetMerchantSignMultiListArg arg) {

        // There is one cache for all arguments: each call overwrites the stored argument on the
        // shared instance and returns it, so two callers with different list arguments share the
        // same paged data, and the later caller's argument is used for the next first page.
        mMerchantSignMultiPageCache.setGetBuzObjMultiListArg(arg);
        return mMerchantSignMultiPageCache;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale locale, MerchantSignServerInterface.GetMerchantSignListArg arg) {
        return MerchantSignServerInterface.GetMerchantSignList.newInstance(locale, arg);
    }

    @Override
    protected List<MerchantSignBean> parseBuzObjListFromResult(String result) {
        Gson gson = new Gson();
        // A TypeToken keeps the element type, which erasure would otherwise drop, so Gson builds
        // MerchantSignBean items rather than generic maps. Gson returns null for a null or empty
        // string, so the list may be null.
        Type type = new TypeToken<ArrayList<MerchantSignBean>>() {}.getType();
        return gson.fromJson(result, type);
    }

    @Override
    protected MerchantSignBean createDefaultBuzObjObservable(MerchantSignServerInterface.GetMerchantSignDetail4EditingArg obj) {
        return new MerchantSignBean();
    }

    @Override
    protected String serializationBuzObj(MerchantSignBean obj) {
        // Serialising and single-object parsing both use default Gson settings. JSON keys
        // therefore match MerchantSignBean field names exactly, and toJson leaves out null fields.
        return new Gson().toJson(obj);
    }

    @Override
    protected MerchantSignBean parseSingleBuzObjFromResult(String result) {
        return new Gson().fromJson(result, MerchantSignBean.class);
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale locale, MerchantSignServerInterface.GetMerchantSignDetailArg arg) {
        // Detail requests come from GetMerchantSignDetail.newInstance with the locale and
        // argument. Any response is parsed as one MerchantSignBean object by
        // parseSingleBuzObjFromResult above.
        return MerchantSignServerInterface.GetMerchantSignDetail.newInstance(locale, arg);
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String result) {
        return new Gson().fromJson(result, ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale locale, MerchantSignServerInterface.UploadMerchantSignArg arg) {
        // Uploads go through the addition factory of UploadMerchantSign, not a plain constructor
        // like the edit request below.
        return MerchantSignServerInterface.UploadMerchantSign.newAdditionInstance(locale, arg);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale locale, MerchantSignServerInterface.DeleteMerchantSignArg arg) {
        return MerchantSignServerInterface.DeleteMerchantSign.newInstance(locale, arg);
    }

    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale locale, MerchantSignServerInterface.EditMerchantSignArg arg) {
        // Built with the constructor. EditMerchantSignObservable builds the same request class
        // from its own argument, so a change to EditMerchantSign affects both paths.
        return new MerchantSignServerInterface.EditMerchantSign(arg);
    }

    public Observable<MerchantSignBean> getOtherMerchantSignObservable(String id) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();

        // Only the first element of the returned array is kept. An empty array, or a null or empty
        // response for which Gson returns null, yields null.
        Func1<String, MerchantSignBean> parser = new Func1<String, MerchantSignBean>() {
            @Override
            public MerchantSignBean call(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<MerchantSignBean>>() {}.getType();
                ArrayList<MerchantSignBean> list = gson.fromJson(result, type);
                return (list == null || list.isEmpty()) ? null : list.get(0);
            }
        };

        // The validity function rejects the null that the parser yields for an empty array, so an
        // empty reply is not handed on as a valid bean. The mode here is the memory-first
        // constant, unlike the server-first constant used by every other ModelSource in this
        // class.
        return new ModelSource<MerchantSignBean>(context, serverOption, null, parser)
                .setIsDataValidFun(new Func1<MerchantSignBean, Boolean>() {
                    @Override
                    public Boolean call(MerchantSignBean obj) {
                        return obj != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();
    }


    //修改商户签约信息
    public Observable<ResultBean> EditMerchantSignObservable(MerchantSignServerInterface.EditMerchantSignArg arg) {
        // Every submit method below follows this same chain: build the request from the argument,
        // parse the body into the result bean with default Gson, accept only a non-null parse as
        // valid data, run the shared error-code pre-handler, log with both flags on, and use the
        // server-first mode constant.
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        HttpRequestable requestable = new MerchantSignServerInterface.EditMerchantSign(arg);
        Func1<String, ResultBean> parser = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String result) {
                // Gson returns null for a null or empty body, and the validity check below then
                // rejects it.
                return new Gson().fromJson(result, ResultBean.class);
            }
        };

        return new ModelSource<ResultBean>(context, serverOption, requestable, parser)
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean obj) {
                        return obj != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

    //上传身份证或营业执照照片后填入参数
    public Observable<MerchantSignServerInterface.UploadMerchantSignArg> getUploadArgAfterImage(MerchantSignServerInterface.UploadMerchantSignArg arg){
        // Gathers at most one local path, picked by the upload type code. Type 1 reads the local
        // positive ID card photo, type 2 the negative one, and type 3 the business registration
        // photo. A null or empty path is skipped.
        ArrayList<String> localList = new ArrayList<>();

        int type = arg.getUploadImageType();

        switch (type) {
            case 1:
                String localImagePathPositive = arg.getIDCardLocalPositivePhoto();
                if (!TextUtils.isEmpty(localImagePathPositive)) {
                    localList.add(localImagePathPositive);
                }
                break;
            case 2:
                String localImagePathNegative = arg.getIDCardLocalNegativePhoto();
                if (!TextUtils.isEmpty(localImagePathNegative)) {
                    localList.add(localImagePathNegative);
                }
                break;
            case 3:
                String businessRegistrationImage = arg.getBusinessRegistrationLocalPhoto();
                if (!TextUtils.isEmpty(businessRegistrationImage)) {
                    localList.add(businessRegistrationImage);
                }
                break;
            default:
                break;
        }

        if (localList.size() == 0) {
            // With nothing to upload, the same arg is emitted unchanged. Examples are type 4, or
            // type 1 with an empty positive photo path. Callers can chain the submit step either
            // way.
            return Observable.just(arg);
        }

        // The upload request locale is read from MerchantTypeModule, while context and server
        // option come from this model's own getters.
        Locale launage = MerchantTypeModule.getInstance().getLanguageMode();
        // The image module calls this for each image with its path and bytes. The user is read
        // from arg at that moment and sent with them in an UploadMatterImage request.
        UploadMultiImageCallback uploadCallback = new UploadMultiImageCallback() {
            @Override
            public MultiImageInterfaces.UploadImageRequestable createUploadImageRequestable(String imagePath, byte[] imageContent) {
                UserInterface user = arg.getUser();
                return new MerchantSignServerInterface.UploadMatterImage(user, launage, imagePath, imageContent, 1);
            }
        };

        // Turns each upload response into an UploadFileResult. As with the other parsers, Gson
        // gives null for an empty response string.
        Func1<String, UploadFileResult> resultParser = new Func1<String, UploadFileResult>() {
            @Override
            public UploadFileResult call(String str) {
                Gson gson = new Gson();
                UploadFileResult fileResult = gson.fromJson(str, UploadFileResult.class);

                return fileResult;
            }
        };

        int timeout = 60000;

        ImageModule imageModule = ImageModule.getInstance();
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        // Nothing is sent until the returned Observable is subscribed. Each emitted list of parsed
        // upload results is then mapped onto arg below.
        Observable<ArrayList<UploadFileResult>> uploadImageObservable = imageModule.uploadMutilImages(context, serverOption, uploadCallback, localList, resultParser, timeout);

        Observable<MerchantSignServerInterface.UploadMerchantSignArg> argObservable = uploadImageObservable.map(new Func1<ArrayList<UploadFileResult>,
            MerchantSignServerInterface.UploadMerchantSignArg>() {
            @Override
            public MerchantSignServerInterface.UploadMerchantSignArg call(ArrayList<UploadFileResult> uploadImageResults) {

                // The ImageUrl values are joined with commas and no trailing comma. Results with
                // URLs a and b give "a,b", one result gives its URL alone, and an empty list
                // leaves "". Java string concatenation turns a null ImageUrl into the text "null".
                String imagePaths = "";
                for(int i = 0; i < uploadImageResults.size(); i++) {
                    UploadFileResult result = uploadImageResults.get(i);
                    imagePaths += result.ImageUrl;
                    if (i != uploadImageResults.size() - 1)
                        imagePaths += ",";
                }

                // The type code is read again when the results arrive, so the URL string goes to
                // the field for the code arg holds then. Type 1 sets the positive ID card photo,
                // type 2 the negative one, type 3 the business registration photo. The same arg
                // instance is changed and emitted, so the caller's object changes too.
                int type = arg.getUploadImageType();

                switch (type) {
                    case 1:
                        arg.setIDCardPositivePhoto(imagePaths);
                        break;
                    case 2:
                        arg.setIDCardNegativePhoto(imagePaths);
                        break;
                    case 3:
                        arg.setBusinessRegistrationPhoto(imagePaths);
                        break;
                    default:
                        break;
                }

                return arg;
            }
        });
        return argObservable;
    }

    /**
     * Gson fills these fields by reflection, matching JSON keys to the field names exactly, so
     * renaming a field stops it from being filled from the upload response.
     */
    private class UploadFileResult{
        String OriginalImgPath;
        String ImageUrl;
        String FileUrl;
    }


    //提交服务商计划方案
    public Observable<ResultBean> SubmitmContractServicePlanObservable(MerchantSignServerInterface.SubmitmContractServicePlanArg arg) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        // Same chain as EditMerchantSignObservable, with a SubmitmContractServicePlan request
        // built from the argument.
        HttpRequestable requestable = new MerchantSignServerInterface.SubmitmContractServicePlan(arg);
        Func1<String, ResultBean> parser = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String result) {
                return new Gson().fromJson(result, ResultBean.class);
            }
        };

        return new ModelSource<ResultBean>(context, serverOption, requestable, parser)
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean obj) {
                        return obj != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }
    //提交店铺
    public Observable<ResultBean> SubmitShopObservable(MerchantSignServerInterface.SubmitmShopArg arg) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        // Sends shop data through SubmitmShop. It parses, validates and pre-handles error codes
        // exactly like the other submit methods.
        HttpRequestable requestable = new MerchantSignServerInterface.SubmitmShop(arg);
        Func1<String, ResultBean> parser = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String result) {
                return new Gson().fromJson(result, ResultBean.class);
            }
        };

        return new ModelSource<ResultBean>(context, serverOption, requestable, parser)
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean obj) {
                        return obj != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

    //提交店铺照片
    public Observable<ResultBean> SubmitmShopImageObservable(MerchantSignServerInterface.SubmitmShopImageArg arg) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        // This method uploads nothing itself. It sends the URL fields arg holds at call time, so
        // new local images have to go through getUploadShopLogoImageAfterImage first for their
        // URLs to be included.
        HttpRequestable requestable = new MerchantSignServerInterface.SubmitmShopImage(arg);
        Func1<String, ResultBean> parser = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String result) {
                return new Gson().fromJson(result, ResultBean.class);
            }
        };

        return new ModelSource<ResultBean>(context, serverOption, requestable, parser)
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean obj) {
                        return obj != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }
    //上传店铺logo或店铺照片
    public Observable<MerchantSignServerInterface.SubmitmShopImageArg> getUploadShopLogoImageAfterImage(MerchantSignServerInterface.SubmitmShopImageArg arg){
        ArrayList<String> localList = new ArrayList<>();

        // Unlike the ID card version, each type adds a whole list of local paths. Type 1 adds the
        // local logo images and type 2 the local shop image list, so one call can upload several
        // files. A null list adds nothing.
        int type = arg.getType();

        switch (type) {
            case 1:
                ArrayList<String> localShopLogoimagePath = arg.getLocalShopLogoImage();
                if (localShopLogoimagePath != null) {
                    localList.addAll(localShopLogoimagePath);
                }
                break;
            case 2:
                ArrayList<String> localShopimagePath = arg.getLocalImageList();
                if (localShopimagePath != null) {
                    localList.addAll(localShopimagePath);
                }
                break;

            default:
                break;
        }

        // Empty when the type is neither 1 nor 2, or when the chosen list is null or empty. The
        // arg is then emitted untouched and no upload runs.
        if (localList.size() == 0) {
            return Observable.just(arg);
        }

        if (localList.size() == 0) {
            return Observable.just(arg);
        }

        Locale launage = MerchantTypeModule.getInstance().getLanguageMode();
        // Every image in the list is wrapped in the same kind of UploadMatterImage request as the
        // ID card upload, with the user from arg and the MerchantTypeModule locale.
        UploadMultiImageCallback uploadCallback = new UploadMultiImageCallback() {
            @Override
            public MultiImageInterfaces.UploadImageRequestable createUploadImageRequestable(String imagePath, byte[] imageContent) {
                UserInterface user = arg.getUser();
                return new MerchantSignServerInterface.UploadMatterImage(user, launage, imagePath, imageContent, 1);
            }
        };

        Func1<String, UploadFileResult> resultParser = new Func1<String, UploadFileResult>() {
            @Override
            public UploadFileResult call(String str) {
                Gson gson = new Gson();
                UploadFileResult fileResult = gson.fromJson(str, UploadFileResult.class);

                return fileResult;
            }
        };

        int timeout = 60000;

        com.welbelia.mainland.publibs.imagemodule.ImageModule imageModule = com.welbelia.mainland.publibs.imagemodule.ImageModule.getInstance();
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        Observable<ArrayList<UploadFileResult>> uploadImageObservable = imageModule.uploadMutilImages(context, serverOption, uploadCallback, localList, resultParser, timeout);

        Observable<MerchantSignServerInterface.SubmitmShopImageArg> argObservable = uploadImageObservable.map(new Func1<ArrayList<UploadFileResult>,
                MerchantSignServerInterface.SubmitmShopImageArg>() {
            @Override
            public MerchantSignServerInterface.SubmitmShopImageArg call(ArrayList<UploadFileResult> uploadImageResults) {

                // Three uploaded logos with URLs u1, u2, u3 give "u1,u2,u3", in the order of the
                // result list.
                String imagePaths = "";
                for(int i = 0; i < uploadImageResults.size(); i++) {
                    UploadFileResult result = uploadImageResults.get(i);
                    imagePaths += result.ImageUrl;
                    if (i != uploadImageResults.size() - 1)
                        imagePaths += ",";
                }

                int type = arg.getType();

                // Type 1 writes the joined string into the shop logo field and type 2 into the
                // image list string. Any other code leaves arg as it was.
                switch (type) {
                    case 1:
                        arg.setShopLogoImage(imagePaths);
                        break;
                    case 2:
                        arg.setImageListStr(imagePaths);
                        break;

                    default:
                        break;
                }

                return arg;
            }
        });
        return argObservable;
    }


    //提交电子签名
    public Observable<ResultBean> SubmitmSignatureObservable(MerchantSignServerInterface.SubmitmSignatureArg arg) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        // Sends the signature argument through SubmitmSignature. Null parses fail validity, as in
        // the other submit methods.
        HttpRequestable requestable = new MerchantSignServerInterface.SubmitmSignature(arg);
        Func1<String, ResultBean> parser = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String result) {
                return new Gson().fromJson(result, ResultBean.class);
            }
        };

        return new ModelSource<ResultBean>(context, serverOption, requestable, parser)
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean obj) {
                        return obj != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }
    //上传签名或印章图片
    public Observable<MerchantSignServerInterface.SubmitmSignatureArg> getUploadSubmitSignatureAfterImage(MerchantSignServerInterface.SubmitmSignatureArg arg){
        ArrayList<String> localList = new ArrayList<>();

        // Type 1 takes the local customer signature path and type 2 the local seal path, so at
        // most one image is uploaded per call. Other codes, or an empty path, emit arg unchanged.
        int type = arg.getUploadType();

        switch (type) {
            case 1:
                String localImagePathPositive = arg.getCustomerSignatureLocal();
                if (!TextUtils.isEmpty(localImagePathPositive)) {
                    localList.add(localImagePathPositive);
                }
                break;
            case 2:
                String localImagePathNegative = arg.getCustomerSealLocal();
                if (!TextUtils.isEmpty(localImagePathNegative)) {
                    localList.add(localImagePathNegative);
                }
                break;

            default:
                break;
        }

        if (localList.size() == 0) {
            return Observable.just(arg);
        }

        if (localList.size() == 0) {
            return Observable.just(arg);
        }

        Locale launage = MerchantTypeModule.getInstance().getLanguageMode();
        UploadMultiImageCallback uploadCallback = new UploadMultiImageCallback() {
            @Override
            public MultiImageInterfaces.UploadImageRequestable createUploadImageRequestable(String imagePath, byte[] imageContent) {
                UserInterface user = arg.getUser();
                return new MerchantSignServerInterface.UploadMatterImage(user, launage, imagePath, imageContent, 1);
            }
        };

        Func1<String, UploadFileResult> resultParser = new Func1<String, UploadFileResult>() {
            @Override
            public UploadFileResult call(String str) {
                Gson gson = new Gson();
                UploadFileResult fileResult = gson.fromJson(str, UploadFileResult.class);

                return fileResult;
            }
        };

        int timeout = 60000;

        com.welbelia.mainland.publibs.imagemodule.ImageModule imageModule = com.welbelia.mainland.publibs.imagemodule.ImageModule.getInstance();
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        Observable<ArrayList<UploadFileResult>> uploadImageObservable = imageModule.uploadMutilImages(context, serverOption, uploadCallback, localList, resultParser, timeout);

        Observable<MerchantSignServerInterface.SubmitmSignatureArg> argObservable = uploadImageObservable.map(new Func1<ArrayList<UploadFileResult>,
                MerchantSignServerInterface.SubmitmSignatureArg>() {
            @Override
            public MerchantSignServerInterface.SubmitmSignatureArg call(ArrayList<UploadFileResult> uploadImageResults) {

                String imagePaths = "";
                for(int i = 0; i < uploadImageResults.size(); i++) {
                    UploadFileResult result = uploadImageResults.get(i);
                    imagePaths += result.ImageUrl;
                    if (i != uploadImageResults.size() - 1)
                        imagePaths += ",";
                }

                // The URL goes to the customer signature for type 1 or to the customer seal for
                // type 2, using the type code arg holds when the results arrive.
                int type = arg.getUploadType();

                switch (type) {
                    case 1:
                        arg.setCustomerSignature(imagePaths);
                        break;
                    case 2:
                        arg.setCustomerSeal(imagePaths);
                        break;

                    default:
                        break;
                }

                return arg;
            }
        });
        return argObservable;
    }

    //获取签约合同信息
    public Observable<ContractServicePlanInfoBean> GetMerchantSignContractInfoObservable(MerchantSignServerInterface.GetMerchantSignContractInfoArg arg) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        // The reply is parsed as one ContractServicePlanInfoBean object, and a null parse fails
        // validity.
        HttpRequestable requestable = new MerchantSignServerInterface.GetMerchantSignContractInfo(arg);
        Func1<String, ContractServicePlanInfoBean> parser = new Func1<String, ContractServicePlanInfoBean>() {
            @Override
            public ContractServicePlanInfoBean call(String result) {
                return new Gson().fromJson(result, ContractServicePlanInfoBean.class);
            }
        };

        return new ModelSource<ContractServicePlanInfoBean>(context, serverOption, requestable, parser)
                .setIsDataValidFun(new Func1<ContractServicePlanInfoBean, Boolean>() {
                    @Override
                    public Boolean call(ContractServicePlanInfoBean obj) {
                        return obj != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

    //上传身份证正面照片后填入参数
    public Observable<MerchantSignServerInterface.SubmitmSignatureArg> getUploadArgAfterImage(MerchantSignServerInterface.SubmitmSignatureArg arg){
        // An overload for SubmitmSignatureArg with no type switch. Whenever a local positive ID
        // card path is set, it uploads that one file and writes the result into the positive ID
        // card field of the same arg.
        ArrayList<String> localList = new ArrayList<>();

        String localImagePathPositive = arg.getIDCardLocalPositivePhoto();
        if (!TextUtils.isEmpty(localImagePathPositive)) {
            localList.add(localImagePathPositive);
        }

        if (localList.size() == 0) {
            return Observable.just(arg);
        }

        Locale launage = MerchantTypeModule.getInstance().getLanguageMode();
        UploadMultiImageCallback uploadCallback = new UploadMultiImageCallback() {
            @Override
            public MultiImageInterfaces.UploadImageRequestable createUploadImageRequestable(String imagePath, byte[] imageContent) {
                UserInterface user = arg.getUser();
                return new MerchantSignServerInterface.UploadMatterImage(user, launage, imagePath, imageContent, 1);
            }
        };

        Func1<String, UploadFileResult> resultParser = new Func1<String, UploadFileResult>() {
            @Override
            public UploadFileResult call(String str) {
                Gson gson = new Gson();
                UploadFileResult fileResult = gson.fromJson(str, UploadFileResult.class);

                return fileResult;
            }
        };

        int timeout = 60000;

        ImageModule imageModule = ImageModule.getInstance();
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        Observable<ArrayList<UploadFileResult>> uploadImageObservable = imageModule.uploadMutilImages(context, serverOption, uploadCallback, localList, resultParser, timeout);

        Observable<MerchantSignServerInterface.SubmitmSignatureArg> argObservable = uploadImageObservable.map(new Func1<ArrayList<UploadFileResult>,
                MerchantSignServerInterface.SubmitmSignatureArg>() {
            @Override
            public MerchantSignServerInterface.SubmitmSignatureArg call(ArrayList<UploadFileResult> uploadImageResults) {

                // A single upload gives the bare URL with no comma. An empty result list writes ""
                // into the field.
                String imagePaths = "";
                for(int i = 0; i < uploadImageResults.size(); i++) {
                    UploadFileResult result = uploadImageResults.get(i);
                    imagePaths += result.ImageUrl;
                    if (i != uploadImageResults.size() - 1)
                        imagePaths += ",";
                }

                arg.setIDCardPositivePhoto(imagePaths);

                return arg;
            }
        });
        return argObservable;
    }

    //返回开户银行编码
    public Observable<List<GetBankCodeListBean>> GetBankCodeList() {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        // The request takes no argument and no user, unlike the submit requests above.
        HttpRequestable requestable = new MerchantSignServerInterface.GetBankCodeList();
        Func1<String, List<GetBankCodeListBean>> parser = new Func1<String, List<GetBankCodeListBean>>() {
            @Override
            public List<GetBankCodeListBean> call(String result) {
                Gson gson = new Gson();
                // The TypeToken gives a typed list of GetBankCodeListBean. An empty JSON array
                // yields an empty list, which passes the validity check below, because only a null
                // parse is rejected.
                Type type = new TypeToken<ArrayList<GetBankCodeListBean>>() {}.getType();
                return gson.fromJson(result, type);
            }
        };

        return new ModelSource<List<GetBankCodeListBean>>(context, serverOption, requestable, parser)
                .setIsDataValidFun(new Func1<List<GetBankCodeListBean>, Boolean>() {
                    @Override
                    public Boolean call(List<GetBankCodeListBean> obj) {
                        return obj != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }
}
