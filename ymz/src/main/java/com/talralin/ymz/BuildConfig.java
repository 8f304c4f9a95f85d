package com.talralin.ymz;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talralin.ymz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_7lk";
  public static final int VERSION_CODE = 367;
  public static final String VERSION_NAME = "3.5.1";
  public static final String AppSecret = "YOUR_APP_SECRET";
  public static final String DOCTORASSTANTKEY = "123";
  public static final String HXLOCAL = "YOUR_HX_LOCAL_KEY";
  public static final String RELEASE_TIME = "01101525";
  public static final boolean releaseTag = true;
  public static final String RUN_ENVIRONMENT = "1";
  public static final boolean IS_LOGOUT = false;
  public static final String appKey = "YOUR_APP_KEY";
  public static final String wxKey = "YOUR_WX_APP_ID";
}
