/*
 * An AMap POI search listener whose two callbacks are empty, so search results and result codes
 * passed to it are ignored.
 */
package com.selretra.eduorgnazition.login;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * 地图POI检索
 */

public class MapPoiSearch implements PoiSearch.OnPoiSearchListener {
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
