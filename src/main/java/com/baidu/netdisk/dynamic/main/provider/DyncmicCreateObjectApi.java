/*
 * Factory that returns concrete dynamic-plugin implementations behind their interfaces, so callers
 * depend only on IDynamicPluginManager, IDynamicPluginProviderHelper, IDynamicPluginHelper and
 * ILaunchPluginListener. The launch-listener method builds a LaunchPluginListener bound to the
 * given object, handler and plugin id, and routes each callback it overrides to the supplied
 * callback. Every call creates a new instance, and nothing is cached or shared between calls.
 */
package com.baidu.netdisk.dynamic.main.provider;

import android.os.Handler;

import com.baidu.netdisk.dynamic.DynamicPluginManager;
import com.baidu.netdisk.dynamic.IDynamicPluginHelper;
import com.baidu.netdisk.dynamic.IDynamicPluginManager;
import com.baidu.netdisk.dynamic.IDynamicPluginProviderHelper;
import com.baidu.netdisk.dynamic.ILaunchPluginListener;
import com.baidu.netdisk.dynamic.LaunchPluginListener;
import com.baidu.netdisk.dynamic.PluginFactory;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginDbHelper;

public class DyncmicCreateObjectApi {

    public IDynamicPluginManager createDynamicPluginManager(){
        return new DynamicPluginManager();
    }

    public IDynamicPluginProviderHelper createDynamicPluginProviderHelper(){
        return new DynamicPluginDbHelper();
    }

    public IDynamicPluginHelper createDynamicPluginHelper(){
        return new PluginFactory();
    }

    /**
     * launchPluginCallBack is dereferenced on every event, so passing null makes the first
     * callback throw NullPointerException. The object, mEvent and pluginId arguments go only to
     * the LaunchPluginListener constructor.
     */
    public ILaunchPluginListener createLaunchPluginListener(Object object, Handler mEvent, String pluginId, final ILaunchPluginListener launchPluginCallBack) {
        // The anonymous subclass overrides ten callbacks: download start, finish and rate, install
        // start and finish, generic start and finish, download confirmation, and launch start and
        // finish. Each one passes its arguments through unchanged.
        return new LaunchPluginListener(object, mEvent, pluginId) {
            @Override
            public void onDownloadStart(String pluginId) {
                launchPluginCallBack.onDownloadStart(pluginId);
            }

            @Override
            public void onDownloadFinish(String pluginId, int status, int errorCode) {
                launchPluginCallBack.onDownloadFinish(pluginId, status, errorCode);
            }

            @Override
            public void onDownloadRate(String pluginId, long currentSize, long totalSize, long rate) {
                launchPluginCallBack.onDownloadRate(pluginId, currentSize, totalSize, rate);
            }

            @Override
            public void onInstallStart(String pluginId) {
                launchPluginCallBack.onInstallStart(pluginId);
            }

            @Override
            public void onInstallFinish(String pluginId, int status, int errorCode) {
                launchPluginCallBack.onInstallFinish(pluginId, status, errorCode);
            }

            @Override
            public void onStart(String pluginId) {
                launchPluginCallBack.onStart(pluginId);
            }

            @Override
            public void onFinish(String pluginId, int status, int errorCode) {
                launchPluginCallBack.onFinish(pluginId, status, errorCode);
            }

            @Override
            public void onDownloadNeedConfirm(String pluginId, int confirmType) {
                launchPluginCallBack.onDownloadNeedConfirm(pluginId, confirmType);
            }

            @Override
            public void onLaunchStart(String pluginId) {
                launchPluginCallBack.onLaunchStart(pluginId);
            }

            @Override
            public void onLaunchFinish(String pluginId, int status, int errorCode) {
                launchPluginCallBack.onLaunchFinish(pluginId, status, errorCode);
            }
        };
    }

}
