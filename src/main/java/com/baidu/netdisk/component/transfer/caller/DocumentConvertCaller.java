/*
 * Starts document conversion flows and answers conversion queries by forwarding every call to a
 * DCCommonApiGen that the CommunicationManager proxy creates on each call. Methods that start
 * screens or checks do nothing when no provider is created, and the query methods return null. The
 * three startDocumentSwitchActivity overloads call three different provider overloads, so omitted
 * arguments are never filled in here.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * 文档转换接口调用
 */
public final class DocumentConvertCaller {

    /**
     * The requestCode and all path and name arguments are passed on unchanged and in the same
     * order. None are checked here, so null paths reach the provider as they are.
     */
    public static void checkStatus(Activity activity, int requestCode, String fromPath, String toPath, String fileName, CloudFile cloudFile, String saveName, String cloudPath) {
        DCCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (provider != null) {
            provider.checkStatus(activity, requestCode, fromPath, toPath, fileName, cloudFile, saveName, cloudPath);
        }
    }

    /**
     * Same as checkStatus, but an extra Bundle is forwarded as the final argument to a separate
     * provider method.
     */
    public static void checkStatusWithBundle(Activity activity, int requestCode, String fromPath, String toPath, String fileName, CloudFile cloudFile, String saveName, String cloudPath, Bundle extras) {
        DCCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (provider != null) {
            provider.checkStatusWithBundle(activity, requestCode, fromPath, toPath, fileName, cloudFile, saveName, cloudPath, extras);
        }
    }

    public static void startPtfTipActivity(Activity activity, CloudFile cloudFile, String fromPath, String toFormat) {
        DCCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (provider != null) {
            provider.startPtfTipActivity(activity, cloudFile, fromPath, toFormat);
        }
    }

    /**
     * Returns a boxed Boolean so that the no-provider case can be null. Unboxing the result into a
     * primitive, as in if (canShowPdfToWord()), throws NullPointerException in that case.
     */
    public static Boolean canShowPdfToWord() {
        DCCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (provider != null) {
            return provider.canShowPdfToWord();
        }
        return null;
    }

    /**
     * The list and directory go to the provider as given. A null return means no provider, not an
     * empty result, so check it before iterating.
     */
    public static ArrayList<String> getDonePaths(ArrayList<String> filePaths, String localDir) {
        DCCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (provider != null) {
            return provider.getDonePaths(filePaths, localDir);
        }
        return null;
    }

    /**
     * Single-path form of getDonePaths. Its argument order is directory first, then file path,
     * which is the reverse of getDonePaths.
     */
    public static String getDonePath(String localDir, String filePath) {
        DCCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (provider != null) {
            return provider.getDonePath(localDir, filePath);
        }
        return null;
    }

    public static void startDocumentSwitchActivity(Activity activity, String targetFormat, CloudFile cloudFile, String localPath, String portfolioTitle, String portfolioSavePath) {
        DCCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (provider != null) {
            provider.startDocumentSwitchActivity(activity, targetFormat, cloudFile, localPath, portfolioTitle, portfolioSavePath);
        }
    }

    public static void startDocumentSwitchActivity(Activity activity, String targetFormat, CloudFile cloudFile, String localPath) {
        DCCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (provider != null) {
            provider.startDocumentSwitchActivity(activity, targetFormat, cloudFile, localPath);
        }
    }

    /**
     * This overload takes no localPath. Instead it forwards from, cameraParam, downloadAction,
     * videoDuration, paidMode and albumCreatorUk, and the int values are passed without range
     * checks.
     */
    public static void startDocumentSwitchActivity(Activity activity, String targetFormat, CloudFile cloudFile, int from, String cameraParam, String downloadAction, int videoDuration, boolean paidMode, String albumCreatorUk) {
        DCCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (provider != null) {
            provider.startDocumentSwitchActivity(activity, targetFormat, cloudFile, from, cameraParam, downloadAction, videoDuration, paidMode, albumCreatorUk);
        }
    }

    public static void startPdfTipActivity(Activity activity, CloudFile cloudFile, String reportFrom) {
        DCCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (provider != null) {
            provider.startPdfTipActivity(activity, cloudFile, reportFrom);
        }
    }

    /**
     * Nothing is returned, so whether the conversion finished cannot be seen from this call.
     */
    public static void doConvertByNative(Activity activity, CloudFile file) {
        DCCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (provider != null) {
            provider.doConvertByNative(activity, file);
        }
    }

}
