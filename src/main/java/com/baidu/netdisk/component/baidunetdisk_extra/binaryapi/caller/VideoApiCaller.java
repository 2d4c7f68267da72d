/*
 * Forwards video playback and preview calls to an MVideoApiGen implementation looked up from the
 * CommunicationManager proxy each time a method runs. Each method creates the interface through
 * the proxy, checks it for null, and passes its arguments through untouched in their original
 * order. Void methods become no-ops when no implementation is returned, getVideoType and
 * getOpenFromWorkspace return -1, and needTFVideo returns false. Several entry points are
 * overloaded, and each overload maps one-to-one onto the delegate overload with the same parameter
 * list, so adding a variant means adding its counterpart on the interface. No state is held here.
 */
package com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

/**
 * Has no fields; nothing is cached between calls.
 */
public final class VideoApiCaller {

    /**
     * A -1 result covers both a missing implementation and a delegate returning -1.
     */
    public static int getVideoType() {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            return mVideoApiGen.getVideoType();
        }
        return -1;
    }

    /**
     * Does nothing at all when the proxy yields null, so the caller sees no error.
     */
    public static void playSingleLocalVideoFile(Activity activity, CloudFile cloudFile) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            mVideoApiGen.playSingleLocalVideoFile(activity, cloudFile);
        }
    }

    /**
     * Context-taking overload; the array arguments are handed over without copying or a null check
     * in this method.
     */
    public static void playVideoFile(Context context, int fromPage, Uri path, String[] tpArgs, String mTp, String[] aid, String tpArgFormat, CloudFile cloudFile, String fileExt) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            mVideoApiGen.playVideoFile(context, fromPage, path, tpArgs, mTp, aid, tpArgFormat, cloudFile, fileExt);
        }
    }

    /**
     * The same parameters without a Context route to the matching Context-free delegate overload.
     */
    public static void playVideoFile(int fromPage, Uri path, String[] tpArgs, String mTp, String[] aid, String tpArgFormat, CloudFile cloudFile, String fileExt) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            mVideoApiGen.playVideoFile(fromPage, path, tpArgs, mTp, aid, tpArgFormat, cloudFile, fileExt);
        }
    }

    /**
     * List-based overload; the list and the cached file go through as given.
     */
    public static void playVideoFile(int from, List<CloudFile> cloudFileList, CloudFile cacheFile) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            mVideoApiGen.playVideoFile(from, cloudFileList, cacheFile);
        }
    }

    /**
     * Three overloads share this name and are chosen at compile time by parameter list: URL
     * string, Uri with the tp arguments, or Uri with a file list.
     */
    public static void playRecentVideoFile(Activity activity, int fromPage, String url) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            mVideoApiGen.playRecentVideoFile(activity, fromPage, url);
        }
    }

    /**
     * Identical to the Context-taking playVideoFile parameters except that it takes an Activity.
     */
    public static void playRecentVideoFile(Activity activity, int fromPage, Uri path, String[] tpArgs, String mTp, String[] aid, String tpArgFormat, CloudFile cloudFile, String fileExt) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            mVideoApiGen.playRecentVideoFile(activity, fromPage, path, tpArgs, mTp, aid, tpArgFormat, cloudFile, fileExt);
        }
    }

    /**
     * The file list and the single CloudFile are both forwarded; this method does not check that
     * one belongs to the other.
     */
    public static void playRecentVideoFile(Activity activity, int fromPage, Uri path, CloudFile cloudFile, List<CloudFile> cloudFileList, String fileExt) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            mVideoApiGen.playRecentVideoFile(activity, fromPage, path, cloudFile, cloudFileList, fileExt);
        }
    }

    /**
     * File size is passed as a long unchanged; no range check happens here.
     */
    public static void openDoc(Context context, String url, long fileSize, String streamProxyUrl, String fileExt) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            mVideoApiGen.openDoc(context, url, fileSize, streamProxyUrl, fileExt);
        }
    }

    /**
     * Silently skipped when no implementation exists.
     */
    public static void playLocalVideo(Context context, String url) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            mVideoApiGen.playLocalVideo(context, url);
        }
    }

    /**
     * The waitForResult flag is only forwarded; this method starts nothing itself and waits on
     * nothing.
     */
    public static void playVideo(Context context, List<CloudFile> cloudFiles, CloudFile cacheFile, boolean waitForResult, int from) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            mVideoApiGen.playVideo(context, cloudFiles, cacheFile, waitForResult, from);
        }
    }

    /**
     * Falls back to -1, matching getVideoType.
     */
    public static int getOpenFromWorkspace() {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            return mVideoApiGen.getOpenFromWorkspace();
        }
        return -1;
    }

    /**
     * This method ignores the callbacker when the proxy returns null, so no install result is
     * reported in that case.
     */
    public static void openTransmitVideo(Context context, int fromPage, Uri path, String[] tpArgs, String mTp, String[] aid, String tpArgFormat, String fileName, String videoSource, String m3u8Url, int screenCode, int operationPage, IVideoPluginInstallCallbacker callbacker) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            mVideoApiGen.openTransmitVideo(context, fromPage, path, tpArgs, mTp, aid, tpArgFormat, fileName, videoSource, m3u8Url, screenCode, operationPage, callbacker);
        }
    }

    /**
     * Size and URLs pass through untouched.
     */
    public static void openServerFileVideo(Context context, int operationPage, String m3u8Url, long videoSize, String tp, String proxyUrl) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            mVideoApiGen.openServerFileVideo(context, operationPage, m3u8Url, videoSize, tp, proxyUrl);
        }
    }

    /**
     * False is returned when unresolved, so the caller takes the non-TF path.
     */
    public static boolean needTFVideo(long size, long mtime, int resolving) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            return mVideoApiGen.needTFVideo(size, mtime, resolving);
        }
        return false;
    }

    /**
     * Method name kept as spelled; it must match the delegate method of the same name.
     */
    public static void saveViedoPlayFrom(String playFrom) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            mVideoApiGen.saveViedoPlayFrom(playFrom);
        }
    }

    /**
     * Takes twelve parameters, forwarded in the same order; a swapped argument would compile only
     * where types match, so keep the order aligned with the interface.
     */
    public static void playTransmitVideoFile(Activity activity, int fromPage, Uri path, String[] tpArgs, String mTp, String[] aid, String tpArgFormat, String filePath, String fromStatistic, String m3u8Url, int screenCode, int operationPage) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (mVideoApiGen != null) {
            mVideoApiGen.playTransmitVideoFile(activity, fromPage, path, tpArgs, mTp, aid, tpArgFormat, filePath, fromStatistic, m3u8Url, screenCode, operationPage);
        }
    }

    /**
     * Link-based overload; the two link strings are passed as given.
     */
    public static void playVideoServiceFile(Context context, int fromPage, String dlink, String dlink2) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(mVideoApiGen != null) {
            mVideoApiGen.playVideoServiceFile(context, fromPage, dlink, dlink2);
        }
    }

    /**
     * The CloudFile overload puts fromPage last, unlike the link overload above.
     */
    public static void playVideoServiceFile(Context context, CloudFile cloudFile, int fromPage) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(mVideoApiGen != null) {
            mVideoApiGen.playVideoServiceFile(context, cloudFile, fromPage);
        }
    }

    /**
     * Ordered as list first, then the selected file.
     */
    public static void playVideoServiceVideoFile(Context context, List<CloudFile> cloudFileList, CloudFile cloudFile) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(mVideoApiGen != null) {
            mVideoApiGen.playVideoServiceVideoFile(context, cloudFileList, cloudFile);
        }
    }

    /**
     * Unlike the two-link playVideoServiceFile overload, this one has no fromPage parameter.
     */
    public static void playVideoServiceVideoFile(Context context, String dlink, String dlink2) {
        final MVideoApiGen mVideoApiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(mVideoApiGen != null) {
            mVideoApiGen.playVideoServiceVideoFile(context, dlink, dlink2);
        }
    }

}
