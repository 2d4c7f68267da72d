/*
 * Static factory methods build hybrid actions, plus one action builder, by handing each request to
 * a HybridCreateObjectApiGen implementation supplied by the CommunicationManager proxy. Every
 * method follows the same steps: look the interface up through getInstance().getProxy().create,
 * pass its own arguments through unchanged to the component method of the same name, and return
 * that method's object. The class holds no fields and caches nothing, so the lookup runs again on
 * each invocation and the methods can be called in any order. One shared interface backs all of
 * them, so if it is absent every factory here yields null together.
 */
package com.baidu.netdisk.preview.image.component.caller;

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
 * <p>Forwards hybrid action creation to the HybridCreateObjectApiGen component; each method returns null when it is unavailable.</p>
 */
public final class HybridActionFactory {

    /**
     * Takes a title-bar callback along with the view. Both reach the component untouched, so a
     * null action is passed on as null rather than rejected here.
     */
    public static HybridAction createHybridActionTitleBar(
            IBaseView view, ITitleBarAction action) {
        // The lookup is repeated on each call instead of being stored in a field, so the result
        // reflects whatever create returns at that moment.
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        // A null module means no implementation answered the lookup. The method then falls through
        // to return null instead of throwing.
        if (module != null) {
            return module.createHybridActionTitleBar(view, action);
        }
        return null;
    }

    public static HybridAction createHybridActionForward(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionForward(view);
        }
        return null;
    }

    /**
     * The result is whatever the component returns, and that may itself be null even when the
     * module exists. This method does not check it.
     */
    public static HybridAction createHybridActionShare(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionShare(view);
        }
        return null;
    }

    /**
     * No argument validation happens before the lookup, so a null view reaches the component as
     * is.
     */
    public static HybridAction createHybridActionClientInfo(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionClientInfo(view);
        }
        return null;
    }

    /**
     * Callers that add the returned action to a builder should test it for null first, since the
     * missing-component path yields null.
     */
    public static HybridAction createHybridActionClipboard(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionClipboard(view);
        }
        return null;
    }

    /**
     * The view is the only input. This wrapper adds no behaviour of its own beyond the lookup and
     * the null fallback.
     */
    public static HybridAction createHybridActionPayProduct(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionPayProduct(view);
        }
        return null;
    }

    /**
     * When the lookup fails, the caller gets null, and nothing is logged or reported by this
     * method.
     */
    public static HybridAction createHybridActionClose(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionClose(view);
        }
        return null;
    }

    /**
     * There is no fallback implementation in this class, so null is the only result possible when
     * the component is absent.
     */
    public static HybridAction createHybridActionPermission(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionPermission(view);
        }
        return null;
    }

    /**
     * First of two overloads with this name. It sends only the view and calls the matching
     * one-argument method on the component.
     */
    public static HybridAction createHybridActionWPSSystemFile(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionWPSSystemFile(view);
        }
        return null;
    }

    /**
     * Second overload. It also forwards a WPSSystemFileCallBack and selects the component's
     * two-argument method. Passing a null callback still goes through this two-argument path; it
     * does not fall back to the overload above.
     */
    public static HybridAction createHybridActionWPSSystemFile(
            IBaseView view, WPSSystemFileCallBack back) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionWPSSystemFile(view, back);
        }
        return null;
    }

    /**
     * Forwards the view only. The returned HybridAction comes straight from the component, with no
     * wrapping.
     */
    public static HybridAction createHybridActionThirdApp(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionThirdApp(view);
        }
        return null;
    }

    /**
     * Nothing is cached here, so two calls can return two distinct objects if the component builds
     * a new one each time.
     */
    public static HybridAction createHybridActionNativeForward(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionNativeForward(view);
        }
        return null;
    }

    /**
     * Uses the same proxy interface as every other method in this class, so one missing component
     * disables all of these factories at once.
     */
    public static HybridAction createHybridActionAbilityTask(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionAbilityTask(view);
        }
        return null;
    }

    /**
     * Pairs the view with a preload callback object. Both are handed over in the order the
     * component method declares them: view first, callback second.
     */
    public static HybridAction createHybridActionPreLoad(
            IBaseView view, IHybridPreLoadAction action) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionPreLoad(view, action);
        }
        return null;
    }

    /**
     * Takes a single-privilege object beside the view and passes both through without inspecting
     * either.
     */
    public static HybridAction createHybridActionSinglePrivilege(
            IBaseView view, IHybridSinglePrivilege privilege) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionSinglePrivilege(view, privilege);
        }
        return null;
    }

    /**
     * Unlike createHybridActionSinglePrivilege, this page variant has no second argument to
     * forward, only the view.
     */
    public static HybridAction createHybridActionSinglePrivilegePage(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionSinglePrivilegePage(view);
        }
        return null;
    }

    /**
     * Forwards an interface-proxy action supplied by the caller. That object is passed on as
     * given, not wrapped or replaced.
     */
    public static HybridAction createHybridActionInterfaceProxy(
            IBaseView view, IHybridInterfaceProxyAction action) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionInterfaceProxy(view, action);
        }
        return null;
    }

    /**
     * Hands the ResultReceiver to the component unchanged. This method neither sends nor reads any
     * result on it.
     */
    public static HybridAction createHybridActionAbilityVerifyCode(
            IBaseView view, final ResultReceiver receiver) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionAbilityVerifyCode(view, receiver);
        }
        return null;
    }

    /**
     * One-argument forwarder, where the view is the only value the component receives.
     */
    public static HybridAction createHybridActionSystemDownPath(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionSystemDownPath(view);
        }
        return null;
    }

    /**
     * Takes an Activity beside the view and forwards them as separate arguments, view first and
     * activity second.
     */
    public static HybridAction createHybridActionDownloadAbility(
            IBaseView view, Activity activity) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionDownloadAbility(view, activity);
        }
        return null;
    }

    /**
     * A null result does not say which step failed: either the lookup returned null or the
     * component itself returned null.
     */
    public static HybridAction createHybridActionCacheState(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionCacheState(view);
        }
        return null;
    }

    /**
     * Same lookup-then-forward sequence with only the view.
     */
    public static HybridAction createHybridActionNovelShelf(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionNovelShelf(view);
        }
        return null;
    }

    /**
     * Like createHybridActionDownloadAbility, it needs both the view and an Activity and passes
     * them in that order.
     */
    public static HybridAction createHybridActionFileOperation(
            IBaseView view, Activity activity) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionFileOperation(view, activity);
        }
        return null;
    }

    /**
     * Forwards the view and returns the component's object, or null when no module is found.
     */
    public static HybridAction createHybridActionPlayCore(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionPlayCore(view);
        }
        return null;
    }

    /**
     * Single-view forwarder with no checks of its own on the view or the result.
     */
    public static HybridAction createHybridActionC2cRelease(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionC2cRelease(view);
        }
        return null;
    }

    /**
     * The view is forwarded unchanged. A missing module makes this return null like the rest.
     */
    public static HybridAction createHybridActionPrivilegeChange(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionPrivilegeChange(view);
        }
        return null;
    }

    /**
     * One more single-argument factory. Its behaviour is entirely the component's.
     */
    public static HybridAction createHybridActionHelpCenter(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionHelpCenter(view);
        }
        return null;
    }

    /**
     * Follows the shared pattern, passing only the view.
     */
    public static HybridAction createHybridActionPersonalConfig(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionPersonalConfig(view);
        }
        return null;
    }

    /**
     * Returns the component's action for the view, or null on the missing-component path.
     */
    public static HybridAction createHybridActionSDK(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionSDK(view);
        }
        return null;
    }

    /**
     * Forwards an IWebView as well as the view. The same IWebView type is also taken by
     * createHybridActionUserSurvey.
     */
    public static HybridAction createHybridActionWebView(
            IBaseView view, IWebView webView) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionWebView(view, webView);
        }
        return null;
    }

    public static HybridAction createHybridActionToast(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionToast(view);
        }
        return null;
    }

    /**
     * This is the widest signature in the class. The view, survey callback, web view and common
     * info are forwarded in their declared order, and none of them is checked for null here.
     */
    public static HybridAction createHybridActionUserSurvey(
            IBaseView view, UserServeyCallBack back, IWebView webView, UserSurveyCommonInfo info) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionUserSurvey(view, back, webView, info);
        }
        return null;
    }

    /**
     * The page-config object goes through with the view, and this class keeps no reference to it
     * after the call.
     */
    public static HybridAction createHybridActionPageConfig(
            IBaseView view, IPageConfig config) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionPageConfig(view, config);
        }
        return null;
    }

    /**
     * Takes an IOnlineFileView instead of the IBaseView that the other action factories here
     * receive, and forwards it to createHybridOnLineFile on the component.
     */
    public static HybridAction createHybridOnLineFile(
            IOnlineFileView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridOnLineFile(view);
        }
        return null;
    }

    /**
     * Single-view forwarder that returns null when the lookup finds nothing.
     */
    public static HybridAction createHybridPaymentRetention(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridPaymentRetention(view);
        }
        return null;
    }

    /**
     * Passes the view through and returns the component's action unchanged.
     */
    public static HybridAction createHybridActionSaveFile(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionSaveFile(view);
        }
        return null;
    }

    /**
     * The only method without parameters, and the only one returning an IActionBuilder rather than
     * a HybridAction. Callers needing a builder get null when the component is missing, so they
     * cannot register actions without checking first.
     */
    public static IActionBuilder createActionManager() {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createActionManager();
        }
        return null;
    }

    /**
     * Same pattern, with the view as the sole forwarded argument.
     */
    public static HybridAction createHybridActionThemeSkin(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionThemeSkin(view);
        }
        return null;
    }

    /**
     * Forwards a preview action object together with the view, in that order.
     */
    public static HybridAction createHybridActionPreview(
            IBaseView view, IPreviewAction action) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionPreview(view, action);
        }
        return null;
    }

    /**
     * Returns the component's action for the view. Null here can come from either a missing module
     * or the component itself.
     */
    public static HybridAction createHybridActionFaceVerify(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionFaceVerify(view);
        }
        return null;
    }

    /**
     * Last factory in the class, with the same null result on the missing-component path as the
     * rest.
     */
    public static HybridAction createHybridActionAppIdInfo(
            IBaseView view) {
        HybridCreateObjectApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(HybridCreateObjectApiGen.class);
        if (module != null) {
            return module.createHybridActionAppIdInfo(view);
        }
        return null;
    }
}
