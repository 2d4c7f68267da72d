/*
 * Declares document opening, support checks and share operations reached through the class named
 * in @Caller. Support checks return booleans by file name or size. Opening calls return void.
 * Share calls deliver results only through a passed ResultReceiver. Many overloads differ only by
 * trailing parameters, so Java picks one by argument count and types.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.document.provider.DocumentOpenApi")
public interface DocumentOpenApiGen {
    String getPreviewDownloadAction();

    void getShareDocInfo(Context context, String shareId, String userId, ResultReceiver resultReceiver);

    void getShareInfo(Context context, String shareId, String userId, ResultReceiver resultReceiver);

    boolean getWpDocumentConfigSwitch();

    boolean isPDFExtract(int type);

    boolean isPDFMerge(int type);

    boolean isPictureToPdfOpen();

    boolean isSupportOpen(String fileName);

    /**
     * Takes the size as a primitive long, unlike openDocumentPreViewByH5, whose size is a boxed
     * Long.
     */
    boolean isSupportOpenPreview(String fileName, long size);

    boolean isSupportPdfLongPic(Context context);

    boolean isWpDocument(String fileName);

    /**
     * Five openDocument overloads share the first four parameters; a fifth String argument selects
     * the extra overload, while a fifth int selects the type overload, and adding a long selects
     * the size overload.
     */
    void openDocument(Context context, String from, CloudFile cloudFile, String path);

    void openDocument(Context context, String from, CloudFile cloudFile, String path, int type);

    void openDocument(Context context, String from, CloudFile cloudFile, String path, int type, long size);

    /**
     * With twelve positional parameters, including six Strings and two trailing booleans, the
     * compiler cannot catch swapped arguments of the same type.
     */
    void openDocument(Context context, String from, CloudFile cloudFile, String path, int type, long size, String shareId, String userId, String link, String extra, boolean isShare, boolean isOnline);

    void openDocument(Context context, String from, CloudFile cloudFile, String path, String extra);

    /**
     * The size parameter is a boxed Long, so callers may pass null, and unboxing it would throw
     * NullPointerException.
     */
    void openDocumentPreViewByH5(Context context, String url, String fileName, String path, String from, Long size, String shareId, String extra);

    String removeSpecialSuffix(String fileName);

    void startPdfLongPic(Activity activity, CloudFile cloudFile, String from, String path);

    void startSaveLongPicture(Activity activity, boolean isShare);

    void startWpDocumentViewerActivity(Context context, CloudFile cloudFile);

    /**
     * Like the other share calls here, this returns void and gives its outcome only through the
     * ResultReceiver.
     */
    void transferShareDoc(Context context, String shareId, int type, String userId, String path, String fileId, String targetPath, String extra, ResultReceiver resultReceiver);

    /**
     * ids is a list of boxed Integers, while type and status are primitive ints.
     */
    void updateShareInfo(Context context, ArrayList<Integer> ids, int type, int status, String shareId, String extra, ResultReceiver resultReceiver);

    void verifyShare(Context context, String shareId, String password, ResultReceiver resultReceiver);
}
