/*
 * View contract for an area code picker page: its presenter switches it between list, loading,
 * empty and failed states and hands back the code the user chose.
 */
package com.welbelia.basic.fun.telInfo.telareacode.view.inter;

import com.welbelia.basic.fun.telInfo.telareacode.model.bean.TelAreaCodeBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * A page with an area code picker.
 */
public interface TelAreaCodeListView extends BaseView {
    void showTelAreaCodeListUi();

    void showLoadingTelAreaCodeListUi();

    void showEmptyTelAreaCodeListUi();

    void showFailTelAreaCodeListUi();

    void showSelectedTelAreaCodeUiAction(TelAreaCodeBean selectedTelAreaCodeBean);
}
