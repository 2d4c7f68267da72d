package com.baidu.netdisk.ui.preview.image;

import android.graphics.Rect;

/**
 * The extras that a screen hands on when it opens the image preview. The code in the build reads
 * none of them yet.
 */
public class ImagePreviewExtras {

    /** Whether the preview counts as a recent preview: 1 it does, 2 it does not (opened from the recent list), else the default. */
    public int reportAction;

    /** Where on screen the tapped picture was, for the preview's opening animation. */
    public Rect viewRect;
}
