package com.ralvevo.haoqiu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralvevo.haoqiu";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "9.24";
  public static final int VERSION_CODE = 153;
  public static final boolean LOG_DEBUG = true;
  public static final String BUILD_TIME = "";
  public static final boolean URL_IS_DEBUG = false;
}
