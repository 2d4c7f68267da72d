/*
 * Declares, with no bodies, the audio calls that code in this package can make on the class named
 * by the string in the @Caller annotation, so nothing here links to that class at compile time.
 * Callers hold only these signatures and pass Android Context or Activity objects, content Uris,
 * path arrays and CloudFile items. Several names are overloaded, and Java picks the overload from
 * the static argument types at compile time, so changing a parameter type can move existing calls
 * onto a different method without any error.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

@Caller("com.baidu.netdisk.extra.provider.MAudioPlayApi")
public interface MAudioPlayApiGen {
    void openServerFileAudio(Context ctx, int audiotype, String albumId, long playPickcodeId, String playSourceId,
                             String fromMd5);
    String getAudioToDocPath();
    /**
     * Of the three playAudioFile overloads, only this one takes a Context. The next one drops it
     * and keeps the rest in the same order, and the third takes just an int, a List and a
     * CloudFile, so the arguments a caller has at hand decide which one runs.
     */
    void playAudioFile(Context ctx, int uptonetdisk, Uri uri, String[] serverpath, String mediaSourcePage,
                       String[] residList, String availableSet, CloudFile curFile, String itemSource);
    void openDoc(Context ctx, String pageSource, long fileId, String path, String sign);
    void playAudioFile(int audiotype, Uri uri, String[] serverpath, String mediaSourcePage, String[] residList,
                       String availableSet, CloudFile curFile, String itemSource);
    int getAudioType();
    void playAudioServiceFile(Context ctx, int uptoNetdisk, String fileListType, String path);
    /**
     * A call that passes null as both the second and third argument matches this overload and the
     * (Context, String, String) one equally, and Java rejects it as ambiguous; casting one null to
     * List or String picks one.
     */
    void playAudioServiceVideoFile(Context ctx, List<CloudFile> audioList, CloudFile curAudioFile);
    void playAudioServiceVideoFile(Context ctx, String path, String sign);
    void openTransmitAudio(Context ctx, int audioType, Uri uri, String[] serverPath, String pageSource,
                           String[] residList, String availableSet, String config, String commonPageList,
                           String transmitPageList, int flagSort, int loadFirstPageSize,
                           IVideoPluginInstallCallbacker callbacker);
    void playAudioFile(int audiotype, List<CloudFile> currentFileList, CloudFile cloudFile);
    void playRecentAudioFile(Activity ctx, int grouptype, Uri uri, CloudFile curAudioFile, List<CloudFile> audioList,
                             String groupid);
    /**
     * Returns void, so any outcome reaches the caller only through the ResultReceiver, as with the
     * three request methods below. With Android's ResultReceiver, onReceiveResult runs on the
     * Handler the receiver was built with, or directly on the sending thread when that Handler is
     * null.
     */
    void requestAudioToDoc(Context hostContext, ResultReceiver resultCallback, String requestId, boolean success,
                           String path);
    void requestMboxGroupAudioToDoc(Context hostContext, ResultReceiver resultCallback, String requestId,
                                    boolean success, String path, String gidStr, String toGidStr, long msgidLong);
    void requestShareAudioToDoc(Context hostContext, ResultReceiver resultCallback, String requestId, boolean success,
                                String shareId, String uk, String sign, String randsk);
    void requestMboxPeopleAudioToDoc(Context hostContext, ResultReceiver resultCallback, String requestId,
                                     boolean success, String path, String uvalueStr, String toCalValStr,
                                     long msgidLong);
    int getOpenFromWorkspace();
    void playRecentAudioFile(Activity activity, int uptonetdisk, Uri uri, String[] serverpath, String mediaSourcePage,
                             String[] pageSource, String sign, CloudFile cloudfile, String itemSource);
    void playRecentAudioFile(Activity activity, int uptonetdisk, String source);
    void playAudio(Activity activity, int uptonetdisk, CloudFile item);
    void playAudio(Context context, List<CloudFile> fileList, CloudFile currentFile, boolean isEnjoyFolder,
                   int isItemClick);
    void playMediaServiceAudioFile(Context ctx, String params, String source);
    /**
     * The same null ambiguity holds here: (ctx, null, null) fits both this overload and the
     * (Context, String, String) one.
     */
    void playMediaServiceAudioFile(Context ctx, List<CloudFile> audioList, CloudFile curAudioFile);
    void playMediaServiceFile(Context ctx, CloudFile cloudFile, int flag);
    boolean isAudioToDocEnable();
    void playTransmitAudioFile(Activity activity, int audioType, Uri uri, String[] serverPath, String pageSource,
                               String[] residList, String availableSet, String config, String commonPageList,
                               String transmitPageList, int flagSort, int loadFirstPageSize);
}
