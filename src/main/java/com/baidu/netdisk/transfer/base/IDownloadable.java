/*
 * Accessors a remote file exposes for downloading: size, id, name, server MD5, path, parent, link,
 * download type, bind id, source directory and duration. Only the name can be changed.
 */
package com.baidu.netdisk.transfer.base;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

public interface IDownloadable {
    long getSize();

    long getFileId();

    String getFileName();

    void setFileName(String name);

    String getServerMD5();

    String getFilePath();

    CloudFile getParent();

    String getFileDlink();

    int getDownloadType();

    int getTkbindId();

    String getSourceDirPath();

    long getDuration();

    String getSmoothPath();

}
