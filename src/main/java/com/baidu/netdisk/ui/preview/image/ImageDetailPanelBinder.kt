/*
 * Fills the bottom drawer of the image pager with details for one PreviewBean: a grid of
 * operations, the name, size and thumbnail, the shooting date, the location, the folder path, and
 * rows of persons, tags and stories. The constructor resolves the shared-directory path and builds
 * the operation list once. bindViews then runs each bind step in turn, and each step hides its own
 * views when the data is absent or the image is local. sharedDirPath, sharedDirFile and
 * rootNameLoader are shared by the path, date and location steps. Click handlers read them at
 * click time, so they see the loader that bindPathPanel creates later.
 */
package com.baidu.netdisk.ui.preview.image

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.storage.config.AiAppsConfig
import com.baidu.netdisk.base.storage.config.CloudImageConfig
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudimage.TimelineDay
import com.baidu.netdisk.cloudimage.io.model.ImagePerson
import com.baidu.netdisk.cloudimage.io.model.ImageTag
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.preview.image.PreviewBean
import com.baidu.netdisk.preview.image.component.caller.CommonApiFacade
import com.baidu.netdisk.preview.image.component.caller.ConstantApiAccessor
import com.baidu.netdisk.preview.image.component.caller.ImageModuleCaller
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.stats.StatisticsType
import com.baidu.netdisk.stats.StatsManager
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.ScanButtonPresenter
import com.baidu.netdisk.ui.widget.BottomDrawerLayout
import com.baidu.netdisk.ui.widget.staterecyclerview.hide
import com.baidu.netdisk.utils.CollectionUtils
import com.baidu.netdisk.utils.DateUtils
import com.baidu.netdisk.utils.FileSizeUtils
import com.baidu.netdisk.utils.TimeUtils
import com.baidu.netdisk.utils.PathUtils
import com.google.gson.Gson
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import java.util.Calendar
import org.json.JSONObject

/**
 * ImageDetailPanelBinder - 图片详情面板数据绑定器
 *
 * 负责处理底部更多面板中各个模块的数据绑定逻辑，包括：
 * - 基本信息（标题、大小、路径）
 * - 拍摄日期和位置信息
 * - 关联人物和标签
 * - 故事信息
 *
 */
class ImageDetailPanelBinder(
    val activity: ImagePagerActivity,
    val bean: PreviewBean,
    private val drawerLayout: BottomDrawerLayout,
    val from: Int
) {

    /**
     * A null value means there are no details, so the title, date, location, path, person and tag
     * views are all hidden.
     */
    private val imageInfo: TimelineDay? = bean.imageInfo
    /**
     * Set only when the parent path is a share path; it holds that path's relative server form and
     * stays null otherwise.
     */
    private var sharedDirPath: String? = null
    private var sharedDirFile: CloudFile? = null
    /**
     * Stays null until bindPathPanel meets a non-empty sharedDirPath; the date and path click
     * handlers rename folders only when it exists.
     */
    private var rootNameLoader: ShareRootNameCallback? = null
    /**
     * Computed once in init and reused both by hasContent and by the operation grid.
     */
    private val mItems: List<MoreOperationInfo>

    init {
        // Only share-directory parents get a relative path and a CloudFile; for any other image
        // both fields stay null.
        if (imageInfo != null && ShareDirectoryContract.Directories.isSharePath(imageInfo.mParentPath)) {
            sharedDirPath = ShareDirectoryContract.Directories.getRelativeServerPath(imageInfo.mParentPath)
            // An empty relative path gives no CloudFile, so the click handlers later pass null as
            // sharedDirFile.
            sharedDirFile = if (TextUtils.isEmpty(sharedDirPath)) null else sharedDirPath?.let { CloudFile(it) }
        }
        // A bean matching type 2 never gets the print flag, whatever the value of from.
        val isVideoFile = bean.matchesType(2)
        val showEntrance = if (isVideoFile) false else showPrintEntrance(from)
        // The flags are passed by position in this order: print, whether a file exists,
        // add-to-album, save, and the AI apps entry.
        mItems = MoreOperationBuilder(activity).buildOperations(
            showEntrance,
            bean.file != null,
            isCloudImageConfigEnabled(from),
            shouldShowSaveEntry(),
            shouldShowAiAppsEntry()
        )
    }

    /**
     * The panel has something to show if there is image info or at least one operation; an empty
     * or null list with no info gives false.
     */
    fun hasContent(): Boolean = imageInfo != null || !mItems.isNullOrEmpty()

    fun bindViews() {
        // In enterprise space the grid gets no layout manager and no adapter, so it shows nothing.
        if (!EnterpriseSpaceUtils.isEnterpriseSpace()) {
            setupMoreOperations()
        }

        bindTitleInfo()
        bindDatePanel()
        bindLocationPanel()
        bindPathPanel()

        // 人物标签信息处理
        val support = AppConfig4.getInstance().getBoolean("support_face_and_things", true)
        // The person row needs the server flag (true by default), an image that is not local (a
        // null mIsLocal counts as not local) and a non-empty persons list.
        val showPersonInfo = support && imageInfo?.mIsLocal != true && !CollectionUtils.isEmpty(imageInfo?.persons)
        val showTagInfo = imageInfo?.mIsLocal != true && !CollectionUtils.isEmpty(imageInfo?.tags)
        val showStoryInfo = !bean.storyList.isNullOrEmpty()

        // The shared "relevant" heading is hidden only when all three rows are off; if any one row
        // shows, the heading stays.
        if (!showPersonInfo && !showTagInfo && !showStoryInfo) {
            drawerLayout.findViewById<View>(R.id.relevant_title).visibility = View.GONE
        }
        bindPersons(showPersonInfo)
        bindTags(showTagInfo)
        bindStories()
    }

    private fun setupMoreOperations() {
        val recyclerView = drawerLayout.findViewById<RecyclerView>(R.id.more_operation)
        val adapter = MoreOperationAdapter(activity, mItems)
        // Operations are laid out five per row.
        recyclerView.layoutManager = GridLayoutManager(activity, 5)
        recyclerView.adapter = adapter
    }

    private fun bindTitleInfo() {
        val imageTitle = drawerLayout.findViewById<View>(R.id.image_title)
        val imageInfoPanel = drawerLayout.findViewById<View>(R.id.image_info_panel)
        val imageName = drawerLayout.findViewById<TextView>(R.id.image_name)
        val imageSize = drawerLayout.findViewById<TextView>(R.id.image_size)
        val itemOperationIcon = drawerLayout.findViewById<ImageView>(R.id.item_operation_icon)

        if (imageInfo == null) {
            imageTitle.visibility = View.GONE
            imageInfoPanel.visibility = View.GONE
            return
        }

        imageName.text = bean.fileName
        val sizeStr = FileSizeUtils.formatFileSize(imageInfo.mSize)
        // Both dimensions must be positive to add them, and they are passed to the format string
        // as height, then width; otherwise only the formatted size is shown.
        imageSize.text = if (imageInfo.mHeight > 0 && imageInfo.mWidth > 0) {
            activity.getString(R.string.image_size, sizeStr, imageInfo.mHeight, imageInfo.mWidth)
        } else {
            sizeStr
        }

        // The same colour drawable fills all three drawable slots of the loader call.
        val failDrawable = ContextCompat.getDrawable(activity, R.color.white_f5)
        ImageLoader.getInstance().displayImage(
            bean.path2, failDrawable, failDrawable, failDrawable,
            true, itemOperationIcon, null
        )
    }

    private fun bindPathPanel() {
        val imagePathPanel = drawerLayout.findViewById<View>(R.id.image_path_panel)
        // The path panel is hidden for missing info, local images, or a null parent path.
        if (imageInfo == null || imageInfo.mIsLocal || imageInfo.mParentPath == null) {
            imagePathPanel.visibility = View.GONE
            return
        }

        val imagePath = imagePathPanel.findViewById<TextView>(R.id.image_path)
        val imagePathDes = imagePathPanel.findViewById<TextView>(R.id.image_path_description)
        // With no fsId the file is treated as stored on the phone, and fixed labels replace the
        // folder path.
        if (TextUtils.isEmpty(imageInfo.fsId)) {
            imagePath.text = "存储位置"
            imagePathDes.text = "手机本地"
        } else {
            var pathText: String? = null
            if (TextUtils.isEmpty(sharedDirPath)) {
                // The cloud root "/" is shown with a localized root name instead of a bare slash.
                pathText = if (imageInfo.mParentPath == "/") activity.getString(R.string.image_path_root)
                    else imageInfo.mParentPath
            } else {
                // One loader is created per binder and reused on later binds.
                if (rootNameLoader == null) {
                    rootNameLoader = ShareRootNameCallback(
                        activity.applicationContext, imagePathPanel, imageInfo.mParentPath
                    )
                }
                val rootName = rootNameLoader?.getRootName()
                // While the root name is still unknown, pathText stays null and the label is
                // cleared; the loader is started with id Int.MAX_VALUE and receives
                // imagePathPanel.
                if (TextUtils.isEmpty(rootName)) {
                    activity.supportLoaderManager.initLoader(Int.MAX_VALUE, null, rootNameLoader!!)
                } else {
                    // Every occurrence of sharedDirPath in the parent path becomes "/" plus the
                    // root name, so the share root is displayed by its name.
                    pathText = imageInfo.mParentPath?.replace(sharedDirPath!!, "/$rootName")
                }
            }
            imagePath.text = pathText
            imagePathPanel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A parent path that is empty at click time opens nothing and records no
                    // event.
                    if (TextUtils.isEmpty(imageInfo.mParentPath)) return
                    val dir = CloudFile(imageInfo.mParentPath)
                    // For shared folders the opened directory gets the last path segment as its
                    // name, or the share root name when that segment is empty.
                    if (rootNameLoader != null) {
                        val fileName = PathUtils.getFileName(imageInfo.mParentPath)
                        dir.filename = if (TextUtils.isEmpty(fileName)) rootNameLoader?.getRootName() else fileName
                    }
                    CommonApiFacade.openDirActivity(activity, dir)
                    // Each folder click records two separate events.
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("image_detail_more_folder")
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("new_image_detail_more_folder")
                }
            })
        }
    }

    private fun bindDatePanel() {
        val imageDatePanel = drawerLayout.findViewById<View>(R.id.image_date_panel)
        if (imageInfo == null || imageInfo.mIsLocal) {
            imageDatePanel.visibility = View.GONE
            return
        }
        val imageDate = drawerLayout.findViewById<TextView>(R.id.image_date)
        // mDateTaken is in seconds and is multiplied by 1000 for the millisecond formatter; zero
        // or a negative value shows the no-date text.
        imageDate.text = if (imageInfo.mDateTaken > 0) {
            formatDateWithWeekday(imageInfo.mDateTaken * 1000, imageInfo.mYear, imageInfo.mMonth, imageInfo.mDay)
        } else {
            activity.getString(R.string.cloudimage_timeline_cluster_no_date)
        }
        imageDatePanel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The shared folder CloudFile is renamed to the loaded root name at click time, so
                // it picks up a name loaded after binding.
                if (sharedDirFile != null && rootNameLoader != null) {
                    sharedDirFile!!.filename = rootNameLoader?.getRootName()
                }
                if (from == 24 || from == 25) {
                    ImageModuleCaller.startTimelineWithTime(activity, imageInfo.mYear, imageInfo.mMonth, imageInfo.mDay)
                } else {
                    ImageModuleCaller.startTimelineWithTime(activity, imageInfo.mYear, imageInfo.mMonth, imageInfo.mDay)
                }
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("image_detail_more_date")
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("new_image_detail_more_date")
            }
        })
    }

    private fun bindLocationPanel() {
        val imageLocationPanel = drawerLayout.findViewById<View>(R.id.image_location_panel)
        // Location is hidden for missing info, an empty country or a local image.
        if (imageInfo == null || TextUtils.isEmpty(imageInfo.mCountry) || imageInfo.mIsLocal) {
            imageLocationPanel.visibility = View.GONE
            return
        }
        val imageLocation = drawerLayout.findViewById<TextView>(R.id.image_location)
        // If the country differs from the default-country resource, the text is
        // country-province-city; otherwise the finer city-district-street is used.
        imageLocation.text = if (activity.getResources().getString(R.string.location_default_country) != imageInfo.mCountry) {
            joinLocationParts(imageInfo.mCountry, imageInfo.mProvince, imageInfo.mCity)
        } else {
            joinLocationParts(imageInfo.mCity, imageInfo.mDistrict, imageInfo.mStreet)
        }
        imageLocationPanel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The share path and CloudFile are passed along with -1 and "other"; for
                // non-shared images both are null.
                ImageModuleCaller.startLocationTimelineActivity(
                    activity,
                    imageInfo.mCountry,
                    imageInfo.mProvince,
                    imageInfo.mCity,
                    sharedDirPath,
                    sharedDirFile,
                    -1,
                    "other"
                )
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("image_detail_more_location")
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("new_image_detail_more_location")
            }
        })
    }

    /**
     * The showPersonInfo flag from bindViews already covers the server flag, the local check and
     * the empty check.
     */
    private fun bindPersons(showPersonInfo: Boolean) {
        val imageRelevantPeople = drawerLayout.findViewById<RecyclerView>(R.id.image_relevant_people)
        if (imageInfo == null || !showPersonInfo) {
            imageRelevantPeople.visibility = View.GONE
            return
        }
        // Persons are shown in a single horizontal row.
        val adapter = SimplePersonAdapter(imageInfo.persons)
        adapter.setOnItemClickListener(object : SimplePersonAdapter.OnItemClickListener {
            override fun onPersonClick(person: ImagePerson) {
                // A click opens that person's timeline, limited to sharedDirFile when one exists.
                ImageModuleCaller.startPersonTimelineActivity(
                    activity, person, sharedDirFile, -1,
                    "other"
                )
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("image_detail_person_click")
            }
        })
        imageRelevantPeople.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false
        )
        imageRelevantPeople.adapter = adapter
    }

    private fun bindTags(showTagInfo: Boolean) {
        val imageRelevantTag = drawerLayout.findViewById<RecyclerView>(R.id.image_relevant_tag)
        if (imageInfo == null || !showTagInfo) {
            imageRelevantTag.visibility = View.GONE
            return
        }
        // Tags are shown in a single horizontal row, each opening a timeline for its tag id and
        // name.
        val adapter = SimpleTagAdapter(imageInfo.tags)
        adapter.setOnItemClickListener(object : SimpleTagAdapter.OnItemClickListener {
            override fun onTagClick(tag: ImageTag) {
                ImageModuleCaller.startThingsTimelineActivity(
                    activity,
                    tag.tagId,
                    tag.tagName,
                    sharedDirPath,
                    sharedDirFile,
                    -1,
                    "other"
                )
                // The tag name goes into a one-key JSON object that is attached to the JSON count
                // statistic.
                val params = HashMap<String, String>()
                params["tag"] = tag.tagName
                StatsManager.getInstance().getStatistics(StatisticsType.JSON)
                    .updateCount("image_detail_thing_click", Gson().toJson(params))
            }
        })
        imageRelevantTag.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false
        )
        imageRelevantTag.adapter = adapter
    }

    private fun bindStories() {
        val imageRelevantStory = drawerLayout.findViewById<RecyclerView>(R.id.image_relevant_story)
        // The story row is optional in the layout; without it, story binding does nothing.
        if (imageRelevantStory == null) return

        // An empty or null story list hides the row through the hide extension.
        if (CollectionUtils.isEmpty(bean.storyList)) {
            imageRelevantStory.hide()
            return
        }

        // A click opens story details only when the intent is non-null, and the statistics event
        // is sent either way.
        val adapter = StoryTagAdapter { storyInfo ->
            val intent = ImageModuleCaller.getStoryDetailActivityIntent(
                activity,
                storyInfo.storyId,
                storyInfo.title,
                storyInfo.strategy,
                storyInfo.cTime.toLong(),
                ConstantApiAccessor.getStoryDetailActivityFromImagePager()
            )
            if (intent != null) {
                activity.startActivity(intent)
            }
            // Building the strategy JSON is wrapped so that a thrown error is logged and becomes a
            // failure; successOrNull then passes null to UBC instead of crashing the click.
            val either = try {
                success(JSONObject().put("strategy", storyInfo.strategy))
            } catch (t: Throwable) {
                t.e()
                failure(t)
            }
            UBCStatistics.onEventStatistics(
                "4874",
                "netdisk_album",
                "clk",
                "album_page",
                "more_story",
                "",
                either.successOrNull()
            )
        }

        // Stories are shown in a single horizontal row.
        imageRelevantStory.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false
        )
        imageRelevantStory.adapter = adapter
        // The list is set after the adapter is attached, and stories with the same title are
        // merged, keeping the first one of each.
        adapter.list = bean.storyList.distinctBy { it.title }
    }

    /**
     * The date text comes from the timestamp, but the weekday comes from the separate year, month
     * and day fields.
     */
    private fun formatDateWithWeekday(timeMillis: Long, year: Int, month: Int, day: Int): String {
        var result = TimeUtils.formatDateTime(timeMillis)
        // If any of year, month or day is zero, the weekday suffix is skipped and only the
        // formatted date is returned.
        if (year != 0 && month != 0 && day != 0) {
            val calendar = Calendar.getInstance()
            // Calendar months start at 0, so a stored month of 3 becomes index 2 here.
            calendar.set(year, month - 1, day)
            result += " " + DateUtils.getDayOfWeekName(calendar.get(Calendar.DAY_OF_WEEK))
        }
        return result
    }

    /**
     * Empty later parts are skipped along with their dash, so ("A", "", "C") gives "A-C" and ("A",
     * "B", null) gives "A-B".
     */
    private fun joinLocationParts(first: String?, second: String?, third: String?): String {
        return first +
            (if (TextUtils.isEmpty(second)) "" else "-$second") +
            (if (!TextUtils.isEmpty(third)) "-$third" else "")
    }

    /**
     * Print shows only when AI apps are not disabled, the server config does not disable printing,
     * and from is one of 1, 2, 4, 16, 21, 26 or 28.
     */
    private fun showPrintEntrance(from: Int): Boolean {
        val aiAppsConfig = AiAppsConfig(
            ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.AIAPPS)
        )
        return !CommonApiFacade.isAiAppsDisabled() &&
            !aiAppsConfig.disablePrintEntrance &&
            (from == 4 ||
                from == 16 ||
                from == 2 ||
                from == 1 ||
                from == 21 ||
                from == 26 ||
                from == 28)
    }

    /**
     * Add-to-album needs from to be 2, 4 or 21 and the server flag to be on; for example, a from
     * of 16 gives false whatever the config says.
     */
    private fun isCloudImageConfigEnabled(i: Int): Boolean {
        val cloudImageConfig = CloudImageConfig(
            ServerConfigKey.getConfigValue(
                ServerConfigKey.ConfigType.CLOUD_IMAGE
            )
        )
        val validatePageEnable = (i == 2
            || i == 21
            || i == 4)
        return validatePageEnable && cloudImageConfig.showImagePreviewAddToAlbum
    }

    /**
     * Save shows for from values 2, 16, 21, 26 or 28, and only for beans that match type 1.
     */
    private fun shouldShowSaveEntry(): Boolean {
        val isSafeFrom = from == 2 ||
            from == 21 ||
            from == 16 ||
            from == 28 ||
            from == 26

        val isNormalType = bean.matchesType(1)

        return isSafeFrom && isNormalType
    }

    /**
     * The scan entrance needs the presenter's check to pass first; after that it excludes type-2
     * beans and applies the same source list as print, with its own disable flag.
     */
    private fun shouldShowAiAppsEntry(): Boolean {
        if (!ScanButtonPresenter(activity).shouldShowScan(bean)) {
            return false
        }
        if (bean.matchesType(2)) {
            return false
        }
        val aiAppsConfig = AiAppsConfig(
            ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.AIAPPS)
        )
        return !CommonApiFacade.isAiAppsDisabled() &&
            !aiAppsConfig.disableScanEntrance &&
            (from == 4 ||
                from == 16 ||
                from == 2 ||
                from == 1 ||
                from == 21 ||
                from == 26 ||
                from == 28)
    }
}
