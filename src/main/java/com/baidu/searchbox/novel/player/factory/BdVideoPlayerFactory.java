/*
 * Player factory for web video that hands out one shared instance, created on the first
 * getInstance call, and builds an H5ProxyPlayer from the context alone for each create call.
 */
package com.baidu.searchbox.novel.player.factory;

import android.content.Context;

import com.baidu.searchbox.novel.player.H5ProxyPlayer;
import com.baidu.webkit.sdk.VideoPlayer;
import com.baidu.webkit.sdk.VideoPlayerFactory;

public class BdVideoPlayerFactory extends VideoPlayerFactory {

    private static BdVideoPlayerFactory instance;

    private static final boolean DEBUG = false;

    private static final String TAG = "BdVideoPlayerFactory";


    public static BdVideoPlayerFactory getInstance() {
        if (instance == null) {
            instance = new BdVideoPlayerFactory();
        }
        return instance;
    }

    @Override
    public VideoPlayer create(Context context) {
        return new H5ProxyPlayer(context);
    }

}
