/*
 * Exposes document opening, PDF long-picture export, file-type checks and share operations through
 * a DocumentOpenApiGen implementation that the CommunicationManager proxy creates on each call.
 * Every method follows the same pattern: look the implementation up, forward all arguments
 * unchanged, and fall back when it is null. On that fallback, launch and network methods do
 * nothing, boolean checks return false and string getters return null. Network results only ever
 * arrive through the supplied ResultReceiver. The class holds no fields, so the methods can be
 * called in any order.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Caller impl to communicate with documentopen component.
 */
public final class DocumentOpenCaller {

    /**
     * The five openDocument overloads each add parameters to the previous one. Each overload calls
     * the matching implementation method directly instead of delegating to a longer overload here,
     * so any values for omitted arguments are chosen by the implementation.
     */
    public static void openDocument(Context context, String fileId, CloudFile cloudFile, String path) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            documentOpenApi.openDocument(context, fileId, cloudFile, path);
        }
    }

    /**
     * Differs from the four-argument form only by passing title through.
     */
    public static void openDocument(Context context, String fileId, CloudFile cloudFile, String path, String title) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            documentOpenApi.openDocument(context, fileId, cloudFile, path, title);
        }
    }

    /**
     * requestId is an int passed straight through; no range check is done here.
     */
    public static void openDocument(Context context, String fileId, CloudFile cloudFile, String path, int requestId) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            documentOpenApi.openDocument(context, fileId, cloudFile, path, requestId);
        }
    }

    /**
     * A caller with no zhidaFsid still has to pass some long, because the primitive parameter
     * cannot be null.
     */
    public static void openDocument(Context context, String fileId, CloudFile cloudFile, String path, int requestId,
            long zhidaFsid) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            documentOpenApi.openDocument(context, fileId, cloudFile, path, requestId, zhidaFsid);
        }
    }

    /**
     * The fullest overload adds share context (shareId, linkUK, surl, password) and two boolean
     * flags. password is forwarded as a plain String and is not kept by this class, which has no
     * fields.
     */
    public static void openDocument(Context context, String fileId, CloudFile cloudFile, String path, int requestId,
            long zhidaFsid, String shareId, String linkUK, String surl, String password, boolean isNeedReturnWxOpen,
            boolean isCloudFileReadOnly) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            documentOpenApi.openDocument(context, fileId, cloudFile, path, requestId, zhidaFsid, shareId,
                    linkUK, surl, password, isNeedReturnWxOpen, isCloudFileReadOnly);
        }
    }

    /**
     * Unlike openDocument, this takes plain file fields rather than a CloudFile, and linkUk is a
     * boxed Long. All arguments are forwarded unchanged, nulls included.
     */
    public static void openDocumentPreViewByH5(
            Context context,
            final String fsid,
            final String md5,
            final String fileName,
            final String shareid,
            final Long linkUk,
            final String surl,
            final String refer) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            documentOpenApi.openDocumentPreViewByH5(context, fsid, md5, fileName, shareid, linkUk, surl, refer);
        }
    }
    /**
     * Launches the long-picture save flow from an Activity rather than a Context; if the
     * implementation is missing, nothing opens.
     */
    public static void startSaveLongPicture(Activity activity, final boolean isDarkTheme) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            documentOpenApi.startSaveLongPicture(activity, isDarkTheme);
        }
    }
    public static void startPdfLongPic(Activity activity, final CloudFile cloudFile, final String zoneId, final String path) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            documentOpenApi.startPdfLongPic(activity, cloudFile, zoneId, path);
        }
    }
    /**
     * false covers both a negative answer and a missing implementation, which the caller cannot
     * tell apart.
     */
    public static boolean isSupportPdfLongPic(Context context) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            return documentOpenApi.isSupportPdfLongPic(context);
        }
        return false;
    }
    /**
     * With no implementation every name is reported unsupported; for example,
     * isSupportOpen("a.pdf") returns false.
     */
    public static boolean isSupportOpen(final String fileName) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            return documentOpenApi.isSupportOpen(fileName);
        }
        return false;
    }

    /**
     * fileSize is a long forwarded unchanged, so isSupportOpenPreview("a.pdf", 1048576L) reaches
     * the implementation with both values as given. Any size rule is applied by the
     * implementation, not here.
     */
    public static boolean isSupportOpenPreview(String fileName, long fileSize) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            return documentOpenApi.isSupportOpenPreview(fileName, fileSize);
        }
        return false;
    }

    /**
     * The share methods below are asynchronous: each passes its ResultReceiver along and returns
     * void. With no implementation the receiver is never called, so callers waiting for a reply
     * get none.
     */
    public static void getShareInfo(final Context context,
                                    final String shareId,
                                    final String shareUk,
                                    ResultReceiver receiver) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            documentOpenApi.getShareInfo(context, shareId, shareUk, receiver);
        }
    }

    /**
     * fidList, expiration, isPublic, fsds and setPwd are forwarded without validation. An empty
     * fidList or a zero expiration reaches the implementation as given.
     */
    public static void updateShareInfo(final Context context,
                                       final ArrayList<Integer> fidList,
                                       final int expiration,
                                       final int isPublic,
                                       final String fsds,
                                       final String setPwd,
                                       ResultReceiver resultReceiver) {

        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            documentOpenApi.updateShareInfo(context,
                    fidList,
                    expiration,
                    isPublic,
                    fsds,
                    setPwd,
                    resultReceiver);
        }
    }

    public static void verifyShare(final Context context,
                                   final String shareId,
                                   final String uk,
                                   ResultReceiver receiver) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            documentOpenApi.verifyShare(context,
                    shareId,
                    uk,
                    receiver);
        }
    }

    /**
     * Takes the same shareId, uk and receiver arguments as verifyShare, and its results likewise
     * come only through the receiver.
     */
    public static void getShareDocInfo(final Context context,
                                       final String shareId,
                                       final String uk,
                                       ResultReceiver receiver) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            documentOpenApi.getShareDocInfo(context,
                    shareId,
                    uk,
                    receiver);
        }
    }

    /**
     * forkId is the only int among the string arguments. filelist is a single String, so any list
     * encoding is up to the caller.
     */
    public static void transferShareDoc(final Context context,
                                        final String shareId,
                                        final int forkId,
                                        final String path,
                                        final String source,
                                        final String uk,
                                        final String pwd,
                                        final String filelist,
                                        ResultReceiver receiver) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            documentOpenApi.transferShareDoc(context,
                    shareId,
                    forkId,
                    path,
                    source,
                    uk,
                    pwd,
                    filelist,
                    receiver);
        }
    }

    /**
     * Opens the viewer from a Context and a CloudFile only; no fallback screen is shown when the
     * implementation is missing.
     */
    public static void startWpDocumentViewerActivity(final Context context, CloudFile cloudFile) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            documentOpenApi.startWpDocumentViewerActivity(context, cloudFile);
        }
    }

    /**
     * Returns null when no implementation exists, so callers must null-check before using it as an
     * action string.
     */
    public static String getPreviewDownloadAction() {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            return documentOpenApi.getPreviewDownloadAction();
        }
        return null;
    }

    /**
     * Reports false when no implementation is present, which looks the same as the switch being
     * off.
     */
    public static boolean getWpDocumentConfigSwitch() {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            return documentOpenApi.getWpDocumentConfigSwitch();
        }
        return false;
    }

    /**
     * Same false fallback: a missing implementation looks the same as the feature being closed.
     */
    public static boolean isPictureToPdfOpen() {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            return documentOpenApi.isPictureToPdfOpen();
        }
        return false;
    }

    /**
     * Returns null, not the original fileName, when no implementation exists, so callers that
     * display the result must handle null.
     */
    public static String removeSpecialSuffix(String fileName) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            return documentOpenApi.removeSpecialSuffix(fileName);
        }
        return null;
    }

    /**
     * A missing implementation makes this test false for every name.
     */
    public static boolean isWpDocument(String fileName) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            return documentOpenApi.isWpDocument(fileName);
        }
        return false;
    }

    /**
     * openFrom is an int code that only the implementation interprets. This method and
     * isPDFExtract both return false when the implementation is absent.
     */
    public static boolean isPDFMerge(int openFrom) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            return documentOpenApi.isPDFMerge(openFrom);
        }
        return false;
    }

    public static boolean isPDFExtract(int openFrom) {
        DocumentOpenApiGen documentOpenApi = CommunicationManager.getInstance()
                .getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApi != null) {
            return documentOpenApi.isPDFExtract(openFrom);
        }
        return false;
    }
}
