/*
 * A concrete DateSectionCursor that changes nothing, so day-grouped section cursors can be created
 * directly.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import android.content.Context;
import android.database.Cursor;

public class BaseSectionCursor extends DateSectionCursor {
    public BaseSectionCursor(Context context, Cursor c,Cursor groupCursor) {
        super(context, c, groupCursor);
    }
}
