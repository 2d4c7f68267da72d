/*
 * Builds the story cards shown while an image is previewed, combining the server's story data with
 * either cached recommendation results or locally configured templates. The configuration is read
 * once when the view model is constructed. The recommendation requests from launchStoryBatches and
 * launchStoriesByDirection fill recommendCache, keyed by file id. loadStories later reads that
 * cache through buildStoryList. A file with cached recommendations gets cards in the
 * recommendation order; any other file gets city, tag and person cards from the configuration,
 * trimmed by random sampling. Results reach observers through the shared stories LiveData, so
 * recommended cards appear only if the fetch for that file finished before loadStories delivered
 * its result.
 */
package com.baidu.netdisk.story.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.TimelineDay
import com.baidu.netdisk.cloudimage.io.model.StoryInfo
import com.baidu.netdisk.cloudimage.storage.db.normalizeCity
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.preview.image.PreviewBean
import com.baidu.netdisk.story.ImageRequestParams
import com.baidu.netdisk.story.StoryServiceClient
import com.baidu.netdisk.story.model.ImagePagerStoryInfo
import com.baidu.netdisk.story.model.RecommendInfo
import com.baidu.netdisk.story.model.RecommendItem
import com.baidu.netdisk.ui.cloudimage.config.CloudImageArea
import com.baidu.netdisk.ui.cloudimage.config.CloudImageNode
import com.baidu.netdisk.ui.cloudimage.config.ImagePreviewConfig
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torsavio.kotlin.extension.toArrayList
import com.torsavio.kotlin.service.Result
import java.util.concurrent.ConcurrentHashMap

/**
 * ViewModel layer for story data management and processing.
 */
class StoryViewModel : ViewModel() {

    companion object {
        /**
         * Number of file ids sent per recommendation request, and also the head and tail window
         * size used when slicing preview lists.
         */
        private const val DEFAULT_SAMPLE_SIZE = 20
    }

    // ==================== LiveData ====================

    private val stories = MutableLiveData<List<ImagePagerStoryInfo>>()
    /**
     * Gson needs the full generic type to deserialize a List of ImagePreviewConfig; a raw List
     * class would produce untyped maps instead.
     */
    private val type = object : TypeToken<List<ImagePreviewConfig?>?>() {}.type
    /**
     * Maps a file id string to its recommendation entries. It is written by cacheRecommendations
     * and read by buildStoryList. A later response containing the same id replaces the earlier
     * entry.
     */
    private val recommendCache = ConcurrentHashMap<String, ArrayList<RecommendInfo>>()

    // ==================== Configuration ====================

    private val imagePreviewNode: CloudImageNode? = try {
        // Read once per view model instance; changes to the stored configuration after
        // construction are not seen.
        val configString = AppConfig4.getInstance().getString("key_cloud_image_config")
        val cloudImageArea = JsonUtils.fromJson(configString, CloudImageArea::class.java)
        // Only the first node whose key matches is used; any parse failure or missing node leaves
        // this null, and the sampling counts in buildAllStories then fall back to 0.
        cloudImageArea?.list?.firstOrNull { it.nodeKey == "image_preview_config" }
    } catch (_: Throwable) {
        null
    }

    /**
     * Depends on imagePreviewNode being initialized first, which holds because property
     * initializers run in declaration order.
     */
    private val previewConfigs: List<ImagePreviewConfig?>? = try {
        // When the node is null, the JSON string passed is null and Gson returns null, so the
        // local template path then produces no cards.
        Gson().fromJson(imagePreviewNode?.imagePreviewConfig, type)
    } catch (_: Throwable) {
        null
    }

    // ==================== Public Methods - Story Loading ====================

    /**
     * Returns the LiveData of story lists.
     */
    fun getStories(): LiveData<List<ImagePagerStoryInfo>> = stories

    /**
     * Loads story data for the given image.
     */
    fun loadStories(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        file: PreviewBean
    ): LiveData<List<ImagePagerStoryInfo>> {
        // Both values must be present before any request is made; null is turned into an empty
        // string so one isEmpty check covers both.
        val accountUtils = AccountUtils.getInstance()
        val uid = accountUtils.getUid() ?: ""
        val bduss = accountUtils.getBduss() ?: ""

        if (uid.isEmpty() || bduss.isEmpty()) {
            // This fresh LiveData never receives a value, so a caller without a login sees nothing
            // rather than the shared stories stream.
            return MutableLiveData()
        }

        val evidence = Evidence(uid, bduss)
        // A new client is created on each call, and each call adds another observer tied to
        // lifecycleOwner.
        val storyServiceClient = StoryServiceClient(context)

        storyServiceClient.getStoryInfos(evidence, file.getFile().id)
            .observe(lifecycleOwner) { result ->
                if (result is Result.Success) {
                    val data = result.data
                    // Whether recommended or locally built cards appear depends on what
                    // recommendCache holds for this file id at the moment the result arrives.
                    stories.value = buildStoryList(file.getFile().id, data, file.getImageInfo())
                } else {
                    // Any non-success result still builds cards, just with no server story data
                    // attached.
                    stories.value = buildStoryList(file.getFile().id, null, file.getImageInfo())
                }
            }
        // Returns the shared LiveData, so every load for any file publishes into the same stream
        // and the latest result wins.
        return getStories()
    }

    // ==================== Public Methods - Preview Handling ====================

    /**
     * Launches story batches based on preview list size.
     */
    fun launchStoryBatches(
        fileList: List<PreviewBean>?,
        activity: FragmentActivity,
        imageInfo: ImageRequestParams
    ) {
        if (fileList.isNullOrEmpty()) return

        // Lists shorter than the sample size are sent whole in a single request.
        if (fileList.size < DEFAULT_SAMPLE_SIZE) {
            // Entries whose getFile() is null are skipped, so the request may hold fewer ids than
            // the list has entries.
            val params = ImageRequestParams(
                fileList.asSequence()
                    .filter { it.getFile() != null }
                    .map { it.getFile().id.toString() }
                    .toArrayList(),
                imageInfo.source
            ).apply {
                curSId = imageInfo.curSId
                curStrategy = imageInfo.curStrategy
                curTagId = imageInfo.curTagId
                curPersonId = imageInfo.curPersonId
                curLocationPoi = imageInfo.curLocationPoi
            }
            fetchRecommendations(activity, params)
        } else {
            // With 20 or more entries, two requests go out: the first 20 and the last 20. For
            // example, 25 entries give head indices 0 to 19 and tail indices 5 to 24, so 15 ids
            // are sent in both; exactly 20 entries send the same ids twice.
            val head = fileList.subList(0, DEFAULT_SAMPLE_SIZE)
                .asSequence()
                .filter { it.getFile() != null }
                .map { it.getFile().id.toString() }
                .toArrayList()
            val tail = fileList.subList(fileList.size - DEFAULT_SAMPLE_SIZE, fileList.size)
                .asSequence()
                .filter { it.getFile() != null }
                .map { it.getFile().id.toString() }
                .toArrayList()

            // Each request copies the caller's current sId, strategy, tag, person and location so
            // the recommendations match the current browsing context.
            ImageRequestParams(head, imageInfo.source).apply {
                curSId = imageInfo.curSId
                curStrategy = imageInfo.curStrategy
                curTagId = imageInfo.curTagId
                curPersonId = imageInfo.curPersonId
                curLocationPoi = imageInfo.curLocationPoi
            }.let { fetchRecommendations(activity, it) }

            ImageRequestParams(tail, imageInfo.source).apply {
                curSId = imageInfo.curSId
                curStrategy = imageInfo.curStrategy
                curTagId = imageInfo.curTagId
                curPersonId = imageInfo.curPersonId
                curLocationPoi = imageInfo.curLocationPoi
            }.let { fetchRecommendations(activity, it) }
        }
    }

    /**
     * Requests recommendations for the head or the tail of the list.
     * @param scrollDirection > 0 takes the first items, otherwise the last ones.
     */
    fun launchStoriesByDirection(
        fileList: List<PreviewBean>?,
        activity: FragmentActivity,
        imageInfo: ImageRequestParams,
        scrollDirection: Int
    ) {
        // Only emptiness is checked; a list with fewer than 20 entries makes subList throw
        // IndexOutOfBoundsException, so callers must pass at least DEFAULT_SAMPLE_SIZE entries.
        if (fileList.isNullOrEmpty()) return

        // Unlike launchStoryBatches, this overwrites fsIds on the caller's imageInfo object
        // instead of building a copy. A positive direction takes indices 0 to 19; zero or a
        // negative value takes the last 20.
        imageInfo.fsIds = if (scrollDirection > 0) {
            fileList.subList(0, DEFAULT_SAMPLE_SIZE)
                .asSequence()
                .filter { it.getFile() != null }
                .map { it.getFile().id.toString() }
                .toArrayList()
        } else {
            fileList.subList(fileList.size - DEFAULT_SAMPLE_SIZE, fileList.size)
                .asSequence()
                .filter { it.getFile() != null }
                .map { it.getFile().id.toString() }
                .toArrayList()
        }

        fetchRecommendations(activity, imageInfo)
    }

    // ==================== Private Methods - Recommendation API ====================

    /**
     * Fetches recommended stories from the API.
     */
    private fun fetchRecommendations(activity: FragmentActivity, params: ImageRequestParams) {
        val accountUtils = AccountUtils.getInstance()
        val uid = accountUtils.getUid() ?: ""
        val bduss = accountUtils.getBduss() ?: ""

        // Without login values the request is silently dropped and the cache stays unchanged.
        if (uid.isEmpty() || bduss.isEmpty()) return

        val evidence = Evidence(uid, bduss)
        StoryServiceClient(activity).getRecommendStories(evidence, params)
            .observe(activity) { result ->
                if (result is Result.Success) {
                    result.data?.let { cacheRecommendations(it) }
                }
            }
    }

    /**
     * Caches recommendation data.
     */
    private fun cacheRecommendations(list: ArrayList<RecommendItem>) {
        // Each item's fsId becomes a cache key, so a file's recommendations become available to
        // buildStoryList as soon as this runs.
        for (item in list) {
            recommendCache[item.fsId] = item.list
        }
    }

    // ==================== Private Methods - Story Building ====================

    /**
     * Builds the story list based on recommendation data or default logic.
     */
    private fun buildStoryList(
        fileId: Long,
        storyInfos: List<StoryInfo>?,
        imageInfo: TimelineDay?
    ): List<ImagePagerStoryInfo> {
        // Cache keys are strings, so the numeric file id is converted; a missing or empty entry
        // falls back to the local template logic.
        val cached = recommendCache[fileId.toString()]
        return if (cached.isNullOrEmpty()) {
            buildAllStories(fileId, storyInfos, imageInfo)
        } else {
            buildRecommendedStories(fileId, cached, storyInfos, imageInfo)
        }
    }

    /**
     * Builds story list using the local default logic with sampling.
     */
    private fun buildAllStories(
        fileId: Long,
        storyInfos: List<StoryInfo>?,
        imageInfo: TimelineDay?
    ): List<ImagePagerStoryInfo> {
        val result = ArrayList<ImagePagerStoryInfo>()
        val cityStories = ArrayList<ImagePagerStoryInfo>()
        val personStories = ArrayList<ImagePagerStoryInfo>()
        val tagStories = ArrayList<ImagePagerStoryInfo>()
        val cityOnly = ArrayList<ImagePagerStoryInfo>()

        // Templates are processed in configuration order and dispatched by type: 2 for city, 3 for
        // tag, 4 for person. Other type values produce nothing.
        previewConfigs?.filterNotNull()?.forEach { config ->
            when (config.type) {
                2 -> createCityStory(fileId, storyInfos, imageInfo, config)?.let {
                    result.add(it)
                    cityOnly.add(it)
                }
                3 -> createTagStory(fileId, storyInfos, imageInfo, config)?.let {
                    result.add(it)
                    tagStories.add(it)
                }
                4 -> createPersonStories(fileId, storyInfos, imageInfo, config)?.let {
                    result.addAll(it)
                    personStories.addAll(it)
                }
            }
        }

        // Sample down based on configuration
        val showCityCount = imagePreviewNode?.showStoryCount ?: 0L
        // takeRandomSample returns the items it did not keep, and those are removed from result;
        // when the list size does not exceed the count, nothing is removed.
        result.removeAll(takeRandomSample(cityStories, showCityCount))
        // Keeps at most one city card. For example, three type-2 templates give three city cards;
        // one random card is kept and the other two are removed from result.
        result.removeAll(takeRandomSample(cityOnly, 1L))

        val showTagCount = imagePreviewNode?.showThingsCount ?: 0L
        // A count of 0 removes every tag card whenever at least one exists, because take(0) keeps
        // nothing and the whole list is returned for removal.
        result.removeAll(takeRandomSample(tagStories, showTagCount))

        val showPersonCount = imagePreviewNode?.showPersonCount ?: 0L
        // For example, 5 person cards with showPersonCount 2 keep 2 random ones, and the other 3
        // are removed from result.
        result.removeAll(takeRandomSample(personStories, showPersonCount))

        return result
    }

    // ==================== Private Methods - Story Creation (Local) ====================

    /**
     * Creates a city story.
     */
    private fun createCityStory(
        fileId: Long,
        storyInfos: List<StoryInfo>?,
        imageInfo: TimelineDay?,
        config: ImagePreviewConfig
    ): ImagePagerStoryInfo? {
        val city = imageInfo?.mCity
        // Both a timeline entry and a non-blank city are required; otherwise no city card is made.
        if (imageInfo == null || city.isNullOrBlank()) return null

        // The string argument joins the type digit with the city, so the city "Paris" gives
        // "2Paris"; tag and person cards use 3 and 4 the same way.
        return ImagePagerStoryInfo(
            fileId, imageInfo, null, null, 0, null, null, null,
            "2$city", "yunying"
        ).apply {
            this.storys = storyInfos
            this.type = 2
            this.title = replacePlaceholder(
                config.title ?: "",
                normalizeCity(city, imageInfo.mCountry ?: "")
            )
        }
    }

    /**
     * Creates a tag story.
     */
    private fun createTagStory(
        fileId: Long,
        storyInfos: List<StoryInfo>?,
        imageInfo: TimelineDay?,
        config: ImagePreviewConfig
    ): ImagePagerStoryInfo? {
        // The template's numeric typeId is compared as a string against tag ids, so typeId 17
        // matches tagId "17"; only the first match is used.
        return imageInfo?.tags?.firstOrNull { it.tagId == config.typeId.toString() }
            ?.let { tag ->
                ImagePagerStoryInfo(
                    fileId, imageInfo, null, null, 0, null, null, null,
                    "3${tag.tagId}", "yunying"
                ).apply {
                    this.storys = storyInfos
                    this.type = 3
                    this.tag = tag
                    this.title = replacePlaceholder(config.title ?: "", tag.tagName ?: "")
                }
            }
    }

    /**
     * Creates person stories.
     */
    private fun createPersonStories(
        fileId: Long,
        storyInfos: List<StoryInfo>?,
        imageInfo: TimelineDay?,
        config: ImagePreviewConfig
    ): List<ImagePagerStoryInfo>? {
        // One card is built for every person on the entry, all sharing the same template title
        // pattern.
        return imageInfo?.persons.orEmpty().map { person ->
            ImagePagerStoryInfo(
                fileId, imageInfo, null, null, 0, null, null, null,
                "4${person.personId}", "yunying"
            ).apply {
                this.storys = storyInfos
                this.type = 4
                this.title = replacePlaceholder(config.title ?: "", person.name ?: "")
                this.person = person
            }
        }.takeIf { it.isNotEmpty() }
    }

    // ==================== Private Methods - Story Creation (AI Recommendations) ====================

    /**
     * Builds stories from AI recommendation data.
     */
    private fun buildRecommendedStories(
        fileId: Long,
        recommendations: ArrayList<RecommendInfo>,
        storyInfos: List<StoryInfo>?,
        imageInfo: TimelineDay?
    ): List<ImagePagerStoryInfo> {
        val result = ArrayList<ImagePagerStoryInfo>()

        // Cards follow the recommendation order. Unknown tag types and recommendations with no
        // matching tag or person are dropped, and no random sampling is applied on this path.
        for (recommend in recommendations) {
            val story = when (recommend.tagType) {
                2 -> createAiCityStory(fileId, storyInfos, imageInfo, recommend)
                3 -> createAiTagStory(fileId, storyInfos, imageInfo, recommend)
                4 -> createAiPersonStory(fileId, storyInfos, imageInfo, recommend)
                else -> null
            }
            story?.let { result.add(it) }
        }
        return result
    }

    /**
     * Creates an AI-recommended city story.
     */
    private fun createAiCityStory(
        fileId: Long,
        storyInfos: List<StoryInfo>?,
        imageInfo: TimelineDay?,
        recommend: RecommendInfo
    ): ImagePagerStoryInfo? {
        val city = imageInfo?.mCity
        // Same requirement as the local city card: without a timeline entry and a non-blank city,
        // the recommendation is skipped.
        if (imageInfo == null || city.isNullOrBlank()) return null

        return ImagePagerStoryInfo(
            fileId, imageInfo, null, null, 0, null, null, null,
            "2$city", "ai"
        ).apply {
            this.storys = storyInfos
            this.type = 2
            this.title = replacePlaceholder(
                recommend.title,
                normalizeCity(city, imageInfo.mCountry ?: "")
            )
        }
    }

    /**
     * Creates an AI-recommended tag story.
     */
    private fun createAiTagStory(
        fileId: Long,
        storyInfos: List<StoryInfo>?,
        imageInfo: TimelineDay?,
        recommend: RecommendInfo
    ): ImagePagerStoryInfo? {
        // The recommendation's tagId is matched as a string against the entry's tag ids; the first
        // match wins.
        return imageInfo?.tags?.firstOrNull { it.tagId == recommend.tagId.toString() }
            ?.let { tag ->
                ImagePagerStoryInfo(
                    fileId, imageInfo, null, null, 0, null, null, null,
                    "3${tag.tagId}", "ai"
                ).apply {
                    this.storys = storyInfos
                    this.type = 3
                    this.tag = tag
                    this.title = replacePlaceholder(recommend.title, tag.tagName ?: "")
                }
            }
    }

    /**
     * Creates an AI-recommended person story.
     */
    private fun createAiPersonStory(
        fileId: Long,
        storyInfos: List<StoryInfo>?,
        imageInfo: TimelineDay?,
        recommend: RecommendInfo
    ): ImagePagerStoryInfo? {
        // For person recommendations, tagId holds a person id and is compared with each person's
        // personId.
        return imageInfo?.persons?.firstOrNull { it.personId == recommend.tagId.toString() }
            ?.let { person ->
                ImagePagerStoryInfo(
                    fileId, imageInfo, null, null, 0, null, null, null,
                    "4${person.personId}", "ai"
                ).apply {
                    this.storys = storyInfos
                    this.type = 4
                    this.title = replacePlaceholder(recommend.title, person.name ?: "")
                    this.person = person
                }
            }
    }

    // ==================== Utility Methods ====================

    /**
     * Replaces the "X" placeholder in the configured title with the actual value.
     */
    private fun replacePlaceholder(template: String, value: String): String {
        // A blank template yields the bare value, so a missing title still shows the city, tag or
        // person name.
        if (template.isBlank()) return value
        // The match ignores case, so both "X" and "x" are replaced. For example, "Trip to X" with
        // "Paris" gives "Trip to Paris". A blank value leaves the template as written, placeholder
        // included.
        if (template.contains("X", ignoreCase = true) && value.isNotBlank()) {
            return template.replace("X", value, ignoreCase = true)
        }
        return template
    }

    /**
     * Returns the remaining items after removing a random sample.
     */
    private fun takeRandomSample(
        source: ArrayList<ImagePagerStoryInfo>,
        count: Long
    ): ArrayList<ImagePagerStoryInfo> {
        // Mutates and returns source. For example, with 5 items and a count of 2, two randomly
        // chosen items are removed from source and the remaining 3 are returned for the caller to
        // drop. When the size is at most the count, an empty list is returned and source is
        // untouched.
        return if (source.size <= count) ArrayList()
        else source.apply { removeAll(shuffled().take(count.toInt())) }
    }
}
