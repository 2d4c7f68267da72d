package com.baidu.netdisk.plugins;

/**
 * What a plugin's file picker does when a folder is checked: select it (SELECT), or refuse it
 * with a tip (DO_N0T_SELECT_AND_TIPS); the value travels as the picker's "select_dir_event".
 */
public enum SelectDirEvent {
    SELECT(0),
    DO_N0T_SELECT_AND_TIPS(1);

    private final int mValue;

    SelectDirEvent(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /** The event of a value; a value that names none selects. */
    public static SelectDirEvent getSelectDirEvent(int value) {
        return value == DO_N0T_SELECT_AND_TIPS.mValue ? DO_N0T_SELECT_AND_TIPS : SELECT;
    }
}
