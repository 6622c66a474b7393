/*
 * Butter Knife binder for BaseListActivity: each bind call returns a new
 * BaseListActivity_ViewBinding that looks up the activity's views from the given source.
 */
package com.selretra.eduorgnazition.base.view.recycler;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseListActivity_ViewBinder implements ViewBinder<BaseListActivity> {
    @Override public Unbinder bind(Finder finder, BaseListActivity target, Object source) {
      return new BaseListActivity_ViewBinding<>(target, finder, source);
    }
  }
