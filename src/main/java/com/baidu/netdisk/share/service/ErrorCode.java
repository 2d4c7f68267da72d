/*
 * Integer error codes for share and offline download results; all thirteen values are distinct, so
 * a code can be matched by equality alone.
 */
package com.baidu.netdisk.share.service;

/**
 * 分享服务相关的错误码。
 */
public interface ErrorCode {

    /**
     * The only general code with a positive value; the task codes below lie between 18000 and
     * 18903.
     */
    int ERROR_BAD_REQUEST = 2;

    int ERROR_NETWORK = -3;

    int ERROR_SERVER = -4;


    /**
     * 用户token过期
     */
    int ERROR_TOKEN_EXPIRED = -7;

    /**
     * access denied
     */
    int ERROR_ACCESS_DENIED = -8;

    /**
     * invalid params
     */
    int ERROR_PARAM_INVALID = -9;

    /**
     * 分享链接已失效
     */
    int ERROR_SHARE_EXPIRED = -21;

    /**
     * 需要验证码
     */
    int ERROR_NEED_VERIFY = -62;

    // 配额已满
    int ERROR_QUOTA_FULL = 122;

    // 超出离线任务数限制
    int ERROR_TASK_LIMIT = 18901;
    // 未找到该离线下载任务
    int ERROR_TASK_NOT_FOUND = 18000;
    // 任务失败
    int ERROR_TASK_FAILED = 18902;
    // 任务取消
    int ERROR_TASK_CANCELLED = 18903;

}
