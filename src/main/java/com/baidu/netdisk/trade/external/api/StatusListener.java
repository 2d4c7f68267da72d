/*
 * Receives player state changes as a pair of state strings, the current one and the new one.
 */
package com.baidu.netdisk.trade.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.tradeplatform.external.StatusListener")
public interface StatusListener {
  void onStatusChanged(String currentState, String newState);
}
