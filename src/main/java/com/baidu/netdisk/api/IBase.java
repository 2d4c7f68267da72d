package com.baidu.netdisk.api;

/**
 * Base接口用于对Api进行标准化处理.
 */
public interface IBase {

    /**
     * 该方法用于释放Api对象
     */
    void release();

}
