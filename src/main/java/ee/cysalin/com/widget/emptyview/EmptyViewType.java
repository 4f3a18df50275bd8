/*
 * Groups the int tags for empty-view states; SOURCE retention keeps the annotation out of compiled
 * classes while its constants stay usable.
 */
package ee.cysalin.com.widget.emptyview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EmptyViewType {
    /**
     * no content
     */
    int TAG_NO_CONTENT = 0x1001;

    /**
     * 服务器异常
     */
    int TAG_NETWOEK_ERROR = 0x1002;
    /**
     * 网络连接错误
     */
    int TAG_CONNECTION_ERROR = 0x1003;
    /**
     * 未开启定位授权
     */
    int TAG_LOCATION_ERROR = 0x1004;
    /**
     * 自定义错误
     */
    int TAG_CUSTOM_ERROR = 0x1005;
}
