/*
 * Receives the three choices from the floating button's menu dialog.
 */
package com.qyg.afloat;

public interface Listener {
    void onClickMoreGame();

    void onClickYinSi();

    void onClickKeFu();
}
