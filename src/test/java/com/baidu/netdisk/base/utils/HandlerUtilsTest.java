package com.baidu.netdisk.base.utils;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HandlerUtilsTest {

    @Test
    public void messagesReachRegisteredHandlersOnlyUntilUnregistered() {
        final List<Integer> seen = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                seen.add(msg.what);
            }
        };
        HandlerUtils.registerHandler(handler);
        HandlerRegistry.sendMsg(HandlerRegistry.CODE_403);
        ShadowLooper.idleMainLooper();
        assertEquals(1, seen.size());
        assertEquals(HandlerRegistry.CODE_403, (int) seen.get(0));

        HandlerUtils.unregisterHandler(handler);
        HandlerRegistry.sendMsg(HandlerRegistry.CODE_200);
        ShadowLooper.idleMainLooper();
        assertEquals(1, seen.size());
    }
}
