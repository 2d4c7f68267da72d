package com.baidu.netdisk.router

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.youth.LeftoverWork
import com.lanbevo.route.exception.BadValueException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_extra.ExtraContext

/**
 * The file list plays a video through the extra module's route (ExtraContext.extraPlayVideoFileWithContext,
 * answered by ExtraAggregate and MediaPlaybackLauncher): the video opener loads the list it was
 * given (uri, projection, selection, order) to find the files to play. A value of the wrong type is
 * refused.
 */
@RunWith(RobolectricTestRunner::class)
class ExtraRouteTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    /** The file list's content, answering with one video and recording what was asked. */
    class FileList : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            asked = listOf(uri, projection, selection, args, order)
            return MatrixCursor(projection).apply { addRow(projection!!.map { if (it == "server_path") "/movies/a.mp4" else "1" }) }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        var asked: List<Any?>? = null
    }

    @Test
    fun theFileListsVideoIsOpenedFromItsList() {
        BuiltModules.register()
        Robolectric.setupContentProvider(FileList::class.java, "routing.files")
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = Uri.parse("content://routing.files/movies")
        val projection = CloudFileContract.Query.PROJECTION

        ExtraContext.extraPlayVideoFileWithContext(home, list, projection, "parent_path=?", arrayOf("/movies"), "server_filename", "/movies/a.mp4")
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (asked != null) break
            Thread.sleep(20)
        }

        assertEquals(list, asked!![0])
        assertArrayEquals(projection, asked!![1] as Array<*>)
        assertEquals("parent_path=?", asked!![2])
        assertArrayEquals(arrayOf("/movies"), asked!![3] as Array<*>)
        assertEquals("server_filename", asked!![4])
    }

    @Test
    fun aValueOfTheWrongTypeIsRefused() {
        BuiltModules.register()
        assertThrows(BadValueException::class.java) {
            com.lanbevo.router.Router.navigate {
                setUri(ExtraContext.Uris.EXTRA_PLAY_VIDEO_FILE)
                query { put("uri", "content://routing.files/movies") }
            }
        }
    }
}
