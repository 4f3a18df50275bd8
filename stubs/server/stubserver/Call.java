/*
 * Stand-in for the app's backend servers (part of stubserver): one request as the endpoints see
 * it. The parameters are the query string merged with the body, whether the body is JSON or a
 * form, so an endpoint reads a parameter the same way however the app sends it. The token comes
 * from the "token" header or from "authorization: Bearer <token>" (the app's
 * MyNetInterceptorImpl sends both); uid() answers 401 when it names no user.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Call {

    final String host;
    final String method;
    final String path;
    final JsonObject params;
    final String token;
    private final State state;

    Call(String host, String method, String path, JsonObject params, String token, State state) {
        this.host = host;
        this.method = method;
        this.path = path;
        this.params = params;
        this.token = token;
        this.state = state;
    }

    /** The logged-in user's id, or null without a valid token. */
    Integer optUid() {
        return token == null ? null : state.uidForToken(token);
    }

    /** The logged-in user's id; 401 without a valid token. */
    int uid() throws ApiError {
        Integer uid = optUid();
        if (uid == null) {
            throw new ApiError(401, "请登录");
        }
        return uid;
    }

    JsonObject user() throws ApiError {
        return state.userById(uid());
    }

    boolean has(String name) {
        JsonElement value = params.get(name);
        return value != null && !value.isJsonNull() && !(value.isJsonPrimitive() && value.getAsString().isEmpty());
    }

    String str(String name, String def) {
        return has(name) ? params.get(name).getAsString() : def;
    }

    /** A parameter that must be there; 400 with message when it is not. */
    String required(String name, String message) throws ApiError {
        if (!has(name)) {
            throw ApiError.badRequest(message);
        }
        return params.get(name).getAsString().trim();
    }

    int integer(String name, int def) {
        if (!has(name)) {
            return def;
        }
        try {
            return (int) Double.parseDouble(params.get(name).getAsString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double dbl(String name, double def) {
        if (!has(name)) {
            return def;
        }
        try {
            return Double.parseDouble(params.get(name).getAsString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int page() {
        return Math.max(integer("page", 1), 1);
    }

    int limit() {
        int limit = integer("limit", Json.PAGE_SIZE);
        return limit > 0 ? limit : Json.PAGE_SIZE;
    }
}
