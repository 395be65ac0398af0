package com.qyg.vivoad;

//桩：vivo 广告 SDK 的回调（见 VivoAdUtil）
public interface AdCallback {
    void showSuccess();

    void showFailed(String s);

    void videoReward();

    void close();
}
