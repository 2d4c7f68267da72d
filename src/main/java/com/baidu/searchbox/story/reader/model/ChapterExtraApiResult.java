/*
 * Gson target for a chapter's extra data under "novel", then "piratedcontentextra", then
 * "dataset", holding banner ad settings, TTS ad frequency and descriptive strings. getChapterExtra
 * reaches the parsed ChapterExtra, and toPiratedChapterExtra copies it field by field into the
 * reader's PiratedChapterExtra model.
 */
package com.baidu.searchbox.story.reader.model;

import com.baidu.searchbox.reader.PiratedChapterExtra;
import com.google.gson.annotations.SerializedName;

public class ChapterExtraApiResult {
    @SerializedName("novel")
    public PiratedContentExtraWrapper firstWrapper;

    public class PiratedContentExtraWrapper {
        @SerializedName("piratedcontentextra")
        public ChapterExtraDatasetWrapper piratedContentExtra;
    }

    public class ChapterExtraDatasetWrapper {
        @SerializedName("dataset")
        public ChapterExtra dataset;
    }

    public class ChapterExtra {
        @SerializedName("adbanner")
        public ChapterAdBanner adBanner;

        @SerializedName("description")
        public String description;

        @SerializedName("gid")
        public String gid;

        @SerializedName("provider")
        public String provider;

        @SerializedName("ttsad")
        public ChapterTtsAd ttsAd;

        /**
         * Builds the reader-side model from this parsed object; the banner section is treated as
         * required, while the TTS section is optional.
         */
        public PiratedChapterExtra toPiratedChapterExtra() {
            // Without a banner block no model is produced at all, even if gid, description or
            // ttsAd were present.
            if (adBanner == null)
                return null;

            PiratedChapterExtra extra = new PiratedChapterExtra();
            extra.gid = gid;
            extra.description = description;
            extra.provider = provider;
            extra.adBanner = new PiratedChapterExtra.AdBanner();
            extra.adBanner.adFreq = adBanner.adFreq;
            extra.adBanner.adFreqType = adBanner.adFreqType;
            extra.adBanner.bottomBannerPic = adBanner.bottomBannerPic;
            extra.adBanner.bottomBannerScheme = adBanner.bottomBannerScheme;
            extra.adBanner.topBannerPic = adBanner.topBannerPic;
            extra.adBanner.topBannerScheme = adBanner.topBannerScheme;

            // ttsad is created even when the response has no "ttsad" key, so consumers get an
            // object with default values instead of null.
            extra.ttsad = new PiratedChapterExtra.TTSAd();
            if (ttsAd != null) {
                extra.ttsad.freqType = ttsAd.freqType;
                extra.ttsad.freq = ttsAd.freq;
            }

            return extra;
        }
    }

    public class ChapterAdBanner {
        @SerializedName("ad_freq")
        public int adFreq;

        @SerializedName("ad_freq_type")
        public String adFreqType;

        @SerializedName("bottom_banner_pic")
        public String bottomBannerPic;

        @SerializedName("bottom_go_url")
        public String bottomBannerScheme;

        @SerializedName("top_banner_pic")
        public String topBannerPic;

        @SerializedName("top_go_url")
        public String topBannerScheme;
    }

    public class ChapterTtsAd {
        @SerializedName("freq")
        public int freq;

        @SerializedName("freq_type")
        public String freqType;
    }

    /**
     * get ChapterExtra, the extra data of a chapter.
     * @return the chapter extra data, or null if absent.
     */
    public ChapterExtra getChapterExtra() {
        // dataset itself is not checked; it is returned as parsed, so a response missing "dataset"
        // still yields null.
        if (firstWrapper != null
                && firstWrapper.piratedContentExtra != null) {
            return firstWrapper.piratedContentExtra.dataset;
        }
        return null;
    }
}
