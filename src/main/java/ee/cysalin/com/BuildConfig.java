package ee.cysalin.com;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "ee.cysalin.com";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10126;
  public static final String VERSION_NAME = "5.2.2";
  // Fields from build type: release
  public static final String SERVER_API = "https://service.jobapp.example";
  public static final String SERVER_COMMON_URL = "https://common.jobapp.example";
  public static final String SERVER_URL = "https://ee.jobapp.example";
  public static final String SocketChatRoomIp = "ws://203.0.113.10:9501";
  public static final String SocketChatRoomIp2 = "ws://203.0.113.11:9900";
  public static final String SocketChatRoomIp3 = "ws://service.jobapp.example";
}
