/*
 * Static facade over MAlbumBackupCommonApiGen for album, video and audio backup: settings screens,
 * backup managers and tasks, task lists, counts, stored settings and provider databases. Every
 * method repeats one pattern: fetch the implementation from the CommunicationManager singleton's
 * proxy, forward the arguments unchanged, and fall back when create yields null. Void methods then
 * do nothing, object results become null, boolean results false and int results -1. Nothing is
 * cached and no state is kept here; the lookup is repeated on each call, so the class holds no
 * order of calls of its own. Callers must handle the fallback values, because a missing
 * implementation is never reported any other way.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.baidu.netdisk.albumbackup.MediaFile;
import com.baidu.netdisk.backup.IAlbumBackupObserver;
import com.baidu.netdisk.backup.IBackupNotification;
import com.baidu.netdisk.backup.IBackupProviderHelper;
import com.baidu.netdisk.backup.IMediaBackupManageable;
import com.baidu.netdisk.backup.IPhotoBackupManager;
import com.baidu.netdisk.backup.transfer.AbstractBackupTask;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and keeps no fields, so it is free of shared state.
 */
public final class AlbumBackupCaller {
    /**
     * The three overloads differ only in how many arguments reach the delegate; this one passes
     * the activity alone.
     */
    public static void startCommonBackupSettingActivity(Activity activity) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.startCommonBackupSettingActivity(activity);
        }
    }

    /**
     * Adds a request code string, forwarded as is, with no parsing or checking here.
     */
    public static void startCommonBackupSettingActivity(Activity activity, String requestCode) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.startCommonBackupSettingActivity(activity, requestCode);
        }
    }

    /**
     * Also forwards a phone ID; a null phoneID is passed through unchanged, since nothing here
     * checks it.
     */
    public static void startCommonBackupSettingActivity(Activity activity, String requestCode, String phoneID) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.startCommonBackupSettingActivity(activity, requestCode, phoneID);
        }
    }

    /**
     * Returns null when no implementation is found, so a caller must check before handing the
     * Intent to startActivity.
     */
    public static Intent getCommonBackupSettingActivityIntent(Context context) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.getCommonBackupSettingActivityIntent(context);
        }
        return null;
    }

    /**
     * Same as the single-argument form but forwards the phone ID; null is again the fallback.
     */
    public static Intent getCommonBackupSettingActivityIntent(Context context, String phoneID) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.getCommonBackupSettingActivityIntent(context, phoneID);
        }
        return null;
    }

    /**
     * Null when no implementation is returned, so reflective or class-based navigation built on
     * this result needs a null check.
     */
    public static Class<?> getCommonBackupSettingActivityClass() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.getCommonBackupSettingActivityClass();
        }
        return null;
    }

    /**
     * Forwards the photo toggle; with no implementation the flag is dropped, not stored for later.
     */
    public static void setPhotoChecked(Activity activity, boolean isChecked) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.setPhotoChecked(activity, isChecked);
        }
    }

    /**
     * Video counterpart of setPhotoChecked with the same silent skip.
     */
    public static void setVideoChecked(Activity activity, boolean isChecked) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.setVideoChecked(activity, isChecked);
        }
    }

    /**
     * Each call asks the delegate again, so whether repeated calls share one manager is decided by
     * the delegate; the fallback is null.
     */
    public static IPhotoBackupManager createPhotoBackupManager() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.createPhotoBackupManager();
        }
        return null;
    }

    /**
     * Returns the broader IMediaBackupManageable type rather than IPhotoBackupManager; null when
     * absent.
     */
    public static IMediaBackupManageable createVideoBackupManager() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.createVideoBackupManager();
        }
        return null;
    }

    /**
     * Null fallback; callers that show progress must guard before using the notification.
     */
    public static IBackupNotification createBackupNotification() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.createBackupNotification();
        }
        return null;
    }

    /**
     * Takes a uid and a clouddisk string and forwards both unchanged; nothing is saved when no
     * implementation is returned.
     */
    public static void asyncSaveAlbumPhotoBackupConf(String uid, String clouddisk) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.asyncSaveAlbumPhotoBackupConf(uid, clouddisk);
        }
    }

    /**
     * Video twin of the photo save call, with the same argument order of uid then clouddisk.
     */
    public static void asyncSaveAlbumVideoBackupConf(String uid, String clouddisk) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.asyncSaveAlbumVideoBackupConf(uid, clouddisk);
        }
    }

    /**
     * False both for a non-album task and for a missing implementation, so a true result is the
     * only certain answer.
     */
    public static boolean isAlbumBackupTaskInstance(AbstractBackupTask backupTask) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.isAlbumBackupTaskInstance(backupTask);
        }
        return false;
    }

    /**
     * Defaults to false, so with no implementation the task is treated as not having reached the
     * limit.
     */
    public static boolean isHitFreeOriginalSpaceFull(AbstractBackupTask backupTask) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.isHitFreeOriginalSpaceFull(backupTask);
        }
        return false;
    }

    /**
     * All seven arguments are forwarded in the same order; type and mediaId are not range-checked
     * here, and null is returned when absent.
     */
    public static AbstractBackupTask createAudioBackupTask(Context context, String username, String cloudPath, int type, long mediaId, String clouddisk, String phoneID) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.createAudioBackupTask(context, username, cloudPath, type, mediaId, clouddisk, phoneID);
        }
        return null;
    }

    /**
     * One of three compression hooks. The delegate receives onCompressing, then
     * compressingPercent, then onCompressFinished only in whatever order the caller uses.
     */
    public static void onCompressing(AbstractBackupTask backupTask) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.onCompressing(backupTask);
        }
    }

    /**
     * The percent value goes through unclamped, so values outside 0 to 100 reach the delegate as
     * given.
     */
    public static void compressingPercent(AbstractBackupTask backupTask, int percent) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.compressingPercent(backupTask, percent);
        }
    }

    /**
     * Passes the result flag through; with no implementation the finish event is lost.
     */
    public static void onCompressFinished(AbstractBackupTask backupTask, boolean result) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.onCompressFinished(backupTask, result);
        }
    }

    /**
     * Setter matching isHitFreeOriginalSpaceFull; if no implementation is returned, the flag is
     * not recorded anywhere.
     */
    public static void setHitFreeOriginalSpaceFull(AbstractBackupTask backupTask, boolean isHitSpaceFull) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.setHitFreeOriginalSpaceFull(backupTask, isHitSpaceFull);
        }
    }

    /**
     * Returns -1 when no implementation is found; any other value comes from the delegate.
     */
    public static int pauseAllBackupTasks(String msg) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.pauseAllBackupTasks(msg);
        }
        return -1;
    }

    /**
     * The list reference itself is handed over, not a copy made here, so changes the caller makes
     * to it afterwards are not isolated by this method.
     */
    public static void addBackupTaskList(String uid, List<AbstractBackupTask> objects) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.addBackupTaskList(uid, objects);
        }
    }

    /**
     * Forwards a clouddisk key and a list of integer IDs; an empty list is passed through
     * unchanged.
     */
    public static void deleteSuccessTask(String clouddisk, List<Integer> objects) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.deleteSuccessTask(clouddisk, objects);
        }
    }

    /**
     * Same shape as deleteSuccessTask, taking a clouddisk key and integer IDs.
     */
    public static void deleteFailTask(String clouddisk, List<Integer> objects) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.deleteFailTask(clouddisk, objects);
        }
    }

    /**
     * Null when absent, so callers must check before moving through rows and must not treat null
     * as an empty result.
     */
    public static Cursor queryTaskInprogressPathBackupList() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.queryTaskInprogressPathBackupList();
        }
        return null;
    }

    /**
     * No arguments and no result, so the only effect is inside the delegate, or none at all if
     * lookup fails.
     */
    public static void updateObserverStatus() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.updateObserverStatus();
        }
    }

    /**
     * The uri, handler and type are forwarded unchanged; the observer is built by the delegate,
     * and null is returned when absent.
     */
    public static IAlbumBackupObserver createAlbumBackupObserver(Uri uri, Handler handler, int type) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.createAlbumBackupObserver(uri, handler, type);
        }
        return null;
    }

    /**
     * Fire-and-forget forward with no result to report success.
     */
    public static void pullVipStatus() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.pullVipStatus();
        }
    }

    /**
     * Skipped silently when no implementation is returned.
     */
    public static void showAlbumNotification() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.showAlbumNotification();
        }
    }

    /**
     * The phone ID picks nothing here; it is passed to the delegate, and null is the fallback.
     */
    public static IBackupProviderHelper createBackupProviderHelper(String phoneID) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.createBackupProviderHelper(phoneID);
        }
        return null;
    }

    /**
     * False covers both a disabled setting and a failed lookup, so false alone does not confirm
     * the setting is off.
     */
    public static boolean getBackupPhoto(String uid, String clouddisk) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.getBackupPhoto(uid, clouddisk);
        }
        return false;
    }

    /**
     * Video counterpart of getBackupPhoto with the same false fallback.
     */
    public static boolean getBackupVideo(String uid, String clouddisk) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.getBackupVideo(uid, clouddisk);
        }
        return false;
    }

    /**
     * Synchronous form returning -1 when absent, which a caller can tell apart from a real count
     * of 0.
     */
    public static int getNeedBackupPhotosCount() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.getNeedBackupPhotosCount();
        }
        return -1;
    }

    /**
     * Listener overload; when no implementation is returned the listener is never called, so a
     * caller waiting on it must not rely on a callback arriving.
     */
    public static void getNeedBackupPhotosCount(OnGetNeedBackupPhotosCountListener listener) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.getNeedBackupPhotosCount(listener);
        }
    }

    /**
     * The photos list is supplied by the caller and passed by reference; on a failed lookup it is
     * left exactly as it was, for example still empty if it started empty.
     */
    public static void getNeedBackupPhotos(String uid, ArrayList<MediaFile> photos, boolean needSortImageFolder, boolean sortImageFile) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.getNeedBackupPhotos(uid, photos, needSortImageFolder, sortImageFile);
        }
    }

    /**
     * Video count with the same -1 fallback as the photo count.
     */
    public static int getNeedBackupVideosCount() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            return gen.getNeedBackupVideosCount();
        }
        return -1;
    }

    /**
     * No arguments and no result; lookup failure leaves nothing merged.
     */
    public static void mergeLocalPhoto() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.mergeLocalPhoto();
        }
    }

    /**
     * Video counterpart of mergeLocalPhoto.
     */
    public static void mergeLocalVideo() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.mergeLocalVideo();
        }
    }

    /**
     * The token is forwarded as given, with no check for null or empty here.
     */
    public static void asyncSaveUploadBackup(String token) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.asyncSaveUploadBackup(token);
        }
    }

    /**
     * Forwards msg then token, in that order, to the delegate.
     */
    public static void asyncGetBackupUserConf(String msg, String token) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.asyncGetBackupUserConf(msg, token);
        }
    }

    /**
     * Each of the saveLastTime methods takes no arguments and forwards one call, so any time value
     * is produced by the delegate.
     */
    public static void saveLastTimeVideoBackupOpen() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.saveLastTimeVideoBackupOpen();
        }
    }

    /**
     * Album variant of the same no-argument forward.
     */
    public static void saveLastTimeAlbumBackUpOpen() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.saveLastTimeAlbumBackUpOpen();
        }
    }

    /**
     * Audio variant of the same no-argument forward.
     */
    public static void saveLastTimeAudioBackupOpen() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.saveLastTimeAudioBackupOpen();
        }
    }

    /**
     * Another no-argument save that is skipped when lookup fails.
     */
    public static void saveLastTimeAlbumBackUpNoUseTime() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.saveLastTimeAlbumBackUpNoUseTime();
        }
    }

    /**
     * No-argument forward; with no implementation nothing is persisted.
     */
    public static void saveNoLongerAppear() {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.saveNoLongerAppear();
        }
    }

    /**
     * Note the argument order of uid before context, which differs from switchSpace in the account
     * caller.
     */
    public static void closePhotoAlbumBackupProviderDatabase(String uid, Context context) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.closePhotoAlbumBackupProviderDatabase(uid, context);
        }
    }

    /**
     * Video variant using the same uid then context order.
     */
    public static void closeVideoAlbumBackupProviderDatabase(String uid, Context context) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.closeVideoAlbumBackupProviderDatabase(uid, context);
        }
    }

    /**
     * Audio variant of the same close call with the same argument order.
     */
    public static void closeAudioAlbumBackupProviderDatabase(String uid, Context context) {
        MAlbumBackupCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (gen != null) {
            gen.closeAudioAlbumBackupProviderDatabase(uid, context);
        }
    }
}
