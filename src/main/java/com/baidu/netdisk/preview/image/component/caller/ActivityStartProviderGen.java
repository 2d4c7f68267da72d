package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

/**
 * Calls are routed by this string to the named provider, so it must match that class name exactly.
 */
@Caller("com.baidu.netdisk.main.provider.ActivityStartProvider")
public interface ActivityStartProviderGen {
    /**
     * 启动 TV 任务页面
     * @param activity
     * @param taskId
     */
    void openTVTaskActivity(Context activity, String taskId);

    /**
     * 获取群组信息
     * @param activity
     * @param groupId
     * @param groupName
     * @param groupUrl
     * @param bankAccountId
     * @param logEvent
     */
    void openGroupInfoActivity(Activity activity, String groupId, String groupName, String groupUrl, String bankAccountId, String logEvent);

    /**
     * 打开文件转移小助手
     * @param activity
     * @param shouldCleanUncompletedDownloadedFiles
     * @param shouldForceLogin
     * @param bundle
     */
    void openTransferAssistantActivity(Activity activity, boolean shouldCleanUncompletedDownloadedFiles, boolean shouldForceLogin, Bundle bundle);

    /**
     * 设置用户个人信息
     * @param context
     * @param uk
     * @param bundle
     */
    void openUserInfoActivity(Context context, long uk, Bundle bundle);

    /**
     * 启动设备列表
     * @param activity
     */
    void openDeviceListActivity(Activity activity);

    /**
     * 打开 c2c h5页面
     * @param activity
     * @param logEvent
     */
    void openC2cH5Page(Activity activity, ArrayList<String> logEvent);

    /**
     * 先启动permission dialog页面
     * @param activity
     * @param array
     * @param codes
     */
    void openPermissionDialogActivity(Activity activity, String[] array, int codes);

    /**
     * 打开 文档自动备份 activity
     * @param activity
     */
    void openDocumentBackupSettingActivity(Activity activity);

    /**
     * 启动图文预览页面
     * @param activity
     * @param cloudFile
     * @param bundle
     * @param wangpanPyId
     * @param fromPage
     * @param source
     * @param filePath
     * @param ownerId
     * @param isMarked
     */
    void openGraphDocumentViewActivity(Context activity, CloudFile cloudFile, CloudFile bundle, long wangpanPyId, String fromPage, String source, String filePath, String ownerId, boolean isMarked);

    /**
     * 打开ocr识别页面
     * @param activity
     * @param sUndestructiveRatio
     */
    void openOCRRecognitionActivity(Activity activity, int sUndestructiveRatio);

    /**
     * 主页启动 intent选择
     * @param activity
     * @param type
     */
    void openMainActivity(Activity activity, int type);

    /**
     * 展示并预览小度推文
     * @param activity
     * @param imageId
     */
    void showXiaoduPicture(Activity activity, String imageId);
    /**
     * 展示并预览小度推文
     * @param activity
     * @param imageId
     */
    void showXiaoduVideo(Activity activity, String imageId);

    /**
     *  启动安全能力检测页面
     */
    void openShowSafeAbilityActivity(Context context);

    /**
     * The intent is passed through as built by the caller.
     */
    void openInnerActivity(Context context, Intent intent);

    /**
     *
     * @param context
     * @param wpsUrl 链接地址
     * @param fileName 文件名
     */
    void openWpsWebViewActivity(Context context, String wpsUrl, String fileName);

    /**
     * 启动feed分享列表
     * @param activity act
     * @param bundle bundle
     */
    void openPickShareListActivity(Activity activity, Bundle bundle, int requestCode);

}
