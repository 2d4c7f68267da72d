/*
 * Exposes command methods to page JavaScript under the name Bdbox_android_utils, and each one
 * parses a command string into an Intent and invokes it on the UI thread. The one-argument command
 * runs the invocation only after a SecurityCheckTask passes. That happens either at once, when
 * performCheck returns true, or later, when onCheckResult reports 0. It returns true whenever the
 * string parsed. The two-argument command needs an Activity context and an Intent that
 * NovelUtility.isIntentAvailable accepts, and it returns whether it invoked.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.command.CommandEntity;
import com.baidu.searchbox.command.CommandUtils;
import com.baidu.searchbox.common.security.SecurityCheckTask;
import com.baidu.searchbox.common.security.log.LogContext;
import com.baidu.searchbox.novel.api.NoProGuard;
import com.baidu.searchbox.novel.browseradapter.BrowserWebViewWrapper;
import com.baidu.searchbox.novel.browseradapter.NovelBaseJavaScriptInterface;
import com.baidu.searchbox.novel.core.utils.Utility;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.webkit.sdk.jschecker.BdJsCallInfo;

public class UtilsJavaScriptInterface extends NovelBaseJavaScriptInterface implements NoProGuard {

    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_utils";
    private static final String TAG = "UtilsJavaScriptInterface";
    private boolean mIsForceLight = false;
    /**
     * The application context, used to parse and invoke one-argument commands.
     */
    private Context mContext;
    /**
     * The context passed to the constructor, kept for the two-argument command, which must start
     * activities from an Activity.
     */
    private Context mActivity;
    private String mSource = "";
    /**
     * Handed to each SecurityCheckTask that command creates.
     */
    private LogContext mLogContext;

    public UtilsJavaScriptInterface(Context activity, BrowserWebViewWrapper browserWebView) {
        super(activity, browserWebView != null ? browserWebView.getWebView() : null);
        mActivity = activity;
        mContext = activity.getApplicationContext();
    }

    @JavascriptInterface
    public boolean command(final String commandStr) {
        // A null Intent means the string is not a usable command, so nothing is scheduled and
        // false goes back to the page.
        final Intent intent = CommandUtils.parseCommand(mContext, commandStr, 1);
        if (intent == null) {
            return false;
        }
        final Context context = mContext;
            SecurityCheckTask securityCheckTask = new SecurityCheckTask(mLogContext) {
                @Override
                protected void onCheckResult(int result) {
                    if (result == 0) {
                        changeAnimFromIntent(intent);
                        Utility.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommandUtils.invokeCommand(context, new CommandEntity(commandStr, intent));
                            }
                        });
                    }
                }
            };
        // A true result from performCheck runs the command right away; otherwise it runs only if
        // onCheckResult later reports 0, and true is returned in both cases.
        if (securityCheckTask.performCheck()) {
            changeAnimFromIntent(intent);
            Utility.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommandUtils.invokeCommand(context, new CommandEntity(commandStr, intent));
                }
            });
        }
        return true;
    }

    @JavascriptInterface
    public boolean command(BdJsCallInfo callInfo, final String commandStr) {
        Log.e("debugtag00001","调用这个方法UtilsJavaScriptInterface");
        if (!(mActivity instanceof Activity)) {
            // You must use activity context to open another activity
            return false;
        }

        final Context context = mActivity;
        final Intent intent = CommandUtils.parseCommand(context, commandStr, 1);
        // Parsing and the availability check both use the activity context; if either fails,
        // nothing is scheduled and false is returned.
        if (intent != null && NovelUtility.isIntentAvailable(context, intent)) {
            changeAnimFromIntent(intent);
            Utility.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommandUtils.invokeCommand(context, new CommandEntity(commandStr, intent));
                }
            });
            return true;
        }
        return false;
    }

    private void changeAnimFromIntent(Intent intent) {
        intent.getBooleanExtra("from_card_to_novel", false);
    }
}
