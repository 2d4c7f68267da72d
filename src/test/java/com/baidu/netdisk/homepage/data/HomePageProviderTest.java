package com.baidu.netdisk.homepage.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.homepage.logic.manage.HomeCardManager;
import com.baidu.netdisk.main.model.data.card.CardNode;
import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home page's cards, kept by HomeCardManager through the manifest's home page provider: a
 * database left by the first release (list cards only) is upgraded in steps, the signed-in
 * account's cards are saved and read back, and cleared again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageProviderTest {

    @Test
    public void savesAndClearsTheAccountsCardsInAnUpgradedDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        HomeCardManager manager = new HomeCardManager(app);
        CardNode backup = new Gson().fromJson("{\"card_id\":7,\"node_key\":\"backup\",\"node_name\":\"Backup\","
                + "\"card_area_name\":\"tools\",\"is_new_card\":1,\"_id\":0}", CardNode.class);
        AccountUtils.getInstance().logout(app);
        assertFalse(manager.saveCards(Arrays.asList(backup)));

        File file = app.getDatabasePath("42_home_page.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        HomeListCardDatabaseInfoContract.homeListCardTable.create(old);
        old.setVersion(1);
        old.close();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);

        assertTrue(manager.saveCards(Arrays.asList(backup)));
        try (Cursor cursor = app.getContentResolver().query(HomeCardNodeContract.cardNodesUri.invoke("42"),
                new String[]{"card_id", "card_type", "node_name", "is_new_card"}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(7, cursor.getInt(0));
            assertEquals(500, cursor.getInt(1));
            assertEquals("Backup", cursor.getString(2));
            assertEquals(1, cursor.getInt(3));
        }
        try (Cursor cursor = app.getContentResolver().query(HomeListCardDatabaseInfoContract.listCardUri.invoke("42"),
                null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }

        assertTrue(manager.clearCards());
        try (Cursor cursor = app.getContentResolver().query(HomeCardNodeContract.cardNodesUri.invoke("42"),
                null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }
}
