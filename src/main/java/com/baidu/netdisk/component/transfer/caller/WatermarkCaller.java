/*
 * Requests watermarking through a ShareWaterMarkApiGen proxy, created via the CommunicationManager
 * singleton. It returns the provider's LiveData of results, or null when no proxy exists.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.model.WatermarkParams;
import com.torsavio.kotlin.service.Result;

import java.util.List;

public final class WatermarkCaller {
    /**
     * Observing the result needs a null check first, since calling observe on a null reference
     * throws.
     */
    public static LiveData<Result<List<String>>> addWaterMark(Context context, WatermarkParams params){
        ShareWaterMarkApiGen providerGen = CommunicationManager.getInstance().getProxy().create(ShareWaterMarkApiGen.class);
        if (providerGen != null) {
            return providerGen.addWaterMark(context, params);
        }
        return null;
    }
}
