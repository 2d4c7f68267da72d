/*
 * Receives a crop's result string; it is null when the crop JSON can't be parsed.
 */
package com.baidu.netdisk.component.ocrcamera.external;

public interface IImageCropResult {
    public void onResult(String result);
}
