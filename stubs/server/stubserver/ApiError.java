/*
 * Stand-in for the app's backend servers (part of stubserver): a failed call. It becomes the
 * envelope {"status_code": code, "message": message}, which the app turns into an error (401 logs
 * the user out).
 */
package stubserver;

final class ApiError extends Exception {

    private static final long serialVersionUID = 1L;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    static ApiError badRequest(String message) {
        return new ApiError(400, message);
    }
}
