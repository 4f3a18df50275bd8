/*
 * Exposes the list parsing of ParserUtils under a chat-side name; the class cannot be instantiated
 * and does nothing to the result.
 */
package ee.cysalin.com.common;

import ee.cysalin.com.anetwork.ParserUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * List reading for the chat screens; the same as ParserUtils.parseArray.
 */
public class JsonParser {

    private JsonParser() {
    }

    /**
     * @param path the array's key first, then the objects it sits in (innermost first)
     */
    public static <T> List<T> parseList(JSONObject json, Class<T> clazz, String[] path) {
        // Example: a path of {"list", "data"} reads the array under the key list inside the object
        // data in json.
        return ParserUtils.parseArray(json, clazz, path);
    }
}
