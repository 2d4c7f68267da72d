/*
 * Starts PassportSDK web registration with a domestic-registration extra and records statistics
 * under statsKey. On success the NetdiskWebAuthListener base logic runs, AccountEventManager is
 * told through both onSuccess overloads, and a success count is written. On failure a regist_fail
 * toast is shown unless the code is -301 or -202. The entry count is written right after the
 * request is sent.
 */
package com.baidu.netdisk.ui.account;

import android.app.Activity;

import com.baidu.netdisk.account.R;
import com.baidu.netdisk.application.AccountEventManager;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.dto.PassNameValuePair;
import com.baidu.sapi2.dto.WebRegDTO;
import com.baidu.sapi2.shell.result.WebAuthResult;

public class RegisterViewManager extends BaseViewManager {
    private static final String TAG = "RegisterViewManager";

    /**
     * Values for the entrance_button_reg_* counters; each counter maps the
     * config_has_device_registered flag to them as noted at its call.
     */
    private static final String REG_TYPE_NEW = "0";
    private static final String REG_TYPE_EXISTING = "1";

    public RegisterViewManager(Activity activity) {
        super(activity);
    }

    public  void register() {
        WebRegDTO dto = new WebRegDTO();
        dto.extraParams.add(new PassNameValuePair("regdomestic", "1"));
        PassportSDK.getInstance().startRegister(new NetdiskWebAuthListener(){
            @Override
            public void onSuccess(WebAuthResult result) {
                super.onSuccess(result);
                AccountEventManager.getInstance().onSuccess(null, mActivity);
            	AccountEventManager.getInstance().onSuccess();
                if (AppConfig2.getInstance() != null) {
                    // reg_succ_type gets REG_TYPE_EXISTING when the flag is false or no settings
                    // exist, and REG_TYPE_NEW when the flag is true.
                    if (!AppConfig2.getInstance().getBoolean("config_has_device_registered")) {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("entrance_button_reg_succ_type", true, statsKey, REG_TYPE_EXISTING);
                    } else {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("entrance_button_reg_succ_type", true, statsKey, REG_TYPE_NEW);
                    }
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("entrance_button_reg_succ_type", true, statsKey, REG_TYPE_EXISTING);
                }
            }

            @Override
            public void onFailure(WebAuthResult result) {
                int resultCode = result.getResultCode();
                // Codes -301 and -202 are dropped silently. No path here sends a failure event to
                // AccountEventManager.
                if (-301 != resultCode && -202 != resultCode) {
                    Logger.d(TAG,
                            String.format(mActivity.getResources().getString(R.string.regist_fail), resultCode));
                    ToastUtils2.showToast(String.format(mActivity.getResources().getString(R.string.regist_fail), resultCode));
                }
            }
        }, dto);
        if (AppConfig2.getInstance() != null) {
            // reg_type gets REG_TYPE_NEW when the flag is false, and REG_TYPE_EXISTING when it is
            // true or when no settings exist.
            if (!AppConfig2.getInstance().getBoolean("config_has_device_registered")) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("entrance_button_reg_type", true, statsKey, REG_TYPE_NEW);
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("entrance_button_reg_type", true, statsKey, REG_TYPE_EXISTING);
            }
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("entrance_button_reg_type", true, statsKey, REG_TYPE_EXISTING);
        }
    }
}
