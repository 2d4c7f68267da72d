package com.baidu.netdisk.secondpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Setting the second password the way the file list asks for it (request 1000): the password,
 * typed twice, goes to the server, which then unlocks the safe box, and the page answers
 * extra_set_password_success.
 */
@RunWith(RobolectricTestRunner.class)
public class SetSecondPwdActivityTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final LocalCloudServer server = new LocalCloudServer();
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        server.start(caller.getApplication());
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private Activity typed(String password, String again) {
        SetSecondPwdActivity.startSetPasswdSafeBoxActivity(caller, 1, 1000);
        Intent started = shadowOf(caller).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(SetSecondPwdActivity.class, started).setup().get();
        ((EditText) page.findViewById(R.id.passwd_edit).findViewById(R.id.input_edittext)).setText(password);
        ((EditText) page.findViewById(R.id.passwd_confirm_edit).findViewById(R.id.input_edittext)).setText(again);
        page.findViewById(R.id.confirm_button).performClick();
        return page;
    }

    @Test
    public void matchingPasswordIsSetAndTheSafeBoxOpened() throws Exception {
        server.answer = "{\"errno\":0}";
        Activity page = typed("abc123", "abc123");
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        assertTrue(result.getBooleanExtra("extra_set_password_success", false));
        assertEquals(1, result.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0));
        // The last request unlocks the safe box (type 0) with the new password.
        assertTrue(server.seen, server.seen.startsWith("/api/safebox/unlock ")
                && server.seen.contains("pwd=abc123") && server.seen.contains("type=0"));
    }

    @Test
    public void differentPasswordsAreNotSent() {
        Activity page = typed("abc123", "abc124");

        assertEquals(page.getString(R.string.passwd_not_same), ShadowToast.getTextOfLatestToast());
        assertNull(server.seen);
        assertFalse(page.isFinishing());
    }
}
