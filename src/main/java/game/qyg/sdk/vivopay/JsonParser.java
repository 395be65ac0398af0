/*
 * Static helper that reads a JSON field as text and tolerates a null object.
 */
package game.qyg.sdk.vivopay;

import org.json.JSONObject;

public class JsonParser {

    //取字段的字符串值，对象为空或没有该字段时为 ""
    public static String getString(JSONObject jsonObject, String name) {
        return jsonObject == null ? "" : jsonObject.optString(name);
    }
}
