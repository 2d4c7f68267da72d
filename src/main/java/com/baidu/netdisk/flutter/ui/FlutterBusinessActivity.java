package com.baidu.netdisk.flutter.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.flutter.netdisk.R;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.TransparencyMode;

/**
 * Shows the Flutter page whose route FlutterBusinessLauncher puts under EXTRA_PATH, with the
 * arguments bundle under EXTRA_ARGUMENTS as the page's parameters.
 */
public class FlutterBusinessActivity extends FlutterBaseActivity {

    public static final String EXTRA_PATH = "path";

    public static final String EXTRA_ARGUMENTS = "arguments";

    @Override
    protected Fragment initFragment() {
        Map<String, Object> params = new HashMap<>();
        Bundle arguments = getIntent().getBundleExtra(EXTRA_ARGUMENTS);
        if (arguments != null) {
            for (String key : arguments.keySet()) {
                params.put(key, arguments.get(key));
            }
        }
        FlutterBoostFragment fragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBusinessFragment.class)
                .url(getIntent().getStringExtra(EXTRA_PATH))
                .urlParams(params)
                .uc(false)
                .ud(true)
                .transparencyMode(getTransparencyMode())
                .build();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, fragment, getClass().getName())
                .commitAllowingStateLoss();
        return fragment;
    }

    protected TransparencyMode getTransparencyMode() {
        return TransparencyMode.opaque;
    }
}
