/*
 * Declares video and document playback calls bound by @Caller to a class named only as a string.
 * Most are overload families that differ in which sources they accept: a CloudFile list, a Uri
 * with download-link arrays, or a plain path. The int getters and needTFVideo give callers values
 * and a yes/no decision to use before choosing a call. All methods are declared without bodies, so
 * their behavior comes from the bound class.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

@Caller("com.baidu.netdisk.video.main.provider.MVideoApi")
public interface MVideoApiGen {

    int getVideoType();

    int getOpenFromWorkspace();

    /**
     * isLocal and position follow the list and the selected CloudFile. The signature does not tie
     * position to the list size.
     */
    void playVideo(Context context, List<CloudFile> cloudFiles, CloudFile cloudFile, boolean isLocal, int position);

    void saveViedoPlayFrom(String origin);

    /**
     * The overload at 580 takes the same arguments with a Context in front, and the one at 558
     * takes a category, a playlist and a CloudFile instead.
     */
    void playVideoFile(int category, Uri path, String[] items2, String downLink, String[] songName, String link, CloudFile fileDownloadBean, String origin);

    /**
     * playRecentVideoFile has three forms: this short path form, one at 562 with a Uri and a
     * playlist, and one at 582 with link and resolution data.
     */
    void playRecentVideoFile(Activity activity, int tag, String videoPath);

    /**
     * The form at 564 takes a path and a name instead of CloudFile objects.
     */
    void playVideoServiceVideoFile(Context applicationContext, List<CloudFile> cloudFiles, CloudFile cloudFile);

    /**
     * The overload at 560 takes a category, a path and an fsId in place of the CloudFile and the
     * int time.
     */
    void playVideoServiceFile(Context applicationContext, CloudFile cloudFile, int time);

    void playVideoFile(int category, List<CloudFile> playlistList, CloudFile album);

    void playVideoServiceFile(Context applicationContext, int category, String path, String fsId);

    void playRecentVideoFile(Activity activity, int category, Uri pcsPath, CloudFile cloudFile, List<CloudFile> playlistList, String origin);

    void playVideoServiceVideoFile(Context applicationContext, String path, String name);

    void playSingleLocalVideoFile(Activity activity, CloudFile cloudFile);

    void playLocalVideo(Context applicationContext, String path);

    /**
     * There are thirteen parameters. The two trailing ints come before an
     * IVideoPluginInstallCallbacker, which is the only callback among these methods.
     */
    void openTransmitVideo(Context context, int tag, Uri pcsPath, String[] dlink, String videoRes, String[] infList, String resolution, String m3u8Data, String codec, String encrypt, int evwidth, int isEvwidthSatisfyVip, IVideoPluginInstallCallbacker callbacker);

    /**
     * serverFileSize is a long, and the two strings after it are a thumbnail URL and a header.
     */
    void openServerFileVideo(Context context, int tag, String tempPath, long serverFileSize, String thumbnailUrl, String thumbUrlHeader);

    /**
     * This shares the tag, Uri and link-array shape of openTransmitVideo, but has no callback and
     * starts from an Activity.
     */
    void playTransmitVideoFile(Activity activity, int category, Uri mCurrentVideoPcsUri, String[] mCurrentVideoDlinks, String mVideoUrl, String[] mSkippingUrl, String mCurrentVideoFinalLongLink, String mCurrentVideoOriginalPath, String encode, String drmEncryptionArray, int evwidth, int isEvwidthSatisfyVip);

    /**
     * This returns a boolean from two longs and an int.
     */
    boolean needTFVideo(long duration, long dlink, int posts);

    /**
     * videoFrom is a long, placed between the local path and the file name.
     */
    void openDoc(Context applicationContext, String mLocalPath, long videoFrom, String mFileName, String s);

    void playVideoFile(Context context, int category, Uri pcsPath, String[] items2, String downLink, String[] songName, String link, CloudFile fileDownloadBean, String origin);

    void playRecentVideoFile(Activity activity, int category, Uri pcsPath, String[] dlink, String videoRes, String[] infList, String resolution, CloudFile cloudFile, String origin);
}
