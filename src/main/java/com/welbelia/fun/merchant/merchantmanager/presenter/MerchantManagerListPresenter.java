/*
 * Loads the merchant manager list for a list screen and keeps it for position-based access. The
 * request goes through the shared data model using one reusable argument. It also passes a default
 * creator that builds twenty generated beans, a Gson serializer for such lists, and the mode
 * MODE_SERVER_OR_DEFAULT. A successful emission is stored, and the view is told to render. Errors
 * are mapped to the view's empty or fail states. The accessors read the stored list and expect a
 * successful load first. selectMerchantManager passes the bean at a position to the view.
 */
package com.welbelia.fun.merchant.merchantmanager.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantmanager.model.MerchantManagerDataManager;
import com.welbelia.fun.merchant.merchantmanager.model.MerchantManagerServerInterface;
import com.welbelia.fun.merchant.merchantmanager.model.bean.MerchantManagerBean;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * MerchantManager列表页面的Presenter
 */
public class MerchantManagerListPresenter extends BasePresenter<MerchantManagerListView> {

    /**
     * Subscription of the latest list request; replaced on each refresh and cancelled in
     * detachView.
     */
    private Subscription mSubscription;

    /**
     * Null until the first successful load; updateMerchantManagerList also uses that null to
     * decide whether to show the full loading UI.
     */
    List<MerchantManagerBean> mMerchantManagerBeanList;
    /**
     * Created once and reused for every refresh.
     */
    private MerchantManagerServerInterface.GetMerchantManagerListArg mGetBuzObjListArg
            = new MerchantManagerServerInterface.GetMerchantManagerListArg();

    public MerchantManagerListPresenter() {

    }

    public void updateMerchantManagerList() {
        if (!isViewAttached()) {
            return;
        }

        /*第一次进界面需要完整加载*/
        if (mMerchantManagerBeanList == null) {
            // Only the first load shows the full loading UI; later refreshes skip it while a list
            // is already stored.
            getView().showLoadingMerchantManagerListUi();
        }

        mSubscription = MerchantManagerDataManager.sMerchantManagerDataModel.getBuzObjListObservable(mGetBuzObjListArg)
        .setDefaultCreator(new Func1<HttpRequestable, Observable<List<MerchantManagerBean>>>() {
            @Override
            public Observable<List<MerchantManagerBean>> call(HttpRequestable httpRequestable) {
                List<MerchantManagerBean> merchantManagerList = new ArrayList<>();
                for (int i = 0; i < 20; i++) {
                    merchantManagerList.add(new MerchantManagerBean(i + "", "MerchantManager " + i));
                }
                return Observable.just(merchantManagerList);
            }
        }, new Func1<List<MerchantManagerBean>, String>() {
            // Turns a list into JSON with a new Gson instance; it is paired with the creator above
            // when handed to the data model.
            @Override
            public String call(List<MerchantManagerBean> merchantManagerBeans) {
                return new Gson().toJson(merchantManagerBeans);
            }
        })
        .setMode(ModelSource.MODE_SERVER_OR_DEFAULT)
        .Observable()
        .subscribe(new Action1<List<MerchantManagerBean>>() {
            @Override
            public void call(List<MerchantManagerBean> merchantManagerBeanList) {
                if (!isViewAttached()) {
                    return;
                }

                // Each successful emission replaces the stored list reference outright; entries
                // are not merged.
                mMerchantManagerBeanList = merchantManagerBeanList;

                getView().showMerchantManagerListUi();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (!isViewAttached()) {
                    return;
                }
                // An error consumed by the shared handler shows the fail UI; a stream that
                // completed without emitting shows the empty UI.
                if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                    getView().showFailMerchantManagerListUi();
                    return;
                } else if (throwable instanceof NoSuchElementException) {
                    getView().showEmptyMerchantManagerListUi();
                    return;
                }
                if (throwable instanceof ErrorCodeException) {
                    RequestStatus lRequestStatus
                            = ((ErrorCodeException) throwable).getRequestStatus();
                    if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
                            getView(),
                            lRequestStatus)) {
                        return;
                    }
                    int lErrorCode = lRequestStatus.getStateCode();
                    String lErrorMsg = lRequestStatus.getStateMsg();

                    // Every code reaches default. Code 2003 shows the empty UI and returns without
                    // a message. Any other code shows its state message and then the fail UI,
                    // unless dealErrorCodeNeedView has already consumed it.
                    switch (lErrorCode) {
                        default: {
                            // 2003: the list is empty
                            if (lErrorCode == 2003) {
                                getView().showEmptyMerchantManagerListUi();
                                return;
                            } else {
                                showInfo(lErrorMsg);
                            }
                            getView().showFailMerchantManagerListUi();
                        }
                        break;
                    }
                } else {
                    // Errors without a request status show a generic toast and the fail UI, then
                    // print the stack trace.
                    showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                    getView().showFailMerchantManagerListUi();
                    throwable.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling after the parent detach means no callback runs for a request that is still
        // pending.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public List<MerchantManagerBean> getMerchantManagerBeanList() {
        return mMerchantManagerBeanList;
    }

    /**
     * Requires a loaded list and a position from 0 to size minus 1; otherwise the call throws
     * NullPointerException or IndexOutOfBoundsException.
     */
    public MerchantManagerBean getMerchantManagerBean8Position(int position) {
        return mMerchantManagerBeanList.get(position);
    }

    /**
     * Looks up the bean and passes it to the view without checking attachment, so a view must be
     * attached.
     */
    public void selectMerchantManager(int position) {
        MerchantManagerBean merchantManagerBean
                = getMerchantManagerBean8Position(position);
        getView().showSelectedMerchantManagerUiAction(merchantManagerBean);
    }

    /**
     * Also requires a loaded list; it returns 0 only when the stored list is empty.
     */
    public int getMerchantManagerListSize() {
        return mMerchantManagerBeanList.size();
    }
}
