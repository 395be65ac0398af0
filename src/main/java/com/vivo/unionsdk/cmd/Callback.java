/*
 * Base class for command callbacks. exec logs the command and its outcome, swaps in the given
 * parameter map, then runs the subclass's doExec, which reads values through getParam.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class Callback {
    private final int command;
    private Map<String, String> params = new HashMap<>();

    public Callback(int command) {
        this.command = command;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    protected abstract void doExec(Context context, boolean requestSucc);

    public void exec(Context context, boolean requestSucc, Map<String, String> params) {
        LogUtils.debug("Callback", "exec command = " + command + "; succ = " + requestSucc);
        // This replaces the map rather than merging it, so getParam sees only keys from the latest
        // exec; a null map makes later getParam calls throw.
        this.params = params;
        doExec(context, requestSucc);
    }
}
