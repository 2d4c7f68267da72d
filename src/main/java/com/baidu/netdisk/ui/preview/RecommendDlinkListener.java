/*
 * Turns app-recommendation results for a set of cloud paths into actions. A found download link
 * opens the files through OpenServiceCaller, and any open error except LOCAL_FILE_ERROR shows the
 * app-recommendation dialog.
 */
package com.baidu.netdisk.ui.preview;

import android.content.Context;

import com.baidu.netdisk.component.preview.caller.OpenServiceCaller;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenDlinkListener;
import com.baidu.netdisk.ui.preview.apprecommend.ui.AppRecommendDialog;

import java.util.ArrayList;

class RecommendDlinkListener implements IAppRecommendOpenDlinkListener {

    private final ArrayList<String> mPaths;

    private final ArrayList<Integer> mCategories;

    private final Context mContext;

    private final String mExtension;

    RecommendDlinkListener(Context context, ArrayList<String> filePaths, ArrayList<Integer> categories, String extension) {
        mContext = context;
        mPaths = filePaths;
        mCategories = categories;
        mExtension = extension;
    }

    @Override
    public void onDlinkOpened(String dlink) {
        // The context is only checked here and not passed on; the open call receives the paths,
        // categories and link.
        if (mContext == null) {
            return;
        }
        OpenServiceCaller.open(mPaths, mCategories, dlink, null);
    }

    @Override
    public void onOpenFileError(AppRecommendHelper.OpenFileError error) {
        // LOCAL_FILE_ERROR is ignored. Every other error starts the dialog with the stored
        // extension and a fixed last argument of 1.
        if (error != AppRecommendHelper.OpenFileError.LOCAL_FILE_ERROR) {
            AppRecommendDialog.startActivityByDlink(mContext, mPaths, mCategories,
                    mExtension, 1);
        }
    }
}
