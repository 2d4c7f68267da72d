/*
 * Download policy for one plugin type: downloading may start at any moment, and it starts
 * automatically only when the plugin has extra info with autoDownload set.
 */
package com.baidu.netdisk.dynamic.discern.plugin;

import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

/**
 * 鉴黄模型下载管理
 */
public class DiscernModelDownloader implements PluginDownloader.SubDownloader {

  private static final String TAG = "DiscernModelDownloader";

  public DiscernModelDownloader() {
  }


  @Override
  public boolean canDownloadNow() {
    return true;
  }

  @Override
  public boolean canAutoDownload(DynamicPlugin dynamicPlugin) {
    return dynamicPlugin != null && dynamicPlugin.extInfo != null
        && dynamicPlugin.extInfo.autoDownload;
  }

}
