/*
 * Static helpers for ad app downloads: checking that a downloaded file is an APK and reading its
 * package name, installing it through IFileDownloader, and launching an installed app. They also
 * build JSON for scheme callbacks and send logs. Each button click steps through a status cycle
 * with getNextStatus, and getLogType turns the old and new status into an Als log type string.
 * Logging takes two paths: logDownloadEvent sends an Als record built from an AdDownloadBean,
 * while logDownloadAction maps a numeric action code through parseActionType and sends a Udp
 * record. Where the caller passes no context, the application context comes from AdServiceLocator.
 */
package com.baidu.searchbox.ad.download.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.android.util.android.ActivityUtils;
import com.baidu.searchbox.ad.Udp;
import com.baidu.searchbox.ad.download.data.AdDownloadBean;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.ad.download.ioc.IFileDownloader;
import com.baidu.searchbox.ad.exp.DbTransactionTask;
import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.feed.ad.R;
import com.baidu.searchbox.feed.ad.AdServiceLocator;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDownloadUtils {

    /**
     * Read only in parseActionType, where it turns an unknown action into an exception instead of
     * DEFAULT.
     */
    private static boolean DEBUG;

    /**
     * One second; the window that isWithinTimeout compares against.
     */
    private static int timeoutMillis = 1 * 1000;

    /**
     * Resolves the file behind the download URI and reads it as an archive. Returns an empty
     * string when the file is missing, is not an APK, yields no archive info or has no application
     * package name. The archive is parsed twice: once inside isApkFile and once here.
     */
    public static String getPackageNameFromApk(Uri uri) {
        Context context = AdServiceLocator.getContextHolder().context().getApplicationContext();
        File downloadedFile = IFileDownloader.Impl.get().getDownloadedFile(context, uri);
        String packageName = "";
        if (downloadedFile != null && isApkFile(downloadedFile.getAbsolutePath())) {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(downloadedFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);

            if (info == null) {
                return "";
            }
            if (info.applicationInfo != null && info.applicationInfo.packageName != null) {
                packageName = info.applicationInfo.packageName;
            }
        }
        return packageName;
    }

    /**
     * Treats a path as an APK when PackageManager can read archive info from it with activity
     * data; a null or empty path gives false.
     */
    public static boolean isApkFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Context appContext = AdServiceLocator.getContextHolder().context().getApplicationContext();
        PackageManager pm = appContext.getPackageManager();
        if (pm != null) {
            PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            return packageInfo != null;
        }
        return true;
    }

    /**
     * Wraps the fields in an envelope with status "0", message "success" and a data object holding
     * downStatus, process, uri and file_id. Returns an empty string if inserting into the JSON
     * fails.
     */
    public static String buildDownloadStatusJson(String downStatus, String process, String uri, String fileId) {

        JSONObject res = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            res.put("status", "0");
            res.put("message", "success");
            data.put("downStatus", downStatus);
            data.put("process", process);
            data.put("uri", uri);
            data.put("file_id", fileId);
            res.put("data", data);
        } catch (JSONException e) {
            return "";
        }
        return res.toString();
    }

    /**
     * Returns without a callback when the callback id is empty or the handler is null; otherwise
     * UnitedSchemeUtility wraps the code before it is dispatched.
     */
    public static void invokeCallbackWithCode(CallbackHandler callbackHandler, String callbackId, int code) {
        if (!TextUtils.isEmpty(callbackId) && callbackHandler != null) {
            callbackHandler.handleSchemeDispatchCallback(callbackId, UnitedSchemeUtility.wrapCallbackParams(code).toString());
        }
    }

    /**
     * Checks only the handler for null, so cbId is passed through as given. The payload holds uri,
     * file_id and downStatus and is wrapped with code 0.
     */
    public static void invokeCallbackWithStatus(CallbackHandler handler, String cbId, String uri, String fileId, String downStatus) {
        if (handler == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put(AdDownloadConstants.URI, uri);
            data.put(AdDownloadConstants.FILE_ID, fileId);
            data.put(AdDownloadConstants.DOWN_STATUS, downStatus);
        } catch (JSONException e) {
            return;
        }
        handler.handleSchemeDispatchCallback(cbId, UnitedSchemeUtility.wrapCallbackParams(data, 0).toString());
    }

    /**
     * Queries the launcher activities of the package, starts the first one as a new task, and
     * reports success unless startActivitySafely throws ActivityNotFoundException. An empty
     * package name or a null context returns false with no toast. Having no launcher activity or a
     * failed start shows a toast only when showToast is true.
     */
    public static boolean openAppByPackage(Context context, String packageName, boolean showToast) {
        boolean openSuccess = false;
        if (TextUtils.isEmpty(packageName) || context == null) {
            return openSuccess;
        }

        Intent mainClassIntent = new Intent(Intent.ACTION_MAIN, null);
        mainClassIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainClassIntent.setPackage(packageName);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(mainClassIntent, 0);
        if (apps != null && apps.size() > 0) {
            ResolveInfo mainResolveInfo = apps.iterator().next();
            if (mainResolveInfo != null) {
                String outerClass = mainResolveInfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(packageName, outerClass);
                intent.setComponent(cn);
                // NEW_TASK allows the start from a non-Activity context, such as the application
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    ActivityUtils.startActivitySafely(context, intent);
                    openSuccess = true;
                } catch (ActivityNotFoundException ignored) {
                }
            }
        }

        if (!openSuccess && showToast) {
            UniversalToast.makeText(context,
                    context.getResources().getText(R.string.app_can_not_open_toast).toString()).showToast();
        }
        return openSuccess;
    }

    /**
     * Advances the button state on a click: none goes to downloading, downloading to paused,
     * paused back to downloading, and failed-retry to downloading. Success resets to none, and any
     * other status also resets to none.
     */
    public static AdDownloadExtra.STATUS getNextStatus(AdDownloadExtra.STATUS status) {
        AdDownloadExtra.STATUS newStatus;
        switch (status) {
            case STATUS_NONE:
                newStatus = AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
                break;
            case STATUS_DOWNLOADING:
                newStatus = AdDownloadExtra.STATUS.STATUS_PAUSED;
                break;
            case STATUS_PAUSED:
                newStatus = AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
                break;
            case STATUS_SUCCESS:
                newStatus = AdDownloadExtra.STATUS.STATUS_NONE;
                break;
            case STATUS_FAILED_RETRY:
                newStatus = AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
                break;
            default:
                newStatus = AdDownloadExtra.STATUS.STATUS_NONE;
        }
        return newStatus;
    }

    /**
     * Picks the log type from the transition, not from the new status alone. Example: PAUSED to
     * DOWNLOADING gives DOWNLOAD_CONTINUE, NONE to DOWNLOADING gives DOWNLOAD_START, and SUCCESS
     * to NONE gives DOWNLOAD_INSTALL. Any other pairing into NONE or DOWNLOADING falls back to
     * CLICK.
     */
    public static String getLogType(AdDownloadExtra.STATUS preStatus, AdDownloadExtra.STATUS newStatus) {
        Als.LogType type;
        switch (newStatus) {
            case STATUS_NONE:
                if (preStatus == AdDownloadExtra.STATUS.STATUS_SUCCESS) {
                    type = Als.LogType.DOWNLOAD_INSTALL;
                } else {
                    type = Als.LogType.CLICK;
                }
                break;
            case STATUS_DOWNLOADING:
                if (preStatus == AdDownloadExtra.STATUS.STATUS_NONE) {
                    type = Als.LogType.DOWNLOAD_START;
                } else if (preStatus == AdDownloadExtra.STATUS.STATUS_PAUSED) {
                    type = Als.LogType.DOWNLOAD_CONTINUE;
                } else if (preStatus == AdDownloadExtra.STATUS.STATUS_FAILED_RETRY) {
                    type = Als.LogType.DOWNLOAD_RETRY;
                } else {
                    type = Als.LogType.CLICK;
                }
                break;
            case STATUS_PAUSED:
                type = Als.LogType.DOWNLOAD_PAUSE;
                break;
            case STATUS_SUCCESS:
                type = Als.LogType.DOWNLOAD_COMPLETE;
                break;
            case STATUS_FAILED_RETRY:
                type = Als.LogType.DOWNLOAD_FAILED;
                break;
            default:
                type = Als.LogType.CLICK;
        }
        return type.type;
    }

    /**
     * Maps the numeric action strings to Udp action types. A code outside the list returns DEFAULT
     * unless DEBUG is set. A null action throws NullPointerException, because Java cannot switch
     * on a null String.
     */
    public static Udp.ActionType parseActionType(String action) {
        Udp.ActionType actionType = Udp.ActionType.DEFAULT;
        switch (action) {
            case "701":
                actionType = Udp.ActionType.START_DOWNLOAD;
                break;
            case "702":
                actionType = Udp.ActionType.PAUSE_DOWNLOAD;
                break;
            case "703":
                actionType = Udp.ActionType.RESUME_DOWNLOAD;
                break;
            case "704":
                actionType = Udp.ActionType.DOWNLOAD_FINISH;
                break;
            case "705":
                actionType = Udp.ActionType.INSTALL;
                break;
            case "708":
                actionType = Udp.ActionType.DOWNLOAD_RETRY;
                break;
            case "709":
                actionType = Udp.ActionType.DOWNLOAD_FAILED;
                break;
            case "710":
                actionType = Udp.ActionType.INSTALL_FINISH;
                break;

            default:
                if (DEBUG) {
                    throw new IllegalArgumentException("Ad debug info: invalid als action - "
                            + action);
                }
        }
        return actionType;
    }


    /**
     * Installs only when the downloaded file exists and parses as an APK; otherwise it returns
     * false without asking the downloader to install.
     */
    public static boolean installFromUri(Context context, String pkgName, Uri uri) {
        File downloadedFile = IFileDownloader.Impl.get().getDownloadedFile(context, uri);
        if (downloadedFile != null && isApkFile(downloadedFile.getAbsolutePath())) {
            return installApk(context, pkgName, uri);
        }
        return false;
    }

    public static boolean installApk(Context context, String pkgName, Uri uri) {
        return IFileDownloader.Impl.get().installApk(context, pkgName, uri);
    }

    /**
     * Drops null or invalid beans. Content type and length go into the value field only when a
     * content type is set. extData, the extra param and the extra log are set only when present,
     * so absent fields keep the builder's defaults.
     */
    public static void logDownloadEvent(String action, String position, AdDownloadBean data) {
        if (data == null) {
            return;
        }

        if (!data.isValid()) {
            return;
        }

        if (TextUtils.equals(action, Als.LogType.INSTALL_COMPLETE.type)) {
            TextUtils.isEmpty(data.mPackageName);
        }

        Als.AlsBuilder builder = new Als.AlsBuilder();
        builder.setType(action);
        builder.setPackageName(data.mPackageName);
        builder.setPage(data.page);
        builder.setBusiness(data.business);
        builder.setUrl(data.mUrl);
        if (data.contentType != null) {
            try {
                JSONObject valueJson = new JSONObject();
                valueJson.put("ad_download_content_type", data.contentType);
                valueJson.put("ad_download_content_length", data.contentLength);
                builder.setValue(valueJson.toString());
            } catch (JSONException ignored) {

            }
        }
        builder.setArea(data.area);
        builder.setPosition(position);
        if (data.extData != null) {
            builder.setExtData(data.extData);
        }
        if (!TextUtils.isEmpty(data.mExtraParam)) {
            builder.setExtraParam(data.mExtraParam);
        }
        if (!TextUtils.isEmpty(data.extraLog)) {
            builder.setExtraLog(data.extraLog);
        }
        Als.send(builder);
    }

    /**
     * Sends the same bean fields as logDownloadEvent, but through Udp instead of Als. search_id
     * and p_id are read from mExtraParam when it parses as JSON; otherwise they stay empty
     * strings.
     */
    public static void logDownloadAction(String action, String position, AdDownloadBean data) {
        if (data == null) {
            return;
        }
        if (!data.isValid()) {
            return;
        }
        JSONObject ext = new JSONObject();
        try {
            ext.put("packageName", data.mPackageName);
            ext.put("page", data.page);
            ext.put("business", data.business);
            ext.put("url", data.mUrl);
            ext.put("contentType", data.contentType);
            ext.put("contentLength", data.contentLength);
            ext.put("ext_info", data.mExtraParam);
        } catch (JSONException e) {
        }
        String searchId = "";
        String pId = "";
        if (!TextUtils.isEmpty(data.mExtraParam)) {
            try {
                JSONObject mExtraJson = new JSONObject(data.mExtraParam);
                searchId = mExtraJson.optString("search_id", "");
                pId = mExtraJson.optString("p_id", "");
            } catch (JSONException je) {

            }
        }
        Udp.ActionType actionType = parseActionType(action);
        new Udp.Builder(actionType)
                .setPosition(position)
                .setExtInfo(ext.toString())
                .setPid(pId)
                .setSearchId(searchId)
                .build()
                .send();
    }

    /**
     * Returns the bt_info field of the extra params JSON. Returns an empty string when the input
     * is empty, is not valid JSON, or lacks the field.
     */
    public static String getBtInfo(String extraParam) {
        if (TextUtils.isEmpty(extraParam)) {
            return "";
        }
        String btInfo = "";
        try {
            JSONObject extraObject = new JSONObject(extraParam);
            btInfo = extraObject.optString("bt_info");
        } catch (JSONException e) {
            return "";
        }
        return btInfo;
    }

    /**
     * True when no more than timeoutMillis has passed since start, a wall-clock timestamp in
     * milliseconds. Example: a start 500 ms ago gives 500 <= 1000, so true.
     */
    public static boolean isWithinTimeout(long start) {
        return (System.currentTimeMillis() - start) <= timeoutMillis;
    }

    /**
     * Forwards progress to the download tracker only while the DbTransactionTask switch is on.
     * data must be non-null, because its fields are read without a check.
     */
    public static void reportDownloadProgress(AdDownloadBean data, int progress) {
        if (!DbTransactionTask.INSTANCE.isEnabled()) {
            return;
        }
        AdServiceLocator.getDownloadTracker().track(data.key, data.mPackageName, progress, data.mExtraParam);
    }

}
