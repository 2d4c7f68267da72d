package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ring behind a transfer row's progress: a {@link RotateImageView} that the row turns while the
 * task runs.
 */
public class RotateProgress extends RotateImageView {

    public RotateProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
