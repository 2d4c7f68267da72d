package com.baidu.netdisk.socket;

import static org.junit.Assert.assertEquals;

import com.baidu.netdisk.socket.connection.SocketConnection;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocketManagerTest {

    private final List<String> received = new ArrayList<>();

    /** A pushed message that the connection hands up reaches the screen's tag or the diff's action. */
    @Test
    public void pushedMessagesReachTheirTagCallbackOrTheirProcessorsAction() {
        SocketManager manager = SocketManager.Companion.getInstance();
        manager.bindDevice(42L, "device");
        manager.registerCallback("boundphone", new SocketCallback() {
            @Override
            public void onMessage(String message) {
                received.add(message);
            }

            @Override
            public void onConnected() {
            }
        });
        manager.registerAction(SocketManager.CLOUD_FILE_DIFF_ACTON, data -> {
            received.add("diff " + data.optString("path"));
            return kotlin.Unit.INSTANCE;
        });

        String bound = "{\"action\":\"boundphone\",\"flag\":\"notice\"}";
        SocketConnection.getInstance().setHost(bound);
        SocketConnection.getInstance().setHost("{\"action\":\"filediff\",\"flag\":\"notice\",\"path\":\"/a\"}");
        // Without a flag the message is dropped; an action nothing handles is ignored.
        SocketConnection.getInstance().setHost("{\"action\":\"filediff\",\"path\":\"/b\"}");
        SocketConnection.getInstance().setHost("{\"action\":\"unknown\",\"flag\":\"notice\"}");

        assertEquals(2, received.size());
        assertEquals(bound, received.get(0));
        assertEquals("diff /a", received.get(1));
    }
}
