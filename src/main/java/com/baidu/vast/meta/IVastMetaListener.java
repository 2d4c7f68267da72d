/*
 * Callbacks a client receives when a probe fails or finishes.
 */
package com.baidu.vast.meta;

public interface IVastMetaListener {

	 public void onError(int what);

	 public void onProbeCompleted();

}
