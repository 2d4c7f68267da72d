package com.baidu.netdisk.ui.cloudfile;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.util.ToastHelper;

/**
 * Asked before a cloud video is opened from a list: a cloud video plays from the network, so it
 * can play only while a network is connected; otherwise the user is told and the answer is false.
 */
public class VideoPlaybackChecker {

    private final Context mContext;

    public VideoPlaybackChecker(Context context) {
        mContext = context;
    }

    /**
     * The answer for the video at path, given once to observers of the returned data.
     */
    public LiveData<Boolean> checkCanPlay(LifecycleOwner owner, String path) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        boolean connected = NetworkState.isConnected(mContext);
        if (!connected) {
            ToastHelper.showFailToast(mContext, R.string.network_exception_message);
        }
        result.setValue(connected);
        return result;
    }
}
