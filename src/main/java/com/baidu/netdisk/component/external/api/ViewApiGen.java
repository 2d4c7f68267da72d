/*
 * Shows or hides an audio circle for a given Activity and opens a flow alert dialog whose answer
 * arrives through IAudioDialogResult.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.audio.main.external.ViewApi")
public interface ViewApiGen {
    void showAudioCircle(@NonNull final Activity activity);

    void hideAudioCircle(@NonNull final Activity activity);

    void showFlowAlertDialog(@NonNull final Activity activity, @NonNull IAudioDialogResult result);

    /**
     * Unlike show and hide, this takes no Activity, only a visibility flag.
     */
    void setAudioCircleVisible(final boolean isVisible);
}
