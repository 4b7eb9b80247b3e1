/*
 * Concrete data manager for contract pay credentials that plugs request builders and Gson parsers
 * into BaseBuzObjDataManager, so the base class can list, page, fetch, upload, edit and delete
 * these records. Context, server option and language all come from the ContractPayCredentialModule
 * singleton, so that module must be initialised first. Paged results live in a ten-per-page cache
 * that is replaced, not cleared, on reset. Extra methods build their own ModelSource observables
 * for a single record and for edits, and getUploadArgAfterImage uploads local images first and
 * writes the returned URLs into the upload argument.
 */
package com.welbelia.fun.merchant.contractpaycredential.model;

import android.content.Context;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.contractpaycredential.ContractPayCredentialModule;
import com.welbelia.fun.merchant.contractpaycredential.model.bean.ContractPayCredentialBean;
import com.welbelia.fun.merchant.contractpaycredential.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

public class ContractPayCredentialDataModel extends BaseBuzObjDataManager<ContractPayCredentialBean, ResultBean,
        ContractPayCredentialServerInterface.UploadContractPayCredentialArg,
        ContractPayCredentialServerInterface.DeleteContractPayCredentialArg,
        ContractPayCredentialServerInterface.GetContractPayCredentialDetailArg,
        ContractPayCredentialServerInterface.GetContractPayCredentialDetail4EditingArg,
        ContractPayCredentialServerInterface.GetContractPayCredentialListArg,
        ContractPayCredentialServerInterface.GetContractPayCredentialMultiListArg, ContractPayCredentialServerInterface.EditContractPayCredentialArg> {
    private static final String TAG = ContractPayCredentialDataModel.class.getSimpleName();

    /**
     * One shared paging cache with a page size of 10. The reference is swapped for a new object on
     * reset, so anyone holding the old reference keeps the stale pages.
     */
    public ContractPayCredentialMultiPageBuzObjCache mContractPayCredentialMultiPageCache = new ContractPayCredentialMultiPageBuzObjCache(10);

    /**
     * Clears whatever the base class caches, then replaces the paging cache, which this subclass
     * holds itself.
     */
    @Override
    public void destroyAllCache() {
        super.destroyAllCache();
        mContractPayCredentialMultiPageCache = new ContractPayCredentialMultiPageBuzObjCache(10);
    }

    @Override
    protected Context getContext() {
        return ContractPayCredentialModule.getInstance().getContext();
    }

    @Override
    protected ServerOption getServerOption() {
        return ContractPayCredentialModule.getInstance().getBgServerOption();
    }

    @Override
    protected Locale getLanguageMode() {
        return ContractPayCredentialModule.getInstance().getLanguageMode();
    }

    /**
     * Resets only the paging cache and leaves the base class caches untouched, unlike
     * destroyAllCache.
     */
    public void destroyBuzObjMultiCache() {
        mContractPayCredentialMultiPageCache = new ContractPayCredentialMultiPageBuzObjCache(10);
    }

    public ContractPayCredentialMultiPageBuzObjCache getContractPayCredentialMultiPageCache() {
        return mContractPayCredentialMultiPageCache;
    }

    /**
     * Called by the paging cache with page 1 to start a listing; the requester comes from the
     * server interface's getInstance factory for the given argument and language.
     */
    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale languageMode, int desiredPage, ContractPayCredentialServerInterface.GetContractPayCredentialMultiListArg getMultiListArg) {
        return ContractPayCredentialServerInterface.GetMultiContractPayCredentialList.getInstance(getMultiListArg, languageMode);
    }

    /**
     * Stores the argument on the single shared cache before returning it, so the cache always
     * builds its first-page request from the most recent argument and cannot hold two different
     * filters side by side.
     */
    @Override
    protected MultiPageBuzObjDataSet<ContractPayCredentialBean> getBuzObjMultiPageCache(ContractPayCredentialServerInterface.GetContractPayCredentialMultiListArg getBuzObjMultiListArg) {
        mContractPayCredentialMultiPageCache.setGetBuzObjMultiListArg(getBuzObjMultiListArg);
        return mContractPayCredentialMultiPageCache;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale languageMode, ContractPayCredentialServerInterface.GetContractPayCredentialListArg getBuzObjListArg) {
        return ContractPayCredentialServerInterface.GetContractPayCredentialList.newInstance(languageMode, getBuzObjListArg);
    }

    /**
     * Gson parses the result as a JSON array of beans; a JSON null result gives null rather than
     * an empty list.
     */
    @Override
    protected List<ContractPayCredentialBean> parseBuzObjListFromResult(String result) {
        return new Gson().fromJson(result, new TypeToken<ArrayList<ContractPayCredentialBean>>() {
        }.getType());
    }

    /**
     * Ignores the argument and returns a freshly constructed bean with its default field values on
     * every call.
     */
    @Override
    protected ContractPayCredentialBean createDefaultBuzObjObservable(ContractPayCredentialServerInterface.GetContractPayCredentialDetail4EditingArg buzObjId) {
        ContractPayCredentialBean defaultbuzObj = new ContractPayCredentialBean();
        return defaultbuzObj;
    }

    @Override
    protected String serializationBuzObj(ContractPayCredentialBean contractPayCredentialBean) {
        return new Gson().toJson(contractPayCredentialBean);
    }

    @Override
    protected ContractPayCredentialBean parseSingleBuzObjFromResult(String result) {
        return new Gson().fromJson(result, ContractPayCredentialBean.class);
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale languageMode, ContractPayCredentialServerInterface.GetContractPayCredentialDetailArg buzObjId) {
        return ContractPayCredentialServerInterface.GetContractPayCredentialDetail.newInstance(languageMode, buzObjId);
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String result) {
        return new Gson().fromJson(result, ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale languageMode, ContractPayCredentialServerInterface.UploadContractPayCredentialArg additionArg) {
        return ContractPayCredentialServerInterface.UploadContractPayCredential.newAdditionInstance(languageMode, additionArg);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale languageMode, ContractPayCredentialServerInterface.DeleteContractPayCredentialArg buzObjId) {
        return ContractPayCredentialServerInterface.DeleteContractPayCredential.newInstance(languageMode, buzObjId);
    }

    /**
     * Unlike the other factories, this one calls the constructor directly and takes no language
     * mode.
     */
    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale languageMode, ContractPayCredentialServerInterface.EditContractPayCredentialArg modifyArg) {
        return new ContractPayCredentialServerInterface.EditContractPayCredential(modifyArg);
    }

    /**
     * Builds a memory-first observable with no request object, parsed by the function below. Only
     * a non-null bean counts as valid data, so an empty array result is rejected by the validity
     * check.
     */
    public Observable<ContractPayCredentialBean> getOtherContractPayCredentialObservable(final String estateId) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();

        // The result must be a JSON array. Only its first element is returned, and an empty array
        // yields null.
        Func1<String, ContractPayCredentialBean> parseFun = new Func1<String, ContractPayCredentialBean>() {
            @Override
            public ContractPayCredentialBean call(String result) {
                List<ContractPayCredentialBean> list = new Gson().fromJson(result, new TypeToken<ArrayList<ContractPayCredentialBean>>() {
                }.getType());
                return (list == null || list.isEmpty()) ? null : list.get(0);
            }
        };
        return new ModelSource<ContractPayCredentialBean>(context, serverOption, null, parseFun)
                .setIsDataValidFun(new Func1<ContractPayCredentialBean, Boolean>() {
            @Override
            public Boolean call(ContractPayCredentialBean result) {
                return result != null;
            }
        })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST).Observable();
    }

    /**
     * Server-first variant for edits: the request is a new EditContractPayCredential for the
     * argument, and the response is parsed straight into a ResultBean, with any non-null result
     * counting as valid. It applies the same error-code pre-handler and logging flags as the read
     * path.
     */
    public Observable<ResultBean> EditContractPayCredentialObservable(ContractPayCredentialServerInterface.EditContractPayCredentialArg arg) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        HttpRequestable requestable = new ContractPayCredentialServerInterface.EditContractPayCredential(arg);
        Func1<String, ResultBean> parseFun = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String result) {
                return new Gson().fromJson(result, ResultBean.class);
            }
        };
        return new ModelSource<ResultBean>(context, serverOption, requestable, parseFun)
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
            @Override
            public Boolean call(ResultBean result) {
                return result != null;
            }
        })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST).Observable();
    }


    /**
     * Returns the argument unchanged, at once, when it has no local image paths. Otherwise it
     * uploads every path and emits the same argument object after setting its image list to the
     * returned URLs, so the argument is mutated, not copied.
     */
    public Observable<ContractPayCredentialServerInterface.UploadContractPayCredentialArg> getUploadArgAfterImage(final ContractPayCredentialServerInterface.UploadContractPayCredentialArg arg) {
        ArrayList<String> mPathList = arg.getLocalImageList();
        if (mPathList == null) {
            return Observable.just(arg);
        }
        if (mPathList.size() == 0) {
            return Observable.just(arg);
        }


        // The language is taken from MerchantTypeModule, not from this model's own module.
        final Locale languageMode = MerchantTypeModule.getInstance().getLanguageMode();
        // For each local path the image module asks this callback for a request, which builds an
        // UploadMatterImage carrying the argument's user, the language, the path, the image bytes
        // and the constant 1.
        UploadMultiImageCallback callback = new UploadMultiImageCallback() {
            @Override
            public MultiImageInterfaces.UploadImageRequestable createUploadImageRequestable(String path, byte[] data) {
                UserInterface user = arg.getUser();
                return new MerchantSignServerInterface.UploadMatterImage(user, languageMode, path, data, 1);
            }
        };
        // Each upload response is parsed into UploadFileResult by field name, and only ImageUrl is
        // read afterwards.
        Func1<String, UploadFileResult> uploadParseFun = new Func1<String, UploadFileResult>() {
            @Override
            public UploadFileResult call(String s) {
                return new Gson().fromJson(s, UploadFileResult.class);
            }
        };
        return ImageModule.getInstance().uploadMutilImages(getContext(), getServerOption(), callback, mPathList, uploadParseFun, 6000).
                map(new Func1<ArrayList<UploadFileResult>, ContractPayCredentialServerInterface.UploadContractPayCredentialArg>() {
                    @Override
                    public ContractPayCredentialServerInterface.UploadContractPayCredentialArg call(ArrayList<UploadFileResult> fileResults) {
                        // Join uploaded image URLs with commas
                        String ImageList = "";
                        // Trace: the URLs "a", "b" and "c" give "a,b,c", and a single URL gives
                        // just that URL with no comma. A result with a null ImageUrl adds the text
                        // "null" through string concatenation.
                        for (int index = 0; index < fileResults.size(); index++) {
                            UploadFileResult fileResult = fileResults.get(index);
                            ImageList = ImageList + fileResult.ImageUrl;
                            if (index != (fileResults.size() - 1)) {
                                ImageList = ImageList + ",";
                            }
                        }
                        // The URLs keep the order of the result list, and setting them overwrites
                        // any image list already on the argument.
                        arg.setImageList(ImageList);
                        return arg;
                    }
                });
    }


    /**
     * Gson fills these fields by name from each upload response and leaves them null when the
     * response lacks them.
     */
    private class UploadFileResult {
        String OriginalImgPath;
        String ImageUrl;
        String FileUrl;
    }

    /**
     * Paging cache bound to this model instance; as an inner class it can reach the outer model to
     * build its requests.
     */
    public class ContractPayCredentialMultiPageBuzObjCache extends MultiPageBuzObjDataSet<ContractPayCredentialBean> {
        private ContractPayCredentialServerInterface.GetContractPayCredentialMultiListArg mGetBuzObjMultiListArg;

        public ContractPayCredentialMultiPageBuzObjCache(int pageSize) {
            super(pageSize);
        }

        public void setGetBuzObjMultiListArg(ContractPayCredentialServerInterface.GetContractPayCredentialMultiListArg getBuzObjMultiListArg) {
            this.mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }

        /**
         * The first page is always requested as page 1, using the argument last stored by
         * setGetBuzObjMultiListArg, which is null until it has been set.
         */
        @Override
        protected MutiPageRequester createFirstPageRequester() {
            Locale languageMode = ContractPayCredentialDataModel.this.getLanguageMode();
            return ContractPayCredentialDataModel.this.createGetBuzObjMultiListRequestable(languageMode, 1, mGetBuzObjMultiListArg);
        }

    }
}
