package com.baidu.netdisk.cloudfile.constant;

/**
 * 由底层pcs返回的错误码
 *
 * @see NetdiskErrorCode
 * @see PCSErrorCode
 */
public interface PCSErrorCode {

    /**
     * The values are not in numeric order, so check the whole list before adding one so that no
     * number is reused.
     */
    int PCS_ERROR_31066 = 31066; // 文件名非法

    int PCS_ERROR_31075 = 31075; // 一次性操作文件数量太多，请减少文件数量再重发申请

    int PCS_ERROR_31078 = 31078; // 删除正在播放的文件或目录,请先停止播放

    int PCS_ERROR_31021 = 31021; // 网络连接异常，请重试

    int PCS_ERROR_31341 = 31341; // Diff相关错误码，表明本地的last_diff_cursor太老，需要重新拉取list

    int PCS_ERROR_31401 = 31401; // 第三方请求OAuth2.0 AcessToken为空

    int PCS_ERROR_31323 = 31323; // 第三方授权码超过使用期限，请重新登录

    int PCS_ERROR_31365 = 31365; // 第三方设备找不到，该用户可能被释放了

    int PCS_ERROR_31071 = 31071; // 文件已存在

    int PCS_ERROR_31001 = 31001; //文件不存在

    int PCS_ERROR_31373 = 31373; // 用户请求第三方接口,第三方接口错误

    int PCS_ERROR_31068 = 31068; // 目录已存在

    int BUSY = 31034; // 接口调用频繁

}
