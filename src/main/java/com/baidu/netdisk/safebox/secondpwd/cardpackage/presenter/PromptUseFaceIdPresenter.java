/*
 * Decides whether to prompt the user to enable face recognition and then runs the enable flow.
 * promptUseFaceIdIfNeeded reads a switch flag, a hide flag, a prompt count and a last-prompt
 * timestamp from AppConfig4; only if all four checks pass does it show the guide dialog and store
 * the new count and time. Tapping OK installs check, register and verify callbacks on
 * FaceIdVerifyPresenter and then starts a status check. A successful register or verify shows a
 * loading dialog and asks CommonApiCaller to turn the account switch on; SwitchUpdateReceiver gets
 * the result, dismisses that shared loading dialog and shows a success or failure dialog.
 */
package com.baidu.netdisk.safebox.secondpwd.cardpackage.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.netdisk.component.filesystem.caller.CardPackageCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.secondpwd.FaceIdVerifyPresenter;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.secondpwd.cardpackage.presenter.IPrepareVerifyInfoView;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.TimeUtils2;
import com.baidu.sapi2.result.CheckUserFaceIdResult;
import com.baidu.sapi2.result.SapiResult;

/**
 * <pre>
 * 包含：
 * 展示条件的检测，如果满足展示条件，会自动展示引导弹窗
 * 人脸识别登记成功后，更新开关并展示结果弹窗
 * </pre>
 */

public class PromptUseFaceIdPresenter {

    public static final String TAG = "PromptUseFaceIdPresenter";

    private SwitchUpdateReceiver switchUpdateReceiver;
    private IPrepareVerifyInfoView view;
    private FaceIdVerifyPresenter faceIdVerifyPresenter;

    /**
     * Counts 0, 1 and 2 let the prompt through; once the stored count reaches 3, it never shows
     * again.
     */
    public static final int MAX_PROMPT_COUNT = 3;
    /**
     * 1000*60*60*24*7 gives 604,800,000 ms; the 1000L literal makes the product a long, as in the
     * timestamp subtraction below.
     */
    public static final long ONE_WEEK_MILLIS = 1000L * 60 * 60 * 24 * 7;

    private Dialog mLoadingDialog;

    public static final int ACCOUNT_SWITCH_MODE = 1;

    /**
     * When the view has no activity, the receiver and verify presenter stay null, so the flows
     * below need an activity at construction time.
     */
    public PromptUseFaceIdPresenter(IPrepareVerifyInfoView view) {
        this.view = view;
        Activity aliveActivity = view.getActivity();
        if (aliveActivity == null) {
            return;
        }
        // A Handler built with no arguments binds to the constructing thread's Looper, so receiver
        // results are posted back to that thread.
        switchUpdateReceiver = new SwitchUpdateReceiver(aliveActivity, new Handler());
        faceIdVerifyPresenter = new FaceIdVerifyPresenter(aliveActivity);
    }

    public void promptUseFaceIdIfNeeded() {
        /**
         * 以下条件缺一不可：
         * 1. 当前没有开启人脸功能
         * 2. 当前并未被隐藏提示(如：手动关闭)
         * 3. 已展示次数在允许的展示次数内
         * 4. 当前时间距上次展示，超过1个星期
         *
         * 若都满足，弹窗引导打开
         */
        if (AppConfig4.getInstance().getBoolean("key_use_face_id", false)) {
            Logger2.d(TAG, "【条件检测】开关已经打开，人脸可用，本次不展示");
            return;
        }
        Logger2.d(TAG, "【条件检测】开关未打开");

        if (!AppConfig4.getInstance().getBoolean("is_prompt_use_face_id", true)) {
            Logger2.d(TAG, "【条件检测】用户手动关闭过开关，本次不展示");
            return;
        }
        Logger2.d(TAG, "【条件检测】用户未手动关闭过开关");

        int countOfPrompt = AppConfig4.getInstance().getInt("count_of_prompt_use_face_id");
        // A count at or past the cap stops the prompt for good, unless the stored value is reset
        // elsewhere.
        if (countOfPrompt >= MAX_PROMPT_COUNT) {
            Logger2.d(TAG, "【条件检测】提示次数超限，本次不展示");
            return;
        }
        Logger2.d(TAG, "【条件检测】提示次数未超限");

        // With the default of 0 the first check always passes. Example: last prompt at time T, now
        // T+6 days means no prompt; T+8 days means the prompt shows.
        long timeOfLastPrompt = AppConfig4.getInstance().getLong("timestamp_of_the_last_prompt_use_face_id", 0L);
        long now = TimeUtils2.getTime();
        if (now - timeOfLastPrompt < ONE_WEEK_MILLIS) {
            Logger2.d(TAG, "【条件检测】距离上次提示时间小于1周，本次不展示");
            return;
        }
        Logger2.d(TAG, "【条件检测】距离上次提示时间大于一周");

        // The count and timestamp are recorded as soon as the dialog is shown, whatever button is
        // later pressed, so an ignored dialog still uses up one of the three chances.
        showGuideDialog();
        AppConfig4.getInstance().putInt("count_of_prompt_use_face_id", countOfPrompt + 1);
        AppConfig4.getInstance().putLong("timestamp_of_the_last_prompt_use_face_id", now);
        // asyncCommit persists all puts above together; without it the next check would read stale
        // values.
        AppConfig4.getInstance().asyncCommit();
    }

    private void showGuideDialog() {
        Logger2.d(TAG, "【引导弹窗】展示引导弹窗");
        CardPackageCaller.showFaceIdPromptDialog(view.getActivity(), new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                Logger2.d(TAG, "【引导弹窗】点击立即体验");
                // The callbacks must be registered before checkFaceIdStatus runs, or its results
                // would reach the old callbacks or none.
                startFaceIdVerification();
                faceIdVerifyPresenter.checkFaceIdStatus(null);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("prompt_use_face_id_dialog_ok_btn_click");
            }

            @Override
            public void onCancelBtnClick() {
                Logger2.d(TAG, "【引导弹窗】点击不再展示");
                // This flag is the one read by the second check in promptUseFaceIdIfNeeded, so
                // choosing "don't show again" hides the prompt permanently.
                AppConfig4.getInstance().putBoolean("is_prompt_use_face_id", false);
                AppConfig4.getInstance().asyncCommit();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("prompt_use_face_id_dialog_cancel_btn_click");
            }
        });
        Logger2.d(TAG, "【引导弹窗】展示弹窗");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("prompt_use_face_id_dialog_shown");
    }

    private void showSuccessDialog() {
        Logger2.d(TAG, "【成功弹窗】展示弹窗");
        // Showing a dialog on a finishing activity is skipped; the log line above is still
        // written.
        if(isActivityAlive()) {
            CardPackageCaller.showSwitchTurnOnSuccessDialog(view.getActivity());
        }
    }

    /**
     *
     * @param leftStringId           左侧按钮的文案
     * @param rightStringId          右侧按钮的文案
     * @param centerStringTitle      主标题(比较大的题目)
     * @param centerStringDes        对主标题的描述
     * @param bottomStringResId      底部的描述(比较小的文字)
     */
    private void showTurnOnFailDialog(int leftStringId, int rightStringId, int centerStringTitle, int centerStringDes, int bottomStringResId) {
        Logger2.d(TAG, "【失败弹窗】展示弹窗");
        if(isActivityAlive()) {
            // Callers pass -1 for some resource slots; the value goes to CardPackageCaller
            // unchanged.
            CardPackageCaller.showSwitchTurnOnFailDialog(leftStringId, rightStringId,
                    centerStringTitle, centerStringDes, bottomStringResId, view.getActivity(),
                    new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            Logger2.d(TAG, "【失败弹窗】点击知道了");
                        }

                        @Override
                        public void onCancelBtnClick() {
                            // The cancel button is the retry path: it reruns the status check, and
                            // the callbacks installed by startFaceIdVerification are still in
                            // place.
                            Logger2.d(TAG, "【失败弹窗】点击重新开启");
                            faceIdVerifyPresenter.checkFaceIdStatus(null);
                        }
                    });
        }
    }

    /**
     * Gets the result of the account-switch request. On success and on failure it first dismisses
     * the loading dialog opened by the register or verify callback.
     */
    private class SwitchUpdateReceiver extends BaseResultReceiver<Activity> {

        public SwitchUpdateReceiver(Activity activity, Handler handler) {
            super(activity, handler, null);
        }

        @Override
        protected void onSuccess(Activity callerContext, Bundle resultData) {
            super.onSuccess(callerContext, resultData);
            dismissLoadingDialog();
            Logger2.d(TAG, "【人脸开关】开关更新成功");
            showSuccessDialog();
        }

        @Override
        protected boolean onFailed(Activity callerContext, ErrorType errorType,
                                   int errCode, Bundle resultData) {
            // On failure the dialog shows text1/text3/text5 with only the OK label; -1 is passed
            // for the right button.
            dismissLoadingDialog();
            Logger2.d(TAG, "【人脸开关】开关更新失败");
            showTurnOnFailDialog(R.string.face_id_turn_on_fail_ok, -1,  R.string.face_id_turn_on_fail_text1,
                    R.string.face_id_turn_on_fail_text3, R.string.face_id_turn_on_fail_text5);
            // The boolean from the base class is returned unchanged, so its default failure
            // handling still decides the return value.
            return super.onFailed(callerContext, errorType, errCode, resultData);
        }
    }

    /**
     * Each call to startFaceIdVerification replaces these callback fields with new instances.
     */
    private FaceIdVerifyPresenter.FaceIdCheckCallback checkCallback;
    private FaceIdVerifyPresenter.FaceIdVerifyCallback verifyCallback;
    private FaceIdVerifyPresenter.FaceIdRegisterCallback registerCallback;

    private void showLoadingDialog() {
        // Any dialog still showing is dismissed before the reference is replaced.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        mLoadingDialog = LoadingDialog.show(view.getActivity(),
                view.getActivity().getString(R.string.face_id_turn_on_loading));
    }

    /**
     * Safe to call twice: the null check turns a second dismiss into a no-op.
     */
    private void dismissLoadingDialog() {
        if (mLoadingDialog == null) {
            return;
        }
        mLoadingDialog.dismiss();
        mLoadingDialog = null;
    }

    /**
     * Only installs callbacks; the verification itself starts when checkFaceIdStatus is called
     * after this.
     */
    private void startFaceIdVerification() {

        checkCallback = new FaceIdVerifyPresenter.FaceIdCheckCallback() {
            @Override
            public void onSuccess3(CheckUserFaceIdResult checkUserFaceIdResult) {

            }

            @Override
            public void onFailure3(int i, CheckUserFaceIdResult checkUserFaceIdResult) {
                // Code 5 shows the face-unavailable text with no retry label. Every other failure
                // code offers a retry through the cancel button of the failure dialog.
                if (i == 5) {
                    showTurnOnFailDialog(R.string.face_id_turn_on_fail_ok,
                            -1, R.string.face_unavailable,
                            R.string.face_id_turn_on_fail_text4, -1);
                } else {
                    showTurnOnFailDialog(R.string.face_id_turn_on_fail_ok,
                            R.string.face_id_turn_on_fail_retry, R.string.face_id_turn_on_fail_text1,
                            R.string.face_id_turn_on_fail_text2, -1);
                }
            }
        };
        faceIdVerifyPresenter.setCheckCallback(checkCallback);

        registerCallback = new FaceIdVerifyPresenter.FaceIdRegisterCallback() {
            @Override
            public void onSuccess(SapiResult sapiResult) {
                // Enrollment success goes down the same path as verify success: loading dialog
                // first, then the switch request, whose result arrives at switchUpdateReceiver.
                showLoadingDialog();
                CommonApiCaller.setCloudP2PServiceHelperAccountSwitch(view.getActivity(),
                        switchUpdateReceiver,
                        1048576,
                        true,
                        ACCOUNT_SWITCH_MODE);
            }

            @Override
            public void onFailure4(int errorCode, SapiResult sapiResult) {
                // A -204 result only logs and shows no dialog; any other result shows the
                // retryable failure dialog.
                if(sapiResult.getResultCode() == -204) {
                    // -204 ->   用户从人脸登陆页主动返回
                    Logger2.i(TAG, "cancel");
                } else {
                    showTurnOnFailDialog(R.string.face_id_turn_on_fail_ok,
                            R.string.face_id_turn_on_fail_retry, R.string.face_id_turn_on_fail_text1,
                            R.string.face_id_turn_on_fail_text2, -1);
                }
            }
        };
        faceIdVerifyPresenter.setRegisterCallback(registerCallback);

        verifyCallback = new FaceIdVerifyPresenter.FaceIdVerifyCallback() {
            @Override
            public void onSuccess(String sapiBduss) {
                // The loading dialog opens before the request, so the receiver always has a dialog
                // reference to dismiss when the result comes back.
                showLoadingDialog();

                CommonApiCaller.setCloudP2PServiceHelperAccountSwitch(view.getActivity(),
                        switchUpdateReceiver,
                        1048576,
                        true,
                        ACCOUNT_SWITCH_MODE);

            }

            @Override
            public void onFailure5(int errorCode, SapiResult sapiResult) {
                // Same handling as the register failure: -204 is logged silently, and everything
                // else gets the retry dialog.
                if(sapiResult.getResultCode() == -204) {
                    // -204 ->   用户从人脸登陆页主动返回
                    Logger2.i(TAG, "cancel");
                } else {
                    showTurnOnFailDialog(R.string.face_id_turn_on_fail_ok,
                            R.string.face_id_turn_on_fail_retry, R.string.face_id_turn_on_fail_text1,
                            R.string.face_id_turn_on_fail_text2, -1);
                }
            }
        };
        faceIdVerifyPresenter.setVerifyCallback(verifyCallback);
    }

    private boolean isActivityAlive() {
        Activity activity = view.getActivity();
        // A missing activity and a finishing activity are both treated as not alive.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return true;
    }

}
