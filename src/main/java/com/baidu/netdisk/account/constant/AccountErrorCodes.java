/*
 * Classifies integer error codes against the ranges in AccountErrorCode and reports analytics
 * events for server bans. The two reporting methods map a code in 9000–9999 to its ban level by
 * inclusive hundred-wide ranges and send one event name per level. The predicates test a code
 * against the single codes and against the whole ban range. All methods are static and hold no
 * state, so calls need no order.
 */
package com.baidu.netdisk.account.constant;

import com.baidu.netdisk.component.statistics.EventReporter;

public class AccountErrorCodes {

    private static final String TAG = "ServerBanUtils";


    /**
     * Only reports a "server_ban_show_dialog_level_N" event; no dialog is shown here. The ranges
     * are disjoint, so the unusual order of checks (1, 3, 4, 0, 2, 5–9) never changes which branch
     * wins. Example: 9350 fails level 1 (9100–9199) and passes level 3 (9300–9399), so it reports
     * level_3. Codes outside 9000–9999, such as -6 or 132, report nothing.
     */
    public static void showServerBanDialog(int errorCode) {
        if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL1_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL1_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_show_dialog_level_1");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL3_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL3_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_show_dialog_level_3");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL4_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL4_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_show_dialog_level_4");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL0_MIN_ALT && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL0_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_show_dialog_level_0");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL2_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL2_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_show_dialog_level_2");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL5_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL5_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_show_dialog_level_5");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL6_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL6_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_show_dialog_level_6");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL7_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL7_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_show_dialog_level_7");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL8_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL8_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_show_dialog_level_8");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL9_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL9_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_show_dialog_level_9");
        }
    }

    /**
     * Uses the same level mapping as showServerBanDialog but with
     * "server_ban_click_appeal_level_N" event names, so the two chains must be kept in step when a
     * range changes. Example: 9000 reaches the fourth branch and reports level_0, while 10000
     * matches nothing and reports nothing.
     */
    public static void clickServerBanAppeal(int errorCode) {
        if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL1_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL1_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_click_appeal_level_1");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL3_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL3_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_click_appeal_level_3");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL4_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL4_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_click_appeal_level_4");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL0_MIN_ALT && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL0_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_click_appeal_level_0");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL2_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL2_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_click_appeal_level_2");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL5_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL5_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_click_appeal_level_5");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL6_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL6_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_click_appeal_level_6");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL7_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL7_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_click_appeal_level_7");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL8_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL8_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_click_appeal_level_8");
        } else if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL9_MIN && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL9_MAX) {
            EventReporter.INSTANCE.reportEvent("server_ban_click_appeal_level_9");
        }
    }

    /**
     * 是否为服务端封禁
     */
    public static boolean isServerBanCode(int errorCode) {
        // Inclusive on both ends: 9000 and 9999 are ban codes, but 8999 and 10000 are not.
        if (errorCode >= AccountErrorCode.SERVER_BAN_LEVEL0_MIN_ALT && errorCode <= AccountErrorCode.SERVER_BAN_LEVEL9_MAX_ALT) {
            return true;
        }
        return false;
    }

    public static boolean isCode132(int code) {
        // Exact match against 132 only.
        return code == AccountErrorCode.CODE_132;
    }

    /**
     * 是否为需要验证的封禁错误码：服务端封禁的码由申诉页验证，申诉地址带上该码
     */
    public static boolean isVerifyErrorCode(int errorCode) {
        // Delegates entirely to isServerBanCode, so both give the same answer for every code.
        return isServerBanCode(errorCode);
    }

    /**
     * An error code of the account itself: the signed-in session refused (-6, -3, -25), code 132,
     * or a server ban.
     */
    public static boolean isAccountError(int errorCode) {
        // Example: -25 is true via the single codes. -1, though defined in AccountErrorCode, is
        // not listed here and yields false. 9500 is true through the ban range.
        return errorCode == AccountErrorCode.CODE_MINUS_SIX || errorCode == AccountErrorCode.CODE_MINUS_THREE
                || errorCode == AccountErrorCode.CODE_MINUS_TWENTY_FIVE || isCode132(errorCode)
                || isServerBanCode(errorCode);
    }
}
