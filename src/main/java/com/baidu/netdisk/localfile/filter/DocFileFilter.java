package com.baidu.netdisk.localfile.filter;

import com.baidu.netdisk.base.utils.FileType;

import java.io.File;
import java.io.FileFilter;

/**
 * Lets folders through (so the document search goes down into them) and the files that are
 * documents by their name.
 */
public class DocFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isDirectory() || FileType.isDoc(file.getName());
    }
}
