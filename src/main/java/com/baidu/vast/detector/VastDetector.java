/*
 * Facade that loads the editor's native libraries, owns at most one Detector, and forwards start,
 * stop and settings to it. initDetector must succeed before the other calls do anything; until
 * then, and after unInitDetector, they are silent no-ops. startDetect and stopDetect always return
 * 0, whatever the native call returns.
 */
package com.baidu.vast.detector;

import com.baidu.vast.VastMediaSetting;

public class VastDetector {

    public static final int S_LEVEL_0 = 0;
    public static final int S_LEVEL_1 = 1;
    public static final int S_LEVEL_2 = 2;
    public static final int S_LEVEL_3 = 3;
    public static final int S_LEVEL_4 = 4;
    public static final int S_LEVEL_5 = 5;

    public static final int F_LEVEL_0 = 0;
    public static final int F_LEVEL_1 = 1;
    public static final int F_LEVEL_2 = 2;
    public static final int F_LEVEL_3 = 3;
    public static final int F_LEVEL_4 = 4;
    public static final int F_LEVEL_5 = 5;

    private static final String TAG = "VastDetector";

    private IDetector mDetector;

    public int initDetector(IDetectorListener listener) {
        // Returns -1 when the libraries fail to load, and also when a detector already exists; a
        // native init failure returns its own negative code.
        if (!VastMediaSetting.getInstance().loadEditorDependSo()) {
            return -1;
        }

        if (mDetector != null) {
            return -1;
        }

        // mDetector stays assigned even if init then fails, so a later initDetector returns -1
        // until unInitDetector clears it.
        mDetector = new Detector(listener);
        int ecode = mDetector.init();
        if (ecode < 0) {
            return ecode;
        }

        return 0;
    }

    public int unInitDetector() {
        if (mDetector == null) {
            return -1;
        }

        // The result of release is not checked; clearing the reference is what lets initDetector
        // run again.
        mDetector.release();
        mDetector = null;

        return 0;
    }

    public int startDetect() {
        if (mDetector != null) {
            mDetector.startDetect();
        }
        return 0;
    }

    public int stopDetect() {
        if (mDetector != null) {
            mDetector.stopDetect();
        }
        return 0;
    }

    public void setFilename(String inputFile, String outputFile) {
        if (mDetector != null) {
            mDetector.setFilename(inputFile, outputFile);
        }
    }

    public void setDetectFrequency(int frequency) {
        if (mDetector != null) {
            mDetector.setDetectFrequency(frequency);
        }
    }

    public void setDetectSeverity(int severity) {
        if (mDetector != null) {
            mDetector.setDetectSeverity(severity);
        }
    }

    public void setLimitBitRate(int limitBitRate) {
        if (mDetector != null) {
            mDetector.setLimitBitRate(limitBitRate);
        }
    }
}
