/*
 * Fills the four tab fields of OnlineEducationSearchActivity from the view source, after the base
 * list bindings, and clears them on unbind.
 */
package com.selretra.eduorgnazition.home.activity;

import android.support.design.widget.TabLayout;

import butterknife.internal.Finder;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.view.recycler.BaseListActivity_ViewBinding;

public class OnlineEducationSearchActivity_ViewBinding<T extends OnlineEducationSearchActivity> extends BaseListActivity_ViewBinding<T> {
  public OnlineEducationSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup is required: a missing view, or a view of another type, fails the binding with
    // the field name in the message.
    target.mSearchEduType = finder.findRequiredViewAsType(source, R.id.activity_online_edu_search_edu_type, "field 'mSearchEduType'", TabLayout.class);
    target.mSearchGroupType = finder.findRequiredViewAsType(source, R.id.activity_online_edu_search_group_type, "field 'mSearchGroupType'", TabLayout.class);
    target.mSearchClassifyType = finder.findRequiredViewAsType(source, R.id.activity_online_edu_search_classify_type, "field 'mSearchClassifyType'", TabLayout.class);
    target.mSearchPaymentType = finder.findRequiredViewAsType(source, R.id.activity_online_edu_search_payment_type, "field 'mSearchPaymentType'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local variable before super.unbind() runs, so its tab fields can
    // still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.mSearchEduType = null;
    target.mSearchGroupType = null;
    target.mSearchClassifyType = null;
    target.mSearchPaymentType = null;
  }
}
