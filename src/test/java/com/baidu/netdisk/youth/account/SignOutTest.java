package com.baidu.netdisk.youth.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.ui.account.LoginRegisterActivity;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.account.ui.AgreementDialog;
import com.baidu.netdisk.youth.account.ui.AgreementDialogHelper;
import com.baidu.netdisk.youth.welcome.WelcomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home.HomeContext;

/**
 * Signing out from home through the home module's route: the account is forgotten, the screens
 * close and the app starts again from its launcher, whose welcome page opens the sign-in page.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        AccountUtils.getInstance().logout(app);
    }

    private <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void signingOutFromHomeStartsAgainAtTheSignInPage() {
        app.onPrivacyAgreed();
        AgreementDialogHelper.setPrivacyAgreed(app, true);
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class))
                .setup().get();

        HomeContext.accountLogoutSourceNormal(home, true);

        assertFalse(AccountUtils.getInstance().isLogin());
        assertTrue(home.isFinishing());
        WelcomeActivity welcome = next(next(home, AgreementDialog.class), WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginRegisterActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
