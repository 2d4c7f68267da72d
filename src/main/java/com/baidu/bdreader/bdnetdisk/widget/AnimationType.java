/*
 * Enumerates dialog and toast animation styles; each constant carries a fixed integer code, 0
 * through 7 in declaration order, returned by getValue.
 */
package com.baidu.bdreader.bdnetdisk.widget;

public enum AnimationType {
    DIALOG_FLY(0),
    DIALOG_FADE(1),
    TOAST_FLY(2),
    TOAST_FADE(3),
    DIALOG_FLY_IN_FADE_OUT(4),
    DIALOG_FLY_IN_FLY_OUT(5),
    TOAST_FLY_IN_FLY_OUT(6),
    DIALOG_FLY_IN_OUT_BOTTOM(7);

    private int mValue;

    private AnimationType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }
}
