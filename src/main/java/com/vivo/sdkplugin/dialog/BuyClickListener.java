/*
 * Confirm handler for the purchase prompt, reusing the update confirm handler unchanged.
 */
package com.vivo.sdkplugin.dialog;

//立即购买：与更新相同，去应用商店
public class BuyClickListener extends UpdateClickListener {

    public BuyClickListener(CustomDialog dialog) {
        super(dialog);
    }
}
