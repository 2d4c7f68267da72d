package com.baidu.netdisk.localfile.filter;

import com.baidu.netdisk.base.utils.FileType;

import java.io.File;
import java.io.FileFilter;

/**
 * Lets folders through (so the BT file picker can go down into them) and the BT seed files
 * (.torrent) by their name.
 */
public class LocalFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isDirectory() || FileType.isWhat(file.getName(), FileType.BT_PATTERN);
    }
}
