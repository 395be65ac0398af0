package com.qyg.vivoad;

public interface AdCallback {
    void showSuccess();

    void showFailed(String s);

    void videoReward();

    void close();
}
