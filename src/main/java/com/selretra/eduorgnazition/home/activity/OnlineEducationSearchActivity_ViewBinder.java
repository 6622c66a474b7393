/*
 * Butter Knife view binder that creates, for a given target and source, the binding that fills the
 * activity's tab fields.
 */
package com.selretra.eduorgnazition.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnlineEducationSearchActivity_ViewBinder implements ViewBinder<OnlineEducationSearchActivity> {
  @Override public Unbinder bind(Finder finder, OnlineEducationSearchActivity target, Object source) {
    return new OnlineEducationSearchActivity_ViewBinding<>(target, finder, source);
  }
}
