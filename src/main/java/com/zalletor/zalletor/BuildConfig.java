package com.zalletor.zalletor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalletor.padelpremium";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zalletorPremium";
  public static final int VERSION_CODE = 150;
  public static final String VERSION_NAME = "4.1.10";
}
