/*
 * Narrows SyncPluginListener to one plugin: it adds launch-start, launch-finish and
 * download-confirm events, gives start and finish a plugin id, and drops any event whose Bundle
 * names another plugin. A finish or a download-confirm event detaches the listener through
 * DynamicPluginManager.removeListener once its callback has run.
 */
package com.baidu.netdisk.dynamic;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * 启动插件监听器
 * 携带plugin_id 回调
 */
public abstract class LaunchPluginListener extends SyncPluginListener {

    private static final String TAG = "LaunchPluginListener";
    /**
     * The only plugin id this listener accepts; set once by the constructor.
     */
    private String mPluginId;
    /**
     * Codes 200 to 202 sit apart from the base class's 100 to 107, so unhandled codes can go to
     * super without clashing.
     */
    protected static final int CODE_LAUNCH_START = 200;
    protected static final int CODE_LAUNCH_FINISH = 201;
    protected static final int CODE_DOWNLOAD_NEED_CONFIRM = 202;
    protected static final String KEY_RETRY_TIMES="retry_times";//回调之间传递参数的key：retry_times:回调的次数

    public LaunchPluginListener(Object owner, Handler eventHandle,String pluginId) {
        super(owner, eventHandle);
        mPluginId = pluginId;
    }

    /**
     * These only log, because this class's dispatcher routes CODE_START and CODE_FINISH to the
     * id-taking variants instead.
     */
    @Override
    public void onStart() {
        KernelLog.d(TAG, " DP DBG L TEST onStart");
    }

    @Override
    public void onFinish(int state, int failedReason) {
        KernelLog.d(TAG, " DP DBG L TEST onFinish state:" + state + " failedReason:" + failedReason);
    }

    public abstract void onStart(String pluginId);

    public abstract void onFinish(String pluginId,int state, int failedReason);

    /**
     * Reuses the base CODE_START but adds the plugin id, which the filter in onHandlerOtherResult
     * compares with mPluginId.
     */
    public void sendStart(String pluginId) {
        Bundle b = new Bundle();
        b.putString(KEY_PLUGIN_ID, pluginId);
        send(CODE_START, b);
    }

    public void sendFinish(String pluginId,int state, int failedReason) {
        Bundle b = new Bundle();
        b.putString(KEY_PLUGIN_ID, pluginId);
        b.putInt(KEY_STATE, state);
        b.putInt(KEY_FAILED_REASON, failedReason);
        send(CODE_FINISH, b);
    }

    public abstract void onLaunchStart(String pluginId);

    public abstract void onLaunchFinish(String pluginId,int state, int failedReason);

    public abstract void onDownloadNeedConfirm(String pluginId,int retryTimes);

    public void sendDownloadNeedConfirm(String pluginId, int retryTimes)
    {

        Bundle b = new Bundle();
        b.putString(KEY_PLUGIN_ID, pluginId);
        b.putInt(KEY_RETRY_TIMES,retryTimes);
        send(CODE_DOWNLOAD_NEED_CONFIRM, b);
    }

    public void sendLaunchStart(String pluginId) {
        Bundle b = new Bundle();
        b.putString(KEY_PLUGIN_ID, pluginId);
        send(CODE_LAUNCH_START, b);
    }

    public void sendLaunchFinish(String pluginId,int state, int failedReason) {
        Bundle b = new Bundle();
        b.putString(KEY_PLUGIN_ID, pluginId);
        b.putInt(KEY_STATE, state);
        b.putInt(KEY_FAILED_REASON, failedReason);
        send(CODE_LAUNCH_FINISH, b);
    }

    @Override
    protected void onHandlerOtherResult(Object owner, int resultCode, Bundle data) {
        // Stays empty when there is no Bundle; a Bundle without the id key gives null instead.
        String pluginId = "";
        if (data != null) {
            pluginId = data.getString(KEY_PLUGIN_ID);
        }
        // A non-null id other than mPluginId is dropped, so a listener for 25 ignores a download
        // event for 21. A null id passes; it comes from a Bundle that lacks the key, such as the
        // one from the base sendFinish or sendSyncListFinish. An empty id from a null Bundle is
        // dropped unless mPluginId is also empty.
        if(pluginId != null && !pluginId.equals(mPluginId)) return;//此listener只能接受到mPluginId参数
        switch (resultCode) {
            case CODE_START:
                onStart(pluginId);
                break;
            case CODE_FINISH:
                // A base sendFinish without an id also reaches this case and calls onFinish with a
                // null pluginId before the listener is removed.
                int state = data != null ? data.getInt(KEY_STATE) : -1;
                int reason = data != null ? data.getInt(KEY_FAILED_REASON) : -1;
                onFinish(pluginId,state, reason);
                DynamicPluginManager.removeListener(this); // 移除监听
                break;
            case CODE_LAUNCH_START:
                onLaunchStart(pluginId);
                break;
            case CODE_LAUNCH_FINISH:
                int laState = data != null ? data.getInt(KEY_STATE) : -1;
                int laReason = data != null ? data.getInt(KEY_FAILED_REASON) : -1;
                onLaunchFinish(pluginId,laState, laReason);
                break;
            case CODE_DOWNLOAD_NEED_CONFIRM:
                int retry = data != null ? data.getInt(KEY_RETRY_TIMES) : -1;
                onDownloadNeedConfirm(pluginId,retry);
                DynamicPluginManager.removeListener(this); // 移除监听
                break;
            // Download and install events and the sync list go to the base dispatcher, already
            // filtered by plugin id.
            default:
                super.onHandlerOtherResult(owner, resultCode, data);
                break;
        }

    }
}
