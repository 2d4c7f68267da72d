package com.baidu.bdreader.model;

/**
 * 定义文件类型的常量值
 *
 */
public class WKFileTypes {

    /**
     * 我们自定义的bdjson格式文件
     */
    public static final int BDJSON = 0;
    /**
     * 文本TXT文件，
     */
    public static final int TXT = 1;
    /**
     * 网页HTML，
     */
    public static final int HTML = 2;
    /**
     * 电子书籍目录EBF，
     */
    public static final int BDEF = 3;

    /**
     * 图片缓存
     */
    public static final int CACHE = 4;

}
