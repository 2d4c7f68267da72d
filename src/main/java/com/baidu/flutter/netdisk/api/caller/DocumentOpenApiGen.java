/*
 * Declares document support checks, open calls and share-link operations, bound through @Caller to
 * the named provider. The checks return booleans or Strings directly, while the share calls return
 * void and answer through an Android ResultReceiver. openDocument has five overloads, so the
 * compiler picks one by the count and types of the arguments.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.document.provider.DocumentOpenApi")
public interface DocumentOpenApiGen {
    boolean isSupportOpen(String fileName);
    boolean isSupportOpenPreview(String sourcePage, long size);
    boolean isWpDocument(String fileName);
    boolean getWpDocumentConfigSwitch();
    String removeSpecialSuffix(String fileName);
    String getPreviewDownloadAction();
    void openDocument(Context context, String openFrom, CloudFile cloudFile, String fileName);
    void openDocument(Context context, String openFrom, CloudFile cloudFile, String fileName, String url);
    /**
     * The String url overload and this int type overload both take five arguments. A null literal
     * in fifth place compiles only against the url version, because an int cannot be null.
     */
    void openDocument(Context context, String openFrom, CloudFile cloudFile, String fileName, int type);
    void openDocument(Context context, String openFrom, CloudFile cloudFile, String fileName, int type, long size);
    /**
     * This share overload takes sharePwd as an int, while verifyShare and the other share methods
     * take it as a String.
     */
    void openDocument(Context context, String openFrom, CloudFile cloudFile, String shareId, int sharePwd, long shareUid, String shareUserName, String sharePhotoUrl, String sign, String randSk, boolean isEnc, boolean isFs);
    void startPdfLongPic(Activity fileListActivity, CloudFile cloudFile, String type, String openFrom);
    boolean isSupportPdfLongPic(Context context);
    void startSaveLongPicture(Activity fromActivity, boolean isPdf);
    boolean isPictureToPdfOpen();
    boolean isPDFMerge(int fsId);
    boolean isPDFExtract(int fsId);
    void verifyShare(Context context, String shareId, String sharePwd, ResultReceiver resultReceiver);
    /**
     * The argument order differs from verifyShare and getShareDocInfo: here sharePwd comes before
     * shareId, as it does in transferShareDoc. Both are Strings, so a swap still compiles.
     */
    void getShareInfo(Context context, String sharePwd, String shareId, ResultReceiver resultReceiver);
    void getShareDocInfo(Context context, String shareId, String sharePwd, ResultReceiver resultReceiver);
    void updateShareInfo(Context context, ArrayList<Integer> fsIds, int fsidCount, int ondup, String shareId, String sharePwd, ResultReceiver resultReceiver);
    void transferShareDoc(Context context, String targetPath, int fsidCount, String sharePwd, String shareId, String sharePhotoUrl, String shareUserId, String shareUserName, ResultReceiver resultReceiver);
    void startWpDocumentViewerActivity(Context context, CloudFile cloudFile);
    void openDocumentPreViewByH5(Context context, String openFrom, String fileName, String path, String fromAction, Long shareId, String shareKey, String shareUid);
}
