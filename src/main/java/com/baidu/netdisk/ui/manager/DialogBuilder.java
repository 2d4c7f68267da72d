package com.baidu.netdisk.ui.manager;

import android.app.Activity;

/**
 * A two-button dialog from string resources that its owner shows, asks about and dismisses again
 * (the transfers' traffic alerts keep one each).
 */
public class DialogBuilder extends CommonDialog2 {

    public void showDialog(Activity activity, int titleId, int contentId, int okId, int cancelId) {
        create(activity, titleId, contentId, okId, cancelId);
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismissDialog() {
        if (isShowing()) {
            mDialog.dismiss();
        }
    }
}
