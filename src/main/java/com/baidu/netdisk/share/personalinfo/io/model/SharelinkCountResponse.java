/*
 * Declares no fields of its own, so it carries only what BaseResponse parses.
 */
package com.baidu.netdisk.share.personalinfo.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

/**
 * 
 * 个人页面下载、关注及粉丝数
 * 
 * 
 */
public class SharelinkCountResponse extends BaseResponse {

    private static final String TAG = "SharelinkCountResponse";
}
