package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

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
 * The category search (SearchCategoryActivity, as the search page's category grid opens it) over
 * the account's files in the local file store: its picture category lists the pictures under a
 * search bar of its own and leaves on the back key, and its video list opens.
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

    /** Opens the category search on a category, over an account whose store holds a picture, a song and a video apiece. */
    private SearchCategoryActivity openCategory(int category) throws Exception {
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
                .setup().get();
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
}
