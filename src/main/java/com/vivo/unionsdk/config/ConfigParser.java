/*
 * Turns a configuration response into stored settings. Every top-level member of the JSON object
 * is written as a string into ConfigStore. After that, the fetch time is saved and true is
 * returned to the requester.
 */
package com.vivo.unionsdk.config;

import android.content.Context;

import com.vivo.unionsdk.UnionPreferences;
import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

//配置答复是 JSON 对象，每个成员是一项配置
public class ConfigParser implements HttpRequester.DataParser {
    private Context context;

    public ConfigParser(Context context) {
        this.context = context;
    }

    @Override
    public boolean parse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            ConfigStore store = new ConfigStore(context);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns numbers, booleans and nested objects into their string form
                // before storing.
                store.putString(key, json.optString(key));
            }
            // A malformed body already fails in the JSONObject constructor, so nothing is stored
            // and the previous fetch time is kept.
            UnionPreferences.getInstance(context).setLastConfigTime(System.currentTimeMillis());
            return true;
        } catch (JSONException e) {
            LogUtils.error("UnionConfigManager", "config parse error. " + e);
            return false;
        }
    }
}
