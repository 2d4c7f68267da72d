/*
 * Reads and writes the selected video of a BdVideoSeries behind null checks, so callers need not
 * test the series or its selection. When either is missing, each getter falls back: "0" for length
 * strings, 0 for int forms, an empty string for urls and title, and null for the video.
 * withSingleVideo has no such check and needs a non-null series.
 */
package com.baidu.searchbox.novel.video.videoplayer.model;

import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideo;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;

import java.util.ArrayList;
import java.util.List;

public class VideoStatistics {
    private static final String EMPTY_STRING = "";

    public static String getSelectedCurrentLength(BdVideoSeries series) {
        if (series == null || series.getSelectedVideo() == null) {
            return "0";
        }
        return series.getSelectedVideo().getCurrentLength();
    }
    

    /**
     * Stores both ints as decimal strings, so 30 and 600 become "30" and "600"; with no series or
     * no selection it does nothing.
     */
    public static void setProgress(BdVideoSeries series, int current, int total) {
        if (series == null || series.getSelectedVideo() == null) {
            return;
        }
        series.getSelectedVideo().setCurrentLength(current+"");
        series.getSelectedVideo().setTotalLength(total+"");
    }

    public static String getSelectedTotalLength(BdVideoSeries series) {
        if (series == null || series.getSelectedVideo() == null) {
            return "0";
        }
        return series.getSelectedVideo().getTotalLength();
    }

    /**
     * Null, empty or non-numeric text such as 12.5, or a value outside int range, makes parseInt
     * throw, and the catch leaves the result at 0.
     */
    public static int getSelectedTotalLengthInt(BdVideoSeries series) {

        if (series == null || series.getSelectedVideo() == null) {
            return 0;
        }

        String str = series.getSelectedVideo().getTotalLength();
        int result = 0;
        try {
            result = Integer.parseInt(str);
        } catch (Exception e) {
            // not a number: fall back to 0
        }
        return result;
    }

    /**
     * Same parsing and fallback as the total form, applied to the current length.
     */
    public static int getSelectedCurrentLengthInt(BdVideoSeries series) {
        if (series == null || series.getSelectedVideo() == null) {
            return 0;
        }

        String str = series.getSelectedVideo().getCurrentLength();
        int result = 0;
        try {
            result = Integer.parseInt(str);
        } catch (Exception e) {
            // not a number: fall back to 0
        }
        return result;
    }

    public static String getSelectedSourceUrl(BdVideoSeries series) {
        if (series != null && series.getSelectedVideo() != null) {
            return series.getSelectedVideo().getSourceUrl();
        } else {
            return EMPTY_STRING;
        }
    }

    public static String getSelectedPlayUrl(BdVideoSeries series) {
        if (series != null && series.getSelectedVideo() != null) {
            return series.getSelectedVideo().getPlayUrl();
        } else {
            return EMPTY_STRING;
        }
    }

    public static BdVideo getSelectedVideo(BdVideoSeries series) {
        if (series != null) {
            return series.getSelectedVideo();
        } else {
            return null;
        }
    }

    public static String getSelectedTitle(BdVideoSeries series) {
        if (series != null && series.getSelectedVideo() != null) {
            return series.getSelectedVideo().getTitle();
        } else {
            return EMPTY_STRING;
        }
    }

    /**
     * Replaces the series' list with a one-element list holding video, even if null, selects index
     * 0 and returns the same series object; a null series throws NullPointerException at
     * setVideoList.
     */
    public static BdVideoSeries withSingleVideo(BdVideoSeries series, BdVideo video) {

        List<BdVideo> list = new ArrayList<>();
        list.add(video);

        series.setVideoList(list);
        series.setSelectedIndex(0);

        return series;

    }
}
