/*
 * Turns the user's choice in the app-recommendation list into an open action. Most entry points
 * take a cursor row with the columns AppRecommendLoader builds and check its "status" through
 * isAppReady. They then open a file, a directory, the novel reader, a swan app or a WPS web view.
 * Each result goes to the shared IAppRecommendView through onOpenFileFinish or onOpenFileError and
 * is usually logged to statistics. The view is also told when an APK must be downloaded, and
 * downloadApk checks connectivity and Wi-Fi before handing the download to AppRecommendHelper.
 */
package com.baidu.netdisk.ui.preview.apprecommend.presenter;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.AiAppsConfig;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.preview.caller.WpsCaller;
import com.baidu.netdisk.component.preview.caller.NovelReaderCaller;
import com.baidu.netdisk.component.preview.caller.SwanCommonCaller;
import com.baidu.netdisk.component.preview.caller.XPanCommonCaller;
import com.baidu.netdisk.component.preview.caller.XpanCaller;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenFileListener;
import com.baidu.netdisk.preview.apprecommend.service.AppRecommendServiceHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.ui.preview.apprecommend.ui.IAppRecommendView;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.util.ArrayList;

public class AppRecommendPresenter {
    private static final String TAG = "AppRecommendPresenter";
    public static final String EXTENSION_PDF = "pdf";
    /**
     * Receives every outcome; openWithSelectedApp also hands it to AppRecommendOpenListener.
     */
    protected IAppRecommendView view;

    public AppRecommendPresenter(IAppRecommendView view) {
        this.view = view;
    }

    /**
     * Starts the recommendation list fetch through AppRecommendServiceHelper with the application
     * context; nothing comes back to the view from this call.
     */
    public void getRecommendAppList() {
        AppRecommendServiceHelper.startGetRecommendAppList(BaseApplication.getContext().getApplicationContext(), false, null);
    }

    /**
     * Only a ready row opens anything: openWithApp gets the extension argument in its file-path
     * slot plus the row's package and class names, and the open is then logged with fsId as a
     * third-party open.
     */
    public void openWithThirdPartyApp(String extension, Cursor cursor, String fsId) {
        if (isAppReady(cursor)) {
            String packageName = cursor.getString(cursor.getColumnIndex("pkg_name"));
            openWithApp(extension, packageName, cursor.getString(cursor.getColumnIndex("class_name")));
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_file_app", "document", fsId, packageName, "third");
        }
    }

    /**
     * Opens strFilePath as a directory with the row's package and class; a row that is not ready
     * only gets isAppReady's download prompt, if any.
     */
    public void openWithCursorApp(String strFilePath, Cursor cursor) {
        if (!isAppReady(cursor)) {
            return;
        }
        openDirectoryWithApp(strFilePath, cursor.getString(cursor.getColumnIndex("pkg_name")), cursor.getString(cursor.getColumnIndex("class_name")));
    }

    /**
     * This route does not use the row's class name; it opens through AppRecommendOpenListener by
     * way of openWithSelectedApp.
     */
    public void openWithRecommendedApp(String extension, ArrayList<String> path, ArrayList<Integer> categories, Cursor cursor) {
        if (!isAppReady(cursor)) {
            return;
        }
        openWithSelectedApp(path, categories, extension, cursor.getString(cursor.getColumnIndex("pkg_name")));
    }

    public void openNovelFromCursor(String filePath, String extension, String fsId, Cursor cursor) {
        // _id is read before the readiness check, so the cursor must not be null here.
        String id = cursor.getString(cursor.getColumnIndex("_id"));
        if (!isAppReady(cursor)) {
            return;
        }
        try {
            // Only the row whose _id is "1" opens the novel reader; a null _id throws inside the
            // try and is only logged.
            if (id.equals("1")) {
                if (NovelReaderCaller.openNovel(extension, fsId, filePath)) {
                    this.view.onOpenFileFinish(FileUtils2.getExtensionWithoutDot(extension), "1", "1");
                } else {
                    this.view.onOpenFileError(null);
                }
            }
            // Logged for every ready row, whether or not the novel reader was opened.
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_file_app", "document", FileUtils2.getExtensionWithoutDot(extension), "netdisk", "netdisk");
        } catch (Exception e) {
            Logger2.e(TAG, e.toString());
        }
    }

    public void openWithAiApps(String fileId, String path, long size, Cursor cursor, String fsId) {
        // The youth build gets no ai-app opening at all, not even an error callback.
        if (PackageChecks.isYouthApp(BaseApplication.getContext())) {
            return;
        }
        // Swan rows store SwanAppInfo.id in _id; that value is the history key, the WPS test and
        // the statistics field.
        String pkgName = cursor.getString(cursor.getColumnIndex("_id"));
        XpanCaller.recordHistoryAiAppsFromPreview(fsId, pkgName);
        // WPS rows go to the web view and return early, so they skip the swan launch and the final
        // open_file_app event.
        if (WpsCaller.isWPS(pkgName)) {
            openWithWps(path, size, fileId);
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("aiapps_file_preview_invoke", pkgName);
            return;
        }
        // For swan rows pkg_name and class_name carry the home URL and jump info (see
        // buildSwanRow), combined here into the launch URI.
        String url = XPanCommonCaller.buildInvokeUriFromPreview(cursor.getString(cursor.getColumnIndex("pkg_name")), cursor.getString(cursor.getColumnIndex("class_name")));
        CloudFile cloudFile = new CloudFile();
        try {
            // A fileId that is not a number falls back to id 0 instead of stopping the launch.
            cloudFile.id = Long.parseLong(fileId);
        } catch (NumberFormatException e) {
            cloudFile.id = 0L;
        }
        cloudFile.path = path;
        cloudFile.size = size;
        // A launch returning false reports APP_ERROR; success reports the path's extension with no
        // package or class.
        if (PackageChecks.isYouthApp(BaseApplication.getContext()) || !SwanCommonCaller.launchWithFileInfoFromPreview(url, cloudFile)) {
            this.view.onOpenFileError(AppRecommendHelper.OpenFileError.APP_ERROR);
        } else {
            String fileExtension = FileUtils2.getExtensionWithoutDot(path);
            this.view.onOpenFileFinish(fileExtension, null, null);
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("aiapps_file_preview_invoke", pkgName, fsId);
        }
        // Recorded after both a successful and a failed launch.
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_file_app", "document", fsId, pkgName, "swan");
    }

    // Status 1 means ready; statuses 0 and 2 ask the view to download the app first.
    private boolean isAppReady(Cursor cursor) {
        // A null cursor returns false without any view callback.
        if (cursor == null) {
            return false;
        }
        int tempAppStatus = cursor.getInt(cursor.getColumnIndex("status"));
        String appPkgName = cursor.getString(cursor.getColumnIndex("pkg_name"));
        // Any status other than 0, 1 or 2 returns false silently.
        if (tempAppStatus != 0) {
            if (tempAppStatus != 1) {
                if (tempAppStatus != 2) {
                    return false;
                }
            } else {
                return true;
            }
        }
        // Statuses 0 and 2 both reach this point; the view gets the row's download URL and package
        // so it can offer the download.
        String appDlinkUrl = cursor.getString(cursor.getColumnIndex("dl_url"));
        this.view.onNeedDownloadApk(appDlinkUrl, appPkgName);
        return false;
    }

    public void openWithApp(final String filePath, final String packageName, final String className) {
        // An empty path returns before opening or logging anything.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // AppRecommendHelper drives the open; the callbacks below report to the view and are
        // skipped when the view is null.
        new AppRecommendHelper().performOpenFile(BaseApplication.getContext().getApplicationContext(), new File(filePath), packageName, className, new IAppRecommendOpenFileListener() {
            @Override
            public void onOpenFileReady() {
                if (AppRecommendPresenter.this.view != null) {
                    AppRecommendPresenter.this.view.onOpenFileFinish(FileUtils2.getExtensionWithoutDot(filePath), packageName, className);
                }
            }

            @Override
            public void onOpenFileError(AppRecommendHelper.OpenFileError error) {
                if (AppRecommendPresenter.this.view != null) {
                    AppRecommendPresenter.this.view.onOpenFileError(error);
                }
            }

            @Override
            public void onOpenFileSuccess(String path, String type) {
                // Hands the reported type to the novel reader with the empty fsid from getFsid.
                NovelReaderCaller.openNovel(type, getFsid());
            }

            @Override
            public String getFsid() {
                return "";
            }
        });
        // Logged once the open is requested, whichever callback fires later.
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("app_recommend_select_app", packageName);
    }

    public void openDirectoryWithApp(String strFilePath, final String packageName, final String className) {
        // An empty path skips the open, but the selection below is still logged.
        if (!TextUtils.isEmpty(strFilePath)) {
            new AppRecommendHelper().performOpenDir(BaseApplication.getContext().getApplicationContext(), new File(strFilePath), packageName, className, new IAppRecommendOpenFileListener() {
                @Override
                public void onOpenFileReady() {
                    if (AppRecommendPresenter.this.view != null) {
                        // Directories have no extension, so the fixed "dir_extension" marker is
                        // reported instead.
                        AppRecommendPresenter.this.view.onOpenFileFinish("dir_extension", packageName, className);
                    }
                }

                @Override
                public void onOpenFileError(AppRecommendHelper.OpenFileError error) {
                    if (AppRecommendPresenter.this.view != null) {
                        AppRecommendPresenter.this.view.onOpenFileError(error);
                    }
                }

                @Override
                public void onOpenFileSuccess(String path, String type) {
                    NovelReaderCaller.openNovel(type, getFsid());
                }

                @Override
                public String getFsid() {
                    return "";
                }
            });
        }
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("app_recommend_select_app", packageName);
    }

    public void openWithSelectedApp(ArrayList<String> serverPaths, ArrayList<Integer> type, String extension, String packageName) {
        // The listener keeps the paths, categories, extension and package; calling onDlinkOpened
        // directly starts the open with no download step, passing the package name in the URL
        // argument, which onDlinkOpened does not read.
        AppRecommendOpenListener listener = new AppRecommendOpenListener(serverPaths, type, extension, packageName, this.view);
        listener.onDlinkOpened(packageName);
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("app_recommend_select_app", packageName);
    }

    private void openWithWps(String strFilePath, long size, String fsId) {
        WPSType wpsType;
        // The doc, ppt and xls name lists come from the server AIAPPS config.
        AiAppsConfig configObj = new AiAppsConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.AIAPPS));
        String fileName = FileUtils2.getFileName(strFilePath);
        // Checked in the order doc, ppt, xls, so a name matching several lists takes the first; a
        // name matching none reports OTHER_ERROR and launches nothing.
        if (FileType.isWhat(fileName, configObj.docTypes)) {
            wpsType = WPSType.DOC;
        } else if (FileType.isWhat(fileName, configObj.pptTypes)) {
            wpsType = WPSType.PPT;
        } else if (FileType.isWhat(fileName, configObj.xlsTypes)) {
            wpsType = WPSType.XLS;
        } else {
            this.view.onOpenFileError(AppRecommendHelper.OpenFileError.OTHER_ERROR);
            return;
        }
        WpsCaller.startWPSWebViewActivity(fileName, strFilePath, size, wpsType, "", fsId);
        // The fixed "aiapps_wps" package marks this route in the finish callback.
        this.view.onOpenFileFinish(FileUtils2.getExtensionWithoutDot(strFilePath), "aiapps_wps", null);
    }

    /**
     * Stores the package and class as the default for this extension through AppRecommendHelper.
     */
    public void selectRecommendApp(String extension, String packageName, String clsName) {
        new AppRecommendHelper().saveDefaultApp(extension, packageName, clsName);
    }

    /**
     * Returns true only on a Wi-Fi connection. No connection calls onDownloadApkNoConnect, and a
     * non-Wi-Fi connection calls onDownloadApkNoWifi with the URL and package so the view can ask
     * and retry. Both cases return false even when the view is null.
     */
    private boolean checkWifiForDownload(String appDlinkUrl, String appPackageName) {
        if (!NetworkState.isConnected(BaseApplication.getContext().getApplicationContext())) {
            IAppRecommendView recommendView = this.view;
            if (recommendView != null) {
                recommendView.onDownloadApkNoConnect();
                return false;
            }
            return false;
        } else if (!NetworkState.isWifi(BaseApplication.getContext().getApplicationContext())) {
            IAppRecommendView recommendView = this.view;
            if (recommendView != null) {
                recommendView.onDownloadApkNoWifi(appDlinkUrl, appPackageName);
                return false;
            }
            return false;
        } else {
            return true;
        }
    }

    public void downloadApk(String appDlinkUrl, String appPackageName, String extension, boolean checkNetwork) {
        // checkNetwork false skips the checks; with checkNetwork true on mobile data, for example,
        // the view gets onDownloadApkNoWifi and nothing is downloaded.
        if (!checkNetwork || checkWifiForDownload(appDlinkUrl, appPackageName)) {
            new AppRecommendHelper().downloadApk(appDlinkUrl, appPackageName);
            reportPdfSearchBoxRecommend(extension, appPackageName);
        }
    }

    private void reportPdfSearchBoxRecommend(String extension, String appPackageName) {
        // Both comparisons ignore case, so "PDF" with the search box package is counted too.
        if ("pdf".equalsIgnoreCase(extension) && "com.baidu.searchbox".equalsIgnoreCase(appPackageName)) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("download_search_box_in_pdf_recommend");
        }
    }
}
