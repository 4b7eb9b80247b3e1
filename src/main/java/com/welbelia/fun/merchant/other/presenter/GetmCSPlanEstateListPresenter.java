/*
 * Loads a contract service plan's estate list for the logged-in user, as provinces holding cities,
 * districts and estates. GetmCSPlanEstateList subscribes itself and hands the raw list to a
 * GetmCSPlanEstateListView. GetmCSPlanEstateListObservable instead returns a chain for the caller,
 * and that chain also marks every estate selected through tagEstateSelected. Both paths copy the
 * key id, plan id and select data type from the given plan bean into the request argument, and set
 * the user once the view's login observable emits.
 */
package com.welbelia.fun.merchant.other.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.fun.merchant.merchantappestate.model.bean.CityBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.DistrictBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.ContractServicePlanInfoBean;
import com.welbelia.fun.merchant.other.model.OtherDataModel;
import com.welbelia.fun.merchant.other.model.OtherServerInterface;
import com.welbelia.fun.merchant.other.view.inter.GetmCSPlanEstateListView;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class GetmCSPlanEstateListPresenter extends BasePresenter<GetmCSPlanEstateListView> {

    /**
     * Only GetmCSPlanEstateList sets this; the observable path leaves it untouched, so detachView
     * cannot cancel that chain.
     */
    private Subscription mSubscription;

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public void GetmCSPlanEstateList(ContractServicePlanInfoBean contractServicePlanInfoBean) {
        if (!isViewAttached()) {
            return;
        }
        // The dialog opened here is closed in both callbacks ahead of the attachment check, so the
        // close runs even after the view is gone.
        showLoadingDialog();
        String keyId = contractServicePlanInfoBean.getKeyId();
        String mContractServicePlanId = contractServicePlanInfoBean.getmContractServicePlanId();//营销服务方案编号
        int selectDataType = contractServicePlanInfoBean.getSelectDataType();
        final OtherServerInterface.GetmCSPlanEstateListArg arg = new OtherServerInterface.GetmCSPlanEstateListArg(keyId, mContractServicePlanId, selectDataType);
        mSubscription = getView()
                .showUserLoginUiAction().flatMap(new Func1<UserInterface, Observable<ArrayList<ProvinceBean>>>() {
                    @Override
                    public Observable<ArrayList<ProvinceBean>> call(UserInterface user) {
                        arg.setUser(user);
                        return OtherDataModel.GetmCSPlanEstateListObservable(arg);
                    }
                }).subscribe(new Action1<ArrayList<ProvinceBean>>() {
                    @Override
                    public void call(ArrayList<ProvinceBean> areaBeans) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        // The list reaches the view exactly as returned, and this path marks no
                        // estate as selected.
                        getView().showGetmCSPlanEstateListSuccUi(arg, areaBeans);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showGetmCSPlanEstateListFailUi(arg);
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Returns Observable.empty() when no view is attached, so a subscriber just completes with no
     * items. The request starts only when the caller subscribes, and this method does not close
     * the loading dialog it opens. Each emitted list passes through tagEstateSelected before it
     * reaches the caller.
     */
    public Observable<ArrayList<ProvinceBean>> GetmCSPlanEstateListObservable(ContractServicePlanInfoBean contractServicePlanInfoBean) {
        if (!isViewAttached()) {
            return Observable.empty();
        }
        showLoadingDialog();
        String keyId = contractServicePlanInfoBean.getKeyId();
        String mContractServicePlanId = contractServicePlanInfoBean.getmContractServicePlanId();//营销服务方案编号
        int selectDataType = contractServicePlanInfoBean.getSelectDataType();
        final OtherServerInterface.GetmCSPlanEstateListArg arg = new OtherServerInterface.GetmCSPlanEstateListArg(keyId, mContractServicePlanId, selectDataType);
        return getView()
                .showUserLoginUiAction().flatMap(new Func1<UserInterface, Observable<ArrayList<ProvinceBean>>>() {
                    @Override
                    public Observable<ArrayList<ProvinceBean>> call(UserInterface user) {
                        arg.setUser(user);
                        return OtherDataModel.GetmCSPlanEstateListObservable(arg);
                    }
                }).map(new Func1<ArrayList<ProvinceBean>, ArrayList<ProvinceBean>>() {
                    @Override
                    public ArrayList<ProvinceBean> call(ArrayList<ProvinceBean> areaBeans) {
                        return tagEstateSelected(areaBeans);
                    }
                });
    }

    /**
     * Walks the province, city, district and estate lists in nesting order, changing the beans in
     * place and returning the same list. For example, one province with two cities, each holding
     * three districts of four estates, ends with 24 estates selected. An empty province list comes
     * back unchanged.
     */
    private ArrayList<ProvinceBean> tagEstateSelected(ArrayList<ProvinceBean> areaBeans) {
        for (int pi = 0; pi < areaBeans.size(); pi++) {
            ArrayList<CityBean> CityEntity = areaBeans.get(pi).getCityEntity();
            for (int ci = 0; ci < CityEntity.size(); ci++) {
                ArrayList<DistrictBean> PrefecturesEntity = CityEntity.get(ci).getPrefecturesEntity();
                for (int pri = 0; pri < PrefecturesEntity.size(); pri++) {
                    ArrayList<MerchantAppEstateBean> AppEstateEntity = new ArrayList<>();
                    AppEstateEntity = PrefecturesEntity.get(pri).getAppEstateEntity();
                    for (int ei = 0; ei < AppEstateEntity.size(); ei++) { //区县下面的楼盘
                        AppEstateEntity.get(ei).setSelect(true);//设置默认全部选择
                    }
                }
            }
        }
        return areaBeans;
    }

}
