/*
 * Declares guide-display operations, mostly overloaded so that the host can be either a
 * FragmentActivity or a Fragment, with optional JsonObject extras and callbacks. Dialog guides
 * take an IDialogGuideCallback and view guides an IViewGuideCallback. The privilege check hands
 * back a LiveData<Boolean> rather than a plain value. Two members are plain queries: a coupon id
 * check returning boolean and a long show-time getter.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.business.guide.IDialogGuideCallback;
import com.baidu.netdisk.business.guide.IViewGuideCallback;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.google.gson.JsonObject;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.business.guide.component.provider.BusinessGuideProvider")
public interface BusinessGuideProviderGen {

    /**
     * The two showGuide overloads differ only in host type, so pick the one that matches the host
     * the caller holds.
     */
    void showGuide(FragmentActivity activity, int guideReason, int guideType, String titleText, String tipsText, String containerId, JsonObject extraParams, IDialogGuideCallback callback);

    void showGuide(Fragment fragment, int guideReason, int guideType, String titleText, String tipsText, String containerId, JsonObject extraParams, IDialogGuideCallback callback);

    /**
     * The Boolean is not returned directly; the caller reads it by observing the returned
     * LiveData. This overload also takes a PrivilegeGuideCallback.
     */
    LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int guideType, int requestType, JsonObject extraParams, com.baidu.netdisk.business.guide.PrivilegeGuideCallback callback);

    /**
     * Same check as above without the PrivilegeGuideCallback argument.
     */
    LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int guideType, int requestType, JsonObject extraParams);

    /**
     * showGuideDialog has three overloads: this Fragment form, a Fragment form that adds
     * JsonObject extras, and a FragmentActivity form. Each takes replaceRule as a String.
     */
    void showGuideDialog(Fragment fragment, int reasonType, int guideType, String replaceRule, IDialogGuideCallback callback);

    void showViewGuide(Fragment fragment, int guideType, ViewGroup container, IViewGuideCallback guideCallback);

    void showViewGuide(FragmentActivity activity, int guideType, ViewGroup container, IViewGuideCallback guideCallback);

    /**
     * Takes a long deadline next to several int type arguments. buyType, vipType and showType are
     * all int, so swapping them still compiles.
     */
    void showOverdueGuide(FragmentActivity activity, int buyType, String guideAlias, JsonObject replaceParams, long deadline, int vipType, int showType, String nextPopAbility, IDialogGuideCallback guideCallback);

    boolean isCoupons(String couponId);

    void showGuideDialog(Fragment fragment, int reasonType, int guideType, String replaceRule, JsonObject extraParams, IDialogGuideCallback callback);

    /**
     * showSpaceLimitGuideDialog exists for a Fragment and, in two forms with and without a
     * callback, for a FragmentActivity. In every form datetime is a String, not a numeric time.
     */
    void showSpaceLimitGuideDialog(Fragment fragment, String scene, String permission, String datetime);

    void showGuideDialog(FragmentActivity activity, int reasonType, int guideType, String replaceRule, IDialogGuideCallback callback);

    long getVipOverdueShowTime();

    void showSpaceLimitGuideDialog(FragmentActivity activity, String scene, String permission, String datetime, IDialogGuideCallback iDialogGuideCallback);

    void showSpaceLimitGuideDialog(FragmentActivity activity, String scene, String permission, String datetime);

    void showSVIPGuideDialog(FragmentActivity activity, int reasonType, String buyFrom, String suffix, IDialogGuideCallback callback);

    void showSafeBoxSpaceLimitGuideDialog(FragmentActivity activity, String buyFrom, IDialogGuideCallback callback);

    /**
     * showPresidentGuide has five overloads varying by host type, optional JsonObject extras and,
     * for a Fragment only, an optional IViewGuideCallback. Each takes a ViewStub.
     */
    void showPresidentGuide(FragmentActivity activity, int guideType, ViewStub viewStub);

    void showPresidentGuide(FragmentActivity activity, int guideType, JsonObject extraParams, ViewStub viewStub);

    void showPresidentGuide(Fragment fragment, int guideType, JsonObject extraParams, ViewStub viewStub);

    void showPresidentGuide(Fragment fragment, int guideType, JsonObject extraParams, ViewStub viewStub, IViewGuideCallback callback);

    void showPresidentGuide(Fragment fragment, int guideType, ViewStub viewStub);

    void showTransferGuideDialog(FragmentActivity activity, String buyFrom, boolean replaceVideoText, int reasonType, int type, String suffix, IDialogGuideCallback iDialogGuideCallback);
}
