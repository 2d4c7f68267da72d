/*
 * Shared constants for the second-password flow: broadcast action names, intent extra keys, source
 * types, request codes and verify types. As interface fields they are all implicitly public static
 * final.
 */
package com.baidu.netdisk.ui.secondpwd;

public interface SecondPwdConstant {
    String ACTION_SECOND_PWD_VERITY_OK = "action_second_pwd_verify_ok";

    /**
     * 引导页二级密码验证成功
     */
    String IMPORT_GUIDE_SECOND_PWD_VERIFY_OK = "second_pwd_verify_ok";

    String ADD_CARD_RESULT_EXTRA = "com.baidu.netdisk.SecondPwdConstant.ADD_CARD_RESULT_EXTRA";

    String ERROR_TKN_INVALID = "error_tkn_invalid"; // token无效

    /**
     * 从来源页面传输类型
     */
    int DEFAULT_TYPE = 0;
    int CARD_PACKAGE_TYPE = 2;

    /**
     * Request codes run 0x100 to 0x103, that is 256 to 259. They are distinct so a returned result
     * can be matched to its verify, add, modify or delete request.
     */
    int REQUEST_CODE_VERIFY = 0x100;
    int REQUEST_CODE_ADD_CARD = 0x101;
    int REQUEST_CODE_MODIFY_CARD = 0x102;
    int REQUEST_CODE_DELETE_CARD = 0x103;

    String CARD_PACKAGE_FROM = "cardPackageFrom";       //卡管理页面传输类型
    /**
     * 验证类型
     */
    int VERIFY_TYPE_LOGIN = 1;          // 登录
    int VERIFY_TYPE_SETTING = 3;        // 设置
    int VERIFY_TYPE_PAY = 4;            // 支付

    String SECOND_PWD_TYPE_EXTRA = "com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA";

    /**
     * VERIFY_TYPE_SHARE is 16, while NONE, TRANSFER and DOWNLOAD are 0, 1 and 2. TRANSFER
     * therefore has the same value as VERIFY_TYPE_LOGIN, and NONE the same as DEFAULT_TYPE.
     */
    int VERIFY_TYPE_SHARE = 0x10;  // 分享

    int VERIFY_TYPE_NONE = 0; // 无类型

    int VERIFY_TYPE_TRANSFER = 0x1;     //转存
    int VERIFY_TYPE_DOWNLOAD = 0x2;     //下载

    String PULL_TO_REFRESH_CARD_PACKAGE_LIST = "pull_to_refresh_card_package_list";
    String PULL_TO_REFRESH_CARD_TYPES = "pull_to_refresh_card_types";

    String ACTIVITY_REFRESH_EXTRA = "com.baidu.netdisk.SecondPwdConstant.ACTIVITY_REFRESH_EXTRA";
}
