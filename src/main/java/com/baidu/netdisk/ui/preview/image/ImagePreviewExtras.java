package com.baidu.netdisk.ui.preview.image;

import android.graphics.Rect;

/**
 * The extras that a screen hands on when it opens the image preview. The code in the build reads
 * none of them yet.
 */
public class ImagePreviewExtras {

    /** Where on screen the tapped picture was, for the preview's opening animation. */
    public Rect viewRect;
}
