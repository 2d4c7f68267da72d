/*
 * Gson-mapped reply holding the share list as CloudFile entries.
 */
package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.network.response.BaseResponse;

import java.util.ArrayList;

/**
 * 分享列表
 */
public class GetShareListResponse extends BaseResponse {

    private static final String TAG = "GetShareListResponse";

    public ArrayList<CloudFile> list;

    @Override
    public String toString() {
        // Joins each entry's text with no separator; only a null or empty list falls back to the
        // parent's text.
        if(list != null && list.size() > 0){
            int count = list.size();
            String s = "";
            for(int i = 0; i < count; i++){
                s += list.get(i).toString();
            }

            return s;
        }

        return super.toString();
    }
}
