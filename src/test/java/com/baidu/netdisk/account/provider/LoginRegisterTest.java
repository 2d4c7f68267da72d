package com.baidu.netdisk.account.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.R;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.baidunetdiskmodules_login_externalapi.LoginCaller;
import com.baidu.netdisk.ui.account.LoginRegisterActivity;
import com.baidu.netdisk.ui.account.OtherLoginHelper;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in provider as the app reaches it through its @Caller facade: the activation report the
 * agreement sends, sign-out, and the sign-in page, whose service answers "not signed in".
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void activationReportCarriesSourceAndInstallTime() throws Exception {
        JSONObject active = LoginCaller.getActiveJson("yanfa", "active");

        assertEquals("yanfa", active.getString("from"));
        assertEquals("active", active.getString("type"));
        long installed = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).firstInstallTime;
        assertEquals(String.valueOf(installed), new String(Base64.decode(active.getString("fit"), Base64.DEFAULT)));
        assertEquals("android", active.getJSONObject("ext").getString("os"));
    }

    @Test
    public void logoutClearsTheSignedInAccount() {
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);

        LoginCaller.startLogout();

        assertFalse(AccountUtils.getInstance().isLogin());
    }

    @Test
    public void signInPageOpensAndItsSignInEndsNotSignedIn() {
        ((NetDiskApplication) RuntimeEnvironment.getApplication()).onPrivacyAgreed();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginCaller.startLoginRegister(host, 7);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(LoginRegisterActivity.class.getName(), started.getComponent().getClassName());

        LoginRegisterActivity page = Robolectric.buildActivity(LoginRegisterActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findViewById(R.id.login_btn).isShown());
        page.findViewById(R.id.login_btn).performClick();

        assertEquals(page.getString(R.string.login_fail, -1), ShadowToast.getTextOfLatestToast());
        assertFalse(AccountUtils.getInstance().isLogin());
    }

    /** A third-party sign-in that fails before any sign-in result came back shows the failure toast. */
    @Test
    public void otherSignInFailingBeforeItsResultShowsTheFailure() {
        ((NetDiskApplication) RuntimeEnvironment.getApplication()).onPrivacyAgreed();
        LoginRegisterActivity page = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();

        new OtherLoginHelper(page).onFailed(-1, "failed");

        assertEquals(page.getString(R.string.login_fail, -1), ShadowToast.getTextOfLatestToast());
    }
}
