/*
 * Holds the ad banner settings, the TTS ad frequency and the source metadata attached to a chapter
 * from a web source. There is no constructor, so every field starts null or 0 until assigned.
 */
package com.baidu.searchbox.reader;

/**
 * 本地阅读器加载盗版网站的章节额外内容
 *
 */
public class PiratedChapterExtra {
    public AdBanner adBanner;
    public String gid;
    public String description;
    public String provider;
    public TTSAd ttsad;


    public static class AdBanner {
        public String topBannerPic;
        public String bottomBannerPic;
        public String topBannerScheme;
        public String bottomBannerScheme;
        public int adFreq;
        public String adFreqType;
    }


    public static class TTSAd {
        public int freq;
        public String freqType;
    }
}
