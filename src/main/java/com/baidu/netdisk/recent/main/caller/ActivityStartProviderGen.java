/*
 * Declares activity- and page-opening operations that the recent-files code calls; the @Caller
 * annotation ties the interface to the class named in its value, and no implementation lives here.
 * Methods taking an Activity need an Activity instance, while those taking a Context accept any
 * Context, such as an application context.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.ActivityStartProvider")
public interface ActivityStartProviderGen {
    void showXiaoduPicture(Activity activity, String path);

    void showXiaoduVideo(Activity activity, String path);

    void openGroupInfoActivity(Activity activity, String groupId, String groupName, String groupAvatar, String groupType, String from);

    void openUserInfoActivity(Context context, long userId, Bundle bundle);

    void openInnerActivity(Context context, Intent intent);

    void openTVTaskActivity(Context context, String url);

    void openOCRRecognitionActivity(Activity activity, int type);

    /**
     * Receives two CloudFile objects and, separately, fsId, path and fileName, so callers supply
     * each value explicitly rather than only the file object.
     */
    void openGraphDocumentViewActivity(Context context, CloudFile file, CloudFile currentDir, long fsId, String path, String fileName, String from, String extra, boolean isShare);

    void openMainActivity(Activity activity, int tab);

    void openTransferAssistantActivity(Activity activity, boolean isSend, boolean isFromNotification, Bundle bundle);

    void openPickShareListActivity(Activity activity, Bundle bundle, int requestCode);

    void openDeviceListActivity(Activity activity);

    void openWpsWebViewActivity(Context context, String url, String title);

    /**
     * params is an ArrayList of strings, so the number of values passed is not fixed by the
     * signature.
     */
    void openC2cH5Page(Activity activity, ArrayList<String> params);

    void openDocumentBackupSettingActivity(Activity activity);

    void openShowSafeAbilityActivity(Context context);

    /**
     * Takes the permission names as an array together with one request code, so several
     * permissions go through a single call.
     */
    void openPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);
}
