/*
 * Drives the estate-selection screen. doGetEstateList fills in a default requester and parser when
 * none are set, subscribes to SelectEstateDataManager, stores the delivered list and asks the view
 * to show it. Errors are routed to the empty-list UI or a failure toast. The getters, the position
 * lookup and selectEstate all read the stored list, which is null until the first successful load.
 * Callers may supply their own requester or parser through the setters, and must do so before
 * doGetEstateList for them to be used.
 */
package com.welbelia.mainland.cic_merchant.function.estateSelection.presenter;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.estateSelection.model.SelectEstateDataManager;
import com.welbelia.mainland.cic_merchant.function.estateSelection.model.SelectEstateInterface;
import com.welbelia.mainland.cic_merchant.function.estateSelection.view.SelectEstateView;
import com.welbelia.mainland.publibs.personalcenter.bean.AppEstateBean;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class EstateSelectionPresenter extends BasePresenter<SelectEstateView> {
    /**
     * Supplied by the caller or built from a merchant id; a value built here is replaced whenever
     * the merchant id changes.
     */
    private HttpRequestable mGetEstateListRequester;//获取商圈列表请求接口
    private Func1<String, ArrayList<EstateInterface>> mStrResultParseFunc;//商圈列表解析方法

    /**
     * Holds the subscription of the latest doGetEstateList call; each call overwrites it.
     */
    private Subscription mSubscription;

    /**
     * Non-null only while the requester in use was built by setDefaultGetEstateListRequester.
     */
    private String mDefaultRequesterMerchantId;//默认请求所用的商户id

    private ArrayList<EstateInterface> mEstateInterfaceArrayList;//商圈列表

    /**
     * Clearing the default id marks the requester as caller-supplied. With the id null, later
     * calls reuse this requester whatever merchant id they pass, whereas a default built for "A"
     * is rebuilt when a call passes "B".
     */
    public EstateSelectionPresenter setGetEstateListRequester(HttpRequestable getEstateListRequester) {
        mGetEstateListRequester = getEstateListRequester;
        mDefaultRequesterMerchantId = null;
        return this;
    }

    public EstateSelectionPresenter setStrResultParseFunc(Func1<String, ArrayList<EstateInterface>> strResultParseFunc) {
        mStrResultParseFunc = strResultParseFunc;
        return this;
    }

    private EstateSelectionPresenter setDefaultGetEstateListRequester(String appMerchantId){
        HttpRequestable httpRequestable = SelectEstateInterface.GetEstateList.getInstance(appMerchantId);
        setGetEstateListRequester(httpRequestable);
        // Must come after setGetEstateListRequester, because that call resets the id to null.
        mDefaultRequesterMerchantId = appMerchantId;
        return this;
    }

    private EstateSelectionPresenter setDefaultStrResultParseFunc(){
        Func1<String, ArrayList<EstateInterface>> estateListParseFunc = new Func1<String, ArrayList<EstateInterface>>() {
            @Override
            public ArrayList<EstateInterface> call(String jsonArr) {
                Gson gson = new Gson();
                // Gson builds AppEstateBean elements from the JSON array. The generic return type
                // of fromJson lets the result be held as a list of EstateInterface.
                TypeToken<ArrayList<AppEstateBean>> token = new TypeToken<ArrayList<AppEstateBean>>() { };
                java.lang.reflect.Type type = token.getType();
                ArrayList<EstateInterface> data = gson.fromJson(jsonArr, type);
                return data;
            }
        };
        return setStrResultParseFunc(estateListParseFunc);
    }

    /**
     * 请求获取商圈
     */
    public void doGetEstateList(String appMerchantId) {
        // With no view attached, nothing is set up or requested, so the requester and parser may
        // stay unset.
        if (!isViewAttached()){return;}
        // The default requester is rebuilt when a later call passes a different appMerchantId.
        if (mGetEstateListRequester==null || (mDefaultRequesterMerchantId!=null && !mDefaultRequesterMerchantId.equals(appMerchantId)))
            setDefaultGetEstateListRequester(appMerchantId);
        // The default parser is created only once, and a parser set through the setter is never
        // replaced.
        if (mStrResultParseFunc==null)
            setDefaultStrResultParseFunc();
        if (this.isViewAttached())
            mSubscription = SelectEstateDataManager.GetEstateList(mGetEstateListRequester, mStrResultParseFunc)
                    .subscribe(
                            new Action1<ArrayList<EstateInterface>>() {
                                @Override
                                public void call(ArrayList<EstateInterface> estateInterfaceArrayList) {
                                    // The list is stored and shown only while the view is
                                    // attached; otherwise the delivered result is dropped.
                                    if (EstateSelectionPresenter.this.isViewAttached()) {
                                        mEstateInterfaceArrayList = estateInterfaceArrayList;
                                        getView().showEasteList();
                                        // The loading dialog is dismissed here only on success;
                                        // the error paths below do not call it.
                                        dismissLoadingDialog();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable e) {
                                    if (!isViewAttached()) return;

                                    // When the shared handler returns true, the error counts as
                                    // handled and none of the branches below run.
                                    if (ModelSourceExceptionUtils.dealCommonException(e, getView())) {
                                        return;
                                    }

                                    // A NoSuchElementException from the stream is shown as "no
                                    // estates" rather than as a failure.
                                    if (e instanceof NoSuchElementException) {
                                        //显示无商圈
                                        getView().showEmptyListUi();
                                    }else if (e instanceof ErrorCodeException) {
                                        //失败的返回消息|重新登录
                                        ErrorCodeException errorCodeException = (ErrorCodeException) e;
                                        RequestStatus requestStatus = errorCodeException.getRequestStatus();
                                        int stateCode = requestStatus.getStateCode();
                                        String stateMsg = requestStatus.getStateMsg();
                                        // An error-code failure shows the same generic
                                        // failed-to-get-data toast as the final branch.
                                        getView().showInfo(getView().getResourceString(R.string.util_toast_failed_get_data));
                                    }else {
                                        // Any other error is printed, and the user sees the
                                        // generic failure toast.
                                        e.printStackTrace();
                                        getView().showInfo(getView().getResourceString(R.string.util_toast_failed_get_data));
                                    }
                                }
                            }
                    );
    }

    /**
     * Returns the stored list itself, not a copy; it is null before the first successful load.
     */
    public ArrayList<EstateInterface> getEstateInterfaceArrayList() {
        return mEstateInterfaceArrayList;
    }

    /**
     * Any exception during the lookup yields null. That covers an unloaded (null) list and an
     * out-of-range index; for example, position 3 on a list of size 3 returns null.
     */
    public EstateInterface getEstateInterface8position(int position){
        EstateInterface estateInterface = null;
        try {
            estateInterface = mEstateInterfaceArrayList.get(position);
        }catch (Exception e){
        }
        return estateInterface;
    }
    public int getEstateInfosListCount(){
        // Throws NullPointerException when called before a list has been stored.
        return mEstateInterfaceArrayList.size();
    }

    /**
     * Invalid positions are ignored silently, because the lookup returns null for them.
     */
    public void selectEstate(int position){
        EstateInterface estateInterface8position = getEstateInterface8position(position);
        if (estateInterface8position!=null){
            getView().showChosenEstateUiAction(estateInterface8position);
        }
    }
}
