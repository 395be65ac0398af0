/*
 * Wraps the vivo union SDK for start-up, exit and payment, keeping the appId, cpId and appKey
 * passed to onApplication for later payments. pay builds a signed order form, posts it with Volley
 * to TRADE_URL and, on a respCode of "200", passes the returned orderNumber and accessKey to
 * VivoUnionSDK.pay. The SDK result is then relayed to the PayResultListener. A network error or
 * any other code shows a toast and reports failure instead. login registers an account callback
 * that stores the openId and then starts the SDK login.
 */
package game.qyg.sdk.vivopay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoPayUtil {
    public static String TRADE_URL = "https://pay.vivo.com.cn/vcoin/trade";
    private VivoPayInfo mVivoPayInfo;
    private static VivoPayUtil vivoPayUtil;


    private VivoPayUtil() {
    }

    /**
     * Lazily created on first call, with no locking.
     */
    public static VivoPayUtil getInstance() {
        if (vivoPayUtil == null)
            vivoPayUtil = new VivoPayUtil();
        return vivoPayUtil;
    }

    /**
     * Must run before pay, because pay signs and sends the ids and key stored here; until then
     * they are empty strings.
     */
    public void onApplication(Context application, String vid, String cpId, String key, boolean vivoDebug) {
        appId = vid;
        this.cpId = cpId;
        appKey = key;
        VivoUnionSDK.initSdk(application, vid, vivoDebug);
    }


    /**
     * The SDK shows its own exit prompt; each choice is forwarded only when a listener was given.
     */
    public void exitGame(Activity activity, final VivoExitGameListener vivoExitGameListener) {
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                if (vivoExitGameListener != null)
                    vivoExitGameListener.onExitCancel();
            }

            @Override
            public void onExitConfirm() {
                if (vivoExitGameListener != null)
                    vivoExitGameListener.onExitConfirm();
            }
        });
    }

    private String appId = "";
    private String cpId = "";
    private String appKey = "";
    private String openId = "";

    public void pay(final Activity activity, int paySize, int price, String descTxt, final PayResultListener payResultListener) {
        // Removing the four dashes from the 36-character UUID leaves a 32-character hex
        // cpOrderNumber, giving each request a new order number.
        String orderNumber = UUID.randomUUID().toString();
        final Map<String, String> params = new HashMap<>();
        // Gives a 14-digit local timestamp such as 20240105093000 for orderTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String nowTxt = sdf.format(new Date());
        String extInfo = "extInfo_test";
        params.put("notifyUrl", "http://203.0.113.125:8051/vcoin/notifyStubAction");
        // The price is sent as its decimal string, e.g. 600 becomes "600"; the same string is
        // later given to VivoPayInfo.
        params.put("orderAmount", price + "");
        params.put("orderDesc", descTxt);
        params.put("orderTitle", descTxt);
        params.put("orderTime", nowTxt);
        params.put("cpId", cpId);
        params.put("appId", appId);
        params.put("cpOrderNumber", orderNumber.replaceAll("-", ""));
        params.put("version", "1.0");
        params.put("extInfo", extInfo);

        // getVivoSign receives the map before signature and signMethod are added, so those two
        // fields are sent alongside the signed fields.
        String signature = VivoSignUtils.getVivoSign(params, appKey);
        params.put("signature", signature);
        params.put("signMethod", "MD5");


        // Each call to pay builds its own request queue.
        RequestQueue mQueue = Volley.newRequestQueue(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, TRADE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // If the body is not valid JSON, the exception is only printed and
                        // jsonObject stays null when it is passed to JsonParser.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String respCode = JsonParser.getString(jsonObject, "respCode");
                        // Only the exact string "200" goes on to the payment screen; any other
                        // code fails with a toast and the listener.
                        if (!respCode.equals("200")) {
                            Toast.makeText(activity, "获取订单错误", Toast.LENGTH_SHORT).show();
                            if (payResultListener != null)
                                payResultListener.onPayFailed("获取订单错误");
                        } else {
                            // The order number and access key come from the server reply, while
                            // the amount and description reuse this call's values.
                            mVivoPayInfo = new VivoPayInfo(JsonParser.getString(jsonObject, "orderNumber"), JsonParser.getString(jsonObject, "accessKey"), price + "", descTxt);
                            VivoUnionSDK.pay(activity, mVivoPayInfo, new VivoPayCallback() {
                                @Override
                                public void onVivoPayResult(boolean success, String msg) {
                                    // Without a listener, the SDK result is dropped.
                                    if (payResultListener == null)
                                        return;
                                    if (success)
                                        payResultListener.onPaySuccess();
                                    else
                                        payResultListener.onPayFailed(msg);
                                }
                            });
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity, "获取参数错误", Toast.LENGTH_SHORT).show();
                if (payResultListener != null)
                    payResultListener.onPayFailed("获取参数错误");
            }
        }) {
            // Volley form-encodes this map as the body of the POST.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        mQueue.add(stringRequest);
        mQueue.start();
    }


    /**
     * Registers the account callback before starting login, so the openId from a successful login
     * is captured in the field.
     */
    private void login(Activity activity) {
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            public void onVivoAccountLogin(String uid, String openId, String token) {
                VivoPayUtil.this.openId = openId;
            }

            public void onVivoAccountLogout(int resultCode) {
            }

            public void onVivoAccountLoginCancel() {
            }
        });
        VivoUnionSDK.login(activity);
    }
}
