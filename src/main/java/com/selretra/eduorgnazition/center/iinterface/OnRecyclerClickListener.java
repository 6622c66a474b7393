/*
 * No-argument callback that UnClickRecyclerView calls when one of its children is touched.
 */
package com.selretra.eduorgnazition.center.iinterface;

public interface OnRecyclerClickListener
{
    void onItemClick();
}
