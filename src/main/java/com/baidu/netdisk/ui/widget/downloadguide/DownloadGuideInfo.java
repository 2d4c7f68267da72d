/*
 * Computes where a guide graphic should start and end on screen when it animates from one view to
 * another. Each point is the top-left corner that centres a guide of the dimension-resource size
 * over a view's centre, shifted up by the status bar height. The factory returns null when any
 * argument is missing or the target view is not visible, so callers must check for null before
 * showing.
 */
package com.baidu.netdisk.ui.widget.downloadguide;

import android.content.Context;
import android.view.View;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.util.DensityUtils2;

public class DownloadGuideInfo {

    private float mGuideWidth;
    private float mGuideHeight;
    private float mStatusBarHeight;

    public float startX;
    public float endX;
    public float startY;
    public float endY;

    public static DownloadGuideInfo create(Context context, View from, View to) {
        if (context == null || from == null || to == null) {
            return null;
        }
        // An invisible or gone target has no useful position to fly to, so no info is produced.
        if (to.getVisibility() != View.VISIBLE) {
            return null;
        }
        return new DownloadGuideInfo(context, from, to);
    }

    private DownloadGuideInfo(Context context, View from, View to) {
        mGuideWidth = context.getResources().getDimension(R.dimen.download_guide_width);
        mGuideHeight = context.getResources().getDimension(R.dimen.download_guide_height);
        // The status bar is measured before the centre points are computed, because
        // getCenterPosition reads it.
        mStatusBarHeight = DensityUtils2.getStatusBarHeight(context);
        float[] fromPoint = getCenterPosition(from);
        float[] toPoint = getCenterPosition(to);
        startX = fromPoint[0];
        endX = toPoint[0];
        startY = fromPoint[1];
        endY = toPoint[1];
    }

    private float[] getCenterPosition(View view) {
        int[] c = new int[2];
        view.getLocationOnScreen(c);
        // For example, a view at screen x 100 with width 60 and a guide 40 wide gives 100 + 30 −
        // 20 = 110. The half-width of the view uses integer division, so odd widths round down.
        return new float[] { c[0] + view.getWidth() / 2 - mGuideWidth / 2,
                c[1] + view.getHeight() / 2 - mGuideHeight / 2 - mStatusBarHeight };
    }
}
