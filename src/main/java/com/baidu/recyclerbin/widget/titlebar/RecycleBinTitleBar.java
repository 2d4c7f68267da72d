package com.baidu.recyclerbin.widget.titlebar;

import android.app.Activity;

import com.baidu.R;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;

/**
 * The recycle bin screen's title bar: the title, back, and a right button that clears the bin
 * (usable only while the bin holds files); selecting files switches it to the edit-mode bar.
 */
public class RecycleBinTitleBar extends CommonTitleBar {

    public RecycleBinTitleBar(Activity activity) {
        super(activity);
        setMiddleTitleRes(R.string.recycle_bin);
        setRightButtonVisible(true);
        rightButton.setText(R.string.recycle_bin_clear);
    }

    public void setEditMode(boolean editMode) {
        if (editMode) {
            enterEditMode();
        } else {
            exitEditMode();
        }
    }

    public void showEditMode() {
        enterEditMode();
    }

    public void resetTitleBar() {
        exitEditMode();
    }

    /** Clearing needs files to clear: the right button follows whether the list has any. */
    public void setTitleEnabled(boolean enabled) {
        setRightButtonEnabled(enabled);
    }
}
