/*
 * Opens cloud-file screens, mostly by passing the call on to a helper or a static starter: search,
 * a directory (optionally locating a file in it), the safe box, a folder picker and a local image
 * picker. For the directory calls, each call makes a new OpenFileSystemHelper with its flag fixed
 * to true. The safe-box call builds its own Intent. The two static methods pass the call on to
 * SelectFolderRouter, or to Router.INSTANCE with a route URL. The only stored value is the log
 * tag.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.FileDeleteDialogs;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.router.ActivityRouterCallback;
import com.baidu.netdisk.router.Router;
import com.baidu.netdisk.safebox.secondpwd.safebox.MySafeBoxActivity;
import com.baidu.netdisk.ui.cloudfile.SearchActivity;
import com.baidu.netdisk.ui.cloudfile.OpenFileSystemHelper;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderRouter;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class FSOpenActivityApi {
    private static final String TAG = "FSOpenActivityApi";

    public void showSafeBoxFileDeleteDialog(final Activity activity, DialogCtrListener dialogCtrListener) {
        // Passes the activity and the listener on unchanged to FileDeleteDialogs.
        FileDeleteDialogs.showSafeBoxFileDeleteDialog(activity, dialogCtrListener);
    }

    public void openSearchActivity(final Activity activity) {
        // For a null activity, nothing starts and only a debug log line is written, so the caller
        // gets no sign that the screen did not open.
        if (activity != null) {
            activity.startActivity(new Intent(activity, SearchActivity.class));
        }else{
            Logger2.d(TAG, "Activity is null");
        }
    }

    public void openDir(final Activity activity, CloudFile cloudFile) {
        // A new helper is made for each call, and the boolean argument is always true here.
        OpenFileSystemHelper helper = new OpenFileSystemHelper();
        helper.openDirActivity(activity, cloudFile, true);
    }

    public void openSafeBoxDir(final Activity activity, CloudFile cloudFile) {
        // 跳转到保险箱目录
        final Intent intent = new Intent(activity, MySafeBoxActivity.class);
        Bundle bundle = new Bundle();
        // The directory goes under dir_path_extra, the key that
        // FSOpenApi.setResultToSafeBoxActivity also writes, and in_search_result_extra is always
        // true.
        bundle.putParcelable("dir_path_extra", cloudFile);
        bundle.putBoolean("in_search_result_extra", true);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public void openDirAndLocateFile(final Activity activity, CloudFile cloudFile, String filePath) {
        OpenFileSystemHelper helper = new OpenFileSystemHelper();
        // Same as openDir, but filePath is passed on to openDirActivityLocateFile as well.
        helper.openDirActivityLocateFile(activity, cloudFile, true, filePath);
    }

    public static void startSelectFolderDialogActivity(Activity activity, int requestCode,
                                                       String miniType, Boolean address, Boolean copyFile, Boolean openSubDir,
                                                       String format,
                                                       String encourageNoticeTitle, String encourage,
                                                       int encourageRent, boolean showEncourageCloud, int encourageRewardLimit,
                                                       String encourageFileType, String filePath, int cloudResId) {
        // Passes every parameter on unchanged and in the same order. The boxed Boolean arguments
        // may be null, and this method does not check them.
        SelectFolderRouter.openSelectFolder(activity, requestCode, miniType, address, copyFile, openSubDir,
                format, encourageNoticeTitle, encourage, encourageRent, showEncourageCloud, encourageRewardLimit,
                encourageFileType, filePath, cloudResId);
    }

    public static void openLocalImageSelectActivity(Activity activity, int requestId, int fileCount,
                                                    boolean filterLive, boolean filterGif, boolean isShowFilterTipDialog) {
        // A null activity returns at once, without the log line that openSearchActivity writes.
        if(activity == null){
            return;
        }
        // The route URL is built by string concatenation. With fileCount 9, filterLive true,
        // filterGif false and isShowFilterTipDialog true, the query becomes
        // maxCount=9&forbidLiveP=true&forbidLivePRType=4&forbidGif=false&forbidGifRType=4&showGuide=true&showGuideRType=4.
        Router.INSTANCE.navigate("bdnetdisk://router/fileSystemModule/native/LocalImageSelectActivity?maxCount="
                + fileCount + "&forbidLiveP=" + filterLive + "&forbidLivePRType=4&forbidGif=" + filterGif
                + "&forbidGifRType=4&showGuide=" + isShowFilterTipDialog + "&showGuideRType=4",
                new ActivityRouterCallback(activity, requestId, null), null);
    }
}
