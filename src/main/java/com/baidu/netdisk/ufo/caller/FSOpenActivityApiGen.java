/*
 * Declares calls that open file-system screens and dialogs from a given Activity: the safe-box
 * delete prompt, a folder selection dialog, a local image picker, search and directory views. All
 * return void. Outcomes come back through the DialogCtrListener or, where a request code is
 * passed, through the Activity's result handling.
 */
package com.baidu.netdisk.ufo.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSOpenActivityApi")
public interface FSOpenActivityApiGen {
    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener);

    /**
     * isMove, isCopy and isAllCopy are boxed Boolean, so null is a legal argument for them, unlike
     * the primitive isFromPrivateTransfer.
     */
    void startSelectFolderDialogActivity(Activity activity, int requestCode, String path, Boolean isMove, Boolean isCopy,
                                 Boolean isAllCopy, String shareId, String shareUk,
                                 String sharePath, int to, boolean isFromPrivateTransfer, int stylePay, String fromId, String shareType, int paymentState);

    void openLocalImageSelectActivity(Activity activity, int requestCode,
                             int numCrop, boolean isSingleChoice,
                             boolean isShowVideo, boolean isSafetyBox);

    void openSearchActivity(Activity activity);

    void openDir(Activity context, CloudFile cloudFile);

    /**
     * Takes the same arguments as openDir plus the name of a file to locate there.
     */
    void openDirAndLocateFile(Activity context, CloudFile cloudFile, String filename);

    void openSafeBoxDir(Activity context, CloudFile cloudFile);
}
