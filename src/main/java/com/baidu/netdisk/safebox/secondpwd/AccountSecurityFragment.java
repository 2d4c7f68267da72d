/*
 * Runs a settings screen with two account security items: setting or changing the second-level
 * password, and a switch for using face verification in its place. A password click asks
 * SecondPwdCheckHelper to refresh its info, and the listener then stored in
 * mIRefreshSecondPwdInfoListener picks the next screen. Results return through onActivityResult,
 * keyed by request code: the bind-phone code, 1000 for password setup and 8428 for password
 * verification. Turning the face switch on runs password verification, then a face-ID check, then
 * a server update; turning it off asks for confirmation first. Every server reply about the switch
 * goes to the single FaceSecondPasswordReceiver, which sets the checkbox and ends its loading
 * mode.
 */
package com.baidu.netdisk.safebox.secondpwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.account.data.AccountConfig;
import com.baidu.netdisk.account.data.FaceConfig;
import com.baidu.netdisk.cloudp2p.network.model.AccountSwitchBean;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.safebox.secondpwd.cardpackage.presenter.PromptUseFaceIdPresenter;
import com.baidu.netdisk.secondpwd.FaceIdVerifyPresenter;
import com.baidu.netdisk.secondpwd.IRefreshSecondPwdInfoListener;
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.secondpwd.SecondPwdUnlockActivity;
import com.baidu.netdisk.secondpwd.SecondPwdWebViewActivity;
import com.baidu.netdisk.secondpwd.SetSecondPwdActivity;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.cardpackage.presenter.IPrepareVerifyInfoView;
import com.baidu.netdisk.ui.widget.SettingsItemView;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.sapi2.result.SapiResult;
import com.google.gson.Gson;

/**
 * 账号与安全设置页
 */

public class AccountSecurityFragment extends Fragment implements View.OnClickListener, IPrepareVerifyInfoView {


    private SettingsItemView mSecondPwdSetting;

    private SettingsItemView mFaceSecondPasswordSetting;//人脸代替二级密码

    /**
     * Created in onViewCreated. Every click and result handler reads it, so they depend on the
     * view having been created.
     */
    private SecondPwdCheckHelper mSecondPwdCheckHelper;

    /**
     * The from-type passed to refreshInfo: 3 for a direct click, or the type read from a returned
     * Intent.
     */
    private ISecondPwdType mFromType;

    /**
     * Overwritten before each refreshInfo call, so the latest request decides what happens once
     * the info arrives.
     */
    private IRefreshSecondPwdInfoListener mIRefreshSecondPwdInfoListener;

    private static final String TAG = AccountSecurityFragment.class.getSimpleName();

    /**
     * A single receiver, built with a Handler on the constructing thread's looper, serves both the
     * get and the set requests for the face switch.
     */
    private ResultReceiver mFaceSecondPasswordResultReceiver
            = new FaceSecondPasswordReceiver(this, new Handler());

    private static final String FACE_TAG = "FACE_SECOND_PASSWORD_SETTING";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with no parent and attachToRoot false, so the container passed in does not
        // affect the view.
        View view = inflater.inflate(R.layout.fragment_account_security_setting, null, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(getActivity());
        mSecondPwdSetting = (SettingsItemView) view.findViewById(R.id.second_pwd_setting);

        mSecondPwdSetting.setOnItemClickListener(this);
        // The title shows "modify" or "set" depending on whether a second-level password already
        // exists.
        if (mSecondPwdCheckHelper.isSecondPwdSet()) {
            mSecondPwdSetting.setTitle(R.string.modify_second_pwd_on_setting);
        } else {
            mSecondPwdSetting.setTitle(R.string.set_second_pwd_on_setting);
        }


        mFaceSecondPasswordSetting = (SettingsItemView) view.findViewById(R.id.face_second_password);
        // The item becomes a checkbox switch before it is either wired up or hidden.
        mFaceSecondPasswordSetting.setCheckButtonSwitch();
        // The switch is shown only when a password is set and the remote config enables face
        // verification. Otherwise it is hidden and the server is never queried.
        if (mSecondPwdCheckHelper.isSecondPwdSet() && isOpenFace()) {
            //设置了二级密码 && 人脸代替二级密码功能开启 才展示此设置项
            mFaceSecondPasswordSetting.setOnCheckBoxClickListener(mFaceSecondPasswordClickListener);
            // Queries the server state right away, so the switch sits in loading mode until the
            // receiver answers.
            refreshFaceSecondPasswordSwitch();
        } else {
            mFaceSecondPasswordSetting.setVisibility(View.GONE);
        }

    }

    //是否开启人脸代替二级密码功能
    public boolean isOpenFace() {
        // The remote config is a JSON string parsed with Gson. Only the open flag of the first
        // list entry counts, and a value of 1 means on.
        String accountSettingJson = AppConfig4.getInstance().getString("key_account_setting_area_config");

        boolean isOpenFace = false;
        // A null or malformed string, a missing list or an empty list each end in an exception
        // that is caught here, so the result stays false.
        try {
            AccountConfig accountConfig = new Gson().fromJson(accountSettingJson, AccountConfig.class);

            if (accountConfig.getList().get(0).getOpen() == 1) {
                isOpenFace = true;
            }
        } catch (Exception e) {
            Logger2.d(TAG, "get openface status fail message " + e.getMessage());
        }

        return isOpenFace;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.second_pwd_setting) {
            // Only when a password is set and a phone is bound does the click go straight to the
            // modify page in mode 2. Otherwise fresh info is fetched, and the listener below
            // decides what happens next.
            if (mSecondPwdCheckHelper.isSecondPwdSet() && mSecondPwdCheckHelper.isPhoneBound()) {
                //已设置二级密码，跳转到修改密码 WebView 页
                SecondPwdWebViewActivity.startForgetPasswdWebActivity(getActivity(), 2);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_modify_password");
            } else {
                // After the refresh, an existing password switches the title to modify and opens
                // the modify page. With no password, an unbound phone is sent to phone binding
                // first, and a bound one goes to password setup under request code 1000.
                mIRefreshSecondPwdInfoListener = new IRefreshSecondPwdInfoListener() {
                    @Override
                    public void onSecondPwdInfoRefreshed(int fromType) {
                        if (mSecondPwdCheckHelper.isSecondPwdSet()) {
                            mSecondPwdSetting.setTitle(R.string.modify_second_pwd_on_setting);
                            SecondPwdWebViewActivity.startForgetPasswdWebActivity(getActivity(), 2);
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_modify_password");
                        } else {
                            //点击设置时，如果验证数据时发现未绑定手机号，则先绑定手机号
                            if (!mSecondPwdCheckHelper.isPhoneBound()) {
                                UiRouterHelper.startBindPhoneActivityForResult(getActivity(), fromType,
                                        ConstantApiFacade.getBindPhoneActivity2StartBindActivityRequestCode());
                            } else {
                                SetSecondPwdActivity.startSetPasswdSafeBoxActivity(getActivity(), fromType,
                                        1000);
                            }

                        }
                    }
                };
                mFromType = new ISecondPwdType() {
                    @Override
                    public int getFromType() {
                        // Clicks on this item always use a fixed from-type of 3.
                        return 3;
                    }
                };
                mSecondPwdCheckHelper.refreshInfo(getActivity(), mFromType, mIRefreshSecondPwdInfoListener);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Bind-phone result. On success the info is refreshed using the type echoed back in the
        // Intent (0 if absent). Password setup opens only if no password exists yet and the phone
        // now counts as bound.
        if (requestCode == ConstantApiFacade.getBindPhoneActivity2StartBindActivityRequestCode()) {
            //绑定手机号完成
            if (Activity.RESULT_OK == resultCode && null != data) {
                boolean isBindSuccess = data.getBooleanExtra(ConstantApiFacade.getBindPhoneActivity2ExtraBindSuccess(), false);
                if (isBindSuccess) {
                    final int secondPwdType = data.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0);
                    //判断是否设置二级密码，未设置则跳转设置二级密码
                    mIRefreshSecondPwdInfoListener = new IRefreshSecondPwdInfoListener() {
                        @Override
                        public void onSecondPwdInfoRefreshed(int fromType) {
                            if (mSecondPwdCheckHelper.isSecondPwdSet()) {
                                mSecondPwdSetting.setTitle(R.string.modify_second_pwd_on_setting);
                            } else if (mSecondPwdCheckHelper.isPhoneBound()) {
                                SetSecondPwdActivity.startSetPasswdSafeBoxActivity(getActivity(), fromType, 1000);
                            }
                        }
                    };
                    mFromType = new ISecondPwdType() {
                        @Override
                        public int getFromType() {
                            return secondPwdType;
                        }
                    };
                    mSecondPwdCheckHelper.refreshInfo(getActivity(), mFromType, mIRefreshSecondPwdInfoListener);
                }
            }
        } else if (requestCode == 1000) {
            // Result of the password setup started with code 1000. On success the title is
            // refreshed, and PromptUseFaceIdPresenter is asked whether to suggest face
            // verification.
            if (Activity.RESULT_OK == resultCode && null != data) {
                boolean isSetSuccess = data.getBooleanExtra("extra_set_password_success", false);
                if (isSetSuccess) {
                    final int secondPwdType = data.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0);
                    //刷新设置页保险箱密码
                    mIRefreshSecondPwdInfoListener = new IRefreshSecondPwdInfoListener() {
                        @Override
                        public void onSecondPwdInfoRefreshed(int fromType) {
                            if (mSecondPwdCheckHelper.isSecondPwdSet()) {
                                mSecondPwdSetting.setTitle(R.string.modify_second_pwd_on_setting);
                            }
                        }
                    };
                    mFromType = new ISecondPwdType() {
                        @Override
                        public int getFromType() {
                            return secondPwdType;
                        }
                    };
                    mSecondPwdCheckHelper.refreshInfo(getActivity(), mFromType, mIRefreshSecondPwdInfoListener);
                    new PromptUseFaceIdPresenter(this).promptUseFaceIdIfNeeded();
                }
            }
        } else if (requestCode == 8428) {
            // 二级密码验证结果回调
            if (data != null && data.getBooleanExtra("action_second_pwd_verify_ok", false)) {
                // Code 8428 is used when the switch is turned on. Only a true
                // action_second_pwd_verify_ok extra moves on to the face check; any other result,
                // including a null Intent, resets the switch to unchecked and ends loading.
                Logger2.d(FACE_TAG, "二级密码验证成功，开始验证faceid能力");
                //当用户成功验证二级密码后, 接着校验人像.
                checkFaceId();
            } else {
                Logger2.d(FACE_TAG, "二级密码验证失败，取消开启");
                mFaceSecondPasswordSetting.setChecked(false);
                mFaceSecondPasswordSetting.switchCheckboxNormalMode();
            }
        }
    }

    private void checkFaceId() {
        final Activity activity = getActivity();
        // Returns early when there is no live activity to host the face check or its dialogs.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        new FaceIdVerifyPresenter(activity).checkFaceIdStatus(new FaceIdVerifyPresenter.FaceIdCallback() {
            @Override
            public void onSuccess() {
                Logger2.d(FACE_TAG, "人脸绑定结果OK，请求服务端开启「刷脸代替二级密码」");
                // Asks the server to turn the switch on. The receiver later sets the checkbox from
                // the reply.
                CommonApiCaller.setCloudP2PServiceHelperAccountSwitch(getContext(),
                        mFaceSecondPasswordResultReceiver,
                        1048576,
                        true, /* value */
                        1);
            }

            @Override
            public void onFailure2(final int errorCode, final SapiResult result) {
                // result is read before errorCode is checked, so this callback needs a non-null
                // SapiResult. A result code of -204 unchecks the switch without a dialog;
                // errorCode 5 shows a one-button dialog about binding a phone; any other failure
                // offers a choice between giving up and retrying.
                if (result.getResultCode() == -204) { // 关闭刷脸按钮.
                    mFaceSecondPasswordSetting.setChecked(false);
                    mFaceSecondPasswordSetting.switchCheckboxNormalMode();
                } else if (errorCode == 5) {
                    new CommonDialog2().
                            showSingleButtonDialog(getActivity(), "你暂时无法使用人脸验证",
                                    "请在帐号中心内绑定手机号后再试", "知道了").show();
                } else {
                    final CommonDialog2 dialog = new CommonDialog2();
                    // The OK button (知道了) gives up and unchecks the switch. The cancel-side button
                    // (重新开启) runs checkFaceId again, once per try the user makes.
                    dialog.setOnDialogCtrListener(new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            Logger2.d(FACE_TAG, "人脸绑定出现错误，用户取消开启");
                            mFaceSecondPasswordSetting.setChecked(false);
                            mFaceSecondPasswordSetting.switchCheckboxNormalMode();
                        }

                        @Override
                        public void onCancelBtnClick() {
                            Logger2.d(FACE_TAG, "人脸绑定出现错误，用户重试");
                            checkFaceId();
                        }
                    });
                    final Activity finalActivity = getActivity();
                    // The activity is fetched again and checked, so the dialog is shown only on an
                    // activity that is still live.
                    if (finalActivity != null && !finalActivity.isFinishing()) {
                        dialog.showTwoButtonDialog(finalActivity, "刷脸验证开启失败",
                                "请确定本人操作并再次尝试", "知道了", "重新开启")
                                .show();
                    }
                }
            }
        });
    }

    /**
     * 「刷脸代替二级密码」设置的Receiver
     */
    private static class FaceSecondPasswordReceiver extends BaseResultReceiver<AccountSecurityFragment> {
        /**
         * Callbacks receive the fragment as callerInstance, which is how this static class reaches
         * the switch.
         */
        public FaceSecondPasswordReceiver(final AccountSecurityFragment callerInstance, final Handler handler) {
            super(callerInstance, handler, null);

        }

        @Override
        protected void onSuccess(final AccountSecurityFragment callerInstance, final Bundle resultData) {
            super.onSuccess(callerInstance, resultData);

            Logger2.d(FACE_TAG, "服务器返回配置信息resultData：【" + resultData + "】");

            if (resultData != null) {
                // The reply is read two ways under the same key. One is a parcelable
                // AccountSwitchBean, where mUseFaceId 1 means checked. If no bean is found there
                // but the key is present, it is read as a plain boolean instead.
                AccountSwitchBean accountSwitchBean = resultData.getParcelable("com.torsavio.RESULT");

                if (accountSwitchBean != null) {
                    callerInstance.mFaceSecondPasswordSetting.setChecked(accountSwitchBean.mUseFaceId == 1);
                    Logger2.d(FACE_TAG, "「刷脸代替二级密码」配置返回，"
                            + "accountSwitchBean.mUseFaceId = " + accountSwitchBean.mUseFaceId
                            + " ，将开关状态设置为："
                            + String.valueOf((accountSwitchBean.mUseFaceId == 1)));
                } else if (resultData.containsKey("com.torsavio.RESULT")) {
                    callerInstance.mFaceSecondPasswordSetting.setChecked(resultData.getBoolean("com.torsavio.RESULT"));
                    Logger2.d(FACE_TAG, "「刷脸代替二级密码」配置返回，"
                            + " ，将开关状态设置为："
                            + String.valueOf(resultData.getBoolean("com.torsavio.RESULT")));
                }
            }
            // Loading mode ends on every successful reply, even when resultData is null and the
            // checkbox is left unchanged.
            callerInstance.mFaceSecondPasswordSetting.switchCheckboxNormalMode();
        }

        @Override
        protected boolean onFailed(final AccountSecurityFragment callerInstance,
                                   final ErrorType errorTye, final int responseCode, final Bundle resultData) {
            // On failure the checkbox keeps its current state, loading mode ends and a network
            // toast is shown. The base class's return value is passed on.
            Logger2.d(FACE_TAG, "「刷脸代替二级密码」配置获取失败 ，"
                    + "保留将开关状态：" + callerInstance.mFaceSecondPasswordSetting.isChecked());
            callerInstance.mFaceSecondPasswordSetting.switchCheckboxNormalMode();
            ToastUtils2.showToast(R.string.network_exception_message);
            return super.onFailed(callerInstance, errorTye, responseCode, resultData);
        }
    }

    private void refreshFaceSecondPasswordSwitch() {
        Logger2.d(FACE_TAG, "从云端主动刷新「刷脸代替二级密码」值");
        // Loading mode is entered before the request, and the receiver's callbacks end it.
        mFaceSecondPasswordSetting.switchCheckboxLoadingMode();
        CommonApiCaller.getCloudP2PServiceHelperAccountSwitch(getActivity(),
                mFaceSecondPasswordResultReceiver,
                1048576,
                1);

    }

    /**
     * Handles taps on the face switch. isChecked is read as the state the tap moved to: unchecked
     * means turning it off, checked means turning it on.
     */
    private View.OnClickListener mFaceSecondPasswordClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            mFaceSecondPasswordSetting.switchCheckboxLoadingMode();

            // Offline taps are undone by flipping the checkbox back, and no server call is made.
            if (!NetworkState.isConnected(BaseApplication.getContext())) {
                //网络异常时，不执行操作
                Logger2.d(FACE_TAG, "用户点击「刷脸代替二级密码」时未联网，不执行操作");
                ToastUtils2.showToast(R.string.network_exception_message);
                mFaceSecondPasswordSetting.setChecked(!(mFaceSecondPasswordSetting.isChecked()));
                mFaceSecondPasswordSetting.switchCheckboxNormalMode();
                return;
            }

            // Turning the switch off waits for confirmation. On OK, the server is asked to turn it
            // off and the is_prompt_use_face_id flag is set to false in AppConfig4. On cancel, the
            // switch goes back to checked.
            if (!mFaceSecondPasswordSetting.isChecked()) {
                //从开启到关闭
                final CommonDialog2 dialog = new CommonDialog2();
                dialog.setOnDialogCtrListener(new DialogCtrListener() {
                    @Override
                    public void onOkBtnClick() {
                        Logger2.d(FACE_TAG, "用户点击关闭「刷脸代替二级密码」，请求服务端关闭");
                        CommonApiCaller.setCloudP2PServiceHelperAccountSwitch(getContext(),
                                mFaceSecondPasswordResultReceiver,
                                1048576,
                                false, /* value */
                                1);
                        AppConfig4.getInstance().putBoolean(
                                "is_prompt_use_face_id", false);
                        AppConfig4.getInstance().asyncCommit();
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("face_second_pwd_switch_off");
                    }

                    @Override
                    public void onCancelBtnClick() {
                        mFaceSecondPasswordSetting.setChecked(true);
                        mFaceSecondPasswordSetting.switchCheckboxNormalMode();
                    }
                });
                final String title = "确认关闭刷脸验证吗？";
                final String message = "关闭后，重新开启时需要重新完成刷脸验证";
                final String ok = "确认关闭";
                final String cancel = "以后再说";
                dialog.showTwoButtonDialog(getActivity(), title, message, ok, cancel).show();
            } else {
                //从关闭到开启，提示二级密码验证
                Intent intent = new Intent(getActivity(), SecondPwdUnlockActivity.class);

                // The unlock page opens with type 4 and without its own face option, and reports
                // back to onActivityResult under request code 8428.
                intent.putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 4);
                intent.putExtra("extra_show_face_second_pwd", false);
                intent.putExtra("extra_title_name",
                        getResources().getString(R.string.second_pwd_verify_unlock_activity_title));

                // Loading mode stays on until onActivityResult or the face check settles the
                // switch.
                startActivityForResult(intent, 8428);

                Logger2.d(FACE_TAG, "用户点击打开「刷脸代替二级密码」，开始验证二级密码");
                // 点击刷脸二级密码按钮，用于统计
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("face_second_pwd_switch_on");
            }
        }
    };
}
