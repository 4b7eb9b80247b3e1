package com.welbelia.utils.mvp.model;

import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Checks a reply's StateList before its ResultData is parsed.
 */
public class ServerResultErrorCodePreHandler {

    /**
     * Takes the StateList JSON text: emits the first state's message when it is 1001 (or the list is
     * empty), fails with ErrorCodeException carrying the first state otherwise.
     */
    public static <T> Func1<String, Observable<String>> createPreHandleErrorcodeFunc() {
        return new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String stateListJson) {
                List<RequestStatus> states = new Gson().fromJson(stateListJson,
                        new TypeToken<List<RequestStatus>>() {}.getType());
                if (states == null || states.isEmpty()) {
                    return Observable.just(null);
                }
                RequestStatus status = states.get(0);
                if (status.getStateCode() != RequestStatus.STATE_CODE_SUCCESS) {
                    return Observable.error(new ErrorCodeException(status));
                }
                return Observable.just(status.getStateMsg());
            }
        };
    }
}
