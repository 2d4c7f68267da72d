/*
 * Declares media calls for the provider named in @Caller: opening documents and server or
 * transferred media, playing local, recent and cloud video files, and requesting audio-to-document
 * conversion. Several play methods take a content Uri with projection, selection, selectionArgs
 * and sortOrder, the same arguments as ContentResolver.query, so the files are described by a
 * query. Other overloads take a List<CloudFile> directly. Each audio-to-document request takes a
 * ResultReceiver as its reply channel.
 */
package com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller;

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

    void openTransmitMedia(Context context, int position, Uri videoUri, String[] projection, String selection, String[] selectionArgs, String sortOrder, String fileName, String fsId, String from, int isFileImported, int needGiveBack, IVideoPluginInstallCallbacker callbacker);

    int getVideoType();

    void playLocalVideo(Context context, String localFilePath);

    /**
     * Three playMediaFile overloads: this one takes a Context and start position with a query
     * description, the next takes a server type with a CloudFile list, and a later one takes a
     * server type with a query description.
     */
    void playMediaFile(Context context, int position, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CloudFile cloudFile, String name);

    void playMediaFile(int serverType, List<CloudFile> videoCloudFiles, CloudFile selectedFile);

    void playRecentMediaFile(Activity activity, int uriType, String fsId);

    /**
     * The playRecentMediaFile overloads differ by input: a single fsId string, a query
     * description, or a Uri with an explicit CloudFile list.
     */
    void playRecentMediaFile(Activity activity, int uriType, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CloudFile cloudFile, String name);

    void playRecentMediaFile(Activity activity, int uriType, Uri uri, CloudFile cloudFile, List<CloudFile> videoCloudFiles, String strName);

    void playMediaFile(int serverType, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CloudFile cloudFile, String name);

    void playSingleLocalVideoFile(Activity activity, CloudFile cloudFile);

    void playMedia(Context context, List<CloudFile> videoCloudFiles, CloudFile selectedFile, boolean loop, int index);

    String getAudioToDocPath();

    boolean isAudioToDocEnable();

    /**
     * The only conversion request without a file id. The other three take audioFsId and audioName.
     */
    void requestAudioToDoc(final Context context, final ResultReceiver resultReceiver, final String videoTitle, final boolean isFromRight, final String platformFrom);

    void requestShareAudioToDoc(final Context context, final ResultReceiver resultReceiver, final String audioFsId, final boolean audioMediaType, final String audioName, final String shareInfo, final String playFrom, final String audioHash);

    /**
     * The group and people requests take identical parameters, with an album id and album uk where
     * requestShareAudioToDoc has share info and a hash.
     */
    void requestMboxGroupAudioToDoc(final Context context, final ResultReceiver resultReceiver, final String audioFsId, final boolean audioMediaType, final String audioName, final String albumId, final String playFrom, final long albumUk);

    void requestMboxPeopleAudioToDoc(final Context context, final ResultReceiver resultReceiver, final String audioFsId, final boolean audioMediaType, final String audioName, final String albumId, final String playFrom, final long albumUk);

    int getAudioType();

    int getOpenFromWorkspace();
}
