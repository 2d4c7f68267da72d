/*
 * Single static check that reports NovelPlayer.isSupported() to callers outside the player
 * package.
 */
package com.baidu.searchbox.novel.videoplayeradapter.bridge;

import com.baidu.searchbox.novelplayer.NovelPlayer;

public class PlayerSupportBridge {

    public static boolean isSupported() {
        return NovelPlayer.isSupported();
    }
}
