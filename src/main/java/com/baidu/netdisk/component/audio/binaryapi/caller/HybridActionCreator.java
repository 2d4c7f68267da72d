/*
 * Exposes static factory methods that build hybrid web actions without referring to the classes
 * that implement them. Every method asks CommunicationManager's proxy to create a
 * HybridCreateObjectApiGen, passes its own arguments unchanged and in order to the method of the
 * same name on that object, and returns what it gets back. When the proxy's create call yields
 * null, the method returns null instead, so callers must null-check every result. The class has no
 * fields, so calls share no state and need no particular order, and the generator lookup is
 * repeated on every call because nothing here caches it.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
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

/**
 * 通过该HybridActionCreator,提供HybridAction的generator方法
 *
 */
public final class HybridActionCreator {

    /**
     * HybridActionTitleBar的generator方法
     * @param host TitleBar 方法透传
     * @param callBack TitleBar 方法透传
     * @return 返回HybridActionTitleBar对象
     */
    public static HybridAction createHybridActionTitleBar(IBaseView host, ITitleBarAction callBack) {
        // Nothing in this class stores the generated object, so this lookup runs again on each
        // call to any factory method in the class.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        // When the lookup gives null, delegation is skipped entirely, host and callBack go unused,
        // and the caller gets null rather than an action.
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionTitleBar(host, callBack);
        }
        // Null here means no TitleBar action was built, so a caller must check for it before using
        // the result.
        return null;
    }

    /**
     * HybridActionForward的generator方法
     * @param host 透传
     * @return 返回HybridActionForward对象
     */
    public static HybridAction createHybridActionForward(IBaseView host) {
        // This is the single-argument form of the pattern: host is the only input and goes to
        // createHybridActionForward untouched.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionForward(host);
        }
        // This is reached only when the lookup at the top of the method came back null, so no
        // Forward action exists in that case.
        return null;
    }

    /**
     * HybridActionShare的generator方法
     * @param host 透传
     * @return 返回HybridActionShare对象
     */
    public static HybridAction createHybridActionShare(IBaseView host) {
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        // Delegation happens only inside this branch, so this class never touches host itself and
        // hands it over as-is.
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionShare(host);
        }
        return null;
    }

    /**
     * HybridActionClientInfo的generator方法
     * @param host 透传
     * @return 返回HybridActionClientInfo对象
     */
    public static HybridAction createHybridActionClientInfo(IBaseView host) {
        // The generator builds the client info action from host alone, and this method adds
        // nothing beyond the null guard.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionClientInfo(host);
        }
        // For example, with no generator available, createHybridActionClientInfo(view) returns
        // null and view is never used.
        return null;
    }

    /**
     * HybridActionClipboard的generator方法
     * @param host 透传
     * @return 返回HybridActionClipboard对象
     */
    public static HybridAction createHybridActionClipboard(IBaseView host) {
        // The clipboard action follows the same rule as the others: the result is either the
        // generator's object or null.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionClipboard(host);
        }
        return null;
    }

    /**
     * HybridActionPayProduct的generator方法
     * @param host 透传
     * @return 返回HybridActionPayProduct对象
     */
    public static HybridAction createHybridActionPayProduct(IBaseView host) {
        // The pay product action forwards host, and nothing here catches failures, so an exception
        // thrown inside the generator reaches the caller.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionPayProduct(host);
        }
        return null;
    }

    /**
     * HybridActionClose的generator方法
     * @param host 透传
     * @return 返回HybridActionClose对象
     */
    public static HybridAction createHybridActionClose(IBaseView host) {
        // The close action has the same two outcomes as the other factories: the generator's
        // object, or null when the proxy returns no generator.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionClose(host);
        }
        return null;
    }

    /**
     * HybridActionPermission的generator方法
     * @param host 透传
     * @return 返回HybridActionPermission对象
     */
    public static HybridAction createHybridActionPermission(IBaseView host) {
        // The returned HybridAction is whatever the generator builds, and this class neither
        // inspects nor wraps it.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionPermission(host);
        }
        return null;
    }

    /**
     * HybridActionWPSSystemFile的generator方法
     * @param host 透传
     * @return 返回HybridActionWPSSystemFile对象
     */
    public static HybridAction createHybridActionWPSSystemFile(IBaseView host) {
        // This is one of two WPSSystemFile overloads; it takes no callback and calls the
        // generator's one-argument createHybridActionWPSSystemFile.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionWPSSystemFile(host);
        }
        return null;
    }

    /**
     * HybridActionWPSSystemFile的generator方法
     * @param host 透传
     * @param callback WPS回调
     * @return 返回HybridActionWPSSystemFile对象
     */
    public static HybridAction createHybridActionWPSSystemFile(IBaseView host, WPSSystemFileCallBack callback) {
        // Java picks this overload when a WPSSystemFileCallBack is supplied, and it calls the
        // two-argument generator method, passing callback on even when it is null.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionWPSSystemFile(host, callback);
        }
        return null;
    }

    /**
     * HybridActionThirdApp的generator方法
     * @param host 透传
     * @return 返回HybridActionThirdApp对象
     */
    public static HybridAction createHybridActionThirdApp(IBaseView host) {
        // The third-app action is built from host only, and the method returns null below when the
        // generator lookup fails.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionThirdApp(host);
        }
        return null;
    }

    /**
     * HybridActionNativeForward的generator方法
     * @param host 透传
     * @return 返回HybridActionNativeForward对象
     */
    public static HybridAction createHybridActionNativeForward(IBaseView host) {
        // This is separate from createHybridActionForward above, because each calls its own
        // generator method of the matching name.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionNativeForward(host);
        }
        return null;
    }

    /**
     * HybridActionAbilityTask的generator方法
     * @param host 透传
     * @return 返回HybridActionAbilityTask对象
     */
    public static HybridAction createHybridActionAbilityTask(IBaseView host) {
        // The ability task action takes no inputs besides host.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionAbilityTask(host);
        }
        return null;
    }

    /**
     * HybridActionPreLoad的generator方法
     * @param host 透传
     * @param callback 预加载回调
     * @return 返回HybridActionPreLoad对象
     */
    public static HybridAction createHybridActionPreLoad(IBaseView host, IHybridPreLoadAction callback) {
        // The IHybridPreLoadAction callback goes to the generator together with host, in that
        // order.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionPreLoad(host, callback);
        }
        return null;
    }

    /**
     * HybridActionSinglePrivilege的generator方法
     * @param host 透传
     * @param callback 单项特权回调
     * @return 返回HybridActionSinglePrivilege对象
     */
    public static HybridAction createHybridActionSinglePrivilege(IBaseView host, IHybridSinglePrivilege callback) {
        // The single-privilege action takes an IHybridSinglePrivilege callback, while
        // createHybridActionSinglePrivilegePage below takes only host.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionSinglePrivilege(host, callback);
        }
        return null;
    }

    /**
     * HybridActionSinglePrivilegePage的generator方法
     * @param host 透传
     * @return 返回HybridActionSinglePrivilegePage对象
     */
    public static HybridAction createHybridActionSinglePrivilegePage(IBaseView host) {
        // This page form of single privilege takes one argument and calls the generator method
        // createHybridActionSinglePrivilegePage.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionSinglePrivilegePage(host);
        }
        return null;
    }

    /**
     * HybridActionInterfaceProxy的generator方法
     * @param host 透传
     * @param callback 接口代理回调
     * @return 返回HybridActionInterfaceProxy对象
     */
    public static HybridAction createHybridActionInterfaceProxy(IBaseView host, IHybridInterfaceProxyAction callback) {
        // Host and the IHybridInterfaceProxyAction are both passed to the generator unchanged.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionInterfaceProxy(host, callback);
        }
        return null;
    }

    /**
     * HybridActionAbilityVerifyCode的generator方法
     * @param host 透传
     * @param resultReceiver 回调
     * @return 返回HybridActionAbilityVerifyCode对象
     */
    public static HybridAction createHybridActionAbilityVerifyCode(IBaseView host, ResultReceiver resultReceiver) {
        // This factory takes an Android ResultReceiver instead of a custom callback interface, and
        // forwards it with host.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionAbilityVerifyCode(host, resultReceiver);
        }
        return null;
    }

    /**
     * HybridActionSystemDownPath的generator方法
     * @param host 透传
     * @return 返回HybridActionSystemDownPath对象
     */
    public static HybridAction createHybridActionSystemDownPath(IBaseView host) {
        // The system down path action is built from host only.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionSystemDownPath(host);
        }
        return null;
    }

    /**
     * HybridActionDownloadAbility的generator方法
     * @param host 透传
     * @param activity activity
     * @return 返回HybridActionDownloadAbility对象
     */
    public static HybridAction createHybridActionDownloadAbility(IBaseView host, Activity activity) {
        // The download ability action takes an Activity besides host, and forwards both to the
        // generator in the same order.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionDownloadAbility(host, activity);
        }
        return null;
    }

    /**
     * HybridActionCacheState的generator方法
     * @param host 透传
     * @return 返回HybridActionCacheState对象
     */
    public static HybridAction createHybridActionCacheState(IBaseView host) {
        // The cache state action is built from host only, with the usual null fallback.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionCacheState(host);
        }
        return null;
    }

    /**
     * HybridActionNovelShelf的generator方法
     * @param host 透传
     * @return 返回HybridActionNovelShelf对象
     */
    public static HybridAction createHybridActionNovelShelf(IBaseView host) {
        // The novel shelf action is built from host only, with the usual null fallback.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionNovelShelf(host);
        }
        return null;
    }

    /**
     * HybridActionFileOperation的generator方法
     * @param host 透传
     * @param activity 当前页面activity
     * @return 返回HybridActionFileOperation对象
     */
    public static HybridAction createHybridActionFileOperation(IBaseView host, Activity activity) {
        // Like createHybridActionDownloadAbility, this pairs host with an Activity and forwards
        // both.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionFileOperation(host, activity);
        }
        return null;
    }

    /**
     * HybridActionPlayCore的generator方法
     * @param host 透传
     * @return 返回HybridActionPlayCore对象
     */
    public static HybridAction createHybridActionPlayCore(IBaseView host) {
        // The play core action is built from host only.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionPlayCore(host);
        }
        return null;
    }

    /**
     * HybridActionC2cRelease的generator方法
     * @param host 透传
     * @return 返回HybridActionC2cRelease对象
     */
    public static HybridAction createHybridActionC2cRelease(IBaseView host) {
        // The C2c release action is built from host only.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionC2cRelease(host);
        }
        return null;
    }

    /**
     * HybridActionPrivilegeChange的generator方法
     * @param host 透传
     * @return 返回HybridActionPrivilegeChange对象
     */
    public static HybridAction createHybridActionPrivilegeChange(IBaseView host) {
        // The privilege change action is built from host only.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionPrivilegeChange(host);
        }
        return null;
    }

    /**
     * HybridActionHelpCenter的generator方法
     * @param host 透传
     * @return 返回HybridActionHelpCenter对象
     */
    public static HybridAction createHybridActionHelpCenter(IBaseView host) {
        // The help center action is built from host only.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionHelpCenter(host);
        }
        return null;
    }

    /**
     * HybridActionPersonalConfig的generator方法
     * @param host 透传
     * @return 返回HybridActionPersonalConfig对象
     */
    public static HybridAction createHybridActionPersonalConfig(IBaseView host) {
        // The personal config action is built from host only.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionPersonalConfig(host);
        }
        return null;
    }

    /**
     * HybridActionSDK的generator方法
     * @param host 透传
     * @return 返回HybridActionSDK对象
     */
    public static HybridAction createHybridActionSDK(IBaseView host) {
        // The SDK action is built from host only.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionSDK(host);
        }
        return null;
    }

    /**
     * HybridActionWebView的generator方法
     * @param host 透传
     * @param callback WebView回调
     * @return 返回HybridActionWebView对象
     */
    public static HybridAction createHybridActionWebView(IBaseView host, IWebView callback) {
        // IWebView is also the third parameter type of createHybridActionUserSurvey below, and
        // here it is the only callback.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionWebView(host, callback);
        }
        return null;
    }

    /**
     * HybridActionToast的generator方法
     * @param host 透传
     * @return 返回HybridActionToast对象
     */
    public static HybridAction createHybridActionToast(IBaseView host) {
        // The toast action is built from host only, and returns null when there is no generator.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionToast(host);
        }
        return null;
    }

    /**
     * HybridActionUserSurvey的generator方法
     * @param host 透传
     * @param callBack 用户调查问卷回调
     * @return 返回HybridActionUserSurvey对象
     */
    public static HybridAction createHybridActionUserSurvey(IBaseView host, UserServeyCallBack callBack,
                                                            IWebView webView, UserSurveyCommonInfo commonInfo) {
        // This is the only four-argument factory; callBack, webView and commonInfo follow host to
        // the generator in the order they are declared.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionUserSurvey(host, callBack, webView, commonInfo);
        }
        return null;
    }

    /**
     * HybridActionPageConfig的generator方法
     * @param host 透传
     * @param callback 页面配置回调
     * @return 返回HybridActionPageConfig对象
     */
    public static HybridAction createHybridActionPageConfig(IBaseView host, IPageConfig callback) {
        // The IPageConfig callback is forwarded together with host.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionPageConfig(host, callback);
        }
        return null;
    }

    /**
     * HybridOnLineFile的generator方法
     * @param host 透传
     * @return 返回HybridOnLineFile对象
     */
    public static HybridAction createHybridOnLineFile(IOnlineFileView host) {
        // Unlike the others, this factory takes an IOnlineFileView rather than an IBaseView, yet
        // it still returns a HybridAction or null.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridOnLineFile(host);
        }
        return null;
    }

    /**
     * HybridPaymentRetention的generator方法
     * @param host 透传
     * @return 返回HybridPaymentRetention对象
     */
    public static HybridAction createHybridPaymentRetention(IBaseView host) {
        // The payment retention action is built from host only.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridPaymentRetention(host);
        }
        return null;
    }

    /**
     * HybridActionSaveFile的generator方法
     * @param host 透传
     * @return 返回HybridActionSaveFile对象
     */
    public static HybridAction createHybridActionSaveFile(IBaseView host) {
        // The save file action is built from host only.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionSaveFile(host);
        }
        return null;
    }

    /**
     * IActionBuilder的generator方法
     * @return 返回IActionBuilder对象
     */
    public static IActionBuilder createActionManager() {
        // This factory takes no arguments and returns an IActionBuilder rather than a
        // HybridAction, so null here means no builder is available.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createActionManager();
        }
        return null;
    }

    /**
     * HybridActionThemeSkin的generator方法
     * @return 返回HybridActionThemeSkin对象
     */
    public static HybridAction createHybridActionThemeSkin(IBaseView host) {
        // The theme skin action is built from host only.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionThemeSkin(host);
        }
        return null;
    }

    /**
     * HybridActionPreview的generator方法
     * @return 返回HybridActionPreview对象
     */
    public static HybridAction createHybridActionPreview(IBaseView host, IPreviewAction callback) {
        // The IPreviewAction callback is passed on with host, and it goes unused when the lookup
        // fails.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionPreview(host, callback);
        }
        return null;
    }

    /**
     * HybridActionFaceVerify的generator方法
     * @return 返回HybridActionFaceVerify对象
     */
    public static HybridAction createHybridActionFaceVerify(IBaseView host) {
        // The face verify action is built from host only.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionFaceVerify(host);
        }
        return null;
    }

    /**
     * HybridActionAppIdInfo的generator方法
     * @return 返回HybridActionAppIdInfo对象
     */
    public static HybridAction createHybridActionAppIdInfo(IBaseView host) {
        // The app id info action is built from host only, which completes the set of lookups that
        // all fall back to null.
        HybridCreateObjectApiGen hybridCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(HybridCreateObjectApiGen.class);
        if (null != hybridCreateObjectApiGen) {
            return hybridCreateObjectApiGen.createHybridActionAppIdInfo(host);
        }
        return null;
    }

}
