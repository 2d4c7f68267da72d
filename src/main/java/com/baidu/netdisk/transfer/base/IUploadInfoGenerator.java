/*
 * Produces the UploadSourceInfo entries that describe the files to upload.
 */
package com.baidu.netdisk.transfer.base;

import java.util.List;

public interface IUploadInfoGenerator {
    public List<UploadSourceInfo> generateUploadInfos();
}
