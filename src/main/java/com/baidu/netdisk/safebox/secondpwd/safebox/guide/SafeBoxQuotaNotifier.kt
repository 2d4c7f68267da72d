/*
 * Runs the guide processors in list order against one quota and context and stops at the first one
 * that handles it. With the shown processors, at most one guide broadcast goes out per call.
 */
package com.baidu.netdisk.safebox.secondpwd.safebox.guide

import android.content.Context

import com.baidu.netdisk.cloudfile.io.model.Quota

/**
 * Description:
 *  根据用户信息，触发相应的处理器，进行逻辑判断
 *
 */
internal class SafeBoxQuotaNotifier @JvmOverloads constructor(val quota: Quota, val context: Context,
                                    val processorList: List<GuideProcessor> = listOf(
                                            NotDisturbGuideProcessor(),
                                            VipGuideProcessor(),
                                            RespectFeelGuideProcessor())) {


    fun runProcessors() {
        // 依次执行处理器，直到某个处理器已处理
        for (processor in processorList) {
            // True means the broadcast was sent, so the later processors are skipped.
            if (processor.handle(context, quota)) return
        }
    }
}
