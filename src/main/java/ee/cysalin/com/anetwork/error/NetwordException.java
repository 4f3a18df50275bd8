/*
 * Exception that carries a numeric code and a message that can be changed after construction.
 * getMessage reads the changeable field, so getLocalizedMessage and toString show the text set by
 * setMessage too.
 */
package ee.cysalin.com.anetwork.error;

/**
 * A failed request: the server's status_code (or the HTTP code, or 0 for local errors) and a
 * message that can be shown to the user. The message is kept in its own field because callbacks
 * replace it (setMessage) before passing the exception on.
 */
public class NetwordException extends Exception {

    private int code;
    private String message;

    public NetwordException(Throwable cause, int code, String message) {
        // The cause is kept for the stack trace; the message passed to super is only the starting
        // value.
        super(message, cause);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
