/*
 * Gson-mapped reply whose info field carries one shared file's CloudFile metadata.
 */
package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.network.response.BaseResponse;

public class GetShareFileMetaResponse extends BaseResponse {
    public CloudFile info;
}
