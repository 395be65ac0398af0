/*
 * Confirm-button handler: it reports an event, marks the dialog resumable, then opens the store
 * details page for the host context's package.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

//确认：上报 291 "1"，打开应用商店中本游戏的页面
public class UpdateClickListener implements View.OnClickListener {
    private CustomDialog dialog;

    public UpdateClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AuthenticDialogActivity.reportEvent(dialog.getContext(), "291", "1");
        dialog.resumable = true;
        Context context = dialog.getHostContext();
        // The market: scheme with details?id= addresses the store page for the host context's
        // package name.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
