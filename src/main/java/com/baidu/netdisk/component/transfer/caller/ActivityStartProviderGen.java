/*
 * Declares the screen-opening calls one module can make on the provider named in @Caller. Each
 * takes an Activity or Context plus that screen's values and returns void, so a caller gets
 * nothing back from the call itself.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

/**
 * The provider is named by a plain string that the Java compiler never checks, so a misspelled or
 * moved class name still compiles.
 */
@Caller("com.baidu.netdisk.main.provider.ActivityStartProvider")
public interface ActivityStartProviderGen {
    void openMainActivity(final Activity context, final int position);
    void openPermissionDialogActivity(final Activity activity, final String[] permissions, final int requestCode);
    void openC2cH5Page(final Activity activity, final ArrayList<String> paths);
    /**
     * Five String parameters follow the Activity. Swapping any two still compiles, so call sites
     * must keep this exact order.
     */
    void openGroupInfoActivity(final Activity activity, final String requestType,
                                      final String shareId, final String from, final String checkType, final String from2);
    void openDocumentBackupSettingActivity(final Activity activity);
    void openUserInfoActivity(final Context context, final long uk, final Bundle bundle);
    /**
     * Two CloudFile values, a long, four Strings and a boolean. Neighbours of the same type are
     * told apart only by position.
     */
    void openGraphDocumentViewActivity(final Context context, final CloudFile cloudFile, final CloudFile sharePathFile, final long fileSize, final String from, final String from2, final String from3, final String from4, final boolean bool);
    void openInnerActivity(final Context context, final Intent intent);
    void openWpsWebViewActivity(final Context context, final String url, final String from);
    void openPickShareListActivity(final Activity activity, final Bundle bundle, final int type);
    void showXiaoduPicture(final Activity activity, final String url);
    void showXiaoduVideo(final Activity activity, final String path);
    void openDeviceListActivity(final Activity activity);
    void openTVTaskActivity(final Context context, final String path);
    void openShowSafeAbilityActivity(final Context context);
    /**
     * The two booleans sit side by side before the Bundle, so passing them in the wrong order
     * still compiles.
     */
    void openTransferAssistantActivity(final Activity activity, final boolean bool, final boolean bool2, final Bundle bundle);
    void openOCRRecognitionActivity(final Activity activity, final int position);

}
