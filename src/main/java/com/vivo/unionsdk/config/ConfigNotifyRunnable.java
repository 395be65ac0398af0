/*
 * Drains the manager's listener list front to back, removing each listener before calling it.
 */
package com.vivo.unionsdk.config;

//在主线程通知所有等待的监听，通知过的移出
public class ConfigNotifyRunnable implements Runnable {
    private ConfigManager manager;

    public ConfigNotifyRunnable(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Rechecking emptiness on each pass also picks up listeners added while earlier ones run.
        while (!manager.listeners.isEmpty()) {
            manager.listeners.remove(0).onConfigReady();
        }
    }
}
