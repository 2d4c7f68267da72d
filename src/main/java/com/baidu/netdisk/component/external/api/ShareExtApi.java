/*
 * Forwards one query, isShareLinkConsumed, to a ShareExtApiGen proxy from CommunicationManager.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Share模块，提供对外API接口
 *
 */
public final class ShareExtApi {
    // 判断FreeSaveDialogFragment的实例，为ShareEntryActivity服务
    public static boolean isShareLinkConsumed(Activity activity, String shareLinkInfoStr, String sourceFrom) {
        ShareExtApiGen shareExtApiGen = getshareExtApiGen();
        if (null != shareExtApiGen) {
            return shareExtApiGen.isShareLinkConsumed(activity, shareLinkInfoStr, sourceFrom);
        }
        // Reached only when no proxy is available; a caller cannot tell this false from the
        // provider answering that the link was not consumed.
        return false;
    }

    /**
     * 获取到进程间通信需要的工具类，并进行类型转换
     *
     * @return shareExtApiGen类型对象，当前提供进程间通信API对外使用
     */
    private static ShareExtApiGen getshareExtApiGen() {
        return CommunicationManager.getInstance().getProxy().create(ShareExtApiGen.class);
    }
}
