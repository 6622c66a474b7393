/*
 * Creates the view binding for a NeedHallActivity2 and returns the Unbinder that later clears its
 * bound fields.
 */
package com.selretra.eduorgnazition.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NeedHallActivity2_ViewBinder implements ViewBinder<NeedHallActivity2> {
  @Override
  public Unbinder bind(Finder finder, NeedHallActivity2 target, Object source) {
    return new NeedHallActivity2_ViewBinding<>(target, finder, source);
  }
}
