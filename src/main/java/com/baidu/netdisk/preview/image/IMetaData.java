/*
 * Describes where a large image comes from; the defaults treat a source as remote, unencrypted and
 * ready to show without decompression.
 */
package com.baidu.netdisk.preview.image;

/** 大图源接口 */
public interface IMetaData {

    // URL
    String getUrl();

    void setUrl(String url);

    // 是否是密图
    default boolean isEncrypted() {
        return false;
    }

    // 是否是本地文件
    default boolean isLocal() {
        return false;
    }

    // 是否需要先解压（实况照片）
    default boolean needsDecompress() {
        return false;
    }
}
