/*
 * Contract for encodings: each reports its charset name, and the GBK and UTF-8 names are shared
 * constants.
 */
package com.baidu.bdreader.bdnetdisk.epub.model.encoding;

/**
 * 编码接口类
 *
 *
 */
public interface IEncoding {
    String ENCODING_GBK = "GBK";
    String ENCODING_UTF8 = "UTF-8";

    /**
     * 获取当前编码类型
     *
     * @return 编码类型
     */
    public String getEncodingName();
}
