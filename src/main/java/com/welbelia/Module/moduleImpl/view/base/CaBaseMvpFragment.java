package com.welbelia.Module.moduleImpl.view.base;

import android.os.Bundle;
import android.view.View;

import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

/**
 * A page with its own presenter: created on the first view, attached while the view lives.
 * The fragment itself must implement V.
 */
public abstract class CaBaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends CaBaseViewFragment {

    protected P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    protected V getMvpView() {
        return (V) this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        presenter.attachView(getMvpView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView(getRetainInstance());
        }
    }
}
