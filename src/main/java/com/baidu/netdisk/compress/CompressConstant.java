package com.baidu.netdisk.compress;

/**
 * 进行数据压缩时各个参数的常量类接口
 */
public interface CompressConstant {
    /**
     * 不进行数据压缩
     */
    byte COMPRESS_NONE = 0;
    /**
     * 默认情况下进行的数据压缩
     */
    byte COMPRESS_DEFAULT = 1;

    /**
     * 进行图片压缩时候,质量调整最高百分比
     */
    int MAX_PERCENT = 100;
}
