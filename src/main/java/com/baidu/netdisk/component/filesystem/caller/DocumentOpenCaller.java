/*
 * Static entry points for opening, previewing, long-picture export, share management and
 * document-type queries. Each method fetches a DocumentOpenApiGen implementation through
 * CommunicationManager.getInstance().getProxy().create(...) and forwards its arguments unchanged,
 * in the same order. The lookup is repeated on every invocation and the class has no fields, so
 * calls share no state here and need no particular order. When the lookup yields null, void
 * methods do nothing, boolean queries answer false and String queries answer null, so callers get
 * the same result as an unsupported or negative answer.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

public final class DocumentOpenCaller {
    /**
     * Base overload. The other openDocument overloads add trailing arguments and pass them through
     * in the same positions, so the overload chosen only decides which implementation method
     * receives the call.
     */
    public static void openDocument(Context context, String localPath, CloudFile cloudFile, String openFrom) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        // This null check is the only guard. Without it, a missing implementation would throw
        // NullPointerException. With it, the open request is dropped and the caller gets no sign
        // that nothing was opened.
        if (documentOpenApiGen != null) {
            documentOpenApiGen.openDocument(context, localPath, cloudFile, openFrom);
        }
    }

    public static void openDocument(Context context, String localPath, CloudFile cloudFile, String openFrom, String str3) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            documentOpenApiGen.openDocument(context, localPath, cloudFile, openFrom, str3);
        }
    }

    /**
     * Same pattern as the base overload, with i forwarded after openFrom. The next overload also
     * appends j. Neither value is checked here, so zero or negative numbers reach the
     * implementation as given.
     */
    public static void openDocument(Context context, String localPath, CloudFile cloudFile, String openFrom, int i) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            documentOpenApiGen.openDocument(context, localPath, cloudFile, openFrom, i);
        }
    }

    public static void openDocument(Context context, String localPath, CloudFile cloudFile, String openFrom, int i, long j) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            documentOpenApiGen.openDocument(context, localPath, cloudFile, openFrom, i, j);
        }
    }

    /**
     * Widest overload: all twelve arguments are forwarded by position. Swapping two arguments of
     * the same type, such as the four trailing Strings or the two booleans, still compiles but
     * changes what the implementation receives.
     */
    public static void openDocument(Context context, String localPath, CloudFile cloudFile, String openFrom, int i, long j, String str3, String str4, String str5, String str6, boolean z, boolean z2) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            documentOpenApiGen.openDocument(context, localPath, cloudFile, openFrom, i, j, str3, str4, str5, str6, z, z2);
        }
    }

    /**
     * l is a boxed Long and is passed on as is. A null value reaches the implementation without
     * being unboxed here, so no NullPointerException comes from this method for it.
     */
    public static void openDocumentPreViewByH5(Context context, String str, String str2, String str3, String str4, Long l, String str5, String str6) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            documentOpenApiGen.openDocumentPreViewByH5(context, str, str2, str3, str4, l, str5, str6);
        }
    }

    public static void startSaveLongPicture(Activity activity, boolean z) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            documentOpenApiGen.startSaveLongPicture(activity, z);
        }
    }

    public static void startPdfLongPic(Activity activity, CloudFile cloudFile, String str, String str2) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            documentOpenApiGen.startPdfLongPic(activity, cloudFile, str, str2);
        }
    }

    /**
     * False is returned both when the implementation reports no support and when no implementation
     * is found. A caller cannot tell the two cases apart from the result.
     */
    public static boolean isSupportPdfLongPic(Context context) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            return documentOpenApiGen.isSupportPdfLongPic(context);
        }
        return false;
    }

    public static boolean isSupportOpen(String path) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            return documentOpenApiGen.isSupportOpen(path);
        }
        return false;
    }

    /**
     * size is forwarded unchecked, so 0 or a negative length reaches the implementation as given.
     * As with isSupportOpen, a missing implementation makes the answer false.
     */
    public static boolean isSupportOpenPreview(String path, long size) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            return documentOpenApiGen.isSupportOpenPreview(path, size);
        }
        return false;
    }

    /**
     * Results arrive through resultReceiver. When no implementation is found, the receiver is
     * never invoked, so code waiting on it must not assume a callback always comes.
     * updateShareInfo, verifyShare, getShareDocInfo and transferShareDoc follow the same pattern.
     */
    public static void getShareInfo(Context context, String fsid, String str2, ResultReceiver resultReceiver) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            documentOpenApiGen.getShareInfo(context, fsid, str2, resultReceiver);
        }
    }

    /**
     * acl is handed on as the same ArrayList reference. This method neither copies nor reads it,
     * so changes the caller makes after the call are not isolated by this layer.
     */
    public static void updateShareInfo(Context context, ArrayList<Integer> acl, int passWdType, int expiredType, String surl, String pwd, ResultReceiver resultReceiver) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            documentOpenApiGen.updateShareInfo(context, acl, passWdType, expiredType, surl, pwd, resultReceiver);
        }
    }

    public static void verifyShare(Context context, String str, String str2, ResultReceiver resultReceiver) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            documentOpenApiGen.verifyShare(context, str, str2, resultReceiver);
        }
    }

    public static void getShareDocInfo(Context context, String str, String str2, ResultReceiver resultReceiver) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            documentOpenApiGen.getShareDocInfo(context, str, str2, resultReceiver);
        }
    }

    public static void transferShareDoc(Context context, String str, int i, String str2, String str3, String str4, String str5, String str6, ResultReceiver resultReceiver) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            documentOpenApiGen.transferShareDoc(context, str, i, str2, str3, str4, str5, str6, resultReceiver);
        }
    }

    public static void startWpDocumentViewerActivity(Context context, CloudFile cloudFile) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            documentOpenApiGen.startWpDocumentViewerActivity(context, cloudFile);
        }
    }

    /**
     * The result is null when no implementation exists, so it must be null-checked before use.
     */
    public static String getPreviewDownloadAction() {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            return documentOpenApiGen.getPreviewDownloadAction();
        }
        return null;
    }

    public static boolean getWpDocumentConfigSwitch() {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            return documentOpenApiGen.getWpDocumentConfigSwitch();
        }
        return false;
    }

    public static boolean isPictureToPdfOpen() {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            return documentOpenApiGen.isPictureToPdfOpen();
        }
        return false;
    }

    /**
     * With no implementation the result is null, not the input. For example,
     * removeSpecialSuffix("a.txt") then returns null rather than "a.txt", so callers that need the
     * original name as a fallback must supply it themselves.
     */
    public static String removeSpecialSuffix(String fileName) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            return documentOpenApiGen.removeSpecialSuffix(fileName);
        }
        return null;
    }

    public static boolean isWpDocument(String fileName) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            return documentOpenApiGen.isWpDocument(fileName);
        }
        return false;
    }

    /**
     * requestCode is only forwarded. Both isPDFMerge and isPDFExtract answer false without an
     * implementation, so an unmatched code and a missing implementation look the same to the
     * caller.
     */
    public static boolean isPDFMerge(int requestCode) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            return documentOpenApiGen.isPDFMerge(requestCode);
        }
        return false;
    }

    public static boolean isPDFExtract(int requestCode) {
        DocumentOpenApiGen documentOpenApiGen = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (documentOpenApiGen != null) {
            return documentOpenApiGen.isPDFExtract(requestCode);
        }
        return false;
    }
}
