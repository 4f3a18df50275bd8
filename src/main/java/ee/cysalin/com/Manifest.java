/*
 * Custom permission names for the push services. Each name is the app package, then
 * ".permission.", then a suffix, so the names are unique to this package.
 */
package ee.cysalin.com;

/** Permissions required by push service. */
public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "ee.cysalin.com.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "ee.cysalin.com.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "ee.cysalin.com.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "ee.cysalin.com.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "ee.cysalin.com.permission.PUSH_WRITE_PROVIDER";
  }
}
