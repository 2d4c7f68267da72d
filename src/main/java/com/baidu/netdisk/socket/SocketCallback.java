/*
 * Receives notice when the long connection is established, and each pushed message as text.
 */
package com.baidu.netdisk.socket;

public interface SocketCallback {
	/** 连接建立时回调 */
	public void onConnected();
	/** 长连接下发下来的消息 */
	public void onMessage(String message);
}
