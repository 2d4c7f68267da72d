package com.baidu.netdisk.ui.preview.image;

/**
 * The extras that a screen hands on when it opens the image preview. The code in the build reads
 * none of them yet.
 */
public class ImagePreviewExtras {
}
