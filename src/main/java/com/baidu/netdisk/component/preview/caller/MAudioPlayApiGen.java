/*
 * Declares audio and document playback calls on the provider class named in the annotation string,
 * plus getters for int and path values. Overloads differ by source: a content query, a CloudFile
 * list, a server path or a category path. Only the audio-to-doc requests take a ResultReceiver;
 * since they return void, that receiver is the only result path their signatures offer.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.extra.provider.MAudioPlayApi")
public interface MAudioPlayApiGen {
    int getOpenFromWorkspace();
    /**
     * The query arguments, from uri to sortOrder, follow the order of ContentResolver.query. This
     * form has no Context, unlike the otherwise identical overload below.
     */
    void playAudioFile(int fromType, android.net.Uri uri, java.lang.String[] projection, java.lang.String selection, java.lang.String[] selectionArgs, java.lang.String sortOrder, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, java.lang.String recentType);
    void playAudioFile(android.content.Context context, int fromType, android.net.Uri uri, java.lang.String[] projection, java.lang.String selection, java.lang.String[] selectionArgs, java.lang.String sortOrder, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, java.lang.String recentType);
    void playAudio(android.app.Activity activity, int from, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile);
    /**
     * Takes a list plus the current file, with isOffline and reportFrom flags; the single-file
     * overload above needs an Activity instead.
     */
    void playAudio(android.content.Context context, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> cloudFiles, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, boolean isOffline, int reportFrom);
    /**
     * Shares the query, related-uri and type parameters with playTransmitAudioFile, but takes a
     * Context and an install callbacker rather than an Activity.
     */
    void openTransmitAudio(android.content.Context context, int fromType, android.net.Uri uri, java.lang.String[] projection, java.lang.String selection, java.lang.String[] selectionArgs, java.lang.String sortOrder, java.lang.String queryUri, java.lang.String queryArg, java.lang.String relatedUri, int bizType, int wpFileType, com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker installCallbacker);
    /**
     * This third playAudioFile overload has neither a Context nor query arguments, only a source
     * type, a file list and the current file.
     */
    void playAudioFile(int fromType, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> files, com.baidu.netdisk.cloudfile.io.model.CloudFile curFile);
    /**
     * The two playAudioServiceVideoFile overloads take either a file list with the current file,
     * or a path with a category name.
     */
    void playAudioServiceVideoFile(android.content.Context context, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> files, com.baidu.netdisk.cloudfile.io.model.CloudFile file);
    void playAudioServiceFile(android.content.Context context, int selectParentId, java.lang.String resoucePath, java.lang.String categoryName);
    /**
     * This is the first of three playRecentAudioFile overloads: by path alone, by content query
     * with a CloudFile, or by content uri with the current file and a file list.
     */
    void playRecentAudioFile(android.app.Activity act, int fromType, java.lang.String path);
    void playTransmitAudioFile(android.app.Activity activity, int fromType, android.net.Uri uri, java.lang.String[] projection, java.lang.String selection, java.lang.String[] selectionArgs, java.lang.String sortOrder, java.lang.String queryUri, java.lang.String queryArg, java.lang.String relatedUri, int bizType, int wpFileType);
    void playRecentAudioFile(android.app.Activity activity, int fromType, android.net.Uri contentUri, java.lang.String[] projection, java.lang.String selection, java.lang.String[] selectionArgs, java.lang.String sortOrder, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, java.lang.String queryArg);
    void playRecentAudioFile(android.app.Activity activity, int fromType, android.net.Uri contentUri, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> files, java.lang.String queryArg);
    boolean isAudioToDocEnable();
    void playMediaServiceAudioFile(android.content.Context context, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> files, com.baidu.netdisk.cloudfile.io.model.CloudFile file);
    void playMediaServiceAudioFile(android.content.Context context, java.lang.String resoucePath, java.lang.String categoryName);
    void playMediaServiceFile(android.content.Context context, com.baidu.netdisk.cloudfile.io.model.CloudFile file, int selectFlag);
    void playAudioServiceVideoFile(android.content.Context context, java.lang.String resoucePath, java.lang.String categoryName);
    /**
     * The four audio-to-doc requests share their first five parameters. The share, people and
     * group variants append ids and a uk value, and the last two also add a ctime.
     */
    void requestAudioToDoc(android.content.Context context, android.os.ResultReceiver resultReceiver, java.lang.String filePath, boolean saveToCloudDisk, java.lang.String savePath);
    void requestShareAudioToDoc(android.content.Context context, android.os.ResultReceiver resultReceiver, java.lang.String filePath, boolean saveToCloudDisk, java.lang.String savePath, java.lang.String shareId, java.lang.String randSk, java.lang.String uk);
    /**
     * Same shape as openDoc below, plus a leading fromType: a path, a long size, a file name and a
     * category.
     */
    void openServerFileAudio(android.content.Context context, int fromType, java.lang.String filePath, long size, java.lang.String fileName, java.lang.String category);
    java.lang.String getAudioToDocPath();
    void requestMboxPeopleAudioToDoc(android.content.Context context, android.os.ResultReceiver resultReceiver, java.lang.String filePath, boolean saveToCloudDisk, java.lang.String savePath, java.lang.String peopleMsgId, java.lang.String chatterUk, long ctime);
    void requestMboxGroupAudioToDoc(android.content.Context context, android.os.ResultReceiver resultReceiver, java.lang.String filePath, boolean saveToCloudDisk, java.lang.String savePath, java.lang.String groupMsgId, java.lang.String publisherUk, long ctime);
    void openDoc(android.content.Context context, java.lang.String volumePath, long fileSize, java.lang.String fileName, java.lang.String category);
    int getAudioType();
}
