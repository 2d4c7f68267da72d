package com.baidu.netdisk.plugins;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;

/**
 * The way back to a plugin that asked the app for something: results are sent, as JSON text under
 * the plugin's id, to the receiver the plugin handed over (across processes, so a send may fail).
 */
public class PluginCallbackInfo {

    private final ResultReceiver mReceiver;

    public PluginCallbackInfo(ResultReceiver receiver) {
        mReceiver = receiver;
    }

    public void onResult(String pluginId, String result) throws RemoteException {
        Bundle data = new Bundle();
        data.putString("plugin_id", pluginId);
        data.putString("result", result);
        mReceiver.send(0, data);
    }
}
