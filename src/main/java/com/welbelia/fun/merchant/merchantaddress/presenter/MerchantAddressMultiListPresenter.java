/*
 * Loads the province, city and district tree for the address picker and can put an "all" choice at
 * the front of every level. getMerchantAddressList waits for the view's login observable and puts
 * the user into the request argument. It then fetches provinces from its own
 * MerchantAddressDataModel instance, adds the "all" entries when asked, and stores the tree for
 * getMerchantaddressBeans. A call made while an earlier request is still subscribed is ignored
 * rather than restarting it. detachView cancels the pending request.
 */
package com.welbelia.fun.merchant.merchantaddress.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantaddress.model.MerchantAddressDataModel;
import com.welbelia.fun.merchant.merchantaddress.model.MerchantAddressServerInterface;
import com.welbelia.fun.merchant.merchantaddress.view.inter.MerchantAddressMultiListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MerchantAddressMultiListPresenter extends BasePresenter<MerchantAddressMultiListView> {

    private Subscription mSubscription;

    /**
     * The other presenters use the shared MerchantAddressDataManager model, but this one holds its
     * own instance.
     */
    private MerchantAddressDataModel mMerchantAddressDataModel = new MerchantAddressDataModel();

    /**
     * Null until a load succeeds while a view is attached.
     */
    private ArrayList<ProvinceBean> mMerchantaddressBeans;

    public ArrayList<ProvinceBean> getMerchantaddressBeans() {
        return mMerchantaddressBeans;
    }

    /**
     * Loads without the "all" entries.
     */
    public void getMerchantAddressList() {
        getMerchantAddressList(false);
    }
    public void getMerchantAddressList(final boolean isAll) {
        if (!isViewAttached()) return;
        // Returning here instead of cancelling means that calls made during a load are dropped, so
        // the first request and its isAll flag win.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) return;
        // The argument is created for each call with an empty string. The user is filled in once
        // the login action emits.
        final MerchantAddressServerInterface.GetMerchantAddressMultiListArg lArg = new MerchantAddressServerInterface.GetMerchantAddressMultiListArg("");
        // flatMap turns each user emitted by the view's login action into a province request, so
        // nothing is fetched until the view provides a user.
        mSubscription = getView().showUserLoginUiAction().flatMap(
                new Func1<UserInterface, Observable<ArrayList<ProvinceBean>>>() {
                    @Override
                    public Observable<ArrayList<ProvinceBean>> call(UserInterface user) {
                        lArg.setUser(user);
                        return mMerchantAddressDataModel.GetAllProvinceObservable(lArg);
                    }
                }
        ).map(
                new Func1<ArrayList<ProvinceBean>, ArrayList<ProvinceBean>>() {
                    @Override
                    public ArrayList<ProvinceBean> call(ArrayList<ProvinceBean> provinceBeen) {
                        // The lists from the model are changed in place. Each district list, each
                        // city list and the province list gain an entry at index 0 with id "0" and
                        // the localized "all" text. For example, 2 provinces with 3 cities each
                        // become 3 provinces; each real province then has 4 cities, and every real
                        // city has one more district.
                        if (isAll){
                            String strAll = getResourceString(com.welbelia.pay.R.string.util_text_all);
                            for (int i = 0; i < provinceBeen.size(); i ++) {
                                ArrayList<CityBean> cityBeanList = provinceBeen.get(i).getCityList();
                                for (int j = 0; j < cityBeanList.size(); j ++){
                                    // Here getCityList on a CityBean returns that city's
                                    // districts.
                                    ArrayList<DistrictBean> districtBeanList = cityBeanList.get(j).getCityList();
                                    DistrictBean districtBean = new DistrictBean();
                                    districtBean.setId("0");
                                    districtBean.setName(strAll);
                                    districtBeanList.add(0, districtBean);
                                }
                                // "all" entries are added after the loops so the lists don't grow while iterated
                                CityBean cityBean = new CityBean();
                                cityBean.setId("0");
                                cityBean.setName(strAll);
                                cityBeanList.add(0, cityBean);
                            }
                            ProvinceBean provinceBean = new ProvinceBean();
                            provinceBean.setId("0");
                            provinceBean.setName(strAll);
                            provinceBeen.add(0, provinceBean);
                        }
                        return provinceBeen;
                    }
                }
        ).subscribe(
                new Action1<ArrayList<ProvinceBean>>() {
                    @Override
                    public void call(ArrayList<ProvinceBean> provinceBeen) {
                        if (!isViewAttached()) return;
                        mMerchantaddressBeans = provinceBeen;
                        getView().showMerchantAddressListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) return;
                        // Errors go in this order: common exceptions first; then an
                        // ErrorCodeException, where code 2003 shows as empty and other codes show
                        // the failure UI plus the message; then anything else, which shows the
                        // failure UI with a generic toast. A NoSuchElementException gets no
                        // special case here.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())){
                            getView().showFailMerchantAddressListUi();
                            return;
                        }
                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus status = ((ErrorCodeException) throwable).getRequestStatus();
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), status)) return;
                            int stateCode = status.getStateCode();
                            String msg = status.getStateMsg();
                            switch (stateCode) {
                                // 2003 is shown as an empty list
                                case 2003:
                                    getView().showEmptyMerchantAddressListUi();
                                    break;
                                default:
                                    getView().showFailMerchantAddressListUi();
                                    showInfo(msg);
                                    break;
                            }
                        } else {
                            getView().showFailMerchantAddressListUi();
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            throwable.printStackTrace();
                        }
                    }
                }
        );
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()){
            // Cancelling also lets a later getMerchantAddressList call start a new request.
            mSubscription.unsubscribe();
        }
    }

}
