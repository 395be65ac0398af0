/*
 * Every show call goes through fill, which records the id even when there is no fill. All
 * callbacks run synchronously inside the call, before it returns.
 */
package com.qyg.vivoad;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 桩：代替 vivo 广告 SDK。默认有广告（插屏展示后立即关闭），测试置 noFill 时都答 showFailed；
 * asked 记下请求过的广告位 id。
 */
public class VivoAdUtil {
    public static boolean noFill;
    public static final List<String> asked = new ArrayList<>();
    private static VivoAdUtil vivoAdUtil;

    public static synchronized VivoAdUtil getInstance() {
        if (vivoAdUtil == null) {
            vivoAdUtil = new VivoAdUtil();
        }
        return vivoAdUtil;
    }

    public void initOnActivity(Activity activity) {
    }

    public void setCloseSize(int interCloseSize, int bannerCloseSize) {
    }

    public void showBanner(int type, Activity activity, String id, AdCallback callback) {
        if (fill(id, callback)) {
            callback.showSuccess();
        }
    }

    public void showNativeExpressInter(Activity activity, String id, AdCallback callback) {
        if (fill(id, callback)) {
            callback.showSuccess();
            callback.close();
        }
    }

    public void rewardAd(Activity activity, String id, AdCallback callback) {
        if (fill(id, callback)) {
            callback.showSuccess();
            callback.videoReward();
            callback.close();
        }
    }

    private boolean fill(String id, AdCallback callback) {
        asked.add(id);
        if (noFill) {
            callback.showFailed("无广告填充");
        }
        return !noFill;
    }
}
