/*
 * Binds the my_toolbar view into LoginActivity's mToolbar field and clears that field again on
 * unbind.
 */
package com.welbelia.basic.fun.login.view.base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class LoginActivity$$ViewBinder<T extends com.welbelia.basic.fun.login.view.base.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no my_toolbar
    // view.
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.my_toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
  }
}
