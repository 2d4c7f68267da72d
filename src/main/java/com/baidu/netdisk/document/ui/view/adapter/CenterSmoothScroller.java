/*
 * Smooth scroller that settles the target item centered in the visible box, ignoring the snap
 * preference.
 */
package com.baidu.netdisk.document.ui.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CenterSmoothScroller extends LinearSmoothScroller {

    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Box 0–1000 and view 100–300 give 500 − 200 = 300, so the view moves 300 pixels.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
