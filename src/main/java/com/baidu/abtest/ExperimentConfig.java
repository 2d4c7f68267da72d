/*
 * Holds the upload and network settings for experiment statistics and builds them through a nested
 * builder whose defaults come from the constants below. Setting the Wi-Fi-only or realtime flag,
 * whether through the public setters or during construction from the builder, also pushes the
 * value into the NetworkTransmitter or RealtimeTransmitter singleton. Building a config therefore
 * changes global transmitter state. ExperimentManager initializes both transmitters before it
 * builds its config.
 */
package com.baidu.abtest;

import com.baidu.abtest.transmite.util.NetworkTransmitter;
import com.baidu.abtest.transmite.util.RealtimeTransmitter;

/**
 * Experiment config
 */
public class ExperimentConfig {


    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes; unlike the other defaults this one is
     * public.
     */
    public final static int DEFAULT_UPLOAD_INTERVAL = 30 * 60 * 1000;

    private final static int DEFAULT_MAX_EVENT_COUNT = 10;

    /**
     * 1024 * 50 = 51,200.
     */
    private final static int DEFAULT_MAX_FILE_SIZE = 1024 * 50;

    /**
     * 1 * 60 * 1000 = 60,000 ms, which is one minute.
     */
    private final static int DEFAULT_CHECK_INTERVAL = 1 * 60 * 1000;

    private boolean wifiOnly;

    private boolean realtimeUpload;

    private long uploadInterval;

    private int maxEventCount;

    private int maxFileSize;

    private long checkInterval;

    private ExperimentConfig(){

    }

    /**
     * Interval and size fields are copied straight from the builder, but the two flags go through
     * the setters so the transmitter singletons receive the same values as the fields.
     */
    private ExperimentConfig(ExperimentConfigBuilder builder) {
        uploadInterval = builder.uploadInterval;
        maxEventCount = builder.maxEventCount;
        maxFileSize = builder.maxFileSize;
        setWifiOnly(builder.isWifiOnly);
        checkInterval = builder.checkInterval;
        setRealtimeUpload(builder.realtimeUpload);
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public boolean isRealtimeUpload() {
        return realtimeUpload;
    }

    public long getUploadInterval() {
        return uploadInterval;
    }

    public void setUploadInterval(long uploadInterval) {
        this.uploadInterval = uploadInterval;
    }

    public int getMaxEventCount() {
        return maxEventCount;
    }

    public void setMaxEventCount(int maxEventCount) {
        this.maxEventCount = maxEventCount;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setWifiOnly(boolean isWifiOnly) {
        this.wifiOnly = isWifiOnly;
        // The flag is applied process-wide through the singleton, not only to this object, so the
        // last config to set it decides the transmitter's behaviour.
        NetworkTransmitter.getInstance().setWifiOnly(isWifiOnly);
    }

    public void setRealtimeUpload(boolean realtime) {
        this.realtimeUpload = realtime;
        // The singleton receives the value just stored, which keeps the field and
        // RealtimeTransmitter in step.
        RealtimeTransmitter.getInstance().setRealtimeUpload(this.realtimeUpload);
    }

    public long getCheckInterval() {
        return checkInterval;
    }

    public void setCheckInterval(long checkInterval) {
        this.checkInterval = checkInterval;
    }

    /**
     * Defaults are Wi-Fi-only off, realtime upload on, and the interval and limit constants; each
     * setter returns the builder so calls can be chained.
     */
    public static class ExperimentConfigBuilder {

        private boolean isWifiOnly = false;

        private boolean realtimeUpload = true;

        private long uploadInterval = DEFAULT_UPLOAD_INTERVAL;

        private int maxEventCount = DEFAULT_MAX_EVENT_COUNT;

        private int maxFileSize = DEFAULT_MAX_FILE_SIZE;

        private long checkInterval = DEFAULT_CHECK_INTERVAL;

        public ExperimentConfigBuilder() {

        }

        public ExperimentConfigBuilder setWifiOnly(boolean wifiOnly) {
            isWifiOnly = wifiOnly;
            return this;
        }

        public ExperimentConfigBuilder setRealtimeUpload(boolean realtime) {
            realtimeUpload = realtime;
            return this;
        }

        public ExperimentConfigBuilder setUploadInterval(long uploadInterval) {
            this.uploadInterval = uploadInterval;
            return this;
        }

        public ExperimentConfigBuilder setMaxEventCount(int maxEvent) {
            maxEventCount = maxEvent;
            return this;
        }

        public ExperimentConfigBuilder setMaxFileSize(int maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        public ExperimentConfigBuilder setCheckInterval(long checkInterval) {
            this.checkInterval = checkInterval;
            return this;
        }

        /**
         * Each call creates a new config and pushes both flags to the transmitter singletons
         * again, so the most recently built config wins.
         */
        public ExperimentConfig build() {
            return new ExperimentConfig(this);
        }
    }
}
