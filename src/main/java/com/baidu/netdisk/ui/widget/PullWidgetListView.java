package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list view of the app's file lists.
 */
public class PullWidgetListView extends ListView {

    public PullWidgetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
