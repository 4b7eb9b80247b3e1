package com.welbelia.Module.moduleImpl.model.buzObj;

import android.content.Context;

import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Generic data manager of one kind of business object: list, paged list, detail, upload, modify
 * and delete, each sent through a ModelSource. Subclasses supply the requests and the parsers.
 *
 * @param <T>  the business object
 * @param <R>  the result of upload/modify/delete
 * @param <U>  upload argument
 * @param <D>  delete argument
 * @param <G>  detail argument
 * @param <E>  detail-for-editing argument
 * @param <L>  list argument
 * @param <M>  paged list argument
 * @param <Mo> modify argument
 */
public abstract class BaseBuzObjDataManager<T, R, U, D, G, E, L, M, Mo> {

    /** State code of a page after the last one. */
    private static final int STATE_CODE_NO_MORE_DATA = 2003;

    /**
     * The answer of an upload/modify/delete: ResultType 1 = done, with a message. An answer that
     * carries no result type of its own counts as done.
     */
    public interface ResultType {
        default int getResultType() {
            return 1;
        }

        default String getResultMessage() {
            return null;
        }
    }

    public interface UploadBuzObjArg {
    }

    public interface DeleteBuzObjArg {
    }

    public interface ModifyBuzObjArg {
    }

    public interface GetBuzObjListArg {
    }

    public interface GetBuzObjMultiListArg {
    }

    public interface GetBuzObjDetailArg {
        String getIdStr();
    }

    public interface GetBuzObjDetail4EditingArg {
        boolean isLocalAdditionBuzObj();

        boolean isSaveLocalInDisk();
    }

    /** Details already fetched, by id. */
    private final Map<String, T> mBuzObjDetailCache = new ConcurrentHashMap<>();

    protected abstract Context getContext();

    protected abstract ServerOption getServerOption();

    protected abstract Locale getLanguageMode();

    protected abstract MutiPageRequester createGetBuzObjMultiListRequestable(Locale languageMode, int pageNo, M getBuzObjMultiListArg);

    protected abstract MultiPageBuzObjDataSet<T> getBuzObjMultiPageCache(M getBuzObjMultiListArg);

    protected abstract HttpRequestable createGetBuzObjListRequestable(Locale languageMode, L getBuzObjListArg);

    protected abstract List<T> parseBuzObjListFromResult(String result);

    protected abstract T createDefaultBuzObjObservable(E getBuzObjDetail4EditingArg);

    protected abstract String serializationBuzObj(T buzObj);

    protected abstract T parseSingleBuzObjFromResult(String result);

    protected abstract HttpRequestable createGetBuzObjDetailRequestable(Locale languageMode, G getBuzObjDetailArg);

    protected abstract R parseResultTypeFromResult(String result);

    protected abstract HttpRequestable createUploadBuzObjRequestable(Locale languageMode, U uploadBuzObjArg);

    protected abstract HttpRequestable createDeleteBuzObjRequestable(Locale languageMode, D deleteBuzObjArg);

    protected abstract HttpRequestable createModifyBuzObjRequestable(Locale languageMode, Mo modifyBuzObjArg);

    public void destroyAllCache() {
        mBuzObjDetailCache.clear();
    }

    private <X> ModelSource<X> newModelSource(HttpRequestable requestable, Func1<String, X> parser) {
        return new ModelSource<X>(getContext(), getServerOption(), requestable, parser)
                .setIsDataValidFun(new Func1<X, Boolean>() {
                    @Override
                    public Boolean call(X x) {
                        return x != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc());
    }

    /** The whole list in one request. */
    public ModelSource<List<T>> getBuzObjListObservable(L getBuzObjListArg) {
        HttpRequestable requestable = createGetBuzObjListRequestable(getLanguageMode(), getBuzObjListArg);
        return newModelSource(requestable, new Func1<String, List<T>>() {
            @Override
            public List<T> call(String s) {
                return parseBuzObjListFromResult(s);
            }
        });
    }

    /**
     * One business object. The detail got is kept by its id and stands in when the server cannot
     * be reached (until destroyAllCache).
     */
    public ModelSource<T> getBuzObjDetailObservable(G getBuzObjDetailArg) {
        HttpRequestable requestable = createGetBuzObjDetailRequestable(getLanguageMode(), getBuzObjDetailArg);
        final String id = getBuzObjDetailArg instanceof GetBuzObjDetailArg
                ? ((GetBuzObjDetailArg) getBuzObjDetailArg).getIdStr() : null;
        return newModelSource(requestable, new Func1<String, T>() {
            @Override
            public T call(String s) {
                return parseSingleBuzObjFromResult(s);
            }
        }).setMemoryFun(new Func1<HttpRequestable, T>() {
            @Override
            public T call(HttpRequestable httpRequestable) {
                return id == null ? null : mBuzObjDetailCache.get(id);
            }
        }, new Action1<T>() {
            @Override
            public void call(T buzObj) {
                if (id != null && buzObj != null) {
                    mBuzObjDetailCache.put(id, buzObj);
                }
            }
        });
    }

    /**
     * Page {@code pagination} of the paged list. The page is added to the paged cache on the main thread, where the
     * list reads it; an empty
     * page (or state code 2003) marks the end and ends in NoSuchElementException / the error.
     */
    public ModelSource<List<T>> getBuzObjMultiListObservable(final int pagination, M getBuzObjMultiListArg) {
        final MultiPageBuzObjDataSet<T> cache = getBuzObjMultiPageCache(getBuzObjMultiListArg);
        MutiPageRequester requester = cache.getRequester8Pagination(pagination);
        return newModelSource(requester, new Func1<String, List<T>>() {
            @Override
            public List<T> call(String s) {
                List<T> pageList = parseBuzObjListFromResult(s);
                return pageList == null ? new ArrayList<T>() : pageList;
            }
        }).setPreHandleErrorcodeFunc(markEndOnNoMoreData(cache)).setMainThreadAction(new Action1<List<T>>() {
            @Override
            public void call(List<T> pageList) {
                cache.addPage(pagination, pageList);
                if (pageList.isEmpty()) {
                    throw new NoSuchElementException("no more data");
                }
            }
        });
    }

    /**
     * The paged list's request sent once for everything: the answer becomes the whole paged cache.
     */
    public ModelSource<List<T>> getBuzObjSingleListObservable(M getBuzObjMultiListArg) {
        final MultiPageBuzObjDataSet<T> cache = getBuzObjMultiPageCache(getBuzObjMultiListArg);
        MutiPageRequester requester = cache.getRequester8Pagination(1);
        return newModelSource(requester, new Func1<String, List<T>>() {
            @Override
            public List<T> call(String s) {
                List<T> list = parseBuzObjListFromResult(s);
                return list == null ? new ArrayList<T>() : list;
            }
        }).setPreHandleErrorcodeFunc(markEndOnNoMoreData(cache)).setMainThreadAction(new Action1<List<T>>() {
            @Override
            public void call(List<T> list) {
                cache.setWholeList(list);
                if (list.isEmpty()) {
                    throw new NoSuchElementException("no data");
                }
            }
        });
    }

    public ModelSource<R> uploadBuzObjResultObservable(U uploadBuzObjArg) {
        return newModelSource(createUploadBuzObjRequestable(getLanguageMode(), uploadBuzObjArg), resultParser());
    }

    public ModelSource<R> modifyBuzObjResultObservable(Mo modifyBuzObjArg) {
        return newModelSource(createModifyBuzObjRequestable(getLanguageMode(), modifyBuzObjArg), resultParser());
    }

    public ModelSource<R> deleteBuzObjResultObservable(D deleteBuzObjArg) {
        return newModelSource(createDeleteBuzObjRequestable(getLanguageMode(), deleteBuzObjArg), resultParser());
    }

    private Func1<String, R> resultParser() {
        return new Func1<String, R>() {
            @Override
            public R call(String s) {
                return parseResultTypeFromResult(s);
            }
        };
    }

    private Func1<String, Observable<String>> markEndOnNoMoreData(final MultiPageBuzObjDataSet<T> cache) {
        final Func1<String, Observable<String>> preHandle = ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc();
        return new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String s) {
                return preHandle.call(s).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ErrorCodeException
                                && ((ErrorCodeException) throwable).getRequestStatus() != null
                                && ((ErrorCodeException) throwable).getRequestStatus().getStateCode() == STATE_CODE_NO_MORE_DATA) {
                            cache.setReachEnd(true);
                        }
                    }
                });
            }
        };
    }
}
