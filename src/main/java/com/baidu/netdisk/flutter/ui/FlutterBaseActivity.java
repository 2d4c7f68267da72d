package com.baidu.netdisk.flutter.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.flutter.netdisk.R;

/**
 * Host screen of one Flutter page: its layout holds the R.id.content container, into which the
 * subclass's initFragment adds the page's fragment; the fragment it returns is kept in mFragment.
 */
public abstract class FlutterBaseActivity extends FragmentActivity {

    protected Fragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flutter_base);
        mFragment = savedInstanceState == null ? null
                : getSupportFragmentManager().findFragmentById(R.id.content);
        if (mFragment == null) {
            mFragment = initFragment();
        }
    }

    /**
     * Adds the Flutter page's fragment to R.id.content and returns it; null when there is no page
     * to show yet.
     */
    protected abstract Fragment initFragment();
}
