/*
 * Opens screens such as search, directory views, folder pickers and local image pickers. Each
 * method gets an FSOpenActivityApiGen implementation from the CommunicationManager proxy and
 * forwards the call to it. Every method repeats the lookup and returns void. A missing
 * implementation therefore turns the call into a silent no-op, and the caller cannot tell from
 * here whether anything opened. The methods share no state and need no particular call order.
 */
package com.baidu.netdisk.flutter.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public final class OpenActivityHelper {

    /**
     * Same name and parameters as the method in the dialog helper. This one is routed through
     * FSOpenActivityApiGen instead of FSDialogApiGen, so the two calls can reach different
     * implementations.
     */
    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener tListener) {
        FSOpenActivityApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (apiGen != null) {
            apiGen.showSafeBoxFileDeleteDialog(activity, tListener);
        }
    }




    public static void openSearchActivity(Activity currentActivity) {
        FSOpenActivityApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (apiGen != null) {
            apiGen.openSearchActivity(currentActivity);
        }
    }



    /**
     * The CloudFile is forwarded as given. A null file is not caught at this layer and reaches the
     * implementation as-is.
     */
    public static void openDir(Activity currentActivity, CloudFile file) {
        FSOpenActivityApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (apiGen != null) {
            apiGen.openDir(currentActivity, file);
        }
    }


    public static void openSafeBoxDir(Activity currentActivity, CloudFile file) {
        FSOpenActivityApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (apiGen != null) {
            apiGen.openSafeBoxDir(currentActivity, file);
        }
    }


    /**
     * fileServerPath is forwarded alongside the CloudFile, not derived from it here. Keeping the
     * two consistent is up to the caller.
     */
    public static void openDirAndLocateFile(Activity currentActivity, CloudFile file, String fileServerPath) {
        FSOpenActivityApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (apiGen != null) {
            apiGen.openDirAndLocateFile(currentActivity, file, fileServerPath);
        }
    }


    /**
     * All fifteen arguments go through in declaration order, with no check or default. canCreate,
     * hasSafeBox and hasOfflineDownload are boxed Boolean, so a null can reach the implementation
     * unchanged.
     */
    public static void startSelectFolderDialogActivity(Activity activity, int requestCode, String operate,
                                                       Boolean canCreate, Boolean hasSafeBox, Boolean hasOfflineDownload,
                                                       String titleBar, String btnText, String dstFile, int processType,
                                                       boolean fromPathSeletor, int fromType, String fromSpaceId,
                                                       String activeFile, int buttonStyle) {
        FSOpenActivityApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (apiGen != null) {
            apiGen.startSelectFolderDialogActivity(activity, requestCode, operate, canCreate, hasSafeBox,
                    hasOfflineDownload, titleBar, btnText, dstFile, processType, fromPathSeletor,
                    fromType, fromSpaceId, activeFile, buttonStyle);
        }
    }

    /**
     * requestCode and selectSize reach the implementation unchecked, so a zero or negative
     * selectSize is not rejected at this layer.
     */
    public static void openLocalImageSelectActivity(Activity activity, int requestCode, int selectSize,
                                                    boolean hasClearItem, boolean hasNoLimitQuotaItem,
                                                    boolean isShowOriginButton) {
        FSOpenActivityApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(FSOpenActivityApiGen.class);
        if (apiGen != null) {
            apiGen.openLocalImageSelectActivity(activity, requestCode, selectSize, hasClearItem, hasNoLimitQuotaItem,
                    isShowOriginButton);
        }
    }


}
