/*
 * Declares document opening, preview and support checks, share-link operations and feature
 * switches on the named provider. The share methods are void and take a ResultReceiver, which is
 * their only result channel in these signatures.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.document.provider.DocumentOpenApi")
public interface DocumentOpenApiGen {
    void openDocument(final Context context, final String url, final CloudFile cloudFile, final String type);
    /**
     * openDocument has five overloads taking 4, 5, 5, 6 and 12 parameters. The two five-parameter
     * forms differ only in the last slot, an int here and a String below, so passing 0 rather than
     * a String picks this one.
     */
    void openDocument(final Context postion, final String path, final CloudFile cloudFile, final String type, final int position);
    void openDocument(final Context context, final String extra, final CloudFile cloudFile, final String type, final int position, final long size);
    void startWpDocumentViewerActivity(final Context context, final CloudFile cloudFile);
    boolean isSupportOpen(final String path);
    boolean isSupportPdfLongPic(final Context context);
    boolean isSupportOpenPreview(final String name, final long size);
    /**
     * Twelve parameters: six Strings, an int, a long and two booleans at the end. Same-type
     * neighbours swap without a compile error, so match the order exactly.
     */
    void openDocument(final Context context, final String name, final CloudFile cloudFile, final String from, final int position, final long size, final String from2, final String path, final String realPath, final String path2, final boolean bool, final boolean bool2);
    void openDocument(final Context context, final String path, final CloudFile cloudFile, final String from, final String type);
    void startPdfLongPic(final Activity activity, final CloudFile cloudFile, final String url, final String path);
    boolean isWpDocument(final String path);
    /**
     * One String precedes the int and five follow it, all matched by position. Any result returns
     * only through the ResultReceiver.
     */
    void transferShareDoc(final Context context, final String linkId, final int position, final String from, final String name, final String from2, final String from3, final String name2, final ResultReceiver resultReceiver);
    String getPreviewDownloadAction();
    boolean isPDFExtract(final int type);
    void verifyShare(final Context context, final String shareId, final String path, final ResultReceiver resultReceiver);
    void getShareDocInfo(final Context context, final String linkId, final String from, final ResultReceiver resultReceiver);
    String removeSpecialSuffix(final String name);
    void getShareInfo(final Context context, final String linkId, final String from, final ResultReceiver resultReceiver);
    boolean isPictureToPdfOpen();
    void startSaveLongPicture(final Activity activity, final boolean bool);
    boolean getWpDocumentConfigSwitch();
    boolean isPDFMerge(final int position);
    /**
     * size is a boxed Long and accepts null, unlike the primitive long size in the openDocument
     * overloads.
     */
    void openDocumentPreViewByH5(final Context context, final String path, final String path2, final String url, final String from, final Long size, final String from2, final String name);
    void updateShareInfo(final Context context, final ArrayList<Integer> icResIds, final int position, final int position2, final String linkId, final String from, final ResultReceiver resultReceiver);

}
