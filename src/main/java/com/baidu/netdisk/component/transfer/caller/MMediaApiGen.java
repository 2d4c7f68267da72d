/*
 * Gives this package the media operations of the provider named in @Caller: whether audio-to-doc
 * is enabled, its type and path, request methods, document opening, and a set of playback
 * overloads. None of the request methods returns a result; outcomes arrive through the
 * ResultReceiver passed in. Playback takes files as a content query, an explicit CloudFile list, a
 * path or a single CloudFile.
 */
package com.baidu.netdisk.component.transfer.caller;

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
     * The shared context, receiver, path, flag and fileId parameters come first in each of the
     * four request methods; the other three variants append extra identifiers.
     */
    void requestAudioToDoc(Context context, ResultReceiver receiver, String path, boolean flag, String fileId);

    void requestShareAudioToDoc(Context context, ResultReceiver receiver, String path, boolean flag, String fileId, String shareId, String uk, String extra);

    void requestMboxPeopleAudioToDoc(Context context, ResultReceiver receiver, String path, boolean flag, String fileId, String fromUk, String toUk, long msgId);

    void requestMboxGroupAudioToDoc(Context context, ResultReceiver receiver, String path, boolean flag, String fileId, String fromUk, String groupId, long msgId);

    void openDoc(Context context, String path, long size, String name, String from);

    int getOpenFromWorkspace();

    int getVideoType();

    /**
     * The uri through sortOrder parameters match ContentResolver.query in order, so a cursor query
     * can be forwarded as is.
     */
    void playMediaFile(Context context, int type, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CloudFile file, String from);

    void playMediaFile(int type, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CloudFile file, String from);

    void playMediaFile(int type, List<CloudFile> files, CloudFile file);

    void playMedia(Context context, List<CloudFile> files, CloudFile file, boolean flag, int position);

    void playRecentMediaFile(Activity activity, int type, String path);

    void openServerFileMedia(Context context, int type, String path, long size, String name, String from);

    /**
     * Besides the query parts this takes path, name, position and source, plus an
     * IVideoPluginInstallCallbacker that the provider can call back on.
     */
    void openTransmitMedia(Context context, int type, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, String path, String name, String from, int position, int source, IVideoPluginInstallCallbacker callbacker);

    void playLocalVideo(Context context, String path);

    void playSingleLocalVideoFile(Activity activity, CloudFile file);

    void playRecentMediaFile(Activity activity, int type, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CloudFile file, String from);

    void playRecentMediaFile(Activity activity, int type, Uri uri, CloudFile file, List<CloudFile> files, String from);
}
