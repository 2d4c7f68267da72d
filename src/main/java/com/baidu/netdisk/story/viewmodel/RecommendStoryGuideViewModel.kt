/*
 * Drives the recommended-story bubble on the image preview page by merging a remote text config
 * and two story fetches into one MediatorLiveData. _uiState is built lazily in the loading state.
 * loadPreviewStories and loadBottomStories each call getStories for up to MAX_FILE_COUNT file ids
 * and attach the result as a source that updates the first or the second data state.
 * updateSelectedStory later looks up the selected fsid in both fetched maps, checking the first
 * set before the second. As with any MediatorLiveData, sources only deliver while uiState has an
 * active observer.
 */
package com.baidu.netdisk.story.viewmodel

import android.content.Context
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.preview.image.PreviewBean
import com.baidu.netdisk.story.StoryServiceClient
import com.baidu.netdisk.story.job.MediaRecommendStory
import com.baidu.netdisk.story.job.RecommendStory
import com.baidu.netdisk.ui.cloudimage.config.CloudImageArea
import com.baidu.netdisk.ui.cloudimage.config.CloudImageNode
import com.google.gson.Gson
import com.torsavio.kotlin.extension.toArrayList
import com.torsavio.kotlin.service.Result

// 单次拉取推荐故事时最多使用的文件数量
private const val MAX_FILE_COUNT = 20

/**
 * 推荐故事入口的 ViewModel
 *
 */
class RecommendStoryGuideViewModel : ViewModel() {

    // 待展示数据集合1
    private var firstStoryLiveData: LiveData<Pair<Boolean, Map<Long, RecommendStory>?>>? = null

    // 待展示数据集合2
    private var secondStoryLiveData: LiveData<Pair<Boolean, Map<Long, RecommendStory>?>>? = null

    // 当前展示的故事状态
    private val _uiState: MediatorLiveData<RecommendStoryGuideUiState> by lazy {
        // This runs on first access of uiState, so the config is read once and the text config
        // stays fixed for this ViewModel's lifetime.
        MediatorLiveData<RecommendStoryGuideUiState>().apply {
            val node = loadTopStoryNode()

            val dataState = Pair(RecommendStoryGuideUiState.STATE_LOADING, RecommendStoryGuideUiState.STATE_LOADING)
            // The node's sleepTime is multiplied into milliseconds as hours, so 2 becomes
            // 2*60*60*1000 = 7,200,000. A missing node gives zero duration, zero sleep time and
            // null text.
            val textConfig = RecommendStoryGuideTextConfig(
                node?.showDuration ?: 0,
                sleepTime = (node?.sleepTime ?: 0) * 60 * 60 * 1000,
                text = node?.title
            )

            // 初始化数据,默认加载中
            value = RecommendStoryGuideUiState(
                dataState,
                curDataSource = null,
                textConfig,
                story = null
            )
        }
    }

    // 对外暴露的故事状态
    val uiState: MediatorLiveData<RecommendStoryGuideUiState>
        get() = _uiState

    private fun getContext(): Context {
        return BaseApplication.getInstance().applicationContext
    }

    /**
     * 读取并解析云图位置配置数据
     *
     * @return CloudImageNode?
     */
    private fun loadTopStoryNode(): CloudImageNode? {
        val topStoryConfigStr = AppConfig4.getInstance().getString("key_cloud_image_config")
        // A parse failure, or a string that Gson maps to null, gives a null list. The lookup below
        // then returns null and the defaults in _uiState apply.
        val cloudImageAreaList = try {
            Gson().fromJson(topStoryConfigStr, CloudImageArea::class.java)?.list
        } catch (e: Throwable) {
            null
        }

        // 遍历云图配置中所有区域，找到第一个key与我们定义key相同的区域
        return cloudImageAreaList?.firstOrNull {
            "node_image_preview_top_story" == it.nodeKey
        }
    }

    /**
     * 加载进入预览页时当前选中图片的推荐故事数据
     *
     * @param previewList 当前图片列表
     * @param selectedPosition 当前选中图片索引
     */
    fun loadPreviewStories(previewList: List<PreviewBean>, selectedPosition: Int) {
        // 获取前[MAX_FILE_COUNT]个fsidList
        val fsidList = previewList.asSequence()
            .filter { it.file != null }
            .map { it.file.id }
            .take(MAX_FILE_COUNT)
            .toArrayList().toLongArray()

        // updateSelectedStory reads this same LiveData later. It is null when no account is logged
        // in; then no source is attached and the first state stays loading.
        firstStoryLiveData = getStories(fsidList)

        firstStoryLiveData?.let {
            _uiState.removeSource(it)
            _uiState.value?.let { value ->
                if (selectedPosition >= fsidList.size) {
                    // This return exits loadPreviewStories entirely. selectedPosition indexes the
                    // filtered and truncated fsidList, so a position of 20 or more attaches no
                    // source.
                    return
                }

                // 关注目前选定的这一条数据
                val fsid = fsidList[selectedPosition]
                // Each emission copies the state snapshot captured above. The story is shown only
                // when the selected fsid has one in a successful result; otherwise curDataSource
                // is null and shouldHide becomes true.
                _uiState.addSource(it) { pair ->
                    val hasCurrentStory = pair.second?.get(fsid) != null
                    val dataState = value.dataState.copy(
                        first = if (pair.first) RecommendStoryGuideUiState.STATE_SUCCESS else RecommendStoryGuideUiState.STATE_ERROR
                    )
                    val dataSource = if (hasCurrentStory) RecommendStoryGuideUiState.SOURCE_TOP else null
                    val story = if (pair.first) pair.second?.get(fsid) else null
                    _uiState.value = value.copy(
                        dataState = dataState,
                        curDataSource = dataSource,
                        story = story
                    )
                }
            }
        }
    }

    /**
     * 加载进入预览页浏览列表的数据
     *
     * @param previewList 当前图片列表
     * @param isForward 为 true 时取列表开头的数据,否则取列表末尾的数据
     */
    fun loadBottomStories(previewList: List<PreviewBean>, isForward: Boolean) {
        // 获取[MAX_FILE_COUNT]个fsidList
        val tempList = if (isForward) {
            // The slice is cut before entries without a file are dropped, so fewer than
            // MAX_FILE_COUNT ids may be sent.
            previewList.subList(0, MAX_FILE_COUNT)
        } else {
            previewList.subList(previewList.size - MAX_FILE_COUNT, previewList.size)
        }

        val fsidList = tempList.asSequence()
            .filter { it.file != null }
            .map { it.file.id }
            .toArrayList().toLongArray()

        // This source only updates the second data state. Its stories are picked up later by
        // updateSelectedStory.
        secondStoryLiveData = getStories(fsidList)
        secondStoryLiveData?.let {
            _uiState.removeSource(it)
            _uiState.value?.let { value ->
                _uiState.addSource(it) { pair ->
                    val dataState = value.dataState.copy(
                        second = if (pair.first) RecommendStoryGuideUiState.STATE_SUCCESS else RecommendStoryGuideUiState.STATE_ERROR
                    )
                    _uiState.value = value.copy(
                        dataState = dataState
                    )
                }
            }
        }
    }

    /**
     * 拉取数据
     *
     * @param list LongArray
     * @return LiveData<Pair<Boolean, Map<Long, RecommendStory>?>>?
     */
    private fun getStories(list: LongArray): LiveData<Pair<Boolean, Map<Long, RecommendStory>?>>? {
        val account = AccountUtils.getInstance()
        val uid = account.uid
        // Evidence needs both uid and bduss, so if either is missing no request is made.
        if (uid.isNullOrEmpty()) {
            return null
        }

        val bduss = account.bduss
        if (bduss.isNullOrEmpty()) {
            return null
        }

        val auth = Evidence(uid, bduss)
        val storyManager = StoryServiceClient(getContext())

        // 直接调取拉取推荐故事接口
        val storiesLiveData = storyManager.getMediaRecommendStories(auth, list)

        // The mapping runs on the main thread for each emitted Result.
        return Transformations.map(storiesLiveData, ResultToStoryMapFunction())
    }

    /**
     * Sets curDataSource and story together and keeps the data states and text config. When
     * neither map holds fsid, both become null, which makes shouldHide true.
     */
    fun updateSelectedStory(fsid: Long) {
        val first = firstStoryLiveData?.value?.second?.get(fsid)
        val second = secondStoryLiveData?.value?.second?.get(fsid)

        val (dataSource, story) = when {
            first != null -> Pair(RecommendStoryGuideUiState.SOURCE_TOP, first)
            second != null -> Pair(RecommendStoryGuideUiState.SOURCE_BOTTOM, second)
            else -> Pair(null, null)
        }

        _uiState.value = _uiState.value?.copy(curDataSource = dataSource, story = story)
    }

    // 将拉取得到的数据解析成map格式
    class ResultToStoryMapFunction : Function<Result<ArrayList<MediaRecommendStory>>, Pair<Boolean, Map<Long, RecommendStory>?>> {
        /**
         * The flag is true only for a Result.Success with non-empty data, so a success with no
         * stories is recorded as STATE_ERROR. The map is passed on even when the flag is false.
         */
        override fun apply(input: Result<ArrayList<MediaRecommendStory>>): Pair<Boolean, Map<Long, RecommendStory>?> {
            // Duplicate fsids keep the last story.
            val storiesMap = input.data?.map {
                it.fsid to it.story
            }?.toMap()

            return Pair(input is Result.Success && !storiesMap.isNullOrEmpty(), storiesMap)
        }
    }
}
