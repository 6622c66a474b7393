/*
 * Tests MapActivity as FinishInfoActivity opens it. A simulated GPS fix should centre the map and
 * bring a POI search; a reply to that search fills the list; and the picked row's coordinates and
 * address go back to FinishInfoActivity. Without a fix, an error toast shows and the result holds
 * placeholders. The device() setup grants location permissions and binds AMap's location service
 * in-process, so the location client can connect. passTimeUntil then advances the main looper
 * while feeding fixes, until the expected state appears.
 */
package com.selretra.eduorgnazition.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.location.APSService;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.login.activity.FinishInfoActivity;
import com.selretra.eduorgnazition.login.activity.MapActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** MapActivity on the served AMap packages. AMap's web services (restapi.amap.com, HTTPS) are out of reach here. */
public class MapActivityTest extends ScreenTest {

    /** The device: location permissions granted, AMap's location service (APSService) bound in the app's process. */
    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        // READ_PHONE_STATE is granted as well as the two location permissions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        IBinder service = Robolectric.buildService(APSService.class).create().get().onBind(new Intent());
        // Registering the binder makes a bindService call for APSService get the service built
        // here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, APSService.class), service);
    }

    private static FinishInfoActivity finishInfo() {
        // A fresh orgId is saved before FinishInfoActivity is created.
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "orgId", backEnd.newId());
        return Robolectric.buildActivity(FinishInfoActivity.class).setup().get();
    }

    private static MapActivity openMap(FinishInfoActivity finishInfo, Intent[] request) {
        // Calling the location handler makes FinishInfoActivity start MapActivity. That intent is
        // kept in request[0] because receiveResult later needs the same request intent to match
        // the result to it.
        finishInfo.location(null);
        request[0] = shadowOf(finishInfo).getNextStartedActivity();
        return Robolectric.buildActivity(MapActivity.class, request[0]).setup().get();
    }

    /** The location client's threads take their delayed steps as the clock moves; the GPS reports each second. */
    private static boolean passTimeUntil(Callable<Boolean> condition, Location fix) throws Exception {
        // At most 100 rounds, each moving the looper clock 500 ms (50 s in all) and sleeping 100
        // ms of real time; if the condition never holds, false is returned and the caller's
        // assertion fails.
        for (int i = 0; i < 100; i++) {
            if (fix != null) {
                // The fix's wall-clock and elapsed timestamps are refreshed every round, so each
                // delivery looks current rather than stale.
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
                // A copy is delivered, so later changes to fix do not alter a location already
                // handed over.
                shadowOf(gps).simulateLocation(new Location(fix));
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            if (condition.call()) return true;
            // The real sleep gives the location client's own threads time to run between looper
            // steps.
            Thread.sleep(100);
        }
        return false;
    }

    private static Object field(Object object, String name) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    @Test
    public void placeNearTheFixIsPickedForTheProfile() throws Exception {
        FinishInfoActivity finishInfo = finishInfo();
        Intent[] request = new Intent[1];
        MapActivity map = openMap(finishInfo, request);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5);
        AMap aMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        // Zoom 15 on the camera is taken as the sign that the activity has moved the map to the
        // fix.
        assertTrue(passTimeUntil(() -> aMap.getCameraPosition().zoom == 15, fix));
        LatLng centre = aMap.getCameraPosition().target;
        // The centre must be within 0.01 degrees of the fix in each direction.
        assertEquals(39.9087, centre.latitude, 0.01);
        assertEquals(116.3975, centre.longitude, 0.01);

        // The camera stopped, so the POI search was sent; AMap's answer to it is handed over as the SDK does.
        PoiSearch.Query query = (PoiSearch.Query) field(map, "query");
        assertNotNull(query);
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("B1", new LatLonPoint(39.9088, 116.3974), "天安门", "东长安街"));
        pois.add(new PoiItem("B2", new LatLonPoint(39.9075, 116.3912), "国家大剧院", "西长安街2号"));
        map.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 10, 1, pois), 1000);
        // Idling the looper runs the list updates that the search reply posted.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = map.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // Without measuring and laying out, the RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 480, 400);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("国家大剧院", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        // Position 1 is the second POI; clicking it selects that place.
        row.itemView.performClick();

        map.commit(null);
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        // The result is a string array of latitude, longitude and the POI's address text.
        assertArrayEquals(new String[]{"39.9075", "116.3912", "西长安街2号"}, result.getStringArrayExtra("point"));
        // The result is delivered back to FinishInfoActivity with the original request intent and
        // MapActivity's result code.
        shadowOf(finishInfo).receiveResult(request[0], shadowOf(map).getResultCode(), result);
        assertEquals("西长安街2号", ((TextView) finishInfo.findViewById(R.id.tv_edu_location)).getText().toString());
    }

    @Test
    public void withoutAFixTheErrorShowsAndNothingIsPicked() throws Exception {
        Intent[] request = new Intent[1];
        MapActivity map = openMap(finishInfo(), request);
        // No fix is fed, so this waits for any toast at all.
        assertTrue(passTimeUntil(() -> ShadowToast.getTextOfLatestToast() != null, null));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("errorCode :"));
        assertEquals(0, ((RecyclerView) map.findViewById(R.id.recycler)).getChildCount());
        map.commit(null);
        // With nothing picked, commit still returns three "无" placeholders.
        assertArrayEquals(new String[]{"无", "无", "无"}, shadowOf(map).getResultIntent().getStringArrayExtra("point"));
    }
}
