/*
 * Static facade over the account component. Each method asks CommunicationManager's proxy to
 * create an AccountUtilsGen and forwards its arguments to the same-named method on it. The class
 * holds no state, so every call repeats the create lookup. When create returns null, value methods
 * fall back to null for strings, false for booleans and -1 for ints and longs. Void methods then
 * do nothing, so a callback passed in is not invoked from here.
 */
package com.baidu.netdisk.baidunetdiskmodules_login_externalapi;

import java.util.List;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class AccountUtilsApi {
    //调用登陆逻辑，如果界面需要网盘登陆，那么可以直接调用这个方法跳转登陆页面
    public static void startLoginActivity() {
        // Nothing happens when create returns null, and no error reaches the caller.
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            accountUtilsGen.startLoginActivity();
        }
    }

    /**
     * 获取当前用户的Bduss
     *
     * @return
     */
    public static String getBduss() {
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            return accountUtilsGen.getBduss();
        }
        // Null means either that no AccountUtilsGen was created or that the component returned
        // null, and the two cases look the same here.
        return null;
    }

    public static String getUid() {
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            return accountUtilsGen.getUid();
        }
        return null;
    }

    //获取当前用户的 Login信息
    public static boolean isLogin() {
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            return accountUtilsGen.isLogin();
        }
        // With the false fallback, an unavailable account component reads as logged out.
        return false;
    }


    public static String getUserName() {
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            return accountUtilsGen.getUserName();
        }
        return null;
    }

    /**
     *退出网盘
     */
    public static void logout() {
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            accountUtilsGen.logout();
        }
    }

    /**
     * 获取Stoken
     * @param callback
     */
    public static void getStoken(TplStokenCallback callback) {
        // The callback is only handed on when an implementation exists. Otherwise this method
        // calls neither onSuccess nor onFailure, so a caller waiting on it gets no answer.
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (null != accountUtilsGen) {
            accountUtilsGen.getStoken(callback);
        }
    }
    /**
     * 获取PToken
     */
    public static String getPToken(){
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null){
            return accountUtilsGen.getPToken();
        }
        return null;
    }

    /**
     * 获取会员等级
     * @return
     */
    public static int getVipLevel() {
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            return accountUtilsGen.getVipLevel();
        }
        // -1 is returned when no implementation was created. For example, a check such as
        // getVipLevel() > 0 then evaluates to false.
        return -1;
    }

    /**
     * 获取成长等级
     * @return
     */
    public static int getGrowthLevel() {
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            return accountUtilsGen.getGrowthLevel();
        }
        return -1;
    }

    /**
     * 获取VIP过期时间
     * @return
     */
    public static long getVipEndTime() {
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            return accountUtilsGen.getVipEndTime();
        }
        // -1 is below any positive timestamp, so a check like endTime > now reads as expired when
        // no implementation exists.
        return -1;
    }

    /**
     * 网盘服务的工作包到期时间
     *
     */
    public static long workPackageEndTime() {
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            return accountUtilsGen.workPackageEndTime();
        }
        // Same -1 fallback as getVipEndTime.
        return -1;
    }

    public static boolean isSvipOverdueUser() {
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            return accountUtilsGen.isSvipOverdueUser();
        }
        // false when no implementation exists, the same as a real non-overdue answer.
        return false;
    }

    public static String getDisplayName() {
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            return accountUtilsGen.getDisplayName();
        }
        return null;
    }

    public static String getCloudAvatarURL() {
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            return accountUtilsGen.getCloudAvatarURL();
        }
        return null;
    }

    public static boolean isThirdAccount() {
        // isThirdAccount and isAnonymous both fall back to false, which cannot be told apart from
        // a real false.
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            return accountUtilsGen.isThirdAccount();
        }
        return false;
    }

    public static boolean isAnonymous() {
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (accountUtilsGen != null) {
            return accountUtilsGen.isAnonymous();
        }
        return false;
    }

    /**
     * 添加账号变更监听
     *
     * @param callback
     */
    public static void addAccountChangeCallback(AccountChangeCallback callback) {
        // Registration is forwarded only if an implementation exists at the moment of this call.
        // If create returns null, the callback is not registered and gets no onLogin or onLogout
        // through this path.
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (null != accountUtilsGen) {
            accountUtilsGen.addAccountChangeCallback(callback);
        }
    }

    /**
     * 删除账号变更监听
     *
     * @param callback
     */
    public static void removeAccountChangeCallback(AccountChangeCallback callback) {
        // Forwards the given instance for removal, and likewise does nothing when create returns
        // null.
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (null != accountUtilsGen) {
            accountUtilsGen.removeAccountChangeCallback(callback);
        }
    }

    public static void getOpenBduss(String appId, List<String> pluginNames,OpenBdussCallback callback) {
        // appId and pluginNames go through unchanged. With no implementation, none of the
        // OpenBdussCallback methods (start, success, failure, finish) is invoked.
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (null != accountUtilsGen) {
            accountUtilsGen.getOpenBduss(appId, pluginNames,callback);
        }
    }

    /**
     * 获取UK
     * @return
     */
    public static String getCloudUK() {
        AccountUtilsGen accountUtilsGen = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (null != accountUtilsGen) {
            return accountUtilsGen.getCloudUK();
        }
        // Returns null when no implementation was created.
        return null;
    }

}
