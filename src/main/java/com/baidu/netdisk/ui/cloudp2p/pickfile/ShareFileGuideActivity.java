/*
 * Shows a guide screen with a looping frame animation and a button that opens
 * FileCategoryActivity, passing on this activity's launch extras. On the first pick the extras ask
 * that screen to show its guide; later picks do not. A back press is logged as an analytics event
 * only if the user never pressed the select button.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

public class ShareFileGuideActivity extends BaseActivity implements ICommonTitleBarClickListener{
    private static final String TAG ="ShareFileGuideActivity" ;
    
    /**
     * Set once the select button is pressed, so a later back press is not logged as leaving the
     * guide.
     */
    private boolean mIsClickSelectButton = false;
    private ImageView mShareGuideImage;
    private AnimationDrawable mShareGuideAnim;
    
    @Override
    public int getLayoutId() {
        return R.layout.cloudp2p_share_file_guide_activity;
    }

    @Override
    protected void initView() {
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setTitleRes(R.string.cloudp2p_pick_file_title);
        mTitleBar.setOnCommonClickListener(this);
        Button selectButton = (Button) findViewById(R.id.select_file_button);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSelectFile();
            }
        });
        mShareGuideImage = (ImageView) findViewById(R.id.share_guide_view);
        // The animation is the image view's background drawable, so the layout must give it an
        // animation-list background for this cast to succeed.
        mShareGuideAnim = (AnimationDrawable)mShareGuideImage.getBackground();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the drawable fetched in initView is available; if it is
        // null nothing plays.
        showAnimation();
    }

    private void showAnimation() {
        if (mShareGuideAnim != null) {
            // Made to loop so the guide keeps animating until the activity is destroyed.
            mShareGuideAnim.setOneShot(false);
            if (!mShareGuideAnim.isRunning()) {
                mShareGuideAnim.start();
            }
        }
    }

    private void dismissAnimation() {
        if (mShareGuideAnim != null) {
            if (mShareGuideAnim.isRunning()) {
                mShareGuideAnim.stop();
            }
            // The reference is dropped so later calls do nothing.
            mShareGuideAnim = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackButtonClicked so the same logging applies to
        // hardware back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackButtonClicked();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackButtonClicked() {
        if (!mIsClickSelectButton) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "guide_sharefile_back_conversation_page");
        }
        finish();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissAnimation();
    }
    
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ShareFileGuideActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    private void startSelectFile() {
        mIsClickSelectButton = true;
        Bundle extras = getIntent().getExtras();
        // The preference starts false, so the first pick passes true and records that the guide
        // was shown; every later pick passes false.
        if (AppConfig4.getPreferences().getBoolean(
                "show_share_novice_guide")) {
            extras.putBoolean(
                    "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_SHOW_GUIDE",
                    false);
        } else {
            extras.putBoolean(
                    "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_SHOW_GUIDE",
                    true);
            AppConfig4.getPreferences().putBoolean(
                    "show_share_novice_guide", true);
        }
        startActivity(FileCategoryActivity.getIntent(this, extras));
        // The guide activity stays open after launching the picker; only back or the title button
        // finishes it.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("guide_sharefile_start_select");
    }

    @Override
    public void onRightButtonClicked(View view) {
    }

    @Override
    public boolean isActivityDark() {
        // Reports this screen as dark to the base activity.
        return true;
    }
}
