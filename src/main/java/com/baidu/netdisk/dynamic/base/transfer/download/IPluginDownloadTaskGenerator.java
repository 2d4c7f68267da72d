/*
 * Produces a plugin's transfer task; PluginDownloadProcessor treats a null result as needing a new
 * task.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.transfer.task.TransferTask3;

public interface IPluginDownloadTaskGenerator {

    TransferTask3 createTask(DynamicPlugin plugin);

}
