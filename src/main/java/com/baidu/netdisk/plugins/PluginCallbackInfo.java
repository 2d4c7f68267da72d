package com.baidu.netdisk.plugins;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;

/**
 * The way back to a plugin that asked the app for something: results are sent, as JSON text under
 * the plugin's id, to the receiver the plugin handed over (across processes, so a send may fail).
 * It travels to the pickers in an intent (PickCloudDirActivity) with its receiver.
 */
public class PluginCallbackInfo implements Parcelable {

    public static final Creator<PluginCallbackInfo> CREATOR = new Creator<PluginCallbackInfo>() {
        @Override
        public PluginCallbackInfo createFromParcel(Parcel in) {
            return new PluginCallbackInfo(in.<ResultReceiver>readParcelable(ResultReceiver.class.getClassLoader()));
        }

        @Override
        public PluginCallbackInfo[] newArray(int size) {
            return new PluginCallbackInfo[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mReceiver, flags);
    }
}
