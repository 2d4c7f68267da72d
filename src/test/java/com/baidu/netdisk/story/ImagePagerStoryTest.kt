package com.baidu.netdisk.story

import android.app.Activity
import android.app.job.JobScheduler
import android.content.ContentValues
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import com.baidu.netdisk.share.LocalCloudServer
import com.baidu.netdisk.share.component.provider.OfflineTaskDeleteTest
import com.baidu.netdisk.story.viewmodel.RecommendStoryGuideViewModel
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.netdisk.youth.NetDiskApplication
import com.baidu.netdisk.youth.service.NetdiskService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview.ImagePreviewContext

/**
 * A cloud picture that belongs to a story: the image pager asks the story service (StoryService,
 * through the app's service host) which story to recommend for its pictures; the media-recommend
 * job finds the picture's stories on the device and asks the server to pick one of them; with none
 * there it answers that at once, and the pager shows no story. Replies reach the pager on its main
 * thread, as on a device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OfflineTaskDeleteTest.HandlerResultReceiver::class])
class ImagePagerStoryTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private val app = RuntimeEnvironment.getApplication() as NetDiskApplication
    private val server = LocalCloudServer()

    @Before
    fun aPictureOfAStoryInTheCloud() {
        app.onPrivacyAgreed()
        server.answer = "{\"errno\":0,\"list\":[{\"fs_id\":501,\"story_id\":9}]}"
        server.start(app)
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = BDUSS; bduid = "42" })
        app.contentResolver.insert(CloudFileUris.getUriWithBduss(BDUSS), ContentValues().apply {
            put("fid", "501"); put("server_path", "/photos/cat.jpg"); put("file_name", "cat.jpg")
            put("parent_path", "/photos/"); put("isdir", 0); put("file_size", 10L); put("server_mtime", 100L)
        })
        app.contentResolver.insert(CloudImageContract.CloudImageContractUris.buildCloudImageFilesUri2(BDUSS),
                ContentValues().apply { put("fs_id", "501"); put("server_path", "/photos/cat.jpg"); put("file_name", "cat.jpg") })
        app.contentResolver.insert(CloudImageContract.StoryUris.buildStoryUri(BDUSS), ContentValues().apply {
            put("story_id", "9"); put("title", "Summer"); put("strategy", 3); put("ctime", 1700L)
            put("cover_url", "/cover.jpg"); put("corver_fid", "501")
        })
        app.contentResolver.insert(CloudImageContract.StoryUris.buildStoryPhotoUri(BDUSS),
                ContentValues().apply { put("story_id", "9"); put("photo_id", "501") })
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aPictureOfAStoryAsksTheServerWhichOfItsStoriesToRecommend() {
        openThePicture()
        assertTrue(server.seen, server.seen.startsWith("/aipic/image/recommendstory "))
        assertTrue(server.seen, server.seen.contains("{\"fs_id\":501,\"relation_story_arr\":[{\"id\":\"9\",\"strategy\":3}]}"))
    }

    @Test
    fun aPictureOfNoStoryIsAnsweredAtOnceAndThePagerShowsNoStory() {
        // the story no longer holds the picture, as the story sync leaves it
        app.contentResolver.delete(CloudImageContract.StoryUris.buildStoryPhotoUri(BDUSS), "story_id =? ", arrayOf("9"))
        val pager = openThePicture { !storyState(it).isLoading }
        assertTrue(!storyState(pager).isLoading && storyState(pager).shouldHide)
    }

    private fun storyState(pager: ImagePagerActivity) =
            ViewModelProvider(pager).get(RecommendStoryGuideViewModel::class.java).uiState.value!!

    /** Opens the pager as a file list does and runs what it schedules for the service host, until done. */
    private fun openThePicture(done: (ImagePagerActivity) -> Boolean = { server.seen != null }): ImagePagerActivity {
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImagePreviewContext.getFileImage { kind ->
            ImagePreviewContext.openImagePreview(list, PreviewBeanLoaderParams(
                    CloudFileUris.getUriWithBduss(BDUSS), CloudFileContract.Query.PROJECTION, "", null, null, 0, kind))
        }
        shadowOf(Looper.getMainLooper()).idle()
        val pager = Robolectric.buildActivity(ImagePagerActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val jobs = app.getSystemService(JobScheduler::class.java)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // what the app scheduled for the service host, run as the job scheduler would
            for (job in jobs.allPendingJobs) {
                jobs.cancel(job.id)
                Robolectric.buildService(NetdiskService::class.java, job.transientExtras.getParcelable<Intent>("")).create().startCommand(0, 1)
            }
            if (done(pager)) break
            Thread.sleep(20)
        }
        return pager
    }

    private companion object {
        const val BDUSS = "bduss-story"
    }
}
