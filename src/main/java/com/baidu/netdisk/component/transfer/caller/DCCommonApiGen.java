/*
 * Declares document-conversion entry points on the named provider. It covers a feature check,
 * several ways to start the conversion screen, tip screens, a native conversion, status checks,
 * and helpers that derive result paths.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.conversation.provider.DCCommonApi")
public interface DCCommonApiGen {
    /**
     * Returns a boxed Boolean, so writing if (api.canShowPdfToWord()) unboxes it and throws
     * NullPointerException on a null result.
     */
    Boolean canShowPdfToWord();
    /**
     * The three startDocumentSwitchActivity overloads take 9, 4 and 6 parameters, so the argument
     * count alone selects one.
     */
    void startDocumentSwitchActivity(final Activity activity, final String path, final CloudFile cloudFile, final int type, final String from, final String from2, final int time, final boolean bool, final String path2);
    void startDocumentSwitchActivity(final Activity activity, final String path, final CloudFile cloudFile, final String from);
    void startPdfTipActivity(final Activity activity, final CloudFile cloudFile, final String path);
    void startPtfTipActivity(final Activity activity, final CloudFile cloudFile, final String time, final String from);
    void doConvertByNative(final Activity activity, final CloudFile cloudFile);
    void startDocumentSwitchActivity(final Activity activity, final String path, final CloudFile cloudFile, final String from, final String from2, final String from3);
    String getDonePath(final String path, final String from);
    /**
     * Five Strings spread around the CloudFile are matched only by position.
     */
    void checkStatus(final Activity activity, final int position, final String from, final String from2, final String from3, final CloudFile cloudFile, final String from4, final String from5);
    /**
     * Takes the same eight parameters as checkStatus, in the same order, plus a trailing Bundle.
     */
    void checkStatusWithBundle(final Activity activity, final int position, final String from, final String from2, final String from3, final CloudFile cloudFile, final String from4, final String path, final Bundle bundle);
    ArrayList<String> getDonePaths(final ArrayList<String> donePath, final String currentPath);

}
