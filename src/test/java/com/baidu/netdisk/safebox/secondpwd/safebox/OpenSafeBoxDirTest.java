package com.baidu.netdisk.safebox.secondpwd.safebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.OpenActivityCaller;
import com.baidu.netdisk.secondpwd.SafeBoxLockManager;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.ui.cloudfile.CreateFolderBottomDialog;
import com.baidu.netdisk.secondpwd.SecondPwdUnlockActivity;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * A safe box folder that the search lists (SearchFragment's tap on a folder) opens the safe box
 * screen, whose file list starts at that folder and knows it came from a search result. Leaving the
 * safe box from its menu, or the screen going off over it for the lock time, ends at its lock screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenSafeBoxDirTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSearchedSafeBoxFolderOpensTheSafeBoxAtIt() {
        MySafeBoxActivity box = openSafeBox();
        Bundle list = box.getSupportFragmentManager().findFragmentByTag("MySafeBoxFragment").getArguments();
        assertEquals("/_pcs_.safebox/docs", ((CloudFile) list.getParcelable("dir_path_safe_box_extra")).path);
        assertTrue(list.getBoolean("in_safe_box_extra") && list.getBoolean("in_search_result_extra"));
    }

    /**
     * The menu's exit closes the safe box's screen and brings the home screen up with the unlock
     * action; the home screen shows the lock screen.
     */
    @Test
    public void theSafeBoxsExitShowsItsLockScreenOverTheHomeScreen() {
        MySafeBoxActivity box = openSafeBox();
        box.findViewById(R.id.file_list_title_right_one).performClick();
        ViewGroup items = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof TextView && app.getString(R.string.safe_exit).equals(((TextView) item).getText().toString())) {
                item.performClick();
            }
        }
        assertTrue(box.isFinishing());
        Intent back = started(app, HomeActivity.class);
        assertEquals(HomeActivity.ACTION_START_SAFE_BOX_UNLOCK, back.getAction());

        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().newIntent(back).get();
        Intent lock = started(home, SecondPwdUnlockActivity.class);
        assertEquals(1, lock.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0));
    }

    /**
     * The screen going off over the safe box (the file list's screen-state receiver) records the
     * pause in its lock manager; coming back after the lock time shows the lock screen.
     */
    @Test
    public void theScreenGoingOffOverTheSafeBoxLocksItOnceTheLockTimeHasPassed() {
        MySafeBoxActivity box = openSafeBox();
        SafeBoxLockManager lock = box.getSecondPwdLockManager();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        long pausedAt = ReflectionHelpers.getField(lock, "pauseTimestamp");
        assertTrue(pausedAt > 0);

        // the minute the lock waits, on the wall clock the manager reads, has passed
        ReflectionHelpers.setField(lock, "pauseTimestamp", pausedAt - 60_000);
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(box), "controller");
        screen.pause().resume();
        Intent unlock = started(box, SecondPwdUnlockActivity.class);
        assertEquals(1, unlock.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0));
    }

    /**
     * The empty folder's "new folder" (the list's empty page, a local broadcast that the safe box
     * screen receives) asks for a name and sends the request that creates it in that folder.
     */
    @Test
    public void theEmptyFoldersNewFolderCreatesTheNamedFolderInIt() throws Exception {
        LocalCloudServer cloud = new LocalCloudServer();
        cloud.answer = "{\"errno\":0,\"list\":[]}";
        cloud.start(app);
        try {
            createAFolderFromTheEmptyPage();
        } finally {
            cloud.stop();
        }
    }

    private void createAFolderFromTheEmptyPage() {
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-box";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        MySafeBoxActivity box = openSafeBox();
        // the list's refresh asks the server for the folder on the safe box's job thread; the
        // empty page shows once that answer is back
        View empty = null;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && ((empty = box.findViewById(R.id.file_list_empty)) == null || !empty.isShown()); ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.yield();
        }
        View newFolder = empty.findViewById(R.id.cl_upload_folde);
        newFolder.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog named = ShadowDialog.getLatestDialog();
        assertTrue(named instanceof CreateFolderBottomDialog);
        ((EditText) named.findViewById(R.id.input_edit_text)).setText("Taxes");
        named.findViewById(R.id.dialog_button_ok).performClick();
        Intent create = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if ("com.baidu.netdisk.ACTION_CREATE_DIRECTORY".equals(next.getAction())) {
                create = next;
            }
        }
        assertNotNull("no folder was requested", create);
        assertEquals("/_pcs_.safebox/docs/Taxes", create.getStringExtra("com.baidu.netdisk.EXTRA_PATH"));
    }

    /** The safe box at /_pcs_.safebox/docs, opened as a search result opens it. */
    private MySafeBoxActivity openSafeBox() {
        ((NetDiskApplication) app).onPrivacyAgreed();
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        OpenActivityCaller.openSafeBoxDir(search, new CloudFile("/_pcs_.safebox/docs"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MySafeBoxActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MySafeBoxActivity.class, started).setup().get();
    }

    /** The latest screen of the class that the context started. */
    private static Intent started(Context context, Class<?> screen) {
        Intent found = null;
        for (Intent next; (next = shadowOf((ContextWrapper) context).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        assertNotNull(screen.getSimpleName() + " was not opened", found);
        return found;
    }
}
