package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.component.conversation.provider.DTCommonApi")
public interface DTCommonApiGen {

    /**
     * 文档转换中WPS预览的验证方法
     */
    void startVerify(Activity activity, CloudFile cloudFile, String testUrl);
}
