/*
 * Loads opencv_java3 and then Paddle when the class is first used, and declares native methods
 * that compute features and cluster groups from images, image paths or features, plus init entry
 * points.
 */
package com.baidu.netdisk;

public class Paddle {
    static {
        // If either library cannot be loaded, class initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("opencv_java3");
        System.loadLibrary("Paddle");
    }

    public static native byte[][] getCVFeatureWithImages(byte[][] images, int width, int height);
    public static native byte[][] getCVFeatureWithImagePaths(String[] paths);
    public static native int[] getFeatureWithImage(byte[] image, int width, int height);
    public static native int[][] getFeatureWithImages(byte[][] images, int width, int height);
    public static native int[][] getClusterGroupWithCVFeature(byte[][] features, int num);
    public static native int[][] getClusterGroupWithImages(byte[][] images, int width, int height);

    /**
     * 初始化paddle
     */
    public static native boolean initPaddle();

    /**
     * 初始化opencv
     */
    public static native boolean initOpencv();

    public static native boolean init();
}
