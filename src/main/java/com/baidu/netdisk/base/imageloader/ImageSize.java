/*
 * A public mutable width and height pair, read when checking for a sized cache copy.
 */
package com.baidu.netdisk.base.imageloader;

/***
 * 图片尺寸
 * 
 */
public class ImageSize {
    
    public int mWidth;
    public int mHeight;
    
    public ImageSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
