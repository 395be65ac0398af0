/*
 * Singleton that holds the SDK's stored config and decides when to refresh it from the server.
 * init must run first, because it creates the store, the listener list and a main-thread Handler.
 * checkConfig queues a listener, skips fetching for blacklisted packages or configs less than
 * three hours old, and otherwise starts a request. Listeners are notified on the main thread
 * through ConfigNotifyRunnable.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.RequestUrls;
import com.vivo.unionsdk.UnionPreferences;
import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class ConfigManager {
    Context appContext;
    ConfigStore configStore;
    List<ConfigListener> listeners;
    private Handler mainHandler;
    boolean requesting;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();
    }

    /**
     * 初始化配置相关
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        configStore = new ConfigStore(appContext);
        // Vector is synchronized, because listeners can be added and notified from different
        // threads.
        listeners = new Vector<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public String getConfig(String option, String value) {
        return configStore.getString(option, value);
    }

    /**
     * 检查配置是否拉取过、被更新过，或是需要拉取之后回调通知调用方
     */
    public void checkConfig(String gamePkg, ConfigListener listener) {
        LogUtils.debug("UnionConfigManager", "gamePkg:" + gamePkg);
        if (listener != null) {
            listeners.add(listener);
        }
        //获取黑名单列表
        String blackListStr = configStore.getString("blacklist", "");
        boolean blackList;
        //调用方包名在黑名单中时不拉取配置，直接回调
        if (!TextUtils.isEmpty(gamePkg) && blackListStr.contains("\"" + gamePkg + "\"")) {
            blackList = true;
            LogUtils.debug("UnionConfigManager", "blackList app");
        } else {
            blackList = false;
        }
        long lastUpdateTime = UnionPreferences.getInstance(appContext).getLastConfigTime();
        // 1000*60*60*3 = 10,800,000 ms, which is three hours.
        boolean needFetch = lastUpdateTime + 1000 * 60 * 60 * 3 <= System.currentTimeMillis() && !blackList;
        if (!needFetch) {
            dispatchCallbacks();
        } else {
            // If a config was fetched before, listeners are notified right away with the stored
            // values while the refresh runs. On the first run (time 0) they are notified only
            // after the request.
            if (lastUpdateTime != 0) {
                dispatchCallbacks();
            }
            fetchConfigFromServer(listener);
        }
    }

    final void dispatchCallbacks() {
        mainHandler.post(new ConfigNotifyRunnable(this));
    }

    private void fetchConfigFromServer(ConfigListener listener) {
        requesting = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("configType", "sdk");
        HttpRequester.request(RequestUrls.CONFIG_URL, params, new ConfigRequestCallback(this), new ConfigParser(appContext));
    }

    public interface ConfigListener {
        void onConfigReady();
    }
}
