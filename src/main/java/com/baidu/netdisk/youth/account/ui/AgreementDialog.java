/*
 * Launch-time screen that holds the app back until the privacy policy is accepted. init disables
 * app components through AgreementDialogHelper and registers this activity as exported. onCreate
 * then shows a bottom-aligned, full-width agreement dialog, or goes straight to WelcomeActivity
 * when agreement is already stored. Confirming in the first dialog, or in the second one shown
 * after a cancel, re-enables components, clears LoginStateManager, stores agreement, notifies the
 * application and reports events before opening WelcomeActivity. A failed enable or a second
 * cancel simply finishes. The dialog text colours the privacy and user agreement phrases and makes
 * them links only while the network is connected.
 */
package com.baidu.netdisk.youth.account.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.netdisk.baidunetdiskmodules_login_externalapi.LoginCaller;
import com.baidu.netdisk.doubleclick.ClickUtils2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.mysettings.AgreementActivity;
import com.baidu.netdisk.startup.StartupTimer;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.state.LoginStateManager;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.main.R;
import com.baidu.netdisk.youth.welcome.WelcomeActivity;

/**
 * 同意隐私政策弹窗
 *
 */
public class AgreementDialog extends Activity {

    private static final String TAG = "AgreementDialog";

    private Dialog mDialog;

    public AgreementDialog() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with endDiscard in finish, so the StartupTimer discard window spans the whole
        // time this screen is alive.
        new StartupTimer().markDiscardStart();
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        showAgreementDialog();
    }

    @Override
    public void finish() {
        new StartupTimer().endDiscard();
        super.finish();
        // Zero enter and exit animations, so the screen disappears without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so its window does not stay attached to a
        // destroyed activity.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化入口函数
     *
     * @param application 上下文对象
     * @return 成功/失败
     */
    public static boolean init(Application application) {
        // Returns false early when LoginStateManager cannot initialise; components are left
        // untouched in that case.
        if (!LoginStateManager.getInstance().init(application)) {
            return false;
        }

        // Components are disabled first, and this activity is registered as exported only when
        // that succeeds. The return value tells the caller whether both steps were reached.
        if (AgreementDialogHelper.setComponentsEnabled(application.getApplicationContext(), false)) {
            AgreementDialogHelper.registerExportedActivities(application.getApplicationContext(),
                    AgreementDialog.class.getCanonicalName());
            return true;
        } else {
            return false;
        }
    }

    private void showAgreementDialog() {
        // The stored agreement flag is checked on every launch; a dialog is built only when
        // agreement is missing.
        if (!AgreementDialogHelper.isPrivacyAgreed(getApplicationContext())) {
            String title = getString(R.string.agreement_dialog_title);
            String confirmBtnTxt = getString(R.string.agreement_dialog_confirm_btn);
            String cancelBtnTxt = getString(R.string.agreement_dialog_cancel_btn);
            DialogCtrListener listener = new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    // Components must be re-enabled first. If that fails, agreement is not stored
                    // and the activity just finishes, so the next launch shows the dialog again.
                    if (AgreementDialogHelper.setComponentsEnabled(getApplicationContext(), true)) {
                        LoginStateManager.getInstance().removeAll();
                        AgreementDialogHelper.setPrivacyAgreed(getApplicationContext(), true);
                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                        NetDiskApplication.sInstance.onPrivacyAgreed();
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("agreement_dialog_ok_btn_clicked");
                        ubcStatisticsCount("confirm_clk");
                        UBCStatistics.onEventStatistics("2250", "index", "", "", "", "");

                        UBCStatistics.onEventStatistics("1716",
                                LoginCaller.getActiveJson("yanfa", "active"));
                        // WelcomeActivity is started with NEW_TASK | CLEAR_TASK before finish, so
                        // it replaces this task instead of stacking on it.
                        startTargetActivity();
                        finish();
                    } else {
                        finish();
                    }
                }

                @Override
                public void onCancelBtnClick() {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("agreement_dialog_cancel_btn_clicked");
                    ubcStatisticsCount("cancel_clk");
                    // Cancel closes nothing. It stacks a second confirmation dialog over the
                    // first, which stays open because autoDismiss is off.
                    showSecondConfirmDialog();
                }
            };

            DialogBuilder builder = new DialogBuilder();
            builder.setOnDialogCtrListener(listener);
            mDialog = builder.createDialog(this, title,
                    getDialogContent(getString(R.string.youth_agreement_dialog_content)),
                    confirmBtnTxt, cancelBtnTxt, true, null);
            // DialogBuilder reads autoDismiss on each click, so turning it off after createDialog
            // still keeps the dialog open after either button; the listener decides when to
            // dismiss.
            builder.setCancelable(false);
            builder.setAutoDismiss(false);
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.show();
            // The width is changed through the window attributes after show, which stretches the
            // bottom-aligned dialog across the screen.
            android.view.WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(lp);
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("agreement_dialog_shown");
            ubcStatisticsCount("display");
            // ClickableSpans in the content react to taps only with LinkMovementMethod, which
            // replaces the ScrollingMovementMethod that DialogBuilder sets.
            TextView contentView = mDialog.findViewById(com.baidu.netdisk.component.base.R.id.content_info);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // 设置在点击TextView粗体部分时,去除TextView背景色
            contentView.setHighlightColor(Color.TRANSPARENT);

        } else {
            // Agreed on an earlier start: the launcher goes straight on to the welcome page.
            startTargetActivity();
            finish();
        }
    }

    private Dialog mSecondConfirmDialog;

    /**
     * 展示二次确认弹窗
     */
    private void showSecondConfirmDialog() {
        DialogCtrListener listener;
        DialogBuilder builder = new DialogBuilder();
        // The OK text agreement_youth_dialog_confirm_btn is what makes DialogBuilder inflate the
        // second-confirmation layout.
        mSecondConfirmDialog = builder.createDialog(this, getString(R.string.agreement_dialog_title),
                getDialogContent(getString(R.string.youth_second_agreement_dialog_content)),
                getString(R.string.agreement_youth_dialog_confirm_btn),
                getString(R.string.agreement_youth_dialog_cancel_btn),
                true, null);

        // The listener is attached after createDialog; DialogBuilder's click handlers read
        // dialogListener at click time, so it still takes effect.
        listener = new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                if (AgreementDialogHelper.setComponentsEnabled(getApplicationContext(), true)) {
                    LoginStateManager.getInstance().removeAll();
                    AgreementDialogHelper.setPrivacyAgreed(getApplicationContext(), true);
                    // On success both dialogs are closed, the second one first, before the app is
                    // notified and WelcomeActivity is opened.
                    if (mSecondConfirmDialog != null) {
                        mSecondConfirmDialog.dismiss();
                        mSecondConfirmDialog = null;
                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                    }
                    NetDiskApplication.sInstance.onPrivacyAgreed();
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("agreement_dialog_ok_btn_clicked");
                    ubcStatisticsCount("confirm_clk");
                    UBCStatistics.onEventStatistics("2250", "index", "", "", "", "");

                    UBCStatistics.onEventStatistics("1716",
                            LoginCaller.getActiveJson("yanfa", "active"));
                    startTargetActivity();
                    finish();

                } else {
                    finish();
                }
            }

            @Override
            public void onCancelBtnClick() {
                // Declining twice finishes without storing agreement, so the next launch starts
                // with the first dialog again.
                finish();
            }
        };
        builder.setOnDialogCtrListener(listener);
        mSecondConfirmDialog.getWindow().setGravity(Gravity.BOTTOM);
        mSecondConfirmDialog.show();
        android.view.WindowManager.LayoutParams lp = mSecondConfirmDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mSecondConfirmDialog.getWindow().setAttributes(lp);
        TextView contentView = mSecondConfirmDialog.findViewById(R.id.content_info);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置在点击TextView粗体部分时,去除TextView背景色
        contentView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Returns null for null content. The link colour follows the network state: connect_text_color
     * when connected and disconnect_text_color otherwise, both parsed with Color.parseColor, so
     * the resources must hold colour strings such as "#RRGGBB".
     */
    private SpannableString getDialogContent(String content) {
        if (content == null) {
            return null;
        }
        String connect = getResources().getString(R.string.connect_text_color);
        String disconnect = getResources().getString(R.string.disconnect_text_color);
        int color = 0;
        boolean isConnected = false;

        if (NetworkState.isConnected(getApplicationContext())) {
            color = Color.parseColor(connect);
            isConnected = true;
        } else {
            color = Color.parseColor(disconnect);
        }

        final int finalColor = color;
        /**
         * 获取协议片段起始index
         */
        String privacy_agreement_content = getResources().getString(R.string.privacy_agreement_content);
        // Spans cover the first occurrence of each phrase; a phrase found at index 10 with length
        // 6 spans [10, 16). Both phrases must occur in content for these ranges to be valid.
        final int privacy_agreement_start = content.indexOf(privacy_agreement_content);
        final int privacy_agreement_end = content.indexOf(privacy_agreement_content) + privacy_agreement_content.length();

        final int user_agreement_start;
        final int user_agreement_end;
        String user_agreement_content = getResources().getString(R.string.user_agreement_content);
        user_agreement_start = content.indexOf(user_agreement_content);
        user_agreement_end = content.indexOf(user_agreement_content) + user_agreement_content.length();

        SpannableString spanableInfo = new SpannableString(content);
        spanableInfo.setSpan(new ForegroundColorSpan(finalColor), privacy_agreement_start, privacy_agreement_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(finalColor), user_agreement_start, user_agreement_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final boolean isConn = isConnected;
        // Offline the phrases are only coloured; the clickable spans are added only while
        // connected.
        if (isConn) {
            spanableInfo.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Fast repeated taps are ignored, so one tap opens one browser page.
                    if (ClickUtils2.isFastDoubleClick()) {
                        return;
                    }

                    showPrivacyPolicy(AgreementDialog.this, true);
                }

                // Overrides the default link styling to keep the network-based colour and drop the
                // underline.
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(finalColor);
                    ds.setUnderlineText(false);
                }
            }, privacy_agreement_start, privacy_agreement_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spanableInfo.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils2.isFastDoubleClick()) {
                        return;
                    }

                    showPrivacyPolicy(AgreementDialog.this, false);
                }

                public void updateDrawState(TextPaint ds) {
                    ds.setColor(finalColor);
                    ds.setUnderlineText(false);
                }
            }, user_agreement_start, user_agreement_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanableInfo;
    }

    /**
     * true opens the privacy policy and false the user agreement, both in a browser through
     * AgreementActivity.
     */
    public void showPrivacyPolicy(Context context, boolean isPrivacy) {
        if (isPrivacy) {
            AgreementActivity.showPrivacyPolicyByBrowser(context);
        } else {
            AgreementActivity.showUserPolicyByBrowser(context);
        }
    }

    private void startTargetActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // CLEAR_TASK together with NEW_TASK removes this activity's task, so Back from
        // WelcomeActivity does not return to the agreement screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    private void ubcStatisticsCount(String e_type) {
        // All agreement dialog events go under one event id and page name, with e_type telling
        // display, confirm_clk and cancel_clk apart.
        UBCStatistics.onEventStatistics("4236", "net_basics", e_type, "privacy_policy_alert_page", null, null);
    }
}
