/*
 * Routes permission results for request code 10100 to MainActivity. A grant calls
 * onBasicPermissionSuccess, a denial calls onBasicPermissionFailed and a rationale request calls
 * whyNeedPermissions. Any other code is ignored.
 */
package com.selretra.eduorgnazition;

import com.zhy.m.permission.PermissionProxy;

public class MainActivity$$PermissionProxy implements PermissionProxy<MainActivity> {

    @Override
    public void grant(MainActivity source, int requestCode ) {
        switch (requestCode) {
            case 10100:
                source.onBasicPermissionSuccess();
                break;
        }
    }

    @Override
    public void denied(MainActivity source, int requestCode ) {
        switch (requestCode) {
            case 10100:
                source.onBasicPermissionFailed();
                break;
        }
    }

    @Override
    public void rationale(MainActivity source, int requestCode ) {
        switch (requestCode) {
        case 10100:
        source.whyNeedPermissions();
        break;
        }
    }

    /**
     * Only code 10100 asks for a rationale, so the rationale dialog appears only for that request;
     * any other code returns false.
     */
    @Override
    public boolean needShowRationale( int requestCode ) {
        switch (requestCode) {
            case 10100:
                return true;
        }
        return false;
    }
}
