package com.baidu.netdisk.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.model.CloudUserInfoBean;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.main.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A signed-in account with its cloud profile: the home screen's drawer shows the name the cloud
 * gives the user and the used space the service host answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInAccountShownTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void openHome() {
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        auth.passportUname = "passport_lin";
        AccountUtils.getInstance().saveAuthBean(auth);
        CloudUserInfoBean info = new CloudUserInfoBean();
        info.mUK = 4242L;
        info.mDisplayName = "Lin";
        AccountUtils.getInstance().saveCloudUserInfo(app, info);

        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class))
                .setup().get();
    }

    /** Answers the drawer's quota request (the last one started) as the service host would. */
    private TextView answerQuota(int status, Bundle result) {
        ResultReceiver receiver = null;
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            if ("com.baidu.netdisk.ACTION_GET_QUOTA".equals(sent.getAction())) {
                receiver = sent.getParcelableExtra(BaseExtras.RESULT_RECEIVER);
            }
        }
        receiver.send(status, result);
        shadowOf(Looper.getMainLooper()).idle();
        return home.findViewById(R.id.left_side_storage);
    }

    @Test
    public void homeDrawerShowsTheCloudNameAndUsedSpace() {
        assertEquals("Lin", ((TextView) home.findViewById(R.id.left_side_name)).getText().toString());

        Quota quota = new Quota();
        quota.used = 3L << 30;
        quota.total = 4L << 30;
        Bundle result = new Bundle();
        result.putParcelable("com.torsavio.RESULT", quota);
        TextView storage = answerQuota(BaseStatus.SUCCESS, result);

        assertEquals(FileSizeUtils.formatFileSize(3L << 30) + "/" + FileSizeUtils.formatFileSize(4L << 30) + "  75%",
                storage.getText().toString());
    }

    @Test
    public void failedQuotaHidesTheSpaceAndSaysSo() {
        TextView storage = answerQuota(BaseStatus.FAILED, new Bundle());

        assertEquals(View.GONE, storage.getVisibility());
        assertEquals(app.getString(R.string.quota_get_space_failed),
                ((TextView) home.findViewById(R.id.left_side_quota_tip)).getText().toString());
    }
}
