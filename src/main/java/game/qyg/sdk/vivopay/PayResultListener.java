/*
 * Receives payment success, or failure with a describing message.
 */
package game.qyg.sdk.vivopay;

public interface PayResultListener {
    void onPaySuccess();

    void onPayFailed(String msg);
}
