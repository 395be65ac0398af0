/*
 * Receives the user's answer to the game's exit confirmation.
 */
package game.qyg.sdk.vivopay;

public interface VivoExitGameListener {
    void onExitCancel();

    void onExitConfirm();
}
