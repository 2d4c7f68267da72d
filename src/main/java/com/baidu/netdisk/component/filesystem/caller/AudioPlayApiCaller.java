/*
 * Gives callers entry points for playing audio, opening documents and requesting audio-to-document
 * conversion without depending on the implementation directly. Each method gets a fresh
 * MAudioPlayApiGen from the CommunicationManager singleton's proxy and passes its arguments in the
 * same order, with none of them validated or copied. If create yields null, void calls are
 * skipped, int getters return -1, the String getter returns null and the boolean getter returns
 * false. Several names are overloaded, and Java picks among them by parameter types alone, so
 * argument types decide which path a call takes.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

/**
 * @description 音频播放API外部调用辅助类
 */
public final class AudioPlayApiCaller {

    /**
     * -1 is the fallback when no implementation exists; because the real value is also an int, a
     * -1 from the implementation looks the same.
     */
    public static int getAudioType() {
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            return gen.getAudioType();
        }
        return -1;
    }

    /**
     * This overload starts with a Context; the next two start with an int, so a call whose first
     * argument is an int and second a Uri selects the one below.
     */
    public static void playAudioFile(Context context, int autoPlay, Uri oprFsid, String[] fsid, String path, String[] md5
            , String fileName, CloudFile type, String isPlay) {
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.playAudioFile(context, autoPlay, oprFsid, fsid, path, md5, fileName, type, isPlay);
        }
    }

    /**
     * No Context is passed in this overload, so the implementation works without one from the
     * caller.
     */
    public static void playAudioFile(int path, Uri md5, String[] fileName, String type, String[] isAutoPlay
            , String name, CloudFile localTask, String server) {
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.playAudioFile(path, md5, fileName, type, isAutoPlay, name, localTask, server);
        }
    }

    /**
     * The list and the single CloudFile are forwarded as the same references, not copies.
     */
    public static void playAudioFile(int path, List<CloudFile> md5, CloudFile fileName) {
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.playAudioFile(path, md5, fileName);
        }
    }

    /**
     * @param audioIndex 当前播放的音频的index
     * @param fileInfo 当前播放的音频
     */
    public static void playRecentAudioFile(Activity context, int audioIndex, Uri uri
            , CloudFile fileInfo, List<CloudFile> localTaskAudios, String isPlay) {
        // The index and the list travel together unchanged; nothing here checks that the index
        // lies within the list.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.playRecentAudioFile(context, audioIndex, uri, fileInfo, localTaskAudios, isPlay);
        }
    }

    public static void playRecentAudioFile(Activity context, int path, String isPlay) {
        // The shortest overload: an Activity, an int and a String, picked by argument count.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.playRecentAudioFile(context, path, isPlay);
        }
    }

    /**
     * @param context 播放音频所在Activity
     */
    public static void playRecentAudioFile(Activity context, int logger, Uri oprFsid, String[] fsid
            , String path, String[] md5, String fileName, CloudFile serverCtime
            , String logPlayFrom) {
        // Nine arguments are forwarded positionally, so getting their order right is on the
        // caller.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.playRecentAudioFile(context, logger, oprFsid, fsid, path, md5, fileName, serverCtime, logPlayFrom);
        }
    }

    public static void openDoc(Context context, String audioIndex, long videoInfo, String filterInfo, String filePath) {
        // A document-open request passed through with its long and three strings unchanged.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.openDoc(context, audioIndex, videoInfo, filterInfo, filePath);
        }
    }

    public static void playAudio(Context context, List<CloudFile> videoList
            , CloudFile needToPlayFileInfo, boolean justPlay, int deleteOriginTask) {
        // The CloudFile list and the item to play go on as references; the int and boolean pass
        // through unread.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.playAudio(context, videoList, needToPlayFileInfo, justPlay, deleteOriginTask);
        }
    }

    public static void playAudio(Activity context, int audioIndex, CloudFile fileInfo) {
        // Picked over the five-argument version when only an Activity, an index and one CloudFile
        // are at hand.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.playAudio(context, audioIndex, fileInfo);
        }
    }

    public static int getOpenFromWorkspace() {
        // Like getAudioType, this returns -1 when no implementation can be created.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            return gen.getOpenFromWorkspace();
        }
        return -1;
    }

    public static String getAudioToDocPath() {
        // Returns null when no implementation is reachable.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            return gen.getAudioToDocPath();
        }
        return null;
    }

    /**
     * 语音转文档入口
     */
    public static void requestAudioToDoc(Context context, ResultReceiver resultReceiver, String path, boolean due, String serverTime) {
        // Results are expected on resultReceiver; with no implementation nothing here sends to it,
        // so a caller waiting on it gets no reply.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.requestAudioToDoc(context, resultReceiver, path, due, serverTime);
        }
    }

    /**
     * 语音转文档入口
     */
    public static void requestMboxPeopleAudioToDoc(Context context, ResultReceiver resultReceiver, String path, boolean due, String serverTime, String md5, String fileInfo, long bduss) {
        // Shares its parameter list with the group variant below; only the method name decides
        // which request is made.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.requestMboxPeopleAudioToDoc(context, resultReceiver, path, due, serverTime, md5, fileInfo, bduss);
        }
    }

    /**
     * 语音转文档入口
     */
    public static void requestMboxGroupAudioToDoc(Context context, ResultReceiver resultReceiver, String path, boolean due, String serverTime, String md5, String fileInfo, long bduss) {
        // Same argument order as the people variant above, sent through a different method.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.requestMboxGroupAudioToDoc(context, resultReceiver, path, due, serverTime, md5, fileInfo, bduss);
        }
    }

    /**
     * 从分享页，转语音文档入口
     */
    public static void requestShareAudioToDoc(Context context, ResultReceiver resultReceiver, String path, boolean due, String serverTime, String shareId, String vip, String bizExt) {
        // The share variant puts shareId, vip and bizExt where the other variants take md5,
        // fileInfo and a long.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.requestShareAudioToDoc(context, resultReceiver, path, due, serverTime, shareId, vip, bizExt);
        }
    }

    /**
     * Can be checked before calling the request methods above; false also covers a missing
     * implementation.
     */
    public static boolean isAudioToDocEnable() {
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            return gen.isAudioToDocEnable();
        }
        return false;
    }


    public static void openTransmitAudio(Context context, int index, Uri filterInfo, String[] filePath, String oriPath
            , String[] serverUid, String serverTime, String settings, String orientation, String utility
            , int videoSource, int isSdcardRedirect, IVideoPluginInstallCallbacker callbacker) {
        // The callbacker is forwarded with the rest; with no implementation it is never invoked,
        // so a caller must not rely on a callback arriving.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.openTransmitAudio(context, index, filterInfo, filePath, oriPath, serverUid, serverTime
                    , settings, orientation, utility, videoSource, isSdcardRedirect, callbacker);
        }
    }

    public static void openServerFileAudio(Context context, int index, String filterInfo, long filePath, String size
            , String utility) {
        // Six arguments forwarded positionally, including the long in fourth place.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.openServerFileAudio(context, index, filterInfo, filePath, size, utility);
        }
    }

    public static void playTransmitAudioFile(Activity context, int index, Uri filterInfo, String[] filePath
            , String oriPath, String[] serverUid, String serverTime, String settings, String orientation, String utility
            , int videoSource, int isSdcardRedirect) {
        // Mirrors openTransmitAudio's arguments but takes an Activity and no install callbacker.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.playTransmitAudioFile(context, index, filterInfo, filePath, oriPath, serverUid, serverTime, settings, orientation, utility, videoSource, isSdcardRedirect);
        }
    }


    public static void playAudioServiceFile(Context context, int index, String filterInfo, String filePath) {
        // Forwards an index and two strings with the context.
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            gen.playAudioServiceFile(context, index, filterInfo, filePath);
        }
    }

    public static void playMediaServiceFile(Context context, CloudFile workspaceFile, int isFullScreen) {
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        // The int is passed through as is; nothing here reads it.
        if (gen != null) {
            gen.playMediaServiceFile(context, workspaceFile, isFullScreen);
        }
    }

    public static void playAudioServiceVideoFile(Context context, List<CloudFile> cloudFiles, CloudFile rootFile) {
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            // List form; the overload below takes two String parameters instead.
            gen.playAudioServiceVideoFile(context, cloudFiles, rootFile);
        }
    }

    public static void playAudioServiceVideoFile(Context context, String listParam, String singleParam) {
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            // String form of the call above, chosen when the caller passes strings rather than
            // CloudFile objects.
            gen.playAudioServiceVideoFile(context, listParam, singleParam);
        }
    }

    public static void playMediaServiceAudioFile(Context context, List<CloudFile> imageInfoList, CloudFile isKdriveFile) {
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            // List form of playMediaServiceAudioFile, passed on by reference.
            gen.playMediaServiceAudioFile(context, imageInfoList, isKdriveFile);
        }
    }

    public static void playMediaServiceAudioFile(Context context, String encodedImageInfo, String imageLeftUri) {
        MAudioPlayApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if (gen != null) {
            // String form, chosen by argument types; both strings go through unchanged.
            gen.playMediaServiceAudioFile(context, encodedImageInfo, imageLeftUri);
        }
    }
}
