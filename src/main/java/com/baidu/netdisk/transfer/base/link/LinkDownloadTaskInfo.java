package com.baidu.netdisk.transfer.base.link;

import com.baidu.netdisk.transfer.base.task.DownloadTask;

/**
 * A link to download with the name and size the page gave: the plain link download
 * (transfer.base.task DownloadTask) under the name the link download start names.
 */
public class LinkDownloadTaskInfo extends DownloadTask {

    public LinkDownloadTaskInfo(String url, String fileName, long size) {
        super(url, fileName, size);
    }
}
