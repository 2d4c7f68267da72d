package com.baidu.netdisk.plugins;

import com.baidu.netdisk.filesystemcommon.R;

/**
 * The shortcut row a plugin's file picker shows above the root folder: a file category (its value
 * is the category number, with the category's icon and name) or none (HIDE); the value travels as
 * the picker's "head_view_type_extra".
 */
public enum HeadViewType {
    HIDE(-1, 0, 0),
    VIDEO(1, R.drawable.category_video, R.string.category_video),
    MUSIC(2, R.drawable.category_audio, R.string.category_music),
    PICTURE(3, R.drawable.category_image, R.string.category_picture),
    DOCUMENT(4, R.drawable.category_document, R.string.category_document);

    private final int mValue;
    private final int mIconResId;
    private final int mNameResId;

    HeadViewType(int value, int iconResId, int nameResId) {
        mValue = value;
        mIconResId = iconResId;
        mNameResId = nameResId;
    }

    public int getValue() {
        return mValue;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public int getNameResId() {
        return mNameResId;
    }

    /** The row of a value; a value that names none shows no row. */
    public static HeadViewType getHeadViewType(int value) {
        for (HeadViewType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return HIDE;
    }
}
