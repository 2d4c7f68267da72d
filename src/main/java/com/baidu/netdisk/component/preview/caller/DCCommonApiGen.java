/*
 * Declares document conversion and status-check calls reached through the class named in @Caller.
 * Most take an Activity and a CloudFile along with from, path, shareId and extra Strings.
 * Overloads of startDocumentSwitchActivity differ only in how many of these are passed.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.conversation.provider.DCCommonApi")
public interface DCCommonApiGen {
    /**
     * Returns a boxed Boolean, so using a null result directly in an if condition would throw
     * NullPointerException on unboxing; Boolean.TRUE.equals(...) avoids that.
     */
    Boolean canShowPdfToWord();

    void checkStatus(Activity activity, int type, String from, String fileId, String path, CloudFile cloudFile, String shareId, String extra);

    /**
     * Takes the same eight parameters as checkStatus, plus a trailing Bundle.
     */
    void checkStatusWithBundle(Activity activity, int type, String from, String fileId, String path, CloudFile cloudFile, String shareId, String extra, Bundle bundle);

    void doConvertByNative(Activity activity, CloudFile cloudFile);

    String getDonePath(String path, String type);

    ArrayList<String> getDonePaths(ArrayList<String> paths, String type);

    /**
     * Java chooses among the three startDocumentSwitchActivity overloads by argument count and
     * types: four arguments pick the targetType-only form, six pick the form with path and extra,
     * and nine pick this one.
     */
    void startDocumentSwitchActivity(Activity activity, String from, CloudFile cloudFile, int type, String targetType, String path, int requestCode, boolean isShare, String extra);

    void startDocumentSwitchActivity(Activity activity, String from, CloudFile cloudFile, String targetType);

    void startDocumentSwitchActivity(Activity activity, String from, CloudFile cloudFile, String targetType, String path, String extra);

    void startPdfTipActivity(Activity activity, CloudFile cloudFile, String from);

    /**
     * Takes the parameters of startPdfTipActivity plus a trailing action String.
     */
    void startPtfTipActivity(Activity activity, CloudFile cloudFile, String from, String action);
}
