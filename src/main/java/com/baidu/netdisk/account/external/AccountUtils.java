/*
 * Exposes account operations to other modules as an instance facade. Most getters log and forward
 * to the singleton com.baidu.netdisk.account.AccountUtils, which holds the bduss, uid, tokens and
 * profile values. Token getters first use the singleton's cached value and fall back to the SAPI
 * account SDK, writing a fetched token back into that cache. VIP queries forward to VipStatusKt,
 * change callbacks go to AccountEventManager, and open-bduss requests go to a new
 * OpenBdussFetcher.
 */
package com.baidu.netdisk.account.external;

import android.text.TextUtils;

import com.baidu.netdisk.account.vip.status.context.VipStatusKt;
import com.baidu.netdisk.account.PassportUtils;
import com.baidu.netdisk.application.AccountApplicationLike;
import com.baidu.netdisk.application.AccountEventManager;
import com.baidu.netdisk.enterprise.NetDiskTools;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.openbduss.OpenBdussFetcher;
import com.baidu.netdisk.ui.account.LoginRegisterActivity;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiAccountService;
import com.baidu.sapi2.callback.GetTplStokenCallback;
import com.baidu.sapi2.result.GetTplStokenResult;

import java.util.ArrayList;
import java.util.List;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.GetVipIdentityBean;

public class AccountUtils {

    private final static String TAG = "AccountUtils";

    /**
     * 无论是否登录跳转到登录页面
     */
    public void startLoginActivity() {
        Logger.i(TAG, "startLoginActivity");
        LoginRegisterActivity.startActivityForResult(AccountApplicationLike.getContext(), 0, null);
    }

    /**
     * 获取bduss
     * @return bduss
     */
    public String getBduss() {
        Logger.i(TAG, "getBduss");
        return com.baidu.netdisk.account.AccountUtils.getInstance().getBduss();
    }

    /**
     * 获取uid
     * @return uid
     */
    public String getUid() {
        Logger.i(TAG, "getUid");
        return com.baidu.netdisk.account.AccountUtils.getInstance().getUid();
    }

    /**
     * 查询是否登录
     * @return 是否登录
     */
    public boolean isLogin() {
        Logger.i(TAG, "isLogin");
        return com.baidu.netdisk.account.AccountUtils.getInstance().isLogin();
    }

    /**
     * 获取用户名
     * @return 用户名
     */
    public String getUserName() {
        Logger.i(TAG, "getUserName");
        return com.baidu.netdisk.account.AccountUtils.getInstance().getUserName();
    }

    /**
     * logout
     */
    public void logout() {
        // The SAPI session is logged out first. An exception from it is not caught here and would
        // skip the app-side logout, while an exception from the app-side logout is logged and
        // swallowed.
        SapiAccountManager.getInstance().logout();
        try {
            com.baidu.netdisk.account.AccountUtils.getInstance().logout(AccountApplicationLike.getContext());
        } catch (Exception e) {
            Logger.e(TAG, "logout error:" + e.toString(), e);
        }
    }

    /**
     * 根据tpl，获取stoken
     */
    public void getStoken(TplStokenCallback callback) {
        Logger.i(TAG, "getStoken");
        // A cached non-empty stoken answers synchronously, before any network call, and returns
        // early.
        String sToken = com.baidu.netdisk.account.AccountUtils.getInstance().getStoken();
        if (!TextUtils.isEmpty(sToken)) {
            callback.onSuccess(sToken);
            return;
        }
        SapiAccountService mSapiAccountService = SapiAccountManager.getInstance().getAccountService();

        List<String> rawTplList = new ArrayList<>(1);
        // The request asks for the stoken of one tpl only: the passport tpl, read at call time.
        rawTplList.add(PassportUtils.getPassportTpl());

        mSapiAccountService.getTplStoken(new GetTplStokenCallback() {
            @Override
            public void onSuccess(GetTplStokenResult getTplStokenResult) {
                // The tpl is read again when the result arrives, and its entry is looked up in
                // tplStokenMap; an empty tpl reports failure instead.
                String tpl = PassportUtils.getPassportTpl();
                if (!TextUtils.isEmpty(tpl)) {
                    String stoken = getTplStokenResult.tplStokenMap.get(tpl);
                    // The value for that tpl is cached before the caller is told, so the next
                    // getStoken call can answer from the cache. A missing entry gives null, which
                    // is passed on as is and does not satisfy the cache check next time.
                    com.baidu.netdisk.account.AccountUtils.getInstance().setStoken(stoken);
                    callback.onSuccess(stoken);
                } else {
                    callback.onFailure("tpl is null");
                }
            }

            @Override
            public void onFailure(GetTplStokenResult getTplStokenResult) {
                // The SDK result is dropped, and callers only get the fixed message "failure".
                callback.onFailure("failure");
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        }, com.baidu.netdisk.account.AccountUtils.getInstance().getBduss(), rawTplList);

    }

    /**
     * 获取PToken
     * @return ptoken
     */
    public String getPToken() {
        Logger.i(TAG, "getPToken");
        String pToken = com.baidu.netdisk.account.AccountUtils.getInstance().getPToken();
        // Falls back to the SAPI session only when the cached ptoken is empty. With no session,
        // the empty or null cached value is returned.
        if (TextUtils.isEmpty(pToken)) {
            SapiAccount sapiAccount = SapiAccountManager.getInstance().getSession();
            if (sapiAccount != null) {
                pToken = sapiAccount.getPtoken();
                Logger.i(TAG, "getPToken from sapi");
                // Only a non-empty session ptoken is written back, so an empty one leaves the
                // cache unchanged.
                if (!TextUtils.isEmpty(pToken)) {
                    com.baidu.netdisk.account.AccountUtils.getInstance().setPToken(pToken);
                }
            }
        }
        return pToken;
    }

    /**
     * 获取会员等级
     * @return 用户会员等级
     */
    public int getVipLevel() {
        Logger.i(TAG, "getVipLevel");
        return VipStatusKt.getAccountLevel();
    }

    /**
     * 获取用户成长等级
     *
     */
    public int getGrowthLevel() throws Throwable {
        Logger.i(TAG, "getGrowthLevel");
        return VipStatusKt.getGrowthLevel();
    }

    /**
     * 获取会员到期时间
     *
     */
    public long getVipEndTime() throws Throwable {
        Logger.i(TAG, "getVipEndTime");
        return VipStatusKt.getMemberOverdueTime();
    }

    /**
     * 获取工作包到期时间
     *
     */
    public long workPackageEndTime() throws Throwable {
        // Returns 0 for users who are not work-package users, without reading the end time.
        return VipStatusKt.isWorkPackageUser() ? VipStatusKt.getWorkPackageEndTime() : 0;
    }

    public boolean isSvipOverdueUser() throws Throwable {
        // In the enterprise space the answer is false, without consulting VIP data.
        boolean isSafeBox = NetDiskTools.instance.isEnterpriseSpace();
        if (isSafeBox) {
            return false;
        }
        Logger.i(TAG, "isSvipOverdueUser");

        boolean isExpireSVIPUser = false;
        GetVipIdentityBean vipInfo = VipStatusKt.getVipIdentityInfo();
        // Missing identity info counts as not an expired SVIP user.
        if (vipInfo != null) {
            isExpireSVIPUser = vipInfo.isExpireSVIPUser();
        }
        return isExpireSVIPUser;
    }

    /**
     * 获取用户昵称
     * @return 昵称
     */
    public String getDisplayName() {
        return com.baidu.netdisk.account.AccountUtils.getInstance().getDisplayName();
    }

    /**
     * 获取用户阿瓦头像URL地址
     * @return 头像地址
     */
    public String getCloudAvatarURL() {
        return com.baidu.netdisk.account.AccountUtils.getInstance().getCloudAvatarURL();
    }

    /**
     * 当前账号是否是第三方登录账号
     * @return 是否第三方登录
     */
    public boolean isThirdAccount() {
        return com.baidu.netdisk.account.AccountUtils.getInstance().isThirdAccount();
    }

    /**
     * 当前账号是否是匿名用户
     */
    public boolean isAnonymous() {
        return com.baidu.netdisk.account.AccountUtils.getInstance().isAnonymous();
    }

    /**
     * 添加回调
     */
    public void addAccountChangeCallback(AccountChangeCallback changeCallback) {
        // Registration goes to the shared AccountEventManager, so the callback receives login and
        // logout events from there until it is removed.
        AccountEventManager.getInstance()
                .addAccountChangeCallback(changeCallback);
    }

    /**
     * 移除回调
     */
    public void removeAccountChangeCallback(AccountChangeCallback changeCallback) {
        AccountEventManager.getInstance()
                .removeAccountChangeCallback(changeCallback);
    }

    public void getOpenBduss(String applicationId, List<String> privilege, OpenBdussCallback callback) {
        // A new fetcher is created per call, and progress and results go to the given callback.
        OpenBdussFetcher fetcher = new OpenBdussFetcher();
        fetcher.getOpenBduss(applicationId, privilege, callback);
    }

    /**
     * 获取uk
     */
    public String getCloudUK() {
        // The uk value from the singleton is turned into text with String.valueOf.
        return String.valueOf(com.baidu.netdisk.account.AccountUtils.getInstance().getUk());
    }
}
