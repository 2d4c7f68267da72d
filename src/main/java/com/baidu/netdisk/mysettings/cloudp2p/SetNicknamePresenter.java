/*
 * Lets the user change their cloud nickname through an input dialog and sends the change to the
 * server. showNickNameDialog builds the dialog and fills in the current nickname. Both the OK
 * button and the keyboard Done action lead to setName, which handles banned accounts, unchanged
 * names and the offline case before calling setNickName. The server result comes back through
 * SetNicknameResultReceiver, which uses the presenter's dialog and view to close the dialog on
 * success or show an error on failure. showNickNameDialog must run before any other path, since
 * the dialog field is only created there.
 */
package com.baidu.netdisk.mysettings.cloudp2p;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.mysettings.R;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.personinfo.PersonInfoErrorHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.widget.AboveInputDialog;
import com.baidu.netdisk.ui.widget.EditLoadingDialog;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home.HomeContext;

public class SetNicknamePresenter {
    private static final String TAG = "SetNicknamePresenter";
    /* 正则表达式用于匹配输入的名称 : 由大小写字母、数字、-、_或汉字组成*/
    private static final String NICKNAME_PATTERN = "^[A-Za-z0-9_\\-\\u4e00-\\u9fa5]+$";
    /**
     * Both lengths are passed to the dialog's edit box in showNickNameDialog.
     */
    private static final int MAX_NICKNAME_LENGTH = 24; // 昵称最长为24位
    private static final int MIN_NICKNAME_LENGTH = 2; // 昵称最短为2位
    /**
     * Created anew on each showNickNameDialog call; setName and the result receiver both work on
     * whichever dialog was created last.
     */
    private AboveInputDialog inputDialog;
    private EditLoadingDialog loadingDialog;
    /**
     * Supplies the host activity and is told when a nickname change succeeds.
     */
    private ISetNickNameView nickNameView;
    /**
     * Optional; when it is null, setName skips the banned-account check entirely.
     */
    private ISetPersonalInfoBanned bannedListener;

    /**
     * Without a banned listener, banned accounts are not stopped here and go on to the server
     * request.
     */
    public SetNicknamePresenter(ISetNickNameView nickNameView) {
        this(nickNameView, null);
    }

    public SetNicknamePresenter(ISetNickNameView nickNameView,
            ISetPersonalInfoBanned bannedListener) {
        this.nickNameView = nickNameView;
        this.bannedListener = bannedListener;
    }

    /**
     * 完善名字弹框
     */
    public void showNickNameDialog() {
        // Without an activity no dialog can be attached, so the call quietly does nothing.
        if (nickNameView == null || nickNameView.getActivity() == null) {
            return;
        }
        UBCStatistics.onEventStatistics("5018", "home", "display", "nickname", "nickname_dis", "");

        inputDialog = new AboveInputDialog(nickNameView.getActivity(),
                nickNameView.getActivity());
        inputDialog.setDialogTitle(R.string.set_nick_name);
        inputDialog.setRightBtnText(R.string.ok);
        inputDialog.setEditMaxLength(MAX_NICKNAME_LENGTH, MIN_NICKNAME_LENGTH);
        // Captured once when the dialog opens; both listeners compare the edited text against this
        // value, not against the account's nickname at click time.
        final String currentNickName = AccountUtils.getInstance().getCloudNickName();
        if (!TextUtils.isEmpty(currentNickName)) {
            inputDialog.setEditContent(currentNickName);
        }
        inputDialog.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setName(currentNickName);
            }
        });

        inputDialog.getEditText()
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the Done action submits; returning false leaves the action to the
                        // editor's default handling.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            setName(currentNickName);
                        }
                        return false;
                    }
                });

        inputDialog.show();
    }

    /**
     * Order matters: the keyboard is hidden and the banned check runs before the input is read, so
     * a banned user never reaches the comparison or the network.
     */
    private void setName(String oldName) {
        UBCStatistics.onEventStatistics("5018", "home", "clk", "nickname", "savename_clk", "");
        inputDialog.hideSoftKeyboard();
        if (null != bannedListener && AccountUtils.getInstance().isBanned()) {
            inputDialog.dismiss();
            bannedListener.showBannedDialog();
            return;
        }
        // Surrounding spaces are dropped, so " Tom " typed over the old name "Tom" counts as
        // unchanged.
        String nickname = inputDialog.getEditText().getText().toString().trim();

        // An empty result skips this shortcut and goes on to the network check and the server
        // request like any other value.
        if (!TextUtils.isEmpty(nickname) && nickname.equals(oldName)) {
            // 昵称未修改
            inputDialog.dismiss();
            ToastUtils2.showToast(R.string.p2pshare_change_name_success);
            return;
        }

        // The dialog enters loading mode only when a network is available; when offline it stays
        // editable and only a toast is shown.
        if (new NetworkChecker(nickNameView.getActivity())
                .checkNetworkAndShowTips()) {
            inputDialog.switch2LoadingMode();
            setNickName(nickname);
        } else {
            ToastUtils2.showToast(R.string.p2pshare_change_name_error_network);
        }
    }

    /**
     * 进行设置昵称
     */
    private void setNickName(String nickName) {
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // where the click and editor listeners run, so the receiver's callbacks are posted back
        // there.
        PersonInfoErrorHandler.setNickname(nickNameView.getActivity(),
                new SetNicknameResultReceiver(this, new Handler(), null), nickName);
    }

    /**
     * Static nested receiver that gets the presenter as its context argument, so its callbacks
     * reach the dialog and view through that parameter rather than through an outer-class
     * reference.
     */
    private static class SetNicknameResultReceiver extends BaseResultReceiver<SetNicknamePresenter> {

        SetNicknameResultReceiver(SetNicknamePresenter context, Handler handler, ReceiverCallback receiverCallback) {
            super(context, handler, receiverCallback);
        }

        @Override
        protected void onSuccess(SetNicknamePresenter context, Bundle resultData) {
            ToastUtils2.showToast(R.string.p2pshare_change_name_success);
            context.inputDialog.dismiss();
            context.nickNameView.onSetNickNameFinished();
            HomeContext.pageRefershUserInfo();
            NetdiskStatisticsLog.logEventOnly("MTJ_6_2_0_046");
        }

        @Override
        protected boolean onFailed(SetNicknamePresenter context, ErrorType errType, int errno, Bundle resultData) {
            Logger2.d(TAG, "errType: " + errType + " errno: " + errno);
            // Loading mode is cleared first on every failure so the user can edit the name and try
            // again.
            context.inputDialog.switch2NormalMode();
            if (errType.equals(ErrorType.NETWORK_ERROR)) {
                ToastUtils2.showToast(R.string.p2pshare_change_name_error_network);
            } else {
                // Alert text supplied by the server takes priority; the local text chosen in the
                // switch is used only when the server sent none.
                String message = resultData.getString("com.torsavio.server_alert_message");
                String alertMessage = null;
                // Format, conflict and sensitive-word codes show an error line inside the dialog;
                // only code 110 supplies a local fallback toast text, and every other code leaves
                // alertMessage null.
                switch (errno) {
                    // bduss无效
                    case -6:
                        Logger2.d(TAG, "bduss无效");
                        break;
                    // 昵称格式错误
                    case -103:
                        context.inputDialog.setErrorInfo(R.string.p2pshare_change_name_error_format);
                        break;
                    // 昵称冲突
                    case -101:
                        context.inputDialog.setErrorInfo(R.string.p2pshare_change_name_error_conflict);
                        break;
                    // 昵称含敏感词
                    case -102:
                        context.inputDialog.setErrorInfo(R.string.p2pshare_change_name_error_word);
                        break;
                    // 修改过于频繁
                    case 110:
                        alertMessage = BaseApplication.getContext().getResources().getString(R.string.setnk_modify_frequent_limit);
                        break;
                    default:
                        Logger2.d(TAG, "");
                        break;
                }
                // Example: errno 110 with no server message toasts the local frequency-limit text;
                // errno -101 with no server message shows only the inline conflict error and no
                // toast.
                if (TextUtils.isEmpty(message)) {
                    message = alertMessage;
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils2.showToast(message);
                }
            }
            return true;
        }
    }
}
