/*
 * Builds Retrofit arguments from a parameter object in one of two shapes. Gson can serialise it
 * into a JSON request body, or its entries can be copied into a new map with String keys. Both
 * methods keep no state.
 */
package ee.cysalin.com.anetwork.framwork;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Converts a request's parameters for the Api interfaces: a JSON body for @Body endpoints and a
 * parameter map for @QueryMap endpoints. The argument is the Map the *ApiRequest method built.
 */
public class RequestBodyUtil {

    /**
     * Parsed once, so every body built here carries the UTF-8 JSON content type.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private RequestBodyUtil() {
    }

    /**
     * The parameters as a JSON object body. A null argument sends an empty object.
     */
    public static RequestBody createMapRequestBody(Object map) throws Exception {
        String json = map == null ? "{}" : new Gson().toJson(map);
        return RequestBody.create(JSON_TYPE, json);
    }

    /**
     * The parameters as a new map, so Retrofit's query map never shares the caller's map. Null
     * values are left out, because Retrofit rejects them in a @QueryMap.
     */
    public static Map<String, Object> createMapParams(Object map) throws Exception {
        Map<String, Object> params = new HashMap<>();
        // A non-Map argument, including null, gives an empty map, so the request goes out with no
        // query parameters.
        if (map instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) map).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // Keys become text through String.valueOf, so a key 5 becomes "5". If two keys
                    // give the same text, only the one met later in iteration survives.
                    params.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        }
        return params;
    }
}
