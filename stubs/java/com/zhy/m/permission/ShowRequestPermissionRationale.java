// Stand-in for MPermissions (com.zhy.m.permission), which is not served: marks the method to call
// when the user should be told why the permissions are needed. The generated X$$PermissionProxy
// class does the calling.
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ShowRequestPermissionRationale {

    int value();
}
