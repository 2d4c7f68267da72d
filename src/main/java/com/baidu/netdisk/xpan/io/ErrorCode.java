/*
 * Collects integer result codes as interface constants, which are implicitly public static final.
 * OK is 0, local failures such as network, timeout and I/O are small negatives, and server-side
 * failures sit in the 42000s and 31000s, grouped by area: files, uploads, playback, sharing, smart
 * devices and accounts.
 */
package com.baidu.netdisk.xpan.io;

/**
 * Values are not all distinct: ERROR_PLAY_SESSION and ERROR_PLAY_RETRY are both 42314, so a
 * received 42314 matches both names, and only one of them can label a case in a single switch.
 */
public interface ErrorCode {
    int OK = 0;

    /**
     * cancelled
     */
    int ERROR_CANCELLED = 2;
    /**
     * session失效
     */
    int ERROR_INVALID_SESSION = 100;
    /**
     * network
     */
    int ERROR_NETWORK = -6;
    /**
     * timeout
     */
    int ERROR_TIMEOUT = -7;
    /**
     * integrity check failed
     */
    int ERROR_IO = -9;

    /**
     * 目标文件不存在
     */
    int ERROR_FILE_NOT_FOUND = 42000;
    /**
     * 目标文件已经存在
     */
    int ERROR_FILE_EXISTS= 42001;
    /**
     * 源文件已被删除
     */
    int ERROR_UNKNOWN_FILE = 42999;
    /**
     * 拒绝访问
     */
    int ERROR_PERMISSION_DENIED = 42501;
    /**
     * 无权限访问
     */
    int ERROR_ACCESS_LIMITED = 42502;
    /**
     * 禁止访问
     */
    int ERROR_ACCESS_FORBIDDEN = 42503;
    /**
     * 云空间不足
     */
    int ERROR_QUOTA_EXCEEDED = 42210;
    /**
     * 参数错误
     */
    int ERROR_PARAM_INVALID = 42202;
    /**
     * 设备不在线
     */
    int ERROR_DEVICE_OFFLINE = 42601;
    /**
     * 设备忙
     */
    int ERROR_DEVICE_BUSY = 42603;
    /**
     * 设备未绑定
     */
    int ERROR_DEVICE_NOT_BOUND = 42604;
    /**
     * 设备已被锁定
     */
    int ERROR_DEVICE_LOCKED = 42605;
    /**
     * 设备被禁用
     */
    int ERROR_DEVICE_DISABLED = 42606;
    /**
     * 设备资源不足
     */
    int ERROR_DEVICE_LIMIT = 42610;
    /**
     * 设备授权已过期
     */
    int ERROR_DEVICE_EXPIRED = 42611;
    /**
     * 后台任务错误
     */
    int ERROR_TASK_FAILED = 42620;
    /**
     * 上传的文件找不到了，或者解压失败
     */
    int ERROR_UPLOAD_FAILED = 42650;
    /**
     * 上传的文件比较大，生产环境有限制，不能上传
     */
    int ERROR_UPLOAD_TOO_LARGE = 42651;
    /**
     * 上传链接到期了
     */
    int ERROR_UPLOAD_EXPIRED = 42652;
    /**
     * 其他错误，一般保存失败需要重新提交上传
     */
    int ERROR_UPLOAD_OTHER = 42699;

    /**
     * 播放失败
     */
    int ERROR_PLAY_FAILED = 42300;
    /**
     * 不支持播放
     */
    int ERROR_PLAY_UNSUPPORTED = 42301;
    /**
     * 资源不存在
     */
    int ERROR_PLAY_NOT_FOUND = 42302;
    /**
     * 播放超时
     */
    int ERROR_PLAY_TIMEOUT = 42303;
    /**
     * 服务资源不足
     */
    int ERROR_PLAY_BUSY = 42304;
    /**
     * 超过剩余机器可播放资源数
     */
    int ERROR_PLAY_LIMIT = 42305;
    /**
     * 被限制播放
     */
    int ERROR_PLAY_DENIED = 42306;
    /**
     * 转码session失效
     */
    int ERROR_PLAY_SESSION = 42314;

    /**
     * 分享的内容失效了
     */
    int ERROR_SHARE_EXPIRED = 42101;

    /**
     * 智能设备通用错误码
     */
    int ERROR_SMART_DEVICE = 42900;
    /**
     * 嵌入式帐号未上线
     */
    int ERROR_SMART_OFFLINE = 42901;
    /**
     * 嵌入式设备繁忙
     */
    int ERROR_SMART_BUSY = 42902;
    /**
     * 嵌入式设备不支持
     */
    int ERROR_SMART_UNSUPPORTED = 42903;
    /**
     * 嵌入式设备响应超时
     */
    int ERROR_SMART_TIMEOUT = 42904;
    /**
     * 嵌入式设备状态异常
     */
    int ERROR_SMART_BIND = 42925;
    /**
     * These five run from 42926 to 42930, right after ERROR_SMART_BIND at 42925. ERROR_SMART_RESET
     * below is 42907, so the smart-device codes are not in numeric order as declared.
     */
    int ERROR_SMART_UNBIND= 42926;
    int ERROR_SMART_LIMIT = 42927;
    int ERROR_SMART_DENIED = 42928;
    int ERROR_SMART_EXPIRED= 42929;
    int ERROR_SMART_OTHER = 42930;
    /**
     * 嵌入式设备重置后影响部分文件夹
     */
    int ERROR_SMART_RESET = 42907;
    /**
     * 开始转码前需要重新请求转码参数重新调用串行转码
     */
    int ERROR_PLAY_RETRY = 42314;

    /**
     * 缺少必传参数
     */
    int ERROR_PARAM_MISSING = 42204;

    /**
     * 被锁了
     */
    int ERROR_ACCOUNT_LOCKED = 31171;
    /**
     * 文件数量超限
     */
    int ERROR_FILE_LIMIT = 31066;

    /**
     * 帐号冻结
     */
    int ERROR_ACCOUNT_FROZEN = 31174;
    /**
     * 帐号封禁
     */
    int ERROR_ACCOUNT_BANNED = 31175;
    /**
     * 帐号过期
     */
    int ERROR_ACCOUNT_EXPIRED = 31075;
}
