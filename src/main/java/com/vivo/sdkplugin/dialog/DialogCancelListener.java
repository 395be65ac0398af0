/*
 * Ties a dialog's cancel event to finishing the AuthenticDialogActivity proxy given at
 * construction, so the screen closes along with its dialog.
 */
package com.vivo.sdkplugin.dialog;

import android.content.DialogInterface;

//弹窗取消时关闭承载它的界面
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    private AuthenticDialogActivity proxy;

    public DialogCancelListener(AuthenticDialogActivity proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        proxy.finish();
    }
}
