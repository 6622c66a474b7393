/*
 * Lets the user pick a nearby place on a map and returns its coordinates and description to the
 * calling screen. When the map turns on its my-location layer it calls activate, which starts a
 * one-shot location fix. A successful fix is passed through mHandler to move the camera. Each time
 * the camera settles, the pin image is moved to the centre and a search runs for up to ten places
 * within 1000 m. Results go through mHandler into a single-selection list, and commit returns the
 * selected item as a three-string array under the extra "point".
 */
package com.selretra.eduorgnazition.login.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.login.adapter.MapsInfoAdapter;
import com.selretra.eduorgnazition.login.bean.MapInfoBean;
import com.selretra.eduorgnazition.login.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends AppCompatActivity implements LocationSource, AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, PoiSearch.OnPoiSearchListener {

    /**
     * Request code for the runtime permission dialog opened in onStart.
     */
    private static final int REQUEST_CODE = 999;
    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings;
    private ImageView iv_location;
    /**
     * Last successful fix, written in onLocationChanged and read when mHandler moves the camera.
     */
    private double latitude;
    private double longitude;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Latest search query. onPoiSearched accepts only results whose query equals this one, so an
     * older search that finishes late is ignored.
     */
    private PoiSearch.Query query;
    private List<MapInfoBean> datas;
    private RecyclerView recyclerView;
    /**
     * Pipe-separated list of place categories, passed as the type of every search.
     */
    String searchType = "汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务" +
            "|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务" +
            "|公司企业|道路附属设施|地名地址信息|公共设施";
    /**
     * The list item that is checked, or null when none is; commit reads it.
     */
    private MapInfoBean currentInfoBean;
    private String[] point;
    /**
     * City code from the last successful fix, used to scope searches. It stays null until a fix
     * arrives.
     */
    private String cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        iv_location = (ImageView) findViewById(R.id.iv_location);
        // The MapView must receive the saved state before getMap is used, and must be forwarded
        // every later lifecycle call.
        mapView.onCreate(savedInstanceState);
        if(aMap == null) {
            aMap = mapView.getMap();
        }
        initMapUI();
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The camera listener is what starts each nearby search, so it must be set before any
        // camera move can finish.
        aMap.setOnCameraChangeListener(this);
    }

    private void initMapUI() {
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(true);
        uiSettings.setScaleControlsEnabled(true);
        // The location source must be set before setMyLocationEnabled(true), which makes the map
        // call activate on this class.
        aMap.setLocationSource(this);
        uiSettings.setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }

    private void initLoacation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for one fix that favours the most recent location, so onLocationChanged is expected
        // once per startLocation call.
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 means the fix is valid. Any other code goes to the toast and log
            // branch.
            if (aMapLocation.getErrorCode() == 0) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                // The camera move is posted to mHandler instead of being done here. Once the
                // camera settles, onCameraChangeFinish runs the search around the new position.
                mHandler.sendEmptyMessage(MSG_MOVE_MAP);
                cityCode = aMapLocation.getCityCode();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                String erroInfo = aMapLocation.getErrorInfo();
                // Trims the error text shown in the toast to the characters from index 7 up to the
                // first space. For example, if the first space is at index 12, characters 7 to 11
                // are shown. If there is no space, or it comes before index 7, the full text is
                // kept.
                int endPosition = erroInfo.indexOf(" ");
                if (endPosition >= 7) {
                    erroInfo = erroInfo.substring(7,endPosition);
                }
                Toast.makeText(this, "errorCode :"+aMapLocation.getErrorCode()+"\n"+erroInfo, Toast.LENGTH_SHORT).show();
                Log.e("MapActivity","****************************location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the coarse-location grant is checked, but when it is missing all five permissions
        // are requested together.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE},
                    REQUEST_CODE
            );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        aMap.setOnMapClickListener(this);
        JPushInterface.onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client exists only if activate ran, so it is stopped and destroyed only when it was
        // created. The fields are then cleared either way.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
        mLocationOption = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Both save-state overloads forward to the MapView so the map can restore itself after the
     * activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Creates the location client lazily on the first activation. Later activations reuse it
        // and just start a new one-shot fix.
        if (mLocationClient == null) {
            initLoacation();
        }
        mLocationClient.startLocation();
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Moves the pin image to the screen point of the camera target, then searches around that
        // target. setX and setY place the image's top-left corner there, not its centre.
        LatLng target = cameraPosition.target;
        Point point = aMap.getProjection().toScreenLocation(target);
        iv_location.setX(point.x);
        iv_location.setY(point.y);
        // Empty keyword, the category list, and the last known city code. The search asks for page
        // 0 with 10 results inside a 1000 m radius of the target.
        query = new PoiSearch.Query("", searchType, cityCode);
        query.setPageSize(10);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(target.latitude, target.longitude), 1000));
        poiSearch.searchPOIAsyn();
        poiSearch.setOnPoiSearchListener(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Moves only the pin image to the tapped point. It starts no search and changes no
        // selection.
        Point point = aMap.getProjection().toScreenLocation(latLng);
        iv_location.setX(point.x);
        iv_location.setY(point.y);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {
        // 1000 是搜索成功的返回码
        if (rcode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Drops results from any query other than the latest one built in
                // onCameraChangeFinish.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItemList = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // Replaces the list on every accepted result, so a selection made in the
                    // previous list no longer appears in the new one.
                    datas = new ArrayList<>();
                    for (int j = 0; j < poiItemList.size(); j++) {
                        MapInfoBean mapInfoBean = new MapInfoBean();
                        mapInfoBean.setLatitude(poiItemList.get(j).getLatLonPoint().getLatitude());
                        mapInfoBean.setLongitude(poiItemList.get(j).getLatLonPoint().getLongitude());
                        mapInfoBean.setTitle(poiItemList.get(j).getTitle());
                        mapInfoBean.setSnippet(poiItemList.get(j).getSnippet());
                        datas.add(mapInfoBean);
                    }
                    // The new list is shown on mHandler, which was created on the main thread, so
                    // the RecyclerView is only touched there.
                    mHandler.sendEmptyMessage(MSG_FILL_ITEMS);
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    public void commit(View view) {
        Intent intent = new Intent();
        // With a selection, the array holds the latitude, the longitude and the snippet, in that
        // order. Without one, all three entries are the same placeholder text.
        if (currentInfoBean != null) {
           point = new String[]{"" + currentInfoBean.getLatitude(), "" +
                    currentInfoBean.getLongitude(), currentInfoBean.getSnippet()};
        } else {
            point = new String[]{"无", "无", "无"};
        }
        intent.putExtra("point", point);
        // The caller receives the array under "point" with result code 1000.
        setResult(1000, intent);
        finish();
    }

    public void back(View view) {
        finish();
    }

    private final int MSG_MOVE_MAP = 100;
    private final int MSG_FILL_ITEMS = 200;

    /**
     * Created in a field initializer during activity construction, so it is bound to the main
     * thread's looper. Both message types update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_MOVE_MAP: {
                    // Centres the camera on the stored fix at zoom level 15.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                            new LatLng(latitude, longitude), 15);
                    aMap.animateCamera(cameraUpdate);
                    break;
                }
                case MSG_FILL_ITEMS: {
                    // A new adapter is built for each result list. The click listener captures
                    // this adapter, so notifyDataSetChanged refreshes the list currently shown.
                    final MapsInfoAdapter adapter = new MapsInfoAdapter(datas);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            // Keeps at most one item checked. Tapping the checked item unchecks it
                            // and clears currentInfoBean. Tapping another item checks only that
                            // item and makes it the current selection.
                            MapInfoBean clicked = datas.get(position);
                            boolean checked = !clicked.itemChecked;
                            for (MapInfoBean bean : datas) {
                                bean.itemChecked = false;
                            }
                            clicked.itemChecked = checked;
                            currentInfoBean = checked ? clicked : null;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    };

}
