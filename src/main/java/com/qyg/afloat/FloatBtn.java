/*
 * Puts one menu button over an activity's content view and, when tapped, shows a list dialog whose
 * choices go to a Listener. A single shared instance keeps the activity, the flag for the third
 * choice and the listener. init must run before show, since show and the menu both read those
 * fields. The vertical offset only takes effect if it is set before show.
 */
package com.qyg.afloat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

//悬浮按钮：贴在界面左边，点开菜单（联系客服、隐私协议，可选更多游戏）
public class FloatBtn {
    private static FloatBtn floatBtn;

    public static synchronized FloatBtn getInstance() {
        if (floatBtn == null) {
            floatBtn = new FloatBtn();
        }
        return floatBtn;
    }

    private Activity mActivity;
    private boolean showMoreGame;
    private Listener listener;
    /**
     * Fraction of screen height used as the button's top margin; the default 0.5 puts the button's
     * top edge at mid-screen.
     */
    private float position = 0.5f;

    public void init(Activity activity, boolean showMoreGame, Listener listener) {
        this.mActivity = activity;
        this.showMoreGame = showMoreGame;
        this.listener = listener;
    }

    //竖直位置：占屏幕高度的比例
    public void setFloatViewPosition(float position) {
        this.position = position;
    }

    public void show() {
        // Each call builds and adds a new button, so calling show twice leaves two buttons on
        // screen.
        Button button = new Button(mActivity);
        button.setText("菜单");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu();
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
        // Example: a heightPixels of 1920 and a position of 0.5 give a top margin of 960; the int
        // cast drops any fraction.
        layoutParams.topMargin = (int) (mActivity.getResources().getDisplayMetrics().heightPixels * position);
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(button, layoutParams);
    }

    private void showMenu() {
        String[] items = showMoreGame ? new String[]{"联系客服", "隐私协议", "更多游戏"} : new String[]{"联系客服", "隐私协议"};
        new AlertDialog.Builder(mActivity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped index in items; index 2 exists only when showMoreGame is
                // true, so the else branch is reached only then.
                if (which == 0) {
                    listener.onClickKeFu();
                } else if (which == 1) {
                    listener.onClickYinSi();
                } else {
                    listener.onClickMoreGame();
                }
            }
        }).show();
    }
}
