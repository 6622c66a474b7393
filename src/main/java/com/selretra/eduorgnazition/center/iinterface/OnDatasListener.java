/*
 * Callback that receives a data string, a value and the EditText involved.
 */
package com.selretra.eduorgnazition.center.iinterface;

import android.widget.EditText;

public interface OnDatasListener
{
    void onItemDatas(String data, String value, EditText editText);
}
