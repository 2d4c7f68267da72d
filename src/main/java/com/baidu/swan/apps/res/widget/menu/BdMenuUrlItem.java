/*
 * Menu item holding an icon URL beside its title; it sets no icon, so getIcon returns null until
 * one is set.
 */
package com.baidu.swan.apps.res.widget.menu;

import android.content.Context;

/**
 * Item with a icon from web url.
 */
public class BdMenuUrlItem extends BdMenuItem {

    private String mIconUrl;

    public BdMenuUrlItem(Context context, int id, CharSequence title, String iconUrl) {
        super(context, id, title);
        mIconUrl = iconUrl;
    }

    public String getIconUrl() {
        return mIconUrl;
    }
}
