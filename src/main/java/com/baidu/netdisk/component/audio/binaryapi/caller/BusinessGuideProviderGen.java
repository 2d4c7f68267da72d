package com.baidu.netdisk.component.audio.binaryapi.caller;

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
 * BusinessGuideProvider
 */
@Caller("com.baidu.netdisk.business.guide.component.provider.BusinessGuideProvider")
public interface BusinessGuideProviderGen {

    /**
     * 获取VIP过期提醒页出现的时间
     */
    long getVipOverdueShowTime();

    /**
     * 检查优惠券是否可以显示
     *
     * @param type
     */
    boolean isCoupons(String type);

    /**
     * 显示特权类提示
     *
     * @param activity
     * @param guideType
     * @param businessTag
     * @param jsonObject
     */
    LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int guideType, int businessTag,
                                                JsonObject jsonObject);

    /**
     * 显示特权类提示
     *
     * @param activity
     * @param guideType
     * @param businessTag
     * @param jsonObject
     * @param privilegeGuideCallback
     */
    LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int guideType, int businessTag,
                                                JsonObject jsonObject, PrivilegeGuideCallback privilegeGuideCallback);

    /**
     * 显示过期提醒
     *
     * @param activity
     * @param guideType
     * @param title
     * @param jsonData
     * @param expireLimit
     * @param guideShareType
     * @param businessTag
     * @param serial
     * @param dialogGuideCallback
     */
    void showOverdueGuide(FragmentActivity activity, int guideType, String title, JsonObject jsonData,
                          long expireLimit, int guideShareType, int businessTag, String serial,
                          IDialogGuideCallback dialogGuideCallback);

    /**
     * 显示引导弹窗
     *
     * @param activity
     * @param guideType
     * @param businessTag      业务标识
     * @param title
     * @param dialogGuideCallback
     */
    void showGuideDialog(FragmentActivity activity, int guideType, int businessTag, String title,
                         IDialogGuideCallback dialogGuideCallback);

    /**
     * 显示引导弹窗
     *
     * @param fragment
     * @param guideType
     * @param businessTag
     * @param title
     * @param dialogGuideCallback
     */
    void showGuideDialog(Fragment fragment, int guideType, int businessTag, String title,
                         IDialogGuideCallback dialogGuideCallback);

    /**
     * @param fragment
     * @param guideType
     * @param businessTag
     * @param title
     * @param jsonData
     * @param dialogGuideCallback
     */
    void showGuideDialog(Fragment fragment, int guideType, int businessTag, String title, JsonObject jsonData,
                         IDialogGuideCallback dialogGuideCallback);

    /**
     * @param activity
     * @param guideType
     * @param businessTag
     * @param title
     * @param desc
     * @param downloadContent
     * @param jsonData
     * @param dialogGuideCallback
     */
    void showGuide(FragmentActivity activity, int guideType, int businessTag, String title, String desc,
                   String downloadContent, JsonObject jsonData, IDialogGuideCallback dialogGuideCallback);

    /**
     * @param fragment
     * @param guideType
     * @param businessTag
     * @param title
     * @param desc
     * @param downloadContent
     * @param jsonData
     * @param dialogGuideCallback
     */
    void showGuide(Fragment fragment, int guideType, int businessTag, String title, String desc,
                   String downloadContent, JsonObject jsonData, IDialogGuideCallback dialogGuideCallback);

    /**
     * 在activity中显示总空间不足提示
     *
     * @param activity
     * @param title
     * @param desc
     * @param descDetail
     */
    void showSpaceLimitGuideDialog(FragmentActivity activity, String title, String desc, String descDetail);

    /**
     * 在activity中显示总空间不足提示
     *
     * @param activity
     * @param title
     * @param desc
     * @param descDetail
     * @param dialogGuideCallback
     */
    void showSpaceLimitGuideDialog(FragmentActivity activity, String title, String desc, String descDetail,
                                   IDialogGuideCallback dialogGuideCallback);

    /**
     * 在fragment中显示总空间不足提示
     *
     * @param fragment
     * @param title
     * @param desc
     * @param descDetail
     */
    void showSpaceLimitGuideDialog(Fragment fragment, String title, String desc, String descDetail);

    /**
     * 显示SVIP文件提示
     *
     * @param activity
     * @param guideType
     * @param title
     * @param remotePath
     * @param dialogGuideCallback
     */
    void showSVIPGuideDialog(FragmentActivity activity, int guideType, String title, String remotePath,
                             IDialogGuideCallback dialogGuideCallback);

    /**
     * 显示隐私空间容量超出提示
     *
     * @param activity
     * @param title
     * @param dialogGuideCallback
     */
    void showSafeBoxSpaceLimitGuideDialog(FragmentActivity activity, String title,
                                          IDialogGuideCallback dialogGuideCallback);

    /**
     * 传输界面的拉新指导
     *
     * @param activity
     * @param title
     * @param isUpload
     * @param taskCount
     * @param businessTag
     * @param serial
     * @param transferGuideCallback
     */
    void showTransferGuideDialog(FragmentActivity activity, String title, boolean isUpload, int taskCount,
                                 int businessTag, String serial, IDialogGuideCallback transferGuideCallback);

    /**
     * 展示普通的引导view
     *
     * @param activity
     * @param guideType
     * @param guideView
     * @param guideViewCallback
     */
    void showViewGuide(FragmentActivity activity, int guideType, ViewGroup guideView,
                       IViewGuideCallback guideViewCallback);

    /**
     * 展示普通的引导view
     *
     * @param fragment
     * @param guideType
     * @param guideView
     * @param guideViewCallback
     */
    void showViewGuide(Fragment fragment, int guideType, ViewGroup guideView, IViewGuideCallback guideViewCallback);

    /**
     * 初始化
     *
     * @param activity
     * @param guideType
     * @param guideParent
     */
    void showPresidentGuide(FragmentActivity activity, int guideType, ViewStub guideParent);

    /**
     * 初始化
     *
     * @param activity
     * @param guideType
     * @param jsonObject
     * @param guideParent
     */
    void showPresidentGuide(FragmentActivity activity, int guideType, JsonObject jsonObject, ViewStub guideParent);

    /**
     * 初始化没有jsonObject
     *
     * @param fragment
     * @param guideType
     * @param guideParent
     */
    void showPresidentGuide(Fragment fragment, int guideType, ViewStub guideParent);

    /**
     * 初始化
     *
     * @param fragment
     * @param guideType
     * @param jsonObject
     * @param guideParent
     */
    void showPresidentGuide(Fragment fragment, int guideType, JsonObject jsonObject, ViewStub guideParent);

    /**
     * @param fragment
     * @param guideType
     * @param jsonObject
     * @param guideParent
     * @param iViewGuideCallback
     */
    void showPresidentGuide(Fragment fragment, int guideType, JsonObject jsonObject, ViewStub guideParent,
                            IViewGuideCallback iViewGuideCallback);
}
