/*
 * Drives a paged list of merchant service plans for one merchant type. Reloads, next-page loads
 * and refresh checks all funnel into getMerchantServicePlanList8Page. That method waits for the
 * view's login observable, fetches plans from the data model, and overlays any contract plan data
 * given through setContractServicePlanInfoList onto plans with a matching id. mSubscription acts
 * as a single in-flight guard, so a second load is ignored until the current one ends or
 * detachView cancels it. Paging state, emptiness and item lookup come from the data model's
 * multi-page cache, and the view is told which loading, list, empty or fail state to show.
 */
package com.welbelia.fun.merchant.merchantserviceplan.presenter;

import android.text.TextUtils;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantserviceplan.model.MerchantServicePlanDataModel;
import com.welbelia.fun.merchant.merchantserviceplan.model.MerchantServicePlanServerInterface;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.DiscountSettingsEntity;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.MerchantServicePlanBean;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.SelectAreaBean;
import com.welbelia.fun.merchant.merchantserviceplan.view.inter.MerchantServicePlanMultiListView;
import com.welbelia.fun.merchant.merchantsign.model.bean.ContractServicePlanInfoBean;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MerchantServicePlanMultiListPresenter extends BasePresenter<MerchantServicePlanMultiListView> {
    private MerchantServicePlanDataModel mMerchantServicePlanDataModel;
    /**
     * Holds the current list request; while it is still subscribed, every load entry point returns
     * early. RxJava 1 subscribe() unsubscribes after onCompleted or onError, so the guard lifts
     * once a request finishes.
     */
    private Subscription mSubscription;

    public MerchantServicePlanMultiListPresenter(String merchantTypeId, boolean selfSign) {
        mMerchantServicePlanDataModel = new MerchantServicePlanDataModel();

        // lArg is usable here because field initializers run before the constructor body, wherever
        // they sit in the class. Merchant type and self-sign flag are then fixed for every request
        // this presenter makes.
        lArg.setSelfSign(selfSign);
        lArg.setMerchantTypeId(merchantTypeId);
    }

    /**
     * Contract plan data merged into fetched plans in the map step; null or empty skips the merge.
     * It is read at fetch time, so setting it after a page has loaded affects only later pages or
     * reloads.
     */
    private ArrayList<ContractServicePlanInfoBean> contractServicePlanInfoList;

    /**
     * One argument object reused for every page request; only the user is replaced per request, in
     * the flatMap below.
     */
    private MerchantServicePlanServerInterface.GetMerchantServicePlanMultiListArg lArg = new MerchantServicePlanServerInterface.GetMerchantServicePlanMultiListArg();


    /**
     * check and begin the Observable
     */
    public void checkRefresh() {
        // A request is already running; checkRefresh never starts a second one.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        MerchantServicePlanDataModel.MerchantServicePlanMultiPageBuzObjCache mCache = getMerchantServicePlanDataModel().getMerchantServicePlanMultiPageCache();

        // Only an empty cache triggers a load, so a screen with cached plans keeps them instead of
        // refetching.
        if (mCache.isEmpty()) {
            reLoadFirstPage();
        }
    }

    /**
     * reload first page
     */
    public void reLoadFirstPage() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        // The cache is cleared before loading so the request counts as a first page and old items
        // are not kept alongside new ones.
        getMerchantServicePlanDataModel().destroyBuzObjMultiCache();
        getView().showMerchantServicePlanListUi();
        loadFirstPage();
    }

    private MerchantServicePlanDataModel getMerchantServicePlanDataModel() {
        return mMerchantServicePlanDataModel;
    }

    /**
     * load first page
     */
    private void loadFirstPage() {
        getMerchantServicePlanList8Page(1);
    }

    /**
     * load next page
     */
    public void loadNextPage() {
        MerchantServicePlanDataModel.MerchantServicePlanMultiPageBuzObjCache mCache = getMerchantServicePlanDataModel().getMerchantServicePlanMultiPageCache();
        // Once the cache reports its end, further calls do nothing.
        if (mCache.isReachEnd()) {
            return;
        }
        getMerchantServicePlanList8Page(mCache.getNextPagination());
    }

    /**
     * Starts one page request unless the view is detached or another request is in flight. The
     * loading UI gets (cache empty, true, false) at start; on every completion the second flag
     * goes false, and the third is true only for NoSuchElementException or server code 2003.
     */
    public void getMerchantServicePlanList8Page(int page) {
        if (!isViewAttached()) {
            return;
        }
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        // Whether the cache was empty before this request decides the first flag passed to the
        // loading UI.
        boolean isFirstPage = getMerchantServicePlanDataModel().getMerchantServicePlanMultiPageCache().isEmpty();
        getView().showLoadingMerchantServicePlanListUi(isFirstPage, true, false);
        // Login comes first: the plan request is made only once the view's login observable emits
        // a user.
        mSubscription = (getView()
                .showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<List<MerchantServicePlanBean>>>() {
                    @Override
                    public Observable<List<MerchantServicePlanBean>> call(UserInterface user) {
                        // The user is written into the shared lArg on each emission, so every page
                        // request carries the current user.
                        lArg.setUser(user);
                        return getMerchantServicePlanDataModel().getBuzObjSingleListObservable(lArg).Observable();
                    }
                })
        ).map(new Func1<List<MerchantServicePlanBean>, List<MerchantServicePlanBean>>() {
            @Override
            public List<MerchantServicePlanBean> call(final List<MerchantServicePlanBean> merchantServicePlanBeanList) {
                // Overlays contract data onto fetched plans; the list is modified in place and the
                // same list object is passed on.
                if (contractServicePlanInfoList != null && contractServicePlanInfoList.size() > 0) {
                    for (ContractServicePlanInfoBean servicePlanInfoBean : contractServicePlanInfoList) {
                        for (MerchantServicePlanBean merchantServicePlanBean : merchantServicePlanBeanList) {
                            // Plans are matched by id; a plan that matches several contract
                            // entries ends up with the values of the last one.
                            if (merchantServicePlanBean.getMerchantServicePlanId().equals(servicePlanInfoBean.getServicePlanId())) {

                                ArrayList<SelectAreaBean> selectAreaBeanList = new ArrayList<>();
                                double discount = servicePlanInfoBean.getDiscount();
                                double fee = servicePlanInfoBean.getFixedAmount();
                                int selectDataType = servicePlanInfoBean.getSelectDataType();
                                double contractFee = servicePlanInfoBean.getContractFee();
                                String estateNameList = servicePlanInfoBean.getEstateNameList();
                                String estateIdList = servicePlanInfoBean.getEstateIdList();
                                double contractPeriod = servicePlanInfoBean.getContractPeriod();
                                if (!TextUtils.isEmpty(estateIdList)) {
                                    // Estate count is the number of comma-separated ids, e.g.
                                    // "e1,e2,e3" gives 3; an empty or null id list leaves the
                                    // count untouched.
                                    int estateIdListCount = estateIdList.split(",").length;
                                    merchantServicePlanBean.setEstateCount(estateIdListCount);
                                }
                                ArrayList<DiscountSettingsEntity> discountSettingsEntity = merchantServicePlanBean.getDiscountSettingsEntity();
                                // Area entries are built only for a non-empty id list. Names are
                                // read at the same index as ids, so estateNameList must hold at
                                // least as many comma-separated entries as estateIdList; otherwise
                                // index k throws inside map and the error handler runs.
                                for (int i = 0; !TextUtils.isEmpty(estateIdList) && i < discountSettingsEntity.size(); i++) {
                                    DiscountSettingsEntity discountSetting = discountSettingsEntity.get(i);
                                    String[] estateIds = estateIdList.split(",");
                                    String[] estateNames = estateNameList.split(",");

                                    for (int k = 0; k < estateIds.length; k++) {
                                        String estateId = estateIds[k];
                                        String estateName = estateNames[k];

                                        // Only select data type 3 yields area entries: each
                                        // discount setting whose prefecture id equals an estate id
                                        // adds one SelectAreaBean with that setting's fixed amount
                                        // and the estate name at the same index. Example: ids
                                        // "a,b", names "North,South" and one setting with id "b"
                                        // give a single entry (its amount, "b", "South").
                                        if (discountSetting.getPrefecturesId().equals(estateId) && selectDataType == 3 && !TextUtils.isEmpty(estateIdList)) {
                                            selectAreaBeanList.add(new SelectAreaBean(discountSetting.getFixedAmount(), estateId, estateName));
                                        }
                                    }
                                }
                                merchantServicePlanBean.setSelectEstateName(estateNameList);
                                merchantServicePlanBean.setSelectEstateId(estateIdList);
                                // The contract period is truncated to a whole number, e.g. 12.9
                                // becomes 12.
                                merchantServicePlanBean.setContractPeriodCount((int) contractPeriod);
                                merchantServicePlanBean.setContractFee(contractFee);
                                merchantServicePlanBean.setSelectDataType(selectDataType);
                                merchantServicePlanBean.setSelectAreaList(selectAreaBeanList);
                                // A discount of 0 is stored as factor 1; any other value is scaled
                                // by 0.01, e.g. 85 becomes 0.85.
                                if (discount == 0) {
                                    merchantServicePlanBean.setDiscount(1);
                                } else {
                                    merchantServicePlanBean.setDiscount(discount * 0.01);
                                }
                                try {

                                    merchantServicePlanBean.setFixedAmount(fee);

                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
                return merchantServicePlanBeanList;
            }
        })
                .subscribe(new Action1<List<MerchantServicePlanBean>>() {
                    @Override
                    public void call(List<MerchantServicePlanBean> merchantServicePlanBeanList) {
                        // The view may have detached while the request ran, and every UI call
                        // below needs it attached.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showLoadingMerchantServicePlanListUi(false, false, false);
                        getView().showMerchantServicePlanListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // When the shared handler has already dealt with the error, only the
                        // loading and fail states are set here.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) { // common exception was dealt
                            getView().showLoadingMerchantServicePlanListUi(false, false, false);
                            getView().showFailMerchantServicePlanListUi();
                            return;
                        }
                        MerchantServicePlanDataModel.MerchantServicePlanMultiPageBuzObjCache mCache = getMerchantServicePlanDataModel().getMerchantServicePlanMultiPageCache();
                        // NoSuchElementException stops loading with the third flag set. The empty
                        // UI appears only if the cache was empty, so an empty later page keeps the
                        // items already shown.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showLoadingMerchantServicePlanListUi(false, false, true);
                            if (mCache.isEmpty()) {
                                getView().showEmptyMerchantServicePlanListUi();
                            }
                        } else if (throwable instanceof ErrorCodeException) {
                            RequestStatus rs = ((ErrorCodeException) throwable).getRequestStatus();
                            // Authority error codes are handled by the view utility, and nothing
                            // more is done here.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), rs)) {
                                return;
                            }
                            // 获取服务端返回的错误码及错误信息
                            int code = rs.getStateCode();
                            String msg = rs.getStateMsg();
                            switch (code) {
                                // Server code 2003 gets the same handling as
                                // NoSuchElementException.
                                case 2003:
                                    getView().showLoadingMerchantServicePlanListUi(false, false, true);
                                    if (mCache.isEmpty()) {
                                        getView().showEmptyMerchantServicePlanListUi();
                                    }
                                    break;
                                // Any other server code shows the fail state and the server's
                                // message.
                                default:
                                    getView().showLoadingMerchantServicePlanListUi(false, false, false);
                                    getView().showFailMerchantServicePlanListUi();
                                    showInfo(msg);
                                    break;
                            }
                        } else {
                            // Any other error shows the fail state and a generic
                            // failed-to-get-data message.
                            getView().showLoadingMerchantServicePlanListUi(false, false, false);
                            getView().showFailMerchantServicePlanListUi();
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling keeps callbacks away from a detached view and lifts the in-flight guard, so a
        // reattached view can load again.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public List<MerchantServicePlanBean> getMerchantServicePlanBeanList() {
        MerchantServicePlanDataModel.MerchantServicePlanMultiPageBuzObjCache mCache = getMerchantServicePlanDataModel().getMerchantServicePlanMultiPageCache();
        return mCache.getPageBuzObjList();
    }

    public MerchantServicePlanBean getMerchantServicePlanBean8Position(int position) {
        MerchantServicePlanDataModel.MerchantServicePlanMultiPageBuzObjCache mCache = getMerchantServicePlanDataModel().getMerchantServicePlanMultiPageCache();
        return mCache.getPageBuzObj8Position(position);
    }

    public void selectMerchantServicePlan(int position) {
        MerchantServicePlanBean merchantServicePlanBean = getMerchantServicePlanBean8Position(position);
        // When no plan comes back for that position, nothing is selected and the view is not
        // notified.
        if (merchantServicePlanBean == null) {
            return;
        }
        getView().showSelectedMerchantServicePlanUiAction(merchantServicePlanBean);
    }

    public int getMerchantServicePlanListSize() {
        return getMerchantServicePlanDataModel().getMerchantServicePlanMultiPageCache().getPageBuzObjListSize();
    }

    /**
     * clear cache
     */
    public void clearCache() {
        getMerchantServicePlanDataModel().destroyBuzObjMultiCache();
    }

    /**
     * Set this before loading so the contract values are merged into the fetched plans.
     */
    public void setContractServicePlanInfoList(ArrayList<ContractServicePlanInfoBean> contractServicePlanInfoList) {
        this.contractServicePlanInfoList = contractServicePlanInfoList;
    }

    public ArrayList<ContractServicePlanInfoBean> getContractServicePlanInfoList() {
        return contractServicePlanInfoList;
    }

}
