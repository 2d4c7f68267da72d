/*
 * Installs and launches dynamic plugins kept in the local plugin database. Success is reported as
 * status 0 with error 0, failure as status 1 with an error code, through IInstallPluginListener
 * and IExecutePluginListener. The id-based entry points read the plugin row first and map a
 * missing row and a LocalDBException to codes of their own. Installation runs through doInstall,
 * which checks the configured states, business disabling, install state, the temp file and its MD5
 * before handing the file to the plugin's SubExecutor from PluginFactory. executePlugin asks the
 * same kind of SubExecutor whether the plugin can run and then starts it.
 */
package com.baidu.netdisk.dynamic.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.dynamic.IDynamicSubExecutor;
import com.baidu.netdisk.dynamic.PluginDisableUtils;
import com.baidu.netdisk.dynamic.PluginFactory;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginDbHelper;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.utils.crypto.MD5Util;

import java.io.File;

public class PluginExecutor {
    private static final String TAG = "PluginExecutor";

    /**
     * 自动安装插件,（去本地库查询，有的话会去安装）.
     *
     * @param pluginId 插件id
     * @param listener 回调
     */

    public void autoInstallByPluginId(String pluginId, IInstallPluginListener listener) {
        DynamicPluginDbHelper dbHelper = new DynamicPluginDbHelper();
        // A missing row gives 1202 and a database error gives 1201. A found plugin is installed
        // only when its SubExecutor exists and allows auto install, and the decision is recorded
        // as a dynamic_plugin_auto_install event. When auto install is declined, the listener is
        // never called.
        try {
            DynamicPlugin dynamicPlugin = dbHelper.getPlugin(pluginId);
            if (dynamicPlugin == null) {
                if (listener != null) {
                    listener.onFinish(pluginId, 1, 1202);
                }
            } else {
                Logger2.d(TAG, " DP DBG priority autoInstallByPluginId:" + pluginId);
                PluginFactory ipMIFactory = new PluginFactory();
                PluginExecutor.SubExecutor executor = ipMIFactory.getExecutor(dynamicPlugin);
                if (executor != null && executor.canAutoInstall(dynamicPlugin)) {
                    doInstall(pluginId, dynamicPlugin, listener);
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                            "dynamic_plugin_auto_install", pluginId,
                            String.valueOf(true));
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                            "dynamic_plugin_auto_install", pluginId,
                            String.valueOf(false));
                }
            }
        } catch (LocalDBException e) {
            if (listener != null) {
                listener.onFinish(pluginId, 1, 1201);
            }
        }
    }

    /**
     * 安装给定pluginid的插件,（去本地库查询，有的话会去安装）.
     *
     * @param pluginId 插件id
     * @param listener 回调
     */


    public void installByPluginId(String pluginId, IInstallPluginListener listener) {
        DynamicPluginDbHelper dbHelper = new DynamicPluginDbHelper();
        // Uses the same 1202 and 1201 codes as autoInstallByPluginId but has no auto-install gate,
        // so any stored plugin goes to doInstall.
        try {
            DynamicPlugin dynamicPlugin = dbHelper.getPlugin(pluginId);
            if (dynamicPlugin == null) {
                if (listener != null) {
                    listener.onFinish(pluginId, 1, 1202);
                }
            } else {
                installPlugin(pluginId, dynamicPlugin, listener);
            }
        } catch (LocalDBException e) {
            if (listener != null) {
                listener.onFinish(pluginId, 1, 1201);
            }
        }
    }

    /**
     * 安装给定的public插件.
     *
     * @param pluginId      插件id
     * @param dynamicPlugin 传入的插件数据
     * @param listener      回调
     */

    public void installPlugin(String pluginId, DynamicPlugin dynamicPlugin, IInstallPluginListener
            listener) {
        // Public entry for a plugin object the caller already holds; it skips the database lookup
        // and delegates straight to doInstall.
        doInstall(pluginId, dynamicPlugin, listener);
    }

    /**
     * 安装给定的private插件.
     *
     * @param pluginId      插件id
     * @param dynamicPlugin 传入的插件数据
     * @param listener      回调
     */

    private void doInstall(String pluginId, DynamicPlugin dynamicPlugin, IInstallPluginListener
            listener) {
        // The plugin's localState must appear in LOCAL_STATES and its state in STATES. If either
        // is missing from its list, the install fails with 1203.
        PluginVersionController versionController = new PluginVersionController();
        boolean isValid = versionController.isPluginInValidState(dynamicPlugin);
        if (!isValid) {
            if (null != listener) {
                listener.onFinish(pluginId, 1, 1203);
            }
            return;
        }

        // Business-disabled plugins fail with 1210 before the executor is looked up.
        if (PluginDisableUtils.isDisablePluginByBusiness(dynamicPlugin.id)) {
            if (listener != null) {
                listener.onFinish(dynamicPlugin.id, 1, 1210);
            }
            return;
        }

        PluginFactory ipMIFactory = new PluginFactory();
        PluginExecutor.SubExecutor executor = ipMIFactory.getExecutor(dynamicPlugin);

        // When PluginFactory has no SubExecutor for the plugin, doInstall returns without calling
        // the listener.
        if (executor != null) {
            boolean isInstalled = executor.isInstalled(dynamicPlugin);
            boolean isUpToDate = false;
            if (isInstalled) {
                Logger2.d(TAG, " DP DBG plugin installed");
                isUpToDate = executor.isUpToDate(dynamicPlugin);
            }
            // An installed plugin that the executor reports as not up to date is reported as
            // success 0/0 and nothing is installed. A plugin that is not installed, or installed
            // and up to date, goes on to an install from the temp file.
            if (isInstalled && !isUpToDate) {
                if (listener != null) {
                    listener.onFinish(pluginId, 0, 0);
                }
                return;
            }

            String filePath = dynamicPlugin.tempFilePath;
            Logger2.d(TAG, " DP DBG plugin tempFilePath = " + filePath);
            // An empty or null tempFilePath fails with 1205 before any file access.
            if (TextUtils.isEmpty(filePath)) {
                if (listener != null) {
                    listener.onFinish(pluginId, 1, 1205);
                }
                return;
            }

            // When tempFileRes is 2 the existence check is skipped. For any other value the file
            // must exist on disk, or the install fails with 1204.
            boolean needCheckIfExist = (dynamicPlugin.tempFileRes != 2);
            if (needCheckIfExist && !(new File(filePath).exists())) {
                if (listener != null) {
                    listener.onFinish(pluginId, 1, 1204);
                }
                return;
            }

            // The MD5 is checked only when the executor asks for it and tempFileRes is 1. The
            // digest is compared with fileMd5 ignoring case, and an empty digest or a mismatch
            // fails with 1206.
            boolean isCheckMd5 = executor.needsMd5Check() && (dynamicPlugin.tempFileRes == 1);
            if (isCheckMd5) {
                String md5 = MD5Util.getMD5Digest(filePath);
                Logger2.d(TAG, " DP DBG  isCheckMd5 md5:" + md5 + " cfg md5:" + dynamicPlugin
                        .fileMd5);
                if (TextUtils.isEmpty(md5) || !md5.equalsIgnoreCase(dynamicPlugin.fileMd5)) {
                    if (null != listener) {
                        listener.onFinish(pluginId, 1, 1206);
                    }
                    return;
                }
            }
            /** check install error code */
            int errorCode = executor.getInstallErrorCode(dynamicPlugin);
            if (errorCode != 0) {
                if (listener != null)
                    listener.onFinish(pluginId, 1, errorCode);
                return;
            }
            // On failure, the executor's install error code is read again after installFromFile
            // has run and is reported with status 1.
            boolean installed = executor.installFromFile(dynamicPlugin, filePath);
            if (listener != null) {
                if (installed) {
                    listener.onFinish(pluginId, 0, 0);
                } else {
                    listener.onFinish(pluginId, 1, executor.getInstallErrorCode(dynamicPlugin));
                }
            }
        }
    }

    /**
     * 执行插件.
     *
     * @param pluginId 插件id
     * @param listener 回调
     */

    public void executePlugin(Activity activity, Intent intent, String pluginId,
                              IExecutePluginListener listener, boolean finishWhenStarted) {
        DynamicPluginDbHelper dbHelper = new DynamicPluginDbHelper();
        // Reports 1302 for a missing row and 1303 when there is no executor or it cannot execute.
        // A non-zero code from getExecuteErrorCode is reported as it is, 1304 when startPlugin
        // returns false, and 1301 on a database error. finishWhenStarted is passed through to
        // startPlugin.
        try {
            DynamicPlugin dynamicPlugin = dbHelper.getPlugin(pluginId);
            if (dynamicPlugin == null) {
                if (listener != null) {
                    listener.onFinish(pluginId, 1, 1302);
                }
            } else {
                PluginFactory ipMIFactory = new PluginFactory();
                PluginExecutor.SubExecutor executor = ipMIFactory.getExecutor(dynamicPlugin);
                if (executor == null || !executor.canExecute()) {
                    if (listener != null) {
                        listener.onFinish(pluginId, 1, 1303);
                    }
                } else {
                    int erroCode = executor.getExecuteErrorCode(dynamicPlugin);
                    if (erroCode != 0) {
                        if (listener != null) {
                            listener.onFinish(pluginId, 1, erroCode);
                        }
                    } else {
                        boolean status = executor.startPlugin(activity, intent, dynamicPlugin,
                                finishWhenStarted);
                        if (!status) {
                            if (listener != null) {
                                listener.onFinish(pluginId, 1, 1304);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFinish(pluginId, 0, 0);
                            }
                        }
                    }
                }
            }
        } catch (LocalDBException e) {
            if (listener != null) {
                listener.onFinish(pluginId, 1, 1301);
            }
        }
    }

    /**
     * Per-plugin install and run strategy returned by PluginFactory.getExecutor. RESULT_SUCCESS is
     * 0, the same value doInstall and executePlugin treat as no error from getInstallErrorCode and
     * getExecuteErrorCode.
     */
    public interface SubExecutor extends IDynamicSubExecutor {
        int RESULT_SUCCESS = 0;

        @Override
        String getEntryName(DynamicPlugin dynamicPlugin);

        @Override
        boolean startPlugin(Activity activity, Intent intent, DynamicPlugin dynamicPlugin, boolean finishWhenStarted);

        @Override
        boolean installFromFile(DynamicPlugin dynamicPlugin, String filePath);

        @Override
        boolean uninstall(DynamicPlugin dynamicPlugin);

        @Override
        boolean needsMd5Check();

        @Override
        boolean canExecute();

        @Override
        boolean canAutoInstall(DynamicPlugin dynamicPlugin);

        @Override
        int getInstallErrorCode(DynamicPlugin dynamicPlugin);

        @Override
        boolean isUpToDate(DynamicPlugin dynamicPlugin);

        @Override
        boolean isInstalled(DynamicPlugin dynamicPlugin);

        @Override
        boolean isInUse(DynamicPlugin dynamicPlugin);

        @Override
        int getExecuteErrorCode(DynamicPlugin dynamicPlugin);
    }
}
