package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.main.provider.ActivityStartProvider")
public interface ActivityStartProviderGen {

    /**
     * ocr电子发票识别界面
     */
    void openOCRRecognitionActivity(Activity activity, int centerIndex);

    /**
     * 显示后台权限弹窗
     */
    void openPermissionDialogActivity(Activity activity, String[] types, int scene);

    /**
     * main
     */
    void openMainActivity(Activity activity, int tab);

    /**
     * 个人信息
     */
    void openUserInfoActivity(Context context, long requestUk, Bundle args);

    /**
     * 所有的DocumentVerifyActivity文件/空间验证入口
     */
    void openInnerActivity(Context context, Intent intent);

    /**
     * 传输助手的入口
     */
    void openTransferAssistantActivity(Activity fromActivity, boolean clearLastGuide, boolean gotoPrivilege, Bundle args);

    /**
     * 本地打图
     */
    void showXiaoduPicture(Activity activity, String path);

    /**
     * 本地打视频
     */
    void showXiaoduVideo(Activity activity, String path);

    /**
     * 探空间
     */
    void openShowSafeAbilityActivity(Context context);

    /**
     * 跳转本地wps预览
     */
    void openWpsWebViewActivity(Context context, String path, String from);

    /**
     * 跳转拍照上网盘
     */
    void openDocumentBackupSettingActivity(Activity activity);

    /**
     * 跳转绘图
     */
    void openGraphDocumentViewActivity(Context activity, CloudFile cloudFile, CloudFile parent, long uk, String linkStatusLinkFrom, String linkStatusShareName, String from, String category, boolean isShowShare);

    /**
     * 打开设备列表
     */
    void openDeviceListActivity(Activity activity);

    /**
     * 打开拉起服务的activity
     */
    void openTVTaskActivity(Context context, String path);

    /**
     * 打开定向分享群选择
     */
    void openPickShareListActivity(Activity activity, Bundle extras, int type);

    /**
     * 打开群信息页面
     */
    void openGroupInfoActivity(Activity activity, String gid, String appPage, String updateListNameGidKey, String deleteGroupFromChatTab, String channelId);

    /**
     * 打开c2c h5页面
     */
    void openC2cH5Page(Activity activity, ArrayList<String> params);
}
