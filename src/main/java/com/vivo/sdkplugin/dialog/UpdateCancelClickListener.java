/*
 * Routes a cancel-button tap through the dialog's own back handling, so both paths end the same
 * way.
 */
package com.vivo.sdkplugin.dialog;

import android.view.View;

//取消：与按返回键相同
public class UpdateCancelClickListener implements View.OnClickListener {
    private CustomDialog dialog;

    public UpdateCancelClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onBackPressed();
    }
}
