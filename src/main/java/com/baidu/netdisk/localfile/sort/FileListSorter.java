package com.baidu.netdisk.localfile.sort;

import java.io.File;
import java.io.FileFilter;

/**
 * What the folder pickers (backup and download path) list of a phone folder: its folders only, in
 * the name order the file loader sorts them in.
 */
public class FileListSorter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
