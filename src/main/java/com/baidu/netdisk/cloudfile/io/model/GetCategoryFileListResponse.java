/*
 * Adds an array of CloudFile records, named info, to BaseResponse.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

public class GetCategoryFileListResponse extends BaseResponse {

    public CloudFile[] info;


}
