package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import com.baidu.netdisk.ui.widget.dialog.EditMoreDialog;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.UserTap;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The folder screen (OpenNetdiskActivity), as the audio player opens it when its file name is
 * tapped (where the file is stored): it lists the playing file's folder from the account's cloud
 * files (as the file tab's sync left them), not the files of other folders; its search header
 * opens the folder's search page. A folder it opens is recorded as entered in the recent list, and
 * it closes with the app's other screens. A long-pressed file's More sheet is laid out as a sheet.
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

    /**
     * A long-pressed file's More sheet (EditMoreDialog, from the selection bar's More) lies at the
     * bottom of the window: the file's name at its head, a row for each entry with its words, then
     * Cancel; no view shows its id as its text.
     */
    @Test
    public void aLongPressedFilesMoreSheetLiesAtTheBottomWithItsNameEntriesAndCancel() throws Exception {
        OpenNetdiskActivity folder = openSearchedFolder("/music/a.mp3", "/music/notes.txt");
        ListView list = openFolderList(folder);
        for (int i = 0; i < 200 && !fileNames(list).contains("notes.txt"); i++) {
            settle();
        }
        int row = list.getHeaderViewsCount() + fileNames(list).indexOf("notes.txt");
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, list.getItemIdAtPosition(row));
        settle();
        UserTap.on(clickable(shownWithText(folder.getWindow().getDecorView(), folder.getString(R.string.quick_action_more))));
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 20; i++) {
            settle();
        }

        assertTrue(sheet instanceof EditMoreDialog && sheet.isShowing());
        View bottomSheet = sheet.findViewById(R.id.design_bottom_sheet);
        int[] at = new int[2];
        bottomSheet.getLocationInWindow(at);
        assertEquals("the sheet's bottom", sheet.getWindow().getDecorView().getHeight(), at[1] + bottomSheet.getHeight());
        assertTrue("the sheet fills the window", at[1] > 0);
        List<String> texts = new ArrayList<>();
        shownTexts(bottomSheet, texts);
        assertEquals("notes.txt", texts.get(0));
        int move = texts.indexOf(folder.getString(R.string.quick_action_move));
        assertTrue(texts.toString(), move > 0 && texts.indexOf(folder.getString(R.string.quick_action_copy)) > move);
        assertEquals(folder.getString(R.string.cancel), texts.get(texts.size() - 1));
    }

    /** A tapped file opens that file, not the row the list drew or read last. */
    @Test
    public void aTappedFileOpensThatFile() throws Exception {
        OpenNetdiskActivity folder = openSearchedFolder("/music/a.txt", "/music/b.txt");
        ListView list = openFolderList(folder);
        for (int i = 0; i < 200 && fileNames(list).size() < 2; i++) {
            settle();
        }
        int row = list.getHeaderViewsCount() + fileNames(list).indexOf("a.txt");
        list.performItemClick(null, row, 0);
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            settle();
        }

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("/music/a.txt", opened.getStringExtra("remote_path"));
    }

    /** Opens /music (id 7001), holding files (as the file list's sync leaves them), the way a search result's folder is opened. */
    private OpenNetdiskActivity openSearchedFolder(String... files) throws Exception {
        AppConfig4.getInstance().putBoolean("diff_result", false);
        server.start(app);
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-folder";
        auth.bduid = "46";
        AccountUtils.getInstance().saveAuthBean(auth);
        app.onPrivacyAgreed();
        insertFiles(auth.bduss, files);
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
        insertFiles(bduss, "/music/a.mp3", "/music/b.mp3", "/music/cover.jpg", "/notes.txt");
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

    private void insertFiles(String bduss, String... paths) {
        for (String path : paths) {
            ContentValues row = new ContentValues();
            row.put("fid", String.valueOf(path.hashCode()));
            row.put("server_path", path);
            row.put("file_name", path.substring(path.lastIndexOf('/') + 1));
            row.put("parent_path", path.substring(0, path.lastIndexOf('/') + 1));
            row.put("isdir", 0);
            app.getContentResolver().insert(CloudFileUris.getUriWithBduss(bduss), row);
        }
    }

    private static View shownWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no shown view says " + text);
    }

    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The texts the shown text views under view show, top to bottom; a text that is its view's id fails. */
    private static void shownTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            if (view.getId() != View.NO_ID) {
                assertNotEquals("an id as the text", view.getResources().getResourceEntryName(view.getId()).replace('_', ' '), text);
            }
            texts.add(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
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
