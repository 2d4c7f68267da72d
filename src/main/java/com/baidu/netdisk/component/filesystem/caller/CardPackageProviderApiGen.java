/*
 * Declares card-package helpers. They cover activity lookup and identity checks, a header View
 * built from a Context, guide-config cleanup, several dialogs reporting through DialogCtrListener,
 * and a notification shown from an Intent.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.cardpackage.provider.CardPackageProviderApi")
public interface CardPackageProviderApiGen {

    boolean isMyCardPackageActivity(Activity activity);

    Class<?> getMyCardPackageActivity();

    View getMyCardPackageHeadView(Context context);

    void cleanCardPackageGuideConfig();

    String getNotificationExtra();

    void showFaceIdPromptDialog(Activity activity, DialogCtrListener listener);

    void buildImageAlertDialog(Activity activity, int titleResId, int contentResId, boolean cancelable, int positiveTrackStringId, int negativeTrackStringId, int cancelTrackStringId, DialogCtrListener dialogCtrListener);

    /**
     * Unlike buildImageAlertDialog, the Activity here follows the five int ids. Because all five
     * are int, passing them in the wrong order compiles without error.
     */
    void showSwitchTurnOnFailDialog(int titleResId, int contentResId, int positiveTrackStringId, int negativeTrackStringId, int cancelTrackStringId, Activity activity, DialogCtrListener dialogCtrListener);

    /**
     * Returns a String, not an Intent, and takes an int key.
     */
    String getSelectImagesPageIntent(int key);

    void showCardPackageOneBtnImportNotify(Context context, Intent intent);

    void showSwitchTurnOnSuccessDialog(Activity activity);
}
