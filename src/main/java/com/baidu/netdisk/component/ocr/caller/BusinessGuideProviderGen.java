/*
 * Declares the guide and dialog calls that this package reaches through the provider class named
 * in the @Caller value below. Most operations come in pairs that take either a FragmentActivity or
 * a Fragment as host and share their other parameters, so a caller picks the overload that matches
 * where it runs. Results come back through IDialogGuideCallback, IViewGuideCallback or
 * PrivilegeGuideCallback, or, for the privilege checks, as a LiveData<Boolean> that must be
 * observed to read the answer.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.business.guide.IDialogGuideCallback;
import com.baidu.netdisk.business.guide.IViewGuideCallback;
import com.baidu.netdisk.business.guide.PrivilegeGuideCallback;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.google.gson.JsonObject;

/**
 * The annotation value is a plain string, so no compiler check ties it to a type; it must spell
 * the provider's fully qualified class name exactly.
 */
@Caller("com.baidu.netdisk.business.guide.component.provider.BusinessGuideProvider")
public interface BusinessGuideProviderGen {

    /**
     * 隐私保护弹窗
     */
    void showGuide(
            FragmentActivity activity,
            int clickAction,
            int closeAction,
            String title,
            String content,
            String confirmBtnText,
            JsonObject args,
            IDialogGuideCallback iDialogGuideCallback
    );

    /**
     * 隐私保护弹窗
     */
    void showGuide(
            Fragment fragment,
            int clickAction,
            int closeAction,
            String title,
            String content,
            String confirmBtnText,
            JsonObject args,
            IDialogGuideCallback iDialogGuideCallback
    );

    /**
     * This privilege check also takes a PrivilegeGuideCallback. Like the four-argument overload,
     * it returns LiveData<Boolean>, so the answer is read by observing it rather than from the
     * call's return.
     */
    LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int entryType, int guideType, JsonObject args, PrivilegeGuideCallback privilegeGuideCallback);

    /**
     * 隐私保护检测
     */
    LiveData<Boolean>  checkToShowPrivilegeGuide(FragmentActivity activity, int entryType, int guideType, JsonObject args);

    /**
     * 显示半弹窗生命周期事件
     */
    void showViewGuide(FragmentActivity activity, int guideType, ViewGroup container, IViewGuideCallback guideCallback);

    /**
     * Fragment-hosted counterpart of the FragmentActivity overload above, with the same guide
     * type, container and callback parameters.
     */
    void showViewGuide(Fragment fragment, int guideType, ViewGroup container, IViewGuideCallback guideCallback);

    /**
     * Unlike showViewGuide, this takes a ViewStub rather than a ViewGroup as container, and it has
     * neither a JsonObject nor a callback.
     */
    void showPresidentGuide(FragmentActivity activity, int guideType, ViewStub container);

    /**
     * Fragment-hosted form of the preceding overload.
     */
    void showPresidentGuide(Fragment fragment, int guideType, ViewStub container);

    /**
     * Adds a JsonObject of extra arguments to the ViewStub-based variant.
     */
    void showPresidentGuide(FragmentActivity activity, int guideType, JsonObject jsonObject, ViewStub container);

    /**
     * Fragment-hosted form of the JsonObject variant.
     */
    void showPresidentGuide(Fragment fragment, int guideType, JsonObject jsonObject, ViewStub container);

    /**
     * This is the only showPresidentGuide overload that accepts an IViewGuideCallback, and it
     * exists only for a Fragment host.
     */
    void showPresidentGuide(Fragment fragment, int guideType, JsonObject jsonObject, ViewStub container, IViewGuideCallback guideCallback);

    /**
     * 获取会员过期时间
     */
    long getVipOverdueShowTime();

    /**
     * 显示会员过期引导
     */
    void showOverdueGuide(FragmentActivity activity, int vipType, String vipText, JsonObject args, long vipOverdueShowTime, int vipOverdueShowTimes, int maxOverdueDays, String vipOverdueShowText, IDialogGuideCallback callback);

    /**
     * 显示弹窗引导
     */
    void showGuideDialog(FragmentActivity activity, int clickAction, int closeAction, String confirmBtnText, IDialogGuideCallback dialogGuideCallback);

    /**
     * Fragment-hosted form of showGuideDialog without args; a further Fragment overload below adds
     * a JsonObject argument.
     */
    void showGuideDialog(Fragment fragment, int clickAction, int closeAction, String confirmBtnText, IDialogGuideCallback dialogGuideCallback);

    /**
     * 超限半弹窗显示
     */
    void showSpaceLimitGuideDialog(final FragmentActivity activity, final String entryName, final String entryId, final String FSID);

    /**
     * Same as the four-argument FragmentActivity variant plus an IDialogGuideCallback; it is the
     * only one of the three showSpaceLimitGuideDialog overloads that takes a callback.
     */
    void showSpaceLimitGuideDialog(final FragmentActivity activity, final String entryName, final String entryId, final String FSID, final IDialogGuideCallback callback);

    /**
     * Fragment-hosted variant; like the first overload, it takes no callback.
     */
    void showSpaceLimitGuideDialog(final Fragment fragment, final String entryName, final String entryId, final String FSID);

    /**判断是否为优惠券渠道*/
    boolean isCoupons(String channel);


    /**
     * 显示弹窗引导
     */
    void showGuideDialog(Fragment fragment, int clickAction, int closeAction, String confirmBtnText, JsonObject args, IDialogGuideCallback dialogGuideCallback);

    /**
     * 显示svip引导
     */
    void showSVIPGuideDialog(FragmentActivity activity, int vipLevel, String vipLevelText, String enterFrom, IDialogGuideCallback callback);

    /**
     * 保险箱超限引导
     */
    void showSafeBoxSpaceLimitGuideDialog(FragmentActivity activity, String enterFrom, IDialogGuideCallback callback);

    /**
     * 显示传输管理引导
     */
    void showTransferGuideDialog(FragmentActivity activity, String title, boolean isUpload, int privilege, int clickAction, String enterFrom, IDialogGuideCallback iDialogGuideCallback);
}
