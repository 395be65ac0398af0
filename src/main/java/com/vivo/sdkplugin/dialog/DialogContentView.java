/*
 * Builds the dialog body in code, without XML. A vertical LinearLayout holds a bold title, a
 * message and a row with an outline button and a solid button, all on a white rounded background.
 * Every size goes through px, which converts dp to pixels for the current display. Getters hand
 * the title, message and buttons to CustomDialog, which fills in the text.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogContentView extends LinearLayout {
    private Context context;
    /**
     * Used as raw pixels, never passed through px. The corner radius therefore looks smaller on
     * denser screens.
     */
    private int cornerRadius = 20;
    private TextView titleView, messageView, cancelButton, confirmButton;

    public DialogContentView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // Call order sets the vertical order of the children: title, then message, then the button
        // row.
        initViews();
    }

    private void initViews() {
        setupBackground();
        addTitle();
        addMessage();
        addButtons();
    }

    private void setupBackground() {
        // Eight floats are x/y radius pairs for the four corners. A null inset gives a filled
        // rounded rectangle.
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, null, null));//圆角
        drawable.getPaint().setColor(Color.WHITE);
        setBackgroundDrawable(drawable);
    }

    public LayoutParams buildLayoutParams() {
        // Width is 324dp. For example, at density 2.0 this gives 648 px.
        LayoutParams layoutParams = new LayoutParams((int) px(324), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    private void addTitle() {
        TextView title = new TextView(context);
        // The size is given in pixels after dp conversion. It follows screen density but not the
        // user's font scale, as sp would.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, px(16));
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = (int) px(20);
        addView(title, layoutParams);
        this.titleView = title;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void addMessage() {
        TextView message = new TextView(context);
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, px(14));
        message.setTextColor(Color.BLACK);
        LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = (int) px(12);
        // Together with the title's 20dp top margin, this spaces the text block inside the card.
        layoutParams.bottomMargin = (int) px(19);
        addView(message, layoutParams);
        this.messageView = message;
    }

    public TextView getMessageView() {
        return messageView;
    }

    private void addButtons() {
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams buttonLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.bottomMargin = (int) px(20);
        // The outline button is added first, so it sits on the left and the solid confirm button
        // on the right.
        addOutlineButton(buttonLayout);
        addSolidButton(buttonLayout);
        addView(buttonLayout, buttonLayoutParams);
    }

    private void addOutlineButton(LinearLayout buttonLayout) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, px(16));
        button.setTextColor(Color.parseColor("#5C81FF"));
        LayoutParams layoutParams = new LayoutParams((int) px(140), (int) px(40));
        // Each button has a 16dp left margin. In the 324dp card, 16+140+16+140 = 312dp, which
        // leaves 12dp after the second button.
        layoutParams.leftMargin = (int) px(16);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        button.setBackgroundDrawable(createOutlineDrawable());
        buttonLayout.addView(button, layoutParams);
        this.cancelButton = button;
    }

    public TextView getOutlineButton() {
        return cancelButton;
    }

    public TextView getSolidButton() {
        return confirmButton;
    }

    private void addSolidButton(LinearLayout buttonLayout) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, px(16));
        LayoutParams layoutParams = new LayoutParams((int) px(140), (int) px(40));
        layoutParams.leftMargin = (int) px(16);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        button.setBackgroundDrawable(createSolidDrawable());
        buttonLayout.addView(button, layoutParams);
        this.confirmButton = button;
    }

    private Drawable createOutlineDrawable() {
        GradientDrawable gradientDrawable = createBaseDrawable();
        // A 1dp stroke in the same blue as the outline button's text.
        gradientDrawable.setStroke((int) px(1), Color.parseColor("#5C81FF"));
        return gradientDrawable;
    }

    private Drawable createSolidDrawable() {
        GradientDrawable gradientDrawable = createBaseDrawable();
        gradientDrawable.setColor(Color.parseColor("#5C81FF"));
        return gradientDrawable;
    }

    private GradientDrawable createBaseDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shares the raw-pixel radius with the card background.
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    /**
     * Converts dp to pixels with the display density. For example, px(20) at density 3.0 returns
     * 60.0. Callers cast to int, which truncates.
     */
    public float px(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
