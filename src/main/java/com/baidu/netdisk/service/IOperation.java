package com.baidu.netdisk.service;

import android.content.ServiceConnection;

/**
 * @description 服务绑定动作接口
 */
public interface IOperation<T> extends ServiceConnection {

    /**
     * 操作结果回调
     */
    public void onOperationResult(T t);
}
