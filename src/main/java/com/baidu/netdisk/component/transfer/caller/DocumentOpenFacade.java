/*
 * Forwards every document-viewing, share and PDF-feature request to the DocumentOpenApiGen
 * implementation that the CommunicationManager proxy supplies, so callers need no direct
 * dependency on that code. Each static method looks the implementation up again on every call with
 * getProxy().create(DocumentOpenApiGen.class) and keeps nothing in fields, so there is no shared
 * state and no call order to respect. When the lookup yields null, void methods return without
 * doing anything, boolean methods answer false and String methods answer null. Results from the
 * implementation are returned unchanged.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Holds only static forwarding methods that share one lookup-then-null-check pattern. A new method
 * should keep the same type-specific fallback so that callers see consistent results when no
 * implementation is available.
 */
public final class DocumentOpenFacade {
    /**
     * The overloads are told apart by their trailing arguments. A fifth String selects the shareUK
     * version and a fifth int selects convertTxt, while an int followed by a long selects the
     * password and page version. So openDocument(ctx, dir, file, "p", 3) goes to convertTxt, and
     * openDocument(ctx, dir, file, "p", 3, 0L) goes to pageNo 3.
     */
    public static void openDocument(Context context, String downloadPath, CloudFile cloudFile, String filePath) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        // With a null implementation the open silently does nothing, and the caller gets no error
        // or callback.
        if (gen != null) {
            gen.openDocument(context, downloadPath, cloudFile, filePath);
        }
    }

    public static void openDocument(Context context, String downloadPath, CloudFile cloudFile, String filePath, String shareUK) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            gen.openDocument(context, downloadPath, cloudFile, filePath, shareUK);
        }
    }

    public static void openDocument(Context context, String downloadPath, CloudFile cloudFile, String filePath, int convertTxt) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            gen.openDocument(context, downloadPath, cloudFile, filePath, convertTxt);
        }
    }

    /**
     * The fourth String here is passed on as a password, not as a file path as in the overloads
     * above, and pageNo and bucket follow it in the same order.
     */
    public static void openDocument(Context context, String downloadPath, CloudFile cloudFile, String password, int pageNo,long bucket) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            gen.openDocument(context, downloadPath, cloudFile, password, pageNo, bucket);
        }
    }

    /**
     * Forwards all twelve arguments in declaration order. Several adjacent parameters are Strings,
     * so swapping shareFsUK, shareId or shareEncryKey at a call site still compiles but sends the
     * wrong values.
     */
    public static void openDocument(Context context, String downloadPath, CloudFile cloudFile, String password, int pageNo, long bucket, String shareFsUK, String shareId, String shareEncryKey,String openFromShare, boolean isFromDLink, boolean isSupportPdfOperate) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            gen.openDocument(context, downloadPath, cloudFile, password, pageNo, bucket, shareFsUK, shareId, shareEncryKey, openFromShare, isFromDLink, isSupportPdfOperate);
        }
    }

    /**
     * size is a boxed Long and is forwarded as is, so a null size reaches the implementation
     * rather than being unboxed here.
     */
    public static void openDocumentPreViewByH5(Context context, String urlPath, String md5, String cookie, String fileName, Long size, String viewType, String dirType) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            gen.openDocumentPreViewByH5(context, urlPath, md5, cookie, fileName, size, viewType, dirType);
        }
    }

    public static void startSaveLongPicture(Activity activity, boolean isFirst) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            gen.startSaveLongPicture(activity, isFirst);
        }
    }

    public static void startPdfLongPic(Activity activity, CloudFile cloudFile, String password, String downloadPath) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            gen.startPdfLongPic(activity, cloudFile, password, downloadPath);
        }
    }

    /**
     * false is both the implementation's negative answer and the fallback when no implementation
     * is found, so callers cannot tell the two apart. The same holds for every other boolean query
     * below.
     */
    public static boolean isSupportPdfLongPic(Context context) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            return gen.isSupportPdfLongPic(context);
        }
        return false;
    }

    public static boolean isSupportOpen(String fileName) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            return gen.isSupportOpen(fileName);
        }
        return false;
    }

    public static boolean isSupportOpenPreview(String fileName, long fileSize) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            return gen.isSupportOpenPreview(fileName, fileSize);
        }
        return false;
    }

    /**
     * Results arrive through resultReceiver, not as a return value. When no implementation is
     * found, nothing is sent to the receiver, so a caller waiting on it must not assume a reply
     * will come. This also applies to updateShareInfo, verifyShare, getShareDocInfo and
     * transferShareDoc.
     */
    public static void getShareInfo(Context context, String shareid, String shareUk, ResultReceiver resultReceiver) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            gen.getShareInfo(context, shareid, shareUk, resultReceiver);
        }
    }

    public static void updateShareInfo(Context context, ArrayList<Integer> arrayList, int cash, int code, String shareUk, String shareEncryKey, ResultReceiver resultReceiver) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            gen.updateShareInfo(context, arrayList, cash, code, shareUk, shareEncryKey, resultReceiver);
        }
    }

    public static void verifyShare(Context context, String shareId, String pwd, ResultReceiver resultReceiver) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            gen.verifyShare(context, shareId, pwd, resultReceiver);
        }
    }

    public static void getShareDocInfo(Context context, String shareId, String key, ResultReceiver resultReceiver) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            gen.getShareDocInfo(context, shareId, key, resultReceiver);
        }
    }

    /**
     * gDocid and gDocID are separate parameters, each forwarded in its own position, so their
     * order at the call site matters.
     */
    public static void transferShareDoc(Context context, String filePath, int type, String fileList, String gDocid, String path, String token, String gDocID, ResultReceiver receiver) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            gen.transferShareDoc(context, filePath, type, fileList, gDocid, path, token, gDocID, receiver);
        }
    }

    public static void startWpDocumentViewerActivity(Context context, CloudFile cloudFile) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            gen.startWpDocumentViewerActivity(context, cloudFile);
        }
    }

    /**
     * Returns null when no implementation is found, so the result must be null-checked before it
     * is used.
     */
    public static String getPreviewDownloadAction() {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            return gen.getPreviewDownloadAction();
        }
        return null;
    }

    public static boolean getWpDocumentConfigSwitch() {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            return gen.getWpDocumentConfigSwitch();
        }
        return false;
    }

    public static boolean isPictureToPdfOpen() {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            return gen.isPictureToPdfOpen();
        }
        return false;
    }

    /**
     * Without an implementation this returns null rather than the unchanged fileName, so callers
     * that display or compare the result need a null check.
     */
    public static String removeSpecialSuffix(String fileName) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            return gen.removeSpecialSuffix(fileName);
        }
        return null;
    }

    public static boolean isWpDocument(String fileName) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            return gen.isWpDocument(fileName);
        }
        return false;
    }

    /**
     * source is forwarded untouched. The false fallback means that neither merge nor extract is
     * reported when no implementation exists.
     */
    public static boolean isPDFMerge(int source) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            return gen.isPDFMerge(source);
        }
        return false;
    }

    public static boolean isPDFExtract(int source) {
        DocumentOpenApiGen gen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (gen != null) {
            return gen.isPDFExtract(source);
        }
        return false;
    }
}
