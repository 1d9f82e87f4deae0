/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.mall.ai;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.mall.ai.permission.JPUSH_MESSAGE";
  }
}
