package com.baidu.netdisk.transfer.transmitter;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.IRateCalculator;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;
import com.baidu.netdisk.transfer.transmitter.wifisetting.WifiSettingStrategy;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Moves one task's data (transmit), with its config's network check and retries, and reports the
 * task's progress, success or failure to the config's status callback.
 */
public abstract class Transmitter {

    private static final String TAG = "Transmitter";

    /**
     * The fail code of a network or file error.
     */
    public static final int ERROR_NETWORK = 1000;

    /**
     * The fail code of a file the server does not have.
     */
    public static final int ERROR_FILE_NOT_EXIST = 31066;

    private static final int MAX_TRIES = 3;

    protected final int mTaskId;

    protected final TransmitterConfig config;

    private volatile boolean paused;

    private long lastRate;

    public Transmitter(int taskId, TransmitterConfig config) {
        mTaskId = taskId;
        this.config = config;
    }

    /**
     * Runs the transfer on the calling thread until it succeeds, fails or is paused; a paused
     * transfer reports nothing.
     */
    public void start() {
        paused = false;
        IStatusCallback callback = config.getStatusCallback();
        WifiSettingStrategy wifiSetting = config.getWifiSetting();
        if (config.isWifiDetectionEnabled() && wifiSetting != null && !wifiSetting.canTransfer(BaseApplication.getContext())) {
            callback.onFailed(mTaskId, ERROR_NETWORK, "network not allowed");
            return;
        }
        int tries = 0;
        while (true) {
            try {
                transmit();
                if (!paused) {
                    callback.onSuccess(null);
                }
                return;
            } catch (FileNotFoundException e) {
                callback.onFailed(mTaskId, ERROR_FILE_NOT_EXIST, e.getMessage());
                return;
            } catch (IOException e) {
                KernelLog.w(TAG, "task " + mTaskId + " try " + tries, e);
                if (paused) {
                    return;
                }
                if (!config.isRetryable() || ++tries >= MAX_TRIES) {
                    callback.onFailed(mTaskId, ERROR_NETWORK, e.getMessage());
                    return;
                }
            }
        }
    }

    /**
     * Stops the transfer at its next step.
     */
    public void pause() {
        paused = true;
    }

    protected boolean isPaused() {
        return paused;
    }

    /**
     * Reports that transferSize bytes are done, deltaBytes of them since the last report.
     */
    protected int reportProgress(long transferSize, long deltaBytes) {
        IRateCalculator calculator = config.getRateCalculator();
        if (calculator != null) {
            long rate = calculator.calculateRate(deltaBytes);
            if (rate > 0) {
                lastRate = rate;
            }
        }
        return config.getStatusCallback().onProgress(transferSize, lastRate);
    }

    /**
     * Moves the data; throws FileNotFoundException when the source does not exist.
     */
    protected abstract void transmit() throws IOException;
}
