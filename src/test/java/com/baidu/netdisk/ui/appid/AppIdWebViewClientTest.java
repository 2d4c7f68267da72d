package com.baidu.netdisk.ui.appid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.action.IWebViewListener;
import com.baidu.netdisk.utils.DateUtils;
import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app-id page: its native calls, allowed only from the app's own hosts, and its daily mark. */
@RunWith(RobolectricTestRunner.class)
public class AppIdWebViewClientTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private Activity activity;
    private WebView webView;
    private AppIdWebViewClient client;

    @Before
    public void setUp() {
        AppContext.Companion.setContext(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        // the page's host, as HomeActivity is: the screen that hands actions its web view
        class Host implements IBaseView, IWebViewListener {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public WebView getWebView() {
                return webView;
            }
        }
        client = new AppIdWebViewClient(activity, (url, title) -> { }, new AppIdHelper.ActionManager(new Host()));
    }

    @Test
    public void pageOfTheAppsHostGetsTheClientItAsksFor() {
        webView.loadUrl("https://pan.baidu.com/ndbs/nd_bundle.html");
        assertTrue(client.shouldOverrideUrlLoading(webView, "wpjs://WPJS_device_client/cb7/getClient"));
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(webView).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:") && answer.contains("cb7") && answer.contains("clienttype"));
    }

    @Test
    public void otherHostsMayNotCallNativeActions() {
        webView.loadUrl("https://pages.example/nd_bundle.html");
        client.shouldOverrideUrlLoading(webView, "wpjs://WPJS_device_client/cb8/getClient");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:"));
    }

    @Test
    public void finishedPageWithItsCookieMarksTodayAsReported() {
        String url = "https://pan.baidu.com/ndbs/nd_bundle.html";
        CookieManager.getInstance().setCookie(url, "ndut_fmt=F00D");
        client.onPageFinished(webView, url);
        assertEquals("F00D", AppConfig4.getInstance().getString("ndut_fmt"));
        assertEquals(DateUtils.formatDate(System.currentTimeMillis()),
                AppConfig4.getInstance().getString(AppIdConstants.SP_KEY_APPID_DATE));
    }
}
