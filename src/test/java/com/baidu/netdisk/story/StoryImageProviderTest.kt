package com.baidu.netdisk.story

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.share.LocalCloudServer
import com.baidu.netdisk.story.model.StoryImageContract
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
 * A story's pictures: the story service's fetch action (StoryServiceClient.updateStoryState, through
 * the service host) asks the server for the story's detail and stores its pictures in the story
 * provider (content://com.baidu.netdisk.story), where they are read back by the account's shard.
 */
@RunWith(RobolectricTestRunner::class)
class StoryImageProviderTest {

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
    fun aFetchedStorysPicturesAreStoredInTheStoryProvider() {
        server.answer = "{\"errno\":0,\"data\":[{\"fsid\":\"501\",\"category\":3,\"size\":10,\"path\":\"/photos/cat.jpg\"," +
                "\"md5\":\"m5\",\"server_ctime\":100,\"server_mtime\":200,\"server_filename\":\"cat.jpg\"}]}"
        StoryServiceClient(app).updateStoryState(Evidence("42", BDUSS), "9", 3, 1700L)
        ServiceHostRequests.run(app)

        assertTrue(server.seen, server.seen.startsWith("/story/detail "))
        assertEquals(listOf("9 cat.jpg"), storedPictures())
    }

    /** The account's story pictures, read by the story provider's address. */
    private fun storedPictures(): List<String> =
            app.contentResolver.query(StoryImageContract.storyImageUri("42"), arrayOf("story_id", "server_filename"),
                    null, null, null)!!.use {
                generateSequence { if (it.moveToNext()) it.getString(0) + " " + it.getString(1) else null }.toList()
            }

    private companion object {
        const val BDUSS = "bduss-story-images"
    }
}
