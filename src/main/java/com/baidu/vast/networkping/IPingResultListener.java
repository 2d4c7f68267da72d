/*
 * Receives the '#'-separated ping report for the host that was pinged.
 */
package com.baidu.vast.networkping;

public interface IPingResultListener {
	public void receivePingResult(String hostName, String result);
}
