/*
 * Static helpers that pull single values, beans or bean lists out of an org.json tree. Each public
 * method first finds the parent object through walk, reads one key there and converts it: text
 * through toString, ints through Number or parsing, beans through fastjson from the node's JSON
 * text. No state is shared between calls.
 */
package ee.cysalin.com.anetwork;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads values and beans out of socket and chat JSON. Names are given innermost first, each one
 * inside the next: getJsonStringValue(json, "msg_type", "content") reads json.content.msg_type and
 * parseArray(json, cls, "users", "content") reads the array json.content.users. A nested object
 * may also arrive as a string of JSON; it is parsed on the way. Missing values give null (0 for
 * ints, an empty list for arrays); nothing here throws. Beans are filled field by field, so a
 * bean with getters only (PositionMsgBean, ChatMsgContentBean) is read as well.
 */
public class ParserUtils {

    private ParserUtils() {
    }

    /**
     * The value under key (inside path) as text; objects and arrays give their JSON text.
     */
    public static String getJsonStringValue(JSONObject json, String key, String... path) {
        JSONObject parent = walk(json, path);
        if (parent == null) {
            return null;
        }
        // opt gives null for a missing key, but an explicit JSON null comes back as
        // JSONObject.NULL, so both cases are checked.
        Object value = parent.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        return value.toString();
    }

    /**
     * Works like getJsonStringValue, but a number is truncated by intValue, so 3.9 gives 3. A
     * string is trimmed and parsed, so " 42 " gives 42, while anything unparsable, including the
     * text "4.5", gives 0.
     */
    public static int getJsonintValue(JSONObject json, String key, String... path) {
        JSONObject parent = walk(json, path);
        if (parent == null) {
            return 0;
        }
        Object value = parent.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null || value == JSONObject.NULL ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The object at path (the whole json when no path is given) as a bean of the class.
     */
    public static <T> T parseObject(JSONObject json, Class<T> clazz, String... path) {
        // With no path, walk returns json itself, so the whole object is bound.
        // SupportNonPublicField lets fastjson set private fields that have no setters.
        JSONObject node = walk(json, path);
        if (node == null) {
            return null;
        }
        try {
            return JSON.parseObject(node.toString(), clazz, Feature.SupportNonPublicField);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The array named by path (its first name is the array's key) as a list of beans.
     */
    public static <T> List<T> parseArray(JSONObject json, Class<T> clazz, String... path) {
        // A new list is returned on every path, so the result is never null and callers may add to
        // it.
        List<T> list = new ArrayList<>();
        if (json == null || path == null || path.length == 0) {
            return list;
        }
        // The first name is the array's key and the rest locate its parent. For path ("users",
        // "content"), parents is ("content"), so walk goes into json.content and the array is read
        // there. With a single name, parents is empty and the array is read from json itself.
        String[] parents = new String[path.length - 1];
        System.arraycopy(path, 1, parents, 0, parents.length);
        JSONObject parent = walk(json, parents);
        if (parent == null) {
            return list;
        }
        Object value = parent.opt(path[0]);
        String text = null;
        // An array sent as a string of JSON text is accepted too, recognised by a leading bracket
        // after trimming.
        if (value instanceof JSONArray) {
            text = value.toString();
        } else if (value instanceof String && ((String) value).trim().startsWith("[")) {
            text = (String) value;
        }
        if (text == null) {
            return list;
        }
        try {
            // Each element is serialised again and bound on its own. If one throws, the loop
            // stops, but the items bound before it stay in the returned list.
            for (Object item : JSON.parseArray(text)) {
                list.add(JSON.parseObject(String.valueOf(item), clazz, Feature.SupportNonPublicField));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Follows the names in path from json, outermost (last) name first; null when one of them is
     * not an object.
     */
    private static JSONObject walk(JSONObject json, String... path) {
        JSONObject current = json;
        // A null path returns json unchanged; an empty path does the same because the loop never
        // runs.
        if (path == null) {
            return current;
        }
        // Runs from the last index down, so path ("a", "b") enters b first and then a, which reads
        // json.b.a.
        for (int i = path.length - 1; i >= 0; i--) {
            String name = path[i];
            if (current == null) {
                return null;
            }
            Object value = current.opt(name);
            if (value instanceof JSONObject) {
                current = (JSONObject) value;
            } else if (value instanceof String && ((String) value).trim().startsWith("{")) {
                // A string that begins with a brace is parsed as an object. If that parse fails,
                // the whole lookup gives null instead of throwing.
                try {
                    current = new JSONObject((String) value);
                } catch (Exception e) {
                    return null;
                }
            } else {
                return null;
            }
        }
        return current;
    }
}
