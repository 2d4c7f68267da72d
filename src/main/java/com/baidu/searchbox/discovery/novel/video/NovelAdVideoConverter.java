/*
 * Turns the ad's media video into a player wrapper that holds a one-item play list. A null return
 * means the video has no URL and nothing can be played.
 */
package com.baidu.searchbox.discovery.novel.video;

import android.text.TextUtils;

import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoItem;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoPlayerWrapper;

import java.util.ArrayList;
import java.util.List;

public class NovelAdVideoConverter {

    /**
     * mediaVideo must not be null, because its url field is read first. The duration is copied
     * only when non-empty.
     */
    public static VideoPlayerWrapper toPlayerVideo(final NovelAdVideoInfo.Video mediaVideo) {
        VideoPlayerWrapper novelAdVideo = new VideoPlayerWrapper();
        if (!TextUtils.isEmpty(mediaVideo.url)) {
            VideoItem item = new VideoItem();
            item.setPlayUrl(mediaVideo.url);
            if (!TextUtils.isEmpty(mediaVideo.duration)) {
                item.setTotalLength(mediaVideo.duration);
            }
            List<VideoItem> videoList = new ArrayList<>();
            videoList.add(item);

            novelAdVideo.setVideoList(videoList);
        } else {
            return null;
        }

        return novelAdVideo;
    }
}
