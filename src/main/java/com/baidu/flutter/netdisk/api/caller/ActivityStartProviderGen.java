/*
 * Declares screen-launching calls, with the provider class named as a string in its @Caller
 * annotation. Each method takes an Activity or Context as the launching host, and the other
 * arguments carry page data such as URLs, bundles, ids, tab indexes or request codes. All of them
 * return void, so a caller gets no result value back from any launch.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.ActivityStartProvider")
public interface ActivityStartProviderGen {
    void openC2cH5Page(Activity activity, ArrayList<String> extraTypeList);
    void showXiaoduVideo(Activity activity, String url);
    void showXiaoduPicture(Activity activity, String url);
    void openDeviceListActivity(Activity activity);
    /**
     * The two boolean flags come before the Bundle and have no names at the call site, so mixing
     * up their order still compiles.
     */
    void openTransferAssistantActivity(Activity activity, boolean noTransition, boolean embedInMainTab, Bundle intentBundle);
    void openShowSafeAbilityActivity(Context context);
    void openOCRRecognitionActivity(Activity activity, int formPage);
    void openDocumentBackupSettingActivity(Activity activity);
    void openMainActivity(Activity activity, int beginTabIndex);
    void openTVTaskActivity(Context context, String taskTitle);
    void openUserInfoActivity(Context context, long uk, Bundle shareDirectoryBundle);
    /**
     * This has the widest argument list here: two CloudFile values, a long size, four Strings and
     * a boolean, in that order. Because the four Strings sit next to each other, swapping two of
     * them still compiles.
     */
    void openGraphDocumentViewActivity(Context context, CloudFile cloudFile, CloudFile father, long size, String packageName, String openFrom, String installSource, String openMsg, boolean zzhDocumentTag);
    void openWpsWebViewActivity(Context context, String title, String url);
    /**
     * Only this method and openPickShareListActivity take a request code, which the caller passes
     * straight through.
     */
    void openPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);
    void openInnerActivity(Context context, Intent intent);
    void openPickShareListActivity(Activity activity, Bundle intentBundle, int requestCode);
    void openGroupInfoActivity(Activity activity, String groupId, String groupIcon, String groupName, String groupFrom, String groupOwner);
}
