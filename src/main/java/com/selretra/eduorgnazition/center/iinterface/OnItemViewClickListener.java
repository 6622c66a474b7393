/*
 * Callback that reports a click on an item view by its position.
 */
package com.selretra.eduorgnazition.center.iinterface;

public interface OnItemViewClickListener
{
    void onViewClick(int position);
}
