package com.talmetra.syncrosupplyOnsite;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talmetra.syncrosupplyOnsite";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.51.4";
  public static final int VERSION_CODE = 25104;
}
