/*
 * Height and width that Gson fills from the nested resolution object of an image record.
 */
package com.baidu.netdisk.cloudimage.io.model;

// 图片的分辨率
public class ImageResolution {

    public int height;

    public int width;
}
