package com.baidu.netdisk.transfer.transmitter.p2p;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.library.CallbackInterface;
import com.baidu.library.ErrorCode;
import com.baidu.library.Key;
import com.baidu.library.P2P;
import com.baidu.library.TaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class P2pTransmitterTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * The engine's replies (P2P.staticCallbackMsg) reach the task's transmitter: the create reply
     * by the create id it registered under, the task's state by the engine task id that reply gave
     * it; a state reply missing a field is a parse error; a parameter reply reaches its requester.
     */
    @Test
    public void engineRepliesReachTheTaskAndTheParameterRequester() {
        P2pTransmitter transmitter = new P2pTransmitter();
        P2P.getInstance().setP2SPCallbackImpl(transmitter);
        transmitter.registerCallback("7", (CallbackInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{CallbackInterface.class}, (proxy, method, args) -> {
                    Object info = args[1] instanceof TaskInfo ? ((TaskInfo) args[1]).uploadedSize + "/" + ((TaskInfo) args[1]).fileSize : args[1];
                    calls.add(method.getName() + " " + args[0] + " " + info + " " + args[2]);
                    return null;
                }));

        P2P.staticCallbackMsg("{\"command\":\"4106\",\"error_code\":\"0\",\"task_id\":\"42\",\"create_id\":\"7\"}");
        String state = "\"command\":\"4112\",\"error_code\":\"0\",\"task_id\":\"42\",\"sl\":\"1\",\"basic_speed\":\"1\","
                + "\"pcs_error\":\"0\",\"file_size\":\"100\",\"p2p_downloaded_size\":\"5\",\"http_download_speed\":\"1\","
                + "\"p2p_downloaded_speed\":\"1\"";
        P2P.staticCallbackMsg("{" + state + ",\"downloaded_size\":\"30\"}");
        P2P.staticCallbackMsg("{" + state + "}");
        P2P.staticCallbackMsg("{\"command\":\"4112\",\"error_code\":\"0\",\"task_id\":\"43\"}");

        assertEquals(3, calls.size());
        assertEquals("onSizeResult 7 42 SUCCESS", calls.get(0));
        assertEquals("onFileResult 42 30/100 SUCCESS", calls.get(1));
        assertEquals("onFileResult 42 0/100 PARSE_FIELD_ERROR", calls.get(2));

        P2PParameterManager.INSTANCE.requestParameter(Key.HTTP_SERVER_PORT, (key, value) -> calls.add(key + "=" + value));
        P2P.staticCallbackMsg("{\"command\":\"4105\",\"key\":\"13\",\"value\":\"8080\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HTTP_SERVER_PORT=8080", calls.get(3));
    }

    /** A P2P create reply reaches the task by its fgid; a task reply whose task id is no number is an error, not a crash. */
    @Test
    public void p2pCreateReplyReachesItsTaskAndABadTaskIdIsNoCrash() {
        P2pTransmitter transmitter = new P2pTransmitter();
        P2P.getInstance().setP2SPCallbackImpl(transmitter);
        transmitter.registerCallback("f1", (CallbackInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{CallbackInterface.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + " " + args[0] + " " + args[1]);
                    return null;
                }));

        P2P.staticCallbackMsg("{\"command\":\"4097\",\"error_code\":\"0\",\"fgid\":\"f1\"}");
        P2P.staticCallbackMsg("{\"command\":\"4109\",\"error_code\":\"0\",\"task_id\":\"x\"}");
        assertEquals("[onStringResult f1 SUCCESS]", calls.toString());
    }
}
