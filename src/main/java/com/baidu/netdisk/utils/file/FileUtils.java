package com.baidu.netdisk.utils.file;

/**
 * The path and file helpers of {@link com.baidu.netdisk.utils.path.FileUtils2} under the name its
 * callers in the files, transfer and preload code use.
 */
public class FileUtils extends com.baidu.netdisk.utils.path.FileUtils2 {
}
