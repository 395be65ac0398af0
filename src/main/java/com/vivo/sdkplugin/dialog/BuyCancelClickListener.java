/*
 * Cancel handler for the purchase prompt, behaving exactly like the update dialog's cancel.
 */
package com.vivo.sdkplugin.dialog;

public class BuyCancelClickListener extends UpdateCancelClickListener {

    public BuyCancelClickListener(CustomDialog dialog) {
        super(dialog);
    }
}
