package com.baidu.netdisk.audioservice.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.audioservice.ui.model.PlayListDetailItem;
import com.baidu.netdisk.biz.register.DbRegistrar;
import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.sort.config.SortConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The audio player's play list (the play history it is built from) comes back in the order the
 * play-list sort setting asks for: by size, equal sizes by modification time the other way
 * round, or by modification time.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayHistoryOrderTest {

    /** The signed-in account whose database holds the history, as the app registers it at start. */
    @Before
    public void signIn() {
        AppInfo.init(RuntimeEnvironment.getApplication());
        DbRegistrar.Companion.init();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @Test
    public void thePlayListFollowsItsSortSetting() {
        PlayHistoryDao dao = new PlayHistoryDao();
        dao.replaceHistoryList(Arrays.asList(
                new PlayListDetailItem("1", "b.mp3", "300", 20, "/music/b.mp3"),
                new PlayListDetailItem("2", "a.mp3", "100", 30, "/music/a.mp3"),
                new PlayListDetailItem("3", "c.mp3", "300", 10, "/music/c.mp3")), 0);
        SortConfig sort = new SortConfig("sort_config_audio_play_list");

        sort.setSortRule(3);
        sort.setSortOrder(1);
        assertEquals(Arrays.asList("a.mp3", "b.mp3", "c.mp3"), names(dao));
        sort.setSortOrder(2);
        assertEquals(Arrays.asList("c.mp3", "b.mp3", "a.mp3"), names(dao));
        sort.setSortRule(1);
        sort.setSortOrder(1);
        assertEquals(Arrays.asList("c.mp3", "b.mp3", "a.mp3"), names(dao));
    }

    /** A database from before the play lists (version 38) upgrades step by step to the present one. */
    @Test
    public void anOldDatabaseUpgradesToThePresentVersion() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        AudioServiceDatabaseInfo tables = new AudioServiceDatabaseInfo(RuntimeEnvironment.getApplication());
        for (int version = 39; version <= 69; version++) {
            DbMigration step = tables.getUpgradeStep(version);
            if (step != null) {
                step.upgrade(db);
            }
        }
        db.close();
    }

    private static List<String> names(PlayHistoryDao dao) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = dao.getHistoryCursor()) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("file_name")));
            }
        }
        return names;
    }
}
