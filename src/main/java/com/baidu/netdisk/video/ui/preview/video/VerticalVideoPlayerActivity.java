/*
 * Hosts VerticalVideoPlayerFragment as a portrait player screen. Callers go through
 * startVerticalVideoPlayerActivity, which stores the VideoSource in a static field before starting
 * the activity. onCreate then puts a new fragment into the vertical_videoplayer_fragment container
 * and shows a toast when there is no network.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.util.toast.SafeToast;
import com.baidu.netdisk.video.R;

/**
 * 竖屏 播放器
 */
public class VerticalVideoPlayerActivity extends BaseActivity {

    private VerticalVideoPlayerFragment mFragment;

    /**
     * Static and set by the launcher rather than carried in the intent, so it holds whatever
     * source was passed last and stays set after the activity finishes.
     */
    public static VideoSource mMediaSourceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();

        if(!NetworkState.isNetworkConnected(getApplicationContext())){
            SafeToast.makeText(this, R.string.audio_play_net_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is added for it.
     */
    public static void startVerticalVideoPlayerActivity(Context context, VideoSource mediaSourceInfo) {
        mMediaSourceInfo = mediaSourceInfo;
        Intent intent = new Intent(context, VerticalVideoPlayerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void initFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mFragment = new VerticalVideoPlayerFragment();
        // replace rather than add, so a recreated activity ends up with one fresh fragment in the
        // container. commitAllowingStateLoss avoids an exception if state was already saved.
        ft.replace(R.id.vertical_videoplayer_fragment, mFragment, "VerticalVideoPlayerFragment");
        ft.commitAllowingStateLoss();
    }

}
