/*
 * Stand-in for the app's backend servers (part of stubserver): one request as the endpoints see
 * it. The parameters are the query string merged with the body, whether the body is JSON or a
 * form, so an endpoint reads a parameter the same way however the app sends it. The token comes
 * from the "token" header or from "authorization: Bearer <token>" (the app's
 * MyNetInterceptorImpl sends both); uid() answers 401 when it names no user. The file parts of a
 * multipart body are in files.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Call {

    final String host;
    /** http://host:port as the app addressed the server, for URLs of what it serves. */
    final String base;
    final String method;
    final String path;
    final JsonObject params;
    /** The file parts of a multipart body, in their order. */
    final List<Upload> files;
    final String token;
    private final State state;

    /** One file part of a multipart body. */
    static final class Upload {
        final String name;
        final String fileName;
        final byte[] bytes;

        Upload(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    Call(String host, String base, String method, String path, JsonObject params, List<Upload> files, String token, State state) {
        this.host = host;
        this.base = base;
        this.method = method;
        this.path = path;
        this.params = params;
        this.files = files;
        this.token = token;
        this.state = state;
    }

    /** The file part called name; 400 with message when there is none or it is empty. */
    Upload file(String name, String message) throws ApiError {
        for (Upload upload : files) {
            if (upload.name.equals(name) && upload.bytes.length > 0) {
                return upload;
            }
        }
        throw ApiError.badRequest(message);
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
