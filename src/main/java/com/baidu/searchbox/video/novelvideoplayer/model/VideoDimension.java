/*
 * Mutable holder exposing a player's width and height as public fields.
 */
package com.baidu.searchbox.video.novelvideoplayer.model;

/**
 * Description : 播放器dimension
 */

public class VideoDimension {
    public int width;
    public int height;
}
