/*
 * Receives the image predictor's results as a string-to-string map.
 */
package com.baidu.netdisk.component.ocrcamera.external;

import java.util.Map;

public interface IImagePredictorResult {
    public void predictorResult(Map<String, String> result);
}
