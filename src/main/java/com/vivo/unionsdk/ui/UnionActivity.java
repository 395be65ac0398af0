/*
 * Hosts a proxy object that the launching intent chooses. onCreate copies every intent extra into
 * a map, builds the class named by the proxy extra through its (Activity, Map) constructor, sets
 * up the window and calls the proxy's onCreate. Restart and back-press are then forwarded to the
 * same proxy. If the proxy can't be built, the activity logs the error and finishes before any of
 * that happens.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.vivo.unionsdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

//承载 BaseActivityProxy：intent 的 proxy 是代理类名，extras 即代理的 data
public class UnionActivity extends Activity {
    public static final String PROXY = "proxy";
    private BaseActivityProxy proxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, Object> data = new HashMap<>();
        Bundle extras = getIntent().getExtras();
        for (String key : extras.keySet()) {
            data.put(key, extras.get(key));
        }
        try {
            proxy = (BaseActivityProxy) Class.forName((String) data.get(PROXY)).getConstructor(Activity.class, Map.class).newInstance(this, data);
        } catch (Exception e) {
            LogUtils.error("UnionActivity", "create proxy failed: " + e);
            finish();
            return;
        }
        // Window flag 1 asks for a titleless window with a transparent background;
        // requestWindowFeature has to run before any content is set, which is why this comes
        // before proxy.onCreate.
        if (proxy.getWindowFlag() == 1) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        proxy.onCreate();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        proxy.onRestart();
    }

    @Override
    public void onBackPressed() {
        // A true result means the proxy consumed the press; otherwise the default handling
        // finishes the activity.
        if (!proxy.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
