package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;

/**
 * The backup list's title bar: the file list's title bar, whose right button the list enables while it
 * holds tasks.
 */
public class BackUpTitleBar extends TitleBar {

    public BackUpTitleBar(Activity activity) {
        super(activity);
    }
}
