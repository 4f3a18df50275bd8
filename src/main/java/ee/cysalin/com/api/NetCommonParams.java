/*
 * Supplies a new, empty, mutable HashMap on each call as the default common request parameters.
 */
package ee.cysalin.com.api;

import java.util.HashMap;
import java.util.Map;

public class NetCommonParams {

    /**
     * 默认通用参数（空）
     */
    public static Map<String, Object> commonObjectParam() {
        Map<String, Object> params = new HashMap<>(1);
        return params;
    }
}
