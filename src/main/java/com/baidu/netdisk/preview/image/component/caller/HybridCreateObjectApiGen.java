/*
 * Declares the calls that obtain hybrid action objects from the provider class named in @Caller.
 * Apart from createActionManager, which returns an IActionBuilder, every method returns a
 * HybridAction for one kind of page request. Most take only the IBaseView that the action works
 * against. Some also take an Activity, a ResultReceiver or an action-specific interface such as
 * IPreviewAction, ITitleBarAction or IWebView, so the caller must have that collaborator ready
 * before asking for the action.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.IPageConfig;
import com.baidu.netdisk.ui.webview.hybrid.IActionBuilder;
import com.baidu.netdisk.ui.webview.hybrid.IOnlineFileView;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IHybridInterfaceProxyAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IHybridPreLoadAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IHybridSinglePrivilege;
import com.baidu.netdisk.ui.webview.hybrid.action.IPreviewAction;
import com.baidu.netdisk.ui.webview.hybrid.action.ITitleBarAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IWebView;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

@Caller("com.baidu.netdisk.component.hybrid.provider.HybridCreateObjectApi")
public interface HybridCreateObjectApiGen {
    
    /**
     * The only factory here that returns an IActionBuilder instead of a HybridAction, and the only
     * one that takes no arguments.
     */
    IActionBuilder createActionManager();

    HybridAction createHybridActionAbilityTask(IBaseView iBaseView);

    /**
     * Besides the view, this takes a ResultReceiver named completeCallBack; it is the only factory
     * here that accepts a ResultReceiver.
     */
    HybridAction createHybridActionAbilityVerifyCode(IBaseView iBaseView, ResultReceiver completeCallBack);

    HybridAction createHybridActionAppIdInfo(IBaseView iBaseView);

    HybridAction createHybridActionC2cRelease(IBaseView iBaseView);

    HybridAction createHybridActionCacheState(IBaseView iBaseView);

    HybridAction createHybridActionClientInfo(IBaseView iBaseView);

    HybridAction createHybridActionClipboard(IBaseView iBaseView);

    HybridAction createHybridActionClose(IBaseView iBaseView);

    /**
     * Download ability and file operation (below) are the two factories that also require an
     * Activity.
     */
    HybridAction createHybridActionDownloadAbility(IBaseView iBaseView, Activity activity);

    HybridAction createHybridActionFaceVerify(IBaseView iBaseView);

    HybridAction createHybridActionFileOperation(IBaseView iBaseView, Activity activity);

    HybridAction createHybridActionForward(IBaseView iBaseView);

    HybridAction createHybridActionHelpCenter(IBaseView iBaseView);

    HybridAction createHybridActionInterfaceProxy(IBaseView iBaseView, IHybridInterfaceProxyAction iHybridInterfaceProxyAction);

    HybridAction createHybridActionNativeForward(IBaseView iBaseView);

    HybridAction createHybridActionNovelShelf(IBaseView iBaseView);

    HybridAction createHybridActionPageConfig(IBaseView iBaseView, IPageConfig mIPageConfig);

    HybridAction createHybridActionPayProduct(IBaseView iBaseView);

    HybridAction createHybridActionPermission(IBaseView iBaseView);

    HybridAction createHybridActionPersonalConfig(IBaseView iBaseView);

    HybridAction createHybridActionPlayCore(IBaseView iBaseView);

    HybridAction createHybridActionPreLoad(IBaseView iBaseView, IHybridPreLoadAction iHybridPreLoadAction);

    HybridAction createHybridActionPreview(IBaseView iBaseView, IPreviewAction iPreviewAction);

    HybridAction createHybridActionPrivilegeChange(IBaseView iBaseView);

    HybridAction createHybridActionSDK(IBaseView iBaseView);

    HybridAction createHybridActionSaveFile(IBaseView iBaseView);

    HybridAction createHybridActionShare(IBaseView iBaseView);

    HybridAction createHybridActionSinglePrivilege(IBaseView iBaseView, IHybridSinglePrivilege iSinglePrivilege);

    HybridAction createHybridActionSinglePrivilegePage(IBaseView iBaseView);

    HybridAction createHybridActionSystemDownPath(IBaseView iBaseView);

    HybridAction createHybridActionThemeSkin(IBaseView iBaseView);

    HybridAction createHybridActionThirdApp(IBaseView iBaseView);

    HybridAction createHybridActionTitleBar(IBaseView iBaseView, ITitleBarAction iTitleBarAction);

    HybridAction createHybridActionToast(IBaseView iBaseView);

    /**
     * Needs the most arguments of any factory: the view, a UserServeyCallBack, the IWebView and
     * the UserSurveyCommonInfo.
     */
    HybridAction createHybridActionUserSurvey(IBaseView baseView, UserServeyCallBack userServeyCallBack, IWebView iWebView, UserSurveyCommonInfo userSurveyCommonInfo);

    /**
     * Overloaded: this form takes only the view, while the next one also takes a
     * WPSSystemFileCallBack.
     */
    HybridAction createHybridActionWPSSystemFile(IBaseView baseView);

    HybridAction createHybridActionWPSSystemFile(IBaseView baseView, WPSSystemFileCallBack wpsSystemFileCallBack);

    /**
     * Takes the IWebView itself alongside the view, as the user survey factory does.
     */
    HybridAction createHybridActionWebView(IBaseView iBaseView, IWebView iWebView);

    /**
     * Unlike every other HybridAction factory, this takes no IBaseView; the IOnlineFileView is its
     * only input.
     */
    HybridAction createHybridOnLineFile(IOnlineFileView iOnlineFileView);

    HybridAction createHybridPaymentRetention(IBaseView iBaseView);
}
