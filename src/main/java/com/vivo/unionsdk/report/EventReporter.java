package com.vivo.unionsdk.report;

import android.content.Context;

import com.vivo.unionsdk.utils.LogUtils;

import java.util.Arrays;

public class EventReporter {

    //这里没有事件服务器，事件写入日志
    public static void report(Context context, String eventId, String... values) {
        // Example: id "291" with value "1" logs "<package> event 291 [1]".
        LogUtils.info("EventReporter", context.getPackageName() + " event " + eventId + " " + Arrays.toString(values));
    }
}
