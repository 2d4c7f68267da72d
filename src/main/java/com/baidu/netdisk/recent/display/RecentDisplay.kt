/*
 * Turns stored recent-access fields into display text. Client codes become client names,
 * second-based timestamps become relative time text, file names become icon resource ids, and
 * operation types become verb labels. Every method is a stateless companion function, so callers
 * need no instance.
 */
package com.baidu.netdisk.recent.display

import com.baidu.netdisk.cloudfile.helper.CloudFileIconUtils
import com.baidu.netdisk.recent.RecentConstants.CLIENT_ANDROID
import com.baidu.netdisk.recent.RecentConstants.CLIENT_IPHONE
import com.baidu.netdisk.recent.RecentConstants.CLIENT_MAC
import com.baidu.netdisk.recent.RecentConstants.CLIENT_PAD
import com.baidu.netdisk.recent.RecentConstants.CLIENT_PC
import com.baidu.netdisk.recent.RecentConstants.CLIENT_WAP
import com.baidu.netdisk.recent.RecentConstants.CLIENT_WEB
import com.baidu.netdisk.recent.RecentConstants.CLIENT_WECHAT_MINI
import com.baidu.netdisk.recent.RecentConstants.CLIENT_WEIXIN
import com.baidu.netdisk.recent.RecentConstants.CLIENT_XPAN
import com.baidu.netdisk.recent.RecentConstants.OP_TYPE_BACKUP
import com.baidu.netdisk.recent.RecentConstants.OP_TYPE_BIND
import com.baidu.netdisk.recent.RecentConstants.OP_TYPE_ENTER
import com.baidu.netdisk.recent.RecentConstants.OP_TYPE_PLAY
import com.baidu.netdisk.recent.RecentConstants.OP_TYPE_PURCHASE
import com.baidu.netdisk.recent.RecentConstants.OP_TYPE_RECEIVE
import com.baidu.netdisk.recent.RecentConstants.OP_TYPE_TRANSFER
import com.baidu.netdisk.recent.RecentConstants.OP_TYPE_UPLOAD
import com.baidu.netdisk.recent.RecentConstants.OP_TYPE_VIEW
import com.baidu.netdisk.utils.TimeUtils

/**
 * 最近访问展示逻辑
 *
 */
class RecentDisplay {

    companion object {

        /**
         * 根据客户端类型返回展示文案
         *
         * @param clientType 客户端类型
         * @return 展示文案
         */
        fun getClientDisplayName(clientType: String): String {
            // WEB and WAP share one label, and so do PC and MAC; any client type not listed is
            // shown as its raw code.
            return when (clientType) {
                CLIENT_ANDROID -> "手机"
                CLIENT_WEB -> "网页"
                CLIENT_WAP -> "网页"
                CLIENT_PC, CLIENT_MAC -> "电脑"
                CLIENT_IPHONE -> "iPhone"
                CLIENT_PAD -> "ipad"
                CLIENT_WECHAT_MINI -> "微信小程序"
                CLIENT_WEIXIN -> "微信"
                CLIENT_XPAN -> ""
                else -> clientType
            }
        }

        /**
         * 格式化时间戳为展示文案
         *
         * @param timestamp 时间戳，秒
         * @return 展示文案
         */
        fun formatRecentDaysBefore(timestamp: Long): String {
            // Stored times are in seconds, so they are multiplied by 1000 before going to
            // TimeUtils; for example, 90 becomes 90000 ms.
            return TimeUtils.formatTimeAgo(1000L * timestamp)
        }

        /**
         * 格式化时间戳为展示文案
         *
         * @param timestamp 时间戳，秒
         * @return 展示文案
         */
        fun formatRecentDays(timestamp: Long): String {
            // Uses the same seconds-to-milliseconds conversion as formatRecentDaysBefore, but
            // formats by relative week or month.
            return TimeUtils.formatRelativeWeekOrMonth(1000L * timestamp)
        }

        /**
         * 根据文件名返回文件icon
         *
         * @param fileName 文件名
         * @return 文件类型资源id
         */
        fun getFileIconRes(fileName: String): Int {
            // Passes fixed values for the other icon arguments, so only the file name decides
            // which icon comes back.
            return CloudFileIconUtils.getFileIcon(fileName, false, null, -1, false)
        }

        /**
         * 根据操作类型、文件类型展示文案
         *
         * @param operationType 最近访问操作类型
         * @param fileCategory 文件类型
         * @return 展示文案
         */
        fun getOperationLabel(operationType: Int, fileCategory: Int): String {
            // OP_TYPE_VIEW splits on fileCategory: categories 1 and 2 get the play label and all
            // others the view label. For example, (3, 1) yields play and (3, 6) yields view.
            // Unknown operation types also fall back to the view label.
            return when (operationType) {
                OP_TYPE_UPLOAD -> "上传"
                OP_TYPE_BACKUP -> "备份"
                OP_TYPE_VIEW -> {
                    if (fileCategory == 1 ||
                        fileCategory == 2
                    ) "播放"
                    else "查看"
                }
                OP_TYPE_PLAY -> "播放"
                OP_TYPE_TRANSFER -> "转存"
                OP_TYPE_BIND -> "绑定"
                OP_TYPE_ENTER -> "进入"
                OP_TYPE_RECEIVE -> "领取"
                OP_TYPE_PURCHASE -> "购买"
                else -> "查看"
            }
        }
    }
}
