package com.baidu.netdisk.ui.preview.audio.helper;

import com.baidu.netdisk.preview.video.IBaseVideoSource;

/**
 * Told on the main thread each time the audio play list moves to another item.
 */
public interface OnAudioListPlayListener {

    void onPlay(IBaseVideoSource source, int position);
}
