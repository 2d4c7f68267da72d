/*
 * Declares the activity-opening calls this component can make on the provider class named in the
 * @Caller annotation. The interface has no bodies, so every call's result depends on that
 * provider. Methods that take an Activity and an int request code are the ones that need an
 * activity result context. The others accept any Context.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

/**
 * The value is a fully qualified class name held as a plain string, so the compiler does not check
 * it against that class.
 */
@Caller("com.baidu.netdisk.main.provider.ActivityStartProvider")
public interface ActivityStartProviderGen {
    void openInnerActivity(Context context, Intent intent);

    void openWpsWebViewActivity(Context context, String url, String title);

    void openMainActivity(Activity activity, int index);

    void openShowSafeAbilityActivity(Context context);

    void openTransferAssistantActivity(Activity activity, boolean autoSend, boolean fromOutside, Bundle extras);

    /**
     * The permissions array and request code are passed through unchanged; the caller picks a code
     * it can recognise later.
     */
    void openPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);

    void openUserInfoActivity(Context context, long uk, Bundle extras);

    void openDocumentBackupSettingActivity(Activity activity);

    void openDeviceListActivity(Activity activity);

    void openTVTaskActivity(Context context, String extra);

    void openPickShareListActivity(Activity activity, Bundle bundle, int requestCode);

    void openOCRRecognitionActivity(Activity activity, int requestCode);

    void openGroupInfoActivity(Activity activity, String groupId, String name, String avatar, String source,
                               String extra);

    void showXiaoduVideo(Activity activity, String path);

    void showXiaoduPicture(Activity activity, String path);

    void openC2cH5Page(Activity activity, ArrayList<String> paths);

    /**
     * Both CloudFile arguments and all seven trailing values must be supplied. The interface gives
     * no defaults.
     */
    void openGraphDocumentViewActivity(Context context, CloudFile cloudFile, CloudFile parentFile,
                                       long size, String title, String url, String path, String from, boolean isShare);

}
