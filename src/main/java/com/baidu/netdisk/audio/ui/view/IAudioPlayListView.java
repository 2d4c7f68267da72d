/*
 * Callbacks a play-list screen receives to mark the playing item and show its source.
 */
package com.baidu.netdisk.audio.ui.view;

import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.ui.view.IBaseView;

public interface IAudioPlayListView extends IBaseView {
    void notifyPlay(int position);

    void showAudioSource(VideoSource videoSource);
}
