/*
 * Fetches operation popup configs for album guide positions, decides whether a guide may appear
 * using its time window and stored last-show or last-close times, and renders it into a
 * YiKeCanCloseGuideView or an inflated card. Each fetch hands the matching PopupResponse to an
 * IGetGuideInfoListener, and showGuide or loadLocalMediaThenShow then draw it. The smart guide
 * needs the shared placeholders map filled by fillPlaceholders before buildHighlightedText swaps
 * tokens such as "[PN]" for local media counts and sizes. statisticsExtra gathers each substituted
 * value and is sent with the one-time display event in showGuide.
 */
package com.baidu.netdisk.cloudimage.ui.album

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.cloudimage.CloudImageService2
import com.baidu.netdisk.cloudimage.model.LocalMediaInfo
import com.baidu.netdisk.cloudimage.ui.timeline.YiKeCanCloseGuideView
import com.baidu.netdisk.cloudimage.viewmodel.CloudImageViewModel
import com.baidu.netdisk.cloudimage.viewmodel.CloudImageViewModelFactory
import com.baidu.netdisk.cloudimage.viewmodel.repository.CloudImageRepository
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.modules.R
import com.baidu.netdisk.operation.io.PopupResponse
import com.baidu.netdisk.preview.component.caller.OperationApiCaller
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudimage.config.CloudImageArea
import com.baidu.netdisk.ui.cloudimage.config.LocalMediaDefaultDesConfig
import com.baidu.netdisk.ui.widget.staterecyclerview.hide
import com.baidu.netdisk.ui.widget.staterecyclerview.show
import com.baidu.netdisk.ui.xpan.extension.model.CustomResult
import com.baidu.netdisk.ui.xpan.extension.toResultReceiver
import com.baidu.netdisk.utils.JsonUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.bralatec.themeskin.ThemeUtil
import org.json.JSONObject

@Tag("AlbumGuideViewModel")
class AlbumGuideViewModel : ViewModel() {

    /**
     * Replaced with a fresh instance on every fetch so each query gets its own receiver; observers
     * added by earlier fetches stay attached to the old instance.
     */
    private var resultLiveData: MutableLiveData<CustomResult<Bundle>> = MutableLiveData()
    /**
     * Bundle key under which the query result carries the show position it answers, compared
     * against the requested position.
     */
    private val showPositionParam = OperationApiCaller.getExtraParamShowPosition()
    /**
     * Guards the two display events so they fire once per ViewModel instance, even though
     * showGuide can run again on every media list emission in loadLocalMediaThenShow.
     */
    private var displayReported = false
    /**
     * Filled by the replace*Placeholders methods with every value substituted into guide text, and
     * sent as the extra of the 5201 display event; reset only at the start of the two local media
     * loads.
     */
    @JvmField
    var statisticsExtra = JSONObject()

    /**
     * Maps tokens such as "[PN]" or "[VG]" to display text; entries are only overwritten and never
     * cleared, so a token that neither branch of a fill method sets keeps its value from an
     * earlier load.
     */
    private val placeholders = HashMap<String, String>()

    fun requestActivities(context: Context) {
        OperationApiCaller.requestOperationActivities(context, null)
    }

    /**
     * 获取引导指定position的数据
     * @param context
     * @param position
     * @param lifecycleOwner
     * @param onResult
     */
    fun fetchGuideInfo(context: Context, position: Int, lifecycleOwner: LifecycleOwner, onResult: IGetGuideInfoListener) {
        // The ResultReceiver posts through a Handler() built on the calling thread's Looper, so
        // this must be called from a thread that has one.
        resultLiveData = MutableLiveData()
        OperationApiCaller.queryByShowPosition(
            context,
            position,
            resultLiveData.toResultReceiver(
                Handler(),
                null
            )
        )
        // Each emission ends in exactly one listener call: onFailed on a failed result, a null
        // bundle or response, a position mismatch, an unelapsed interval or a throw before
        // delivery, and onSuccess otherwise.
        resultLiveData.observe(lifecycleOwner, Observer { it: CustomResult<Bundle> ->
            if (!it.isSuccess) {
                onResult.onFailed()
                return@Observer
            }
            val bundle = if (!it.isFailure) it.value else null
            if (bundle == null) {
                onResult.onFailed()
                return@Observer
            }
            val jsonObj = JSONObject()
            var delivered = false
            try {
                // Copies the bundle's popups into jsonObj keyed by position string; for position
                // 33 the response is the first element of the "33" array, and anything not a
                // PopupResponse counts as missing.
                OperationApiCaller.operationResultReceiverOnSuccess(jsonObj, bundle)
                val showPosition = bundle.getInt(showPositionParam)
                val json = jsonObj.optJSONArray(showPosition.toString())
                val response = json?.opt(0) as? PopupResponse
                if (response == null) {
                    onResult.onFailed()
                    return@Observer
                }
                // The bundle reports its own show position; a result for any other position is
                // treated as a failure rather than delivered.
                if (showPosition == position) {
                    // A missing appearDay becomes 0, which isShowIntervalElapsed treats as "show
                    // every time".
                    val interval = response.extra?.albumExtra?.appearDay ?: 0
                    if (isShowIntervalElapsed(interval, position)) {
                        "拉到配置 $showPosition  ".d()
                        // Set before onSuccess so that a throw inside the listener or the
                        // timestamp write below does not also trigger onFailed.
                        delivered = true
                        onResult.onSuccess(response)
                        // Records the show time only after delivery; the next fetch for this
                        // position measures appearDay from it.
                        AppConfig4.getInstance().apply {
                            putLong("key_operational_activity_show_last_time_position_" + position,
                                System.currentTimeMillis())
                        }
                    } else {
                        onResult.onFailed()
                    }
                } else {
                    onResult.onFailed()
                }
                Unit.success()
            } catch (e: Throwable) {
                e.e()
                if (!delivered) onResult.onFailed()
                e.failure()
            }
        })
    }

    /**
     * Example: appearDay 3 and a last show 2 days ago gives 172,800,000 ms, not above 259,200,000,
     * so false; a position never shown reads 0 and passes. The Int times Long product is Long, so
     * large day counts do not overflow.
     */
    private fun isShowIntervalElapsed(interval: Int, position: Int): Boolean {
        if (interval <= 0) return true
        val lastTime = AppConfig4.getInstance().getLong("key_operational_activity_show_last_time_position_" + position, 0L)
        return (System.currentTimeMillis() - lastTime) > (interval * ONE_DAY_MILLIS)
    }

    /**
     * 渐进式引导展示后点击是否关闭
     * 拉取到的数据中开始时间与结束时间判断是否在当前时间
     */
    fun fetchActiveGuideInfo(context: Context, position: Int, lifecycleOwner: LifecycleOwner, callback: IGetGuideInfoListener) {
        // Same query as fetchGuideInfo, but only the failed result, null bundle and null response
        // paths call onFailed; every other rejection, and any throw, ends with no callback at all.
        resultLiveData = MutableLiveData()
        OperationApiCaller.queryByShowPosition(
            context,
            position,
            resultLiveData.toResultReceiver(
                Handler(),
                null
            )
        )
        resultLiveData.observe(lifecycleOwner, Observer { it: CustomResult<Bundle> ->
            if (!it.isSuccess) {
                callback.onFailed()
                return@Observer
            }
            val bundle = if (!it.isFailure) it.value else null
            if (bundle == null) {
                callback.onFailed()
                return@Observer
            }
            val jsonObj = JSONObject()
            try {
                OperationApiCaller.operationResultReceiverOnSuccess(jsonObj, bundle)
                val showPosition = bundle.getInt(showPositionParam)
                val json = jsonObj.optJSONArray(showPosition.toString())
                val response = json?.opt(0) as? PopupResponse
                if (response == null) {
                    callback.onFailed()
                    return@Observer
                }
                val currentTime = System.currentTimeMillis()
                // Both bounds are inclusive: a current time equal to startTime or endTime still
                // passes, and outside the window the observer returns silently.
                if (currentTime < response.startTime || currentTime > response.endTime) {
                    return@Observer
                }
                if (showPosition == position) {
                    val interval = response.extra?.albumExtra?.appearDay ?: 0
                    // Uses the close timestamp key, which this class only reads; with no 0
                    // shortcut, appearDay 0 passes once any time has passed, and a position never
                    // closed reads 0 and passes.
                    if (isCloseIntervalElapsed(interval, position)) {
                        "拉到配置 $showPosition  ".d()
                        callback.onSuccess(response)
                    }
                }
                Unit.success()
            } catch (e: Throwable) {
                e.e()
                e.failure()
            }
        })
    }

    /**
     * 展示引导
     * @param activity 当前页面
     * @param info 口子数据
     * @param position 引导位置
     * @param guideView 展示的引导view
     */
    fun showGuide(
        activity: Activity,
        info: PopupResponse,
        position: Int,
        guideView: YiKeCanCloseGuideView,
        isSmartGuide: Boolean = false
    ) {
        // A finishing activity leaves the view untouched, while invalid popup data hides it.
        if (activity.isFinishing) return
        if (!isValidPopup(info)) {
            guideView.hide()
            return
        }
        // Night mode takes downloadLeftUrl and day mode downloadRightUrl; isValidPopup has already
        // required both to be non-empty.
        val icon = if (ThemeUtil.isNightMode(activity)) {
            info.extra?.albumExtra?.downloadLeftUrl
        } else {
            info.extra?.albumExtra?.downloadRightUrl
        } ?: return
        // The smart guide runs title and description through token substitution and colors the
        // substituted values, so placeholders must be filled first; the plain path shows the raw
        // text, whose non-null assertions hold because isValidPopup checked it.
        if (isSmartGuide) {
            guideView.setTitle(buildHighlightedText(info.extra?.title, R.color.color_blue_3B5EFE))
            guideView.setDesc(buildHighlightedText(info.extra?.desc, R.color.color_blue_3B5EFE))
        } else {
            guideView.setTitle(info.extra?.title!!)
            guideView.setDesc(info.extra?.desc!!)
        }
        guideView.setBtnText(info.extra?.btnText!!)
        guideView.setIcon(icon)
        // Both actions receive this ViewModel together with the popup, chosen icon, position and
        // activity, so a close and a jump can act on the same guide state.
        guideView.closeAction(CloseGuideAction(guideView, this, isSmartGuide,info, icon, position, activity))
        guideView.clickAction(JumpGuideAction(guideView, this, isSmartGuide,info, icon, position, activity))
        if (!displayReported) {
            // Positions outside 33 to 37 send an empty group name, and the 5201 event carries
            // statisticsExtra as filled by the latest substitution.
            UBCStatistics.onEventStatistics("2277", "image", "display", null, positionGroupName(position), null)
            UBCStatistics.onEventStatistics("5201", "", "display", "", "", positionShortName(position), statisticsExtra)
            displayReported = true
        }
    }

    /**
     * 点击关闭按钮后是否不再展示
     */
    private fun isCloseIntervalElapsed(interval: Int, position: Int): Boolean {
        val lastTime = AppConfig4.getInstance().getLong("key_operational_activity_close_last_time_position_" + position, 0)
        return (System.currentTimeMillis() - lastTime) > (interval * ONE_DAY_MILLIS)
    }

    /**
     * Stricter than hasDisplayableContent about icons, needing both icon URLs, but looser about
     * text: a whitespace-only title passes here because only emptiness is checked.
     */
    private fun isValidPopup(info: PopupResponse?): Boolean {
        if (info == null) return false
        val albumExt = info.extra?.albumExtra ?: return false
        return !info.popupContentUrl.isNullOrEmpty() &&
                !info.extra?.title.isNullOrEmpty() &&
                !info.extra?.desc.isNullOrEmpty() &&
                !info.extra?.btnText.isNullOrEmpty() &&
                !albumExt.downloadLeftUrl.isNullOrEmpty() &&
                !albumExt.downloadRightUrl.isNullOrEmpty()
    }

    /**
     * 渐进式引导view
     */
    fun createGuideView(activity: Activity, info: PopupResponse, position: Int): View {
        // Inflated with a null root, so the layout params of the XML root element are not applied
        // until the caller attaches the view.
        val view = LayoutInflater.from(activity).inflate(R.layout.classification_guide, null, false)
        val cardRoot = view.findViewById<View>(R.id.card_root)
        val title = view.findViewById<TextView>(R.id.title)
        val desc = view.findViewById<TextView>(R.id.desc)
        val close = view.findViewById<ImageView>(R.id.btn_close)
        val clickTv = view.findViewById<TextView>(R.id.btn_ok)
        // The card root is shown explicitly, and both listeners receive it; the close listener
        // also receives the position.
        cardRoot.show()
        title.text = info.extra?.title
        desc.text = info.extra?.desc
        clickTv.text = info.extra?.btnText
        clickTv.setOnClickListener(GuideJumpClickListener(activity, info, position, cardRoot))
        close.setOnClickListener(GuideDismissClickListener(cardRoot, position))
        return view
    }

    /**
     * 有标题和描述
     */
    fun hasDisplayableContent(info: PopupResponse): Boolean {
        // Uses blank checks, so whitespace-only text fails here although it passes isValidPopup;
        // icon URLs are not required.
        return !info.popupContentUrl.isNullOrBlank() &&
                info.extra != null &&
                !info.extra?.title.isNullOrBlank() &&
                !info.extra?.desc.isNullOrBlank() &&
                !info.extra?.btnText.isNullOrBlank()
    }

    /**
     * 替换关键词
     * 先拉到本地数据，渲染完毕之后再展示。
     * PN,SSN,SPN,VN
     * PG,SSG,SPG,VG
     */
    fun loadLocalMediaThenShow(
        activity: FragmentActivity,
        info: PopupResponse,
        position: Int,
        guideView: YiKeCanCloseGuideView
    ) {
        // Clears statistics from earlier substitutions; the placeholders map is not cleared and is
        // only overwritten by the fill.
        statisticsExtra = JSONObject()
        // ViewModelProvider scopes CloudImageViewModel to the activity; the factory only matters
        // the first time, and later calls reuse the existing instance.
        val cloudImageViewModel = activity.run {
            ViewModelProvider(
                this,
                CloudImageViewModelFactory(CloudImageRepository(CloudImageService2(BaseApplication.mContext)))
            ).get(CloudImageViewModel::class.java)
        }
        cloudImageViewModel.loadMediaList(activity)
        // Every emission refills placeholders and redraws the guide; each call to this method adds
        // another observer to the same activity-scoped LiveData.
        cloudImageViewModel.mediaListLiveData.observe(activity) {
            fillPlaceholders(activity, it)
            showGuide(activity, info, position, guideView, true)
        }
    }

    /**
     * 预先加载本地媒体信息并填充占位内容
     */
    fun loadLocalMediaInfo(activity: FragmentActivity?, onGetData: IGetLocalMediaInfoListener) {
        // A null or finishing activity does nothing, and the listener is never called.
        if (activity != null && !activity.isFinishing) {
            statisticsExtra = JSONObject()
            val cloudImageViewModel = activity.run {
                ViewModelProvider(
                    this,
                    CloudImageViewModelFactory(CloudImageRepository(CloudImageService2(BaseApplication.mContext)))
                ).get(CloudImageViewModel::class.java)
            }
            cloudImageViewModel.loadMediaList(activity)
            cloudImageViewModel.mediaListLiveData.observe(activity) {
                fillPlaceholders(activity, it)
                onGetData.onSuccess()
            }
        }
    }

    /**
     * 本地配置
     */
    private fun getLocalMediaDesConfig(): LocalMediaDefaultDesConfig? = runCatching {
        // Parses the stored cloud image config, picks the node whose nodeKey is
        // "yike_local_default_config" and parses its nested JSON string again; runCatching turns
        // any throw along the chain into null.
        JsonUtils.fromJson(
            AppConfig4.getInstance().getString("key_cloud_image_config"),
            CloudImageArea::class.java
        )
            .list
            ?.firstOrNull { it.nodeKey == "yike_local_default_config" }
            ?.localMediaDefaultDesConfig
            .run { JsonUtils.fromJson(this, LocalMediaDefaultDesConfig::class.java) }
    }.getOrNull()

    /**
     * List entries are positional: index 0 photo, 1 screenshot, 2 similar, 3 video. A list of two
     * items gives null to the similar and video fills, which then use the config defaults; the
     * shared map is returned.
     */
    private fun fillPlaceholders(context: Context, list: ArrayList<LocalMediaInfo>?): Map<String, String> {
        val localMediaDefaultDesConfig = getLocalMediaDesConfig()
        // 1 图片，2 截图，3 相似，4 视频
        val mediaTypes = arrayListOf(1, 2, 3, 4)
        mediaTypes.forEachIndexed { index, i ->
            val item = list?.getOrNull(index)
            when (i) {
                1 -> {
                    fillPhotoPlaceholders(context, localMediaDefaultDesConfig, item)
                }

                2 -> {
                    fillScreenshotPlaceholders(context, localMediaDefaultDesConfig, item)
                }

                3 -> {
                    fillSamePlaceholders(context, localMediaDefaultDesConfig, item)
                }

                4 -> {
                    fillVideoPlaceholders(context, localMediaDefaultDesConfig, item)
                }
            }
        }

        return placeholders
    }

    /**
     * A non-zero count is formatted through the counts string resource, and a size of at least
     * 1024 bytes goes through formatSize; otherwise a non-blank config default is used, and
     * failing that the token keeps its previous value.
     */
    private fun fillPhotoPlaceholders(
        context: Context,
        localMediaDefaultDesConfig: LocalMediaDefaultDesConfig?,
        photo: LocalMediaInfo?
    ) {
        // photo counts
        if (photo != null && photo.counts != 0) {
            val photoText = context.resources.getString(R.string.local_media_counts)
            val photo = String.format(photoText, photo.counts)
            placeholders["[PN]"] = photo
        } else localMediaDefaultDesConfig?.takeIf { !it.photoNum.isNullOrBlank() }?.apply {
            placeholders["[PN]"] = photoNum ?: ""
        }
        // photo size
        if (photo != null && photo.size >= 1024) {
            placeholders["[PG]"] = formatSize(photo.size)
        } else localMediaDefaultDesConfig?.takeIf { !it.photoSpace.isNullOrBlank() }?.apply {
            placeholders["[PG]"] = photoSpace ?: ""
        }
    }

    /**
     * Follows the photo rules for "[SSN]" and "[SSG]", using the screenshot config defaults.
     */
    private fun fillScreenshotPlaceholders(
        context: Context,
        localMediaDefaultDesConfig: LocalMediaDefaultDesConfig?,
        screen: LocalMediaInfo?
    ) {
        // screen counts
        if (screen != null && screen.counts != 0) {
            val screenText = context.resources.getString(R.string.local_media_counts)
            val screen = String.format(screenText, screen.counts)
            placeholders["[SSN]"] = screen
        } else localMediaDefaultDesConfig?.takeIf { !it.screenshotNum.isNullOrBlank() }?.apply {
            placeholders["[SSN]"] = screenshotNum ?: ""
        }
        // screen size
        if (screen != null && screen.size >= 1024) {
            placeholders["[SSG]"] = formatSize(screen.size)
        } else localMediaDefaultDesConfig?.takeIf { !it.screenshotSpace.isNullOrBlank() }?.apply {
            placeholders["[SSG]"] = screenshotSpace ?: ""
        }
    }

    /**
     * Follows the photo rules for "[SPN]" and "[SPG]", using the similar config defaults.
     */
    private fun fillSamePlaceholders(
        context: Context,
        localMediaDefaultDesConfig: LocalMediaDefaultDesConfig?,
        same: LocalMediaInfo?
    ) {
        // same counts
        if (same != null && same.counts != 0) {
            val sameText = context.resources.getString(R.string.local_media_counts)
            val same = String.format(sameText, same.counts)
            placeholders["[SPN]"] = same
        } else localMediaDefaultDesConfig?.takeIf { !it.similarNum.isNullOrBlank() }?.apply {
            placeholders["[SPN]"] = similarNum ?: ""
        }
        // same size
        if (same != null && same.size >= 1024) {
            placeholders["[SPG]"] = formatSize(same.size)
        } else localMediaDefaultDesConfig?.takeIf { !it.similarSpace.isNullOrBlank() }?.apply {
            placeholders["[SPG]"] = similarSpace ?: ""
        }
    }

    /**
     * Follows the photo rules for "[VN]" and "[VG]", except that counts use the separate video
     * counts string resource.
     */
    private fun fillVideoPlaceholders(
        context: Context,
        localMediaDefaultDesConfig: LocalMediaDefaultDesConfig?,
        video: LocalMediaInfo?
    ) {
        // video counts
        if (video != null && video.counts != 0) {
            val videoText = context.resources.getString(R.string.local_media_video_counts)
            val video = String.format(videoText, video.counts)
            placeholders["[VN]"] = video
        } else localMediaDefaultDesConfig?.takeIf { !it.videoNum.isNullOrBlank() }?.apply {
            placeholders["[VN]"] = videoNum ?: ""
        }
        // video size
        if (video != null && video.size >= 1024) {
            placeholders["[VG]"] = formatSize(video.size)
        } else localMediaDefaultDesConfig?.takeIf { !it.videoSpace.isNullOrBlank() }?.apply {
            placeholders["[VG]"] = videoSpace ?: ""
        }
    }

    /**
     * Count tokens are replaced before size tokens, and each substituted value is collected and
     * then colored at its first occurrence. Example: "Free [PG] of [PN]" with PN "120" and PG
     * "3GB" becomes "Free 3GB of 120" with spans over "3GB" and "120"; a value that occurs twice
     * is colored only where it first appears.
     */
    fun buildHighlightedText(text: String?, color: Int): SpannableString {
        val mutableList = mutableListOf<String>()
        val colorText =
            replaceSizePlaceholders(mutableList, replaceCountPlaceholders(mutableList, text))
        val spannable = SpannableString(colorText)
        mutableList.forEach {
            val index = colorText.indexOf(it)
            spannable.setSpan(
                ForegroundColorSpan(BaseApplication.mContext.resources.getColor(color)),
                index,
                index + it.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return spannable
    }

    /**
     * 有内容时展示真实内容。
     * 未获取到数量则该统计项不展示。图片/视频未拉取数据或者都没有时不展示。
     */
    private fun replaceCountPlaceholders(list: MutableList<String>, text: String?): String {
        // Each present token is replaced at every occurrence and its value recorded in
        // statisticsExtra under photo, screen, same or video and in list; a missing or blank value
        // deletes the token instead, so that item disappears from the text.
        var text = text.orEmpty()
        if (text.contains("[PN]")) {
            val photo = placeholders["[PN]"]
            if (photo.isNullOrBlank()) {
                text = text.replace("[PN]", "")
            } else {
                statisticsExtra.put("photo", photo)
                list.add(photo)
                text = text.replace("[PN]", photo)
            }
        }
        if (text.contains("[SSN]")) {
            val screen = placeholders["[SSN]"]
            if (screen.isNullOrBlank()) {
                text = text.replace("[SSN]", "")
            } else {
                statisticsExtra.put("screen", screen)
                list.add(screen)
                text = text.replace("[SSN]", screen)
            }
        }
        if (text.contains("[SPN]")) {
            val same = placeholders["[SPN]"]
            if (same.isNullOrBlank()) {
                text = text.replace("[SPN]", "")
            } else {
                statisticsExtra.put("same", same)
                list.add(same)
                text = text.replace("[SPN]", same)
            }
        }
        if (text.contains("[VN]")) {
            val video = placeholders["[VN]"]
            if (video.isNullOrBlank()) {
                text = text.replace("[VN]", "")
            } else {
                statisticsExtra.put("video", video)
                list.add(video)
                text = text.replace("[VN]", video)
            }
        }
        return text
    }

    /**
     * 有内容时展示真实内容。
     * 未获取到数量则该统计项不展示。图片/视频未拉取数据或者都没有时不展示。
     */
    private fun replaceSizePlaceholders(list: MutableList<String>, text: String?): String {
        // Same rules as the count replacement for the size tokens, recording values under photo_g,
        // screen_g, same_g and video_g.
        var text = text.orEmpty()
        if (text.contains("[PG]")) {
            val photo = placeholders["[PG]"]
            if (photo.isNullOrBlank()) {
                text = text.replace("[PG]", "")
            } else {
                statisticsExtra.put("photo_g", photo)
                list.add(photo)
                text = text.replace("[PG]", photo)
            }
        }
        if (text.contains("[SSG]")) {
            val screen = placeholders["[SSG]"]
            if (screen.isNullOrBlank()) {
                text = text.replace("[SSG]", "")
            } else {
                statisticsExtra.put("screen_g", screen)
                list.add(screen)
                text = text.replace("[SSG]", screen)
            }
        }
        if (text.contains("[SPG]")) {
            val same = placeholders["[SPG]"]
            if (same.isNullOrBlank()) {
                text = text.replace("[SPG]", "")
            } else {
                statisticsExtra.put("same_g", same)
                list.add(same)
                text = text.replace("[SPG]", same)
            }
        }
        if (text.contains("[VG]")) {
            val video = placeholders["[VG]"]
            if (video.isNullOrBlank()) {
                text = text.replace("[VG]", "")
            } else {
                statisticsExtra.put("video_g", video)
                list.add(video)
                text = text.replace("[VG]", video)
            }
        }
        return text
    }

    /**
     * The thresholds are strict and %.0f rounds half up: 1,610,612,736 bytes (1.5 GB) gives "2GB",
     * exactly 1,073,741,824 falls to the MB branch as "1024MB", and anything up to 1,048,576 is
     * printed in bytes, such as "2048B".
     */
    private fun formatSize(size: Long): String {
        return when {
            size > (1024 * 1024 * 1024) -> String.format(
                "%.0fGB",
                (size.toFloat() / (1024 * 1024 * 1024))
            )

            size > 1024 * 1024 -> String.format("%.0fMB", (size.toFloat() / (1024 * 1024)))
            else -> String.format("%dB", size)
        }
    }

    /**
     * Maps the guide positions 33 to 37 to statistics group names; any other position gives an
     * empty string.
     */
    internal fun positionGroupName(position: Int): String {
        return when (position) {
            33 -> "category_ai_G"
            34 -> "people_detail_G"
            35 -> "local_detail_G"
            36 -> "event_detail_G"
            37 -> "story_detail_G"
            else -> ""
        }
    }

    /**
     * Only positions 33 and 37 have short names; the rest report an empty string in the 5201
     * event.
     */
    internal fun positionShortName(position: Int): String {
        return when (position) {
            33 -> "ai"
            37 -> "story_det"
            else -> ""
        }
    }

    companion object {
        /**
         * 86,400,000 ms, multiplied by a day count in both interval checks.
         */
        const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L
        const val TYPE_ONE = "1"
        const val TYPE_TWO = "2"
        const val TYPE_THREE = "3"
    }
}
