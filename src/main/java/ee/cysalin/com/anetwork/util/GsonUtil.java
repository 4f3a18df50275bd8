/*
 * Reuses one Gson instance both to serialise objects and to bind JSON text, or already parsed
 * values, to a class.
 */
package ee.cysalin.com.anetwork.util;

import com.google.gson.Gson;

/**
 * JSON text of objects for socket messages and request parameters, and beans back from the
 * loosely typed data of a response.
 */
public class GsonUtil {

    /**
     * One instance is reused by every call instead of building a Gson each time.
     */
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * @param object JSON text, or an already parsed value (e.g. the map Gson made of an untyped
     *               data field), which is converted through its JSON form
     */
    public static <T> T toObject(Object object, Class<T> clazz) {
        if (object == null) {
            return null;
        }
        // A value that is not a String, such as a map Gson made of an untyped field, is turned
        // back into text and then bound. That way its nested maps become typed fields of the
        // class.
        String json = object instanceof String ? (String) object : GSON.toJson(object);
        return GSON.fromJson(json, clazz);
    }
}
