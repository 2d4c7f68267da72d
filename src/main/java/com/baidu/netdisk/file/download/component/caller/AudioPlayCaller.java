/*
 * Static forwarding layer for audio playback, document opening and audio-to-document requests.
 * Every method takes the same path: it gets the CommunicationManager singleton, asks its proxy to
 * create an MAudioPlayApiGen, and if that result is non-null passes all arguments through
 * unchanged and returns its answer. No proxy is cached and no state is kept, so each call repeats
 * the lookup and calls can come in any order. When the lookup yields null, void methods do
 * nothing, and value methods return -1, null or false, so callers must check for those values.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

/**
 * Has only static methods and no fields, so no call depends on another having run first.
 */
public final class AudioPlayCaller {

    /**
     * Returns the type reported by the proxy, or -1 when the lookup yields null. Callers comparing
     * against a real type value must handle -1 as the unavailable case.
     */
    public static int getAudioType() {
        // The proxy is looked up again on every call, and nothing is stored in a field.
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        // Without this guard, a null proxy would throw a NullPointerException on the next line.
        if (audio != null) {
            return audio.getAudioType();
        }
        return -1;
    }

    /**
     * Forwards a playlist Uri, its where and sort arguments, an album id and the selected file in
     * the same positions. If the proxy is null the request is dropped and the caller gets no
     * signal.
     */
    public static void playAudioFile(Context context, int categoryId, Uri playList, String[] strWhereArgs,
                                     String sortOrder, String[] sortArgs, String albumId,
                                     CloudFile selectedCloudFile, String autoResume) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playAudioFile(context, categoryId, playList, strWhereArgs, sortOrder, sortArgs,
                    albumId, selectedCloudFile, autoResume);
        }
    }

    /**
     * Variant without a Context, keyed by bizType and taking a separate order string. Arguments
     * are forwarded by position, so swapping sortOrder and order at a call site would compile
     * unnoticed because both are String.
     */
    public static void playAudioFile(int bizType, Uri uri, String[] strWhereArgs, String sortOrder,
                                     String[] sortArgs, String order, CloudFile cloudFile,
                                     String resume) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playAudioFile(bizType, uri, strWhereArgs, sortOrder, sortArgs, order, cloudFile,
                    resume);
        }
    }

    /**
     * List-based variant that forwards playAudioFile together with audioFileList. This method
     * checks neither that the list is non-null nor that the file is in it.
     */
    public static void playAudioFile(int fileListSource, List<CloudFile> audioFileList,
                                     CloudFile playAudioFile) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playAudioFile(fileListSource, audioFileList, playAudioFile);
        }
    }

    /**
     * Activity-bound variant taking a plain file path. The activity and requestCode are passed
     * through untouched.
     */
    public static void playRecentAudioFile(Activity activity, int requestCode, String filePath) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playRecentAudioFile(activity, requestCode, filePath);
        }
    }

    /**
     * Has the same Uri, where and sort shape as the bizType overload above, with an activity and
     * requestCode added in front.
     */
    public static void playRecentAudioFile(Activity activity, int requestCode, Uri uri,
                                           String[] strWhereArgs, String sortOrder,
                                           String[] sortArgs, String order, CloudFile cloudFile,
                                           String resume) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playRecentAudioFile(activity, requestCode, uri, strWhereArgs, sortOrder,
                    sortArgs, order, cloudFile, resume);
        }

    }

    /**
     * Recent-file variant taking one CloudFile plus a list of them. Like every void method here,
     * it returns silently when the proxy is null.
     */
    public static void playRecentAudioFile(Activity activity, int requestCode, Uri uri,
                                           CloudFile ware, List<CloudFile> wares, String resume) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playRecentAudioFile(activity, requestCode, uri, ware, wares, resume);
        }
    }

    /**
     * The open-document request goes to the same audio proxy, not to a separate document proxy.
     */
    public static void openDoc(Context context, String serverPath, long fileSize,
                               String locatePath, String autoResume) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.openDoc(context, serverPath, fileSize, locatePath, autoResume);
        }

    }

    /**
     * Passes isPlayDirectlyWhenListNull and ScanFinishStatus straight through. This class
     * interprets neither of them.
     */
    public static void playAudio(Context context, List<CloudFile> audioFileList,
                                 CloudFile playAudioFile, boolean isPlayDirectlyWhenListNull,
                                 int ScanFinishStatus) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playAudio(context, audioFileList, playAudioFile, isPlayDirectlyWhenListNull,
                    ScanFinishStatus);
        }

    }

    /**
     * Single-file variant bound to an Activity, with a requestCode.
     */
    public static void playAudio(Activity activity, int requestCode, CloudFile playAudioFile) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playAudio(activity, requestCode, playAudioFile);
        }
    }

    /**
     * Returns -1 when the proxy is null, the same fallback used by getAudioType.
     */
    public static int getOpenFromWorkspace() {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            return audio.getOpenFromWorkspace();
        }
        return -1;
    }

    /**
     * Returns null when the proxy is null, so callers must null-check before using the path. For
     * example, new File(null) would throw.
     */
    public static String getAudioToDocPath() {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            return audio.getAudioToDocPath();
        }
        return null;
    }

    /**
     * Any result is reported through callback by the proxy. When the proxy is null this method
     * never touches callback, so a caller waiting on it gets no reply.
     */
    public static void requestAudioToDoc(Context context, ResultReceiver callback, String fsId,
                                         boolean needCallback, String audioLocatePath) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.requestAudioToDoc(context, callback, fsId, needCallback, audioLocatePath);
        }
    }

    /**
     * Takes the same argument list and null handling as the group variant below; only the proxy
     * method that is called differs.
     */
    public static void requestMboxPeopleAudioToDoc(Context context, ResultReceiver callback,
                                                   String sharedId, boolean needCallback,
                                                   String audioLocatePath, String remotePath,
                                                   String sharedUid, long objectId) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.requestMboxPeopleAudioToDoc(context, callback, sharedId, needCallback,
                    audioLocatePath, remotePath, sharedUid, objectId);
        }
    }

    /**
     * Has a signature identical to the people variant above. The two differ only in which proxy
     * method receives the arguments.
     */
    public static void requestMboxGroupAudioToDoc(Context context, ResultReceiver callback,
                                                  String sharedId, boolean needCallback,
                                                  String audioLocatePath, String remotePath,
                                                  String sharedUid, long objectId) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.requestMboxGroupAudioToDoc(context, callback, sharedId, needCallback,
                    audioLocatePath, remotePath, sharedUid, objectId);
        }
    }

    /**
     * Share variant keyed by fsId and shareId. audioNameCoded is passed through as-is, with no
     * encoding or decoding done here.
     */
    public static void requestShareAudioToDoc(Context context, ResultReceiver callback,
                                              String fsId, boolean needCallback,
                                              String audioLocatePath, String playAudioPath,
                                              String audioNameCoded, String shareId) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.requestShareAudioToDoc(context, callback, fsId, needCallback, audioLocatePath,
                    playAudioPath, audioNameCoded, shareId);
        }
    }

    /**
     * Returns false when the proxy is null, so an absent proxy reads the same as the feature being
     * disabled.
     */
    public static boolean isAudioToDocEnable() {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            return audio.isAudioToDocEnable();
        }
        return false;
    }

    /**
     * Unlike playTransmitAudioFile below, this takes an IVideoPluginInstallCallbacker. The
     * listener, successCode and failCode are only forwarded and never invoked here, so on a null
     * proxy none of them fires.
     */
    public static void openTransmitAudio(Context context, int requestCode, Uri playList,
                                         String[] strWhereArgs, String sortOrder,
                                         String[] sortArgs, String title, String albumName,
                                         String albumUri, String extras, int successCode,
                                         int failCode, IVideoPluginInstallCallbacker listener) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.openTransmitAudio(context, requestCode, playList, strWhereArgs, sortOrder,
                    sortArgs, title, albumName, albumUri, extras, successCode, failCode, listener);
        }
    }

    /**
     * Server-file variant that takes a title, size, album name and extras but no playlist Uri.
     */
    public static void openServerFileAudio(Context context, int requestCode, String title,
                                           long size, String albumName, String extras) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.openServerFileAudio(context, requestCode, title, size, albumName, extras);
        }
    }

    /**
     * Takes the same twelve leading arguments as openTransmitAudio without its listener, and uses
     * an Activity in place of a Context.
     */
    public static void playTransmitAudioFile(Activity activity, int requestCode, Uri playList,
                                             String[] strWhereArgs, String sortOrder,
                                             String[] sortArgs, String title, String albumName,
                                             String albumUri, String extras, int successCode,
                                             int failCode) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playTransmitAudioFile(activity, requestCode, playList, strWhereArgs, sortOrder,
                    sortArgs, title, albumName, albumUri, extras, successCode, failCode);
        }
    }

    /**
     * Forwards scanType, path and title without validating the path.
     */
    public static void playAudioServiceFile(Context context, int scanType, String path,
                                            String title) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playAudioServiceFile(context, scanType, path, title);
        }
    }

    /**
     * The int code is forwarded unchanged; this class gives it no meaning.
     */
    public static void playMediaServiceFile(Context context, CloudFile file, int code) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playMediaServiceFile(context, file, code);
        }
    }

    /**
     * List overload that starts at startFile. Java picks between this and the String overload
     * below by argument types.
     */
    public static void playAudioServiceVideoFile(Context context, List<CloudFile> files,
                                                 CloudFile startFile) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playAudioServiceVideoFile(context, files, startFile);
        }
    }

    /**
     * Path overload taking sharePath and fsIdFileName strings in place of CloudFile objects. It
     * reaches the same-named proxy method.
     */
    public static void playAudioServiceVideoFile(Context context, String sharePath,
                                                 String fsIdFileName) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playAudioServiceVideoFile(context, sharePath, fsIdFileName);
        }
    }

    /**
     * Shaped like the VideoFile list overload above, but it calls playMediaServiceAudioFile on the
     * proxy.
     */
    public static void playMediaServiceAudioFile(Context context, List<CloudFile> files,
                                                 CloudFile startFile) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playMediaServiceAudioFile(context, files, startFile);
        }
    }

    /**
     * String-based counterpart of the list overload above, with the same null-proxy no-op.
     */
    public static void playMediaServiceAudioFile(Context context, String sharePath,
                                                 String fsIdFileName) {
        MAudioPlayApiGen audio = CommunicationManager.getInstance().getProxy()
                .create(MAudioPlayApiGen.class);
        if (audio != null) {
            audio.playMediaServiceAudioFile(context, sharePath, fsIdFileName);
        }
    }
}
