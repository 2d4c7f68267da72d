/*
 * Reads two statistics string constants by asking CommunicationManager's proxy to create a
 * DCConstantApiGen and delegating to it. When create returns null, both getters return null
 * instead. Neither method keeps the created object, so every call performs the lookup again.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 统计静态常量通信Caller
 *
 */
public final class DCConstantCaller {
    /**
     * 获取来源链接的常量
     */
    public static String getFromLink() {
        DCConstantApiGen dcConstantApiGen = CommunicationManager.getInstance().getProxy().create(DCConstantApiGen.class);
        if (dcConstantApiGen != null) {
            return dcConstantApiGen.getFromLink();
        }
        return null;
    }

    /**
     * 获取启动动作的常量
     */
    public static String getActionStart(){
        DCConstantApiGen dcConstantApiGen = CommunicationManager.getInstance().getProxy().create(DCConstantApiGen.class);
        if (dcConstantApiGen != null) {
            return dcConstantApiGen.getActionStart();
        }
        return null;
    }
}
