package com.baidu.netdisk.widget.customrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the finished-transfer folder page: a RecyclerView (the page sets its layout manager
 * and adapter).
 */
public class PullWidgetRecyclerView extends RecyclerView {

    public PullWidgetRecyclerView(Context context) {
        super(context);
    }

    public PullWidgetRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
