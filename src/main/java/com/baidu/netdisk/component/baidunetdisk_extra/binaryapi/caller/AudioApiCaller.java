/*
 * Forwards audio calls (play history, media index lookup, audio-to-document requests and a few
 * settings) to an MNetdiskExtraAudioApiGen implementation obtained from the proxy of the
 * CommunicationManager singleton. Every method follows the same path: resolve the interface
 * through the proxy's create, and only when the result is non-null pass the arguments through
 * unchanged. When no implementation is returned, void methods do nothing and value methods fall
 * back to null, -1 or false. The class keeps no fields, so the methods need no call order and each
 * one resolves the interface again.
 */
package com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller;

import android.content.Context;
import android.database.Cursor;
import android.os.ResultReceiver;

import com.baidu.netdisk.audioservice.ui.IAudioHistoryFileCallback;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.media.video.source.NormalVideoSource;

/**
 * Any state these calls touch lives behind the proxied interface, not in this class.
 */
public final class AudioApiCaller {

    /**
     * Returns null when the proxy gives no implementation, so a null result cannot be told apart
     * from a null returned by the delegate itself.
     */
    public static com.baidu.netdisk.ui.preview.video.source.VideoSource queryHistoryFileList() {
        // Created again on every call rather than held in a field; the same lookup opens every
        // method below.
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            return mNetdiskExtraAudioApiGen.queryHistoryFileList();
        }
        return null;
    }

    /**
     * When no implementation is found, this method never invokes the callback, so a caller waiting
     * on it gets no signal.
     */
    public static void initPlayHistoryList(com.baidu.netdisk.ui.preview.video.source.VideoSource videoSource, IAudioHistoryFileCallback callback) {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            mNetdiskExtraAudioApiGen.initPlayHistoryList(videoSource, callback);
        }
    }

    /**
     * All four arguments go through in the same order; none are checked for null here.
     */
    public static void deleteHistoryFileItem(String localPhoto, String url, String localFile, IAudioHistoryFileCallback callback) {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            mNetdiskExtraAudioApiGen.deleteHistoryFileItem(localPhoto, url, localFile, callback);
        }
    }

    /**
     * Same null fallback as queryHistoryFileList, with the same ambiguity about a null result.
     */
    public static NormalVideoSource parserNormalVideoSource(com.baidu.netdisk.ui.preview.video.source.VideoSource videoSource) {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            return mNetdiskExtraAudioApiGen.parserNormalVideoSource(videoSource);
        }
        return null;
    }

    /**
     * This method neither reads nor closes the cursor, so its position and lifetime stay with the
     * caller. Without a delegate the result is -1; for example, getMediaIndex(c, p, 3) then yields
     * -1, not 3.
     */
    public static int getMediaIndex(Cursor cursor, String path, int index) {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            return mNetdiskExtraAudioApiGen.getMediaIndex(cursor, path, index);
        }
        return -1;
    }

    /**
     * Without an implementation this returns with no effect and gives the caller no sign that
     * nothing ran.
     */
    public static void addHistoryFileList() {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            mNetdiskExtraAudioApiGen.addHistoryFileList();
        }
    }

    /**
     * Silently does nothing when the proxy returns null, like the other void forwarders.
     */
    public static void cancelPlayListsTask() {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            mNetdiskExtraAudioApiGen.cancelPlayListsTask();
        }
    }

    /**
     * Falls back to false, so with no implementation callers take the "do not show" branch.
     */
    public static boolean isShowAddToPlayList(int audioListFrom) {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            return mNetdiskExtraAudioApiGen.isShowAddToPlayList(audioListFrom);
        }
        return false;
    }

    /**
     * The -1 fallback is indistinguishable from a delegate that itself returns -1.
     */
    public static int getAudioFromOtherKey() {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            return mNetdiskExtraAudioApiGen.getAudioFromOtherKey();
        }
        return -1;
    }

    /**
     * Callers must null-check, since a missing implementation yields null.
     */
    public static String getAudioToDocPath() {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            return mNetdiskExtraAudioApiGen.getAudioToDocPath();
        }
        return null;
    }

    /**
     * Returns -1 when unresolved, the same fallback as getAudioFromOtherKey.
     */
    public static int getOpenFromWorkspace() {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            return mNetdiskExtraAudioApiGen.getOpenFromWorkspace();
        }
        return -1;
    }

    /**
     * The ResultReceiver is passed along as is; if no implementation is found, nothing is ever
     * sent to it.
     */
    public static void requestAudioToDoc(Context context, ResultReceiver receiver, String sourceFilePath, boolean useSwan, String callerAppId) {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            mNetdiskExtraAudioApiGen.requestAudioToDoc(context, receiver, sourceFilePath, useSwan, callerAppId);
        }
    }

    /**
     * Takes the same leading five arguments as requestAudioToDoc, plus the caller package, target
     * class and numeric target id, all forwarded in the same order.
     */
    public static void requestMboxPeopleAudioToDoc(Context context, ResultReceiver receiver, String sourceFilePath, boolean useSwan, String callerAppId, String callerPackage, String targetClass, long targetUk) {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            mNetdiskExtraAudioApiGen.requestMboxPeopleAudioToDoc(context, receiver, sourceFilePath, useSwan, callerAppId, callerPackage, targetClass, targetUk);
        }
    }

    /**
     * Has a signature identical to requestMboxPeopleAudioToDoc and differs only in the delegate
     * method it calls.
     */
    public static void requestMboxGroupAudioToDoc(Context context, ResultReceiver receiver, String sourceFilePath, boolean useSwan, String callerAppId, String callerPackage, String targetClass, long targetUk) {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            mNetdiskExtraAudioApiGen.requestMboxGroupAudioToDoc(context, receiver, sourceFilePath, useSwan, callerAppId, callerPackage, targetClass, targetUk);
        }
    }

    /**
     * The three share strings follow the common five arguments and reach the delegate unchanged.
     */
    public static void requestShareAudioToDoc(Context context, ResultReceiver receiver, String sourceFilePath, boolean useSwan, String callerAppId, String shareUk, String shareId, String shareRandSk) {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            mNetdiskExtraAudioApiGen.requestShareAudioToDoc(context, receiver, sourceFilePath, useSwan, callerAppId, shareUk, shareId, shareRandSk);
        }
    }

    /**
     * False when unresolved, so the feature reads as disabled whenever the interface is
     * unavailable.
     */
    public static boolean isAudioToDocEnable() {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            return mNetdiskExtraAudioApiGen.isAudioToDocEnable();
        }
        return false;
    }

    /**
     * Falls back to -1 like the other int getters in this class.
     */
    public static int getAudioDownloadType() {
        final MNetdiskExtraAudioApiGen mNetdiskExtraAudioApiGen = CommunicationManager.getInstance().getProxy().create(MNetdiskExtraAudioApiGen.class);
        if (mNetdiskExtraAudioApiGen != null) {
            return mNetdiskExtraAudioApiGen.getAudioDownloadType();
        }
        return -1;
    }
}
