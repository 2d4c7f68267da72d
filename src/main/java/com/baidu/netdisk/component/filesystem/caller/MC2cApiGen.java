package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

/**
 * @Description C2C 接口类
 */
@Caller("com.baidu.netdisk.main.provider.MC2cApi")
public interface MC2cApiGen {



    /**
     * C2C 分享文件
     *      */
    ArrayList<String> getAndResetC2cShareFileList();
}
