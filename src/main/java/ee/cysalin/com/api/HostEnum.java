package ee.cysalin.com.api;

public @interface HostEnum {
    String HOST_COMMON = "HOST_COMMON";
    String HOST_EMPLOYEE = "HOST_EMPLOYEE";
    String HOST_SERVICE = "HOST_SERVICE";
    /** The two chat sockets' server; unset, each socket keeps its own address. */
    String HOST_CHAT = "HOST_CHAT";
    /** The Aliyun OSS endpoint of the punch photos; unset, PunchPresenter keeps its own. */
    String HOST_OSS = "HOST_OSS";
}
