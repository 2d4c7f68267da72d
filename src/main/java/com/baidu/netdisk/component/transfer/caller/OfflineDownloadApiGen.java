/*
 * Declares offline-download task calls for the provider named in @Caller. Six of the nine take a
 * Context and a ResultReceiver, and the void ones among them can only report through that
 * receiver. The remaining three build a Bundle or an Intent, or return a task id string.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.preview.component.provider.OfflineDownloadApi")
public interface OfflineDownloadApiGen {

    boolean handlePushOfflineDownload(Context context, String filePath, String deviceId, ResultReceiver handler);

    void queryRestTaskInfo(Context context, ResultReceiver handler, ArrayList<String> taskIds);

    void deleteRestTask(Context context, ResultReceiver handler, ArrayList<String> taskIds);

    void queryRestTaskProgress(Context context, ResultReceiver handler, ArrayList<String> taskIds);

    /**
     * Unlike the query and delete calls, this one takes a single taskId rather than a list.
     */
    void cancelRestTask(Context context, ResultReceiver handler, String taskId);

    Bundle createNotifyRestTaskFinishInfoBundle(String taskId, String remoteFileName, String filePath);

    void listTaskRestProgress(Context context, ResultReceiver handler, int startIndex, int pageSize,
                                     ArrayList<Integer> sortedFields);

    String getOfflineTaskId();
    Intent createNewFinishOfflineTaskIntent();
}
