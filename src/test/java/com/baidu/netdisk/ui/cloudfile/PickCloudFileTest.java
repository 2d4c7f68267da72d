package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.plugins.PluginCloudFile;
import com.baidu.netdisk.recent.main.caller.ApiConstantLookup;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.allfiles.ShadowDeviceContentResolver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The cloud-file pickers, opened as their callers open them (the file module's constants hand out
 * their classes and keys through the component proxy): the plugin picker titles itself by the
 * category it is asked for and hosts its pick list; the one-file picker hands its fragment the
 * caller's limit and shows its pick-mode title bar; a folder tapped in the pick list shows its
 * files, and a tapped file goes back to the caller, which hears the pick by local broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceContentResolver.class)
public class PickCloudFileTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();

    @After
    public void stopServer() throws Exception {
        server.stop();
        ShadowDeviceContentResolver.clear();
    }

    @Test
    public void theFilePickerOpensWithItsCategoryTitleAndPickList() throws Exception {
        signInWithFiles();
        Class<?> screen = ApiConstantLookup.getPickCloudFileActivity();
        Intent intent = new Intent(app, screen).putExtra("category_extra", 4);
        BaseActivity picker = Robolectric.buildActivity(screen.asSubclass(BaseActivity.class), intent).setup().get();

        assertEquals("Documents", picker.getTitleBar().getTitleTextView().getText().toString());
        assertTrue(picker.getSupportFragmentManager().findFragmentByTag("PickCloudFileFragment") instanceof PickCloudFileFragment);
        assertEquals(View.GONE, picker.findViewById(R.id.floating_layout).getVisibility());
    }

    @Test
    public void theOneFilePickerOpensInItsPickMode() throws Exception {
        signInWithFiles();
        Class<?> screen = ApiConstantLookup.getPickOneNetdiskFileActivity();
        Intent intent = new Intent(app, screen).putExtra(ApiConstantLookup.getPickOneNetdiskFileActivity2ExtraSelectMaxCount(), 3);
        BaseActivity picker = Robolectric.buildActivity(screen.asSubclass(BaseActivity.class), intent).setup().get();

        assertEquals(3, picker.getSupportFragmentManager().findFragmentByTag("BaseNetdiskFragment").getArguments()
                .getInt(ApiConstantLookup.getPickOneNetdiskFileActivity2ExtraSelectMaxCount()));
        Button add = picker.getTitleBar().generalRootView.findViewById(R.id.edit_right_button);
        assertEquals(app.getString(R.string.add_file), add.getText().toString());
    }

    @Test
    public void aTappedFolderListsItsFilesAndATappedFileGoesBackToTheCaller() throws Exception {
        signInWithFiles();
        for (String path : new String[]{"/photos", "/notes.txt", "/photos/cat.jpg"}) {
            ContentValues row = new ContentValues();
            row.put("fid", String.valueOf(path.hashCode()));
            row.put("server_path", path);
            row.put("file_name", path.substring(path.lastIndexOf('/') + 1));
            row.put("parent_path", path.substring(0, path.lastIndexOf('/') + 1));
            row.put("isdir", path.equals("/photos") ? 1 : 0);
            app.getContentResolver().insert(CloudFileUris.getUriWithBduss("bduss-1"), row);
        }
        List<PluginCloudFile> picked = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                picked.addAll(intent.<PluginCloudFile>getParcelableArrayListExtra("com.baidu.netdisk.EXTRA_FILE_BEAN"));
            }
        }, new IntentFilter(PickCloudFileFragment.ACTION_PICK_FILES));
        Class<?> screen = ApiConstantLookup.getPickCloudFileActivity();
        BaseActivity picker = Robolectric.buildActivity(screen.asSubclass(BaseActivity.class), new Intent(app, screen)).setup().get();
        ListView list = ((PickCloudFileFragment) picker.getSupportFragmentManager().findFragmentByTag("PickCloudFileFragment")).mListView;

        assertEquals(List.of("photos", "notes.txt"), rowsOnceShown(list, List.of("photos", "notes.txt")));
        tap(list, "photos");
        assertEquals(List.of("cat.jpg"), rowsOnceShown(list, List.of("cat.jpg")));
        tap(list, "cat.jpg");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/photos/cat.jpg", picked.get(0).path);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aCategoryPickerWithSuffixesLeavesOutTheAppsFolderAndSharedRootFolders() throws Exception {
        signInWithFiles();
        String[][] rows = {{"/apps", "1", "0"}, {"/team", "1", "1"}, {"/photos", "1", "0"}, {"/cat.jpg", "0", "0"}, {"/cat.png", "0", "0"}};
        for (String[] file : rows) {
            ContentValues row = new ContentValues();
            row.put("fid", String.valueOf(file[0].hashCode()));
            row.put("server_path", file[0]);
            row.put("file_name", file[0].substring(1));
            row.put("parent_path", "/");
            row.put("isdir", Integer.parseInt(file[1]));
            row.put("is_my_shared_root_directory", Integer.parseInt(file[2]));
            row.put("file_category", 3);
            app.getContentResolver().insert(CloudFileUris.getUriWithBduss("bduss-1"), row);
        }
        Class<?> screen = ApiConstantLookup.getPickCloudFileActivity();
        Intent intent = new Intent(app, screen).putExtra("category_extra", 3).putExtra("file_directory_extra", 0)
                .putStringArrayListExtra("suffixes_extra", new ArrayList<>(List.of(".jpg")));
        BaseActivity picker = Robolectric.buildActivity(screen.asSubclass(BaseActivity.class), intent).setup().get();
        ListView list = ((PickCloudFileFragment) picker.getSupportFragmentManager().findFragmentByTag("PickCloudFileFragment")).mListView;

        assertEquals(List.of("photos", "cat.jpg"), rowsOnceShown(list, List.of("photos", "cat.jpg")));
    }

    private static void tap(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof ObjectCursor
                    && ((CloudFile) ((ObjectCursor<?>) list.getItemAtPosition(i)).createObject()).getFileName().equals(name)) {
                list.performItemClick(null, i, 0);
            }
        }
    }

    /**
     * Lets the list load (its first listing is posted with a delay, the loader queries on its thread
     * and delivers throttled) until it shows those rows, or 5 s; gives the names of its rows.
     */
    private static List<String> rowsOnceShown(ListView list, List<String> expected) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 200 && !names.equals(expected); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
            names.clear();
            for (int p = 0; p < list.getCount(); p++) {
                if (list.getItemAtPosition(p) instanceof ObjectCursor) {
                    names.add(((CloudFile) ((ObjectCursor<?>) list.getItemAtPosition(p)).createObject()).getFileName());
                }
            }
        }
        return names;
    }

    /** Signs in with the cloud server holding a folder and two files in the root folder. */
    private void signInWithFiles() throws Exception {
        AppConfig4.getInstance().putBoolean("diff_result", false);
        server.start(app);
        server.serveFiles("/photos/", "/notes.txt", "/a.pdf");
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        app.onPrivacyAgreed();
    }

}
