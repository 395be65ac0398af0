/*
 * Shows one of two confirm/cancel dialogs, chosen by the "type" entry in the data map, on top of a
 * proxied Activity. It reports an event when each dialog opens. A back press, an unknown type, or
 * returning to a type "1" screen finishes the flow with a distinct failure code through
 * AuthenticManager. Button clicks are handled by listener classes that receive the dialog.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.ui.BaseActivityProxy;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.Map;

public class AuthenticDialogActivity extends BaseActivityProxy {

    private static final String TAG = "Authentic.AuthenticDialogActivity";
    /**
     * Stays null when the type is unknown, so later calls check it before use.
     */
    private CustomDialog dialog;

    public AuthenticDialogActivity(Activity activity, Map data) {
        super(activity, data);
    }

    @Override
    protected int getWindowFlag() {
        return 1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A missing type turns into the string "null" through String.valueOf, so it falls to the
        // default branch rather than throwing.
        String type = (String) data.get("type");
        LogUtils.info(TAG, "onCreate type = " + type);
        // type 1: 版本更新提示；type 2: 付费游戏购买提示
        switch (String.valueOf(type)) {
            case "1":
                EventReporter.report(activity, "288");
                dialog = new UpdateVersionDialog(activity);
                break;
            case "2":
                EventReporter.report(activity, "290");
                dialog = new GameBuyDialog(activity);
                break;
            default:
                // Unknown types close the proxy and report failure 107 without showing any dialog.
                finish();
                AuthenticManager.getInstance().doCheckFail(107);
                break;
        }
        // This is false only on the default branch.
        if (dialog != null) {
            dialog.setOnCancelListener(new DialogCancelListener(this));
            dialog.show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.info(TAG, "onRestart");
        // Clears the dialog's resumable flag whenever the host comes back to the foreground.
        if (dialog != null) {
            dialog.resetResumable();
        }
        // TextUtils.equals accepts null, so a missing type simply skips this branch. For the
        // update prompt, returning to the screen counts as failure 102 and closes it.
        if (TextUtils.equals((CharSequence) data.get("type"), "1")) {
            finish();
            AuthenticManager.getInstance().doCheckFail(102);
        }
    }

    @Override
    public boolean onBackPressed() {
        LogUtils.info(TAG, "onBackPressed");
        return super.onBackPressed();
    }

    public static class UpdateVersionDialog extends CustomDialog {

        public UpdateVersionDialog(Context context) {
            super(context);
            initContent();
        }

        public void initContent() {
            setTitle("发现新版本");
            setMessage("优化游戏付费功能，提升用户体验");
            setConfirmText("更新").setOnClickListener(new UpdateClickListener(this));
            setCancelText("取消").setOnClickListener(new UpdateCancelClickListener(this));
            LogUtils.info(TAG, "UpdateVersionDialog show ");
        }

        /**
         * After the dialog's own back handling, reports event "291" with value "2", then failure
         * 101. The buy dialog below does the same but with failure 106.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            AuthenticDialogActivity.reportEvent(getContext(), "291", "2");
            AuthenticManager.getInstance().doCheckFail(101);
        }
    }

    public static class GameBuyDialog extends CustomDialog {

        public GameBuyDialog(Context context) {
            super(context);
            initContent();
        }

        public void initContent() {
            setTitle("购买此付费游戏");
            setMessage("此游戏为付费游戏，需要购买后才能打开");
            setConfirmText("立即购买").setOnClickListener(new BuyClickListener(this));
            setCancelText("取消").setOnClickListener(new BuyCancelClickListener(this));
            LogUtils.info(TAG, "GameBuyDialog show ");
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            AuthenticDialogActivity.reportEvent(getContext(), "291", "2");
            AuthenticManager.getInstance().doCheckFail(106);
        }
    }

    /**
     * Static, so the static nested dialog classes can report without an instance of the proxy.
     */
    public static void reportEvent(Context context, String eventId, String value) {
        EventReporter.report(context, eventId, value);
    }
}
