/*
 * Lists result codes for creating and accepting folder shares, most of them in the 18200 to 18222
 * range.
 */
package com.baidu.netdisk.cloudfile.io;

/**
 * 创建文件夹分享相关接口错误错误码
 */
public interface ShareDirectoryErrorCode {

    /**
     * Holds 142, the same value as NetdiskErrorCode.ERROR_142, so a check on either constant
     * matches the same response code.
     */
    int SHARE_DIR_ERROR_18200 = 142; // 需要提交短信验证码

    int SHARE_DIR_ERROR_18201 = 18201; // 需要输入警告框中显示的字符

    int SHARE_DIR_ERROR_18202 = 18202; // 需要输入网络图片中的字符

    int SHARE_DIR_ERROR_18203 = 18203; // 文件不存在

    int SHARE_DIR_ERROR_18204 = 18204; // 分享事件添加失败

    int SHARE_DIR_ERROR_18205 = 18205; // 发送记录写入db失败

    int SHARE_DIR_ERROR_18212 = 18212; // 分享无效

    int SHARE_DIR_ERROR_18221 = 18221; // 分享无效（提供接收分享者的uk为空）

    int SHARE_DIR_ERROR_18222 = 18222; // 分享链接发送失败

    //以下为接受分享相关错误
    int ACCEPT_LINK_INVALID = 18209;  //无效的分享代码

    int SHARE_DIR_ERROR_18214 = 18214; // 已登录帐号访问的时候，页面提示"链接已失效"

    int SHARE_DIR_ERROR_18215 = 18215; // 需要先登录,然后再获取分享页面信息

    int SHARE_DIR_NOT_EXIST = 18210;   //分享文件(夹)不存在或已被删除
}
