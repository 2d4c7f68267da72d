package com.baidu.netdisk.filesystem.binaryapi;

/**
 * 文件系统接口
 */
public interface IFileSystem {

    /**
     * 执行逻辑上的释放
     */
    void release();

}
