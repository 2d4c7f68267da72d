/*
 * Holds route path strings as compile-time constants, plus an array that groups several
 * enterprise-space routes and one key name. Most paths are nested under /netdisk, and some share
 * deeper prefixes such as /netdisk/enterprise_space or /netdisk/commerce.
 */
package com.baidu.netdisk.flutter.route

object NetdiskRoutes {

    /**
     * Unlike most routes here, the channel and note paths sit outside the /netdisk prefix.
     */
    const val CHANNEL = "/channel"

    const val NOTE_HOME = "/note/home"
    const val NOTE_CREATE = "/note/create"
    const val RECOVERY_FILE = "/netdisk/recovery_file"

    const val DEVICE_MANAGE = "/netdisk/device_manage"
    const val DEVICE_ANTI_CHEAT = "/netdisk/device_anti_cheat"
    const val DEVICE_OVER_LIMIT = "/netdisk/device_over_limit"

    const val PDF_MERGE = "/netdisk/pdf_merge"
    const val PDF_SPLIT = "/netdisk/pdf_split"

    const val DOC_SCAN = "/netdisk/doc_scan"

    const val DOC_SCAN_LIST = "/netdisk/doc_scan_list"

    const val HOMEPAGE_CARD_MANAGE = "/netdisk/homepage_card_manage"

    const val PAGE_DUPLICATE_CHECK = "/netdisk/page_duplicate_check"

    // 会话切换路由
    const val CONVERSATION_SWITCH = "/netdisk/conversation_switch"

    /**
     * 网络测速
     */
    const val SPEED_TEST = "/netdisk/speed_test"

    /**
     * 搜索【全局搜索】
     */
    const val SEARCH = "/netdisk/search"

    /**
     * 企业空间首页
     */
    const val ENTERPRISE_SPACE = "/netdisk/enterprise_space"

    /**
     * 选择工作空间保存路径
     */
    const val WORKSPACE_PATH_SELECT = "/netdisk/workspace_path_select"

    /**
     * 工作空间
     */
    const val WORKSPACE = "/netdisk/workspace"

    /**
     * 企业空间邀请入口页
     */
    const val ENTERPRISE_INVITE = "/netdisk/enterprise_invite"

    /**
     * 企业空间管理端
     */
    const val ENTERPRISE_SPACE_MANAGE = "/netdisk/enterprise_space/manage"

    /**
     * 邀请员工页面
     */
    const val EMPLOYEE_INVITE = "/netdisk/employee_invite"

    /**
     * 企业空间回收站
     */
    const val ENTERPRISE_RECYCLE_BIN = "/netdisk/recycle_bin/enterprise_recycle_bin"

    /**
     * This shares the /netdisk/enterprise_space prefix with the manage and transparentWidget
     * routes.
     */
    const val ENTERPRISE_SPACE_PRIVILEGE = "/netdisk/enterprise_space/privilege"

    /**
     * 预览企业空间图片
     */
    const val PREVIEW_WORKSPACE_IMAGE = "/netdisk/peview_workspace_image"

    /**
     * 企业空间透明容器页
     */
    const val ENTERPRISE_SPACE_TRANSPARENT_WIDGET =
        "/netdisk/enterprise_space/transparentWidget"

    /**
     * 礼物领取
     */
    const val GIFT_RECEIVE = "/netdisk/commerce/gift_receive"
    /**
     * 运营活动页面
     */
    const val OPERATIONAL_ACTIVITY = "/netdisk/commerce/operational_activity"


    @JvmField
    val ENTERPRISE_ROUTES: Array<String> = arrayOf(
        ENTERPRISE_SPACE_MANAGE,
        ENTERPRISE_INVITE,
        EMPLOYEE_INVITE,
        ENTERPRISE_RECYCLE_BIN
    )
    /**
     * This is a key name, not a route, so unlike the other constants it has no leading slash.
     */
    const val REQUEST_CODE = "request_code"

}
