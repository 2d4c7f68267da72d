/*
 * Receives playback status changes as a single Bundle whose keys this interface leaves undefined.
 */
package com.baidu.netdisk.trade.external.api;

import android.os.Bundle;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.tradeplatform.external.PlayListener")
public interface PlayListener {
  void onPlayStatusChange(Bundle bundle);
}
