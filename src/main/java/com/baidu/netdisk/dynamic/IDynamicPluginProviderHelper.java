/*
 * Reads the stored plugins whose type is among the given ids, throwing LocalDBException when the
 * local store fails.
 */
package com.baidu.netdisk.dynamic;

import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

import java.util.List;

public interface IDynamicPluginProviderHelper {
    List<DynamicPlugin> getPluginsByTypes(int[] types) throws LocalDBException;

}
