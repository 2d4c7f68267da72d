/*
 * Shows comment pages in the light-browser base activity with a white-title action bar. Tapping
 * the bar's left zone hides the soft keyboard and then closes the screen. The class also destroys
 * the browser view on exit, supplies two tool bar items and names itself as the host.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.browseradapter.NovelBaseLightBrowserActivity;
import com.baidu.searchbox.novel.frameworkadapter.NovelActionBarUtils;
import com.baidu.searchbox.novelui.BdActionBar;
import com.baidu.searchbox.toolbar.ToolBarItem;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryNovelWebCommentActivity extends NovelBaseLightBrowserActivity {

    private BdActionBar mActionBar;
    /**
     * Delay in milliseconds (0xc8 = 200) before the left zone finishes the activity.
     */
    private int mDelayTime = 0xc8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitActionBar() {
        mActionBar = getBdActionBar();
        NovelActionBarUtils.applyActionBarTemplate(this, R.drawable.novel_titile_bar_bg,
                BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE);
        // The finish is posted first but runs 200 ms later, after hideSoftInputFromWindow has been
        // called with the tapped view's window token.
        mActionBar.setLeftZoneOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // finish after a delay so the soft keyboard can be hidden first
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, mDelayTime);
                InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                if (manager != null) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the browser view after the base teardown and clears the reference so nothing
        // uses it again.
        if (getBrowserView() != null) {
            getBrowserView().onDestroy();
            setBrowserView(null);
        }
    }

    @Override
    public List<ToolBarItem> getToolBarItemList() {
        List<ToolBarItem> itemList = new ArrayList<>();
        itemList.add(new ToolBarItem(1));
        itemList.add(new ToolBarItem(9));
        return itemList;
    }

    @Override
    public String obtainHost() {
        // Host name reported to the light-browser base activity.
        return "DiscoveryNovelWebCommentActivity";
    }
}
