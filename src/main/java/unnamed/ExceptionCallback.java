/*
 * Single-method callback through which an Exception is handed to whoever implements it.
 */
package unnamed;

public interface ExceptionCallback {
    void onError(Exception exception);
}
