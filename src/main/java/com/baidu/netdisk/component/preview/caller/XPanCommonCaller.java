/*
 * Answers questions about where a preview was entered from, and builds an invoke URI. Each method
 * does this by creating an XPanCommonApiGen through CommunicationManager's proxy and delegating to
 * it.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 预览入口相关通信Caller
 *
 */
public final class XPanCommonCaller {

    /**
     * 判断来自图片预览
     *
     * @return 是来自图片预览 -- True
     */
    public static boolean entranceFromImagePreview(String entrance) {
        XPanCommonApiGen xPanCommonProviderGen = CommunicationManager.getInstance().getProxy().create(XPanCommonApiGen.class);
        if (xPanCommonProviderGen != null) {
            return xPanCommonProviderGen.entranceFromImagePreview(entrance);
        }
        // Without a provider, every entrance string, null included, yields false.
        return false;
    }

    /**
     * 判断来自文件预览
     *
     * @return 是来自文件预览 -- True
     */
    public static boolean entranceFromFilePreview(String entrance) {
        XPanCommonApiGen xPanCommonProviderGen = CommunicationManager.getInstance().getProxy().create(XPanCommonApiGen.class);
        if (xPanCommonProviderGen != null) {
            // Both entrance checks can be false for the same value, and that is always the case
            // when create returns null.
            return xPanCommonProviderGen.entranceFromFilePreview(entrance);
        }
        return false;
    }

    /**
     * 根据预览传入的scheme构建调起Uri
     *
     * @param scheme
     * @param refPosition
     * @return 调起Uri
     */
    public static String buildInvokeUriFromPreview(String scheme, String refPosition) {
        XPanCommonApiGen xPanCommonApiGen = CommunicationManager.getInstance().getProxy().create(XPanCommonApiGen.class);
        if (xPanCommonApiGen != null) {
            // scheme and refPosition are not combined in this class, so no URI is built without
            // the provider and null is returned.
            return xPanCommonApiGen.buildInvokeUriFromPreview(scheme, refPosition);
        }
        return null;
    }
}
