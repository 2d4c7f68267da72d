/*
 * Shows a third-party novel detail page in the light-browser base activity. It forces portrait on
 * every API level except 26, and closes the activity on the back key.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.browseradapter.NovelBaseLightBrowserActivity;
import com.baidu.searchbox.novel.core.utils.NovelScreenUtils;
import com.baidu.searchbox.novel.frameworkadapter.NovelActionBarUtils;
import com.baidu.searchbox.novelui.BdActionBar;

public class DiscoveryThirdNovelDetailActivity extends NovelBaseLightBrowserActivity {

    public static final String TAG = "DiscoveryThirdNovelDetailActivity";
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Orientation is read before super.onCreate and reapplied after it. Portrait then
        // overrides it on every API level except 26 (O), where the saved value stands.
        int cuttentOrientation = NovelScreenUtils.getOrientation(getActivity());
        super.onCreate(savedInstanceState);
        NovelActionBarUtils.applyActionBarTemplate(DiscoveryThirdNovelDetailActivity.this,
                R.drawable.novel_titile_bar_bg, BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE);
        NovelScreenUtils.setOrientation(getActivity(), cuttentOrientation);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean needWebViewGoBack() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event is still passed on to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String obtainHost() {
        return TAG;
    }
}
