/*
 * Places the popup right-aligned just below its anchor once shown.
 */
package com.baidu.searchbox.reader.view;

import android.view.View;

public class ReaderPopupWindow extends BaseReaderPopupWindow {

    public ReaderPopupWindow(View anchor) {
        super(anchor);
    }

    @Override
    protected void onPopupShown() {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // For example, an anchor at x=600 with width 80 and a 300-wide popup gives x=380. The -1
        // arguments keep the current size.
        final int popupX = location[0] + anchorView.getWidth() - popupWidth;
        final int popupY = location[1] + anchorView.getHeight();
        popupWindow.update(popupX, popupY, -1, -1);
    }
}
