package com.pelvivo.findu;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.pelvivo.findu";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 218;
  public static final String VERSION_NAME = "2.1.8";
  // Fields from build type: release
  /**
   * Bugly官网的项目id
   */
  public static final String Bugly_APP_ID = "YOUR_BUGLY_APP_ID";
  /**
   * 数据库名
   */
  public static final String DB_NAME = "findu";
  public static final int GAODE = 1;
  public static final int BAIDU = 2;
  /**
   * 定位类型   1是高德   2是百度
   */
  public static final String LOCATION_TYPE = "2";
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
  /**
   * 版本
   */
  public static final String WORK_MANAGER_VERSION = "1";
}
