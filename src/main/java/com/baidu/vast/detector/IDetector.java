/*
 * Lifecycle and configuration calls for a detector; int results are status codes, and VastDetector
 * treats a negative init result as failure.
 */
package com.baidu.vast.detector;

public interface IDetector {

    int init();

    int release();

    int reset();

    int startDetect();

    int stopDetect();

    void setFilename(String inputFile, String outputFile);

    void setDetectFrequency(int frequency);

    void setDetectSeverity(int severity);

    void setLimitBitRate(int limitBitRate);
}
