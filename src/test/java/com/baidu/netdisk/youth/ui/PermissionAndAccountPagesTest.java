package com.baidu.netdisk.youth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.permission.PermissonGuideActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.account.ForgetPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The all-files access page, the contact backup permission guide and the forgotten-password page,
 * each opened from its manifest entry.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionAndAccountPagesTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();

    @Before
    public void agree() {
        app.onPrivacyAgreed();
    }

    @After
    public void forgetTheGuide() {
        AppConfig4.getInstance().remove("key_has_show_contact_permission_guide_page");
    }

    @Test
    public void allFilesAccessButtonOpensTheSystemSetting() {
        Activity page = Robolectric.buildActivity(ExternalStorageDescriptionActivity.class).setup().get();
        assertEquals("All files access",
                ((TextView) page.findViewById(com.baidu.netdisk.component.base.R.id.title_text)).getText().toString());
        page.findViewById(com.baidu.netdisk.youth.permission.R.id.to_set_super_permission).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getData().toString());
    }

    @Test
    public void contactGuideShowsItsPagesAndItsButtonLeaves() {
        Activity guide = Robolectric.buildActivity(PermissonGuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = guide.findViewById(com.baidu.netdisk.permission.R.id.permission_guide_viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        assertTrue(AppConfig4.getInstance().getBoolean("key_has_show_contact_permission_guide_page", false));
        guide.findViewById(com.baidu.netdisk.permission.R.id.permission_guide_btn).performClick();
        assertTrue(guide.isFinishing());
    }

    /** The sign-in SDK's password page is a stand-in that finishes at once, and the page closes with it. */
    @Test
    public void forgottenPasswordPageClosesWhenTheSignInPageFinishes() {
        Activity page = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        assertEquals("Reset password",
                ((TextView) page.findViewById(com.baidu.netdisk.component.base.R.id.title_text)).getText().toString());
        assertTrue(page.isFinishing());
    }
}
