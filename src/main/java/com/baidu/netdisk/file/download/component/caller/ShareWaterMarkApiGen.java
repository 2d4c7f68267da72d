/*
 * Requests a watermark from the class named in its @Caller annotation and returns a LiveData, so
 * the list of Strings arrives wrapped in a Result that callers observe rather than read directly.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.model.WatermarkParams;
import com.torsavio.kotlin.service.Result;

import java.util.List;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.share.component.provider.ShareWaterMarkApi
 */
@Caller("com.baidu.netdisk.share.component.provider.ShareWaterMarkApi")
public interface ShareWaterMarkApiGen {

    LiveData<Result<List<String>>> addWaterMark(Context context, WatermarkParams watermarkParams);

}
