/*
 * Binds a NeedHallActivity2.ViewHolder by creating its binding object, which fills the holder's
 * view fields from source and returns an Unbinder that clears them.
 */
package com.selretra.eduorgnazition.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NeedHallActivity2$ViewHolder_ViewBinder implements ViewBinder<NeedHallActivity2.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NeedHallActivity2.ViewHolder target, Object source) {
    return new NeedHallActivity2$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
