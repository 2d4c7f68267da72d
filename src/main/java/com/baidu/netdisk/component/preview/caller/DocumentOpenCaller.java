/*
 * Static pass-through methods for document opening, H5 preview, long-picture export, support
 * checks, share handling and PDF tool type checks. Each method forwards its call to a
 * DocumentOpenApiGen instance that it looks up through
 * CommunicationManager.getInstance().getProxy(). Nothing is cached or shared between calls. When
 * create yields no instance, void methods do nothing, boolean methods return false and String
 * methods return null. Because of this, a false or null result can mean either a real answer or
 * that no instance was available. The share methods report their outcome through the
 * ResultReceiver they are given.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Comp调PA模块提供的方法，文档打开
 */
public final class DocumentOpenCaller {

    /**
     * 打开文档
     * 
     * @param context
     * @param openFrom 文档打开方式
     * @param file
     * @param savePath
     */
    public static void openDocument(Context context, String openFrom, CloudFile file, String savePath) {
        // The lookup runs again on every call; no instance is kept in a field, so each method
        // stands alone and can be called in any order.
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        // Without this check, a missing instance would throw NullPointerException. With it, the
        // open request is dropped silently.
        if (api != null) {
            api.openDocument(context, openFrom, file, savePath);
        }
    }

    /**
     * 打开文档
     * 
     * @param context
     * @param openFrom 文档打开方式
     * @param file
     * @param savePath
     * @param requestId
     */
    public static void openDocument(Context context, String openFrom, CloudFile file, String savePath, String requestId) {
        // This overload takes requestId as a String, and the next one has the same arity with an
        // int. Java chooses between them by the static type of the fifth argument: passing 7
        // selects the int variant, while passing "7" selects this one.
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            api.openDocument(context, openFrom, file, savePath, requestId);
        }
    }

    /**
     * 打开文档
     * 
     * @param context
     * @param openFrom 文档打开方式
     * @param file
     * @param savePath
     * @param requestId
     */
    public static void openDocument(Context context, String openFrom, CloudFile file, String savePath, int requestId) {
        // The documentFlag/size overload takes six arguments, so it never competes with this
        // five-argument int variant during overload resolution.
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            api.openDocument(context, openFrom, file, savePath, requestId);
        }
    }

    /**
     * 打开文档
     * 
     * @param context
     * @param openFrom 文档打开方式
     * @param file
     * @param savePath
     * @param documentFlag 区分是否本地打开的文档
     * @param size
     */
    public static void openDocument(Context context, String openFrom, CloudFile file, String savePath,
            int documentFlag, long size) {
        // documentFlag and size go through unchanged. Swapping an int for the long still compiles,
        // because int widens to long, so keep the order as declared.
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            api.openDocument(context, openFrom, file, savePath, documentFlag, size);
        }
    }

    public static void openDocument(Context context, String openFrom, CloudFile file, String savePath,
            int documentFlag, long size, String sid, String from, String doc_id, String requestId, boolean bBusinessVersion, boolean finish) {
        // All twelve arguments are handed on in the same order. sid, from, doc_id and requestId
        // are adjacent Strings, and bBusinessVersion and finish are adjacent booleans. Transposing
        // any of them compiles without error, so keep this order aligned with DocumentOpenApiGen.
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            api.openDocument(context, openFrom, file, savePath, documentFlag, size, sid, from, doc_id, requestId, bBusinessVersion, finish);
        }
    }

    public static void openDocumentPreViewByH5(Context context, String type, String fsid, String filname, 
            String extra, Long size, String saneType, String requestId) {
        // size is a boxed Long and may be null. It is passed on without unboxing, so a null size
        // does not throw inside this method.
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            api.openDocumentPreViewByH5(context, type, fsid, filname, extra, size, saneType, requestId);
        }
    }
    
    
    public static void startSaveLongPicture(Activity activity, boolean isFile) {
        // Takes an Activity rather than a Context, so the caller must have a live Activity at
        // hand. isFile is passed through unchanged.
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            api.startSaveLongPicture(activity, isFile);
        }
    }

    public static void startPdfLongPic(Activity activity, CloudFile cloudFile, String from, String sid) {
        // from and sid are adjacent Strings passed in order; swapping them is not caught by the
        // compiler.
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            api.startPdfLongPic(activity, cloudFile, from, sid);
        }
    }

    public static boolean isSupportPdfLongPic(Context context) {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            // The answer comes entirely from the api instance; this class adds no checks of its
            // own.
            return api.isSupportPdfLongPic(context);
        }
        // false here means only that no instance was available. Callers see it the same way as an
        // unsupported device.
        return false;
    }
    
    /**
     * 根据文件名判断，该文件是否支持在网盘中打开
     * 
     * @param name 文件名
     */
    public static boolean isSupportOpen(String name) {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            // The decision is made from name alone; no file contents or size are consulted on this
            // path.
            return api.isSupportOpen(name);
        }
        // With no instance, every name is reported as not openable, including names the api would
        // accept.
        return false;
    }
    
    /**
     * 根据文件名判断，该文件是否支持在网盘中预览
     * 
     * @param name 文件名
     * @param size 文件大小
     */
    public static boolean isSupportOpenPreview(String name , long size) {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            // Unlike isSupportOpen, the size is forwarded too, so the same name can yield
            // different answers for different sizes.
            return api.isSupportOpenPreview(name , size);
        }
        return false;
    }

    /**
     * 获取分享信息
     * 
     * @param activity
     * @param requestId
     * @param mLink
     * @param resultReceiver
     */
    public static void getShareInfo(Context activity, String requestId, String mLink, ResultReceiver resultReceiver) {
        // The parameter is named activity but typed Context, so any Context is accepted here.
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            api.getShareInfo(activity, requestId, mLink, resultReceiver);
        }
    }

    /**
     * 更新分享设置信息
     * 
     * @param activity
     * @param periods
     * @param period
     * @param periodDay
     * @param currentPwd
     * @param newPwd
     * @param resultReceiver
     */
    public static void updateShareInfo(Context activity, ArrayList<Integer> periods, int period, int periodDay,
            String currentPwd, String newPwd, ResultReceiver resultReceiver) {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            // The same periods list object is handed over, not a copy. period, periodDay,
            // currentPwd and newPwd are forwarded unchecked.
            api.updateShareInfo(activity, periods, period, periodDay, currentPwd, newPwd, resultReceiver);
        }
    }

    /**
     * 校验分享
     * 
     * @param context
     * @param requestId
     * @param shareId
     * @param resultReceiver
     */
    public static void verifyShare(Context context, String requestId, String shareId, ResultReceiver resultReceiver) {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            // requestId and shareId are adjacent Strings; passing them in swapped order compiles.
            api.verifyShare(context, requestId, shareId, resultReceiver);
        }
    }

    /**
     * 获取分享网盘文档信息
     * 
     * @param context
     * @param requestId
     * @param surl
     * @param resultReceiver
     */
    public static void getShareDocInfo(Context context, String requestId, String surl, ResultReceiver resultReceiver) {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            // The result is delivered only through resultReceiver; with no instance, nothing is
            // delivered.
            api.getShareDocInfo(context, requestId, surl, resultReceiver);
        }
    }

    /**
     * 转存分享网盘文档
     * 
     * @param context
     * @param requestId
     * @param type
     * @param shareSurl
     * @param shareTitle
     * @param sharePickey
     * @param shareUk
     * @param businessShareMsg
     * @param resultReceiver
     */
    public static void transferShareDoc(Context context, String requestId, int type, String shareSurl,
            String shareTitle, String sharePickey, String shareUk, String businessShareMsg, ResultReceiver resultReceiver) {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            // shareSurl, shareTitle, sharePickey, shareUk and businessShareMsg are five adjacent
            // Strings. Their order must match DocumentOpenApiGen exactly, because a swap still
            // compiles.
            api.transferShareDoc(context, requestId, type, shareSurl, shareTitle, sharePickey, shareUk, businessShareMsg, resultReceiver);
        }
    }
    
    /**
     * 在wp文档查看页中打开文件
     * 
     * @param context
     * @param cloudFile 传过来的文件
     */
    public static void startWpDocumentViewerActivity(Context context, CloudFile cloudFile) {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            // cloudFile is forwarded as given; no null check is made on it here.
            api.startWpDocumentViewerActivity(context, cloudFile);
        }
    }
    
    /**
     * 获取在线预览Download的值
     */
    public static String getPreviewDownloadAction() {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            return api.getPreviewDownloadAction();
        }
        // null here means no instance was available, so callers must null-check before using the
        // action string.
        return null;
    }
    
    /**
     * 获取wp文档云端配置开关是否打开
     */
    public static boolean getWpDocumentConfigSwitch() {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            return api.getWpDocumentConfigSwitch();
        }
        // The cloud configuration switch reads as off whenever no instance is available.
        return false;
    }
    
    /**
     * 获取图片转PDF开关是否打开
     */
    public static boolean isPictureToPdfOpen() {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            return api.isPictureToPdfOpen();
        }
        // Reports the picture-to-PDF switch as off when no instance is available.
        return false;
    }
    
    /**
     * 本地路径中去掉特殊后缀
     * @param localPath
     */
    public static String removeSpecialSuffix(String localPath) {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            // Note that this returns null, not localPath, when no instance exists, so callers
            // cannot assume they get a usable path back.
            return api.removeSpecialSuffix(localPath);
        }
        return null;
    }
    
    /**
     * 判断文件是否支持在wp文档中打开
     * 
     * @param path 要判断的文件名
     */
    public static boolean isWpDocument(String path) {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            return api.isWpDocument(path);
        }
        // With no instance, no path is treated as a wp document.
        return false;
    }
    
    /**
     * 标识当前工具是 pdf 合并工具
     *
     * @param mergeType 工具类型
     */
    public static boolean isPDFMerge(int mergeType) {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            // mergeType is compared by the api, not here; false also covers the no-instance case.
            return api.isPDFMerge(mergeType);
        }
        return false;
    }

    /**
     * 标识当前工具是 pdf 提取工具
     *
     * @param type 工具类型
     */
    public static boolean isPDFExtract(int type) {
        DocumentOpenApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentOpenApiGen.class);
        if (api != null) {
            // Mirrors isPDFMerge, but for the extract tool type.
            return api.isPDFExtract(type);
        }
        return false;
    }


}
