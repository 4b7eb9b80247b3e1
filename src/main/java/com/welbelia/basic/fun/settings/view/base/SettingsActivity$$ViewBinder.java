/*
 * Butter Knife binder for SettingsActivity: bind finds the toolbar and title views by id and casts
 * them into the activity's package-private fields, and unbind clears those fields.
 */
package com.welbelia.basic.fun.settings.view.base;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

// Generated code from Butter Knife. Do not modify!
public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the layout; the description string names the
   * field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.my_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolBar_title, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.toolBar_title, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTextView = null;
  }
}
