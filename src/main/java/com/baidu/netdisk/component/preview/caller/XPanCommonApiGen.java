/*
 * Declares checks on a path for file-preview and image-preview entry, and a call that builds an
 * invoke URI from an app key and a path. The @Caller value names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.xpan.extener.provider.XPanCommonApi")
public interface XPanCommonApiGen {

    String buildInvokeUriFromPreview(String appKey, String path);

    boolean entranceFromFilePreview(String path);

    boolean entranceFromImagePreview(String path);
}
