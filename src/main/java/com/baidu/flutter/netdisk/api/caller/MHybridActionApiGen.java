/*
 * Declares purchase calls and web-view helpers. The buy methods take a FragmentActivity and a
 * LifecycleOwner and report back through a Kotlin Function0<Unit>. The getters return objects for
 * wiring a web view, such as an android.webkit.DownloadListener that can go to
 * WebView.setDownloadListener.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.webkit.DownloadListener;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.IBaseWebView;
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Caller(value = "com.baidu.netdisk.main.provider.MHybridActionApi")
public interface MHybridActionApiGen {

  /**
   * The two-argument-shorter overload has no callback. The overload below adds an extra String and
   * a Function0<Unit>, whose Java lambda must return Unit.INSTANCE.
   */
  public abstract void buyProduct(
      FragmentActivity activity, LifecycleOwner lifecycleOwner, String productId);

  public abstract void buyProduct(
      FragmentActivity activity, LifecycleOwner lifecycleOwner, String productId, String extra, Function0<Unit> callback);

  public abstract void buyProductInPersonalSpace(
      FragmentActivity activity, LifecycleOwner lifecycleOwner, String productId, Function0<Unit> callback);

  /**
   * Takes no LifecycleOwner, unlike the buyProduct methods.
   */
  public abstract void buySVip(
      FragmentActivity activity, String source, Function0<Unit> callback);

  public abstract DownloadListener getBaseOnDownloadListener();

  /**
   * Takes the activity, a title-change callback and an IActionManager, and returns a
   * DisabledOverrideWebClient.
   */
  public abstract DisabledOverrideWebClient getDisabledOverrideWebClient(
      Activity activity, ITitleChangeCallBack titleChangeCallBack, IActionManager actionManager);

  public abstract String getNovelHomePageForwardUrl();

  public abstract IBaseWebView getNovelShelfWebFragment(
      Activity activity, IBaseView baseView);
}
