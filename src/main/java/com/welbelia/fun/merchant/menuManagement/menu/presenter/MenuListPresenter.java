/*
 * Loads the menu list through MenuDataManager.sMenuDataModel, keeps it in mMenuBeanList and
 * answers the view's position-based queries from that list. The source is put in
 * MODE_SERVER_OR_DEFAULT mode with a default creator that makes twenty menus and a Gson serializer
 * for lists. Errors map to the empty or failure state, with server code 2003 treated as empty. The
 * position lookup, selectMenu and the size read the stored list directly, so they need a
 * successful load first.
 */
package com.welbelia.fun.merchant.menuManagement.menu.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuDataManager;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.MenuBean;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuListView;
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

public class MenuListPresenter extends BasePresenter<MenuListView> {
    /**
     * One arg object is reused for every refresh.
     */
    private MenuServerInterface.GetMenuListArg mGetBuzObjListArg;

    public MenuListPresenter(){
        this.mGetBuzObjListArg = new MenuServerInterface.GetMenuListArg();
    }


    public void updateMenuList() {
        if (!isViewAttached()) {
            return;
        }

        // The loading UI appears only before the first successful load; later refreshes keep the
        // current list showing.
        if (mMenuBeanList == null) {
            getView().showLoadingMenuListUi();
        }

        // Cancels any earlier request so an older reply cannot replace a newer list.
        if (this.mSubscription != null && !this.mSubscription.isUnsubscribed()) {
            this.mSubscription.unsubscribe();
        }

        this.mSubscription = MenuDataManager.sMenuDataModel.getBuzObjListObservable(mGetBuzObjListArg)
                .setDefaultCreator(new Func1<HttpRequestable, Observable<List<MenuBean>>>() {
                    @Override
                    public Observable<List<MenuBean>> call(HttpRequestable httpRequestable) {
                        List<MenuBean> list = new ArrayList<>();
                        for (int i = 0; i < 20; i++) {
                            list.add(new MenuBean("" + i, "Menu " + i));
                        }
                        return Observable.just(list);
                    }
                }, new Func1<List<MenuBean>, String>() {
                    @Override
                    public String call(List<MenuBean> list) {
                        return new Gson().toJson(list);
                    }
                }).setMode(ModelSource.MODE_SERVER_OR_DEFAULT).Observable().subscribe(new Action1<List<MenuBean>>() {
                    @Override
                    public void call(List<MenuBean> menuBeen) {
                        // 请求成功并且回调过来的时候，要测试是否MVP的View层还存在，否则不做任何处理
                        if (!isViewAttached()) {
                            return;
                        }

                        // Replaces the whole list; the view then reads it back through the
                        // getters.
                        mMenuBeanList = menuBeen;
                        getView().showMenuListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 回调过来的时候，要测试是否MVP的View层还存在，否则不做任何处理
                        if (!isViewAttached()) {
                            return;
                        }

                        // 如果是有些共通的规则错误，则使用共通的处理，不需要继续在更深层次处理
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showFailMenuListUi();
                            return;
                        } else if (throwable instanceof NoSuchElementException) {
                            getView().showEmptyMenuListUi();
                        } else {
                            if (throwable instanceof ErrorCodeException) {
                                ErrorCodeException error = (ErrorCodeException) throwable;
                                RequestStatus requestStatus = error.getRequestStatus();
                                // 当有错误的Error Code处理时，不再继续执行
                                if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                    return;
                                }
                                int errorCode = requestStatus.getStateCode();
                                String errorMsg = requestStatus.getStateMsg();

                                // 2003: 无数据
                                if (errorCode == 2003) {
                                    getView().showEmptyMenuListUi();
                                } else {
                                    showInfo(errorMsg);
                                    getView().showFailMenuListUi();
                                }
                            } else {
                                // A throwable without an error code gets a generic toast, the
                                // failure state and a printed stack trace.
                                showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                getView().showFailMenuListUi();
                                throwable.printStackTrace();
                            }
                        }
                    }
                });
    }

    private Subscription mSubscription;

    @Override
    public void detachView(boolean isForce) {
        super.detachView(isForce);

        // Stops the list callbacks from running after the view is gone; the null check covers a
        // detach before any load.
        if (this.mSubscription != null && !this.mSubscription.isUnsubscribed()) {
            this.mSubscription.unsubscribe();
        }
    }

    List<MenuBean> mMenuBeanList;

    public List<MenuBean> getMenuBeanList() {
        return mMenuBeanList;
    }

    /**
     * The position is an index into mMenuBeanList, valid from 0 to getMenuListSize() minus 1.
     */
    public MenuBean getMenuBean8Position(int position) {
        return mMenuBeanList.get(position);
    }

    /**
     * Looks up the bean at the position and passes it to the view's selection action.
     */
    public void selectMenu(int position) {
        MenuBean menuBean = getMenuBean8Position(position);
        getView().showSelectedMenuUiAction(menuBean);
    }

    /**
     * Size of the stored list.
     */
    public int getMenuListSize() {
        return mMenuBeanList.size();
    }

}
