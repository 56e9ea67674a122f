/* Part of the backend stand-in (see Backend): a failure answer, code other than 1, with its message. */
package stubs.backend;

public class ApiError extends Exception {
    public final int code;
    public final Object data;

    public ApiError(int code, String message) {
        this(code, message, null);
    }

    public ApiError(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
