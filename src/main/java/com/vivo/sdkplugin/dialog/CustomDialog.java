/*
 * Dialog with a transparent window whose content is a DialogContentView. It keeps direct
 * references to that view's title, message and two button TextViews so callers can fill them in.
 * Touching outside the dialog does not dismiss it.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

public class CustomDialog extends Dialog {
    private DialogContentView contentView;
    private TextView titleView, messageView, cancelButton, confirmButton;
    private Context context;
    /**
     * Public and mutable. In this class it is only ever set to false, through resetResumable.
     */
    public boolean resumable = false;

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(false);
        // Must run before bindViews, because bindViews reads contentView, which initWindow
        // assigns.
        initWindow();
        bindViews();
    }

    private void initWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogContentView contentView = new DialogContentView(context);
        setContentView(contentView, contentView.buildLayoutParams());
        this.contentView = contentView;
    }

    private void bindViews() {
        if (contentView != null) {
            titleView = contentView.getTitleView();
            messageView = contentView.getMessageView();
            // The cancel action maps to the outline button and confirm maps to the solid button.
            cancelButton = contentView.getOutlineButton();
            confirmButton = contentView.getSolidButton();
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * There is no null check here, unlike setTitle. It returns the button so callers can chain
     * setOnClickListener.
     */
    public TextView setCancelText(String text) {
        cancelButton.setText(text);
        return cancelButton;
    }

    public TextView setConfirmText(String text) {
        confirmButton.setText(text);
        return confirmButton;
    }

    public Context getHostContext() {
        return context;
    }

    public void resetResumable() {
        resumable = false;
    }
}
