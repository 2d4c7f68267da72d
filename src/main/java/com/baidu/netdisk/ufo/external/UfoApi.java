/*
 * Builds a FAQ feedback intent: logs the given JSON string at debug level, then asks the
 * FeedbackManager for the context for a category 0 intent carrying that string.
 */
package com.baidu.netdisk.ufo.external;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.ufosdk.FeedbackManager;

public class UfoApi {
    /**
     * 获取启动来自Faq的Intent
     *
     * @param context
     * @param buildin_json
     * @return
     */
    public Intent getStartFaqIntent(Context context, String buildin_json) {
        KernelLog.d("UfoApi", "url is:" + buildin_json);
        return FeedbackManager.getInstance(context).getFeedbackIntentWithCategory(
                0, buildin_json);
    }
}
