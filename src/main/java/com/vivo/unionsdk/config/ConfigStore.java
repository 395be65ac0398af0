/*
 * Key-value store for configuration items in the private union_config preference file.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigStore {
    private SharedPreferences sp;

    public ConfigStore(Context context) {
        sp = context.getSharedPreferences("union_config", Context.MODE_PRIVATE);
    }

    /**
     * The second argument is the default returned when the key is absent.
     */
    public String getString(String key, String value) {
        return sp.getString(key, value);
    }

    public void putString(String key, String value) {
        // apply does not wait for disk, so ConfigParser's loop of many puts stays quick.
        sp.edit().putString(key, value).apply();
    }
}
