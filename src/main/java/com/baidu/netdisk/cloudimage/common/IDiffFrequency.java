package com.baidu.netdisk.cloudimage.common;

import com.baidu.netdisk.base.service.BindStatusCallback;

/**
 * 云图diff调度器
 */
public interface IDiffFrequency {

    /**
     * 准备完毕后触发
     */
    void prepare();

    /**
     * 每次diff之前，使用该方法获取diff延迟
     *
     * @param isSuccess 是否上一次diff 成功
     */
    long getDiffDelay(boolean isSuccess);

    /**
     * 启动diff 调度器
     */
    void diff(final BindStatusCallback callbackDelegate, final boolean isPrimary) throws Exception;
}
