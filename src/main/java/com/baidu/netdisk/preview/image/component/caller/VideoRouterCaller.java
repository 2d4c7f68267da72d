/*
 * Static pass-through methods that send video playback, document opening and a few video-related
 * queries to the MVideoApiGen implementation obtained from CommunicationManager's proxy. Each
 * method resolves the proxy anew, returns a fallback if it is null, and otherwise forwards its
 * arguments unchanged and in the same order. The fallbacks are -1 for the two int queries, false
 * for the boolean check, and a silent return for each void method. Many overloads share a name and
 * differ only in their parameter lists, so the argument types choose which implementation method
 * runs.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

public final class VideoRouterCaller {
    
    /**
     * -1 is the fallback when no proxy resolves. The implementation's result is returned without
     * mapping, so check for -1 before treating the result as a real type.
     */
    public static int getVideoType(){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return -1;
	}
	return proxy.getVideoType();
    }
    
    public static void playSingleLocalVideoFile(Activity activity, CloudFile file){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.playSingleLocalVideoFile(activity, file);
    }
    
    /**
     * The first two playVideoFile overloads take the same track and subtitle arguments. This one
     * starts with a Context; the next drops it and leaves the choice of context to the
     * implementation.
     */
    public static void playVideoFile(Context activity, int mVideoType,
            Uri uri, String[] subTitlePaths,
            String curSubtitlePath, String[] audioTraxTitle,
            String curAudioTraxTitle, CloudFile mDirFile, String fromPage){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.playVideoFile(activity, mVideoType, uri, subTitlePaths, curSubtitlePath, audioTraxTitle, curAudioTraxTitle, mDirFile, fromPage);
    }
    
    public static void playVideoFile(int mVideoType, Uri uri,
                String[] subTitlePaths, String curSubtitlePath,
                String[] audioTraxTitle, String curAudioTraxTitle,
                CloudFile mDirFile, String fromPage) {
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.playVideoFile(mVideoType, uri, subTitlePaths, curSubtitlePath, audioTraxTitle, curAudioTraxTitle, mDirFile, fromPage);
    }
    
    /**
     * The third overload takes a file list and the file to start with. The list is forwarded as
     * the same object, and curPlayingCloudFile is not checked for membership in it.
     */
    public static void playVideoFile(int streamVideoType, List<CloudFile> fileList,
            CloudFile curPlayingCloudFile){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.playVideoFile(streamVideoType, fileList, curPlayingCloudFile);
    }
    
    /**
     * The shortest playRecentVideoFile overload: only the activity, the type and fromPage are
     * forwarded.
     */
    public static void playRecentVideoFile(Activity activity, int mVideoType,
            String fromPage){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.playRecentVideoFile(activity, mVideoType, fromPage);
    }
    
    /**
     * Same argument set as the Context overload of playVideoFile, except that an Activity is
     * required here.
     */
    public static void playRecentVideoFile(Activity activity, int mVideoType,
            Uri uri, String[] subTitlePaths, String curSubtitlePath,
            String[] audioTraxTitle, String curAudioTraxTitle,
            CloudFile mDirFile, String fromPage) {
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.playRecentVideoFile(activity, mVideoType, uri, subTitlePaths, curSubtitlePath, audioTraxTitle, curAudioTraxTitle, mDirFile, fromPage);
    }
    
    /**
     * Passes a CloudFile list instead of the subtitle and audio-track arrays; the list is handed
     * over as the same object.
     */
    public static void playRecentVideoFile(Activity activity, int mVideoType,
            Uri uri, CloudFile mDirFile,
            List<CloudFile> mCloudFileList, String fromPage){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.playRecentVideoFile(activity, mVideoType, uri, mDirFile, mCloudFileList, fromPage);
    }
    
    /**
     * Forwards filePath, fileSize, fromPage and curSubtitlePath in that order. fileSize is a long
     * and is not range-checked here.
     */
    public static void openDoc(Context context, String filePath, long fileSize, String fromPage,String curSubtitlePath){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.openDoc(context, filePath, fileSize, fromPage, curSubtitlePath);
    }
    
    public static void playLocalVideo(Context context, String filePath){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.playLocalVideo(context, filePath);
    }
    
    public static void playVideo(Context mContext, List<CloudFile> cloudFiles, CloudFile mDirFile, boolean isFromLocalBrowser,
            int streamVideoType){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.playVideo(mContext, cloudFiles, mDirFile, isFromLocalBrowser, streamVideoType);
    }
    
    /**
     * Uses the same -1 fallback as getVideoType, so a missing proxy and a real -1 from the
     * implementation look identical.
     */
    public static int getOpenFromWorkspace(){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return -1;
	}
	return proxy.getOpenFromWorkspace();
    }
    
    /**
     * Forwards thirteen arguments in fixed order. Several String and int parameters sit next to
     * each other, so a swapped argument still compiles. When the proxy is null the callbacker is
     * never invoked, and code waiting on it gets no notification.
     */
    public static void openTransmitVideo(Context activity, int mVideoType,
            Uri uri, String[] subTitlePaths, String curSubtitlePath,
            String[] audioTraxTitle, String curAudioTraxTitle,
            String filePah, String fsid,
            String saveDir, int canVastPlay, int vodAuthCode,
                final IVideoPluginInstallCallbacker callbacker){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.openTransmitVideo(activity, mVideoType, uri, subTitlePaths, curSubtitlePath, audioTraxTitle, curAudioTraxTitle, filePah, fsid, saveDir, canVastPlay, vodAuthCode, callbacker);
    }
    
    public static void openServerFileVideo(Context context, int type,
            String filePath, long fileSize, String fromPage, String curSubtitlePath){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.openServerFileVideo(context, type, filePath, fileSize, fromPage, curSubtitlePath);
    }
    
    /**
     * Returns false when no proxy resolves, which is the same value as a negative answer from the
     * implementation. now, videoSize and vodAuthCode are forwarded unchanged.
     */
    public static boolean needTFVideo(long now,
            long videoSize, int vodAuthCode){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return false;
	}
	return proxy.needTFVideo(now, videoSize, vodAuthCode);
    }
    
    /**
     * Stores nothing itself and only forwards the string. With no proxy, the value is dropped.
     */
    public static void saveViedoPlayFrom(String from){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.saveViedoPlayFrom(from);
    }
    
    /**
     * Takes the same arguments as openTransmitVideo, minus the callback and with an Activity in
     * place of a Context.
     */
    public static void playTransmitVideoFile(Activity activity,
            int mVideoType, Uri uri,
            String[] subTitlePaths, String curSubtitlePath,
            String[] audioTraxTitle, String curAudioTraxTitle,
            String filePah, String fsid,
            String saveDir, int canVastPlay,
            int vodAuthCode) {
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.playTransmitVideoFile(activity, mVideoType, uri, subTitlePaths, curSubtitlePath, audioTraxTitle, curAudioTraxTitle, filePah, fsid, saveDir, canVastPlay, vodAuthCode);
    }
    
    /**
     * One overload takes a path and a file name; the next takes a CloudFile and an int openFrom.
     * Java chooses between them by the second argument's type.
     */
    public static void playVideoServiceFile(Context context, int streamVideoType,
            String currentPath, String serverFilename){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.playVideoServiceFile(context, streamVideoType, currentPath, serverFilename);
    }
    
    public static void playVideoServiceFile(Context context, CloudFile entry,
            int openFrom){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.playVideoServiceFile(context, entry, openFrom);
    }
    
    /**
     * One overload takes a list and the current file; the next takes two Strings. The list is
     * forwarded as the same object.
     */
    public static void playVideoServiceVideoFile(Context context,
            List<CloudFile> fileList, CloudFile curPlayingCloudFile){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.playVideoServiceVideoFile(context, fileList, curPlayingCloudFile);
    }
    
    public static void playVideoServiceVideoFile(Context context,
            String currentPath, String serverFilename){
	MVideoApiGen proxy = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.playVideoServiceVideoFile(context, currentPath, serverFilename);
    }
}
