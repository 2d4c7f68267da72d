package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.filetag.IFileTagCallback;

/**
 * 文件标签相关接口
 */
@Caller("com.baidu.netdisk.main.provider.FileTagApi")
public interface FileTagApiGen {

    /**
     * 获取首页文件标签列表
     */
    public void getFileTagList(LifecycleOwner owner, Context context, IFileTagCallback callback);
}
