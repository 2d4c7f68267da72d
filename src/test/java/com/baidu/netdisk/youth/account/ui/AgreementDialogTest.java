package com.baidu.netdisk.youth.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.ui.account.LoginRegisterActivity;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.netdisk.youth.main.R;
import com.baidu.netdisk.youth.welcome.WelcomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: the launcher shows the privacy agreement; agreeing turns the app's kept-off components
 * on and opens welcome, which opens home for a signed-in account and the sign-in page when none is;
 * refusing twice leaves without agreeing.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();

    private final ComponentName welcome = new ComponentName(app, WelcomeActivity.class);

    private AgreementDialog launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(AgreementDialog.class, launcher).setup().get();
    }

    /** Agrees on the launcher's dialog and returns welcome once its time is up. */
    private WelcomeActivity agreeAndWelcome(AgreementDialog agreement) throws InterruptedException {
        // the screen's own dialog: a dialog that work left by an earlier test shows may be the latest one
        Dialog dialog = ReflectionHelpers.getField(agreement, "mDialog");
        UserTap.on(dialog.findViewById(R.id.dialog_button_confirm));
        Intent next = shadowOf(agreement).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        WelcomeActivity welcomeScreen = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return welcomeScreen;
    }

    @After
    public void signOut() {
        AccountUtils.getInstance().logout(app);
    }

    @Test
    public void agreeingOpensWelcomeAndThenHome() throws Exception {
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        AgreementDialog agreement = launch();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(welcome));

        WelcomeActivity welcomeScreen = agreeAndWelcome(agreement);

        assertTrue(AgreementDialogHelper.isPrivacyAgreed(app));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(welcome));
        Intent home = shadowOf(welcomeScreen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(welcomeScreen.isFinishing());
        // The home screen binds the download guard service: answered as the system answers it.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertFalse(homeScreen.isFinishing());
        assertTrue(homeScreen.findViewById(R.id.tab_text).isShown());
    }

    @Test
    public void withNoAccountWelcomeOpensTheSignInPageAndLeavingItCloses() throws Exception {
        AccountUtils.getInstance().logout(app);
        WelcomeActivity welcomeScreen = agreeAndWelcome(launch());

        Intent signIn = shadowOf(welcomeScreen).getNextStartedActivityForResult().intent;
        assertEquals(LoginRegisterActivity.class.getName(), signIn.getComponent().getClassName());
        LoginRegisterActivity page = Robolectric.buildActivity(LoginRegisterActivity.class, signIn).setup().get();
        assertTrue(page.findViewById(com.baidu.netdisk.account.R.id.login_btn).isShown());
        assertFalse(welcomeScreen.isFinishing());

        shadowOf(welcomeScreen).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertTrue(welcomeScreen.isFinishing());
    }

    @Test
    public void refusingAsksAgainAndThenLeavesWithoutAgreeing() {
        AgreementDialog agreement = launch();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.dialog_button_cancel).performClick();

        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(first.isShowing());
        assertEquals(app.getString(R.string.youth_second_agreement_dialog_content),
                ((TextView) second.findViewById(R.id.content_info)).getText().toString());
        assertFalse(agreement.isFinishing());

        second.findViewById(R.id.dialog_button_cancel).performClick();

        assertTrue(agreement.isFinishing());
        assertFalse(AgreementDialogHelper.isPrivacyAgreed(app));
        assertNull(shadowOf(agreement).getNextStartedActivity());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(welcome));
    }

    @Test
    public void agreedOnAnEarlierStartGoesStraightToWelcome() {
        AgreementDialogHelper.setPrivacyAgreed(app, true);

        AgreementDialog agreement = launch();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        assertTrue(agreement.isFinishing());
    }
}
