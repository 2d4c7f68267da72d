/*
 * Fetches share cover data, along with the share path and URL strings, through a ShareCoverApiGen
 * implementation that the communication proxy creates on each call.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareCoverCaller {

    /**
     * The cover arrives through resultReceiver; with no implementation the receiver gets nothing.
     */
    public static void getShareCover(Context context, ResultReceiver resultReceiver) {
        ShareCoverApiGen shareCoverApiGen = CommunicationManager.getInstance().getProxy().create(ShareCoverApiGen.class);
        if (shareCoverApiGen != null) {
            shareCoverApiGen.getShareCover(context, resultReceiver);
        }
    }

    public static String getSharePathString() {
        ShareCoverApiGen shareCoverApiGen = CommunicationManager.getInstance().getProxy().create(ShareCoverApiGen.class);
        if (shareCoverApiGen != null) {
            return shareCoverApiGen.getSharePathString();
        }
        // Null means either no implementation or a null answer from it, and getShareUrlString
        // behaves the same way.
        return null;
    }

    public static String getShareUrlString() {
        ShareCoverApiGen shareCoverApiGen = CommunicationManager.getInstance().getProxy().create(ShareCoverApiGen.class);
        if (shareCoverApiGen != null) {
            return shareCoverApiGen.getShareUrlString();
        }
        return null;
    }
}
