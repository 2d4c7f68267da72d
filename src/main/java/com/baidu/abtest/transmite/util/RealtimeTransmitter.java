package com.baidu.abtest.transmite.util;

import android.content.Context;

/**
 * Holds whether statistics are uploaded as they come (true) or only on the upload interval.
 */
public class RealtimeTransmitter {
    private static volatile RealtimeTransmitter instance;

    private volatile boolean realtimeUpload;

    public static void init(Context context) {
        instance = new RealtimeTransmitter();
    }

    public static RealtimeTransmitter getInstance() {
        return instance;
    }

    public void setRealtimeUpload(boolean realtime) {
        realtimeUpload = realtime;
    }
}
