/*
 * Shows a screen for picking local pictures or videos and uploading them to a chosen cloud folder.
 * initByIntent reads the filter type from the intent, or from ARouter-injected parameters, and
 * uses it to pick the title and the container fragment: LocalImageFragment for images,
 * LocalVideoTimeLineFragment for videos. SelectPathFragment sits below it, showing the target
 * folder and the OK button, and calls back through the IFragmentInterface click methods. The
 * container fragment reports selection changes to onSelectedCountChanged, which keeps the
 * select-all label, the checkbox and the OK button text in step. Pressing OK returns the picked
 * paths to the caller when "maxCount" is present; otherwise it goes through UploadCheckTask or
 * uploadFiles, which turns the selected FileItems into URIs and schedules the upload.
 */
package com.baidu.netdisk.ui.localfile.upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.BusinessGuideCaller
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.component.filesystem.caller.FlutterNavigationCaller
import com.baidu.netdisk.component.filesystem.caller.PrivilegeApiCaller
import com.baidu.netdisk.component.filesystem.caller.OpenActivityCaller
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller
import com.baidu.netdisk.component.filesystem.provider.FSConstantApi
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.enterprise.business.EnterprisePrivilegeHelper
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog.Logger
import com.baidu.netdisk.lib.app.LibHelper.PackageChecks
import com.baidu.netdisk.localfile.model.FileItem
import com.baidu.netdisk.localfile.utility.FilterType
import com.baidu.netdisk.log.transfer.UploadTransferLog
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.statistics.NetdiskStatisticsLog
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.transfer.base.ITransferInterceptor
import com.baidu.netdisk.transfer.base.UploadInfoGenerator
import com.baidu.netdisk.transfer.task.IUploadProcessorFactory
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask
import com.baidu.netdisk.transferlist.UploadTaskScheduler
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.guide.BuyVideoGuide
import com.baidu.netdisk.ui.localfile.baseui.ISelectChangeListener
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity
import com.baidu.netdisk.ui.transfer.DefaultUploadCallback
import com.baidu.netdisk.ui.view.widget.UISVGView
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.utils.PathUtils
import com.google.gson.Gson
import com.bralatec.themeskin.util.SkinResourcesUtils

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home.HomeContext

/**
 * Plays three listener roles: it receives selection counts from the container fragment, path and
 * button clicks from SelectPathFragment, and album picks from SelectLocalPhotoAlbumFragment
 * through onClick.
 */
class UploadLocalPhotoActivity : BaseActivity(), ISelectChangeListener, IFragmentInterface,
    SelectLocalPhotoAlbumFragment.IOnBucketClickListener {

    private var ivClose: ImageView? = null
    private var uisvgCategoryArrow: UISVGView? = null
    private var tvUploadDialogTitle: TextView? = null
    private var tvSelectAll: TextView? = null
    private var checkboxUpload: CheckBox? = null
    /**
     * Snapshot of the selection taken in onActivityResult after a folder pick. uploadFiles falls
     * back to it when the container fragment's live selection is null or empty.
     */
    private var selectedFileItems: ArrayList<FileItem>? = null
    /**
     * Count passed to SelectFolderActivity when the container fragment gives no selection list. It
     * is not reassigned anywhere in this class.
     */
    private var defaultSelectCount = 0
    /**
     * Built on first access from curType at that moment, with EAllFiles used while curType is
     * still null. Within initView its first use is in initFragment, which runs after initByIntent
     * has resolved the type.
     */
    private val mSelectPathFragemnt: SelectPathFragment by lazy {
        SelectPathFragment.newInstance((curType ?: FilterType.EAllFiles).ordinal)
    }
    private var mTitle: String? = null
    /**
     * Album currently shown. It is handed to newInstanceFromBucket when the album picker opens,
     * and it stays null until onClick or upDataTitle sets it.
     */
    private var currentBucketId: String? = null
    /**
     * True only when a non-empty list is fully selected. The select-all button passes its negation
     * to selectAll, so the same tap selects all or clears all.
     */
    private var mIsSelectedAll = false
    /**
     * Style passed to createUploadToastHelper in uploadPrepare. It stays 0 in this class.
     */
    private var toastHelperStyle = 0
    private var mContainerFragment: LocalFileBaseFragment? = null
    /**
     * Null until initByIntent resolves it. Statistics calls stringify it, so they log "null" if
     * they run earlier.
     */
    private var curType: FilterType? = null
    private val TAG = "UploadLocalPhotoActivity"
    private var mSelectedCount = 0
    /**
     * Upload target folder, computed in uploadFiles and read by tails. It is kept in a field so
     * the guide and transfer callbacks see the same value.
     */
    private var path: String? = null

    private val PARCEL_SIZE_THRESHOLD = 0xC8000

    /**
     * Folder the screen was opened for, with the root "/" when the intent has no FROM_UPLOAD_PATH.
     * It decides the workspace picker route in onButtonUploadPathClicked and the direct-upload
     * case in onButtonSelectOkClicked.
     */
    private var fromUpLoad: CloudFile = CloudFile("/")

    val TO_UPLOAD_PATH = "com.baidu.netdisk.TO_UPLOAD_PATH"

    /**
     * Extra written with the value "close" into the result intent whenever tails has items to
     * process.
     */
    val TO_CLOSE_BUCKETACTIVITY = "to_close_bucketactivity"

    /**
     * Passed to both folder pickers. onActivityResult acts only on results that carry this code.
     */
    private val CREATE_FOLDER = 5
    /**
     * Page the screen was opened from, or -1 when absent. Only the value 1, combined with a shared
     * directory, skips UploadCheckTask.
     */
    private var fromPage = -1
    @JvmField
    var mRouterCategory = -1

    @JvmField
    internal var mCurrentSel: CloudFile? = null

    private var mActivity: Activity? = null

    /**
     * requestWindowFeature has to run before any content view is set, so it comes before
     * super.onCreate. When the permission-group check passes, the activity closes straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        mActivity = this
        super.onCreate(savedInstanceState)
        if (PrivilegeApiCaller.isPermissionGroupPermission(mActivity)) {
            finish()
            return
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_upload_local_photo
    }

    /**
     * Order matters here. The views must be found before anything touches them. initByIntent must
     * run before initFragment, which needs mContainerFragment and fromUpLoad, and before
     * initTitleBar, which needs mTitle and curType. The colour overrides come last so they replace
     * whatever was set earlier.
     */
    override fun initView() {
        initTitleView()
        initByIntent()
        initFragment()
        initTitleBar()
        initEnterpriseColor()
        initYouthColor()
    }

    /**
     * Recolours the select-all text and the checkbox drawable for enterprise space. It runs before
     * initYouthColor, so if both checks hold, the youth colours are the ones that remain.
     */
    private fun initEnterpriseColor() {
        if (!EnterpriseSpaceUtils.isEnterpriseSpace()) {
            return
        }
        tvSelectAll?.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc53))
        checkboxUpload?.setButtonDrawable(SkinResourcesUtils.getDrawable(R.drawable.enterprise_chb_on_off_selector))
    }

    private fun initYouthColor() {
        if (!PackageChecks.isYouthApp(BaseApplication.getInstance())) {
            return
        }
        tvSelectAll?.setTextColor(SkinResourcesUtils.getColor(R.color.color_0EC3E2))
        checkboxUpload?.setButtonDrawable(SkinResourcesUtils.getDrawable(R.drawable.youth_on_off_selector))
    }

    /**
     * Finds the title views; in the youth app it also swaps in a different close icon.
     */
    private fun initTitleView() {
        tvUploadDialogTitle = findViewById(R.id.tv_upload_dialog_title)
        uisvgCategoryArrow = findViewById(R.id.uisvg_category_arrow)
        checkboxUpload = findViewById(R.id.checkbox_upload)
        tvSelectAll = findViewById(R.id.tv_select_all)
        ivClose = findViewById(R.id.iv_close)
        if (PackageChecks.isYouthApp(BaseApplication.getInstance())) {
            ivClose?.setImageResource(R.drawable.youth_title_close)
        }
    }

    /**
     * Only the image type shows the arrow and lets both the title and the arrow open the album
     * picker; every other type hides the arrow. Select all toggles: with 10 of 10 selected,
     * mIsSelectedAll is true, so selectAll(false) clears the selection.
     */
    private fun initTitleBar() {
        tvUploadDialogTitle?.text = mTitle
        if (curType == FilterType.EImage) {
            uisvgCategoryArrow?.visibility = View.VISIBLE
            tvUploadDialogTitle?.setOnClickListener { showLocalPhotoAlbumFragment() }
            uisvgCategoryArrow?.setOnClickListener { showLocalPhotoAlbumFragment() }
        } else {
            uisvgCategoryArrow?.visibility = View.GONE
        }
        ivClose?.setOnClickListener {
            ubcStatisticsCLick("clk_top_close")
            finish()
        }
        tvSelectAll?.setOnClickListener {
            mContainerFragment?.selectAll(!mIsSelectedAll)
            ubcStatisticsCLick("clk_top_all")
        }
        // Reloads the list with the checkbox state, through loadFile for images or
        // changeFileCursorLoader for videos. onSelectedCountChanged enables the checkbox only when
        // nothing is selected, so a reload never discards a selection.
        checkboxUpload?.setOnCheckedChangeListener { _, isChecked ->
            if (mContainerFragment is LocalImageFragment) {
                (mContainerFragment as LocalImageFragment).loadFile(isChecked)
            }
            if (mContainerFragment is LocalVideoTimeLineFragment) {
                (mContainerFragment as LocalVideoTimeLineFragment).changeFileCursorLoader(isChecked)
            }
            ubcStatisticsCLick("clk_noupload")
        }
    }

    /**
     * The listener is attached after show. The chosen album comes back through onClick.
     */
    private fun showLocalPhotoAlbumFragment() {
        val selectLocalPhotoAlbumFragment = SelectLocalPhotoAlbumFragment.newInstanceFromBucket(currentBucketId)
        selectLocalPhotoAlbumFragment.show(supportFragmentManager, TAG)
        selectLocalPhotoAlbumFragment.setOnBucketClickListener(this@UploadLocalPhotoActivity)
        ubcStatisticsCLick("clk_album")
    }

    /**
     * Only EImage logs "photo_upload"; every other type, including EAllFiles, logs "video_upload".
     */
    private fun ubcStatisticsCLick(from: String) {
        val type = if (curType == FilterType.EImage) {
            "photo_upload"
        } else {
            "video_upload"
        }
        UBCStatistics.onEventStatistics(
            "4064",
            "upload",
            "clk",
            type,
            from,
            null
        )
    }

    /**
     * Only records the back key for statistics and then defers to the superclass. The back press
     * itself is handled in onBackPressed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ubcStatisticsCLick("clk_sys_close")
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The path fragment gets its listener and first path before it is added. The container
     * fragment is added only when initByIntent created one, meaning for image or video.
     * commitAllowingStateLoss lets the commit go through even after the state has been saved.
     */
    private fun initFragment() {
        mSelectPathFragemnt.setInterfaceListener(this)
        mSelectPathFragemnt.setFirstUploadPath(fromUpLoad, fromPage)
        val transaction = supportFragmentManager.beginTransaction()
        if (mContainerFragment != null) {
            transaction.add(R.id.fl_upload_container, mContainerFragment!!)
        }
        transaction.add(R.id.fl_select_path, mSelectPathFragemnt)
        transaction.commitAllowingStateLoss()
    }

    private fun initByIntent() {
        val intent = intent
        if (intent == null) {
            finish()
            return
        }
        fromPage = intent.getIntExtra("com.baidu.netdisk.FROM_PAGE", -1)
        // When the extra is missing, fromUpLoad keeps its "/" default.
        val tempFromUpload = intent.getParcelableExtra<CloudFile>("com.baidu.netdisk.FROM_UPLOAD_PATH")
        if (tempFromUpload != null) {
            fromUpLoad = tempFromUpload
        }
        // When the extra is absent, ARouter injection fills mRouterCategory; writing it back means
        // the read below and later reads of FITER_TYPE see the routed value, and nothing is
        // written if injection set nothing.
        if (intent.getIntExtra(FITER_TYPE, -1) == -1) {
            // 如果从intent中取不到的时候，认为需要从ARouter传参中取。
            ARouter.getInstance().inject(this)
            // the local image picker's route (it carries maxCount) lists the pictures
            if (mRouterCategory == -1 && intent.hasExtra("maxCount")) mRouterCategory = FilterType.EImage.ordinal

            // If routing also gave no category nothing is stored, so the read below falls back
            // to EAllFiles.
            if (mRouterCategory != -1) intent.putExtra(FITER_TYPE, mRouterCategory)
        }
        // Defaults to the EAllFiles ordinal when neither the intent nor routing supplied a type.
        val type = intent.getIntExtra(FITER_TYPE, FilterType.EAllFiles.ordinal)
        //手动上传，默认选择上传路径
        mCurrentSel = fromUpLoad
        // A type outside FilterType's ordinal range throws at this lookup.
        curType = FilterType.values()[type]
        Logger.d(TAG, "uploadFile--->$fromUpLoad")
        Logger.d(TAG, "curType--->$curType")
        if (curType == null) {
            finish()
        } else {
            // Only EImage and EVideo create a container fragment. Any other type finishes the
            // activity and leaves mContainerFragment null, so the later ?. calls on it do nothing.
            when (curType!!) {
                FilterType.EImage -> {
                    mTitle = resources.getString(R.string.recent_projects)
                    mContainerFragment = LocalImageFragment.newInstance()
                    UBCStatistics.onEventStatistics(
                        "4064",
                        "upload",
                        "display",
                        "photo_upload",
                        null,
                        null
                    )
                }
                FilterType.EVideo -> {
                    mTitle = resources.getString(R.string.choose_video)
                    mContainerFragment = LocalVideoTimeLineFragment.newInstance()
                    UBCStatistics.onEventStatistics(
                        "4064",
                        "upload",
                        "display",
                        "video_upload",
                        null,
                        null
                    )
                }
                else -> finish()
            }
        }
        // Registers this activity so that selection counts reach onSelectedCountChanged.
        mContainerFragment?.setSelectChangeListener(this)
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
            "update_select_page_show_count",
            curType.toString()
        )

    }

    /**
     * A null title is ignored entirely, and the bucket id is then left unchanged as well.
     * Otherwise the title and bucket id are both stored and the title view is updated.
     */
    fun upDataTitle(title: String?, bucketId: String?) {
        if (title == null) {
            return
        }
        mTitle = title
        currentBucketId = bucketId
        tvUploadDialogTitle?.text = title
    }

    /**
     * Select all is enabled only when the list has items. The OK button text is refreshed here
     * only while everything is selected.
     */
    fun upDataCurrentCount(selected: Int, currentCount: Int) {
        tvSelectAll?.isEnabled = currentCount > 0
        if (!mIsSelectedAll) {
            return
        }
        mSelectPathFragemnt.setSelectOKBtnText(selected)
    }

    /**
     * 返回键处理
     */
    public override fun onBackPressed() {
        // Hands the back key to the container fragment and does not call super, so the activity
        // closes only if the fragment closes it.
        mContainerFragment?.onBackKeyPressed()
    }

    private fun onButtonSelectOkClicked() {
        // opened as the local image picker: the picked pictures' paths go back to the caller
        if (intent.hasExtra("maxCount")) {
            // Items with a null filePath, and null items, are dropped, so the returned list can be
            // shorter than the selection.
            val paths = mContainerFragment?.selectedFiles.orEmpty().mapNotNull { it?.filePath }
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(FSConstantApi.getLocalImageSelectResultFilesKey(), ArrayList(paths)))
            finish()
            return
        }
        // Logged only when the upload moves from a non-workspace origin into a workspace target.
        if (!WorkspaceCaller.isWorkspaceFile(fromUpLoad.path) && WorkspaceCaller.isWorkspaceFile(mCurrentSel?.path)) {
            UBCStatistics.onEventStatistics(
                "3609",
                "working_space",
                "clk",
                "home_page",
                "up_work_clk",
                ""
            )
        }
        Logger.e("Upload-Module", "【点击上传按钮】UploadFileSelectActivity onButtonSelectOkClicked")

        UploadTransferLog.saveUploadLog("【点击上传按钮】UploadFileSelectActivity onButtonSelectOkClicked")

        // Only a shared directory opened from page 1 uploads directly (as UploadFileSelectActivity
        // does); every other case goes through UploadCheckTask.
        if (!fromUpLoad.isMySharedDirectory || fromPage != 1) {
            UploadCheckTask(this, "share").start()
        } else {
            uploadFiles()
        }
    }

    /**
     * The target path is "/" when no folder is selected. If it begins with the category_netdisk
     * label, that prefix is cut off; for example, the label followed by "/photos" becomes
     * "/photos".
     */
    fun uploadFiles() {
        Logger.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles")

        UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles")

        //获取用户自定义的上传路径
        path = if (mCurrentSel == null) "/" else mCurrentSel!!.filePath
        val netdisk = getString(R.string.category_netdisk)
        if (!TextUtils.isEmpty(path) && path!!.startsWith(netdisk)) {
            path = path!!.substring(netdisk.length)
        }
        // Prefers the live selection and falls back to the snapshot taken in onActivityResult.
        var selectFiles = if (mContainerFragment?.selectedFiles.isNullOrEmpty()) {
            selectedFileItems
        } else {
            mContainerFragment?.selectedFiles
        }
        // With nothing selected it returns silently, before any statistics are sent or task score
        // is recorded.
        if (selectFiles.isNullOrEmpty()) {
            return
        }
        UploadStatistics.logUploadStart(curType)
        if (curType == FilterType.EImage) {
            NetdiskStatisticsLogForMutilFields.getInstance().addCount(
                "manual_entry_upload_choose_photo_upload",
                selectFiles.size
            )
        } else if (curType == FilterType.EVideo) {
            NetdiskStatisticsLogForMutilFields.getInstance().addCount(
                "manual_entry_upload_choose_video_upload",
                selectFiles.size
            )
        }
        Logger.e("Upload-Module",
            "【组装上传文件信息】UploadFileSelectActivity uploadFiles items size ${selectFiles.size}")

        UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles items size ${selectFiles.size}")

        CommonApiCaller.completeTaskScore(this, ConstantApiFacade.getTaskScoreUploadFiles2TaskTypeUploadFiles())
        tails(selectFiles)
    }

    /**
     * Builds the upload URI list. Null items and directories are skipped, and a null URI counts as
     * an empty-file error. For example, 5 items with 1 directory and 1 unresolvable path give 3
     * URIs, emptyErrorCount 1, a toast, and an upload of the remaining 3.
     */
    private fun tails(items: List<FileItem>?) {
        var hasVideo = false

        val intent = Intent()
        var emptyErrorCount = 0

        val uris: MutableList<Uri> = ArrayList()
        // With null or empty items, the block is skipped and the branches below run with an empty
        // URI list.
        if (items != null && items.isNotEmpty()) {
            items.forEach {
                if(it == null){
                    Logger.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles item is null")

                    UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles item is null")
                }else if (it.fileType == FileItem.FileType.EDirectory) {
                    Logger.d(TAG, "SIZE  is directory continue")
                    Logger.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles item is EDirectory")

                    UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles item is EDirectory")
                } else {
                    val uri = PathUtils.getUri(it.filePath)
                    if (uri == null) {
                        emptyErrorCount++
                        Logger.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles uri is null")

                        UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles uri is null")
                    } else {
                        Logger.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles uri is $uri")

                        UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles uri is $uri")

                        uris.add(uri)

                        // Videos are flagged only outside enterprise space, so only there can the
                        // video privilege guide below appear.
                        if (FileType.isVideo(uri.toString()) && !EnterpriseSpaceUtils.isEnterpriseSpace()) {
                            hasVideo = true
                        }
                    }
                }

            }

            // When privilege 17 reports the URI count as over its limit, the guide is shown and
            // the method returns, so nothing is uploaded.
            if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                val privilege = EnterprisePrivilegeHelper.getPrivilege(17)
                if (privilege != null && privilege.isOverLimit(uris.size)) {
                    val limitCount = privilege.maxSize ?: 0L
                    // The cast holds because uris was created as an ArrayList.
                    showEnterpriseBulkUploadGuide(uris.size, limitCount, uris as ArrayList<Uri>, intent)
                    return
                }
            }

            Logger.d(TAG, "SIZE uris = " + uris.size)

            // The toast only warns; the upload continues with the URIs that did resolve.
            if (emptyErrorCount > 0) {
                ToastUtils2.showToast(this@UploadLocalPhotoActivity, R.string.upload_file_all_empty)

                Logger.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles 不支持空文件上传")

                UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles 不支持空文件上传")
            }
            intent.putExtra(TO_CLOSE_BUCKETACTIVITY, "close")
            Logger.v(TAG, "update upload times count")
            NetdiskStatisticsLog.logEvent("fileupload_times")
        }
        // The youth app hands the URIs straight to HomeContext and finishes without setting a
        // result.
        if (PackageChecks.isYouthApp(BaseApplication.mContext)) {
            Logger.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles pass")

            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles pass")

            HomeContext.uploadPrepare(uris, path)
            finish()
        } else if (hasVideo && AccountContext.privilegeBackupVideoEnable() != true) {
            // 在上传视频前，会判断会员特权。
            BuyVideoGuide().showInActivityWithCallback(this){
                Logger.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles onGuideFinish result ")
                UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles onGuideFinish result ")
                // The result is set and the screen closes only when the transfer starts.
                // onTransferStop does nothing, so a stopped transfer leaves the screen open.
                uploadPrepare(uris, path, object : ITransferInterceptor {
                    override fun onTransferStart() {
                        this@UploadLocalPhotoActivity.setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    override fun onTransferStop() {}
                })
            }
        } else {
            uploadPrepare(uris, path, object : ITransferInterceptor {
                override fun onTransferStart() {
                    Logger.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles pass")
                    UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles pass")
                    this@UploadLocalPhotoActivity.setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                override fun onTransferStop() {}
            })
        }
    }


    /**
     * 企业版批量上传时弹引导
     */
    private fun showEnterpriseBulkUploadGuide(
        selectLength: Int, maxSize: Long, uris: ArrayList<Uri>, intent: Intent,
    ) {
        // Asks BusinessGuideCaller to show the privilege guide for id 17, passing the selected
        // count.
        BusinessGuideCaller.checkToShowPrivilegeGuide(
            this@UploadLocalPhotoActivity, 17,
            selectLength, null
        )
    }

    /**
     * Builds a processor factory from the current account's bduss and uid, and a toast helper
     * sized to the URI count, then queues one task through UploadTaskScheduler. completeTask runs
     * right after queueing and does not wait for the transfer to start.
     */
    private fun uploadPrepare(uris: List<Uri>, path: String?, transferInterceptor: ITransferInterceptor) {
        val factory: IUploadProcessorFactory = BdussUidTransferTask(
            AccountUtils.getInstance().bduss,
            AccountUtils.getInstance().uid,
            DefaultUploadCallback()
        )
        val toastHelper = ComponentFactory.createUploadToastHelper(uris.size, toastHelperStyle)
        val infoGenerator = UploadInfoGenerator(uris, toastHelper, path, 1)
        UploadTaskScheduler(AccountUtils.getInstance().bduss, AccountUtils.getInstance().uid, transferInterceptor)
            .addTask(infoGenerator, factory, null, UploadDialogCallback())
        completeTask()
    }

    private fun checkParcel(resultData: Intent): Boolean {
        val parcel = Parcel.obtain()
        resultData.writeToParcel(parcel, 0)
        val size = parcel.dataSize()
        Logger.d(TAG, "parcel data size = $size")
        if (size >= PARCEL_SIZE_THRESHOLD) {
            Logger.w(TAG, "intent parcel is over limit, return")
            ToastUtils2.showToast(R.string.exceed_max_files_count)
            return true
        }
        return false
    }

    /**
     * 选择上传路径
     */
    private fun onButtonUploadPathClicked() {
        // A workspace origin opens the workspace folder picker and returns early.
        if (WorkspaceCaller.isWorkspaceFile(fromUpLoad.filePath)) {
            FlutterNavigationCaller.openWorkspacePathSelect(this, fromUpLoad.filePath)
            return
        }
        val isEnterpriseSpace = EnterpriseSpaceUtils.isEnterpriseSpace()
        if (isEnterpriseSpace) {
            SelectFolderActivity.startActivityForResult(
                this@UploadLocalPhotoActivity, mCurrentSel,
                101, CREATE_FOLDER, mContainerFragment?.selectedFiles?.run {
                    size
                } ?: defaultSelectCount
            )
            return
        }
        val list: List<FileItem>? = mContainerFragment?.selectedFiles
        var size = 0
        var filepath = ""
        // Only the first selected item is serialized, as a CloudFile JSON with 1 for a directory
        // and 0 otherwise. filepath stays empty when nothing is selected or that item's path is
        // blank.
        if (list != null && list.isNotEmpty()) {
            size = list.size
            val item = list[0].filePath
            val fileitem = list[0]
            if (!TextUtils.isEmpty(item)) {
                //文件路径
                val cloudFile = CloudFile(
                    fileitem.fileName, if (fileitem.isDir) 1 else 0,
                    fileitem.fileSize, fileitem.filePath, null, null
                )
                val gson = Gson()
                filepath = gson.toJson(cloudFile)
            }
        }
        // -1 is passed as the file source while the workspace is open; otherwise the default
        // network space value is used.
        val fileSource = if (WorkspaceCaller.isWorkspaceOpen()) {
            UBCStatistics.onEventStatistics(
                "3609",
                "working_space",
                "display",
                "home_page",
                "up_space_show",
                ""
            )
            -1
        } else {
            NetworkSpaceType.DEFAULT.typeValue
        }
        OpenActivityCaller.startSelectFolderDialogActivity(
            this@UploadLocalPhotoActivity, CREATE_FOLDER,
            "upload", true, true, false, null,
            null, filepath, size, false, fileSource, null, null, 0
        )
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int,
                                         data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on an OK result for CREATE_FOLDER that carries data. A SELECT_PATH CloudFile
        // is preferred over a "selectedPath" string. If neither is present, mCurrentSel keeps its
        // old value, but the path fragment is still refreshed.
        if (requestCode == CREATE_FOLDER && resultCode == Activity.RESULT_OK && data != null) {
            val newSelectPath = data.getParcelableExtra<CloudFile?>("SELECT_PATH")
            if (newSelectPath != null) {
                mCurrentSel = newSelectPath
            } else {
                val path = data.getStringExtra("selectedPath")
                if (path != null) {
                    mCurrentSel = CloudFile(path)
                }
            }
            mSelectPathFragemnt.setUploadPath(mCurrentSel)

            // A non-empty selection makes picking a folder start the upload at once, through the
            // same flow as pressing OK.
            selectedFileItems = mContainerFragment?.selectedFiles
            if (!selectedFileItems.isNullOrEmpty()) {
                onButtonSelectOkClicked()
            }
            return
        }

    }

    /**
     * Toggles the selection in the same way as the select-all button.
     */
    fun onRightButtonClicked() {
        mContainerFragment?.selectAll(!mIsSelectedAll)
    }

    /**
     * Tab state 0 is passed here and 1 by clickAllUploadTab; the switch happens only when the
     * container is an UploadFileListBaseFragment.
     */
    override fun clickUnUploadTab() {
        if (mContainerFragment is UploadFileListBaseFragment<*>) {
            (mContainerFragment as UploadFileListBaseFragment<*>).changeTabState(0)
        }
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
            "update_select_page_tab_unuploaded_click",
            curType.toString()
        )

    }

    override fun clickAllUploadTab() {
        if (mContainerFragment is UploadFileListBaseFragment<*>) {
            (mContainerFragment as UploadFileListBaseFragment<*>).changeTabState(1)
        }
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
            "update_select_page_tab_all_click",
            curType.toString()
        )

    }

    override fun clickUploadPathBtn() {
        onButtonUploadPathClicked()
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
            "update_select_page_select_path_click",
            curType.toString()
        )

    }

    /**
     * 上传
     */
    override fun clickSelectOkBtn() {
        onButtonSelectOkClicked()
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
            "update_select_page_upload_btn_click",
            curType.toString()
        )

        if (mSelectPathFragemnt.isCurrentRootPath) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                "update_select_page_select_path_is_root",
                curType.toString()
            )

        }
        AppConfig4.getInstance()
            .putBoolean("key_refresh_filelist", false)
    }

    /**
     * 3 of 3 selected sets mIsSelectedAll and shows the cancel label. 0 of 0 does not, because
     * currentCount must be positive. The checkbox stays enabled only while nothing is selected.
     */
    override fun onSelectedCountChanged(selected: Int, currentCount: Int) {
        mSelectedCount = selected
        if (currentCount > 0 && selected == currentCount) {
            mIsSelectedAll = true
            tvSelectAll?.text = resources.getString(R.string.cancle_select_all)
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                "update_select_page_select_all_click",
                curType.toString(),
                "1"
            )

        } else {
            mIsSelectedAll = false
            tvSelectAll?.text = resources.getString(R.string.select_all)
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                "update_select_page_select_all_click",
                curType.toString(),
                "0"
            )

        }
        setCheckBoxEnable(selected <= 0)
        tvSelectAll?.isEnabled = currentCount > 0
        mSelectPathFragemnt.setSelectOKBtnText(selected)
    }

    /**
     * 设置复选框是否可以点击
     *
     */
    private fun setCheckBoxEnable(enable: Boolean) {
        checkboxUpload?.isEnabled = enable
    }

    /**
     * Only the image fragment is reloaded with the new bucket. Select all is enabled
     * unconditionally, before the reloaded list reports its count.
     */
    override fun onClick(bucketId: String, bucketName: String) {
        Logger.d(TAG, "bucketId-->$bucketId+bucketName-->$bucketName")
        currentBucketId = bucketId
        tvUploadDialogTitle?.text = bucketName
        // fragment 调用方法
        if (mContainerFragment is LocalImageFragment) {
            (mContainerFragment as LocalImageFragment).reLoader(bucketId, "")
        }
        // 切换相册 清除选择 
        mContainerFragment?.selectAll(false)
        tvSelectAll?.isEnabled = true
    }

    /**
     * Records task score only when the launching intent carries "extra_task_type".
     */
    private fun completeTask() {
        val taskType = intent.getStringExtra("extra_task_type")
        if (taskType != null) {
            CommonApiCaller.completeTaskScore(applicationContext, taskType)
        }
    }

    override fun isActivityDark(): Boolean {
        return true
    }

    companion object {

        /**
         * Key for the filter type ordinal, read and written under this exact spelling.
         */
        const val FITER_TYPE = "com.baidu.netdisk.FITER_TYPE"
        @JvmStatic
        fun startActivityForUpload(activity: Activity, currentUploadPath: CloudFile?, type: Int): Intent {
            val intent = Intent(activity, UploadLocalPhotoActivity::class.java)
            intent.putExtra(FITER_TYPE, type)
            intent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", currentUploadPath)
            return intent
        }

    }
}
