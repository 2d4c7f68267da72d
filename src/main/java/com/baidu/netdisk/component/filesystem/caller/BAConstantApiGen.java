package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.appbackup.component.provider.BAConstantApi")
public interface BAConstantApiGen {

    /**
     * 通知更新托云广播action
     */
    String getUpdateAppBackupReceiverAction();
}
