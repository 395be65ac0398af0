/*
 * Receives whether a payment succeeded, together with a message.
 */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(boolean success, String msg);
}
