/*
 * Finds the six views of one requirement list item in source and stores them in the holder's
 * fields. It keeps the holder so that unbind can set those fields back to null. Each lookup is
 * required, so a missing id or a view of the wrong type fails at bind time rather than leaving a
 * null field.
 */
package com.selretra.eduorgnazition.home.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.customview.RoundImageView;
import com.selretra.eduorgnazition.base.view.FlowLayout;

public class NeedHallActivity2$ViewHolder_ViewBinding<T extends NeedHallActivity2.ViewHolder>
    implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  protected T target;

  public NeedHallActivity2$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAvatar = finder.findRequiredViewAsType(source, R.id.item_requirement_avatar, "field 'mAvatar'", RoundImageView.class);
    target.mNickname = finder.findRequiredViewAsType(source, R.id.item_requirement_nickname, "field 'mNickname'", TextView.class);
    target.mDate = finder.findRequiredViewAsType(source, R.id.item_requirement_date, "field 'mDate'", TextView.class);
    target.mContent = finder.findRequiredViewAsType(source, R.id.item_requirement_content, "field 'mContent'", TextView.class);
    target.mPhotos = finder.findRequiredViewAsType(source, R.id.item_requirement_photos, "field 'mPhotos'", FlowLayout.class);
    target.mReplies = finder.findRequiredViewAsType(source, R.id.item_requirement_replies, "field 'mReplies'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatar = null;
    target.mNickname = null;
    target.mDate = null;
    target.mContent = null;
    target.mPhotos = null;
    target.mReplies = null;

    this.target = null;
  }
}
