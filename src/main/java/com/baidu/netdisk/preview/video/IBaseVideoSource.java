package com.baidu.netdisk.preview.video;

/**
 * Source of a video file stored on the server.
 */
public interface IBaseVideoSource {
    /**
     * get the path where the file is on server
     *
     * @return server path
     */
    String getServerPath();
}
