/*
 * Adds the group tab row on top of the list base binding. The constructor binds the base views
 * first and then requires the TabLayout. unbind clears the base bindings before setting mGroup to
 * null.
 */
package com.selretra.eduorgnazition.home.activity;

import android.support.design.widget.TabLayout;

import butterknife.internal.Finder;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.view.recycler.BaseListActivity_ViewBinding;

public class NeedHallActivity2_ViewBinding<T extends NeedHallActivity2> extends BaseListActivity_ViewBinding<T> {
  public NeedHallActivity2_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mGroup = finder.findRequiredViewAsType(source, R.id.activity_need_hall_2_group, "field 'mGroup'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for clearing mGroup after super.unbind has run.
    T target = this.target;

    super.unbind();

    target.mGroup = null;
  }
}
