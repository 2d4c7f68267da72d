/*
 * Declares Activity-launching and dialog calls on the provider named in @Caller. Each takes the
 * calling Activity first and returns nothing.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSOpenActivityApi")
public interface FSOpenActivityApiGen {
    void openDir(Activity activity, CloudFile cloudFile);

    void openDirAndLocateFile(Activity activity, CloudFile cloudFile, String text);

    void openLocalImageSelectActivity(Activity activity, int value, int value2, boolean flag, boolean flag2, boolean flag3);

    void openSafeBoxDir(Activity activity, CloudFile cloudFile);

    void openSearchActivity(Activity activity);

    /**
     * Same signature as showSafeBoxFileDeleteDialog in FSDialogApiGen, but bound to a different
     * provider class.
     */
    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener);

    /**
     * Fifteen positional arguments. The three boxed Boolean parameters can carry null, while flag4
     * is a primitive and cannot.
     */
    void startSelectFolderDialogActivity(Activity activity, int value, String text, Boolean flag, Boolean flag2, Boolean flag3, String text2, String text3, String text4, int value2, boolean flag4, int value3, String text5, String text6, int value4);
}
