/*
 * Gives code outside the audio player one static entry point per audio, document and media-service
 * operation, with no compile-time link to the module that does the work. Each method asks
 * CommunicationManager at call time for a proxy implementing MAudioPlayApiGen. It then forwards
 * its arguments unchanged to the method of the same name on that proxy. When the proxy is null,
 * void methods return without doing anything, and value methods return a fixed fallback: -1 for
 * ints, null for the String, and false for the boolean. The class has no fields, so calls share no
 * state here and need no set order.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 音乐播放层出给外部的接口定义类
 */
public final class AudioPlayCaller {

    /**
     * Returns the module's audio type. It returns -1 when no proxy is obtained, so callers
     * comparing the result with known type values must allow for -1.
     */
    public static int getAudioType() {
        // The proxy is looked up again on every call in this class; nothing is cached in a field.
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            return apiGen.getAudioType();
        }
        return -1;
    }
    /**
     * Context-based playback. It takes parallel cloud-path and select-id arrays plus the current
     * path, id and CloudFile, and all of them are passed through as given. Any consistency between
     * the two arrays is left to the implementation.
     */
    public static void playAudioFile(final android.content.Context context, final int flag, final android.net.Uri savePath, final java.lang.String[] cloudPaths, final java.lang.String currentCloudPath, final java.lang.String[] selectIds, final java.lang.String title, CloudFile currentCloudFile, final java.lang.String currentCloudId) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        // With no proxy the request is dropped silently, so the caller gets neither playback nor
        // an error.
        if (apiGen != null) {
            apiGen.playAudioFile(context, flag, savePath, cloudPaths, currentCloudPath, selectIds, title, currentCloudFile, currentCloudId);
        }
    }
    /**
     * Same inputs as the Context variant, except that fileType replaces both the Context and the
     * flag.
     */
    public static void playAudioFile(final int fileType, final android.net.Uri savePath, final java.lang.String[] cloudPaths, final java.lang.String currentCloudPath, final java.lang.String[] selectIds, final java.lang.String title, CloudFile currentCloudFile, final java.lang.String currentCloudId) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.playAudioFile(fileType, savePath, cloudPaths, currentCloudPath, selectIds, title, currentCloudFile, currentCloudId);
        }
    }
    /**
     * List-based form: a page of CloudFile objects and the selected one replace the path and id
     * arrays.
     */
    public static void playAudioFile(int fileType, java.util.List<CloudFile> currentPageList, CloudFile currentCloudFile) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.playAudioFile(fileType, currentPageList, currentCloudFile);
        }
    }
    /**
     * Recent-play entry that takes an Activity. Three overloads exist: the current cloud path only
     * (here), the full path and id arrays, or a page list with the current file.
     */
    public static void playRecentAudioFile(android.app.Activity activity, int fileType, java.lang.String currentCloudPath) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.playRecentAudioFile(activity, fileType, currentCloudPath);
        }
    }
    /**
     * The array-based recent-play form, mirroring the Context playAudioFile but taking an Activity
     * and fileType.
     */
    public static void playRecentAudioFile(android.app.Activity activity, int fileType, final android.net.Uri savePath, final java.lang.String[] cloudPaths, final java.lang.String currentCloudPath, final java.lang.String[] selectIds, final java.lang.String title, CloudFile currentCloudFile, final java.lang.String currentCloudId) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.playRecentAudioFile(activity, fileType, savePath, cloudPaths, currentCloudPath, selectIds, title, currentCloudFile, currentCloudId);
        }
    }
    /**
     * The list-based recent-play form; savePath and currentCloudId travel with the page list.
     */
    public static void playRecentAudioFile(android.app.Activity activity, int fileType, final android.net.Uri savePath, CloudFile currentCloudFile, java.util.List<CloudFile> currentPageList, final java.lang.String currentCloudId) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.playRecentAudioFile(activity, fileType, savePath, currentCloudFile, currentPageList, currentCloudId);
        }
    }
    /**
     * Opens a document rather than audio. The size, md5 and title are handed over together with
     * the URL in one call.
     */
    public static void openDoc(android.content.Context context, final java.lang.String docUrl, long docSize, final java.lang.String docMd5, final java.lang.String mTitle) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.openDoc(context, docUrl, docSize, docMd5, mTitle);
        }
    }
    /**
     * The isFromFileManager and whichOne values are forwarded without being read here, so their
     * meaning is set entirely by the implementation.
     */
    public static void playAudio(android.content.Context context, java.util.List<CloudFile> cloudFiles, CloudFile cloudFile, boolean isFromFileManager, int whichOne) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.playAudio(context, cloudFiles, cloudFile, isFromFileManager, whichOne);
        }
    }
    /**
     * Position-based playback from an Activity; position is forwarded without any range check
     * here.
     */
    public static void playAudio(android.app.Activity ac, int position, CloudFile cloudFile) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.playAudio(ac, position, cloudFile);
        }
    }
    /**
     * Returns -1 when no proxy is obtained, the same fallback that getAudioType uses.
     */
    public static int getOpenFromWorkspace() {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            return apiGen.getOpenFromWorkspace();
        }
        return -1;
    }
    /**
     * Returns null without a proxy, so callers must null-check before using the result as a path.
     */
    public static java.lang.String getAudioToDocPath() {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            return apiGen.getAudioToDocPath();
        }
        return null;
    }
    /**
     * The outcome is meant to come back through the ResultReceiver. Without a proxy the receiver
     * is never called, so a caller waiting on it gets no result at all.
     */
    public static void requestAudioToDoc(android.content.Context context, android.os.ResultReceiver receiver, java.lang.String shareId, boolean isFromFileManager, final java.lang.String extra) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.requestAudioToDoc(context, receiver, shareId, isFromFileManager, extra);
        }
    }
    /**
     * Variant for people messages. It adds transmitId, fileName and fileSize to the base request
     * arguments.
     */
    public static void requestMboxPeopleAudioToDoc(android.content.Context context, android.os.ResultReceiver receiver, java.lang.String shareId, boolean isFromFileManager, final java.lang.String extra, final java.lang.String transmitId, final java.lang.String fileName, long fileSize) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.requestMboxPeopleAudioToDoc(context, receiver, shareId, isFromFileManager, extra, transmitId, fileName, fileSize);
        }
    }
    /**
     * Takes the same arguments as the people variant but dispatches to the group method on the
     * proxy.
     */
    public static void requestMboxGroupAudioToDoc(android.content.Context context, android.os.ResultReceiver receiver, java.lang.String shareId, boolean isFromFileManager, final java.lang.String extra, final java.lang.String transmitId, final java.lang.String fileName, long fileSize) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.requestMboxGroupAudioToDoc(context, receiver, shareId, isFromFileManager, extra, transmitId, fileName, fileSize);
        }
    }
    /**
     * Share variant. It carries linkId and shareMode in place of the transmitId and size used by
     * the other two request variants.
     */
    public static void requestShareAudioToDoc(android.content.Context context, android.os.ResultReceiver receiver, java.lang.String shareId, boolean isFromFileManager, final java.lang.String extra, final java.lang.String linkId, final java.lang.String fileName, final java.lang.String shareMode) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.requestShareAudioToDoc(context, receiver, shareId, isFromFileManager, extra, linkId, fileName, shareMode);
        }
    }
    /**
     * The false fallback makes the feature read as disabled when the module is absent, so callers
     * can gate the request methods above on this check.
     */
    public static boolean isAudioToDocEnable() {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            return apiGen.isAudioToDocEnable();
        }
        return false;
    }

    /**
     * The IVideoPluginInstallCallbacker is forwarded as is. With no proxy it is never invoked.
     */
    public static void openTransmitAudio(android.content.Context context, int flag, final android.net.Uri savePath, final java.lang.String[] cloudPaths, final java.lang.String currentCloudPath, final java.lang.String[] selectIds, final java.lang.String title, final java.lang.String currentCloudId, final java.lang.String currentFileId, final java.lang.String linkId, int currentFileType, int orderType, com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker iVideoPluginInstallCallbacker) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.openTransmitAudio(context, flag, savePath, cloudPaths, currentCloudPath, selectIds, title, currentCloudId, currentFileId, linkId, currentFileType, orderType, iVideoPluginInstallCallbacker);
        }
    }

    /**
     * Opens audio identified by cloud id, size and md5 instead of by path.
     */
    public static void openServerFileAudio(android.content.Context context, int flag, final java.lang.String currentCloudId, long currentFileSize, final java.lang.String currentFileMd5, final java.lang.String title) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.openServerFileAudio(context, flag, currentCloudId, currentFileSize, currentFileMd5, title);
        }
    }

    /**
     * Activity form of openTransmitAudio, without the plugin-install callback.
     */
    public static void playTransmitAudioFile(android.app.Activity activity, int flag, final android.net.Uri savePath, final java.lang.String[] cloudPaths, final java.lang.String currentCloudPath, final java.lang.String[] selectIds, final java.lang.String title, final java.lang.String currentCloudId, final java.lang.String currentFileId, final java.lang.String linkId, int currentFileType, int orderType) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.playTransmitAudioFile(activity, flag, savePath, cloudPaths, currentCloudPath, selectIds, title, currentCloudId, currentFileId, linkId, currentFileType, orderType);
        }
    }

    /**
     * Plays through the audio service using only the cloud id and md5.
     */
    public static void playAudioServiceFile(android.content.Context context, int flag, final java.lang.String currentCloudId, final java.lang.String currentFileMd5) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.playAudioServiceFile(context, flag, currentCloudId, currentFileMd5);
        }
    }
    /**
     * Media-service playback of a single CloudFile, selected by type.
     */
    public static void playMediaServiceFile(android.content.Context ac, CloudFile cloudFile, int type) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.playMediaServiceFile(ac, cloudFile, type);
        }
    }

    /**
     * The list overload: a list of CloudFile objects plus the current one.
     */
    public static void playAudioServiceVideoFile(android.content.Context context, java.util.List<CloudFile> cloudFiles, CloudFile currentFile) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.playAudioServiceVideoFile(context, cloudFiles, currentFile);
        }
    }

    /**
     * The id overload: the file is named by cloud id and md5, with no CloudFile object.
     */
    public static void playAudioServiceVideoFile(android.content.Context context, final java.lang.String currentCloudId, final java.lang.String currentFileMd5) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.playAudioServiceVideoFile(context, currentCloudId, currentFileMd5);
        }
    }

    /**
     * Mirrors the list overload of playAudioServiceVideoFile but goes to the audio method on the
     * proxy.
     */
    public static void playMediaServiceAudioFile(android.content.Context context, java.util.List<CloudFile> cloudFiles, CloudFile currentFile) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.playMediaServiceAudioFile(context, cloudFiles, currentFile);
        }
    }

    /**
     * Mirrors the id overload of playAudioServiceVideoFile but goes to the audio method on the
     * proxy.
     */
    public static void playMediaServiceAudioFile(android.content.Context context, final java.lang.String currentCloudId, final java.lang.String currentFileMd5) {
        MAudioPlayApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (apiGen != null) {
            apiGen.playMediaServiceAudioFile(context, currentCloudId, currentFileMd5);
        }
    }
}
