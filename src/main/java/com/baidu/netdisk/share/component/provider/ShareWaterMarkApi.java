/*
 * Hands watermark fetching to a new WatermarkRepository built on the given context. The LiveData
 * of Result it returns is passed back unchanged, for callers to observe the list of strings.
 */
package com.baidu.netdisk.share.component.provider;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.share.watermark.WatermarkRepository;
import com.baidu.netdisk.ui.share.model.WatermarkParams;
import com.torsavio.kotlin.service.Result;

import java.util.List;

public class ShareWaterMarkApi {

    public LiveData<Result<List<String>>> addWaterMark(final Context context, final WatermarkParams params) throws Throwable {
        final LiveData<Result<List<String>>> result = new WatermarkRepository(context).fetchWatermarks(params);
        return result;
    }

}
