package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.audioservice.data.AudioServiceContract;
import com.baidu.netdisk.audioservice.ui.AddToPlayListActivity;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.transfer.storage.db.UploadContract;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.UserTap;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The category search (SearchCategoryActivity, as the search page's category grid opens it) over
 * the account's files in the local file store: its picture category lists the pictures under a
 * search bar of its own and leaves on the back key, its video list opens, and its audio list's "add to playlist" puts the
 * picked song into a playlist of the audio service's store.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCategoryScreensTest {

    private static final String CATEGORY = "com.baidu.netdisk.ui.cloudfile.SearchCategoryActivity.EXTRA_CATEGORY";

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void thePictureCategoryListsThePicturesAndATypedNameNarrowsThem() throws Exception {
        SearchCategoryActivity screen = openCategory(3);
        SearchCategoryImageFragment pictures = (SearchCategoryImageFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(SearchCategoryImageFragment.TAG);
        assertEquals(List.of("beach.jpg", "cat.png"), listed(pictures.mListView, 2));

        ((EditText) pictures.getView().findViewById(R.id.search_image_text)).setText("cat");
        assertEquals(List.of("cat.png"), listed(pictures.mListView, 1));

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theVideoCategoryListsTheVideos() throws Exception {
        SearchCategoryActivity screen = openCategory(1);
        SearchCategoryFileFragment videos = (SearchCategoryFileFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("SearchCategoryFileFragment");
        assertEquals(List.of("trip.mp4"), listed(videos.mListView, 1));
    }

    @Test
    public void theAudioCategorysAddToPlaylistPutsThePickedSongInANewPlaylist() throws Exception {
        SearchCategoryActivity screen = openCategory(2);
        SearchCategoryFileFragment songs = (SearchCategoryFileFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("SearchCategoryFileFragment");
        assertEquals(List.of("song.mp3"), listed(songs.mListView, 1));
        songs.onItemLongClick(songs.mListView, null, songs.mListView.getHeaderViewsCount(), 0);
        UserTap.on(songs.getView().findViewWithTag("EditMoreMenu"));
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class,
                app.getString(R.string.quick_action_more_into_playlist));
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        UserTap.on(item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(List.of("9002"), opened.getStringArrayListExtra(AddToPlayListActivity.EXTRA_FILE_IDS));
        AddToPlayListActivity picker = Robolectric.buildActivity(AddToPlayListActivity.class, opened).setup().get();
        picker.findViewById(R.id.new_play_list).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        find(name.getWindow().getDecorView(), EditText.class, null).setText("Road trip");
        find(name.getWindow().getDecorView(), Button.class, app.getString(android.R.string.ok)).performClick();

        assertEquals(AddToPlayListActivity.RESULT_CODE, shadowOf(picker).getResultCode());
        assertTrue(shadowOf(picker).getResultIntent().getBooleanExtra(AddToPlayListActivity.EXTRA_SUCCESS, false));
        try (Cursor lists = app.getContentResolver().query(AudioServiceContract.PlayListUri.getUri(),
                new String[]{"md_id", "name", "file_count"}, null, null, null)) {
            assertEquals(1, lists.getCount());
            lists.moveToFirst();
            assertEquals("Road trip", lists.getString(1));
            assertEquals(1, lists.getInt(2));
            try (Cursor files = app.getContentResolver().query(AudioServiceContract.AudioFileListUri.getUri(),
                    AudioServiceContract.AudioFileListQuery.PROJECTION, null, new String[]{lists.getString(0)}, "modify_time")) {
                files.moveToFirst();
                assertEquals("/music/song.mp3", files.getString(files.getColumnIndex("server_path")));
            }
        }
    }

    @Test
    public void aSearchOnTheRecreatedScreenGoesToItsRestoredSearchList() throws Exception {
        SearchCategoryActivity screen = categoryScreen(1).recreate().get();
        EditText box = screen.findViewById(R.id.search_text);
        box.setText("trip");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.onEditorAction(box, 0, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        assertEquals("trip", ((SearchFragment) screen.getSupportFragmentManager().findFragmentByTag("SearchFragment")).mQueryWord);
    }

    /** Opens the category search on a category, over an account whose store holds a picture, a song and a video apiece. */
    /**
     * Files picked in the list's upload picker (which answers under the list's request code 0, the
     * code the list tests for the bind-phone screen first) are queued for upload to the folder.
     */
    @Test
    public void filesPickedForUploadFromTheListAreQueued() throws Exception {
        SearchCategoryActivity screen = openCategory(1);
        SearchCategoryFileFragment videos = (SearchCategoryFileFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("SearchCategoryFileFragment");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        File picked = new File(app.getFilesDir(), "clip.mp4");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        videos.onActivityResult(0, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(List.of(Uri.fromFile(picked))))
                .putExtra("com.baidu.netdisk.TO_UPLOAD_PATH", "/movies"));

        int queued = 0;
        for (int i = 0; i < 200 && queued == 0; i++) {
            OpenNetdiskScreenTest.settle();
            try (Cursor tasks = app.getContentResolver().query(UploadContract.UploadTasks.uriForBduss("bduss-category"),
                    new String[]{"local_url", "remote_url"}, null, null, null)) {
                queued = tasks.getCount();
                if (queued == 1) {
                    tasks.moveToFirst();
                    assertEquals(picked.getPath(), tasks.getString(0));
                    assertEquals("/movies/clip.mp4", tasks.getString(1));
                }
            }
        }
        assertEquals(1, queued);
    }

    private SearchCategoryActivity openCategory(int category) throws Exception {
        return categoryScreen(category).get();
    }

    private ActivityController<SearchCategoryActivity> categoryScreen(int category) throws Exception {
        AppConfig4.getInstance().putBoolean("diff_result", false);
        server.start(app);
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-category";
        auth.bduid = "47";
        AccountUtils.getInstance().saveAuthBean(auth);
        app.onPrivacyAgreed();
        String[][] files = {{"/pics/beach.jpg", "3"}, {"/pics/cat.png", "3"}, {"/music/song.mp3", "2"},
                {"/movies/trip.mp4", "1"}, {"/docs/notes.txt", "4"}};
        for (int i = 0; i < files.length; i++) {
            String path = files[i][0];
            ContentValues row = new ContentValues();
            row.put("fid", 9000 + i);
            row.put("server_path", path);
            row.put("file_name", path.substring(path.lastIndexOf('/') + 1));
            row.put("parent_path", path.substring(0, path.lastIndexOf('/') + 1));
            row.put("file_category", Integer.parseInt(files[i][1]));
            row.put("file_size", 1000 + i);
            row.put("isdir", 0);
            app.getContentResolver().insert(CloudFileUris.getUriWithBduss(auth.bduss), row);
        }
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        search.startActivity(new Intent(search, SearchCategoryActivity.class).putExtra(CATEGORY, category));
        return Robolectric.buildActivity(SearchCategoryActivity.class, shadowOf(search).getNextStartedActivity())
                .setup();
    }

    /** The names the list shows once it shows count files (sorted). */
    private static List<String> listed(ListView list, int count) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 200 && names.size() != count; i++) {
            OpenNetdiskScreenTest.settle();
            names = OpenNetdiskScreenTest.fileNames(list);
        }
        names.sort(null);
        return names;
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
