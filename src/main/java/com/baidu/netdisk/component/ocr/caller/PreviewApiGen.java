/*
 * Declares the preview, download, reader and open-file operations that can be requested from the
 * preview component, under a @Caller annotation carrying a provider class name string. It holds no
 * logic: every method is an abstract contract whose behaviour lives in the implementing class.
 * Several operations are heavily overloaded with long runs of same-typed parameters. Overload
 * choice and argument order are therefore the main things a maintainer can get wrong when calling
 * or extending it.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.preview.IOpenLocalListener;
import com.baidu.netdisk.ui.preview.IOpenFileDialogView;
import com.baidu.netdisk.ui.preview.IOpenFilePresenter;

import java.io.File;
import java.util.ArrayList;

/**
 * 文件预览、阅读、
 */
@Caller(value = "com.baidu.netdisk.component.preview.provider.PreviewApi")
public interface PreviewApiGen {

    /**
     * 请求接口,二次确认DLINK的合法性
     */
    void checkOpenDlink(Activity activity, String dlinkStr, int openType, CloudFile f, ArrayList<String> fileList);

    /**
     * 请求接口,二次确认DLINK的合法性
     * @param isSharePhoto 是否是分享的图片
     * @param creator 分享人id
     */
    void checkOpenDlink(Activity activity, String dlinkStr, int openType, CloudFile f, ArrayList<String> fileList,
                        String loginId, String bdStoken, int shareSource, boolean isSharePhoto, String creator);

    /**
     * 逻辑入口，主要是判断是否预览下载，还是已经下载，然后进行打开文件
     */
    void openPreviewForOpen(Activity activity, Cursor cursor, int type);

    /**
     * 判断是否打开应用
     */
    boolean isOpenFileDialog(Activity activity);

    /**
     * 文件下载弹窗 显示
     */
    void openDownLoadDialog(Activity activity, String filePath, String fileName, long fileSize,
                            int systemFileType, String category);

    /**
     * 文件下载弹窗 显示
     */
    void openDownLoadDialog(Activity activity, String filePath);

    /**
     * 文件预览 api
     */
    void previewDownload(Activity activity, CloudFile f, int openType);

    /**
     * 文件预览 api
     */
    void previewDownload(Activity activity, CloudFile f, int openType, boolean isTransferToNetDisk);

    /**
     * 在应用宝下载该应用
     */
    void openAppRecommend(Context context, String referer, String apkPkgName, String apkSign, long beginTime);

    /**
     * 开启BT资源下载界面
     */
    void openBTActivity(Context context, String path, String name);

    /**
     * 开启极速下载界面
     */
    void openCloudP2PActivity(Context context, long fsId, long gid, long shareUid,
                              int from, long size, String shareId,
                              long sid, String md5, String name);

    /**
     * 启动文件下载
     */
    void startDownloadFile(Activity activity, CloudFile file);

    /**
     * 打开输入激活码页面
     */
    void startStrengthenAppListActivity(Activity activity, int activateType);

    /**
     * 影音先锋单机版未安装，推荐应用列表
     */
    void getRecommendAppList();

    /**
     * 打开应用时，更新列表操作。（打开回调刷新列表）
     */
    void updateStrengthenAppList(ResultReceiver activateReceiver);

    /**
     * 下载文档，用办公阅读打开对应的文档
     */
    void openPmallDocDownloadActivity(Context context, String parentId, String filePath, String fileName, long allsize,
                                      String fileMd5);

    /**
     * 打开推荐调购界面
     */
    void openPmallDownloadActivity(Context context, String filePath, String dlink, long fsid, String displayName,
                                   String extName);

    /**
     * 打开指定文件类型的应用
     */
    void openIntentActivity(Context context, String filePath, long fileSize, String fileName, String category,
                            String extName);

    /**
     * Signature is Context, String, long, boolean, String. It takes fileSize second and an
     * isOpenFileView flag, so arguments must follow this exact type sequence to select it over the
     * other String-first variants.
     */
    void openIntentActivity(Context context, String savePath, long fileSize, boolean isOpenFileView, String filename);

    /**
     * Has the same parameter count as the first openIntentActivity variant but a different order.
     * Here it is savePath, filePath, category, then fileSize; that variant puts fileSize straight
     * after filePath. Only the position of the long tells them apart, and shuffling the Strings
     * among themselves still compiles silently.
     */
    void openIntentActivity(Context context, String savePath, String filePath, String category, long fileSize,
                            String extName);

    /**
     * 打开指定文件类型的应用
     */
    void openIntentActivity(CloudFile f, Context context, boolean isOpenFileView, ArrayList<String> fileList,
                            int openType);

    /**
     * Extends the CloudFile-first variant above with a boxed Boolean, so the sixth argument alone
     * selects it. A bare true or false literal is autoboxed to match, and the signature also
     * admits null.
     */
    void openIntentActivity(CloudFile f, Context context, boolean isOpenFileView, ArrayList<String> fileList,
                            int openType, Boolean isTransferToNetDisk);

    /**
     * 提取码验证通过，跳转到阅读器打开
     */
    void startActivitySupportAiAppsFromDocumentReader(Context context, String fileExt, String dlink, String filePath,
                                                      long cDate);

    /**
     * 只打开阅读器进行预览
     */
    void startActivityByFilePathFromDocumentReader(Context context, String dlink, String filePath);

    /**
     * 只打开阅读器进行预览
     */
    void startActivityByFilePath(Context context, String dlink, String filePath);

    /**
     * Takes no arguments, so any setup the returned BaseFragment needs is left to the
     * implementation or to the caller after creation.
     */
    BaseFragment createImageToolsFragment();

    /**
     * 完全使用的 BDPreivew 自带的解压
     */
    Intent getOpenUnzipActivityIntent(Context context, String name, String filePath, String dlinkStr, String dir,
                                      boolean isTransferToNetDisk, long size, String fsIdStr, String prefetchDlink);

    /**
     * 本地使用BDPreview预览本地文件
     */
    void previewLocalFile(Context context, File dropTargetFile, IOpenLocalListener listener);

    /**
     * @return IOpenFilePresenter
     */
    IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView callback);
}
