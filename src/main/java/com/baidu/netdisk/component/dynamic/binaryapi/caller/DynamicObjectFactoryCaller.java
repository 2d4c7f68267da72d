/*
 * Static factories that fetch a DyncmicCreateObjectApiGen proxy from the CommunicationManager
 * singleton and pass each call on to it. Every method calls create again each time instead of
 * keeping a proxy. When create returns null, every method returns null instead of an object, so
 * callers must handle a null result for each factory.
 */
package com.baidu.netdisk.component.dynamic.binaryapi.caller;

import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.dynamic.IDynamicPluginHelper;
import com.baidu.netdisk.dynamic.IDynamicPluginManager;
import com.baidu.netdisk.dynamic.IDynamicPluginProviderHelper;
import com.baidu.netdisk.dynamic.ILaunchPluginListener;

public final class DynamicObjectFactoryCaller {

    public static IDynamicPluginManager createDynamicPluginManager(){
        DyncmicCreateObjectApiGen dyncmicCreateObjectApi = CommunicationManager.getInstance().getProxy().create(DyncmicCreateObjectApiGen.class);
        // A null proxy is the only case handled here; whatever the provider returns is passed back
        // unchanged.
        if (dyncmicCreateObjectApi != null){
            return dyncmicCreateObjectApi.createDynamicPluginManager();
        }
        return null;
    }

    public static IDynamicPluginProviderHelper createDynamicPluginProviderHelper(){
        DyncmicCreateObjectApiGen dyncmicCreateObjectApi = CommunicationManager.getInstance().getProxy().create(DyncmicCreateObjectApiGen.class);
        if (dyncmicCreateObjectApi != null){
            return dyncmicCreateObjectApi.createDynamicPluginProviderHelper();
        }
        return null;
    }

    public static IDynamicPluginHelper createDynamicPluginHelper(){
        DyncmicCreateObjectApiGen dyncmicCreateObjectApi = CommunicationManager.getInstance().getProxy().create(DyncmicCreateObjectApiGen.class);
        if (dyncmicCreateObjectApi != null){
            return dyncmicCreateObjectApi.createDynamicPluginHelper();
        }
        return null;
    }

    /**
     * resource, handler, apkPath and clone are passed to the provider exactly as given.
     */
    public static ILaunchPluginListener createLaunchPluginListener(Object resource, Handler handler,
                                                                   String apkPath, ILaunchPluginListener clone){
        DyncmicCreateObjectApiGen dyncmicCreateObjectApi = CommunicationManager.getInstance().getProxy().create(DyncmicCreateObjectApiGen.class);
        if (dyncmicCreateObjectApi != null){
            return dyncmicCreateObjectApi.createLaunchPluginListener(resource, handler, apkPath, clone);
        }
        return null;
    }
}
