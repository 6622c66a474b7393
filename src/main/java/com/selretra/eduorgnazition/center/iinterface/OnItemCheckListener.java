/*
 * Marker interface with no methods, so implementers have nothing to provide.
 */
package com.selretra.eduorgnazition.center.iinterface;

public interface OnItemCheckListener
{
}
