package com.baidu.netdisk.account.constant

/**
 * 服务禁用弹窗配置
 */
class ServerBanKeys {

    /**
     * kv对应的key
     */
    companion object {

        /**
         * 标识等级1弹窗展示
         */
        const val serverBanShowDialogLevel1Key = "server_ban_show_dialog_level_1"

        /**
         * 标识等级1点击了解申诉按钮
         */
        const val serverBanClickAppealLevel1Key = "server_ban_click_appeal_level_1"

        /**
         * 标识等级3弹窗展示
         */
        const val serverBanShowDialogLevel3Key = "server_ban_show_dialog_level_3"

        /**
         * 标识等级3点击了解申诉按钮
         */
        const val serverBanClickAppealLevel3Key = "server_ban_click_appeal_level_3"

        /**
         * 标识等级4弹窗展示
         */
        const val serverBanShowDialogLevel4Key = "server_ban_show_dialog_level_4"

        /**
         * 标识等级4点击了解申诉按钮
         */
        const val serverBanClickAppealLevel4Key = "server_ban_click_appeal_level_4"

        /**
         * 标识等级0弹窗展示
         */
        const val serverBanShowDialogLevel0Key = "server_ban_show_dialog_level_0"

        /**
         * 标识等级0点击了解申诉按钮
         */
        const val serverBanClickAppealLevel0Key = "server_ban_click_appeal_level_0"

        /**
         * 标识等级2弹窗展示
         */
        const val serverBanShowDialogLevel2Key = "server_ban_show_dialog_level_2"

        /**
         * 标识等级2点击了解申诉按钮
         */
        const val serverBanClickAppealLevel2Key = "server_ban_click_appeal_level_2"

        /**
         * 标识等级5弹窗展示
         */
        const val serverBanShowDialogLevel5Key = "server_ban_show_dialog_level_5"

        /**
         * 标识等级5点击了解申诉按钮
         */
        const val serverBanClickAppealLevel5Key = "server_ban_click_appeal_level_5"

        /**
         * 标识等级6弹窗展示
         */
        const val serverBanShowDialogLevel6Key = "server_ban_show_dialog_level_6"

        /**
         * 标识等级6点击了解申诉按钮
         */
        const val serverBanClickAppealLevel6Key = "server_ban_click_appeal_level_6"

        /**
         * 标识等级7弹窗展示
         */
        const val serverBanShowDialogLevel7Key = "server_ban_show_dialog_level_7"

        /**
         * 标识等级7点击了解申诉按钮
         */
        const val serverBanClickAppealLevel7Key = "server_ban_click_appeal_level_7"

        /**
         * 标识等级8弹窗展示
         */
        const val serverBanShowDialogLevel8Key = "server_ban_show_dialog_level_8"

        /**
         * 标识等级8点击了解申诉按钮
         */
        const val serverBanClickAppealLevel8Key = "server_ban_click_appeal_level_8"

        /**
         * 标识等级9弹窗展示
         */
        const val serverBanShowDialogLevel9Key = "server_ban_show_dialog_level_9"

        /**
         * 标识等级9点击了解申诉按钮
         */
        const val serverBanClickAppealLevel9Key = "server_ban_click_appeal_level_9"

    }

}
