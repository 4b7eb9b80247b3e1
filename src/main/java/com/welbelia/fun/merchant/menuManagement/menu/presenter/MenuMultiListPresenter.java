/*
 * Drives a paged menu list for one menu status: it asks the view for a logged-in user, requests a
 * page from the static model MenuDataManager.sMenuDataModel, and switches the view between
 * loading, list, empty and failure states. Rows are not kept in this class; the list, size and
 * position accessors all read the model's multi-page cache, which is shared with any other code
 * using that static model, so clearing it here clears it for that code too. Only one request runs
 * at a time, tracked by mSubscription, and detaching the view cancels it. Callers start with
 * checkRefresh or reLoadFirstPage and then page with loadNextPage.
 */
package com.welbelia.fun.merchant.menuManagement.menu.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuDataManager;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuDataModel;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.MenuBean;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuMultiListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MenuMultiListPresenter extends BasePresenter<MenuMultiListView> {

    /**
     * Holds the page request in flight; a value that is not unsubscribed blocks new loads, and in
     * RxJava 1 it reports unsubscribed once the request completes or errors, which lets loading
     * start again.
     */
    private Subscription mSubscription;
    /**
     * Status id copied into every request argument; set once at construction.
     */
    private String mMenuStatusId;

    public MenuMultiListPresenter(String menuStatusId) {
        mMenuStatusId=menuStatusId;
    }

    /**
     * Loads the first page only when no request is running and the shared cache is empty, so
     * returning to a screen with cached rows does not fetch again.
     */
    public void checkRefresh() {

        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }

        MenuDataModel.MenuMultiPageBuzObjCache menuMultiPageCache;

        menuMultiPageCache = MenuDataManager.sMenuDataModel.getMenuMultiPageCache();
        if (menuMultiPageCache.isEmpty()) {
            reLoadFirstPage();
        }


    }

    /**
     * Empties the shared cache before page 1 is requested, so the emptiness checks in
     * getMenuList8Page and its error handler treat the result as a first page.
     */
    public void reLoadFirstPage() {

        MenuDataManager.sMenuDataModel.destroyBuzObjMultiCache();
        getView().showMenuListUi();

        loadFirstPage();

    }

    private void loadFirstPage() {

        getMenuList8Page(1);

    }

    /**
     * Requests the page number the cache reports as next, or does nothing once the cache reports
     * its end.
     */
    public void loadNextPage() {

        MenuDataModel.MenuMultiPageBuzObjCache menuMultiPageCache;

        menuMultiPageCache = MenuDataManager.sMenuDataModel.getMenuMultiPageCache();

        if (menuMultiPageCache.isReachEnd()) {
            return;
        }

        getMenuList8Page(menuMultiPageCache.getNextPagination());

    }


    /**
     *          获取餐单列表
     */
    public void getMenuList8Page(final int page) {

        // Does nothing without an attached view or while another request is running; a skipped
        // call is not queued or retried.
        if (!isViewAttached()) {
            return;
        }

        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }

        // Emptiness is read before the request starts and passed as the first loading flag, so it
        // reflects the cache as it was before this page arrives.
        boolean isEmpty=MenuDataManager.sMenuDataModel.getMenuMultiPageCache().isEmpty();
        getView().showLoadingMenuListUi(isEmpty,true,false);
        // A new argument is built for each call; its user is filled in later, inside flatMap, once
        // the login step emits.
        final MenuServerInterface.GetMenuMultiListArg lArg=new MenuServerInterface.GetMenuMultiListArg(mMenuStatusId);
        // No menu request is made until the view's login observable emits a user; each emitted
        // user triggers a request for the same page.
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<List<MenuBean>>>() {
                    @Override
                    public Observable<List<MenuBean>> call(UserInterface user) {

                        lArg.setUser(user);
                        return MenuDataManager.sMenuDataModel.getBuzObjMultiListObservable(page,lArg)
                                .Observable();
                    }
                })
                .subscribe(new Action1<List<MenuBean>>() {
                    @Override
                    public void call(List<MenuBean> menuBeanList) {

                        // Checked again because the view can detach between the request and its
                        // reply.
                        if (!isViewAttached()) {
                            return;
                        }

                        // The emitted list is not used here; the view redraws from the shared
                        // cache through getMenuBeanList and the position accessors.
                        getView().showLoadingMenuListUi(false, false, false);
                        getView().showMenuListUi();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        if (!isViewAttached()) {
                            return;
                        }

                        // Failures claimed by the shared utility end here with the failure UI;
                        // everything below only sees exceptions that the utility declined.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showLoadingMenuListUi(false, false, false);
                            getView().showFailMenuListUi();
                            return;
                        }

                        MenuDataModel.MenuMultiPageBuzObjCache menuMultiPageCache
                                = MenuDataManager.sMenuDataModel.getMenuMultiPageCache();

                        // A NoSuchElementException is treated as no more data: the third loading
                        // flag is set, and the empty UI appears only when nothing was loaded
                        // before.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showLoadingMenuListUi(false, false, true);
                            if (menuMultiPageCache.isEmpty()) {
                                getView().showEmptyMenuListUi();
                            }
                            return;
                        }

                        if (throwable instanceof ErrorCodeException) {

                            RequestStatus requestStatus =
                                    ((ErrorCodeException) throwable).getRequestStatus();

                            // Authority-related codes go to the shared view utility, which takes
                            // over the UI when it returns true; the loading state is left as it is
                            // in that case.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
                                    getView(), requestStatus)) {
                                return;
                            }

                            int code = requestStatus.getStateCode();
                            String msg = requestStatus.getStateMsg();

                            // State code 2003 follows the same path as NoSuchElementException: the
                            // third flag is set, with the empty UI only when the cache is empty.
                            if (code == 2003) {
                                getView().showLoadingMenuListUi(false, false, true);
                                if (menuMultiPageCache.isEmpty()) {
                                    getView().showEmptyMenuListUi();
                                }
                                return;
                            }

                            // Any other server code shows the failure UI together with the
                            // server's own message.
                            getView().showLoadingMenuListUi(false, false, false);
                            getView().showFailMenuListUi();
                            showInfo(msg);

                            return;
                        }

                        // Errors of any other type fall back to a fixed failure toast and print
                        // their stack trace.
                        getView().showLoadingMenuListUi(false, false, false);
                        getView().showFailMenuListUi();
                        showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                        throwable.printStackTrace();

                    }
                });

    }

    /**
     * Cancels a running request after the base detach so that no callback reaches a detached view;
     * the field is not cleared, but an unsubscribed value does not block a later load.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public List<MenuBean> getMenuBeanList() {

        return MenuDataManager.sMenuDataModel.getMenuMultiPageCache().getPageBuzObjList();

    }

    public MenuBean getMenuBean8Position(int position) {
        return MenuDataManager.sMenuDataModel.getMenuMultiPageCache().getPageBuzObj8Position(position);
    }


    /**
     * Looks up the bean in the shared cache and passes it to the view with the given status; does
     * nothing when the cache returns null for that position.
     */
    public void selectMenu(int position,String menuStatus) {

        MenuBean menuBean=getMenuBean8Position(position);
        if(menuBean==null){
            return;
        }

        getView().showSelectedMenuUiAction(menuBean,menuStatus);

    }

    public int getMenuListSize() {

        return MenuDataManager.sMenuDataModel.getMenuMultiPageCache().getPageBuzObjListSize();

    }

    /**
     * Empties the shared cache without touching the view or a running request.
     */
    public void clearCache() {

        MenuDataManager.sMenuDataModel.destroyBuzObjMultiCache();

    }


}
