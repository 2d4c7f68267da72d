package com.baidu.bdreader.bdnetdisk.util;

/**
 * Two code groups whose values overlap: 2 means system error among the CODE_ constants but
 * not-logged-in among the ERROR_ ones.
 */
public class ServerCodeUtil {
    // 功能正常
    public static final int CODE_SUCCESS = 0;

    // 系统错误
    public static final int CODE_ERROR_SYSTEM = 2;

    // 断网
    public static final int CODE_ERROR_NETWORK = 412;

    /***************************************************************************************************/

    // 系统错误
    public static final int ERROR_SYSTEM = 1;

    // 未登录
    public static final int ERROR_NOT_LOGIN = 2;

    // 请求参数不合法
    public static final int ERROR_IMPROPER_FORMAT = 9;
}
