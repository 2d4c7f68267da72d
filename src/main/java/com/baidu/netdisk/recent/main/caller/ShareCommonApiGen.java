package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.ShareOption;

import java.util.ArrayList;

/**
 * ShareModule通用功能api
 */
@Caller("com.baidu.netdisk.share.component.provider.ShareCommonApi")
public interface ShareCommonApiGen {

    /**
     * 启用分享dialog
     *
     * @param context       context 弹框的宿主context
     * @param shareinfo     分享信息
     */
    void startShareDialog(Context context, ShareOption shareinfo);

    /**
     * 完成分享任务
     */
    void completeShareTask();

    /**
     * 设置任务类型
     * @param taskType 任务类型
     */
    void setTaskType(String taskType);

    /**
     * 获取分享广播的IntentFilter
     *
     * @return 分享广播的IntentFilter对象
     */
    IntentFilter getShareBroadcastRegisterIntent();

    /**
     * 判断分享广播是否表示分享成功
     *
     * @param intent     收到的广播
     * @param shareid    分享id
     */
    boolean shareBroadcastSuccess(Intent intent, long shareid);

    /**
     * 启动错误提示
     *
     * @param activity    启动界面对应的Activity
     * @param errorList 错误列表
     * @param from 入口来源
     */
    void startShareErrorDialogActivity(Activity activity, ArrayList<String> errorList, int from, ResultReceiver receiver);

    /**
     * 显示分享弹框
     */
    void showShareDialog(Activity activity, ShareOption shareinfo, Handler handler, int requestCode);

    /**
     * 礼品卡发送弹窗
     */
    void showSendGiftCardDialog(Activity activity, ShareOption shareinfo);

    /**
     * 笔记分享
     */
    void noteShare(Activity activity, String content, int msgmeasureView);

    /**
     * @return whether show auto fill password tip or not.
     */
    boolean isShowAutoFillPassword();

    /**
     * Takes the share content as separate strings rather than as a ShareOption.
     */
    void sinaShare(Activity activity, String title, String summary,
                   String image, String link, String appChannel, String userId);

    void richMediaShare(Activity activity, String param, String appChannel, String action, String
                   title, String summary, String image);


    /**
     * 启动可查看人数超限提示
     *
     * @param activity    启动界面对应的Activity
     * @param pathList    分享的文件路径列表
     * @param fsIds       当前分享选中的文件列表
     * @param from 入口来源
     */
    void startShareViewLimitActivity(Activity activity, long shareid, ArrayList<String> pathList, ArrayList<CloudFile> fsIds, int from);

    /**
     * Overload with the same parameters as the one above but with from moved ahead of the lists;
     * with both lists passed, argument order alone picks the overload.
     */
    void startShareViewLimitActivity(Activity activity, long shareid, int from, ArrayList<String> pathList, ArrayList<CloudFile> fsIds);

    /**
     * Overload without a from value; which source the provider records then is decided on the
     * provider side.
     */
    void startShareViewLimitActivity(Activity activity, long shareid, ArrayList<String> pathList, ArrayList<CloudFile> fsIds);

    /**
     * 是否C2C 发行方
     * @param releaseType 发布类型，
     * @return 是否C2C 发行方
     */
    boolean isC2cReleaseType(String releaseType);

}
