/*
 * Hands out the sub-executor for a plugin; PluginFactory implements it by plugin type.
 */
package com.baidu.netdisk.dynamic;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

public interface IDynamicPluginHelper {

    IDynamicSubExecutor getSubExecutor(DynamicPlugin plugin);
}
