/*
 * Web client that, each time a page finishes loading, takes any JavaScript-mode command from the
 * activity's launching intent and runs it in that page.
 */
package com.baidu.searchbox.discovery.novel.command;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.searchbox.novel.browseradapter.BrowserWebViewWrapper;
import com.baidu.searchbox.novel.browseradapter.NovelWebClient;

public class CommandWebClient extends NovelWebClient {

    private Activity mActivity;

    public CommandWebClient(Activity activity) {
        super();
        mActivity = activity;
    }

    @Override
    public void onPageFinishedWrapped(BrowserWebViewWrapper wrapper, String url) {

        String javascript = CommandParser.consumeCommand(mActivity, CommandParser.MODE_JAVASCRIPT);

        // CommandParser removes the command once taken, so only the first finished page runs it.
        if (!TextUtils.isEmpty(javascript)) {
            wrapper.loadUrl("javascript:" + javascript);
        }
    }
}
