package com.baidu.netdisk.secondpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.router.RouterStartup;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The second-password page opening the safe box: the typed password goes to the server's unlock,
 * a wrong one is refused with the server's errno and the page stays open, a right one closes the
 * page with the verified flag.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondPwdUnlockActivityTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final LocalCloudServer server = new LocalCloudServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        RouterStartup.init(app); // the page's route injection, as the application's start sets it up
        server.start(app);
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private Activity unlockWith(String password) throws InterruptedException {
        Intent intent = new Intent(app, SecondPwdUnlockActivity.class)
                .putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 1);
        ActivityController<SecondPwdUnlockActivity> controller =
                Robolectric.buildActivity(SecondPwdUnlockActivity.class, intent).setup();
        Activity activity = controller.get();
        Button confirm = activity.findViewById(R.id.confirm_button);
        assertFalse(confirm.isEnabled());
        ((EditText) activity.findViewById(R.id.input_edittext)).setText(password);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        for (int i = 0; i < 200 && server.seen == null; i++) {
            Thread.sleep(25);
        }
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void wrongPasswordIsRefusedAndThePageStaysOpen() throws Exception {
        server.answer = "{\"errno\":26}";
        Activity activity = unlockWith(" secret ");

        assertTrue(server.seen, server.seen.startsWith("/api/safebox/unlock ") && server.seen.contains("pwd=secret"));
        assertEquals(app.getString(R.string.unlock_error_wrong_password), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rightPasswordClosesThePageVerified() throws Exception {
        server.answer = "{\"errno\":0}";
        Activity activity = unlockWith("secret");

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra(SecondPwdUnlockActivity.ACTION_SECOND_PWD_VERITY_OK, false));
    }

    @Test
    public void emptyPasswordSendsNothing() throws Exception {
        Intent intent = new Intent(app, SecondPwdUnlockActivity.class)
                .putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 1);
        Activity activity = Robolectric.buildActivity(SecondPwdUnlockActivity.class, intent).setup().get();
        activity.findViewById(R.id.confirm_button).performClick();

        assertEquals(app.getString(R.string.passwd_input_nothing), ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.seen);
    }
}
