/*
 * Receives vivo account login results, logout result codes and login cancellation.
 */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String uid, String openId, String token);

    void onVivoAccountLogout(int resultCode);

    void onVivoAccountLoginCancel();
}
