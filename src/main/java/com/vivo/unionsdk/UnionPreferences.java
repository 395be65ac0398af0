/*
 * Wraps the private union_prefs preference file to remember when configuration was last fetched.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

public class UnionPreferences {
    private SharedPreferences sp;

    private UnionPreferences(Context context) {
        sp = context.getSharedPreferences("union_prefs", Context.MODE_PRIVATE);
    }

    public static UnionPreferences getInstance(Context context) {
        // Returns a new wrapper on each call; every wrapper reads and writes the same named
        // preference file.
        return new UnionPreferences(context);
    }

    //上次拉取配置的时间，没拉取过为 0
    public long getLastConfigTime() {
        return sp.getLong("lastConfigTime", 0);
    }

    public void setLastConfigTime(long time) {
        // apply updates memory at once and writes to disk asynchronously.
        sp.edit().putLong("lastConfigTime", time).apply();
    }
}
