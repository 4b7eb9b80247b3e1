/*
 * Fetches the phone area code list through ModelSource, parses the JSON result with Gson into
 * beans, and keeps it in a static list shared by every instance, so a later presenter can read
 * codes loaded earlier. updateTelAreaCodeList drives the view through loading, list, empty or
 * failure states on the main thread, and selectTelAreaCode records a choice from that shared list.
 * detachView cancels an unfinished request.
 */
package com.welbelia.basic.fun.telInfo.telareacode.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelia.basic.fun.telInfo.telareacode.TelAreaCodeModule;
import com.welbelia.basic.fun.telInfo.telareacode.model.TelAreaCodeServerInterface;
import com.welbelia.basic.fun.telInfo.telareacode.model.bean.TelAreaCodeBean;
import com.welbelia.basic.fun.telInfo.telareacode.view.inter.TelAreaCodeListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Loads the area code list and keeps the selected code.
 */
public class TelAreaCodeListPresenter extends BasePresenter<TelAreaCodeListView> {

    /**
     * Replaced, not appended to, on each successful load; it starts empty, so a selection before
     * any load does nothing.
     */
    private static List<TelAreaCodeBean> sTelAreaCodeBeanList = new ArrayList<>();

    private TelAreaCodeBean mSelectedTelAreaCodeBean;
    private Subscription mSubscription;

    public void updateTelAreaCodeList() {
        if (!isViewAttached()) {
            return;
        }
        // A request that is still running makes a second call a no-op, so rapid refreshes do not
        // start parallel requests.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        getView().showLoadingTelAreaCodeListUi();
        TelAreaCodeModule module = TelAreaCodeModule.getInstance();
        mSubscription = new ModelSource<List<TelAreaCodeBean>>(module.getContext(), module.getBgServerOption(),
                new TelAreaCodeServerInterface.GetTelAreaCodeList(), new Func1<String, List<TelAreaCodeBean>>() {
            @Override
            public List<TelAreaCodeBean> call(String s) {
                return new Gson().fromJson(s, new TypeToken<ArrayList<TelAreaCodeBean>>() {
                }.getType());
            }
        }).setIsDataValidFun(new Func1<List<TelAreaCodeBean>, Boolean>() {
            @Override
            public Boolean call(List<TelAreaCodeBean> list) {
                // A null or empty list counts as invalid data rather than as a successful result.
                return list != null && !list.isEmpty();
            }
        }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .Observable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TelAreaCodeBean>>() {
                    @Override
                    public void call(List<TelAreaCodeBean> list) {
                        // Cached before the attached check, so the list is kept even if the view
                        // left while the request ran.
                        sTelAreaCodeBeanList = list;
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showTelAreaCodeListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // This exception is shown as the empty state rather than as a failure.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showEmptyTelAreaCodeListUi();
                            return;
                        }
                        getView().showFailTelAreaCodeListUi();
                        // After the failure UI, the error is offered to dealCommonException with
                        // the view; only errors it reports as unhandled are printed.
                        if (!ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    public List<TelAreaCodeBean> getTelAreaCodeBeanList() {
        return sTelAreaCodeBeanList;
    }

    public void selectTelAreaCode(int position) {
        // Out-of-range positions are ignored: with 3 codes loaded, positions 0 to 2 select a code,
        // and 3 or -1 change nothing.
        if (position < 0 || position >= sTelAreaCodeBeanList.size()) {
            return;
        }
        mSelectedTelAreaCodeBean = sTelAreaCodeBeanList.get(position);
        if (isViewAttached()) {
            getView().showSelectedTelAreaCodeUiAction(mSelectedTelAreaCodeBean);
        }
    }

    /** null until a code is selected. */
    public TelAreaCodeBean getSelectedTelAreaCodeBean() {
        return mSelectedTelAreaCodeBean;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing stops callbacks to a detached view and lets a later updateTelAreaCodeList
        // start a fresh request, since the in-flight guard checks isUnsubscribed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
