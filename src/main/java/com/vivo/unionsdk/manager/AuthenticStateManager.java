/*
 * Routes the purchase-check result code to the matching action in AuthenticManager.
 */
package com.vivo.unionsdk.manager;

import com.vivo.unionsdk.utils.LogUtils;

public class AuthenticStateManager {
    private static AuthenticStateManager instance;

    public static synchronized AuthenticStateManager getInstance() {
        if (instance == null) {
            instance = new AuthenticStateManager();
        }
        return instance;
    }

    //0: 已购买；1: 需更新版本；2: 未购买；其余为校验失败
    public void onAuthenticResult(int result) {
        LogUtils.info("Authentic.AuthenticStateManager", "onAuthenticResult " + result);
        // Example: result 2 opens the dialog with type "2", result 0 does nothing, and result 5 or
        // -1 ends the process through doCheckFail.
        if (result == 1 || result == 2) {
            AuthenticManager.getInstance().showAuthenticDialog(String.valueOf(result));
        } else if (result != 0) {
            AuthenticManager.getInstance().doCheckFail(result);
        }
    }
}
