package com.baidu.netdisk.biz.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDatabase;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.common.db.base.AccountManager;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Once the user agrees, the app's start hands the common database module the signed-in account and
 * the file sync: the cloud-file database is created for that account, and its step to version 2
 * makes the next diff start over.
 */
@RunWith(RobolectricTestRunner.class)
public class DbRegistrarTest {

    @Test
    public void startRegistersTheAccountAndTheFileSync() {
        NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);

        assertTrue(AccountManager.getAccount().isLogin());
        assertEquals("42", AccountManager.getAccount().getUid());

        AppConfig4.getInstance().putString("diff_cursor", "c-7");
        AppConfig4.getInstance().commit();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        CloudFileDatabase database = new CloudFileDatabase();
        database.onCreate(db);
        database.getUpgradeStep(2).doUpgrade(db);
        assertNull(CloudFileDiffState.getCursor());
    }
}
