/*
 * Wraps the common error-code pre-handler so that a failing state code reaches subscribers as
 * HkUtilsErrorCodeException, while every other error passes through unchanged. The returned
 * function takes a raw result string and gives the observable the common handler produces, with
 * only its error rewritten.
 */
package com.welbelia.basic.pc_hk.model.error;

import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Checks the server's state list like the common handler, but reports a failing state code as
 * HkUtilsErrorCodeException (the exception the login and personal-centre pages look for).
 */
public class HkUtilsStatusCodesHandler {

    public static Func1<String, Observable<String>> getPerHandleErrorCodeFunc() {
        // Created once per returned function and reused for each result it handles.
        final Func1<String, Observable<String>> commonFunc = ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc();
        return new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String result) {
                return commonFunc.call(result)
                        .onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                            @Override
                            public Observable<String> call(Throwable throwable) {
                                if (throwable instanceof ErrorCodeException) {
                                    // Only the status is carried over; the ErrorCodeException
                                    // itself is not attached as the cause.
                                    return Observable.error(new HkUtilsErrorCodeException(
                                            ((ErrorCodeException) throwable).getRequestStatus()));
                                }
                                // Other errors, such as I/O failures, are passed on as they are.
                                return Observable.error(throwable);
                            }
                        });
            }
        };
    }
}
