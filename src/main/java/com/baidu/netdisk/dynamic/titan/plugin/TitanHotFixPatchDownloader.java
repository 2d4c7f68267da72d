/*
 * Download policy for patches: downloads may start at any time, and they start automatically only
 * when the plugin is non-null, has extInfo, and extInfo.autoDownload is true.
 */
package com.baidu.netdisk.dynamic.titan.plugin;

import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

/**
 * Titan 热修复补丁的下载类
 */
public class TitanHotFixPatchDownloader implements PluginDownloader.SubDownloader {

  private static final String TAG = "TitanHotFixPatchDownloader";

  public TitanHotFixPatchDownloader(){

  }

  @Override
  public boolean canDownloadNow() {
    return true;
  }

  @Override
  public boolean canAutoDownload(DynamicPlugin plugin) {
    return plugin != null && plugin.extInfo != null && plugin.extInfo.autoDownload;
  }

}
