/*
 * Declares calls on a provider in a flutter package. Most are void launchers that take an Activity
 * or Context. Two methods return values: enterprisePersonalCenter returns a Fragment and
 * flutterBussinessIntent returns an Intent. openSearchActivity has two overloads and openWorkspace
 * has three, chosen by argument count and types.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.device.AntiCheckInfo;
import com.baidu.netdisk.device.AntiSharedCheckInfo;

import java.util.ArrayList;

@Caller("com.baidu.flutter.netdisk.recyclebin.provider.FlutterNetdiskApi")
public interface FlutterNetdiskApiGen {
    void openConversationSwitchActivity(Activity activity,
            long value,
            String text,
            String text2,
            String text3);

    /**
     * Two ArrayList of String and four ints are interleaved by position, so their order must match
     * the provider's exactly.
     */
    void openOCRRectifyActivity(Activity activity,
            ArrayList<String> list,
            int value,
            int value2,
            ArrayList<String> list2,
            int value3,
            int value4);

    void openFlutterDialogActivity(Activity activity, String text, Bundle bundle);

    void startBuyGiftCardPage(Activity activity, int value);

    Fragment enterprisePersonalCenter();

    void openHomePageManageActivity(Activity activity, int value);

    void openSearchActivity(Activity activity);

    /**
     * The long overload mixes Strings, booleans, ints and a list; the short overload takes only
     * the Activity.
     */
    void openSearchActivity(Activity activity, String text, boolean flag, String text2, int value, boolean flag2, ArrayList<String> list, int value2);

    void openAntiCheckActivity(Context context, AntiCheckInfo antiCheckInfo);

    void openAntiSharedCheckActivity(Context context, AntiSharedCheckInfo antiSharedCheckInfo);

    /**
     * Takes the same String and Bundle as flutterBussinessIntent but launches directly from a
     * Context, while that method takes an Activity and returns an Intent.
     */
    void openFlutterBusinessActivity(Context context, String text, Bundle bundle);

    void openSpeedTestActivity(Activity activity, long value, int value2);

    /**
     * The group variant takes three longs after the int, while the people variant below takes two.
     */
    void startCloudP2pGroupSearchActivity(Activity activity, int value, long value2, long value3, long value4);

    void startCloudP2pPeopleSearchActivity(Activity activity, int value, long value2, long value3);

    void openScanRecordActivity(Activity activity, String text);

    void openVipOperationalActivityDialog(Activity activity,
            String text,
            String text2);

    /**
     * Four Strings with an int between them, so swapped String arguments still compile.
     */
    void openVipGiftReceiveDialog(Activity activity,
            String text,
            String text2,
            int value,
            String text3,
            String text4);

    /**
     * This openWorkspace overload and the next differ only by a trailing boolean.
     */
    void openWorkspace(Activity activity, String text, boolean flag, String text2);

    void openWorkspace(Activity activity, String text, boolean flag, String text2, boolean flag2);

    void openWorkspacePathSelect(Activity activity, String text);

    void previewWorkspaceImage(Activity activity, String text, String text2);

    /**
     * Six consecutive Strings that the compiler cannot tell apart.
     */
    void startGiftCardReceivePage(Activity activity, String text, String text2, String text3, String text4, String text5, String text6);

    /**
     * The shortest openWorkspace overload takes just an Activity and a String.
     */
    void openWorkspace(Activity activity, String text);

    Intent flutterBussinessIntent(Activity activity, String text, Bundle bundle);
}
