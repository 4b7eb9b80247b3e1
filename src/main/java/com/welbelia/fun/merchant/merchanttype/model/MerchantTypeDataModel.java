/*
 * Supplies the merchant-type hooks that the generic BaseBuzObjDataManager calls. It builds each
 * request from MerchantTypeServerInterface and converts JSON replies with Gson. Context, server
 * option and locale are read from the MerchantTypeModule singleton each time a request is built.
 * The model keeps one multi-page cache and hands it to the base class with the latest query
 * argument attached. Two further Rx observables, one fetching a single merchant type by id and one
 * sending an edit, are assembled directly with ModelSource.
 */
package com.welbelia.fun.merchant.merchanttype.model;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.merchanttype.MerchantTypeModule;
import com.welbelia.fun.merchant.merchanttype.model.bean.MerchantTypeBean;
import com.welbelia.fun.merchant.merchanttype.model.bean.ResultBean;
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

public class MerchantTypeDataModel extends BaseBuzObjDataManager<MerchantTypeBean, ResultBean,
        MerchantTypeServerInterface.UploadMerchantTypeArg, MerchantTypeServerInterface.DeleteMerchantTypeArg,
        MerchantTypeServerInterface.GetMerchantTypeDetailArg, MerchantTypeServerInterface.GetMerchantTypeDetail4EditingArg,
        MerchantTypeServerInterface.GetMerchantTypeListArg, MerchantTypeServerInterface.GetMerchantTypeMultiListArg,
        MerchantTypeServerInterface.EditMerchantTypeArg> {
    private static final String TAG = MerchantTypeDataModel.class.getSimpleName();

    /**
     * Page cache for multi-list queries, created with defaultSize 10. destroyAllCache and
     * destroyBuzObjMultiCache swap in a new instance rather than clearing this one, so any
     * reference obtained earlier from getMerchantTypeMultiPageCache keeps the old data.
     */
    public MerchantTypeMultiPageBuzObjCache mMerchantTypeMultiPageCache = new MerchantTypeMultiPageBuzObjCache(10);

    @Override
    public void destroyAllCache(){
        super.destroyAllCache();
        // The replacement cache has no multi-list argument until getBuzObjMultiPageCache sets one
        // again.
        mMerchantTypeMultiPageCache = new MerchantTypeMultiPageBuzObjCache(10);
    }

    @Override
    protected Context getContext() {
        // The MerchantTypeModule singleton is read on every call, so each request reflects the
        // module's current state.
        return MerchantTypeModule.getInstance().getContext();
    }

    @Override
    protected ServerOption getServerOption() {
        return MerchantTypeModule.getInstance().getBgServerOption();
    }

    @Override
    protected Locale getLanguageMode() {
        return MerchantTypeModule.getInstance().getLanguageMode();
    }

    public void destroyBuzObjMultiCache(){
        mMerchantTypeMultiPageCache = new MerchantTypeMultiPageBuzObjCache(10);
    }

    public MerchantTypeMultiPageBuzObjCache getMerchantTypeMultiPageCache(){
        return mMerchantTypeMultiPageCache;
    }


    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale languageMode, int pageNumber,
                                                                    MerchantTypeServerInterface.GetMerchantTypeMultiListArg buzObjMultiListArg){
        // pageNumber is not forwarded here; the requester is built from the argument and the
        // locale only.
        return MerchantTypeServerInterface.GetMultiMerchantTypeList.getInstance(buzObjMultiListArg, languageMode);
    }

    @Override
    protected MultiPageBuzObjDataSet<MerchantTypeBean> getBuzObjMultiPageCache(MerchantTypeServerInterface.GetMerchantTypeMultiListArg buzObjMultiListArg) {
        // The latest argument is stored on the shared cache before the cache is returned, so its
        // first-page requester uses whichever argument was passed last.
        mMerchantTypeMultiPageCache.setGetBuzObjMultiListArg(buzObjMultiListArg);
        return mMerchantTypeMultiPageCache;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale languageMode, MerchantTypeServerInterface.GetMerchantTypeListArg merchantTypeListArg) {
        return MerchantTypeServerInterface.GetMerchantTypeList.newInstance(languageMode, merchantTypeListArg);
    }

    @Override
    protected List<MerchantTypeBean> parseBuzObjListFromResult(String result) {
        // Expects a JSON array and maps each element to a MerchantTypeBean.
        return new Gson().fromJson(result, new TypeToken<ArrayList<MerchantTypeBean>>(){}.getType());
    }

    @Override
    protected MerchantTypeBean createDefaultBuzObjObservable(MerchantTypeServerInterface.GetMerchantTypeDetail4EditingArg buzObjDetailEditingArg) {
        // Ignores the argument and returns a new, empty MerchantTypeBean each time.
        return new MerchantTypeBean();
    }

    @Override
    protected String serializationBuzObj(MerchantTypeBean merchantTypeBean) {
        return new Gson().toJson(merchantTypeBean);
    }

    @Override
    protected MerchantTypeBean parseSingleBuzObjFromResult(String result) {
        return new Gson().fromJson(result, MerchantTypeBean.class);
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale languageMode, MerchantTypeServerInterface.GetMerchantTypeDetailArg buzObjDetailArg) {
        return MerchantTypeServerInterface.GetMerchantTypeDetail.newInstance(languageMode, buzObjDetailArg);
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String resultTypeJson) {
        return new Gson().fromJson(resultTypeJson, ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale languageMode, MerchantTypeServerInterface.UploadMerchantTypeArg merchantTypeArg) {
        return MerchantTypeServerInterface.UploadMerchantType.newAdditionInstance(languageMode, merchantTypeArg);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale languageMode, MerchantTypeServerInterface.DeleteMerchantTypeArg deleteMerchantTypeArg) {
        return MerchantTypeServerInterface.DeleteMerchantType.newInstance(languageMode, deleteMerchantTypeArg);
    }

    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale languageMode, MerchantTypeServerInterface.EditMerchantTypeArg editMerchantTypeArg) {
        // Unlike the other request factories, this one passes no locale to the edit request.
        return new MerchantTypeServerInterface.EditMerchantType(editMerchantTypeArg);
    }

    /**
     * Fetches one merchant type by id through ModelSource. The detail response is parsed as a JSON
     * array, its first element is emitted, and a null bean counts as invalid data.
     */
    public Observable<MerchantTypeBean> getOtherMerchantTypeObservable(String typeId){

        Context context = getContext();
        ServerOption serverOption = getServerOption();

        Func1<String, MerchantTypeBean> preHandleRequestResultFunc = new Func1<String, MerchantTypeBean>() {
            @Override
            public MerchantTypeBean call(String resultString) {
                List<MerchantTypeBean> merchantTypeBeanList = new Gson().fromJson(resultString, new TypeToken<ArrayList<MerchantTypeBean>>(){}.getType());
                // If the array is empty, get(0) throws IndexOutOfBoundsException inside this
                // mapping function. If it has more than one element, the extra elements are
                // dropped.
                return merchantTypeBeanList.get(0);
            }
        };

        // The mode value differs from the edit call's.
        return  new ModelSource<MerchantTypeBean>(context, serverOption,
                MerchantTypeServerInterface.GetMerchantTypeDetail.newInstance(getLanguageMode(),
                        new MerchantTypeServerInterface.GetMerchantTypeDetailArg(typeId)), preHandleRequestResultFunc).setIsDataValidFun(new Func1<MerchantTypeBean, Boolean>() {
            @Override
            public Boolean call(MerchantTypeBean merchantTypeBean) {
                return merchantTypeBean != null;
            }
        }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST).Observable();

    }

    /**
     * Sends an edit using the same EditMerchantType requestable that createModifyBuzObjRequestable
     * builds. The reply is parsed as a single ResultBean and a null result is rejected.
     * Server-first mode and the shared error-code pre-handler are applied.
     */
    public Observable<ResultBean> EditMerchantTypeObservable(MerchantTypeServerInterface.EditMerchantTypeArg editMerchantTypeArg){

        Context context = getContext();
        ServerOption serverOption = getServerOption();
        MerchantTypeServerInterface.EditMerchantType requestable = new MerchantTypeServerInterface.EditMerchantType(editMerchantTypeArg);

        Func1<String, ResultBean> preHandleRequestResultFunc = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String resultString) {
                return new Gson().fromJson(resultString, ResultBean.class);
            }
        };

        return  new ModelSource<ResultBean>(context, serverOption, requestable, preHandleRequestResultFunc).setIsDataValidFun(new Func1<ResultBean, Boolean>() {
            @Override
            public Boolean call(ResultBean resultBean) {
                return resultBean != null;
            }
        }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST).Observable();
    }

    /**
     * This is a non-static inner class, so it reaches the enclosing model's locale and request
     * factory through MerchantTypeDataModel.this. If setGetBuzObjMultiListArg was never called, a
     * null argument is passed to the request factory.
     */
    public class MerchantTypeMultiPageBuzObjCache extends MultiPageBuzObjDataSet<MerchantTypeBean>{

        private MerchantTypeServerInterface.GetMerchantTypeMultiListArg mGetBuzObjMultiListArg;

        public void setGetBuzObjMultiListArg(MerchantTypeServerInterface.GetMerchantTypeMultiListArg buzObjMultiListArg){
            mGetBuzObjMultiListArg = buzObjMultiListArg;
        }

        public MerchantTypeMultiPageBuzObjCache(int defaultSize){
            super(defaultSize);
        }

        @Override
        protected MutiPageRequester createFirstPageRequester() {
            Locale languageMode = MerchantTypeDataModel.this.getLanguageMode();
            return MerchantTypeDataModel.this.createGetBuzObjMultiListRequestable(languageMode, 1, mGetBuzObjMultiListArg);
        }
    }

}
