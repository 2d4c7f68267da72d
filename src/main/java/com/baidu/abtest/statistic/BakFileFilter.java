/*
 * Accepts file names whose extension, as returned by FileUtils2.getExtension, is exactly "bak";
 * null and empty names are rejected before the extension is examined.
 */
package com.baidu.abtest.statistic;

import android.text.TextUtils;

import com.baidu.abtest.util.FileUtils2;

/**
 * 备份文件过滤器, 收集所有 .bak 的文件
 */
public class BakFileFilter implements FileFilter {

    @Override
    public boolean accept(String name) {
        return !TextUtils.isEmpty(name) && FileUtils2.getExtension(name).equals("bak");
    }
}
