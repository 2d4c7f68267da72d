/*
 * Contract for queuing video feedback and appeal requests; VideoAppealService implements both
 * methods by handing a job to its scheduler, and only the appeal path takes a ResultReceiver.
 */
package com.baidu.netdisk.video.appeal;

import android.content.Context;
import android.os.ResultReceiver;

/**
 * 下层向上层提供的接口
 *
 *
 */
public interface IAppealUp {
    void submitFeedback(Context context, String bduss, String uid,
                        String currentTime,
                        String fsid,
                        String path,
                        String palyDuration,
                        String other);

    void submitAppeal(final Context context, String channelValue,
                      String fileInfoValue, ResultReceiver resultReceiver, String bduss, String uid);
}
