package com.baidu.netdisk.ui.transfer;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.config.GlobalConfig;

/**
 * The download list's reminder guide: shown once, in the list's guide stub, until tapped away.
 */
public class GuideRemindHelper {

    private static final String KEY_SHOWN = "transfer_download_guide_remind_shown";

    private final ViewStub mViewStub;

    public GuideRemindHelper(ViewStub viewStub) {
        mViewStub = viewStub;
    }

    /** Shows the guide in the fragment's list once; a stub with no guide layout shows nothing. */
    public void attach(Fragment fragment) {
        if (fragment.getActivity() == null || mViewStub.getLayoutResource() == 0
                || GlobalConfig.getInstance().getBoolean(KEY_SHOWN, false)) {
            return;
        }
        final View guide = mViewStub.inflate();
        GlobalConfig.getInstance().putBoolean(KEY_SHOWN, true);
        guide.setOnClickListener(v -> guide.setVisibility(View.GONE));
    }
}
