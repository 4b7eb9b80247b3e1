/*
 * Fetches, parses, uploads, edits and deletes merchant sign records by plugging record-specific
 * request builders and Gson parsers into the generic BaseBuzObjDataManager, which receives the
 * bean, result and argument types as type parameters. The module singleton supplies the context,
 * server option and locale for the requests. Paged listing goes through an inner cache with a page
 * size of 10. getBuzObjMultiPageCache stores the latest list argument in that cache, and the
 * cache's first-page requester reads it back, so the argument has to be set before the first page
 * is requested. Extra observables fetch one record from a list response, send an edit, and return
 * a fixed list of five sign states built without a server call.
 */
package com.welbelia.fun.merchant.merchantsignrecord.model;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.basic.AppBaseApplication;
import com.welbelia.fun.merchant.merchantsignrecord.MerchantSignRecordModule;
import com.welbelia.fun.merchant.merchantsignrecord.model.bean.MerchantSignRecordBean;
import com.welbelia.fun.merchant.merchantsignrecord.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsignrecord.statelist.model.bean.SignRecordStateListBean;
import com.welbelia.mainland.cic_merchant.R;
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

public class MerchantSignRecordDataModel extends BaseBuzObjDataManager<
        MerchantSignRecordBean,
		ResultBean,
        MerchantSignRecordServerInterface.UploadMerchantSignRecordArg,
        MerchantSignRecordServerInterface.DeleteMerchantSignRecordArg,
        MerchantSignRecordServerInterface.GetMerchantSignRecordDetailArg,
        MerchantSignRecordServerInterface.GetMerchantSignRecordDetail4EditingArg,
        MerchantSignRecordServerInterface.GetMerchantSignRecordListArg,
        MerchantSignRecordServerInterface.GetMerchantSignRecordMultiListArg,
		MerchantSignRecordServerInterface.EditMerchantSignRecordArg> {

    private static final String TAG = MerchantSignRecordDataModel.class.getSimpleName();

    /**
     * Page size 10. destroyAllCache and destroyBuzObjMultiCache replace this object rather than
     * clearing it, so code still holding the old reference keeps the old pages.
     */
    public MerchantSignRecordMultiPageBuzObjCache mMerchantSignRecordMultiPageCache = new MerchantSignRecordMultiPageBuzObjCache(10);

    @Override
    public void destroyAllCache() {
        // The base class clears its own caches. The paged cache is owned here, so it is swapped
        // for a fresh one, which also drops its stored list argument.
        super.destroyAllCache();
        mMerchantSignRecordMultiPageCache = new MerchantSignRecordMultiPageBuzObjCache(10);
    }

    @Override
    protected Context getContext() {
        return MerchantSignRecordModule.getInstance().getContext();
    }

    @Override
    protected ServerOption getServerOption() {
        return MerchantSignRecordModule.getInstance().getBgServerOption();
    }

    @Override
    protected Locale getLanguageMode() {
        return MerchantSignRecordModule.getInstance().getLanguageMode();
    }

    /**
     * Resets only the paged cache; unlike destroyAllCache it does not call the base class, so the
     * base caches stay as they are.
     */
    public void destroyBuzObjMultiCache() {
        mMerchantSignRecordMultiPageCache = new MerchantSignRecordMultiPageBuzObjCache(10);
    }

    public MerchantSignRecordMultiPageBuzObjCache getMerchantSignRecordMultiPageCache() {
        return mMerchantSignRecordMultiPageCache;
    }

    public class MerchantSignRecordMultiPageBuzObjCache extends MultiPageBuzObjDataSet<MerchantSignRecordBean> {

        /**
         * Stays null until setGetBuzObjMultiListArg runs, and createFirstPageRequester passes on
         * whatever it holds at that moment.
         */
        private MerchantSignRecordServerInterface.GetMerchantSignRecordMultiListArg mGetBuzObjMultiListArg;

        public MerchantSignRecordMultiPageBuzObjCache(int pageSize) {
            super(pageSize);
        }

        public void setGetBuzObjMultiListArg(MerchantSignRecordServerInterface.GetMerchantSignRecordMultiListArg arg) {
            mGetBuzObjMultiListArg = arg;
        }

        @Override
        protected MutiPageRequester createFirstPageRequester() {
            // MerchantSignRecordDataModel.this works because this is an inner, non-static class.
            // The page number is fixed at 1 because this builds only the first-page requester.
            Locale languageMode = MerchantSignRecordDataModel.this.getLanguageMode();
            MutiPageRequester mutiPageRequester
                    = MerchantSignRecordDataModel.this.createGetBuzObjMultiListRequestable(languageMode, 1, mGetBuzObjMultiListArg);
            return mutiPageRequester;
        }

    }

    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale languageMode, int pageNum,
                                                                    MerchantSignRecordServerInterface
                                                                            .GetMerchantSignRecordMultiListArg arg) {
        // The pageNum parameter is not forwarded; the requester is built from the list argument
        // and the locale alone.
        return MerchantSignRecordServerInterface
                .GetMultiMerchantSignRecordList.getInstance(arg, languageMode);
    }

    @Override
    protected MultiPageBuzObjDataSet<MerchantSignRecordBean> getBuzObjMultiPageCache(
            MerchantSignRecordServerInterface
                    .GetMerchantSignRecordMultiListArg getBuzObjMultiListArg) {
        // The cache is shared across calls, so the argument from the most recent call is the one
        // later first-page requests use.
        mMerchantSignRecordMultiPageCache.setGetBuzObjMultiListArg(getBuzObjMultiListArg);
        return mMerchantSignRecordMultiPageCache;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale languageMode,
                                                             MerchantSignRecordServerInterface
                                                                     .GetMerchantSignRecordListArg arg) {
        return
                MerchantSignRecordServerInterface
                        .GetMerchantSignRecordList.newInstance(languageMode, arg);
    }

    @Override
    protected List<MerchantSignRecordBean> parseBuzObjListFromResult(String getBuzObjDetailResultData) {
        // The anonymous TypeToken subclass keeps the ArrayList<MerchantSignRecordBean> element
        // type at runtime; with a raw ArrayList, Gson would fill the list with generic maps
        // instead of beans.
        ArrayList<MerchantSignRecordBean> result
                = new Gson().fromJson(getBuzObjDetailResultData,
                new TypeToken<ArrayList<MerchantSignRecordBean>>() {
                }.getType());
        return result;
    }

    @Override
    protected MerchantSignRecordBean createDefaultBuzObjObservable(MerchantSignRecordServerInterface
                                                                                   .GetMerchantSignRecordDetail4EditingArg getMerchantSignRecordDetail4EditingArg) {
        // The editing argument is ignored; every call returns a new empty bean as the default
        // object.
        return new MerchantSignRecordBean();
    }

    @Override
    protected String serializationBuzObj(MerchantSignRecordBean buzObj) {
        // Produces the JSON form that parseSingleBuzObjFromResult reads back into a bean with the
        // same Gson defaults.
        return new Gson().toJson(buzObj);
    }

    @Override
    protected MerchantSignRecordBean parseSingleBuzObjFromResult(String getBuzObjDetailResultData) {
        return new Gson().fromJson(getBuzObjDetailResultData,
                MerchantSignRecordBean.class);
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale languageMode,
                                                               MerchantSignRecordServerInterface
                                                                       .GetMerchantSignRecordDetailArg getMerchantSignRecordDetailArg) {
        return
                MerchantSignRecordServerInterface
                        .GetMerchantSignRecordDetail.newInstance(languageMode, getMerchantSignRecordDetailArg);
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String resultData) {
        return new Gson().fromJson(resultData, ResultBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale languageMode,
                                                            MerchantSignRecordServerInterface
                                                                    .UploadMerchantSignRecordArg arg) {
        // Uploads use the addition factory; edits go through createModifyBuzObjRequestable
        // instead.
        return
                MerchantSignRecordServerInterface
                        .UploadMerchantSignRecord.newAdditionInstance(languageMode, arg);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale languageMode,
                                                            MerchantSignRecordServerInterface
                                                                    .DeleteMerchantSignRecordArg arg) {
        return
                MerchantSignRecordServerInterface
                        .DeleteMerchantSignRecord.newInstance(languageMode, arg);
    }

    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale languageMode,
                                                            MerchantSignRecordServerInterface
                                                                    .EditMerchantSignRecordArg uploadBuzObjArg) {
        // Unlike the other builders, this ignores languageMode and calls the request's constructor
        // directly.
        return new MerchantSignRecordServerInterface.EditMerchantSignRecord(uploadBuzObjArg);
    }


    public Observable<MerchantSignRecordBean> getOtherMerchantSignRecordObservable(
            String otherMerchantSignRecordNumber) {
        // Passes a null request to ModelSource and uses memory-first mode. The response is parsed
        // as a JSON array of beans.
        return new ModelSource<MerchantSignRecordBean>(getContext(), getServerOption(),
                null, new Func1<String, MerchantSignRecordBean>() {
            @Override
            public MerchantSignRecordBean call(String s) {
                ArrayList<MerchantSignRecordBean> result
                        = new Gson().fromJson(s,
                        new TypeToken<ArrayList<MerchantSignRecordBean>>() {
                        }.getType());
                // Only the first element is returned. An empty array makes get(0) throw
                // IndexOutOfBoundsException, and a null parse result throws NullPointerException.
                return result.get(0);
            }
        }).setIsDataValidFun(new Func1<MerchantSignRecordBean, Boolean>() {
            @Override
            public Boolean call(MerchantSignRecordBean MerchantSignRecordBean) {
                // A null bean counts as invalid data.
                return MerchantSignRecordBean != null;
            }
        }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true).setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();
    }

	/**
	 * Builds the same EditMerchantSignRecord request as createModifyBuzObjRequestable but runs it
	 * through its own ModelSource in server-first mode. Error codes pass through the shared
	 * pre-handler, and a null ResultBean counts as invalid.
	 */
	public Observable<ResultBean> EditMerchantSignRecordObservable(MerchantSignRecordServerInterface
																					   .EditMerchantSignRecordArg
																					   editMerchantSignRecordArg) {
		return new ModelSource<ResultBean>(getContext(), getServerOption(),
				new MerchantSignRecordServerInterface.EditMerchantSignRecord(editMerchantSignRecordArg), new Func1<String, ResultBean>() {
			@Override
			public ResultBean call(String s) {
				return new Gson().fromJson(s, ResultBean.class);
			}
		}).setIsDataValidFun(new Func1<ResultBean, Boolean>() {
			@Override
			public Boolean call(ResultBean ResultBean) {
				return ResultBean != null;
			}
		}).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
				.setLogMode(true, true).setMode(ModelSource.MODE_SERVER_FIRST)
				.Observable();
	}

    /**
     * Built locally with no request. Entries follow insertion order, not code order: the codes run
     * 1, 3, 2, 4, 5. Labels come from string resources through the application context at the time
     * of the call.
     */
    public Observable<ArrayList<SignRecordStateListBean>> getSignRecordStateListObservable(
            MerchantSignRecordServerInterface.SignRecordStateListArg signRecordStateListArg) {
        ArrayList<SignRecordStateListBean> resultlist = new ArrayList<>();
		resultlist.add(new SignRecordStateListBean(1, AppBaseApplication.getContext().getString(R.string.cic_string_48)));
		resultlist.add(new SignRecordStateListBean(3, AppBaseApplication.getContext().getString(R.string.cic_string_49)));
		resultlist.add(new SignRecordStateListBean(2, AppBaseApplication.getContext().getString(R.string.cic_string_50)));
		resultlist.add(new SignRecordStateListBean(4, AppBaseApplication.getContext().getString(R.string.cic_string_51)));
		resultlist.add(new SignRecordStateListBean(5, AppBaseApplication.getContext().getString(R.string.cic_string_52)));

		// Emits the already-built list once and then completes.
		return Observable.just(resultlist);
	}

}
