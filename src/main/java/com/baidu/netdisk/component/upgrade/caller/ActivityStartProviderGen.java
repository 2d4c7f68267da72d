/*
 * Declares, as one Java interface, the screen-opening calls that this component routes to the
 * provider class named in its @Caller annotation. Every method takes an Activity or a Context as
 * its first argument and returns void, so no result flows back to the caller through this
 * interface.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller(value = "com.baidu.netdisk.main.provider.ActivityStartProvider")
public interface ActivityStartProviderGen {

    /**
     * Takes the group's name, URL and gid, together with one user's name and URL, all as plain
     * strings.
     */
    void openGroupInfoActivity(Activity activity, String groupName,
                                                            String userName,
                                                            String userUrl,
                                                            String groupUrl,
                                                            String groupGid);

    void openDocumentBackupSettingActivity(Activity activity);

    void openMainActivity(Activity activity, int index);

    void openOCRRecognitionActivity(Activity activity, int index);

    /**
     * The Bundle carries extra arguments alongside the int index.
     */
    void openPickShareListActivity(Activity activity, Bundle bundle, int index);

    /**
     * Two boolean flags come first, isUpload and then isShowList, and the Bundle passes any extra
     * arguments.
     */
    void openTransferAssistantActivity(Activity activity, boolean isUpload, boolean isShowList, Bundle bundle);

    void openTVTaskActivity(Context context, String dataSource);

    /**
     * Accepts an Intent the caller has already built, rather than individual fields, so the caller
     * fills in its target and extras.
     */
    void openInnerActivity(Context context, Intent intent);

    void showXiaoduVideo(Activity activity, String path);

    void showXiaoduPicture(Activity activity, String path);

    /**
     * The permission names go in as a String array, with an int requestCode supplied by the
     * caller.
     */
    void openPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);

    /**
     * The user is given as a long value, and extra arguments travel in the Bundle.
     */
    void openUserInfoActivity(Context context, long parseLong, Bundle bundle);

    void openShowSafeAbilityActivity(Context context);

    void openWpsWebViewActivity(Context context, String title, String url);

    void openDeviceListActivity(Activity activity);

    /**
     * Takes nine arguments: the file and its parent directory as CloudFile objects, a long
     * document id, the origin fs id, an action, an auth token, a source tag and a boolean flag.
     */
    void openGraphDocumentViewActivity(Context context, CloudFile cloudFile, CloudFile parentDir, long docsid, String originFsId, String action, String authToken, String from, boolean createDocVip);

    /**
     * The file list is passed as an ArrayList of strings.
     */
    void openC2cH5Page(Activity activity, ArrayList<String> fileList);
}
