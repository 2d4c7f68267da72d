/*
 * Exposes Singkil status reads and two actions, updating the last query status and starting a
 * bind-status query. Each works by looking up a helper provider through the communication layer on
 * every call and delegating to it. Nothing is stored here, so any link between
 * updateLastQueryStatus and getLastQueryStatus lives in the provider. When the provider is
 * missing, string reads return null, boolean reads return false and getUserType returns -1. In
 * that case the two actions are dropped without notice.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 通过 SingkilHelperProviderGen 提供 Singkil 状态相关的静态方法
 * 提供给外部调用
 */
public final class SingkilStatusHelper {

    /**
     * 获取免流状态
     */
    public static String getFreeispStatus() {
        SingkilHelperProviderGen helperProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilHelperProviderGen.class);
        if (helperProviderGen != null) {
            return helperProviderGen.getFreeispStatus();
        }
        // A null result also covers the provider being absent, so free-traffic status strings must
        // be null-checked before they are compared.
        return null;
    }

    /**
     * 获取最后一次查询状态
     */
    public static String getLastQueryStatus() {
        SingkilHelperProviderGen helperProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilHelperProviderGen.class);
        if (helperProviderGen != null) {
            return helperProviderGen.getLastQueryStatus();
        }
        return null;
    }

    /**
     * 更新最后一次查询状态
     *
     * @param status 状态值
     */
    public static void updateLastQueryStatus(String status) {
        SingkilHelperProviderGen helperProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilHelperProviderGen.class);
        if (helperProviderGen != null) {
            // With no provider the update is dropped, and if the provider is still absent, a later
            // getLastQueryStatus returns null rather than the value passed in.
            helperProviderGen.updateLastQueryStatus(status);
        }
    }

    /** 用户当前是否是运营商免流用户 */
    public static boolean isFreeISP() {
        SingkilHelperProviderGen helperProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilHelperProviderGen.class);
        if (helperProviderGen != null) {
            return helperProviderGen.isFreeISP();
        }
        // false is the fallback for every boolean read here, so a missing provider looks the same
        // as a user who is not on free traffic.
        return false;
    }

    /** 用户是否曾经是运营商免流用户 */
    public static boolean isFreeISPEver() {
        SingkilHelperProviderGen helperProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilHelperProviderGen.class);
        if (helperProviderGen != null) {
            return helperProviderGen.isFreeISPEver();
        }
        return false;
    }

    /**
     * 判断当前是否已经绑定
     *
     * @return true: 已经绑定, false: 没有绑定
     */
    public static boolean isBinded() {
        SingkilHelperProviderGen helperProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilHelperProviderGen.class);
        if (helperProviderGen != null) {
            return helperProviderGen.isBinded();
        }
        // A false result can mean either "not bound" or "no provider"; callers cannot tell which
        // from this value alone.
        return false;
    }

    /**
     * 判断是否需要显示h5返回提示
     */
    public static boolean isNeedToShowH5Message() {
        SingkilHelperProviderGen helperProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilHelperProviderGen.class);
        if (helperProviderGen != null) {
            return helperProviderGen.isNeedToShowH5Message();
        }
        // Without a provider this returns false and getH5Message returns null, so a caller that
        // checks this first does not reach a null message for that reason.
        return false;
    }

    /**
     * 返回h5提示内容
     */
    public static String getH5Message() {
        SingkilHelperProviderGen helperProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilHelperProviderGen.class);
        if (helperProviderGen != null) {
            return helperProviderGen.getH5Message();
        }
        return null;
    }

    /**
     * 返回 Singkil 的 Wap 页面链接
     */
    public static String getSingkilWapUrl() {
        SingkilHelperProviderGen helperProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilHelperProviderGen.class);
        if (helperProviderGen != null) {
            return helperProviderGen.getSingkilWapUrl();
        }
        return null;
    }

    /**
     * 获取用户类型，接口不可用时返回 -1
     */
    public static int getUserType() {
        SingkilHelperProviderGen helperProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilHelperProviderGen.class);
        if (helperProviderGen != null) {
            return helperProviderGen.getUserType();
        }
        // The provider's int code is returned as is, with no mapping in this class.
        return -1;
    }

    /**
     * 查询绑定状态
     */
    public static void queryBindStatus(BindStatusCallback bindStatusCallback, int fromFlag) {
        SingkilHelperProviderGen helperProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilHelperProviderGen.class);
        if (helperProviderGen != null) {
            // bindStatusCallback is only handed to the provider. If the provider is missing the
            // callback is never called, so a caller that shows a waiting state must handle that
            // case itself.
            helperProviderGen.queryBindStatus(bindStatusCallback, fromFlag);
        }
    }

    /**
     * 获取加密后的本地 IP
     */
    public static String getEncryptLocalIp() {
        SingkilHelperProviderGen helperProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilHelperProviderGen.class);
        if (helperProviderGen != null) {
            return helperProviderGen.getEncryptLocalIp();
        }
        // The encrypted IP string comes back as the provider produced it; this method does not
        // decrypt or alter it, and returns null without a provider.
        return null;
    }

}
