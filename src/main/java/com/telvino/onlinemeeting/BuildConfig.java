package com.telvino.onlinemeeting;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telvino.onlinemeeting";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "appDev";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.6";
  public static final boolean ZHUMU_KEY = true;
}
