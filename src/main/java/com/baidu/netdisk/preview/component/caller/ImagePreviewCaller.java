/*
 * Forwards a request to open an image preview, given a Context and a PreviewBeanLoader2, to an
 * MImagePreViewApiGen proxy from CommunicationManager, and does nothing when no proxy is created.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.image.PreviewBeanLoader2;

/**
 * 图片统一跳转接口
 */
public final class ImagePreviewCaller {

    public static void openImagePreviewActivity(Context context, PreviewBeanLoader2 previewBeanLoader) {
        MImagePreViewApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImagePreViewApiGen.class);
        if (proxy != null) {
            proxy.openImagePreviewActivity(context, previewBeanLoader);
        }
    }
}
