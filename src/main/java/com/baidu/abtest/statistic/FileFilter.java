package com.baidu.abtest.statistic;

/**
 * 文件过滤
 */
public interface FileFilter {

    /**
     * 判断
     * @param name 文件名
     * @return true 不过滤
     */
    boolean accept(String name);
}
