/*
 * Declares media calls for the provider named in @Caller, covering documents, server and
 * transferred media, local and recent video playback, cloud file playback and audio-to-document
 * conversion. Playback methods describe their files either by a content Uri with projection,
 * selection, selectionArgs and sortOrder, the arguments of ContentResolver.query, or by an
 * explicit List<CloudFile>. Conversion requests report back through the ResultReceiver they are
 * given.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

@Caller(value = "com.baidu.netdisk.extra.provider.MMediaApi")
public interface MMediaApiGen {

    void openDoc(Context context, String dlink, long fsId, String fileName, String serverHash);

    void openServerFileMedia(Context context, int position, String serverPath, long fsId, String from, String fileName);

    /**
     * The only method here that takes an IVideoPluginInstallCallbacker, along with flags for
     * imported files and giving back.
     */
    void openTransmitMedia(Context context, int position, Uri videoUri, String[] projection, String selection, String[] selectionArgs, String sortOrder, String fileName, String fsId, String from, int isFileImported, int needGiveBack, IVideoPluginInstallCallbacker callbacker);

    int getVideoType();

    void playLocalVideo(Context context, String localFilePath);

    /**
     * One of three playMediaFile overloads. This one pairs a Context and start position with a
     * query description; the others take a server type with either a CloudFile list or a query.
     */
    void playMediaFile(Context context, int position, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CloudFile cloudFile, String name);

    void playMediaFile(int serverType, List<CloudFile> videoCloudFiles, CloudFile selectedFile);

    void playRecentMediaFile(Activity activity, int uriType, String fsId);

    /**
     * The playRecentMediaFile overloads accept a single fsId string, a query description, or a Uri
     * plus an explicit CloudFile list.
     */
    void playRecentMediaFile(Activity activity, int uriType, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CloudFile cloudFile, String name);

    void playRecentMediaFile(Activity activity, int uriType, Uri uri, CloudFile cloudFile, List<CloudFile> videoCloudFiles, String strName);

    void playMediaFile(int serverType, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CloudFile cloudFile, String name);

    void playSingleLocalVideoFile(Activity activity, CloudFile cloudFile);

    void playMedia(Context context, List<CloudFile> videoCloudFiles, CloudFile selectedFile, boolean loop, int index);

    String getAudioToDocPath();

    boolean isAudioToDocEnable();

    /**
     * No file id here, unlike the three requests below, which all take audioFsId and audioName.
     */
    void requestAudioToDoc(final Context context, final ResultReceiver resultReceiver, final String videoTitle, final boolean isFromRight, final String platformFrom);

    void requestShareAudioToDoc(final Context context, final ResultReceiver resultReceiver, final String audioFsId, final boolean audioMediaType, final String audioName, final String shareInfo, final String playFrom, final String audioHash);

    /**
     * Group and people requests share one parameter list, carrying an album id and album uk
     * instead of share info and an audio hash.
     */
    void requestMboxGroupAudioToDoc(final Context context, final ResultReceiver resultReceiver, final String audioFsId, final boolean audioMediaType, final String audioName, final String albumId, final String playFrom, final long albumUk);

    void requestMboxPeopleAudioToDoc(final Context context, final ResultReceiver resultReceiver, final String audioFsId, final boolean audioMediaType, final String audioName, final String albumId, final String playFrom, final long albumUk);

    int getAudioType();

    int getOpenFromWorkspace();
}
