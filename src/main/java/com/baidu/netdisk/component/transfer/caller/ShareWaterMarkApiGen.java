/*
 * Adds a watermark described by WatermarkParams. The call returns a LiveData, so the outcome, a
 * Result wrapping a list of strings, reaches whoever observes it instead of coming back from the
 * call itself.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.model.WatermarkParams;
import com.torsavio.kotlin.service.Result;

import java.util.List;

@Caller(value = "com.baidu.netdisk.share.component.provider.ShareWaterMarkApi")
public interface ShareWaterMarkApiGen {
    LiveData<Result<List<String>>> addWaterMark(Context context, WatermarkParams watermarkParams);
}
