/*
 * Declares page-opening calls routed by name to the class in the @Caller string, so this package
 * reaches those screens without importing that class. Every method returns void, so no result
 * comes back through this interface. Several methods take many same-typed parameters that Java
 * matches only by position.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.ActivityStartProvider")
public interface ActivityStartProviderGen {
    void openDocumentBackupSettingActivity(Activity activity);

    void openUserInfoActivity(Context context, long userId, Bundle bundle);

    void openC2cH5Page(Activity activity, ArrayList<String> list);

    /**
     * The String array and the int requestCode are separate positional arguments, so swapping them
     * with other int values elsewhere in a call would not be caught by types.
     */
    void openPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);

    /**
     * Five String parameters in a row compile with any order of arguments, so the order groupId,
     * groupName, groupAvatar, ownerId, from must be kept by hand at each call site.
     */
    void openGroupInfoActivity(Activity activity, String groupId, String groupName, String groupAvatar, String ownerId, String from);

    void openPickShareListActivity(Activity activity, Bundle bundle, int requestCode);

    void openInnerActivity(Context context, Intent intent);

    void openTVTaskActivity(Context context, String taskId);

    void openWpsWebViewActivity(Context context, String url, String title);

    void openShowSafeAbilityActivity(Context context);

    /**
     * Two CloudFile values, a long size and four Strings precede the final boolean; mixing up
     * cloudFile and originalFile, or any of the Strings, still compiles.
     */
    void openGraphDocumentViewActivity(Context context, CloudFile cloudFile, CloudFile originalFile, long fileSize, String from, String shareId, String shareUserId, String extra, boolean isFromShare);

    void openOCRRecognitionActivity(Activity activity, int type);

    void openDeviceListActivity(Activity activity);

    void openMainActivity(Activity activity, int tabIndex);

    void openTransferAssistantActivity(Activity activity, boolean autoSend, boolean fromNotification, Bundle bundle);

    void showXiaoduVideo(Activity activity, String path);

    void showXiaoduPicture(Activity activity, String path);
}
