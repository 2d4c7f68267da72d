/*
 * Declares, under a @Caller string naming a provider, void calls that each take the calling
 * Activity first; most also take a CloudFile or a request code.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSOpenActivityApi")
public interface FSOpenActivityApiGen {
    void openDir(Activity activity, CloudFile cloudFile);

    void openDirAndLocateFile(Activity activity, CloudFile cloudFile, String targetFileName);

    void openLocalImageSelectActivity(Activity activity, int activityRequestCode, int selectMaxCount, boolean showCamera, boolean hasOriginalPicSelection, boolean hasOriginalPicOption);

    void openSafeBoxDir(Activity activity, CloudFile cloudFile);

    /**
     * Same signature as showSafeBoxFileDeleteDialog in FSDialogApiGen.
     */
    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener);

    void openSearchActivity(Activity activity);

    /**
     * Takes fifteen positional parameters that mix boxed Boolean with primitive boolean and int. A
     * null compiles for the three Boolean arguments but not for is_business, ctime, version or
     * duration.
     */
    void startSelectFolderDialogActivity(Activity activity, int requestCode, String title, Boolean leftButtonVisible, Boolean showRightButton, Boolean isSearchEnable, String leftBtnText, String rightBtnText, String rilesystem, int ctime, boolean is_business, int version, String path, String title_url, int duration);
}
