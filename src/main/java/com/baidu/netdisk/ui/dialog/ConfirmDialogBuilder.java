package com.baidu.netdisk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.baidu.netdisk.ui.manager.CommonDialog2;

/**
 * Builds confirm dialogs: the two-button ones of CommonDialog2, and a one-button notice.
 */
public class ConfirmDialogBuilder extends CommonDialog2 {

    /**
     * A notice with only the OK button, shown at once (showing it again changes nothing).
     */
    public Dialog buildOneButtonDialog(Activity activity, int titleId, int contentId, int okId) {
        return createDialog(activity, activity.getString(titleId), activity.getString(contentId),
                activity.getString(okId), null, false, null);
    }
}
