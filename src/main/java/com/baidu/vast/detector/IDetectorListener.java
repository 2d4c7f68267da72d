/*
 * Callbacks a detector delivers with progress, error and finish codes.
 */
package com.baidu.vast.detector;

public interface IDetectorListener {
    void onProgerss(int progress);

    void onError(int errorCode);

    void onFinished(int ret);
}
