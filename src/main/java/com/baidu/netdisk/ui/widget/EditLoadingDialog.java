package com.baidu.netdisk.ui.widget;

/**
 * The name-editing dialog with a loading state that the folder and rename helpers show.
 */
public class EditLoadingDialog {

    /**
     * The dialog's form: a plain edit field, or one with a check box.
     */
    public enum Type {
        NORMAL,
        CHECKBOX
    }
}
