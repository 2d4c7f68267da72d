/*
 * Forwards each request to open a screen to an ActivityStartProviderGen taken from
 * CommunicationManager's proxy, and passes every argument through unchanged. Each static method
 * looks the provider up again on every call and keeps no state, so there is no setup step or call
 * order to follow. When the proxy yields null, the method returns without doing anything. The
 * caller then gets no exception and no sign that nothing opened.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * 通过ActivityStartProviderGen跨组件打开activity的类，provider不存在时不做任何操作
 */
public final class ActivityStarter {

    //打开分享列表界面
    public static void openPickShareListActivity(
        Activity activity
        , Bundle bundle
        , int requestCode
    ) {
        // The provider is fetched inside the method rather than held in a field, so each call uses
        // whatever create returns at that moment.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        // With no provider, nothing is launched here, so this call produces no result for
        // requestCode and onActivityResult gets nothing from it.
        if (starter == null) {
            return;
        }
        starter.openPickShareListActivity(activity, bundle, requestCode);
    }

    //打开内部Activity
    public static void openInnerActivity(Context activity,
                                         Intent intent) {
        // This method takes a plain Context, not an Activity. The Intent is passed along as given,
        // and this class adds no flags to it.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.openInnerActivity(activity, intent);
    }

    // 打开自定义的权限弹窗Activity
    public static void openPermissionDialogActivity(Activity activity,
                                                    String[] permissions,
                                                    int requestCode) {
        // permissions goes on as the same array reference, and a null or empty array is not
        // checked here.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.openPermissionDialogActivity(activity, permissions, requestCode);
    }

    /*打开设备列表*/
    public static void openDeviceListActivity(Activity activity) {
        // Only the Activity is forwarded, with no Bundle or request code.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.openDeviceListActivity(activity);
    }

    // 打开C2C H5页面
    public static void openC2cH5Page(Activity context,
                                     ArrayList<String> fields) {
        // fields is handed over as the same list and is neither copied nor validated here.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.openC2cH5Page(context, fields);
    }

    // 文档备份设置页
    public static void openDocumentBackupSettingActivity(Activity context) {
        // Like the other void methods, this one ends silently when there is no provider.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.openDocumentBackupSettingActivity(context);
    }

    // OCR识别页面
    public static void openOCRRecognitionActivity(Activity context, int type) {
        // type is forwarded as a raw int, and this class does not limit its range.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.openOCRRecognitionActivity(context, type);
    }

    // 转移助手页面
    public static void openTransferAssistantActivity(Activity context,
                                                     boolean showKeyboard,
                                                     boolean isClearTop,
                                                     Bundle bundle) {
        // showKeyboard and isClearTop are both boolean, so swapping them here or in the provider's
        // signature would still compile but would change what is requested.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.openTransferAssistantActivity(context, showKeyboard, isClearTop, bundle);
    }

    // 启动Main
    public static void openMainActivity(Activity context, int page) {
        // page is passed through with no range check.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.openMainActivity(context, page);

    }

    // 打开图表文档查看
    public static void openGraphDocumentViewActivity(Context context,
                                                     CloudFile cloudFile,
                                                     CloudFile sourceFile,
                                                     long gid,
                                                     String appId, String source, String extra, String shareSign, boolean isBtnWen) {
        // Nine arguments are matched only by position. appId, source, extra and shareSign are all
        // Strings, so a reordering would compile without any warning.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.openGraphDocumentViewActivity(context, cloudFile, sourceFile, gid, appId, source, extra, shareSign, isBtnWen);
    }

    //WPS WebView
    public static void openWpsWebViewActivity(Context context,
                                              String openLink,
                                              String excludeHomeConditions) {
        // openLink and excludeHomeConditions are both Strings and are matched only by position.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.openWpsWebViewActivity(context, openLink, excludeHomeConditions);
    }

    // 展示安全能力Activity
    public static void openShowSafeAbilityActivity(Context context) {
        // Only the Context is forwarded, and there are no extra parameters to check.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.openShowSafeAbilityActivity(context);
    }

    // 用户Activity
    public static void openUserInfoActivity(Context context, long uk, Bundle user) {
        // uk and the user Bundle are handed over unchanged, and neither is checked for a value
        // here.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.openUserInfoActivity(context, uk, user);
    }

    // 群组信息Activity
    public static void openGroupInfoActivity(Activity context,
                                             String groupId,
                                             String source,
                                             String avatar,
                                             String isManager,
                                             String status) {
        // Five Strings follow the Activity, including isManager, which is a String and not a
        // boolean. They are matched only by position, so the compiler cannot catch a swap.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.openGroupInfoActivity(context, groupId, source, avatar, isManager, status);

    }

    //TV任务界面
    public static void openTVTaskActivity(Context context, String source) {
        // source is forwarded as is, and null is not filtered.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.openTVTaskActivity(context, source);
    }

    /**
     * 播放小度视频
     */
    public static void showXiaoduVideo(Activity activity, String url) {
        // url is passed unchecked, so an empty or null url reaches the provider.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.showXiaoduVideo(activity, url);
    }

    /**
     * 查看小度图片
     */
    public static void showXiaoduPicture(Activity activity, String url) {
        // This has the same shape as showXiaoduVideo, with its own provider method.
        ActivityStartProviderGen starter = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (starter == null) {
            return;
        }
        starter.showXiaoduPicture(activity, url);
    }
}
