package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

/**
 * ActivityStartProvider调用
 */
@Caller("com.baidu.netdisk.main.provider.ActivityStartProvider")
public interface ActivityStartProviderGen {

    /**
     * 查看本地文档文件(PPT、PDF、Doc等)
     */
    void openGraphDocumentViewActivity(Context context, CloudFile dummyufile,
                                       CloudFile cloudFile, long downloadId,
                                       String localPath, String secretKey,
                                       String previewUrl, String publicType,
                                       boolean isFromH5ShareHistory);
    /**
     * 打开C2C分享H5界面
     * */
    public void openC2cH5Page(Activity activity, ArrayList<String> fsidQueue);
    /**
     * 跳转到主界面
     *
     * @param index 要显示的界面序号
     */
    void openMainActivity(Activity activity, int index);

    /**
     * 启动群组界面
     */
    void openGroupInfoActivity(Activity activity, String url, String shareId, String uk, String fromModule, String from);

    /**
     * 启动权限申请界面
     *
     * @param permissions PermissionConstant类里的常量，可支持多个
     * @param type 给后台自定向事件使用的来源标识
     */
    void openPermissionDialogActivity(Activity activity, String[] permissions, int type);

    /**
     * 启动分享列表选择界面
     *
     * @param extra FileChooserIntentBuilder构造方法中传入的extra参数
     * @param requestCode requestCode
     */
    void openPickShareListActivity(Activity activity, Bundle extra, int requestCode);

    /**
     * 启动设备列表界面
     */
    void openDeviceListActivity(Activity activity);

    /**
     * 启动内部activity
     *
     * @param context   Context
     * @param intent    intent
     */
    void openInnerActivity(Context context, Intent intent);
    /**
     * 启动传输助手活动界面
     */
    public void openTransferAssistantActivity(Activity activity, boolean isUpload,boolean isDownLoad , Bundle bundle);

    /**
     * 启动TV任务列表界面
     */
    void openTVTaskActivity(Context context, String tvUk);

    /**
     * 启动用户信息界面
     *
     * @param targetUK    标志用户
     * @param opendFromBundle 来源位置
     */
    void openUserInfoActivity(Context context, long targetUK, Bundle opendFromBundle);

    /**
     * 启动随机安全能力页面
     */
    void openShowSafeAbilityActivity(Context context);

    /**
     * 启动智能OCR识别界面
     */
    void openOCRRecognitionActivity(Activity activity, int requestType);

    /**
     * 北斗OCR拍摄文档小度展示图片
     *
     * @param context context
     * @param filePath 图片路径
     */
    public void showXiaoduPicture(Activity context, String filePath);

    /**
     * 北斗OCR拍摄文档小度展示视频
     *
     * @param context activity
     * @param remotePath 云端路径
     */
    void showXiaoduVideo(Activity context, String remotePath);

    /**
     * 开启文件备份设置页
     */
    void openDocumentBackupSettingActivity(Activity activity);

    /**
     * wps的webview界面
     */
    void openWpsWebViewActivity(Context context, String url, String wpsUrl);




}
