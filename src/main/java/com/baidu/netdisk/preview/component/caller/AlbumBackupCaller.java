/*
 * Static forwarder that passes album backup requests to the MAlbumBackupCommonApiGen proxy
 * obtained from the CommunicationManager singleton. Each method asks for the proxy, then calls the
 * method of the same name on it with its arguments unchanged and in the same order. Nothing is
 * stored in fields, so the class holds no state and its methods can be called in any order. When
 * the proxy is null, void methods do nothing. Value methods then return a fixed fallback: null for
 * objects, Intents, Cursors and classes, false for booleans, and -1 for ints.
 */
package com.baidu.netdisk.preview.component.caller;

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
 * 相册备份外部模块caller实现
 */
public final class AlbumBackupCaller {
    public static void startCommonBackupSettingActivity(Activity activity) {
        // The proxy is requested again on every call and never kept in a field, so one unavailable
        // result is not remembered for the next call.
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        // A null proxy means the album backup API could not be obtained, and the request is
        // dropped without an exception, log or return signal.
        if (api != null) {
            api.startCommonBackupSettingActivity(activity);
        }
    }

    /**
     * Same as the one-argument form, but it also passes from through; this method does not check
     * it for null or empty.
     */
    public static void startCommonBackupSettingActivity(Activity activity, String from) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.startCommonBackupSettingActivity(activity, from);
        }
    }

    /**
     * Adds extra after from; both strings reach the proxy exactly as given.
     */
    public static void startCommonBackupSettingActivity(Activity activity, String from, String extra) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.startCommonBackupSettingActivity(activity, from, extra);
        }
    }

    /**
     * Returns null when no proxy exists, so check the result before handing it to startActivity or
     * adding extras to it.
     */
    public static Intent getCommonBackupSettingActivityIntent(Context context) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.getCommonBackupSettingActivityIntent(context);
        }
        return null;
    }

    /**
     * Overload that also forwards from, with the same null fallback as the one-argument form.
     */
    public static Intent getCommonBackupSettingActivityIntent(Context context, String from) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.getCommonBackupSettingActivityIntent(context, from);
        }
        return null;
    }

    /**
     * A null result must be handled before any method is called on the returned Class or it is
     * compared by name.
     */
    public static Class<?> getCommonBackupSettingActivityClass() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.getCommonBackupSettingActivityClass();
        }
        return null;
    }

    /**
     * The checked flag is forwarded only when the proxy exists; otherwise this call leaves the
     * photo setting as it was.
     */
    public static void setPhotoChecked(Activity activity, boolean checked) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.setPhotoChecked(activity, checked);
        }
    }

    /**
     * Video counterpart of setPhotoChecked, with the same silent no-op when the proxy is missing.
     */
    public static void setVideoChecked(Activity activity, boolean checked) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.setVideoChecked(activity, checked);
        }
    }

    /**
     * Asks the proxy for a manager on each call; whether that is a new or a shared instance is
     * decided by the implementation, not here.
     */
    public static IPhotoBackupManager createPhotoBackupManager() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.createPhotoBackupManager();
        }
        return null;
    }

    /**
     * The return type is the broader IMediaBackupManageable, not IPhotoBackupManager, and the
     * fallback is null.
     */
    public static IMediaBackupManageable createVideoBackupManager() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.createVideoBackupManager();
        }
        return null;
    }

    /**
     * Null fallback, so any notification work on the result needs a null check first.
     */
    public static IBackupNotification createBackupNotification() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.createBackupNotification();
        }
        return null;
    }

    /**
     * The forwarded call runs on the caller's thread; any background work the name suggests is
     * done by the proxy, not by this method.
     */
    public static void asyncSaveAlbumPhotoBackupConf(String key, String value) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.asyncSaveAlbumPhotoBackupConf(key, value);
        }
    }

    /**
     * Video counterpart of asyncSaveAlbumPhotoBackupConf; key and value are passed through
     * unchecked.
     */
    public static void asyncSaveAlbumVideoBackupConf(String key, String value) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.asyncSaveAlbumVideoBackupConf(key, value);
        }
    }

    /**
     * false is returned both for a task that is not an album task and when no proxy exists, so a
     * caller cannot tell those two cases apart.
     */
    public static boolean isAlbumBackupTaskInstance(AbstractBackupTask abstractBackupTask) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.isAlbumBackupTaskInstance(abstractBackupTask);
        }
        return false;
    }

    /**
     * Same ambiguity as isAlbumBackupTaskInstance: false can mean not hit, or no proxy.
     */
    public static boolean isHitFreeOriginalSpaceFull(AbstractBackupTask abstractBackupTask) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.isHitFreeOriginalSpaceFull(abstractBackupTask);
        }
        return false;
    }

    /**
     * All seven arguments are forwarded in order; a null result means no task was built and must
     * be checked before use.
     */
    public static AbstractBackupTask createAudioBackupTask(Context context, String localPath, String serverPath, int type, long size, String extra, String uid) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.createAudioBackupTask(context, localPath, serverPath, type, size, extra, uid);
        }
        return null;
    }

    public static void onCompressing(AbstractBackupTask abstractBackupTask) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.onCompressing(abstractBackupTask);
        }
    }

    /**
     * percent is forwarded without clamping or validation, so out-of-range values reach the
     * implementation as they are.
     */
    public static void compressingPercent(AbstractBackupTask abstractBackupTask, int percent) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.compressingPercent(abstractBackupTask, percent);
        }
    }

    /**
     * The success flag goes to the proxy unchanged; without a proxy the finished state is not
     * reported anywhere.
     */
    public static void onCompressFinished(AbstractBackupTask abstractBackupTask, boolean success) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.onCompressFinished(abstractBackupTask, success);
        }
    }

    /**
     * Setter paired with isHitFreeOriginalSpaceFull; while the proxy stays unavailable the flag is
     * not stored, and the getter keeps returning false.
     */
    public static void setHitFreeOriginalSpaceFull(AbstractBackupTask abstractBackupTask, boolean hit) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.setHitFreeOriginalSpaceFull(abstractBackupTask, hit);
        }
    }

    /**
     * -1 is returned when no proxy exists; any other value comes from the implementation.
     */
    public static int pauseAllBackupTasks(String key) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.pauseAllBackupTasks(key);
        }
        return -1;
    }

    /**
     * The list reference is handed over as given; this method neither copies nor filters it, and a
     * null or empty list is not checked.
     */
    public static void addBackupTaskList(String key, List<AbstractBackupTask> list) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.addBackupTaskList(key, list);
        }
    }

    /**
     * The Integer list is forwarded without any null or emptiness check.
     */
    public static void deleteSuccessTask(String key, List<Integer> list) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.deleteSuccessTask(key, list);
        }
    }

    /**
     * Mirrors deleteSuccessTask with the same unchecked pass-through of key and list.
     */
    public static void deleteFailTask(String key, List<Integer> list) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.deleteFailTask(key, list);
        }
    }

    /**
     * A null Cursor is the fallback, so callers must test for null before reading or closing it.
     */
    public static Cursor queryTaskInprogressPathBackupList() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.queryTaskInprogressPathBackupList();
        }
        return null;
    }

    public static void updateObserverStatus() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.updateObserverStatus();
        }
    }

    /**
     * uri, handler and type are forwarded as given; a null result means no observer was created,
     * so nothing watches uri.
     */
    public static IAlbumBackupObserver createAlbumBackupObserver(Uri uri, Handler handler, int type) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.createAlbumBackupObserver(uri, handler, type);
        }
        return null;
    }

    /**
     * Fire-and-forget: no result comes back, and a missing proxy is not reported.
     */
    public static void pullVipStatus() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.pullVipStatus();
        }
    }

    public static void showAlbumNotification() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.showAlbumNotification();
        }
    }

    /**
     * Null when no proxy exists; uid is passed through without validation.
     */
    public static IBackupProviderHelper createBackupProviderHelper(String uid) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.createBackupProviderHelper(uid);
        }
        return null;
    }

    /**
     * false is returned both for a disabled setting and for a missing proxy.
     */
    public static boolean getBackupPhoto(String key, String value) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.getBackupPhoto(key, value);
        }
        return false;
    }

    public static boolean getBackupVideo(String key, String value) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.getBackupVideo(key, value);
        }
        return false;
    }

    /**
     * The -1 fallback lets a caller tell an unavailable proxy from a real count of zero.
     */
    public static int getNeedBackupPhotosCount() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.getNeedBackupPhotosCount();
        }
        return -1;
    }

    /**
     * Without a proxy the listener is never invoked, so code waiting for the callback gets no
     * reply at all.
     */
    public static void getNeedBackupPhotosCount(OnGetNeedBackupPhotosCountListener onGetNeedBackupPhotosCountListener) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.getNeedBackupPhotosCount(onGetNeedBackupPhotosCountListener);
        }
    }

    /**
     * With no proxy, this method does not touch mediaFiles; filter and sort are forwarded as
     * given.
     */
    public static void getNeedBackupPhotos(String key, ArrayList<MediaFile> mediaFiles, boolean filter, boolean sort) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.getNeedBackupPhotos(key, mediaFiles, filter, sort);
        }
    }

    /**
     * Same -1 convention as getNeedBackupPhotosCount, applied to videos.
     */
    public static int getNeedBackupVideosCount() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            return api.getNeedBackupVideosCount();
        }
        return -1;
    }

    public static void mergeLocalPhoto() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.mergeLocalPhoto();
        }
    }

    public static void mergeLocalVideo() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.mergeLocalVideo();
        }
    }

    public static void asyncSaveUploadBackup(String value) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.asyncSaveUploadBackup(value);
        }
    }

    /**
     * Returns void, so any configuration that is read does not come back through this method.
     */
    public static void asyncGetBackupUserConf(String key, String value) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.asyncGetBackupUserConf(key, value);
        }
    }

    /**
     * Takes no arguments; whatever time or flag gets saved is chosen by the proxy.
     */
    public static void saveLastTimeVideoBackupOpen() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.saveLastTimeVideoBackupOpen();
        }
    }

    public static void saveLastTimeAlbumBackUpOpen() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.saveLastTimeAlbumBackUpOpen();
        }
    }

    public static void saveLastTimeAudioBackupOpen() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.saveLastTimeAudioBackupOpen();
        }
    }

    public static void saveLastTimeAlbumBackUpNoUseTime() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.saveLastTimeAlbumBackUpNoUseTime();
        }
    }

    public static void saveNoLongerAppear() {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.saveNoLongerAppear();
        }
    }

    /**
     * uid and context are forwarded as given; with no proxy, nothing is closed and the caller is
     * not told.
     */
    public static void closePhotoAlbumBackupProviderDatabase(String uid, Context context) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.closePhotoAlbumBackupProviderDatabase(uid, context);
        }
    }

    public static void closeVideoAlbumBackupProviderDatabase(String uid, Context context) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.closeVideoAlbumBackupProviderDatabase(uid, context);
        }
    }

    /**
     * Audio counterpart of the photo and video close methods, with the same silent no-op.
     */
    public static void closeAudioAlbumBackupProviderDatabase(String uid, Context context) {
        MAlbumBackupCommonApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupCommonApiGen.class);
        if (api != null) {
            api.closeAudioAlbumBackupProviderDatabase(uid, context);
        }
    }
}
