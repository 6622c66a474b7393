/*
 * Connects BaseListActivity's view fields to its layout, then releases them again. The constructor
 * looks up each required view by id through the Finder and casts it to the field's widget type. It
 * also attaches a debounced click listener that calls the activity's onClickTextViewAddTestData.
 * unbind undoes all of this: it nulls every bound field, removes the listener and drops the
 * target, so a second call to unbind throws.
 */
package com.selretra.eduorgnazition.base.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selretra.eduorgnazition.R;

public class BaseListActivity_ViewBinding<T extends BaseListActivity> implements Unbinder {
  /**
   * Set to null in unbind, so a null value means the bindings were already released.
   */
  protected T target;

  /**
   * Kept only so that unbind can take the click listener off this view.
   */
  private View addTestDataView;

  public BaseListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: if an id is missing or the view has another type, the Finder fails
    // and names the quoted field in its message.
    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_recycler_view_title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mEditText = finder.findRequiredViewAsType(source, R.id.activity_recycler_view_EditText, "field 'mEditText'", EditText.class);
    target.mSearch = finder.findRequiredViewAsType(source, R.id.activity_recycler_view_search, "field 'mSearch'", ImageView.class);
    target.mMenu = finder.findRequiredViewAsType(source, R.id.activity_recycler_view_menu, "field 'mMenu'", ImageView.class);
    target.mSearchLayout = finder.findRequiredViewAsType(source, R.id.activity_recycler_view_search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mMenuText = finder.findRequiredViewAsType(source, R.id.activity_recycler_view_menu_text, "field 'mMenuText'", TextView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.activity_recycler_view_title, "field 'mTitle'", TextView.class);
    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.content_list_empty_layout, "field 'mEmptyLayout'", FrameLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.content_list_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.content_list_RefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    View view;
    // Looked up once as a plain View because it serves both the field and the click handler;
    // castView then gives the field its type.
    view = finder.findRequiredView(source, R.id.content_list_TextView_AddTestData, "field 'mTvAddTestData' and method 'onClickTextViewAddTestData'");
    target.mTvAddTestData = finder.castView(view, R.id.content_list_TextView_AddTestData, "field 'mTvAddTestData'", TextView.class);
    addTestDataView = view;
    // The debouncing base class filters out rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTextViewAddTestData();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // Stops a second unbind, because target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.mEditText = null;
    target.mSearch = null;
    target.mMenu = null;
    target.mSearchLayout = null;
    target.mMenuText = null;
    target.mTitle = null;
    target.mEmptyLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvAddTestData = null;

    // Removing the listener means the anonymous class no longer keeps the activity reachable after
    // unbind.
    addTestDataView.setOnClickListener(null);
    addTestDataView = null;

    this.target = null;
  }
}
