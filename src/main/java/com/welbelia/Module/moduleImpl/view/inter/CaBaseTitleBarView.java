package com.welbelia.Module.moduleImpl.view.inter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * A module's title bar; setters return the title bar so that calls chain.
 */
public interface CaBaseTitleBarView<T extends CaBaseTitleBarView> {
    T init();

    void renew();

    Toolbar getToolbar();

    TextView getTitleView();

    void showToolBarView();

    void dismissToolBarView();

    T setTitle(int resId);

    T setTitle(String title);

    T clickTitle(View.OnClickListener listener);
}
