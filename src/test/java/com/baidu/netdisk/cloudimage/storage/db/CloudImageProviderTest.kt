package com.baidu.netdisk.cloudimage.storage.db

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.cloudimage.io.model.CloudImage
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract.CloudImageContractUris
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.common.db.base.CommonDBAccount
import com.baidu.netdisk.common.db.base.CommonDBCloudFile
import com.baidu.netdisk.common.db.base.UserSession
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The cloud image provider the manifest registers: photos the diff writes through
 * CloudImageProviderHelper come back through the timeline's and the places' queries.
 */
@RunWith(RobolectricTestRunner::class)
class CloudImageProviderTest {

    private lateinit var resolver: ContentResolver

    @Before
    fun signInAndWritePhotos() {
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = BDUSS; bduid = "uid-photos" })
        // What the app's DbRegistrar registers at start: the signed-in account and the file sync.
        AccountManager.setAccountProvider {
            object : CommonDBAccount {
                override fun getBduss(): String = AccountUtils.getInstance().bduss
                override fun getAccessToken() = ""
                override fun getUid(): String = AccountUtils.getInstance().uid
                override fun isLogin() = true
            }
        }
        UserSession.setCloudFileProvider {
            object : CommonDBCloudFile {
                override fun refreshFiles() {}
                override fun isSyncing() = false
                override fun startSync(context: Context, resultReceiver: ResultReceiver) {}
            }
        }
        resolver = RuntimeEnvironment.getApplication().contentResolver
        val helper = CloudImageProviderHelper(BDUSS)
        listOf(
            "{fs_id:1,path:'/photos/a.jpg',category:3,year:2024,month:5,day:1,country:'中国',province:'广东',city:'深圳'}",
            "{fs_id:2,path:'/photos/b.jpg',category:3,year:2024,month:5,day:1,country:'中国',province:'广东',city:'广州'}",
            "{fs_id:3,path:'/photos/c.jpg',category:3,year:2024,month:6,day:2,country:'中国',province:'广东',city:'深圳'}",
            "{fs_id:4,path:'/photos/d.jpg',category:3,year:2023,month:1,day:9,country:'中国',province:'北京',city:'北京'}"
        ).forEach {
            val image = Gson().fromJson(it, CloudImage::class.java)
            resolver.insert(CloudImageContractUris.buildCloudImageFilesUri(BDUSS), helper.buildFileValues(image, null))
        }
    }

    @Test
    fun timelineGroupsThePhotosByDayNewestFirst() {
        val days = CloudImageContract.SummaryQueryUris.buildSummarySortByDayUri(BDUSS, 1, 2, 2)
        val cursor = resolver.query(days, CloudImageContract.CloudImageSimpleSummaryQuery.COLUMNS, null, null, null)
        assertEquals(listOf("2024-6-2 ×1", "2024-5-1 ×2", "2023-1-9 ×1"),
            rows(cursor!!) { "${it.getInt(1)}-${it.getInt(2)}-${it.getInt(3)} ×${it.getInt(4)}" })
    }

    @Test
    fun placeSummaryReadsTheCountryAndProvinceItsUriCarries() {
        val cities = CloudImageContractUris.buildProvinceCitySummaryUri(BDUSS, "中国", "广东")
        val cursor = resolver.query(cities, arrayOf("city", "COUNT(*)"), null, null, "city")
        assertEquals(listOf("广州 ×1", "深圳 ×2"), rows(cursor!!) { "${it.getString(0)} ×${it.getInt(1)}" })
    }

    @Test
    fun theAlbumCacheOfAVersion13DatabaseIsRefilledAfterTheUpgrade() {
        val app = RuntimeEnvironment.getApplication()
        val helper = CloudImageProviderHelper(BDUSS)
        // The app closes the account's database (as at sign-out); the next use opens the file again.
        helper.clean(app)
        val name = AccountUtils.getInstance().uid + "cloud_image.db"
        app.deleteDatabase(name)
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null).use { db ->
            // The first version's two tables (the columns that no upgrade step adds), brought to
            // version 13 by the app's own steps; the album cache then holds one older photo.
            for (table in listOf("cloud_image_files", "cloud_image_files_cache")) {
                db.execSQL("CREATE TABLE $table(_id INTEGER PRIMARY KEY AUTOINCREMENT,city TEXT,country TEXT,"
                        + "district TEXT,province TEXT,street TEXT,day INTEGER NOT NULL DEFAULT 0,"
                        + "month INTEGER NOT NULL DEFAULT 0,year INTEGER NOT NULL DEFAULT 0,"
                        + "latitude INTEGER NOT NULL DEFAULT 0,longitude INTEGER NOT NULL DEFAULT 0,"
                        + "recovery INTEGER NOT NULL DEFAULT 0,date_taken INTEGER NOT NULL DEFAULT 0,"
                        + "client_ctime INTEGER,client_mtime INTEGER,file_md5 TEXT,state INTEGER NOT NULL DEFAULT 0,"
                        + "file_name TEXT,server_ctime INTEGER,server_mtime INTEGER,server_path TEXT,file_size INTEGER,"
                        + "fs_id TEXT NOT NULL,UNIQUE(fs_id) ON CONFLICT REPLACE)")
            }
            for (version in 2..13) {
                VersionFactory().getUpgradeChain(version).upgrade(db)
            }
            db.execSQL("INSERT INTO cloud_image_files(fs_id,server_path,file_name,file_category,date_taken) VALUES"
                    + "('1','/photos/a.jpg','a.jpg',3,3),('2','/photos/b.jpg','b.jpg',3,2)")
            db.execSQL("INSERT INTO cloud_album_files_cache(fs_id,server_path,file_name,file_category,date_taken)"
                    + " VALUES('9','/photos/old.jpg','old.jpg',3,1)")
            db.version = 13
        }

        // The next use opens the file, which runs the steps from 14 on; the album refills its cache.
        helper.triggerSummaryUri(app)

        val cache = CloudImageContract.SummaryQueryUris.buildAlbumFilesUri(BDUSS, 1, 2, 1)
        val cursor = resolver.query(cache, arrayOf("server_path"), null, null, "date_taken DESC LIMIT 10")
        assertEquals(listOf("/photos/a.jpg", "/photos/b.jpg"), rows(cursor!!) { it.getString(0) })
    }

    private fun rows(cursor: Cursor, row: (Cursor) -> String): List<String> =
        cursor.use { c -> generateSequence { if (c.moveToNext()) row(c) else null }.toList() }

    private companion object {
        const val BDUSS = "bduss-photos"
    }
}
