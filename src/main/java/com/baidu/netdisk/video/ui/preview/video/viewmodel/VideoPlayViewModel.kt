/*
 * Builds an online playback URL for a video source, hands it to a lazily created UrlReporter, and
 * decides which resolution playback starts at. play calls buildPlayUrl, which appends fixed flags,
 * account, network and common parameters. buildPlayUrl then calls chooseResolution and
 * getResolutionFormat to rewrite the source's type parameter. chooseResolution combines the last
 * resolution and the auto-play-record flag stored in AppConfig4 with the FHD privilege, Wi-Fi
 * state, the source's maximum resolution and isResolutionSupported. preloadVideos is independent
 * and queues path and MD5 pairs for preloading when the high-speed channel privilege is on.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

import android.content.Context
import android.net.Uri
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.network.IpAddressUtils
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VideoQualityConfig
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.enterprise.business.EnterprisePrivilegeHelper
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.kernel.util.network.NetworkState
import com.baidu.netdisk.media.video.VideoUbcLog
import com.baidu.netdisk.preload.PreloadFileInfo
import com.baidu.netdisk.preload.video.VideoPreLoadHelper
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolution
import com.baidu.netdisk.preview.video.source.IVideoSource
import com.baidu.netdisk.preview.video.storage.db.VideoContract
import com.baidu.netdisk.transfer.compress.CloudP2PPathUtils
import com.baidu.netdisk.utils.common.isNotTrue
import com.baidu.netdisk.utils.common.isTrue
import com.baidu.netdisk.video.ui.preview.video.facade.UrlReporter
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * 视频播放器专用ViewModel
 * 用于处理视频播放URL的地址上报等视频播放相关的业务逻辑
 */
@Tag("VideoPlayViewModel")
class VideoPlayViewModel(private val ubcLog: VideoUbcLog?) : BaseViewModel() {

    /**
     * Created on the first play that yields a non-empty URL and reused for every later report; it
     * stays null if no URL was ever built.
     */
    private var player: UrlReporter? = null

    /**
     * 构建在线播放URL并上报
     * @param context 上下文
     * @param videoSource 视频源（包含路径和播放信息）
     */
    fun play(context: Context, videoSource: IVideoSource) {
        // 构建播放URL
        val playUrl = buildPlayUrl(context, videoSource).ifEmpty { null }

        // 如果有有效的播放URL，则上报
        if (playUrl != null) {
            // An empty URL from buildPlayUrl became null above, so a source with no online path
            // reports nothing and creates no reporter.
            if (player == null) {
                player = UrlReporter()
            }
            player?.reportUrl(context, playUrl)
        }
    }

    /**
     * 构建在线播放URL
     * @param context 上下文
     * @param videoSource 视频源（包含路径和播放信息）
     * @return 播放URL，没有在线播放地址时返回空字符串
     */
    private fun buildPlayUrl(context: Context, videoSource: IVideoSource): String {
        // A null path ends the build at once with an empty string, which play treats as nothing to
        // report.
        val basePlayUrl = videoSource.getOnlineSmoothPath(context)
        return if (basePlayUrl != null) {
            // Picks the joiner so the flags form a valid query: a base of .../file?x=1 becomes
            // .../file?x=1&els=1&isplayer=1, while .../file becomes .../file?els=1&isplayer=1.
            val separator = if (basePlayUrl.contains("?")) "&" else "?"
            val els = UrlParams.ELS_PARAM + UrlParams.EQUALS + UrlParams.ONE_VALUE
            val mediaType = UrlParams.IS_PLAYER_PARAM + UrlParams.EQUALS + UrlParams.ONE_VALUE
            val url = basePlayUrl + separator + els + UrlParams.AMPERSAND + mediaType

            // 添加认证参数
            val urlWithAuth = IpAddressUtils.buildUrlWithAccount(
                url,
                AccountUtils.getInstance().bduss,
                AccountUtils.getInstance().uid
            )

            // 添加网络类型参数
            val urlWithNetworkType = IpAddressUtils.buildUrlWithContext(context, urlWithAuth)

            // 添加通用参数
            val commonParams = IpAddressUtils.getCommonParams()
            // The same ? or & check is repeated after each helper call because the string may or
            // may not carry a query by this point.
            val urlWithCommonParams = urlWithNetworkType +
                (if (urlWithNetworkType.contains("?")) UrlParams.AMPERSAND else UrlParams.QUESTION_MARK) +
                commonParams
            // DEFAULT_ONE is an Int, so string concatenation turns it into pretrans=1.
            val pretransParams = UrlParams.PRETRANS_PARAM + UrlParams.EQUALS + UrlParams.DEFAULT_ONE
            val fullUrl = urlWithCommonParams +
                (if (urlWithCommonParams.contains("?")) UrlParams.AMPERSAND else UrlParams.QUESTION_MARK) +
                pretransParams

            // 按选择的分辨率替换视频类型参数
            replaceQueryParam(fullUrl, getResolutionFormat(chooseResolution(context, videoSource)), videoSource)
        } else {
            ""
        }
    }

    /**
     * 选择视频播放分辨率
     * 根据用户权限、网络状态和历史播放记录选择合适的分辨率
     */
    fun chooseResolution(context: Context, videoSource: IVideoSource): VideoPlayResolution {
        // 读取上次播放的分辨率
        val lastPlayResolutionFromMeta = AppConfig4.getInstance()
            .getInt("video_player_last_resolution", -1)
        // The stored value defaults to -1 when nothing was saved, and it is compared below with
        // enum ordinals, with the 1080P ordinal as the upper bound for reuse.
        var resolution: VideoPlayResolution
        resolution =
            VideoPlayResolution.getVideoPlayResolution(lastPlayResolutionFromMeta)

        // 读取是否需要使用上次的分辨率播放，默认打开
        val lastResolutionMeta = AppConfig4.getInstance()
            .getBoolean("auto_play_record", true)

        "上次播放的分辨率为-----$resolution".d()
        ubcLog?.writeUbcLog(UrlParams.ONE_INT, "上次播放的分辨率为-----$resolution")

        // 获取视频播放文件支持的最大的分辨率
        var maxPlayResolution = videoSource.getOnlinePlayMaxResolution(context)
        // Without a reported maximum, the source is treated as capped at 480P, so a stored value
        // with a higher ordinal fails the third check below.
        if (maxPlayResolution == null) {
            maxPlayResolution = VideoPlayResolution.RESOLUTION_480P
        }

        "判断的最大分辨率为-----$maxPlayResolution".d()
        ubcLog?.writeUbcLog(UrlParams.ONE_INT, "判断的最大分辨率为-----$maxPlayResolution")

        // The branches are tried in order, and the first match wins. This one keeps the stored
        // resolution for an FHD-privileged user when reuse is on and the stored ordinal lies
        // between 0 and the 1080P ordinal. It does not consult the video's maximum or
        // isResolutionSupported.
        if (isFhdPrivileged() &&
            lastResolutionMeta &&
            lastPlayResolutionFromMeta >= 0 &&
            lastPlayResolutionFromMeta <= VideoPlayResolution.RESOLUTION_1080P.ordinal
        ) {
            // SVIP用户，有记录的历史分辨率，且不是原画
            "SVIP，有记录的上次播放分辨率, 且不是原画".d()
            ubcLog?.writeUbcLog(UrlParams.ONE_INT, "SVIP，有记录的上次播放分辨率")
        } else if (isFhdPrivileged() &&
            NetworkState.isWifiConnected(BaseApplication.getAppContext())
        ) {
            // SVIP用户，没有记录的历史分辨率，但是有wifi
            "SVIP，没有记录的上次播放分辨率，但是有wifi".d()
            ubcLog?.writeUbcLog(UrlParams.ONE_INT, "SVIP，没有记录的上次播放分辨率，但是有wifi")
            // An FHD-privileged user on Wi-Fi without a usable stored value starts at 1080P, again
            // regardless of the video's maximum.
            resolution = VideoPlayResolution.RESOLUTION_1080P
        } else if (!lastResolutionMeta ||
            lastPlayResolutionFromMeta < 0 ||
            maxPlayResolution.ordinal < lastPlayResolutionFromMeta ||
            !isResolutionSupported(resolution)
        ) {
            // 其他情况：不使用上次分辨率，或者没有记录，或者视频最大分辨率小于上次分辨率，或者用户身份不支持该分辨率
            "---其他---，起播480".d()
            ubcLog?.writeUbcLog(UrlParams.ONE_INT, "---其他---，起播480")
            // Worked case: with nothing stored the value is -1, so an FHD user on Wi-Fi already
            // took 1080P above and anyone else lands here at 480P. A stored 720P on a source whose
            // maximum is 480P also lands here.
            resolution = VideoPlayResolution.RESOLUTION_480P
        } else {
            "非SVIP，有记录的上次播放分辨率，且视频能支持该分辨率播放，且用户身份支持播放该分辨率".d()
            // This branch is reached only when reuse is on, a value is stored, the video's maximum
            // ordinal is at least the stored one and the account may play it. In that case the
            // stored resolution is kept.
            ubcLog?.writeUbcLog(UrlParams.ONE_INT, "非SVIP，有记录的上次播放分辨率，且视频能支持该分辨率播放，且用户身份支持播放该分辨率")
        }
        return resolution
    }

    /**
     * 判断当前用户是否具有1080的播放权限
     *
     * @return true or false
     */
    fun isFhdPrivileged(): Boolean {
        // Enterprise spaces check enterprise privilege 18 instead of the account flag. Outside
        // them, a null account flag counts as not privileged because of the == true test.
        return if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            EnterprisePrivilegeHelper.isPrivilegeValid(18)
        } else {
            AccountContext.privilegeVideoPlayFhdEnabled() == true
        }
    }

    /**
     * 替换URL中的参数
     * @param url 原始URL
     * @param paramValue 新的参数值
     * @param videoSource 视频源
     * @return 替换后的URL
     */
    private fun replaceQueryParam(url: String, paramValue: String, videoSource: IVideoSource): String {
        // Reads the value of the query parameter named by the source's getTypeParam. When that
        // value is non-empty, every occurrence of its text in the whole URL string is replaced
        // with the new format, so M3U8_AUTO_360 with 1080P chosen becomes M3U8_AUTO_1080. A
        // missing or empty parameter leaves the URL as it is.
        val parsedUrl = Uri.parse(url)
        val typeParam = videoSource.getTypeParam()

        val currentParamValue = parsedUrl.getQueryParameter(typeParam)

        return if (currentParamValue != null && currentParamValue.isNotEmpty()) {
            url.replace(currentParamValue, paramValue)
        } else {
            url
        }
    }

    /**
     * 获取分辨率对应的格式
     * @param resolution 分辨率
     * @return 对应的格式字符串
     */
    private fun getResolutionFormat(resolution: VideoPlayResolution): String {
        // Only 360P, 720P and 1080P map to fixed format names; 480P, ORIGIN and any other value
        // all fall back to CloudP2PPathUtils.getVideoFormat(false).
        return when (resolution) {
            VideoPlayResolution.RESOLUTION_360P -> "M3U8_AUTO_360"
            VideoPlayResolution.RESOLUTION_480P -> CloudP2PPathUtils.getVideoFormat(false)
            VideoPlayResolution.RESOLUTION_720P -> "M3U8_AUTO_720"
            VideoPlayResolution.RESOLUTION_1080P -> "M3U8_AUTO_1080"
            VideoPlayResolution.RESOLUTION_ORIGIN -> CloudP2PPathUtils.getVideoFormat(false)
            else -> CloudP2PPathUtils.getVideoFormat(false)
        }
    }

    /**
     * 预加载视频
     * @param context 上下文
     * @param videoList 需要预加载的视频列表
     */
    fun preloadVideos(context: Context, videoList: List<CloudFile>) {
        // Unless the high-speed channel privilege reports true, nothing is preloaded.
        if (AccountContext.privilegeVideoHighSpeedChannelEnabled().isNotTrue()) {
            return
        }

        // Each file contributes its path and MD5 in list order, and duplicates are kept as given.
        val dataList = ArrayList<PreloadFileInfo>(videoList.size).apply {
            videoList.forEach { cloudFile ->
                add(PreloadFileInfo(cloudFile.path, cloudFile.md5))
            }
        }

        // 列表为空时不预加载
        val taskList = if (dataList.isNotEmpty()) {
            dataList
        } else {
            null
        }

        // A helper is created per call and only for a non-empty list, so an empty input never
        // reaches addTasks. The tasks are tied to the record URI of the current account's BDUSS.
        taskList?.let { nonNullTaskList ->
            val preLoadHelper = VideoPreLoadHelper()
            preLoadHelper.addTasks(
                context,
                nonNullTaskList,
                VideoContract.VideoRecordContract.getBdussUri(AccountUtils.getInstance().bduss),
                VideoContract.Projection.PROJECTION,
                2
            )
        }
    }

    /**
     * 判断指定的分辨率是否支持
     * @param resolution 分辨率
     * @return true表示支持，false表示不支持
     */
    fun isResolutionSupported(resolution: VideoPlayResolution?): Boolean {
        // A null resolution is never supported.
        if (resolution == null) {
            return false
        }
        // 360P and 480P need no privilege, ORIGIN and 1080P need their account flags to be true,
        // 720P goes through isHdSupported, and any other value is rejected.
        return when (resolution) {
            VideoPlayResolution.RESOLUTION_ORIGIN ->
                AccountContext.privilegeVideoPlayOriginalEnabled().isTrue()
            VideoPlayResolution.RESOLUTION_1080P ->
                AccountContext.privilegeVideoPlayFhdEnabled().isTrue()
            VideoPlayResolution.RESOLUTION_720P ->
                isHdSupported()
            VideoPlayResolution.RESOLUTION_480P,
            VideoPlayResolution.RESOLUTION_360P -> true
            else -> false
        }
    }

    /**
     * 判断高清是否可用：有高清权限，或者服务器配置没有限制清晰度
     * @return true表示支持，false表示不支持
     */
    private fun isHdSupported(): Boolean {
        // HD counts as available either with the HD privilege or whenever the server's video
        // quality config has a qualityType other than 1.
        return AccountContext.privilegeVideoPlayHdEnabled().isTrue() ||
            1 != VideoQualityConfig(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_QUALITY_CONFIG)
            ).qualityType
    }
}
