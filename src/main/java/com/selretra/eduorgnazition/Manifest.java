/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.selretra.eduorgnazition;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.selretra.eduorgnazition.permission.JPUSH_MESSAGE";
  }
}
