package com.baidu.netdisk.component.preview.caller;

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

/**
 * A component api gen class.
 */
@Caller(value = "com.baidu.netdisk.main.provider.MHybridActionApi")
public interface MHybridActionApiGen {
    /**购买商品**/
    void buyProduct(FragmentActivity activity, LifecycleOwner lifecycleOwner, String productId);

    /**购买商品**/
    void buyProduct(FragmentActivity activity, LifecycleOwner lifecycleOwner, String productId, String sc, Function0<Unit> callback);

    /**在个人空间购买商品**/
    void buyProductInPersonalSpace(FragmentActivity activity, LifecycleOwner lifecycleOwner, String productId, Function0<Unit> callback);

    /**购买超级会员**/
    void buySVip(FragmentActivity activity, String ed, Function0<Unit> callback);

    /** getBaseOnDownloadListener **/
    DownloadListener getBaseOnDownloadListener();

    /** getDisabledOverrideWebClient **/
    DisabledOverrideWebClient getDisabledOverrideWebClient(Activity activity, ITitleChangeCallBack iTitleChangeCallBack, IActionManager actionManager);

    /** getNovelHomePageForwardUrl **/
    String getNovelHomePageForwardUrl();

    /** getNovelShelfWebFragment **/
    IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView iBaseView);
}
