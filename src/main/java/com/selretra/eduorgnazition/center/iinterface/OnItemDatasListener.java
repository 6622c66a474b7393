/*
 * Callback given a position, a list and a selection flag, and returning a list.
 */
package com.selretra.eduorgnazition.center.iinterface;

import java.util.List;

public interface OnItemDatasListener
{
    List<String> itemDatas(int position, List<String> datas, boolean select);
}
