/*
 * Builds the download record for a link download by joining the task's file name onto the app's
 * default download directory. createFileInfo assembles the path and hands it to isInsideDirectory.
 * A null task gives null, and so does a path whose canonical form leaves that directory; otherwise
 * the result is a TaskFileInfo.
 */
package com.baidu.netdisk.transfer.base.link;

import com.baidu.netdisk.base.storage.config.DownloadPathConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.base.DownloadFileInfo;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.task.model.info.TaskFileInfo;

import java.io.File;
import java.io.IOException;

public class LinkFileInfoGenerator implements IFileInfoGenerator {

    private static final String TAG = "LinkFileInfoGenerator";

    @Override
    public DownloadFileInfo createFileInfo(IDownloadable downloadTask) {
        if (downloadTask == null) {
            Logger2.d(TAG, "FileInfo generate file = null");
            return null;
        }
        final String path = DownloadPathConfig.
                getDefaultDirectory(BaseApplication.getInstance());
        final StringBuilder builder = new StringBuilder();
        builder.append(path);
        // A separator is added only when the name lacks a leading slash, so "a.jpg" and "/a.jpg"
        // both become path + "/a.jpg"; a null name is appended as the text "null".
        if (downloadTask.getFileName() != null && !downloadTask.getFileName()
                .startsWith("/")) {
            builder.append("/");
        }
        builder.append(downloadTask.getFileName());
        String localPath = builder.toString();
        // A name such as "../x" resolves outside the directory and is refused here.
        if (!isInsideDirectory(path, localPath)) {
            Logger2.d(TAG, "FileInfo generate path outside download directory: " + localPath);
            return null;
        }
        return new TaskFileInfo(downloadTask.getFileDlink(), localPath, downloadTask.getSize());
    }

    private static boolean isInsideDirectory(String directory, String localPath) {
        try {
            String base = new File(String.valueOf(directory)).getCanonicalPath();
            String target = new File(localPath).getCanonicalPath();
            // The trailing separator keeps a sibling such as "/dl2/x" from matching base "/dl";
            // the directory itself also fails, because its canonical form has no trailing
            // separator.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
