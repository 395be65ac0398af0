/*
 * Turns the result of the authentic-status query command into a numeric code and passes it to
 * AuthenticStateManager. If the request failed, nothing is reported.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.manager.AuthenticStateManager;
import com.vivo.unionsdk.utils.LogUtils;

public class QueryAuthenticStatusCallback extends Callback {

    private static final String TAG = "Authentic.QueryAuthenticStatusCallback";

    public QueryAuthenticStatusCallback() {
        super(50202);
    }

    @Override
    protected void doExec(Context context, boolean requestSucc) {
        if (requestSucc) {
            int result = 103;
            try {
                String origin = getParam("authenticOriginCode");
                String resultCodeStr = getParam("authenticResultCode");
                LogUtils.info(TAG, "doExec: origin = " + origin + "; result = " + resultCodeStr);
                // Integer.valueOf throws on a null or non-numeric string, which sends control to
                // the catch block with code 104.
                result = Integer.valueOf(resultCodeStr);
            } catch (Exception e) {
                result = 104;
                LogUtils.error(TAG, "parser result is error. " + e);
            } finally {
                // 无论解析是否成功都要通知结果
                AuthenticStateManager.getInstance().onAuthenticResult(result);
            }
        }
    }

}
