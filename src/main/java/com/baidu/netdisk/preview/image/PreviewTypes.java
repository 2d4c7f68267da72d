/*
 * Integer codes that beans return from getType and compare against in matchesType.
 */
package com.baidu.netdisk.preview.image;

public class PreviewTypes {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_FILE = 3;
    public static final int TYPE_OTHER = 4;
}
