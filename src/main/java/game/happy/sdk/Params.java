/*
 * Loads params.properties from assets once, at construction, and exposes each vivo id and the
 * support email through a getter. Each getter returns an empty string when its key is absent. The
 * static load helper is shared with LabelUtil for other asset files.
 */
package game.happy.sdk;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

//assets/params.properties 中的 vivo 参数
public class Params {
    private Properties properties;

    public Params(Context context) {
        properties = load(context, "params.properties");
    }

    //读取 assets 下的 properties 文件，读不到时为空
    public static Properties load(Context context, String name) {
        Properties properties = new Properties();
        // try-with-resources closes the asset stream even when parsing fails.
        try (InputStream in = context.getAssets().open(name)) {
            // The UTF-8 reader lets values hold non-ASCII text, which Properties.load on a raw
            // stream would read as Latin-1.
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            // Failure is only logged, and a missing file gives an empty result instead of an
            // exception.
            Log.e("app", "读取 " + name + " 失败：" + e);
        }
        return properties;
    }

    public String getVivoAppId() {
        return properties.getProperty("vivoAppId", "");
    }

    public String getVivoCpId() {
        return properties.getProperty("vivoCpId", "");
    }

    public String getVivoAppKey() {
        return properties.getProperty("vivoAppKey", "");
    }

    public String getVivoAdMediaId() {
        return properties.getProperty("vivoAdMediaId", "");
    }

    public String getVivoAdNormalBannerId() {
        return properties.getProperty("vivoAdNormalBannerId", "");
    }

    public String getVivoAdNativeInterId() {
        return properties.getProperty("vivoAdNativeInterId", "");
    }

    public String getVivoAdRewardId() {
        return properties.getProperty("vivoAdRewardId", "");
    }

    public String getKeFuEmail() {
        return properties.getProperty("keFuEmail", "");
    }
}
