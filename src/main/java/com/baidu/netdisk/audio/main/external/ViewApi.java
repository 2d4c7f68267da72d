/*
 * Thin facade that forwards requests to show, hide and set the visibility of the audio circle, and
 * to show the flow alert dialog, to the AudioCircleViewManager singleton. It holds no state, so
 * every call acts on the manager's shared instance.
 */
package com.baidu.netdisk.audio.main.external;

import android.app.Activity;

import com.baidu.netdisk.audio.ui.view.AudioCircleViewManager;

public class ViewApi {

    public void showAudioCircle(Activity activity){
        AudioCircleViewManager.getInstance().onAttach(activity);
    }

    public void hideAudioCircle(Activity activity){
        AudioCircleViewManager.getInstance().onDetach(activity);
    }

    public void setAudioCircleVisible(boolean visible){
        AudioCircleViewManager.getInstance().setAudioCircleVisible(visible);
    }

    public void showFlowAlertDialog(Activity activity, IAudioDialogResult flowAlertDialogResult) {
        AudioCircleViewManager.getInstance().showFlowAlertDialog(activity, flowAlertDialogResult);
    }

}
