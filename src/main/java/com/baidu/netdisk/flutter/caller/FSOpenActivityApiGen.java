/*
 * Declares calls into the file system component that open directories, search, image selection,
 * safe box screens and dialogs from an Activity. All members are abstract. Only the dialog-style
 * calls take listeners or request codes.
 */
package com.baidu.netdisk.flutter.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSOpenActivityApi")
public interface FSOpenActivityApiGen{
    /**
     * Takes the directory as a CloudFile and the file to locate by name only, as a String.
     */
    void openDirAndLocateFile(Activity activity,
                              CloudFile dir, String fileName);

    void openSearchActivity(Activity activity);

    void openLocalImageSelectActivity(Activity activity, int requestCode,
                                      int maxCount, boolean firstFlag,
                                      boolean secondFlag, boolean thirdFlag);

    void openDir(Activity activity, CloudFile dir);

    /**
     * Fifteen positional parameters, including six Strings and three boxed Booleans next to a
     * primitive boolean. Same-typed arguments can be swapped without a compile error, and the
     * boxed ones also accept null.
     */
    void startSelectFolderDialogActivity(Activity activity, int style,
                                         String title,
                                         Boolean firstOption,
                                         Boolean secondOption,
                                         Boolean thirdOption,
                                         String firstText, String secondText,
                                         String thirdText, int count,
                                         boolean flag, int requestCode,
                                         String fourthText,
                                         String fifthText, int extraValue);

    void showSafeBoxFileDeleteDialog(Activity activity,
                                     DialogCtrListener listener);

    void openSafeBoxDir(Activity activity, CloudFile dir);
}
