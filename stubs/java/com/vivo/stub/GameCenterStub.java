/*
 * Both answers are static and one-shot: queryAuthentic and pay read them and reset them, and each
 * callback runs synchronously within the call.
 */
package com.vivo.stub;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 桩：代替 vivo 游戏中心应用。付费查询答 "2"（未购买），登录答取消，收银台答未支付；
 * 只有测试自己的调用能改下一次的答复。
 */
public class GameCenterStub {
    private static String nextAuthenticCode;
    private static boolean nextPaid;

    public static void answerNextAuthentic(String code) {
        nextAuthenticCode = code;
    }

    public static void answerNextPaid() {
        nextPaid = true;
    }

    public static void queryAuthentic(Context context, Callback callback) {
        String code = nextAuthenticCode != null ? nextAuthenticCode : "2";
        nextAuthenticCode = null;
        Map<String, String> params = new HashMap<>();
        params.put("authenticOriginCode", code);
        params.put("authenticResultCode", code);
        callback.exec(context, true, params);
    }

    public static void login(VivoAccountCallback callback) {
        callback.onVivoAccountLoginCancel();
    }

    public static void pay(VivoPayInfo payInfo, VivoPayCallback callback) {
        boolean paid = nextPaid;
        nextPaid = false;
        callback.onVivoPayResult(paid, paid ? payInfo.orderNumber : "订单 " + payInfo.orderNumber + " 未支付");
    }
}
