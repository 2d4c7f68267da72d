/*
 * Guide screen that fixes portrait orientation on most API levels, inflates the operation guide
 * layout and closes itself when its background view is tapped.
 */
package com.baidu.bdreader.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.baidu.bdreader.R;

public class BDReaderOperationGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPortrait();
        setContentView(R.layout.bdreader_operation_guide_activity);
        // A tap on operation_bg is the only input handled here, and it simply finishes the
        // activity.
        findViewById(R.id.operation_bg).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setPortrait() {
        // 固定竖屏，API 26 除外
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
