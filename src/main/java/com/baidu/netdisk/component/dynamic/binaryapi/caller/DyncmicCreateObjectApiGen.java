/*
 * Caller interface whose @Caller annotation names the provider that builds plugin manager, helper
 * and launch-listener objects. DynamicObjectFactoryCaller fetches a proxy of it and passes each
 * call on, returning null when no proxy exists.
 */
package com.baidu.netdisk.component.dynamic.binaryapi.caller;

import android.os.Handler;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.dynamic.IDynamicPluginHelper;
import com.baidu.netdisk.dynamic.IDynamicPluginManager;
import com.baidu.netdisk.dynamic.IDynamicPluginProviderHelper;
import com.baidu.netdisk.dynamic.ILaunchPluginListener;

@Caller("com.baidu.netdisk.dynamic.main.provider.DyncmicCreateObjectApi")
public interface DyncmicCreateObjectApiGen {

    public IDynamicPluginManager createDynamicPluginManager();

    public IDynamicPluginProviderHelper createDynamicPluginProviderHelper();

    public IDynamicPluginHelper createDynamicPluginHelper();

    /**
     * Receives an existing listener as clone, together with a resource object, a handler and an
     * apk path, all passed through unchanged by DynamicObjectFactoryCaller.
     */
    public ILaunchPluginListener createLaunchPluginListener(Object resource, Handler handler,
                                                            String apkPath, ILaunchPluginListener clone);

}
