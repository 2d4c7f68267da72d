/*
 * Receives raw player info events as a code, an extra value and an attached object.
 */
package com.baidu.searchbox.novel.player.callback;

/**
 * 视频信息回调
 *
 **/
public interface OnInfoCallback {
    void onInfo(int what,int extra,Object object);
}
