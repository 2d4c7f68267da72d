package com.baidu.netdisk.ui.cloudfile;

/**
 * How the cloud-file picker selects: one file at a tap (SINGLE, choose type 1, as the open
 * platform's CHOOSE_TYPE_SINGLE) or several confirmed at once (MULTIPLE).
 */
public enum SelectMode {
    SINGLE,
    MULTIPLE;

    public static SelectMode getSelectMode(int chooseType) {
        return chooseType == 1 ? SINGLE : MULTIPLE;
    }
}
