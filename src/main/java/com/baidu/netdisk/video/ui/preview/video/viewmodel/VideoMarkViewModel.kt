/*
 * Holds mark-list state for the video player. Each mark action becomes a keyed argument map
 * dispatched through UseCaseRouter under a number: 0 load by fsid, 1 list, 2 refresh, 3 rename, 4
 * delete. The router gets this view model itself, so a handler can reach its LiveData and
 * lifecycleOwner. The mark config is parsed from the server config on first use.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.base.storage.config.MarkConfig
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VideoMarkMsgCreator
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.kernel.architecture.viewmodel.UseCaseRouter
import com.baidu.netdisk.video.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.video.ui.preview.video.model.PlayerModel
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("VideoMarkViewModel")
class VideoMarkViewModel(
    val lifecycleOwner: LifecycleOwner, private val useCaseRouter: UseCaseRouter<VideoMarkViewModel>
) : BaseViewModel() {

    /**
     * getPlayerModel returns this same LiveData object.
     */
    val markListLiveData = MutableLiveData<PlayerModel>()

    /**
     * Starts as false until something posts to it.
     */
    val flagLiveData = MutableLiveData<Boolean>(false)

    fun getPlayerModel(): MutableLiveData<PlayerModel> = markListLiveData

    fun loadVideoMarks(fsid: String) {
        d("initVideoMarks")
        // Only the fsid goes into code 0's map; the activity is not passed.
        mapOf(FS_ID_KEY to fsid).run {
            useCaseRouter.dispatch(0, this@VideoMarkViewModel, this)
        }
    }


    fun requestMarkList(activity: VideoPlayerActivity) {
        mapOf(VIDEO_ACTIVITY_KEY to activity).run {
            useCaseRouter.dispatch(1, this@VideoMarkViewModel, this)
        }
    }

    fun requestMarkRefresh(activity: VideoPlayerActivity) {
        mapOf(VIDEO_ACTIVITY_KEY to activity).run {
            useCaseRouter.dispatch(2, this@VideoMarkViewModel, this)
        }
    }

    /**
     * The map mixes String, activity and Boolean values, so a handler must read each key with the
     * matching type.
     */
    fun renameVideoMark(activity: VideoPlayerActivity, markTime: String, fsid: String, checkIsExist: Boolean) {
        mapOf(
            VIDEO_ACTIVITY_KEY to activity,
            VIDEO_MARK_TIME_KEY to markTime,
            FS_ID_KEY to fsid,
            CHECK_IS_EXIST_KEY to checkIsExist
        ).run {
            useCaseRouter.dispatch(
                3, this@VideoMarkViewModel,
                this
            )
        }
    }

    fun deleteVideoMark(activity: VideoPlayerActivity, markTime: String, fsid: String) {
        mapOf(
            VIDEO_ACTIVITY_KEY to activity,
            VIDEO_MARK_TIME_KEY to markTime,
            FS_ID_KEY to fsid
        ).run {
            useCaseRouter.dispatch(
                4, this@VideoMarkViewModel,
                this
            )
        }
    }

    /**
     * Parsed once on first access and cached for the view model's life, so later server config
     * changes are not seen.
     */
    private val serverConfig by lazy {
        VideoMarkMsgCreator()
            .parseVideoMarkMsg(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.TYPE_VIDEO_MARK))
    }

    /**
     * Java callers see this as getMarkServerConfig; it and getMarkConfig return the same cached
     * value.
     */
    @JvmName("getMarkServerConfig")
    fun getServerConfig(): MarkConfig? = serverConfig

    fun getMarkConfig(): MarkConfig? = serverConfig
}
