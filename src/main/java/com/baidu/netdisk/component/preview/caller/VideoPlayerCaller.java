/*
 * Video playback facade that looks up an MVideoApiGen proxy through CommunicationManager on every
 * call and forwards the arguments unchanged. The many overloads differ in how the video is
 * identified: a CloudFile, a Uri with extension, mime-type and player-version hints, a list of
 * CloudFiles, a local path, or a service source url. Without a proxy, void calls do nothing, the
 * two int getters return -1 and needTFVideo returns false.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

/**
 * 视频播放相关接口
 */
public final class VideoPlayerCaller {

    /**
     * -1 is the value returned when no proxy is found, so a -1 result may mean that no video
     * module answered rather than a real type.
     */
    public static int getVideoType() {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            return proxy.getVideoType();
        }
        return -1;
    }

    /**
     * Nothing is played if the proxy is missing, and the caller gets no signal of that.
     */
    public static void playSingleLocalVideoFile(Activity currentActivity, CloudFile cloudFile) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.playSingleLocalVideoFile(currentActivity, cloudFile);
        }
    }

    /**
     * Context-taking variant of the eight-argument playVideoFile below; step, the hints and the
     * from tag are forwarded in the same order.
     */
    public static void playVideoFile(Context context, int step, Uri fileUri, String[] limitExtension,
            String waitPlayerVersion, String[] mimeType, String fileType, CloudFile cloudFile, String from) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.playVideoFile(context, step, fileUri, limitExtension, waitPlayerVersion, mimeType, fileType,
                    cloudFile, from);
        }
    }

    /**
     * No Context or Activity is passed; whatever starts playback gets none from this call.
     */
    public static void playVideoFile(int step, Uri fileUri, String[] limitExtension, String waitPlayerVersion,
            String[] mimeType, String fileType, CloudFile cloudFile, String from) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.playVideoFile(step, fileUri, limitExtension, waitPlayerVersion, mimeType, fileType, cloudFile, from);
        }
    }

    /**
     * Playlist form: fileList and the current cloudFile are handed over as is, with no check that
     * cloudFile is in the list.
     */
    public static void playVideoFile(int step, List<CloudFile> fileList, CloudFile cloudFile) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.playVideoFile(step, fileList, cloudFile);
        }
    }

    /**
     * currentPosition is forwarded unchanged; no clamping happens here, so a negative value
     * reaches the proxy as is.
     */
    public static void playRecentVideoFile(Activity currentActivity, int currentPosition, String filePath) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.playRecentVideoFile(currentActivity, currentPosition, filePath);
        }
    }

    /**
     * Uri-based overload that carries the same hint arguments as playVideoFile, plus the Activity
     * and currentPosition.
     */
    public static void playRecentVideoFile(Activity currentActivity, int currentPosition, Uri fileUri,
            String[] limitExtension, String waitPlayerVersion, String[] mimeType, String fileType, CloudFile cloudFile,
            String from) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.playRecentVideoFile(currentActivity, currentPosition, fileUri, limitExtension, waitPlayerVersion,
                    mimeType, fileType, cloudFile, from);
        }
    }

    /**
     * List-based overload; fileUri, cloudFile and fileList all pass through, so the proxy decides
     * which of them identifies the video.
     */
    public static void playRecentVideoFile(Activity currentActivity, int currentPosition, Uri fileUri,
            CloudFile cloudFile, List<CloudFile> fileList, String from) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.playRecentVideoFile(currentActivity, currentPosition, fileUri, cloudFile, fileList, from);
        }
    }

    /**
     * duration is a long forwarded with no unit conversion.
     */
    public static void openDoc(Context context, String sourceurl, long duration, String path, String name) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.openDoc(context, sourceurl, duration, path, name);
        }
    }

    public static void playLocalVideo(Context context, String path) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.playLocalVideo(context, path);
        }
    }

    /**
     * isUseInternalPlayer and currentStatus go to the proxy unchanged; this caller does not choose
     * a player.
     */
    public static void playVideo(Context context, List<CloudFile> videoList, CloudFile item, boolean isUseInternalPlayer,
            int currentStatus) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.playVideo(context, videoList, item, isUseInternalPlayer, currentStatus);
        }
    }

    /**
     * As with getVideoType, -1 stands for the case where no proxy is found.
     */
    public static int getOpenFromWorkspace() {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            return proxy.getOpenFromWorkspace();
        }
        return -1;
    }

    /**
     * Longest overload: all thirteen arguments are forwarded in the same order, including the
     * callbacker; if no proxy exists, the callbacker is never invoked.
     */
    public static void openTransmitVideo(Context context, int step, Uri fileUri, String[] limitExtension,
            String waitPlayerVersion, String[] mimeType, String fileType, String from, String nameWithoutExtension,
            String extension, int videoId, int directory, IVideoPluginInstallCallbacker callbacker) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.openTransmitVideo(context, step, fileUri, limitExtension, waitPlayerVersion, mimeType,
                    fileType, from, nameWithoutExtension, extension, videoId, directory, callbacker);
        }
    }

    /**
     * what and sourceid are forwarded untouched; this class gives them no meaning.
     */
    public static void openServerFileVideo(Context context, int what, String name, long sourceid, String extension,
            String fromType) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.openServerFileVideo(context, what, name, sourceid, extension, fromType);
        }
    }

    /**
     * All three numbers pass straight through, with no check here for a negative fileSize or
     * duration, and a missing proxy yields false.
     */
    public static boolean needTFVideo(long fileSize, long duraton, int statisticsForDlnaNum) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            return proxy.needTFVideo(fileSize, duraton, statisticsForDlnaNum);
        }
        return false;
    }

    /**
     * Nothing is stored when the proxy is missing.
     */
    public static void saveViedoPlayFrom(String from) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.saveViedoPlayFrom(from);
        }
    }

    /**
     * Several adjacent parameters are Strings (fileType, from, cloudPath, extras), so swapping two
     * of them still compiles but sends wrong data; keep the order matched to the proxy signature.
     */
    public static void playTransmitVideoFile(Activity currentActivity, int currentPosition, Uri uri,
            String[] limitExtension, String waitPlayerVersion, String[] mimeType, String fileType, String from,
            String cloudPath, String extras, int extra1, int extra2) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.playTransmitVideoFile(currentActivity, currentPosition, uri, limitExtension, waitPlayerVersion,
                    mimeType, fileType, from, cloudPath, extras, extra1, extra2);
        }
    }

    /**
     * Overload keyed by what, vservice and action; the overload below takes a CloudFile and
     * savePosition instead.
     */
    public static void playVideoServiceFile(Context context, int what, String vservice, String action) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.playVideoServiceFile(context, what, vservice, action);
        }
    }

    public static void playVideoServiceFile(Context context, CloudFile clouldfile, int savePosition) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.playVideoServiceFile(context, clouldfile, savePosition);
        }
    }

    /**
     * Two overloads share this name: one takes a CloudFile list and the current file, the other a
     * source url and a title.
     */
    public static void playVideoServiceVideoFile(Context context, List<CloudFile> fileList, CloudFile currentFile) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.playVideoServiceVideoFile(context, fileList, currentFile);
        }
    }

    public static void playVideoServiceVideoFile(Context context, String sourceurl, String title) {
        MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (proxy != null) {
            proxy.playVideoServiceVideoFile(context, sourceurl, title);
        }
    }
}
