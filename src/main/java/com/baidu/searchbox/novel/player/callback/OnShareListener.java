package com.baidu.searchbox.novel.player.callback;

import com.baidu.searchbox.novel.video.videoplayer.model.PlaySource;

/**
 * 点击分享按钮回调接口
 *
 */
public interface OnShareListener {
    /**
     * 点击分享按钮回调
     *
     */
    void onShare(PlaySource mPlaySource);
}
