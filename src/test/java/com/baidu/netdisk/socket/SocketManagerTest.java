package com.baidu.netdisk.socket;

import static org.junit.Assert.assertEquals;

import com.baidu.netdisk.socket.connection.SocketConnection;
import com.baidu.netdisk.socket.heartbeat.ReadHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;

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

    /** A push too long to take is skipped whole, so the next header is read where it starts. */
    @Test
    public void anOverlongPushIsSkippedWhole() {
        SocketManager.Companion.getInstance().bindDevice(42L, "device");
        ByteArrayInputStream in = new ByteArrayInputStream(new byte[2000 + 22]);
        ReflectionHelpers.setField(SocketConnection.getInstance(), "mInputStream", in);
        byte[] header = new byte[22];
        header[16] = (byte) 0xD0; // body length 2000, low byte first; packet type 0 is a push
        header[17] = 0x07;

        ReflectionHelpers.<ReadHandler>getField(SocketConnection.getInstance(), "receiver").processReceived(header, 0);

        assertEquals(22, in.available());
    }
}
