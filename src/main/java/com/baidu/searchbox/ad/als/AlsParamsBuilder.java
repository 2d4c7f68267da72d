/*
 * Fluent holder for landing-page parameters: page URL and title, source id, type, channel, scene,
 * log id, an ad flag, extras and an AlsStats record. Fields start as empty strings, type 1, false
 * and a fresh AlsStats. Each setter overwrites one field and returns this.
 */
package com.baidu.searchbox.ad.als;

public class AlsParamsBuilder {
    /**
     * A non-static inner class, so creating a factory needs an enclosing AlsParamsBuilder
     * instance.
     */
    class AlsParamsBuilderFactory {
        public AlsParamsBuilder create() {
            return new AlsParamsBuilder();
        }
    }

    AlsStats stats = new AlsStats();
    String pageUrl = "";
    String pageTitle = "";
    String sourceId = "";
    int type = 1;
    String channel = "";
    String extra = "";
    String scene = "";
    String ext = "";
    String logId = "";
    Boolean isAd = false;

    public AlsParamsBuilder setStats(AlsStats stats) {
        this.stats = stats;
        return this;
    }

    public AlsParamsBuilder setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public AlsParamsBuilder setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    public AlsParamsBuilder setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    /**
     * type is a primitive int, so a null Integer throws NullPointerException when unboxed. setAd
     * accepts null because isAd stays boxed.
     */
    public AlsParamsBuilder setType(Integer type) {
        this.type = type;
        return this;
    }

    public AlsParamsBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public AlsParamsBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public AlsParamsBuilder setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public AlsParamsBuilder setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public AlsParamsBuilder setLogId(String logId) {
        this.logId = logId;
        return this;
    }

    public AlsParamsBuilder setAd(Boolean ad) {
        isAd = ad;
        return this;
    }
}
