package com.baidu.netdisk.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.widget.TextView;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.model.CloudUserInfoBean;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A signed-in account with its cloud profile: the home screen's drawer shows the name the cloud
 * gives the user.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInAccountShownTest {

    @Test
    public void homeDrawerShowsTheCloudName() {
        NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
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
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class))
                .setup().get();
        assertEquals("Lin", ((TextView) home.findViewById(R.id.left_side_name)).getText().toString());
    }
}
