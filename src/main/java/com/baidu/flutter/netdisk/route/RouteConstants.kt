/*
 * Holds the route paths used to open Flutter pages through FlutterBoost, along with one intent
 * key. Native activities pass these strings as fragment URLs, so each value must match a route
 * registered on the Flutter side. For example, DEVICE_MANAGE serves as both
 * DeviceManagerActivity's page and AntiCheckActivity's fallback.
 */
package com.baidu.flutter.netdisk.route

object RouteConstants {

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

    const val CONVERSATION_SWITCH = "/netdisk/conversation_switch"

    const val SPEED_TEST = "/netdisk/speed_test"

    const val SEARCH = "/netdisk/search"

    const val ENTERPRISE_SPACE = "/netdisk/enterprise_space"

    const val WORKSPACE_PATH_SELECT = "/netdisk/workspace_path_select"

    const val WORKSPACE = "/netdisk/workspace"

    const val ENTERPRISE_INVITE = "/netdisk/enterprise_invite"

    const val ENTERPRISE_SPACE_MANAGE = "/netdisk/enterprise_space/manage"

    const val EMPLOYEE_INVITE = "/netdisk/employee_invite"

    const val ENTERPRISE_RECYCLE_BIN = "/netdisk/recycle_bin/enterprise_recycle_bin"

    const val ENTERPRISE_SPACE_PRIVILEGE = "/netdisk/enterprise_space/privilege"

    const val PREVIEW_WORKSPACE_IMAGE = "/netdisk/peview_workspace_image"

    const val ENTERPRISE_SPACE_TRANSPARENT_WIDGET =
        "/netdisk/enterprise_space/transparentWidget"

    @JvmField
    val ENTERPRISE_PATHS = arrayOf(
        RouteConstants.ENTERPRISE_SPACE_MANAGE,
        RouteConstants.ENTERPRISE_INVITE,
        RouteConstants.EMPLOYEE_INVITE,
        RouteConstants.ENTERPRISE_RECYCLE_BIN
    )

    const val GIFT_RECEIVE = "/netdisk/commerce/gift_receive"

    const val OPERATIONAL_ACTIVITY = "/netdisk/commerce/operational_activity"

    /**
     * An extra key, not a route path, kept here alongside the routes.
     */
    const val REQUEST_CODE = "request_code"

    const val CARD_RECEIVE = "/netdisk/commerce/card_receive"

    const val CARD_PURCHASE = "/netdisk/commerce/card_purchase"
}
