/*
 * Process-wide start point: it stores itself in a static field, loads params.properties and hands
 * the vivo ids and key to VivoPayUtil before any activity runs.
 */
package game.happy.sdk;

import android.app.Application;

import game.qyg.sdk.vivopay.VivoPayUtil;

public class MainApplication extends Application {
    public static MainApplication application;
    public Params params;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        params = new Params(this);
        VivoPayUtil.getInstance().onApplication(this, params.getVivoAppId(), params.getVivoCpId(), params.getVivoAppKey(), false);
    }
}
