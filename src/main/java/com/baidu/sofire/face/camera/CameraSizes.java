/*
 * Picks camera preview and recording resolutions from what Camera.Parameters reports, and returns
 * 640x480 when nothing fits. Both methods sort candidate sizes by pixel count. They drop sizes
 * outside 640x480 to 1920x1080 pixels or with misaligned dimensions, then compare each size's
 * long-to-short side ratio with the screen's. The preview choice accepts only ratios within 0.25
 * of the screen's. The video choice takes the closest ratio among sizes listed as both preview and
 * video sizes.
 */
package com.baidu.sofire.face.camera;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CameraSizes {
    /**
     * Returns the chosen size as a Point with x as width and y as height; the screen point only
     * supplies the target aspect ratio, so its orientation does not matter.
     */
    public static Point choosePreviewSize(Camera.Parameters param, Point screenResolution) {

        List<Camera.Size> rawSupportedSizes = param.getSupportedPreviewSizes();

        if (rawSupportedSizes == null) {
            Camera.Size defaultSize = param.getPreviewSize();
            // With no list of supported sizes the method returns 640x480 rather than the camera's
            // current preview size.
            return new Point(640,480);
        }

        // Copies the list so the removals in the filtering loop below do not touch the list the
        // parameters returned.
        List<Camera.Size> supportedPreviewSizes = new ArrayList<>(rawSupportedSizes);
        // Orders sizes from most to fewest pixels, so on equal ratio differences the later,
        // smaller size replaces the earlier one in the loop below.
        Collections.sort(supportedPreviewSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                int aPixels = a.height * a.width;
                int bPixels = b.height * b.width;
                if (bPixels < aPixels) {
                    return -1;
                }
                if (bPixels > aPixels) {
                    return 1;
                }
                return 0;
            }
        });

        // Find a suitable size whose aspect ratio is closest to the screen's
        int minPixelsSize = 640 * 480;
        int maxPixelsSize = 1920 * 1080;
        // Largest allowed gap between a size's ratio and the screen ratio; a 4:3 size (1.333)
        // against a 16:9 screen (1.778) differs by 0.444 and is rejected.
        double MIN_RATIO_DIFF = 0.25; //根據需有所偏移
        // Long side over short side, so 1080x1920 and 1920x1080 both give 1.778.
        double TARGET_RATIO = screenResolution.x > screenResolution.y ?
                (double) screenResolution.x / screenResolution.y :
                (double) screenResolution.y / screenResolution.x;
        Camera.Size bestSize = null;
        // -1 marks that no size has been accepted yet; real differences are never negative.
        double bestRatioDifference = -1f;
        for (Iterator<Camera.Size> it = supportedPreviewSizes.iterator(); it.hasNext(); ) {
            Camera.Size supportedPreviewSize = it.next();
            int realWidth = supportedPreviewSize.width;
            int realHeight = supportedPreviewSize.height;
            int size = realWidth * realHeight;

            if (size < minPixelsSize) {
                it.remove();
                continue;
            }

            if(size > maxPixelsSize){
                it.remove();
                continue;
            }

            //camera参数默认为对齐为4tabs，放弃不对齐的分辨率
            if(realHeight%4 != 0 || realWidth%4 != 0){
                it.remove();
                continue;
            }

            double supportedRatio = realWidth > realHeight ?
                    (double) realWidth / realHeight :
                    (double) realHeight / realWidth;

            double ratioDifference = Math.abs(supportedRatio - TARGET_RATIO);

            // The first size within the tolerance is taken, then any later one whose difference is
            // equal or smaller; on a 1920x1080 screen both 1920x1080 and 1280x720 give difference
            // 0, and 1280x720 wins because it comes later.
            boolean goodRatio = bestRatioDifference == -1f && ratioDifference <= MIN_RATIO_DIFF;
            boolean goodRatioBestSize = bestRatioDifference >= ratioDifference && ratioDifference <= MIN_RATIO_DIFF;
            if (goodRatio || goodRatioBestSize) {
                bestSize = supportedPreviewSize;
                bestRatioDifference = ratioDifference;
            }
        }
        // When every size was filtered out or exceeded the tolerance, 640x480 is returned.
        if (bestSize != null) {
            return new Point(bestSize.width, bestSize.height);
        } else {
            Camera.Size defaultSize = param.getPreviewSize();
            return new Point(640,480);
        }
    }

    /**
     * Chooses a recording size among dimensions listed as both preview and video sizes, with no
     * ratio tolerance; ties go to the smallest size.
     */
    public static Point chooseVideoSize(Camera.Parameters param, int screenResolutionX,
                                        int screenResolutionY) {

        List<Camera.Size> rawSupportedSizes = param.getSupportedPreviewSizes();

        List<Camera.Size> snapShotRawSupportedSizes = param.getSupportedVideoSizes();
        List<Camera.Size> supportedPreviewSizes = new ArrayList<Camera.Size>();

        // Either list missing means the common sizes cannot be found, so 640x480 is returned.
        if (snapShotRawSupportedSizes == null || rawSupportedSizes == null) {
            return new Point(640,480);
        }
        // The preview sizes are appended to the video size list itself, so a size common to both
        // appears twice in it.
        snapShotRawSupportedSizes.addAll(rawSupportedSizes);
        double TARGET_RATIO = screenResolutionX > screenResolutionY ?
                (double) screenResolutionX / screenResolutionY :
                (double) screenResolutionY / screenResolutionX;

        // sizes seen more than once are supported both for video and preview
        Map<Camera.Size, Integer> camerSizeMap = new HashMap<>();
        for (Camera.Size size : snapShotRawSupportedSizes) {
            // The first sighting stores 0 and each further one adds 1, so a count above 0 means
            // the size appeared at least twice; this relies on Camera.Size equality comparing
            // width and height.
            int count = camerSizeMap.get(size) != null ? camerSizeMap.get(size) + 1 : 0;
            camerSizeMap.put(size, count);
        }
        for (Camera.Size removeSize : camerSizeMap.keySet()) {
            if (camerSizeMap.get(removeSize) != null && camerSizeMap.get(removeSize) > 0) {
                supportedPreviewSizes.add(removeSize);
            }
        }

        // Ascending by pixel count, the reverse of the preview sort, so the strict comparison
        // below keeps the smallest size among equal ratio differences.
        Collections.sort(supportedPreviewSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                int aPixels = a.height * a.width;
                int bPixels = b.height * b.width;
                if (bPixels < aPixels) {
                    return 1;
                }
                if (bPixels > aPixels) {
                    return -1;
                }
                return 0;
            }
        });

        // Find a suitable size whose aspect ratio is closest to the screen's
        int minPixelsSize = 640 * 480;
        int maxPixelsSize = 1920 * 1080;
        Point sizePoint = null;
        double minCrop = Double.MAX_VALUE;
        for (Iterator<Camera.Size> it = supportedPreviewSizes.iterator(); it.hasNext(); ) {
            Camera.Size supportedPreviewSize = it.next();
            int realWidth = supportedPreviewSize.width;
            int realHeight = supportedPreviewSize.height;
            int size = realWidth * realHeight;

            if (size < minPixelsSize) {
                it.remove();
                continue;
            }

            if (size > maxPixelsSize) {
                it.remove();
                continue;
            }

            //放弃宽高不是偶数的分辨率
            if (realHeight % 2 != 0 || realWidth % 2 != 0) {
                it.remove();
                continue;
            }

            double supportedRatio = realWidth > realHeight ?
                    (double) realWidth / realHeight :
                    (double) realHeight / realWidth;

            double ratioDifference = Math.abs(supportedRatio - TARGET_RATIO);
            // Only a strictly smaller difference replaces the pick; on a 2340x1080 screen (ratio
            // 2.167), 1280x720 gives 0.389 first and 1920x1080, with the same ratio, does not
            // replace it.
            if (ratioDifference < minCrop) {
                sizePoint = new Point(supportedPreviewSize.width, supportedPreviewSize.height);
                minCrop = ratioDifference;
            }
        }

        if (sizePoint == null) {
            return new Point(640,480);
        }

        return sizePoint;
    }

}
