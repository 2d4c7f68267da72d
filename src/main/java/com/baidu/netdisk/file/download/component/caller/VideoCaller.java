/*
 * Gives callers static entry points for video playback and a few video-related queries and
 * settings. Each one is backed by an MVideoApiGen that CommunicationManager's proxy creates on
 * every call, and arguments are forwarded unchanged to the method of the same name, with nothing
 * stored between calls. When create returns null, the void methods do nothing, getVideoType and
 * getOpenFromWorkspace return -1, and needTFVideo returns false. A caller therefore cannot tell a
 * missing implementation from one that returns those same values.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

public final class VideoCaller {

    /**
     * Falls back to -1 when no implementation is created. Treat -1 as "no answer" rather than as a
     * real type.
     */
    public static int getVideoType(){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        return mVideoApiGen.getVideoType();
        }
    return -1;
    }

    /**
     * Forwards the activity and the single file. There is no return value to report whether
     * playback began.
     */
    public static void playSingleLocalVideoFile(Activity activity, CloudFile cloudFile){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.playSingleLocalVideoFile(activity, cloudFile);
        }
    }

    /**
     * The first two playVideoFile overloads take the same eight trailing arguments and differ only
     * in the leading Context. For example, playVideoFile(ctx, 3, uri, ...) resolves here, and
     * playVideoFile(3, uri, ...) resolves to the next overload.
     */
    public static void playVideoFile(Context context, int requestCode, Uri uri, String[] video, String uri2, String[] logs, String videoType, CloudFile cloudFile, String last_selection){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.playVideoFile(context, requestCode, uri, video, uri2, logs, videoType, cloudFile, last_selection);
        }
    }

    /**
     * The same arguments without a Context. The wrapper supplies none, so which context is used is
     * left to the implementation.
     */
    public static void playVideoFile(int requestCode, Uri uri, String[] video, String uri2, String[] logs, String videoType, CloudFile cloudFile, String last_selection){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.playVideoFile(requestCode, uri, video, uri2, logs, videoType, cloudFile, last_selection);
        }
    }

    /**
     * List-based overload: a video list and the chosen file replace the URI and string-array
     * arguments.
     */
    public static void playVideoFile(int requestCode, List<CloudFile> videoList, CloudFile cloudFile){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.playVideoFile(requestCode, videoList, cloudFile);
        }
    }

    /**
     * The three playRecentVideoFile overloads differ in arity (three, nine and six parameters),
     * which is how the compiler chooses among them.
     */
    public static void playRecentVideoFile(Activity activity, int requestCode, String callerFilePath){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.playRecentVideoFile(activity, requestCode, callerFilePath);
        }
    }

    /**
     * Several adjacent parameters share a type (two String arrays, and Strings such as
     * pickFileType and title). A swapped pair still compiles, so match the order against
     * MVideoApiGen.
     */
    public static void playRecentVideoFile(Activity activity, int requestCode, Uri videoUri, String[] callerContainer, String pickFileType, String[] handleActList, String title, CloudFile oneVideoFile, String videoScene){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.playRecentVideoFile(activity, requestCode, videoUri, callerContainer, pickFileType, handleActList, title, oneVideoFile, videoScene);
        }
    }

    public static void playRecentVideoFile(Activity activity, int requestCode, Uri videoUri, CloudFile videoFile, List<CloudFile> videoList, String pickFileType){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.playRecentVideoFile(activity, requestCode, videoUri, videoFile, videoList, pickFileType);
        }
    }

    /**
     * nDirhandle is a long forwarded unchanged. title, docId and docTypeTest are passed through as
     * given.
     */
    public static void openDoc(Context context, String title, long nDirhandle, String docId, String docTypeTest){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.openDoc(context, title, nDirhandle, docId, docTypeTest);
        }
    }

    public static void playLocalVideo(Context context, String path){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.playLocalVideo(context, path);
        }
    }

    /**
     * autoPlay and requestCode go through unchanged, alongside the list and the selected file.
     */
    public static void playVideo(Context context, List<CloudFile> videoList, CloudFile cloudFile, boolean autoPlay, int requestCode){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.playVideo(context, videoList, cloudFile, autoPlay, requestCode);
        }
    }

    /**
     * Returns -1 when no implementation is created, the same fallback as getVideoType.
     */
    public static int getOpenFromWorkspace(){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        return mVideoApiGen.getOpenFromWorkspace();
        }
    return -1;
    }

    /**
     * Thirteen arguments, including two adjacent ints (video and position) just before the
     * callback. With no implementation available, callbacker is never invoked from this method.
     */
    public static void openTransmitVideo(Context context, int frameCaptureMode, Uri uri, String[] videoPlayer, String localPath, String[] serverPaths, String pickFileType, String title, String subTitle, String msgType, int video, int position, IVideoPluginInstallCallbacker callbacker){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.openTransmitVideo(context, frameCaptureMode, uri, videoPlayer, localPath, serverPaths, pickFileType, title, subTitle, msgType, video, position, callbacker);
        }
    }

    /**
     * The int type, the long imageMaxSize and the strings are forwarded with no range or null
     * checks.
     */
    public static void openServerFileVideo(Context context, int type, String pickFileType, long imageMaxSize, String path, String docId){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.openServerFileVideo(context, type, pickFileType, imageMaxSize, path, docId);
        }
    }

    /**
     * Returns the implementation's decision, or false when none is created. The long and int
     * inputs are not checked here.
     */
    public static boolean needTFVideo(long imageMaxSize, long duration, int frameCaptureMode){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        return mVideoApiGen.needTFVideo(imageMaxSize, duration, frameCaptureMode);
        }
    return false;
    }

    /**
     * Void and fire-and-forget. If no implementation is found, the path is not passed on and the
     * caller is not told.
     */
    public static void saveViedoPlayFrom(String path){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.saveViedoPlayFrom(path);
        }
    }

    /**
     * Twelve arguments, ending in two ints named video2 and logs2. They are forwarded by position
     * only, so their order must match the target method.
     */
    public static void playTransmitVideoFile(Activity activity, int requestCode, Uri uri, String[] video, String uri2, String[] logs, String videoType, String title, String subTitle, String msgType, int video2, int logs2){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.playTransmitVideoFile(activity, requestCode, uri, video, uri2, logs, videoType, title, subTitle, msgType, video2, logs2);
        }
    }

    /**
     * Overload taking (Context, int, String, String). The one below takes (Context, CloudFile,
     * int) instead.
     */
    public static void playVideoServiceFile(Context context, int type, String pickFileType, String title){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.playVideoServiceFile(context, type, pickFileType, title);
        }
    }

    /**
     * The CloudFile comes before the int type here, the opposite of the order in
     * openServerFileVideo above.
     */
    public static void playVideoServiceFile(Context context, CloudFile cloudFile, int type){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.playVideoServiceFile(context, cloudFile, type);
        }
    }

    /**
     * Overload taking a video list and the selected file. The next overload takes a title and a
     * path string instead.
     */
    public static void playVideoServiceVideoFile(Context context, List<CloudFile> videoList, CloudFile cloudFile){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.playVideoServiceVideoFile(context, videoList, cloudFile);
        }
    }

    /**
     * The title and path strings are forwarded as given. With no implementation available, the
     * call has no effect.
     */
    public static void playVideoServiceVideoFile(Context context, String title, String path){
    MVideoApiGen mVideoApiGen = CommunicationManager.getInstance()
        .getProxy().create(MVideoApiGen.class);
    if (mVideoApiGen != null) {
        mVideoApiGen.playVideoServiceVideoFile(context, title, path);
        }
    }

}
