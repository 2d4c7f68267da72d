/*
 * Declares two no-argument getters returning String constants, one for a start action and one for
 * a link source.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.component.conversation.provider.DCConstantApi")
public interface DCConstantApiGen {

    String getActionStart();

    String getFromLink();
}
