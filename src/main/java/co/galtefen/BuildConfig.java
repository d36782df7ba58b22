package co.galtefen;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.galtefen.rdbs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "NetworkHook";
  public static final int VERSION_CODE = 2154;
  public static final String VERSION_NAME = "8.3.5";
}
