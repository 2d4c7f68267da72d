/*
 * Forwards UI-opening calls for dialogs, directory views, search and pickers to an
 * FSOpenActivityApiGen implementation obtained from CommunicationManager's proxy. Every method is
 * void: it requests the implementation with create, and when that returns null the call does
 * nothing, with no value or exception to tell the caller. No field keeps the implementation, so
 * each call does its own lookup and the methods can be used in any order.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public final class OpenActivityApiCaller {

    /**
     * The listener is only handed to the implementation; when none is found no dialog is shown and
     * this call gives the listener no callback.
     */
    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener) {

        FSOpenActivityApiGen fsopenactivityapigen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);

        if (fsopenactivityapigen != null) {

            fsopenactivityapigen.showSafeBoxFileDeleteDialog(activity, listener);

        }

    }

    public static void openSearchActivity(Activity activity) {

        FSOpenActivityApiGen fsopenactivityapigen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);

        if (fsopenactivityapigen != null) {

            fsopenactivityapigen.openSearchActivity(activity);

        }

    }

    public static void openDir(Activity activity, CloudFile file) {

        FSOpenActivityApiGen fsopenactivityapigen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);

        if (fsopenactivityapigen != null) {

            fsopenactivityapigen.openDir(activity, file);

        }

    }

    public static void openSafeBoxDir(Activity activity, CloudFile file) {

        FSOpenActivityApiGen fsopenactivityapigen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);

        if (fsopenactivityapigen != null) {

            fsopenactivityapigen.openSafeBoxDir(activity, file);

        }

    }

    /**
     * The path string is forwarded as given alongside the CloudFile.
     */
    public static void openDirAndLocateFile(Activity activity, CloudFile file, String path) {

        FSOpenActivityApiGen fsopenactivityapigen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);

        if (fsopenactivityapigen != null) {

            fsopenactivityapigen.openDirAndLocateFile(activity, file, path);

        }

    }

    /**
     * Fifteen positional arguments, among them six Strings, four ints and three Booleans, are
     * forwarded in exactly this order; swapping two values of the same type still compiles, so
     * call sites must match the parameter order.
     */
    public static void startSelectFolderDialogActivity(Activity activity, int mode, String text, Boolean firstFlag,
                                                       Boolean secondFlag, Boolean thirdFlag, String firstText, String secondText, String thirdText, int firstValue, boolean option, int secondValue, String fourthText, String fifthText, int thirdValue) {

        FSOpenActivityApiGen fsopenactivityapigen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);

        if (fsopenactivityapigen != null) {

            fsopenactivityapigen.startSelectFolderDialogActivity(activity, mode, text, firstFlag, secondFlag, thirdFlag, firstText, secondText, thirdText, firstValue, option, secondValue, fourthText, fifthText, thirdValue);

        }

    }

    /**
     * Two ints and three booleans are forwarded positionally; as with the method above, a missing
     * implementation means no activity is opened.
     */
    public static void openLocalImageSelectActivity(Activity activity, int firstValue, int secondValue, boolean firstFlag, boolean secondFlag,
                                                    boolean thirdFlag) {

        FSOpenActivityApiGen fsopenactivityapigen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);

        if (fsopenactivityapigen != null) {

            fsopenactivityapigen.openLocalImageSelectActivity(activity, firstValue, secondValue, firstFlag, secondFlag, thirdFlag);

        }

    }

}
