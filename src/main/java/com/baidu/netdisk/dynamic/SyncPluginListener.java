/*
 * Carries plugin sync, download and install progress as result-receiver messages. Each send method
 * packs its arguments into a Bundle under the KEY_ names and calls send with one of the CODE_
 * values; onHandlerOtherResult then unpacks the Bundle by code and calls the matching on method.
 * Sender and receiver agree only through these codes and keys, so a new event needs a code, a send
 * method and a case. LaunchPluginListener extends this class with its own codes and hands the
 * codes it does not handle back to this dispatcher.
 */
package com.baidu.netdisk.dynamic;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;

import java.util.ArrayList;

/**
 * 同步插件回调监听器
 */
public abstract class SyncPluginListener extends WeakRefResultReceiver implements ILaunchPluginListener {

    /**
     * Codes 100 to 107; LaunchPluginListener uses 200 to 202, and the two ranges must stay
     * disjoint for its fallback to this dispatcher to work.
     */
    protected static final int CODE_START = 100;
    protected static final int CODE_FINISH = 101;
    protected static final int CODE_DOWNLOAD_START = 102;
    protected static final int CODE_DOWNLOAD_FINISH = 103;
    protected static final int CODE_INSTALL_START = 104;
    protected static final int CODE_INSTALL_FINISH = 105;
    protected static final int CODE_DOWNLOAD_RATE = 106;
    protected static final int CODE_SYNC_LIST_FINISH = 107;

    protected static final String KEY_PLUGIN_ID = "plugin_id";
    protected static final String KEY_STATE = "state";
    protected static final String KEY_FAILED_REASON = "failed_reason";
    protected static final String KEY_SIZE = "size";
    protected static final String KEY_OFFSIZE = "off_size";
    protected static final String KEY_RATE = "rate";
    protected static final String KEY_PLUGIN_LIST = "plugin_list";

    public SyncPluginListener(Object owner, Handler eventHandle) {
        super(owner, eventHandle);
    }

    @Override
    public void sendStart() {
        // Sends no Bundle, so the handler sees null data; the plugin-id filter in
        // LaunchPluginListener then drops this event unless that listener's own id is empty.
        send(CODE_START, null);
    }

    public abstract void onStart();

    public void sendFinish(int state, int error) {
        Bundle b = new Bundle();
        b.putInt(KEY_STATE, state);
        b.putInt(KEY_FAILED_REASON, error);
        send(CODE_FINISH, b);
    }

    public abstract void onFinish(int state, int error);

    /**
     * The list goes into the Bundle as parcelables, which requires DynamicPlugin to be Parcelable.
     */
    public void sendSyncListFinish(ArrayList<DynamicPlugin> plugins) {
        Bundle b = new Bundle();
        b.putParcelableArrayList(KEY_PLUGIN_LIST, plugins);
        send(CODE_SYNC_LIST_FINISH, b);
    }

    /**
     * Subclasses need not override this; without an override the synced list is dropped.
     */
    public void onSyncListFinish(ArrayList<DynamicPlugin> plugins){

    }

    @Override
    public void sendDownloadStart(String pluginId) {
        Bundle b = new Bundle();
        b.putString(KEY_PLUGIN_ID, pluginId);
        send(CODE_DOWNLOAD_START, b);
    }

    @Override
    public abstract void onDownloadStart(String pluginId);

    @Override
    public void sendDownloadFinish(String pluginId, int state, int failedReason) {
        Bundle b = new Bundle();
        b.putString(KEY_PLUGIN_ID, pluginId);
        b.putInt(KEY_STATE, state);
        b.putInt(KEY_FAILED_REASON, failedReason);
        send(CODE_DOWNLOAD_FINISH, b);
    }

    @Override
    public abstract void onDownloadFinish(String pluginId, int state, int failedReason);

    @Override
    public void sendDownloadRate(String pluginId, long size, long offsieze, long rate) {
        Bundle b = new Bundle();
        b.putString(KEY_PLUGIN_ID, pluginId);
        b.putLong(KEY_SIZE, size);
        b.putLong(KEY_OFFSIZE, offsieze);
        b.putLong(KEY_RATE, rate);
        send(CODE_DOWNLOAD_RATE, b);
    }

    @Override
    public abstract void onDownloadRate(String pluginId, long size, long offsieze, long rate);

    @Override
    public void sendInstallStart(String pluginId) {
        Bundle b = new Bundle();
        b.putString(KEY_PLUGIN_ID, pluginId);
        send(CODE_INSTALL_START, b);
    }

    @Override
    public abstract void onInstallStart(String pluginId);

    @Override
    public void sendInstallFinish(String pluginId, int state, int failedReason) {
        Bundle b = new Bundle();
        b.putString(KEY_PLUGIN_ID, pluginId);
        b.putInt(KEY_STATE, state);
        b.putInt(KEY_FAILED_REASON, failedReason);
        send(CODE_INSTALL_FINISH, b);
    }

    @Override
    public abstract void onInstallFinish(String pluginId, int state, int failedReason);


    @Override
    protected void onHandlerOtherResult(Object owner, int resultCode, Bundle data) {
        // Empty by default, so an event that has no Bundle still passes a non-null id to its
        // callback.
        String pluginId = "";
        // A code with no case here is ignored.
        switch (resultCode) {
            case CODE_START:
                onStart();
                break;
            case CODE_FINISH:
                // -1 marks a missing Bundle; a Bundle that lacks the key gives 0 from getInt,
                // which equals Status.SUCCESS and FailedReason.UNKNOWN.
                int state = data != null ? data.getInt(KEY_STATE) : -1;
                int reason = data != null ? data.getInt(KEY_FAILED_REASON) : -1;
                onFinish(state, reason);
                break;
            case CODE_SYNC_LIST_FINISH:
                // A null Bundle gives an empty list, but a Bundle without the list key gives null
                // from getParcelableArrayList, so onSyncListFinish can still receive null.
                ArrayList<DynamicPlugin> pluginList =  data!=null ? data.getParcelableArrayList(KEY_PLUGIN_LIST) : new ArrayList<DynamicPlugin>();
                onSyncListFinish(pluginList);
                break;
            case CODE_DOWNLOAD_START:
                // getString returns null when the key is absent, so pluginId can be null here
                // despite its empty default.
                pluginId = data != null ? data.getString(KEY_PLUGIN_ID) : "";
                onDownloadStart(pluginId);
                break;
            case CODE_DOWNLOAD_FINISH:
                pluginId = data != null ? data.getString(KEY_PLUGIN_ID) : "";
                int downloadState = data != null ? data.getInt(KEY_STATE) : -1;
                int downloadReason = data != null ? data.getInt(KEY_FAILED_REASON) : -1;
                onDownloadFinish(pluginId, downloadState, downloadReason);
                break;
            case CODE_DOWNLOAD_RATE:
                pluginId = data != null ? data.getString(KEY_PLUGIN_ID) : "";
                // Size, offset and rate default to -1 only for a null Bundle, the same as the int
                // fields.
                long size = data != null ? data.getLong(KEY_SIZE) : -1;
                long offsize = data != null ? data.getLong(KEY_OFFSIZE) : -1;
                long rate = data != null ? data.getLong(KEY_RATE) : -1;
                onDownloadRate(pluginId, size, offsize, rate);
                break;
            case CODE_INSTALL_START:
                pluginId = data != null ? data.getString(KEY_PLUGIN_ID) : "";
                onInstallStart(pluginId);
                break;
            case CODE_INSTALL_FINISH:
                pluginId = data != null ? data.getString(KEY_PLUGIN_ID) : "";
                int installState = data != null ? data.getInt(KEY_STATE) : -1;
                int installReason = data != null ? data.getInt(KEY_FAILED_REASON) : -1;
                onInstallFinish(pluginId, installState, installReason);
                break;
        }
    }

}
