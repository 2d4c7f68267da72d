package com.baidu.netdisk.transfer.transmitter;

import com.baidu.netdisk.log.ILogField;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.IRateCalculator;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;
import com.baidu.netdisk.transfer.transmitter.wifisetting.WifiSettingStrategy;

/**
 * How a transmitter runs: whether it retries, on which networks, where it reports and how it
 * measures and limits its rate.
 */
public class TransmitterConfig {

    private final boolean retryable;
    private final WifiSettingStrategy wifiSetting;
    private final IStatusCallback statusCallback;
    private final IRateCalculator rateCalculator;
    private final IRateLimitable rateLimiter;
    /** Whether the task may go peer to peer, and the scheduler's count of what it moved (kept with the config). */
    private final boolean p2pEnabled;
    private final ITransferCalculable transferCalculable;
    /** Whether the network policy is asked before the transfer runs. */
    private final boolean wifiDetectionEnabled;
    /** Where the task's link requests log what went wrong, and whether its data may be cached. */
    private final ILogField logField;
    private final boolean cacheEnabled;
    /** Whether the task sends data up (an upload) rather than down. */
    private final boolean uploadEnabled;

    private TransmitterConfig(TransmitterConfigBuilder builder) {
        retryable = builder.retryable;
        wifiSetting = builder.wifiSetting;
        statusCallback = builder.statusCallback;
        rateCalculator = builder.rateCalculator;
        rateLimiter = builder.rateLimiter;
        p2pEnabled = builder.p2pEnabled;
        transferCalculable = builder.transferCalculable;
        wifiDetectionEnabled = builder.wifiDetectionEnabled;
        logField = builder.logField;
        cacheEnabled = builder.cacheEnabled;
        uploadEnabled = builder.uploadEnabled;
    }

    public boolean isWifiDetectionEnabled() {
        return wifiDetectionEnabled;
    }

    public boolean isRetryable() {
        return retryable;
    }

    /**
     * Null: any network.
     */
    public WifiSettingStrategy getWifiSetting() {
        return wifiSetting;
    }

    public IStatusCallback getStatusCallback() {
        return statusCallback;
    }

    /**
     * Null: no speed is measured.
     */
    public IRateCalculator getRateCalculator() {
        return rateCalculator;
    }

    public IRateLimitable getRateLimiter() {
        return rateLimiter;
    }

    public static class TransmitterConfigBuilder {
        private boolean retryable = true;
        private WifiSettingStrategy wifiSetting;
        private IStatusCallback statusCallback;
        private IRateCalculator rateCalculator;
        private IRateLimitable rateLimiter;
        private boolean p2pEnabled;
        private ITransferCalculable transferCalculable;
        private boolean wifiDetectionEnabled = true;
        private ILogField logField;
        private boolean cacheEnabled;
        /** Whether the task sends data up (an upload) rather than down. */
        private boolean uploadEnabled;

        public TransmitterConfigBuilder setUploadEnabled(boolean uploadEnabled) {
            this.uploadEnabled = uploadEnabled;
            return this;
        }

        public TransmitterConfigBuilder setLogField(ILogField logField) {
            this.logField = logField;
            return this;
        }

        public TransmitterConfigBuilder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public TransmitterConfigBuilder setWifiDetectionEnabled(boolean wifiDetectionEnabled) {
            this.wifiDetectionEnabled = wifiDetectionEnabled;
            return this;
        }

        public TransmitterConfigBuilder setRetryable(boolean retryable) {
            this.retryable = retryable;
            return this;
        }

        public TransmitterConfigBuilder setWifiSetting(WifiSettingStrategy wifiSetting) {
            this.wifiSetting = wifiSetting;
            return this;
        }

        public TransmitterConfigBuilder setStatusCallback(IStatusCallback statusCallback) {
            this.statusCallback = statusCallback;
            return this;
        }

        public TransmitterConfigBuilder setRateCalculator(IRateCalculator rateCalculator) {
            this.rateCalculator = rateCalculator;
            return this;
        }

        public TransmitterConfigBuilder setRateLimiter(IRateLimitable rateLimiter) {
            this.rateLimiter = rateLimiter;
            return this;
        }

        public TransmitterConfigBuilder setP2pEnabled(boolean p2pEnabled) {
            this.p2pEnabled = p2pEnabled;
            return this;
        }

        public TransmitterConfigBuilder setTransferCalculable(ITransferCalculable transferCalculable) {
            this.transferCalculable = transferCalculable;
            return this;
        }

        public TransmitterConfig build() {
            return new TransmitterConfig(this);
        }
    }
}
