/*
 * Shows a one-time notice when a live photo file is downloaded and records a statistics event for
 * each such download. Both entry points test file names with FileType, then call
 * showLivePhotoPromptOnce, whose flag in the app preferences keeps the dialog from appearing
 * again; the preview flag picks which event name is recorded. promptForLivePhoto moves the work
 * onto the main thread when called from another thread, while promptForLivePhotoList runs on the
 * caller's thread.
 */
package com.baidu.netdisk.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.config.AppConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.CommonDialog2;

import java.util.List;

public final class DownloadNotifier {
    public static final String TAG = "DialogHelper";
    public static final String LIVE_PHOTO_PROMPT_KEY = "key_live_photo_download_first_prompt";

    public static void showLivePhotoPromptOnce(Activity activity) {
        // The flag defaults to true and is cleared and committed before the dialog is built, so
        // the prompt appears at most once per stored preference even if showing it fails.
        if (AppConfig.getPreferences().getBoolean(LIVE_PHOTO_PROMPT_KEY, true)) {
            AppConfig.getPreferences().putBoolean(LIVE_PHOTO_PROMPT_KEY, false);
            AppConfig.getPreferences().asyncCommit();
            showLivePhotoPrompt(activity);
        }
    }

    private static void showLivePhotoPrompt(Activity activity) {
        new CommonDialog2().createDialog(activity, "", activity.getString(R.string.live_photo_download_prompt),
                activity.getString(R.string.button_iknow), null, false, null);
    }

    public static void promptForLivePhotoList(Activity activity, List<CloudFile> fileList, boolean isPreview) {
        if (fileList == null || fileList.size() == 0) {
            return;
        }

        boolean isLivePhoto = false;
        // Stops at the first live photo; the prompt and the event fire once per call, however many
        // live photos the list holds.
        for (int i = 0; i < fileList.size(); i++) {
            CloudFile file = fileList.get(i);
            if (FileType.isLivp(file.getFileName())) {
                isLivePhoto = true;
                break;
            }
        }

        if (isLivePhoto) {
            showLivePhotoPromptOnce(activity);
            if (isPreview) {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("live_photo_preview_download_count");
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("live_photo_other_download_count");
            }
        }
    }

    public static void promptForLivePhoto(final Activity activity, final String fileName, final boolean isPreview) {
        KernelLog.d(TAG, "fileName:" + fileName);
        if (!FileType.isSimpleLivp(fileName)) {
            return;
        }

        // Android dialogs must be built on the main thread, so calls from other threads are posted
        // to a handler on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showPhotoPreviewPrompt(activity, fileName, isPreview);
            return;
        }

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                showPhotoPreviewPrompt(activity, fileName, isPreview);

            }
        });
    }

    private static void showPhotoPreviewPrompt(Activity activity, String fileName, boolean photoPreview) {
        // The name is checked again here, which also covers the posted path; the event is recorded
        // on every call, even after the prompt was already used.
        if (FileType.isSimpleLivp(fileName)) {
            KernelLog.d(TAG, "photoPreview:" + photoPreview);
            showLivePhotoPromptOnce(activity);
            if (photoPreview) {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                        "live_photo_preview_download_count");
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                        "live_photo_other_download_count");
            }
        }
    }
}
