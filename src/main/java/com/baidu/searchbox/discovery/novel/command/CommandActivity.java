/*
 * A bottom-navigation screen that, once its window is attached, runs any intent-mode command
 * carried in its launching intent through CommandParser.
 */
package com.baidu.searchbox.discovery.novel.command;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.frameworkadapter.NovelNativeBottomNavigationActivity;

public class CommandActivity extends NovelNativeBottomNavigationActivity {

    private static final String TAG = "CommandActivity";
    private static final boolean DEBUG = NovelAppContext.DEBUG;

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 5;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Asking for MODE_INTENT leaves a JavaScript-mode command in the intent for its own
        // consumer.
        CommandParser.consumeCommand(getActivity(), CommandParser.MODE_INTENT);
    }
}
