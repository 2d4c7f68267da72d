/*
 * Routes image preview requests from other modules to a PreviewFileApiGen proxy from
 * CommunicationManager. The two openImagePreview overloads differ only in the arguments they
 * forward, and both skip the call silently when the proxy is null.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.net.Uri;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.List;

/**
 * 单文件预览外部调用接口类
 */
public final class PreviewFileApi {

    /**
     * All eight arguments, including both arrays, are passed through unchanged and in the same
     * order.
     */
    public static void openImagePreview(Activity activity, Uri imageUri, String[] imageSourceData, String msg,
                                        int labelDisplayType, String entry, String[] secondarySrouceData,
                                        int secondaryDisplayWidth) {
        PreviewFileApiGen previewFileApiGen = getPreviewFileApiGen();
        if (null != previewFileApiGen) {
            previewFileApiGen.openImagePreview(activity, imageUri, imageSourceData, msg, labelDisplayType, entry,
                    secondarySrouceData, secondaryDisplayWidth);
        }
    }

    /**
     * position is forwarded without checking it against thumbList's size, and an empty or null
     * list is not rejected here.
     */
    public static void openImagePreview(Activity activity, List<String> thumbList, int position, String entry,
                                        int level) {
        PreviewFileApiGen previewFileApiGen = getPreviewFileApiGen();
        if (null != previewFileApiGen) {
            previewFileApiGen.openImagePreview(activity, thumbList, position, entry, level);
        }
    }

    private static PreviewFileApiGen getPreviewFileApiGen() {
        return CommunicationManager.getInstance().getProxy().create(PreviewFileApiGen.class);
    }

}
