/*
 * Base for proxies that run screen logic inside a host activity. Subclasses override the hooks,
 * whose defaults do nothing, request no window flag and leave the back key unhandled.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;

import java.util.Map;

public class BaseActivityProxy {
    protected Activity activity;
    protected Map data;

    public BaseActivityProxy(Activity activity, Map data) {
        this.activity = activity;
        this.data = data;
    }

    //1: 无标题、透明窗口
    protected int getWindowFlag() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onRestart() {
    }

    //返回 true 表示已处理返回键
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Ends the host activity, not just the proxy.
     */
    public void finish() {
        activity.finish();
    }
}
