/*
 * Reads integer and boolean switches from label.properties, loading the file again on every call.
 */
package game.happy.sdk;

import android.app.Activity;

//assets/label.properties 中的开关与间隔
public class LabelUtil {
    private static LabelUtil labelUtil;

    public static synchronized LabelUtil getInstance() {
        if (labelUtil == null) {
            labelUtil = new LabelUtil();
        }
        return labelUtil;
    }

    public int labelValue(Activity activity, String key, int def) {
        try {
            // Any failure, such as a missing key (trim on null) or non-numeric text, yields def; "
            // 30 " parses to 30 after trim.
            return Integer.parseInt(Params.load(activity, "label.properties").getProperty(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public boolean labelValue(Activity activity, String key) {
        // A missing key reads as empty and so false; only "true", in any letter case, gives true.
        return Boolean.parseBoolean(Params.load(activity, "label.properties").getProperty(key, "").trim());
    }
}
