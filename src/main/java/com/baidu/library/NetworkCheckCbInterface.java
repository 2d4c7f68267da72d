package com.baidu.library;

/**
 * Receives the engine's network check replies.
 */
public interface NetworkCheckCbInterface {

    void onNetworkCheckResult(ErrorCode errorCode, Key key, String value);

    void onNetworkCheckMessage(String message);
}
