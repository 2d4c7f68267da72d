/*
 * A message dialog that shows only the positive button.
 */
package com.baidu.bdreader.bdnetdisk.widget;

import android.app.Activity;
import android.view.View;

/**
 * 只有一个确定按钮的Dialog
 *
 */
public class YueduNoticeDialog extends YueduMsgDialog {

    public YueduNoticeDialog(Activity activity) {
        super(activity);

        // The button is hidden but not removed, so back still calls its listener.
        if (mNegativeBtn != null) {
            mNegativeBtn.setVisibility(View.GONE);
        }
    }
}
