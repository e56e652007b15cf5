/*
 * Constants for a release build of the production flavor, with debugging off, the application id,
 * version code and name, and the base URL of the app's services.
 */
package app.config;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garnovik.newbluecollar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.1";
  public static final String BASE_URL = "http://app.service.example";
}
