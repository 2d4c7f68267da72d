package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.audio.R;
import com.baidu.netdisk.audio.service.AudioPlayService;
import com.baidu.netdisk.audio.ui.AudioPlayerActivity;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.cloudfile.storage.db.FileCategoryType;
import com.baidu.netdisk.component.filesystem.caller.AudioPlayApiCaller;
import com.baidu.netdisk.component.filesystem.caller.OpenActivityCaller;
import com.baidu.netdisk.component.upgrade.caller.CommonApiFacade;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.recent.RecentConstants;
import com.baidu.netdisk.recent.common.contract.RecentContract2;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.ui.widget.SearchBox;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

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

/**
 * The folder screen (OpenNetdiskActivity), as the audio player opens it when its file name is
 * tapped (where the file is stored): it lists the playing file's folder from the account's cloud
 * files (as the file tab's sync left them), not the files of other folders; its search header
 * opens the folder's search page. A folder it opens is recorded as entered in the recent list, and
 * it closes with the app's other screens.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenNetdiskScreenTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void thePlayersFileNameOpensItsFolderWithItsFiles() throws Exception {
        OpenNetdiskActivity folder = openMusicFolder("bduss-locate", "44");
        ListView list = openFolderList(folder);
        List<String> expected = List.of("a.mp3", "b.mp3", "cover.jpg");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 200 && !names.equals(expected); i++) {
            settle();
            names = fileNames(list);
        }
        assertEquals(expected, names);
        // Once the rows are listed, the list's loading / empty view no longer shows above them.
        assertFalse("the empty / loading view shows above the rows", ((MyNetdiskFragment) folder.getSupportFragmentManager()
                .findFragmentByTag("OpenNetdiskDirFragment"))
                .getEmptyView().isShown());
    }

    /**
     * The folder's search page (SearchDirectoryActivity), as the folder screen opens it when its
     * list's search header is tapped: a typed name lists the folder's files that match it.
     */
    @Test
    public void theFolderSearchHeaderOpensTheSearchPageThatListsTheMatchingFiles() throws Exception {
        OpenNetdiskActivity folder = openMusicFolder("bduss-search", "45");
        ListView list = openFolderList(folder);
        for (int i = 0; i < 200 && list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 3; i++) {
            settle();
        }

        ((MyNetdiskFragment) folder.getSupportFragmentManager().findFragmentByTag("OpenNetdiskDirFragment"))
                .mHeadSearch.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchDirectoryActivity.class.getName(), started.getComponent().getClassName());
        SearchDirectoryActivity search = Robolectric.buildActivity(SearchDirectoryActivity.class, started).setup().get();
        AppConfig4.getInstance().putBoolean("diff_result", true);
        ((SearchBox) search.findViewById(R.id.search_text)).setText("mp3");
        ListView results = ((SearchFragment) search.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).mListView;

        List<String> expected = List.of("a.mp3", "b.mp3");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 200 && !names.equals(expected); i++) {
            settle();
            names = fileNames(results);
            names.sort(null);
        }
        assertEquals(expected, names);
    }

    /** A folder opened from a search result (whose id is known) is recorded in the recent list as entered. */
    @Test
    public void anOpenedFolderIsRecordedInTheRecentListAsEntered() throws Exception {
        openSearchedFolder();
        Uri all = RecentContract2.getOperationUri().buildUpon().appendPath("All").build();
        try (Cursor cursor = app.getContentResolver().query(all, new String[]{RecentContract2.FSID,
                RecentContract2.OP_TYPE, RecentContract2.FILE_CATEGORY}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(7001, cursor.getLong(0));
            assertEquals(RecentConstants.OP_TYPE_ENTER, cursor.getInt(1));
            assertEquals(FileCategoryType.CATEGORY_DIRECTORY, cursor.getInt(2));
        }
    }

    /** When the app closes all its screens (a forced update's dialog closing), the folder screen closes too. */
    @Test
    public void closingAllTheAppsScreensClosesTheFolderScreen() throws Exception {
        OpenNetdiskActivity folder = openSearchedFolder();
        CommonApiFacade.finishAllActivityStackHelper(app);
        settle();
        assertTrue(folder.isFinishing());
    }

    /** Opens /music (id 7001) the way a search result's folder is opened. */
    private OpenNetdiskActivity openSearchedFolder() throws Exception {
        AppConfig4.getInstance().putBoolean("diff_result", false);
        server.start(app);
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-folder";
        auth.bduid = "46";
        AccountUtils.getInstance().saveAuthBean(auth);
        app.onPrivacyAgreed();
        CloudFile music = new CloudFile("/music");
        music.id = 7001;
        music.isDir = 1;
        OpenActivityCaller.openDir(Robolectric.buildActivity(Activity.class).setup().get(), music);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenNetdiskActivity.class.getName(), started.getComponent().getClassName());
        OpenNetdiskActivity folder = Robolectric.buildActivity(OpenNetdiskActivity.class, started).setup().get();
        settle();
        return folder;
    }

    /** Plays /music/a.mp3 as the file tab does and taps the player's file name. */
    private OpenNetdiskActivity openMusicFolder(String bduss, String uid) throws Exception {
        AppConfig4.getInstance().putBoolean("diff_result", false);
        server.start(app);
        AuthBean auth = new AuthBean();
        auth.bduss = bduss;
        auth.bduid = uid;
        AccountUtils.getInstance().saveAuthBean(auth);
        app.onPrivacyAgreed();
        for (String path : new String[]{"/music/a.mp3", "/music/b.mp3", "/music/cover.jpg", "/notes.txt"}) {
            ContentValues row = new ContentValues();
            row.put("fid", String.valueOf(path.hashCode()));
            row.put("server_path", path);
            row.put("file_name", path.substring(path.lastIndexOf('/') + 1));
            row.put("parent_path", path.substring(0, path.lastIndexOf('/') + 1));
            row.put("isdir", 0);
            app.getContentResolver().insert(CloudFileUris.getUriWithBduss(bduss), row);
        }
        CloudFile tapped = new CloudFile("/music/a.mp3");
        AudioPlayService service = Robolectric.buildService(AudioPlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayService.class),
                service.onBind(new Intent(app, AudioPlayService.class)));
        AudioPlayApiCaller.playAudioFile(AudioPlayApiCaller.getAudioType(), CloudFileUris.getUriWithBduss(bduss),
                CloudFileContract.Query.PROJECTION, FileType.getFileSelection("server_path", FileType.MUSIC_SUFFIX),
                null, "file_name ASC", tapped, tapped.path);
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            settle();
        }
        AudioPlayerActivity player = Robolectric.buildActivity(AudioPlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView name = player.findViewById(R.id.audio_file_name);
        for (int i = 0; i < 100 && !"a.mp3".equals(name.getText().toString()); i++) {
            settle();
        }

        player.findViewById(R.id.layout_audio_file_name).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenNetdiskActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(OpenNetdiskActivity.class, started).setup().get();
    }

    private static ListView openFolderList(OpenNetdiskActivity folder) {
        return ((MyNetdiskFragment) folder.getSupportFragmentManager()
                .findFragmentByTag("OpenNetdiskDirFragment")).mListView;
    }

    static List<String> fileNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int p = 0; p < list.getCount(); p++) {
            if (list.getItemAtPosition(p) instanceof ObjectCursor) {
                names.add(((CloudFile) ((ObjectCursor<?>) list.getItemAtPosition(p)).createObject()).getFileName());
            }
        }
        return names;
    }

    static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        Thread.sleep(25);
    }
}
