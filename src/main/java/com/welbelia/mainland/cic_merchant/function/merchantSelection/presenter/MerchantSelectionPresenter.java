/*
 * Loads the merchant list for a MerchantSelectionView and turns the outcome into view calls.
 * doGetShopListSell fills in a default request and a Gson parser if none were set, then subscribes
 * to the Observable from MerchantSelectionDataManager. It keeps the loaded list in a field that
 * the position lookup, selection and count methods read afterwards. The chained setters can
 * replace the request or parser before a load, and each new load cancels the previous
 * subscription.
 */
package com.welbelia.mainland.cic_merchant.function.merchantSelection.presenter;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.mainland.cic_merchant.function.merchantSelection.model.MerchantSelectionDataManager;
import com.welbelia.mainland.cic_merchant.function.merchantSelection.model.MerchantSelectionInterface;
import com.welbelia.mainland.cic_merchant.function.merchantSelection.view.MerchantSelectionView;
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

/**
 * 获取商户列表
 */
public class MerchantSelectionPresenter extends BasePresenter<MerchantSelectionView> {
    /**
     * Null until the first successful load, then replaced by each later success.
     */
    private ArrayList<MerchantBean> mMerchantBeanArrayList;
    /**
     * Kept so that a repeated load can cancel the one still in progress.
     */
    private Subscription mSubscription;
    private HttpRequestable mGetShopListSellRequester;
    private Func1<String, ArrayList<MerchantBean>> mStrResultParseFunc;

    public MerchantSelectionPresenter setGetShopListSellRequester(HttpRequestable getShopListSellRequester) {
        mGetShopListSellRequester = getShopListSellRequester;
        return this;
    }

    public MerchantSelectionPresenter setStrResultParseFunc(Func1<String, ArrayList<MerchantBean>> strResultParseFunc) {
        mStrResultParseFunc = strResultParseFunc;
        return this;
    }

    /**
     * The default request sends empty strings for both the user token and the estate id.
     */
    private MerchantSelectionPresenter setDefaultGetEstateListRequester(String userToken, String appEstateId) {
        return setGetShopListSellRequester(new MerchantSelectionInterface.GetShopListSellV2(userToken, appEstateId));
    }

    private MerchantSelectionPresenter setDefaultStrResultParseFunc() {
        return setStrResultParseFunc(new Func1<String, ArrayList<MerchantBean>>() {
            @Override
            public ArrayList<MerchantBean> call(String strResult) {
                // The TypeToken keeps the generic element type, so Gson builds MerchantBean items;
                // a JSON array of two objects yields a list of size 2.
                ArrayList<MerchantBean> merchantBeanList = new Gson().fromJson(strResult, new TypeToken<ArrayList<MerchantBean>>() {}.getType());
                return merchantBeanList;
            }
        });
    }

    /**
     * 获取商户列表
     * 请求商户列表接口，并做解析，交给订阅者更新view
     */
    public void doGetShopListSell() {
        // With no attached view there is nothing to update, so no request is made.
        if (!isViewAttached()) {
            return;
        }

        // Defaults are only filled in when a field is still null, so a requester or parser set
        // earlier through the setters is kept.
        if (mGetShopListSellRequester == null)
            setDefaultGetEstateListRequester("", "");

        if (mStrResultParseFunc == null) {
            setDefaultStrResultParseFunc();
        }

        // Unsubscribing the older load stops its late result from overwriting the list of this
        // newer one.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = MerchantSelectionDataManager.GetShopListSell(mGetShopListSellRequester, mStrResultParseFunc)
                .subscribe(new Action1<ArrayList<MerchantBean>>() {
                    @Override
                    public void call(ArrayList<MerchantBean> merchantBeanArrayList) {
                        // The view may have detached while the request was running, so attachment
                        // is checked again before the view is used.
                        if (!isViewAttached()) return;

                        mMerchantBeanArrayList = merchantBeanArrayList;
                        getView().showMerchantListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) return;

                        // The shared handler runs first; when it reports the error as handled,
                        // this method shows nothing more.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView()))
                            return;

                        // A NoSuchElementException is shown as an empty list. Error-code failures
                        // and any other failure both show the same failed-to-get-data toast, and
                        // only the other failures print a stack trace.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showEmptyMerchantListUi();
                        } else if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                            requestStatus.getStateCode();
                            requestStatus.getStateMsg();
                            getView().showInfo(getView().getResourceString(R.string.util_toast_failed_get_data));
                        } else {
                            throwable.printStackTrace();
                            getView().showInfo(getView().getResourceString(R.string.util_toast_failed_get_data));
                        }
                    }
                });
    }

    public ArrayList<MerchantBean> getMerchantBeanArrayList() {
        return mMerchantBeanArrayList ;
    }

    /**
     * Any exception from the lookup yields null, for example a null list before loading or an
     * index out of range. With three merchants loaded, position 2 returns the last one and
     * position 3 returns null.
     */
    public MerchantBean getMerchantBean8position(int position) {
        MerchantBean merchantBean;
        try {
            merchantBean = mMerchantBeanArrayList.get(position);
        } catch (Exception e) {
            merchantBean = null;
        }

        return merchantBean;
    }

    /**
     * 用户选择时调用的方法
     * @param position
     */
    public void selectEstate(int position) {
        // A position with no merchant is ignored and never reaches the view.
        MerchantBean merchantBean = getMerchantBean8position(position);
        if(merchantBean != null) {
            getView().doChosenMerchantUiAction(merchantBean);
        }
    }
    /**
     * Reads the field's size directly, so it expects a list set by a successful load.
     */
    public int getEstateInfosListCount() {
        return mMerchantBeanArrayList.size();
    }
}
