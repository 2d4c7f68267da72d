/*
 * Reply model that adds to BaseResponse a string-keyed map of CloudFile entries, a cursor string,
 * and reset and has_more flags.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

import java.util.Map;

public class DiffResponse extends BaseResponse {

    public Map<String, CloudFile> entries;

    public String cursor;

    public boolean reset;

    public boolean has_more;


}
