package com.baidu.netdisk.utils.path;

/**
 * The path and file helpers of {@link FileUtils2} under the name the transfer list and the file
 * openers use.
 */
public class FileUtils extends FileUtils2 {
}
