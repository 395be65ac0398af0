/*
 * Static entry points a game calls. initSdk sets up configuration and the purchase check, and exit
 * shows a confirmation dialog. pay and login pass straight through to GameCenterStub.
 * registerAccountCallback stores the account callback in a static field that login reads, so
 * before registration login passes null.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.vivo.stub.GameCenterStub;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.manager.AuthenticManager;

public class VivoUnionSDK {
    private static VivoAccountCallback accountCallback;

    //启动联运 SDK：拉取配置，校验付费游戏
    public static void initSdk(Context context, String appId, boolean debug) {
        // Configuration setup runs first, then the config check for this package, then the
        // purchase check; appId and debug are not read here.
        ConfigManager.getInstance().init(context);
        ConfigManager.getInstance().checkConfig(context.getPackageName(), null);
        AuthenticManager.getInstance().checkAuthentic(context);
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }

    //收银台在 vivo 游戏中心
    public static void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // Only payInfo and callback are passed on; the activity is not used.
        GameCenterStub.pay(payInfo, callback);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        GameCenterStub.login(accountCallback);
    }
}
