/*
 * Static forwarding layer for document operations: each public method asks CommunicationManager's
 * proxy for a DocumentOpenApiGen implementation and, when one comes back, passes its arguments
 * through unchanged. The class has no fields, so there is no shared state and no required call
 * order, and every call repeats the lookup. When the lookup yields null, void methods do nothing,
 * boolean queries return false, and String queries return null, so callers cannot tell an absent
 * implementation from a real negative or empty answer. Methods taking a ResultReceiver return
 * nothing; any result has to arrive through that receiver, which this class never touches itself.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Marked final and given only static methods, so it is used without an instance and cannot be
 * subclassed.
 */
public final class DocumentApiCaller {
    /**
     * First of five openDocument overloads that differ only in trailing parameters; each forwards
     * to the overload on the implementation with the same parameter list rather than calling a
     * shorter one here, so any default for omitted values is decided by the implementation.
     */
    public static void openDocument(Context context, String path, CloudFile cloudFile, String from) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            documentOpenApiGen.openDocument(context, path, cloudFile, from);
        }
    }


    /**
     * Same lookup and null guard as the shorter overload, adding the extra String argument
     * unchanged.
     */
    public static void openDocument(Context context, String path, CloudFile cloudFile, String from, String shareRecycleId) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            documentOpenApiGen.openDocument(context, path, cloudFile, from, shareRecycleId);
        }
    }

    /**
     * openMode is a primitive int here, while openDocumentPreViewByH5 takes a boxed Long for a
     * parameter of the same name; the two are not converted between.
     */
    public static void openDocument(Context context, String path, CloudFile cloudFile, String from, int openMode) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            documentOpenApiGen.openDocument(context, path, cloudFile, from, openMode);
        }
    }

    /**
     * The threshold is forwarded without any range check, so zero or negative values reach the
     * implementation as given.
     */
    public static void openDocument(Context context, String path, CloudFile cloudFile, String from, int openMode, long sdcardSpaceThreshold) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            documentOpenApiGen.openDocument(context, path, cloudFile, from, openMode, sdcardSpaceThreshold);
        }
    }

    /**
     * Longest overload; all twelve arguments are passed positionally in the same order, so
     * reordering parameters here without changing the implementation call would silently swap
     * same-typed Strings such as shareId and shareUk.
     */
    public static void openDocument(Context context, String path, CloudFile cloudFile, String from, int openMode, long sdcardSpaceThreshold, String folderName, String shareId, String shareUk, String shareUserName, boolean isSubscribe, boolean isEncrypt) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            documentOpenApiGen.openDocument(context, path, cloudFile, from, openMode, sdcardSpaceThreshold, folderName, shareId, shareUk, shareUserName, isSubscribe, isEncrypt);
        }
    }

    /**
     * openMode is a boxed Long and may be null; it is passed through without unboxing, so no
     * NullPointerException can arise in this method from a null openMode.
     */
    public static void openDocumentPreViewByH5(Context context, String path, String extra, String from,String isVip,Long openMode, String mServerFSid, String ruleInfo) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            documentOpenApiGen.openDocumentPreViewByH5(context, path, extra, from, isVip, openMode, mServerFSid, ruleInfo);
        }
    }

    /**
     * The Activity is required here rather than a plain Context; the flag is forwarded as-is.
     */
    public static void startSaveLongPicture(Activity activity, boolean shouldForbid) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            documentOpenApiGen.startSaveLongPicture(activity, shouldForbid);
        }
    }


    /**
     * Like the other void calls, nothing happens if no implementation is found, and the caller is
     * not told.
     */
    public static void startPdfLongPic(Activity activity,CloudFile cloudFile,String mServerFsId, String mPersonalSpaceUk) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            documentOpenApiGen.startPdfLongPic(activity, cloudFile, mServerFsId, mPersonalSpaceUk);
        }
    }

    /**
     * Uses an explicit if with a false fallback; behaves the same as the && form used by the
     * queries below.
     */
    public static boolean isSupportPdfLongPic(Context context) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            return documentOpenApiGen.isSupportPdfLongPic(context);
        }
        return false;
    }

    /**
     * The && short-circuits, so isSupportOpen is called only on a non-null implementation; with
     * none available every path, supported or not, yields false.
     */
    public static boolean isSupportOpen(String path) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        return null != documentOpenApiGen && documentOpenApiGen.isSupportOpen(path);
    }

    /**
     * fileSize is handed over without validation, so a zero or negative size is judged by the
     * implementation alone.
     */
    public static boolean isSupportOpenPreview(String pathName, long fileSize) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        return null != documentOpenApiGen && documentOpenApiGen.isSupportOpenPreview(pathName, fileSize);
    }

    /**
     * Only the receiver carries the outcome; if the lookup fails the receiver is never called, so
     * a caller waiting on it gets no reply.
     */
    public static void getShareInfo(Context context, String shareUk, String shareId, ResultReceiver resultReceiver) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            documentOpenApiGen.getShareInfo(context, shareUk, shareId, resultReceiver);
        }
    }

    /**
     * The list reference itself is passed, not a copy made here, so changes the caller makes to
     * taskIdList after this call may be visible to whatever the implementation holds.
     */
    public static void updateShareInfo(Context context, ArrayList<Integer> taskIdList, int actionType, int taskType, String fileId, String bdstoken, ResultReceiver resultReceiver) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            documentOpenApiGen.updateShareInfo(context, taskIdList, actionType, taskType, fileId, bdstoken, resultReceiver);
        }
    }

    /**
     * Same receiver-only reply pattern as getShareInfo, including no reply when the lookup fails.
     */
    public static void verifyShare(Context context, String shareId, String pwd, ResultReceiver resultReceiver) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            documentOpenApiGen.verifyShare(context, shareId, pwd, resultReceiver);
        }
    }

    public static void getShareDocInfo(Context context, String shareUk, String shareId, ResultReceiver resultReceiver) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            documentOpenApiGen.getShareDocInfo(context, shareUk, shareId, resultReceiver);
        }
    }

    /**
     * curPath is an int while the neighbouring path arguments are Strings; all nine values are
     * forwarded in order, with the receiver last.
     */
    public static void transferShareDoc(Context context, String newAddPath, int curPath, String oldPath, String fsid, String shareUk, String shareId, String fileName, ResultReceiver resultReceiver) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            documentOpenApiGen.transferShareDoc(context, newAddPath, curPath, oldPath, fsid, shareUk, shareId, fileName, resultReceiver);
        }
    }

    /**
     * Forwards only the context and file; silent no-op when no implementation is found.
     */
    public static void startWpDocumentViewerActivity(Context context, CloudFile cloudFile) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (null != documentOpenApiGen) {
            documentOpenApiGen.startWpDocumentViewerActivity(context, cloudFile);
        }
    }

    /**
     * Returns null when no implementation is found, so callers must null-check before using the
     * action string.
     */
    public static String getPreviewDownloadAction() {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        return null != documentOpenApiGen ? documentOpenApiGen.getPreviewDownloadAction() : null;
    }

    /**
     * false both when the switch is off and when no implementation exists.
     */
    public static boolean getWpDocumentConfigSwitch() {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        return null != documentOpenApiGen && documentOpenApiGen.getWpDocumentConfigSwitch();
    }

    /**
     * Same false fallback as the other boolean queries.
     */
    public static boolean isPictureToPdfOpen() {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        return null != documentOpenApiGen && documentOpenApiGen.isPictureToPdfOpen();
    }

    /**
     * With no implementation this returns null rather than echoing origName back, so even a
     * non-null name can come back as null.
     */
    public static String removeSpecialSuffix(String origName) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        return null != documentOpenApiGen ? documentOpenApiGen.removeSpecialSuffix(origName) : null;
    }

    /**
     * false for any path when the lookup fails.
     */
    public static boolean isWpDocument(String filePath) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        return null != documentOpenApiGen && documentOpenApiGen.isWpDocument(filePath);
    }

    /**
     * msgType is passed unchanged; false is returned both for non-matching types and when no
     * implementation exists.
     */
    public static boolean isPDFMerge(int msgType) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        return null != documentOpenApiGen && documentOpenApiGen.isPDFMerge(msgType);
    }

    /**
     * Mirrors isPDFMerge, with the same false fallback.
     */
    public static boolean isPDFExtract(int msgType) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        return null != documentOpenApiGen && documentOpenApiGen.isPDFExtract(msgType);
    }
}
