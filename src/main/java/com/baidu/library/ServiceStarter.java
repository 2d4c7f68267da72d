package com.baidu.library;

/**
 * Starts the engine again after its process was found dead, with the same reply listener.
 */
public class ServiceStarter {

    public static ServiceStart startService(CallbackInterface callbackListener) {
        try {
            P2P.getInstance().setP2SPCallbackImpl(callbackListener);
            return P2P.getInstance().yunP2PInit() ? ServiceStart.STARTED : ServiceStart.FAILED;
        } catch (Throwable e) {
            P2pLogger.log("restart engine failed: " + e);
            return ServiceStart.FAILED;
        }
    }
}
