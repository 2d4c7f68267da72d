package com.baidu.netdisk.ui.widget;

import android.graphics.drawable.Drawable;

/**
 * One entry of a sort menu: the rule id it stands for, its title, whether it is the rule in use,
 * and the order arrow shown beside the rule in use.
 */
public class SortMenuItem {

    public final int id;

    public final String title;

    public boolean selected;

    public Drawable icon;

    public SortMenuItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /** An item shown with an icon (the file list's more menu). */
    public SortMenuItem(int id, String title, Drawable icon) {
        this(id, title);
        this.icon = icon;
    }
}
