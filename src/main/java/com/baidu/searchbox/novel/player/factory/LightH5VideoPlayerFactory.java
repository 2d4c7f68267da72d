/*
 * Player factory that hands out one shared instance, created on the first getInstance call, and
 * builds an H5ProxyPlayer for each create call, passing true as its second argument where
 * BdVideoPlayerFactory passes the context alone.
 */
package com.baidu.searchbox.novel.player.factory;

import android.content.Context;

import com.baidu.searchbox.novel.player.H5ProxyPlayer;
import com.baidu.webkit.sdk.VideoPlayer;
import com.baidu.webkit.sdk.VideoPlayerFactory;

public class LightH5VideoPlayerFactory extends VideoPlayerFactory {

    private static LightH5VideoPlayerFactory instance;

    private static final boolean DEBUG = false;
    private static final String TAG = "LightH5VideoPlayerFactory";


    public static LightH5VideoPlayerFactory getInstance() {
        if (instance == null) {
            instance = new LightH5VideoPlayerFactory();
        }
        return instance;
    }

    @Override
    public VideoPlayer create(Context context) {
        return new H5ProxyPlayer(context, true);
    }
}
