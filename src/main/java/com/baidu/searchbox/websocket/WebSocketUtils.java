/*
 * Utility shell whose private constructor prevents instances; no other members exist.
 */
package com.baidu.searchbox.websocket;

public final class WebSocketUtils {

    private WebSocketUtils() {

    }

}
