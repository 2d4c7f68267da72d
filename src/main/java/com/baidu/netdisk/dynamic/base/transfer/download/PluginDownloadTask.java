/*
 * Wraps a DownloadTasks row as a transfer-layer download task for one plugin. plugin_id is read
 * from the row during construction, since the cursor is closed once construction ends.
 * createTransmitter hands the transfer layer an HttpDownloadTask whose status callback is a
 * DownloadProgressListener for this plugin. That way progress, failure and success flow back into
 * the plugin tables and listeners.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import android.content.ContentResolver;
import android.database.Cursor;

import com.baidu.netdisk.dynamic.base.IDownloadPluginListener;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginContract;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.transfer.transmitter.Transmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.window.RateCalculator;
import com.baidu.netdisk.transfer.transmitter.wifisetting.WifiSettingStrategy;

public class PluginDownloadTask extends DownloadTask {

    private static final String TAG = "PluginDownloadTask";

    private String mPluginId;
    private IDownloadPluginListener listener;
    
    public PluginDownloadTask(Cursor cursor, IDownloadPluginListener listener) {
        super(cursor, null, null, null, null);
        this.listener = listener;
        
        // A cursor without a plugin_id column leaves mPluginId null, and that null is then passed
        // to the status callback.
        int columnIndex = cursor.getColumnIndex("plugin_id");
        if (columnIndex >= 0) {
            mPluginId = cursor.getString(columnIndex);
        } 
    }
    
    @Override
    protected Transmitter createTransmitter(ContentResolver resolver, P2pTransmitter p2pTransmitter,
            OnP2PTaskListener onP2PTaskListener) {
        // Plain HTTP only, on any connected network (WifiSettingStrategy). Status goes to
        // DownloadProgressListener, which updates the DownloadTasks table.
        TransmitterConfig config = new TransmitterConfig.TransmitterConfigBuilder()
                .setWifiSetting(new WifiSettingStrategy())
                .setStatusCallback(new DownloadProgressListener(listener, mPluginId))
                .setRateCalculator(new RateCalculator())
                .build();
        // Uses the task id, local path and remote url held by the base task, together with the
        // same DownloadTasks uri that DownloadProgressListener updates.
        return new HttpDownloadTask(mTaskId, getLocalFilePath(), 0, config, mRemoteUrl, 
                DynamicPluginContract.DownloadTasks.CONTENT_URI, resolver);
    }

}
