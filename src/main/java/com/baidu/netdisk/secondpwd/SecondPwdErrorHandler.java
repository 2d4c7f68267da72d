/*
 * Turns server errno values from second-password and card package calls into toast messages.
 * handleError returns true for each code it recognises and false for any other code, which leaves
 * that code to the caller. Code 27 is the only one that also changes navigation, through
 * lockOnTokenInvalid. That method picks an action by page type: on the safe box and card package
 * pages it opens the matching unlock screen, calls lockSecondPwd and finishes the page. On the
 * netdisk page it does the same but goes back instead of finishing. On any other page it returns a
 * result that carries an error_tkn_invalid flag.
 */
package com.baidu.netdisk.secondpwd;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.filesystem.caller.CardPackageCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.FileSystemCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.util.ToastUtils2;

/**
 * 统一处理二级密码相关的错误类型
 *
 * 如密码错误、token失效、密码不符合要求等
 */
public class SecondPwdErrorHandler {

    private static final String TAG = "SecondPwdErrorHandler";

    /**
     * 处理二级密码相关的错误
     *
     * @param fromActivity 有的错误可能需要用到触发错误的activity
     * @param serverErrno 服务器端返回的错误码
     * @return true 表示处理了该错误类型; false 表示该错误无法识别，需要使用者继续处理
     */
    public static boolean handleError(Activity fromActivity, int serverErrno) {
        // Every listed case falls through to return true, including 27, even when
        // lockOnTokenInvalid returns early.
        switch (serverErrno) {
            case 26:
                ToastUtils2.showToast(R.string.unlock_error_wrong_password);
                break;
            case 27:
                Logger2.d("test_safebox","error TOKEN_INVALID: ");
                lockOnTokenInvalid(fromActivity);
                break;
            case 28:
                ToastUtils2.showToast(R.string.safe_box_activated);
                break;
            case 29:
                ToastUtils2.showToast(R.string.passwd_not_strong);
                break;
            case 30:
                ToastUtils2.showToast(R.string.passwd_illegal);
                break;
            case 31:
                ToastUtils2.showToast(R.string.passwd_input_too_much);
                break;
            case 22:
                ToastUtils2.showToast(R.string.not_bind_email_or_mobile);
                break;
            case 10020:
                ToastUtils2.showToast(R.string.card_package_not_matching);
                break;
            case 10017:
                ToastUtils2.showToast(R.string.card_package_card_not_exit);
                break;
            case 10018:
                ToastUtils2.showToast(R.string.card_package_card_already_exit);
                break;
            // Codes 10010 and 10011 share one message.
            case 10010:
            case 10011:
                ToastUtils2.showToast(R.string.card_package_server_error);
                break;
            case 10012:
                ToastUtils2.showToast(R.string.card_package_size_limit_error);
                break;
            case 10013:
                ToastUtils2.showToast(R.string.card_package_already_has_task_error);
                break;
            case 10014:
                ToastUtils2.showToast(R.string.card_package_no_one_btn_import);
                break;
            // Codes 10014 and 10015 show the same message.
            case 10015:
                ToastUtils2.showToast(R.string.card_package_no_one_btn_import);
                break;
            // Unknown codes show no toast.
            default:
                return false;
        }
        return true;
    }

    /***
     * tkn过期时加锁，并根据当前页面跳转到密码解锁页面或返回
     * @param fromActivity 触发错误的activity
     */
    private static void lockOnTokenInvalid(Activity fromActivity) {
        // With a null or finishing activity, even the token-invalid toast is skipped.
        if(fromActivity == null || fromActivity.isFinishing()) {
            return;
        }
        ToastUtils2.showToast(R.string.safe_box_token_invalid);
        Logger2.d(TAG,"二级密码tkn过期，加锁");
        // The page checks run in order, so only the first match acts.
        if (FileSystemCaller.isMySafeBoxActivity(fromActivity)) {
            //隐藏空间,进入的是隐藏空间解锁界面
            SecondPwdUnlockActivity.startActivity(fromActivity,1);
            // Lock action 0 is paired with unlock type 1, and action 1 with type 2 below.
            SafeBoxApiHelper.lockSecondPwd(new BindStatusCallback(fromActivity,null), 0);
            fromActivity.finish();
        } else if (CardPackageCaller.isMyCardPackageActivity(fromActivity)) {
            SecondPwdUnlockActivity.startActivity(fromActivity,2);
            SafeBoxApiHelper.lockSecondPwd(new BindStatusCallback(fromActivity,null), 1);
            fromActivity.finish();
            // Only the card package branch logs a statistics count.
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("lock_card_package_by_overdue");
        } else if (CommonApiCaller.isMyNetdiskActivity(fromActivity)) {
            //网盘根目录加锁后返回
            SecondPwdUnlockActivity.startActivity(fromActivity, 1);
            // Same lock as the safe box branch, but the page goes back instead of finishing.
            SafeBoxApiHelper.lockSecondPwd(new BindStatusCallback(fromActivity,null), 0);
            fromActivity.onBackPressed();
        } else {
            // 其他页面，带上tkn失效标记返回结果
            Intent resultData = new Intent();
            // The caller gets RESULT_OK, so it must read this extra to spot the expired token.
            resultData.putExtra("error_tkn_invalid", true);
            fromActivity.setResult(Activity.RESULT_OK, resultData);
            fromActivity.finish();
        }
    }

}
