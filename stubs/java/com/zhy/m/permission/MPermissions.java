// Stand-in for MPermissions (com.zhy.m.permission), which is not served: asks Android for the
// permissions not yet granted and routes the answer to the activity's generated
// <Activity>$$PermissionProxy.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MPermissions {

    private static final String SUFFIX = "$$PermissionProxy";

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        PermissionProxy<Activity> proxy = findProxy(activity);
        if (missing.isEmpty()) {
            proxy.grant(activity, requestCode);
            return;
        }
        if (proxy.needShowRationale(requestCode)) {
            for (String permission : missing) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    proxy.rationale(activity, requestCode);
                    return;
                }
            }
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionProxy<Activity> proxy = findProxy(activity);
        // An empty answer means the request was broken off, which counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            proxy.grant(activity, requestCode);
        } else {
            proxy.denied(activity, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Activity> findProxy(Activity activity) {
        try {
            Class<?> proxyClass = Class.forName(activity.getClass().getName() + SUFFIX);
            return (PermissionProxy<Activity>) proxyClass.newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("No " + SUFFIX + " for " + activity.getClass().getName(), e);
        }
    }
}
