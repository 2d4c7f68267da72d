/*
 * Declares factory methods that each build one kind of HybridAction for the hybrid web view layer.
 * Most take the IBaseView the action is bound to, and some also take an extra collaborator such as
 * a page config, a callback, an Activity, a ResultReceiver or an IWebView. The @Caller annotation
 * names the provider class these calls are tied to. No state or call order is declared here, so
 * each call stands alone and its result depends on the provider. Two methods differ in shape:
 * createActionManager takes no view and returns an IActionBuilder, and createHybridOnLineFile
 * takes an IOnlineFileView instead of an IBaseView.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.webview.hybrid.IActionBuilder;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IHybridInterfaceProxyAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IHybridPreLoadAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IHybridSinglePrivilege;
import com.baidu.netdisk.ui.webview.hybrid.action.IPreviewAction;
import com.baidu.netdisk.ui.webview.hybrid.action.ITitleBarAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IWebView;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

/**
 * Component CreateObjectApi
 */
@Caller("com.baidu.netdisk.component.hybrid.provider.HybridCreateObjectApi")
public interface HybridCreateObjectApiGen {

    HybridAction createHybridActionAppIdInfo(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionClientInfo(com.baidu.netdisk.ui.view.IBaseView baseView);

    /**
     * Besides the view, takes an IPageConfig, so the action is built against a page configuration
     * that the caller supplies.
     */
    HybridAction createHybridActionPageConfig(com.baidu.netdisk.ui.view.IBaseView baseView, com.baidu.netdisk.ui.webview.IPageConfig pageConfig);

    HybridAction createHybridActionPrivilegeChange(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionPersonalConfig(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionThirdApp(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionSDK(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionPermission(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionHelpCenter(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionSaveFile(com.baidu.netdisk.ui.view.IBaseView baseView);

    /**
     * This is the only method here that takes no arguments and returns an IActionBuilder rather
     * than a HybridAction.
     */
    IActionBuilder createActionManager();

    /**
     * This overload takes a WPSSystemFileCallBack along with the view. The overload below takes
     * only the view, so callers that need no callback use that one.
     */
    HybridAction createHybridActionWPSSystemFile(com.baidu.netdisk.ui.view.IBaseView baseView, WPSSystemFileCallBack callBack);

    HybridAction createHybridActionWPSSystemFile(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionClipboard(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionForward(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionNativeForward(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionShare(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionCacheState(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionNovelShelf(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionThemeSkin(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionPayProduct(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionPlayCore(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionC2cRelease(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionFaceVerify(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionAbilityTask(com.baidu.netdisk.ui.view.IBaseView baseView);

    /**
     * The ResultReceiver is passed in alongside the view, so the built action has a receiver to
     * report results through.
     */
    HybridAction createHybridActionAbilityVerifyCode(com.baidu.netdisk.ui.view.IBaseView baseView, ResultReceiver resultReceiver);

    HybridAction createHybridActionSystemDownPath(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionPreview(com.baidu.netdisk.ui.view.IBaseView iBaseView, IPreviewAction iPreviewAction);

    /**
     * Takes an Activity as well as the view, as the download ability factory below also does.
     */
    HybridAction createHybridActionFileOperation(com.baidu.netdisk.ui.view.IBaseView iBaseView, Activity activity);

    HybridAction createHybridActionDownloadAbility(com.baidu.netdisk.ui.view.IBaseView iBaseView, Activity activity);

    HybridAction createHybridActionInterfaceProxy(com.baidu.netdisk.ui.view.IBaseView baseView, IHybridInterfaceProxyAction action);

    HybridAction createHybridActionPreLoad(com.baidu.netdisk.ui.view.IBaseView baseView, IHybridPreLoadAction action);

    HybridAction createHybridActionTitleBar(com.baidu.netdisk.ui.view.IBaseView iBaseView, ITitleBarAction iTitleBarAction);

    /**
     * Has the longest parameter list in this interface: the view, a UserServeyCallBack, the
     * IWebView and a UserSurveyCommonInfo. Callers must supply all four.
     */
    HybridAction createHybridActionUserSurvey(com.baidu.netdisk.ui.view.IBaseView baseView, UserServeyCallBack userServeyCallBack, IWebView iWebView, UserSurveyCommonInfo userSurveyCommonInfo);

    HybridAction createHybridActionToast(com.baidu.netdisk.ui.view.IBaseView baseView);

    HybridAction createHybridActionWebView(com.baidu.netdisk.ui.view.IBaseView baseView, IWebView iWebView);

    HybridAction createHybridActionClose(com.baidu.netdisk.ui.view.IBaseView baseView);

    /**
     * Built from an IOnlineFileView rather than an IBaseView, so callers that hold only an online
     * file view can still get an action.
     */
    HybridAction createHybridOnLineFile(com.baidu.netdisk.ui.webview.hybrid.IOnlineFileView onlineFileView);

    /**
     * The name has no "Action" part, unlike most other factories, but the parameter and return
     * type follow the same pattern.
     */
    HybridAction createHybridPaymentRetention(com.baidu.netdisk.ui.view.IBaseView baseView);

    /**
     * Takes an IHybridSinglePrivilege along with the view. The page variant below takes only the
     * view.
     */
    HybridAction createHybridActionSinglePrivilege(com.baidu.netdisk.ui.view.IBaseView baseView, IHybridSinglePrivilege iAction);

    HybridAction createHybridActionSinglePrivilegePage(com.baidu.netdisk.ui.view.IBaseView baseView);

}
