/*
 * Passes document-conversion and OCR requests to the DocumentConversationOCRHelperApiGen proxy
 * obtained from CommunicationManager. These cover pay-guide dialogs, the OCR export page and the
 * conversion click. Each method fetches the proxy anew, holds nothing between calls, and skips the
 * work without error if no proxy is returned.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * 来自 DocumentConversationOCRHelperApiGen
 */
public final class DocumentConvertApi {

    /**
     * 显示PDF合并的付费引导弹窗
     */
    public static void showPdfMergePayGuideDialog(Activity activity, int fileCount, int typeOfDialog) {
        DocumentConversationOCRHelperApiGen proxy = CommunicationManager.getInstance()
                .getProxy()
                .create(DocumentConversationOCRHelperApiGen.class);
        if (proxy != null) {
            proxy.showPdfMergePayGuideDialog(activity, fileCount, typeOfDialog);
        }
    }

    /**
     * 显示付费引导弹窗
     */
    public static void showPayGuideDialog(Activity activity, int type, int value) {
        // type and value reach the proxy unchanged, and no range check happens at this layer.
        DocumentConversationOCRHelperApiGen proxy = CommunicationManager.getInstance()
                .getProxy()
                .create(DocumentConversationOCRHelperApiGen.class);
        if (proxy != null) {
            proxy.showPayGuideDialog(activity, type, value);
        }
    }

    /**
     * ocr结果导出页
     */
    public static void openOCRExportPDFActivity(Activity activity,
                                                String filePathOp,
                                                String path,
                                                Boolean isImageList,
                                                ArrayList<String> list,
                                                int type) {
        // isImageList is a boxed Boolean forwarded as is, so a null reaches the proxy rather than
        // being turned into false here.
        DocumentConversationOCRHelperApiGen proxy = CommunicationManager.getInstance()
                .getProxy()
                .create(DocumentConversationOCRHelperApiGen.class);
        if (proxy != null) {
            proxy.openOCRExportPDFActivity(activity, filePathOp, path, isImageList, list, type);
        }
    }

    /**
     * 文档转换
     */
    public static void documentConvertClick(ArrayList<String> paths, String path, boolean iSDocumentConvertPageShowPrivilegeGuide, Activity activity, VoidCallback<Void> callback) {
        DocumentConversationOCRHelperApiGen proxy = CommunicationManager.getInstance()
                .getProxy()
                .create(DocumentConversationOCRHelperApiGen.class);
        // When the proxy is missing, this class never invokes callback, so callers must not rely
        // on it alone to learn that the request ended.
        if (proxy != null) {
            proxy.documentConvertClick(paths, path, iSDocumentConvertPageShowPrivilegeGuide, activity, callback);
        }
    }
}
