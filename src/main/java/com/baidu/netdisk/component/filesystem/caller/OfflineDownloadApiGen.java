/*
 * Declares task query, delete, cancel and progress calls that return void and take a
 * ResultReceiver, the only result channel in those signatures. It also declares getters and
 * builders for an Intent and a Bundle, bound through the @Caller string.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.preview.component.provider.OfflineDownloadApi")
public interface OfflineDownloadApiGen {
    boolean handlePushOfflineDownload(Context resId, String resId2, String resId3, ResultReceiver resId4);

    void queryRestTaskInfo(Context resId, ResultReceiver resId2, ArrayList<String> resId3);

    void deleteRestTask(Context resId, ResultReceiver resId2, ArrayList<String> resId3);

    String getOfflineTaskId();

    Intent createNewFinishOfflineTaskIntent();

    Bundle createNotifyRestTaskFinishInfoBundle(String resId, String resId2, String resId3);

    /**
     * Two int arguments precede an ArrayList of Integer, while the query and delete calls take an
     * ArrayList of String instead.
     */
    void listTaskRestProgress(Context resId, ResultReceiver resId2, int resId3, int resId4, ArrayList<Integer> resId5);

    void queryRestTaskProgress(Context resId, ResultReceiver resId2, ArrayList<String> resId3);

    /**
     * Unlike the list-based calls above, cancel takes a single String rather than an ArrayList.
     */
    void cancelRestTask(Context resId, ResultReceiver resId2, String resId3);

}
