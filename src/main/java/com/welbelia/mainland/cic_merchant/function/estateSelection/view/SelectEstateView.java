/*
 * The callbacks EstateSelectionPresenter drives: showEasteList after a stored list,
 * showEmptyListUi on NoSuchElementException, and showChosenEstateUiAction for a valid selected
 * position.
 */
package com.welbelia.mainland.cic_merchant.function.estateSelection.view;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.utils.mvp.BaseView;

public interface SelectEstateView extends BaseView {
    /**
     * 显示商圈列表
     */
    void showEasteList();
    /**
     * 显示无商圈
     */
    void showEmptyListUi();

    void showChosenEstateUiAction(EstateInterface estateInterface);
}
