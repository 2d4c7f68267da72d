/*
 * Static facade that forwards document conversion and preview actions to whatever DCCommonApiGen
 * implementation the communication layer supplies. Each method asks CommunicationManager's
 * singleton proxy to create that interface at call time and passes its arguments on unchanged. The
 * class keeps no state, so the methods can be called in any order. When create yields null, the
 * void methods do nothing and the value methods return null. Callers must therefore plan for a
 * missing implementation, because no exception will signal it.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

public final class DocConvertCaller {

    /**
     * If no implementation is found, the call is dropped. In that case no result for requestCode
     * will come out of this call, and an onActivityResult handler waiting for it will not fire.
     */
    public static void checkStatus(Activity context, int requestCode, String fsid, String category, String serverMd5,
                                   CloudFile imgFile, String path, String inputFormat) {
        DCCommonApiGen caller = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (null != caller) {
            caller.checkStatus(context, requestCode, fsid, category, serverMd5, imgFile, path, inputFormat);
        }
    }

    /**
     * Works like checkStatus but also hands an extra Bundle through as is. It is a separate entry
     * point rather than an overload, so it must stay in step with the matching method on
     * DCCommonApiGen.
     */
    public static void checkStatusWithBundle(Activity context, int requestCode, String fsid, String category, String serverMd5,
                                             CloudFile cloudFile, String path, String inputFormat, Bundle bundle) {
        DCCommonApiGen caller = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (null != caller) {
            caller.checkStatusWithBundle(context, requestCode, fsid, category, serverMd5, cloudFile, path, inputFormat, bundle);
        }
    }

    public static void startPtfTipActivity(Activity activity, CloudFile file, String fsid, String path) {
        DCCommonApiGen caller = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (null != caller) {
            caller.startPtfTipActivity(activity, file, fsid, path);
        }
    }

    /**
     * The return type is a boxed Boolean, and null means no implementation was found. Unboxing the
     * result straight into a boolean throws NullPointerException in that case, so compare it with
     * Boolean.TRUE instead.
     */
    public static Boolean canShowPdfToWord() {
        DCCommonApiGen caller = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (null != caller) {
            return caller.canShowPdfToWord();
        }
        return null;
    }

    /**
     * When no implementation is found this returns null, not the donePaths list that was passed
     * in. Callers must not assume they get their input back.
     */
    public static ArrayList<String> getDonePaths(ArrayList<String> donePaths, String extensionName) {
        DCCommonApiGen caller = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (null != caller) {
            return caller.getDonePaths(donePaths, extensionName);
        }
        return null;
    }

    public static String getDonePath(String from, String to) {
        DCCommonApiGen caller = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (null != caller) {
            return caller.getDonePath(from, to);
        }
        return null;
    }

    /**
     * There are three startDocumentSwitchActivity overloads, and each forwards to the overload
     * with the same argument list on DCCommonApiGen. Adding a parameter here needs the matching
     * overload on the interface.
     */
    public static void startDocumentSwitchActivity(Activity context, String extention, CloudFile cloudFile,
                                                   String doctype, String path, String inputFormat) {
        DCCommonApiGen caller = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (null != caller) {
            caller.startDocumentSwitchActivity(context, extention, cloudFile, doctype, path, inputFormat);
        }
    }

    public static void startDocumentSwitchActivity(Activity context, String extention, CloudFile cloudFile,
                                                   String doctype) {
        DCCommonApiGen caller = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (null != caller) {
            caller.startDocumentSwitchActivity(context, extention, cloudFile, doctype);
        }
    }

    /**
     * This is the only overload that carries a requestCode. If no implementation is found, nothing
     * is launched and no result for that code comes back.
     */
    public static void startDocumentSwitchActivity(Activity activity, String extention, CloudFile cloudFile, int viewType,
                                                   String category, String doctype, int requestCode, boolean justGetLocalPath, String md5) {
        DCCommonApiGen caller = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (null != caller) {
            caller.startDocumentSwitchActivity(activity, extention, cloudFile, viewType, category, doctype, requestCode, justGetLocalPath, md5);
        }
    }

    public static void startPdfTipActivity(Activity activity, CloudFile file, String path) {
        DCCommonApiGen caller = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (null != caller) {
            caller.startPdfTipActivity(activity, file, path);
        }
    }

    /**
     * Returns nothing, so a caller cannot tell whether the conversion was handed off or dropped
     * because no implementation was found.
     */
    public static void doConvertByNative(Activity activity, CloudFile cloudFile) {
        DCCommonApiGen caller = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (null != caller) {
            caller.doConvertByNative(activity, cloudFile);
        }
    }
}
