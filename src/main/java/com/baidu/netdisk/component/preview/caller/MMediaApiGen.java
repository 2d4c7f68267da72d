/*
 * Declares the media calls this package makes into the provider named by the @Caller string:
 * audio-to-doc requests, opening documents and several playback entry points. Audio-to-doc
 * requests give no return value; they report back through an android.os.ResultReceiver that the
 * caller supplies and handles in onReceiveResult. The playback overloads differ in how they
 * receive files: a content Uri with query parts, an explicit CloudFile list, or a single path.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

@Caller("com.baidu.netdisk.extra.provider.MMediaApi")
public interface MMediaApiGen {
    boolean isAudioToDocEnable();

    int getAudioType();

    String getAudioToDocPath();

    /**
     * All four request methods start with context, receiver, path, flag and fileId in that order;
     * the share and Mbox variants add further string or long identifiers after them.
     */
    void requestAudioToDoc(Context context, ResultReceiver receiver, String path, boolean flag, String fileId);

    void requestShareAudioToDoc(Context context, ResultReceiver receiver, String path, boolean flag, String fileId, String shareId, String uk, String extra);

    void requestMboxPeopleAudioToDoc(Context context, ResultReceiver receiver, String path, boolean flag, String fileId, String fromUk, String toUk, long msgId);

    void requestMboxGroupAudioToDoc(Context context, ResultReceiver receiver, String path, boolean flag, String fileId, String fromUk, String groupId, long msgId);

    void openDoc(Context context, String path, long size, String name, String from);

    int getOpenFromWorkspace();

    int getVideoType();

    /**
     * The uri, projection, selection, selectionArgs and sortOrder parameters follow the argument
     * order of ContentResolver.query, so the same query pieces can be passed straight through.
     */
    void playMediaFile(Context context, int type, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CloudFile file, String from);

    void playMediaFile(int type, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CloudFile file, String from);

    /**
     * The CloudFile list gives the files that can be played, and the separate CloudFile argument
     * picks one of them.
     */
    void playMediaFile(int type, List<CloudFile> files, CloudFile file);

    void playMedia(Context context, List<CloudFile> files, CloudFile file, boolean flag, int position);

    void playRecentMediaFile(Activity activity, int type, String path);

    void openServerFileMedia(Context context, int type, String path, long size, String name, String from);

    void openTransmitMedia(Context context, int type, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, String path, String name, String from, int position, int source, IVideoPluginInstallCallbacker callbacker);

    void playLocalVideo(Context context, String path);

    void playSingleLocalVideoFile(Activity activity, CloudFile file);

    void playRecentMediaFile(Activity activity, int type, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CloudFile file, String from);

    void playRecentMediaFile(Activity activity, int type, Uri uri, CloudFile file, List<CloudFile> files, String from);
}
