package com.baidu.netdisk.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Drives the file share flow, from options and dialog to the result.
 */
public interface IFileShareController {

    /**
     * Stores the period and pcode values for the next share request.
     */
    void setShareOption(int period, int pcode);

    void onShareRequested(Context context, boolean needToast);

    /**
     * Forwards the host screen's activity result into the share flow.
     */
    /** The screen came back to the front: the open panel shows the current settings again when refresh is set. */
    void onResume(Activity activity, boolean refresh);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void refreshShareDialog(int extractionCode);

    void setPeriod(int period);

    void showShareDialog();

    void onShareCodeReady(String shareContent);
}
