package com.baidu.netdisk.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.IPreviewAction;
import com.baidu.netdisk.ui.webview.hybrid.action.PreviewActionHandler;
import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The online document preview page's calls to the app, as its web client hands them to the preview action. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActionHandlerTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private WebView webView;
    private DisabledOverrideWebClient client;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        IPreviewAction page = new IPreviewAction() {
            public void passWordInfo(String passWord) { calls.add("password " + passWord); }
            public void setPageInfo(Integer page) { calls.add("page " + page); }
            public void logSend(String fileName) { calls.add("log " + fileName); }
            public void openByOtherWays() { calls.add("other"); }
            public void closeCatalog() { calls.add("catalog"); }
            public void immersionState() { calls.add("immersion"); }
            public void passwordCancel() { calls.add("cancel"); }
            public void wakeupKeyboard() { calls.add("keyboard"); }
        };
        PreviewActionHandler action = new PreviewActionHandler(() -> activity, page);
        client = new DisabledOverrideWebClient(activity, null, new IActionManager() {
            public HybridAction getActionHandler(String key) { return action; }
            public boolean isNativeActionAllowed(String url) { return true; }
        });
    }

    private void call(String func, String json) {
        client.handleUrlLoading(webView, "bdnetdisk://WPJS_preview/cb1/" + func
                + (json == null ? "" : "?params=" + android.net.Uri.encode(json)));
    }

    @Test
    public void pageCallsReachThePreviewScreen() {
        call("setPageInfo", "{\"data\":{\"page\":7}}");
        call("passwordSend", "{\"data\":{\"password\":\"ab12\"}}");
        call("logSend", "{\"data\":{\"type\":\"open\"}}");
        call("openByOtherWays", null);
        call("wakeupKeyboard", null);
        assertEquals("[page 7, password ab12, log open, other, keyboard]", calls.toString());
    }

    @Test
    public void badJsonUnknownCallsAndAClosedPageAreDropped() {
        call("setPageInfo", "{not json");
        call("noSuchCall", null);
        activity.finish();
        call("closeCatalog", null);
        assertTrue(calls.toString(), calls.isEmpty());
    }
}
