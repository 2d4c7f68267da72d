package com.baidu.netdisk.utils;

/**
 * The path and file helpers of {@link com.baidu.netdisk.utils.path.FileUtils2} under the names its
 * callers also use: {@code utils.PathUtils} and {@code utils.PathUtils.FileUtils2}.
 */
public class PathUtils extends com.baidu.netdisk.utils.path.FileUtils2 {
    public static class FileUtils2 extends com.baidu.netdisk.utils.path.FileUtils2 {
    }
}
