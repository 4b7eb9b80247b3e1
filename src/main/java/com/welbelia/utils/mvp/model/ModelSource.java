package com.welbelia.utils.mvp.model;

import android.content.Context;
import android.util.Log;

import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One piece of data from the web service as an Observable: sends the request, unwraps
 * {"StateList":[..],"ResultData":..}, lets the pre-handler check the StateList (ErrorCodeException
 * for a code other than 1001), parses ResultData with the caller's function and emits it when valid.
 * Runs on an io thread and answers on the main thread; no valid data ends in NoSuchElementException.
 */
public class ModelSource<T> {
    private static final String TAG = ModelSource.class.getSimpleName();

    /** The memory function's data when it has valid data, else the server. */
    public static final int MODE_MEMORY_FIRST = 1;
    /** The server; the memory function's data only when the server cannot be reached. */
    public static final int MODE_SERVER_FIRST = 2;
    /** The server alone. */
    public static final int MODE_SERVER_ONLY = 4;
    /** The server; the default creator when there is no request to send. */
    public static final int MODE_SERVER_OR_DEFAULT = 5;

    private final Context mContext;
    private final ServerOption mServerOption;
    private final HttpRequestable mRequestable;
    private final Func1<String, T> mParseFunc;
    private Func1<T, Boolean> mIsDataValidFun;
    private Func1<String, Observable<String>> mPreHandleErrorcodeFunc;
    private boolean mLogRequest;
    private boolean mLogResult;
    private int mMode = MODE_SERVER_FIRST;
    private Func1<HttpRequestable, T> mMemoryReadFun;
    private Action1<T> mMemoryWriteFun;
    private boolean mIfThrowOutNetworkException = true;
    private Func1<HttpRequestable, Observable<T>> mDefaultCreator;
    private Func1<T, String> mDefaultSerializer;
    private Action1<T> mMainThreadAction;

    public ModelSource(Context context, ServerOption serverOption, HttpRequestable requestable, Func1<String, T> parseFunc) {
        mContext = context;
        mServerOption = serverOption;
        mRequestable = requestable;
        mParseFunc = parseFunc;
    }

    /** Data for which this answers false is not emitted; unset, any non-null data is valid. */
    public ModelSource<T> setIsDataValidFun(Func1<T, Boolean> isDataValidFun) {
        mIsDataValidFun = isDataValidFun;
        return this;
    }

    /** Gets the reply's StateList JSON text; fails to reject the reply. Unset: ServerResultErrorCodePreHandler. */
    public ModelSource<T> setPreHandleErrorcodeFunc(Func1<String, Observable<String>> preHandleErrorcodeFunc) {
        mPreHandleErrorcodeFunc = preHandleErrorcodeFunc;
        return this;
    }

    public ModelSource<T> setLogMode(boolean logRequest, boolean logResult) {
        mLogRequest = logRequest;
        mLogResult = logResult;
        return this;
    }

    public ModelSource<T> setMode(int mode) {
        mMode = mode;
        return this;
    }

    /** Reads data kept in memory for a request, and keeps the data the server gave. */
    public ModelSource<T> setMemoryFun(Func1<HttpRequestable, T> readFun, Action1<T> writeFun) {
        mMemoryReadFun = readFun;
        mMemoryWriteFun = writeFun;
        return this;
    }

    /** false: a server that cannot be reached ends the stream empty instead of with the IOException. */
    public ModelSource<T> setIfThrowOutNetworkException(boolean ifThrowOutNetworkException) {
        mIfThrowOutNetworkException = ifThrowOutNetworkException;
        return this;
    }

    /** Creates the data when there is no request to send (mode 5); the serializer writes it to the log. */
    @SuppressWarnings("unchecked")
    public <R extends HttpRequestable> ModelSource<T> setDefaultCreator(Func1<R, Observable<T>> creator, Func1<T, String> serializer) {
        mDefaultCreator = (Func1<HttpRequestable, Observable<T>>) (Func1<?, ?>) creator;
        mDefaultSerializer = serializer;
        return this;
    }

    /** Runs on the main thread with the data before it is emitted (caches a list reads); it may throw to end the stream. */
    public ModelSource<T> setMainThreadAction(Action1<T> mainThreadAction) {
        mMainThreadAction = mainThreadAction;
        return this;
    }

    public Observable<T> Observable() {
        Observable<T> memory = Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                return mMode == MODE_MEMORY_FIRST ? fromMemory() : Observable.<T>empty();
            }
        });
        Observable<T> server = Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                return fromServer();
            }
        });
        Observable<T> data = Observable.concat(memory, server)
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return mMainThreadAction == null ? data : data.doOnNext(mMainThreadAction);
    }

    private Observable<T> fromMemory() {
        if (mMemoryReadFun == null) {
            return Observable.empty();
        }
        T data = mMemoryReadFun.call(mRequestable);
        return isValid(data) ? Observable.just(data) : Observable.<T>empty();
    }

    private Observable<T> fromServer() {
        if (mRequestable == null) {
            if (mMode == MODE_SERVER_OR_DEFAULT && mDefaultCreator != null) {
                return mDefaultCreator.call(null).filter(validFilter()).doOnNext(new Action1<T>() {
                    @Override
                    public void call(T data) {
                        if (mLogResult && mDefaultSerializer != null) {
                            Log.d(TAG, "default data: " + mDefaultSerializer.call(data));
                        }
                    }
                });
            }
            return Observable.empty();
        }
        final String methodName = mRequestable.getMethodName();
        String reply;
        try {
            if (mLogRequest) {
                Log.d(TAG, methodName + " " + describe(mRequestable.getHttpRequestArgs()));
            }
            reply = ServerRequest.call(mServerOption, mRequestable, ServerRequest.DEFAULT_TIMEOUT, false);
            if (mLogResult) {
                Log.d(TAG, methodName + " -> " + reply);
            }
        } catch (IOException e) {
            Log.w(TAG, methodName + " failed: " + e);
            if (mMode == MODE_SERVER_FIRST && mMemoryReadFun != null) {
                T kept = mMemoryReadFun.call(mRequestable);
                if (isValid(kept)) {
                    return Observable.just(kept);
                }
            }
            return mIfThrowOutNetworkException ? Observable.<T>error(e) : Observable.<T>empty();
        }

        String stateList = null;
        String resultData = reply;
        try {
            JsonElement root = reply == null ? null : new JsonParser().parse(reply);
            if (root != null && root.isJsonObject() && root.getAsJsonObject().has("StateList")) {
                JsonObject envelope = root.getAsJsonObject();
                stateList = envelope.get("StateList").toString();
                resultData = text(envelope.get("ResultData"));
            } else if (root != null && root.isJsonArray() && root.getAsJsonArray().size() > 0
                    && root.getAsJsonArray().get(0).isJsonObject()
                    && root.getAsJsonArray().get(0).getAsJsonObject().has("StateCode")) {
                // a bare status list (the reply of an action that returns no data)
                stateList = reply;
                resultData = null;
            }
        } catch (JsonSyntaxException notJson) {
            // a plain text reply goes to the parser as it is
        }
        final String data = resultData;
        Observable<String> checked = stateList == null ? Observable.<String>empty()
                : (mPreHandleErrorcodeFunc != null ? mPreHandleErrorcodeFunc
                : ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc()).call(stateList).ignoreElements()
                .onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                    @Override
                    public Observable<String> call(Throwable e) {
                        if (e instanceof ErrorCodeException && ((ErrorCodeException) e).getResultData() == null) {
                            e = new ErrorCodeException(((ErrorCodeException) e).getRequestStatus(), data);
                        }
                        return Observable.error(e);
                    }
                });
        return checked.concatWith(Observable.just(data))
                .map(mParseFunc)
                .filter(validFilter())
                .doOnNext(new Action1<T>() {
                    @Override
                    public void call(T parsed) {
                        if (mMode != MODE_SERVER_ONLY && mMemoryWriteFun != null) {
                            mMemoryWriteFun.call(parsed);
                        }
                    }
                });
    }

    private Func1<T, Boolean> validFilter() {
        return new Func1<T, Boolean>() {
            @Override
            public Boolean call(T data) {
                return isValid(data);
            }
        };
    }

    private boolean isValid(T data) {
        if (mIsDataValidFun == null) {
            return data != null;
        }
        Boolean valid = mIsDataValidFun.call(data);
        return valid != null && valid;
    }

    /** ResultData as the parser wants it: a string's own text, anything else as JSON, null for none. */
    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return element.getAsString();
        }
        return element.toString();
    }

    private static String describe(RequestArg[] args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (RequestArg arg : args) {
                Object value = arg.getValue();
                sb.append(arg.getName()).append('=')
                        .append(value instanceof byte[] ? ((byte[]) value).length + " bytes" : value).append(' ');
            }
        }
        return sb.toString();
    }
}
