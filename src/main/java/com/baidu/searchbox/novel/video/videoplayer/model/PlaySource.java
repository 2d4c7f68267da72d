/*
 * Pairs a media type with a source string, both set only through the static of factory and read
 * through getters, so a PlaySource built that way does not change afterwards; the string constants
 * sit alongside for callers.
 */
package com.baidu.searchbox.novel.video.videoplayer.model;

public class PlaySource {

    public final static String LIGHT_BAIDUMEDIA = "light_baidumedia";
    public final static String LIGHT_FEEDVIDEO_PLAYER = "light_feedvideo_player";
    public final static String LIGHT_FEEDVIDEO_PLAYER_LAND = "light_feedvideo_player_land";
    public final static String LIGHT_FEEDVIDEO = "light_feedvideo";
    public final static String LIGHT_FEEDVIDEO_LAND = "light_feedvideo_land";
    public final static String LIGHT_FEEDVIDEO_PLAYER_TOP = "light_feedvideo_player_top";

    public final static String LANDSCAPE_PAGE_BAR = "landscape_page_bar";

    private String mediaType;
    private String mSource;

    /**
     * Stores both arguments as given, null included; nothing ties them to the constants above.
     */
    public static PlaySource of(String mediaType, String source) {
        PlaySource playSource = new PlaySource();
        playSource.mediaType = mediaType;
        playSource.mSource = source;
        return playSource;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getSource() {
        return mSource;
    }
}
