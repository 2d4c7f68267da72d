/*
 * Hands watermark requests to a ShareWaterMarkApiGen implementation from the communication proxy
 * and returns its LiveData of results.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.model.WatermarkParams;
import com.torsavio.kotlin.service.Result;

import java.util.List;

public final class ShareWatermarkCaller {

    public static LiveData<Result<List<String>>> addWaterMark(Context context, WatermarkParams params) {
        ShareWaterMarkApiGen shareWaterMarkApiGen = CommunicationManager.getInstance().getProxy().create(ShareWaterMarkApiGen.class);
        if (shareWaterMarkApiGen != null) {
            return shareWaterMarkApiGen.addWaterMark(context, params);
        }
        // Returns null rather than a LiveData, so observing the result without a null check would
        // throw.
        return null;
    }
}
