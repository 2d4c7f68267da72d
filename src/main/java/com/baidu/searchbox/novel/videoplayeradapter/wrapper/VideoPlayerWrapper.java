/*
 * Wraps a BdVideoSeries, creating an empty one by default, and forwards getters and setters to it.
 * It converts VideoItem and SuffixAdInfo wrappers to and from the underlying objects. Getters that
 * return a wrapper build a new one on each call around the series' current object.
 */
package com.baidu.searchbox.novel.videoplayeradapter.wrapper;

import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideo;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerWrapper {
    private BdVideoSeries series;

    public VideoPlayerWrapper() {
        series = new BdVideoSeries();
    }

    public VideoPlayerWrapper(BdVideoSeries videoSeries) {
        this.series = videoSeries;
    }

    public BdVideoSeries getVideoSeries() {
        return series;
    }

    public String getSelectedVideoTotalLength() {
        return series.getSelectedVideoTotalLength();
    }

    public VideoItem getSelectedVideoItem() {
        // Builds a new VideoItem on each call; edits made through it reach the selected BdVideo
        // itself.
        return new VideoItem(series.getSelectedVideo());
    }


    public String getVideoType() {
        return series.getVideoType();
    }


    public Object getTag() {
        return series.getTag();
    }

    public String getPoster() {
        return series.getPoster();
    }

    public String getVid() {
        return series.getVid();
    }

    public void setVideoList(List<VideoItem> videoItemList) {
        // Unwraps each item into a fresh list; the items' BdVideo objects are passed on, not
        // copied.
        List<BdVideo> bdVideos = new ArrayList<BdVideo>();
        for (VideoItem videoItem : videoItemList) {
            bdVideos.add(videoItem.getVideo());
        }

        series.setVideoList(bdVideos);
    }

    public void setSelectedIndex(int selectedIndex) {
        series.setSelectedIndex(selectedIndex);
    }

    public void setVid(String vid) {
        series.setVid(vid);
    }

    public void setPoster(String poster) {
        series.setPoster(poster);
    }

    public void setVideoType(String videoType) {
        series.setVideoType(videoType);
    }


    public void setExt(String ext) {
        series.setExt(ext);
    }

    public String getExt() {
        return series.getExt();
    }

    public void setTag(Object tag) {
        series.setTag(tag);
    }

    public void setSuffixAdInfo(SuffixAdInfo suffixAdInfo){
        // Stores only the underlying object, so the wrapper passed in is not kept.
        series.setSuffixAdInfo(suffixAdInfo.getSuffixAdInfo());
    }
    public SuffixAdInfo getSuffixAdInfoWrapper() {
        // Wraps whatever the series holds, null included, in a new SuffixAdInfo.
        return  new SuffixAdInfo(series.getSuffixAdInfo());
    }
}
