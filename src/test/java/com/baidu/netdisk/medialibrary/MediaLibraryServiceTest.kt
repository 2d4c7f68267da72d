package com.baidu.netdisk.medialibrary

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.medialibrary.model.RecordListResult
import com.baidu.netdisk.modules.R
import com.baidu.netdisk.share.LocalCloudServer
import com.baidu.netdisk.youth.NetDiskApplication
import com.baidu.netdisk.youth.service.ServiceHostRequests
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The media library's record cards: the client (RemoteMediaLibraryService) sends the request to
 * the service host, whose MediaLibraryService fetches the page from the server.
 */
@RunWith(RobolectricTestRunner::class)
class MediaLibraryServiceTest {

    private val app = RuntimeEnvironment.getApplication() as NetDiskApplication
    private val server = LocalCloudServer()

    @Before
    fun signedIn() {
        app.onPrivacyAgreed()
        server.start(app)
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = BDUSS; bduid = "42" })
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aPageOfRecordCardsComesFromTheServer() {
        server.answer = "{\"errno\":0,\"has_more\":0,\"cursor\":\"c2\",\"card_list\":[{\"type\":4,\"minute\":1700," +
                "\"timestamp\":1700000000,\"card_id\":\"card-1\",\"folder_list\":[]}]}"
        RemoteMediaLibraryService(app).fetchRecordCardList(Evidence("42", BDUSS), "", 20)
        val reply = ServiceHostRequests.run(app)

        assertTrue(server.seen, server.seen.contains("/aipic/gallery/listcard cursor=&limit=20"))
        val page = reply!!.getParcelable<RecordListResult>("com.torsavio.RESULT")!!
        assertEquals("c2", page.cursor)
        assertEquals("card-1", page.cardList.single().cardId)
        assertEquals(app.getString(R.string.timeline_action_save), page.cardList.single().getTypeText(app))
    }

    private companion object {
        const val BDUSS = "bduss-media"
    }
}
