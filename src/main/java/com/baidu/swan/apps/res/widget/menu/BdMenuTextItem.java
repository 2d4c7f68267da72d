package com.baidu.swan.apps.res.widget.menu;

import android.content.Context;

/**
 * Menu item made of a title and an optional icon resource.
 */
public class BdMenuTextItem extends BdMenuItem {

    public BdMenuTextItem(Context context, int id, CharSequence title) {
        super(context, id, title);
    }

    /**
     * The icon resource loads lazily on the first getIcon call. 0 means no icon.
     */
    public BdMenuTextItem(Context context, int id, CharSequence title, int iconResId) {
        super(context, id, title, iconResId);
    }

}
