/*
 * Reports a download's start by url, then its progress and a final status, each paired with a file
 * path.
 */
package com.baidu.netdisk.trade.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.tradeplatform.external.DownloadListener")
public interface DownloadListener {
  void onDownloadStart(String url);

  /**
   * @param status 返回下载详细状态
   */
  void onDownloadFinish(int status, String filePath);

  void onDownloadRunning(int progress, String filePath);
}
