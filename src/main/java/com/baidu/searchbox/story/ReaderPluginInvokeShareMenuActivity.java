/*
 * Opens the share panel for the book text passed in the "share_book_info" extra, and closes the
 * activity when that panel is dismissed. The share call is posted to the root view, so it runs
 * after the current message instead of inside onCreate. An exception from it is only logged, and
 * nothing in this class then finishes the activity.
 */
package com.baidu.searchbox.story;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.share.access.ShareAccessor;
import com.baidu.searchbox.novel.share.interfaces.IShare;
import com.baidu.searchbox.novel.share.listners.OnLifeCycleListener;

/**
 * 为了使用分享功能而做的一个中转 Activity
 *
 */
public class ReaderPluginInvokeShareMenuActivity extends Activity {

    public static final String TAG = "ReaderPluginInvokeShareMenuActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_plugin_invoke_helper);
        View mLayoutRoot = findViewById(R.id.layout_root);
        final String shareBookInfo = getIntent().getStringExtra("share_book_info");
        final OnLifeCycleListener lifeCycleListener = new OnLifeCycleListener() {
            @Override
            public void onShow() {
                // 这里不处理
            }

            @Override
            public void onDismiss() {
                // This is the only place the activity finishes, so the share panel's dismissal
                // controls its lifetime.
                closeShareActivity(ReaderPluginInvokeShareMenuActivity.this);
            }
        };
        mLayoutRoot.post(new Runnable() {
            @Override
            public void run() {
                try {
                    IShare share = ShareAccessor.getInstance().getShare();
                    // The listener is set before share() is called, so a dismissal that happens
                    // during the share is still observed.
                    share.setLifeCycleListener(lifeCycleListener);
                    share.share(ReaderPluginInvokeShareMenuActivity.this, null, shareBookInfo, 2);
                } catch (Exception e) {
                    NovelLog.d(TAG, e.toString());
                }
            }
        });
    }

    private static void closeShareActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        activity.finish();
    }
}
