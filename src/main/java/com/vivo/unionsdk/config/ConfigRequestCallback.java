/*
 * Ends a configuration fetch by clearing the manager's in-flight flag and dispatching waiting
 * callbacks.
 */
package com.vivo.unionsdk.config;

import com.vivo.unionsdk.net.HttpRequester;

//拉取结束（成功或失败）都通知等待的监听
public class ConfigRequestCallback implements HttpRequester.RequestCallback {
    private ConfigManager manager;

    public ConfigRequestCallback(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRequestResult(boolean success) {
        // The flag is cleared before dispatching, so code run during dispatch sees no request in
        // progress.
        manager.requesting = false;
        manager.dispatchCallbacks();
    }
}
