package com.baidu.netdisk.component.preview.api

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.router.BuiltModules
import com.baidu.netdisk.share.LocalCloudServer
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.netdisk.youth.NetDiskApplication
import com.baidu.netdisk.youth.service.NetdiskService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_preview.PreviewContext

/**
 * Another module opens a cloud file through the preview module (PreviewContext, answered by
 * PreviewOpener): by its id the file's details are fetched and its preview opens; a path that is not
 * in the account's file list is answered no.
 */
@RunWith(RobolectricTestRunner::class)
class PreviewRouteTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aFileOpenedByItsIdIsFetchedAndPreviewed() {
        (app as NetDiskApplication).onPrivacyAgreed()
        BuiltModules.register()
        val server = LocalCloudServer()
        server.answer = "{\"errno\":0,\"info\":[{\"fs_id\":77,\"path\":\"/docs/notes.txt\",\"server_filename\":\"notes.txt\",\"size\":2048,\"isdir\":0,\"category\":4}]}"
        server.start(app)
        try {
            AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = "bduss-1"; bduid = "uid-1" })
            val home = Robolectric.buildActivity(Activity::class.java).setup().get()

            var byPath: Boolean? = null
            PreviewContext.openByPath(home, "/docs/missing.txt") { byPath = it }
            assertEquals(false, byPath)

            var byId: Boolean? = null
            PreviewContext.openByFsid(home, 77L) { byId = it }
            // the request the app sent to the service host, handled there
            Robolectric.buildService(NetdiskService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).destroy()
            var started: Intent? = null
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idle()
                started = started ?: shadowOf(app).nextStartedActivity
                if (byId != null && started != null) break
                Thread.sleep(20)
            }
            assertEquals(true, byId)
            assertEquals("notes.txt", started!!.getStringExtra("file_name"))
        } finally {
            server.stop()
        }
    }
}
