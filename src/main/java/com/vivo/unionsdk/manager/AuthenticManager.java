/*
 * Starts the purchase check for the game and acts on its outcome. checkAuthentic keeps the
 * application context and asks GameCenterStub to query status with a QueryAuthenticStatusCallback.
 * showAuthenticDialog uses that saved context to launch UnionActivity hosting
 * AuthenticDialogActivity, so it must run after checkAuthentic. doCheckFail ends the process.
 */
package com.vivo.unionsdk.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.vivo.sdkplugin.callback.QueryAuthenticStatusCallback;
import com.vivo.sdkplugin.dialog.AuthenticDialogActivity;
import com.vivo.stub.GameCenterStub;
import com.vivo.unionsdk.ui.UnionActivity;
import com.vivo.unionsdk.utils.LogUtils;

public class AuthenticManager {
    private static final String TAG = "Authentic.AuthenticManager";
    private static AuthenticManager instance;
    private Context appContext;

    public static synchronized AuthenticManager getInstance() {
        if (instance == null) {
            instance = new AuthenticManager();
        }
        return instance;
    }

    //向游戏中心查询本游戏的购买状态
    public void checkAuthentic(Context context) {
        // The application context is kept instead of the caller's, so the singleton does not hold
        // an activity alive.
        appContext = context.getApplicationContext();
        LogUtils.info(TAG, "checkAuthentic " + appContext.getPackageName());
        GameCenterStub.queryAuthentic(appContext, new QueryAuthenticStatusCallback());
    }

    //type 1: 版本更新提示；type 2: 付费游戏购买提示
    public void showAuthenticDialog(String type) {
        Intent intent = new Intent(appContext, UnionActivity.class);
        // NEW_TASK is required because the activity is started from an application context rather
        // than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(UnionActivity.PROXY, AuthenticDialogActivity.class.getName());
        // The proxy class name and the type string travel to the launched activity as extras.
        intent.putExtra("type", type);
        appContext.startActivity(intent);
    }

    //校验不通过，结束游戏
    public void doCheckFail(int code) {
        LogUtils.error(TAG, "doCheckFail code = " + code);
        // Killing its own process ends the game at once, without normal activity shutdown.
        Process.killProcess(Process.myPid());
    }
}
