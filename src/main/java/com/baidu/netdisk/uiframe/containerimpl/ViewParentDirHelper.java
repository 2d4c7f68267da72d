/*
 * Opens the folder that holds a given cloud file. It takes the file's path without its last
 * segment and uses the path connector as the root when that comes back empty. It then starts the
 * directory screen for a result through the view's activity and counts the click in statistics.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;
import com.baidu.netdisk.utils.path.FileUtils2;

public class ViewParentDirHelper {

    private Context mContext;

    /**
     * The view supplies both the context cached below and the activity used to start the directory
     * screen.
     */
    private IOptionBarView mView;

    public ViewParentDirHelper(IOptionBarView view) {
        mView = view;
        mContext = view.getViewContext();
    }

    public void openParentDirectory(CloudFile cloudFile) {
        // A null file does nothing, and no click is counted.
        if (cloudFile == null) {
            return;
        }
        // 获取上级文件夹路径，需要过滤掉最后一个分隔符
        String parentDirPath = FileUtils2.getFileDirectoryWithOutSlash(cloudFile.getFilePath());
        // An empty parent path is swapped for a CloudFile built from FileUtils2.PATH_CONNECTOR, so
        // the directory screen is never opened with an empty path.
        CloudFile parentDirFile = TextUtils.isEmpty(parentDirPath) ? new CloudFile(FileUtils2.PATH_CONNECTOR)
                : new CloudFile(parentDirPath);
        // Any result comes back to the activity from getViewActivity with request code 10080, and
        // the handler must match that code.
        UiRouterHelper.startOpenFileHelper2OpenDirActivityForResult(mView.getViewActivity(), parentDirFile,
                10080);
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("search_page_view_dir_dialog_click_view_dir_button");
    }
}
