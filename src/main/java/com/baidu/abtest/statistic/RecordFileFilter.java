package com.baidu.abtest.statistic;

/**
 * 记录文件过滤器: names of the form clientId_..., the part before "_" being the client id the
 * poster sends them under.
 */
public class RecordFileFilter implements FileFilter {

    @Override
    public boolean accept(String name) {
        return name != null && name.indexOf('_') > 0;
    }
}
