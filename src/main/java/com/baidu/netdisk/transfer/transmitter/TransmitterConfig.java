package com.baidu.netdisk.transfer.transmitter;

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

    private TransmitterConfig(TransmitterConfigBuilder builder) {
        retryable = builder.retryable;
        wifiSetting = builder.wifiSetting;
        statusCallback = builder.statusCallback;
        rateCalculator = builder.rateCalculator;
        rateLimiter = builder.rateLimiter;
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

        public TransmitterConfig build() {
            return new TransmitterConfig(this);
        }
    }
}
