/*
 * Builds an order signature string from a parameter map and the app key.
 */
package game.qyg.sdk.vivopay;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

//vivo 订单 MD5 签名
public class VivoSignUtils {

    //非空参数（不含 signature、signMethod）按键排序拼成 k=v&k=v，再接 & 与 appKey 的 MD5，整体再取 MD5
    public static String getVivoSign(Map<String, String> params, String appKey) {
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null or empty values and the two signature fields are dropped; TreeMap orders keys
            // by case-sensitive String order.
            if (!TextUtils.isEmpty(entry.getValue()) && !entry.getKey().equals("signature") && !entry.getKey().equals("signMethod")) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Example: {b=2, a=1} with key K gives md5("a=1&b=2&" + md5("K")); the loop's trailing &
        // joins the key hash.
        return md5(builder.append(md5(appKey)).toString());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Each byte is masked to 0..255 and printed as two lowercase hex digits, so the
                // result is 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // UTF-8 and MD5 are standard on the platform, so this only rethrows unexpected
            // failures as unchecked.
            throw new IllegalStateException(e);
        }
    }
}
