/*
 * Holds the stub for a toast layout and inflates it once in init(), after which
 * paySuccessToastView points at the inflated LinearLayout; before init() that field is null.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.baidu.netdisk.video.R;

public class NetworkPaySuccessToast {
    NetworkPaySuccessToast(View view) {
        mRootPanel = (ViewStub)view.findViewById(R.id.new_network_pay_success_toast);
    }

    public void init() {
        if (paySuccessToastView != null) {
            return;
        }

        paySuccessToastView = (LinearLayout)mRootPanel.inflate();
    }

    public LinearLayout paySuccessToastView;

    private final ViewStub mRootPanel;
}
