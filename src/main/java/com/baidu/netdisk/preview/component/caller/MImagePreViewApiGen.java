/*
 * Declares one call to the preview provider named in @Caller, which opens an image preview from a
 * Context and a ready-made PreviewBeanLoader2 rather than the PreviewBeanLoaderParams that
 * MImageApiGen takes.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.image.PreviewBeanLoader2;

/**
 * 图片预览打开界面CallerApi
 */
@Caller("com.baidu.netdisk.main.image.provider.MImagePreViewApi")
public interface MImagePreViewApiGen {

    void openImagePreviewActivity(Context activity, PreviewBeanLoader2 previewBeanLoader);
}
