/*
 * Shows a cloud document inside an embedded H5 web page, with a native title bar, a bottom action
 * bar and an empty view for loading and errors. Callers build the launch intent with
 * getStartIntentPreviewByH5; initParams reads those extras, builds a CloudFile and fires two
 * asynchronous requests, one for file meta and one for the saved page label. Each result receiver
 * bumps requestSize and calls onWebViewLoad, which builds the page URL and adds the web view
 * fragment only once both have answered. The page then calls back through the IPreviewAction
 * overrides, for example to save the current page, to toggle the bars or to open the file in
 * another app. A local broadcast receiver, registered in onCreate and removed in onDestroy, takes
 * finished downloads and opens the local copy.
 */
package com.baidu.netdisk.document.ui.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.netdisk.preview.R
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse
import com.baidu.netdisk.cloudfile.service.BaseCloudFileServiceHelper
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.cloudfile.service.getRenameFailedMessage
import com.baidu.netdisk.component.filesystem.caller.CloudFileOperationFactory
import com.baidu.netdisk.component.filesystem.caller.DownloadProviderCaller
import com.baidu.netdisk.component.filesystem.caller.PreviewRouter
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.document.DocumentConfigEntrance
import com.baidu.netdisk.document.io.model.GetDocLabelResponse
import com.baidu.netdisk.document.io.model.SetDocLabelResponse
import com.baidu.netdisk.document.label.DocumentLabelService
import com.baidu.netdisk.document.ui.view.logic.DocumentCollectLogic
import com.baidu.netdisk.document.util.DocumentStaticUtils
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver
import com.baidu.netdisk.kernel.architecture.AppInfo
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.partition.ScopedStorageHelper
import com.baidu.netdisk.permission.IPermission
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.baidu.netdisk.ui.view.widget.SvgDrawableLoader
import com.baidu.netdisk.ui.view.widget.UISVGView
import com.baidu.netdisk.ui.webview.BaseWebChromeClient
import com.baidu.netdisk.ui.webview.ContainerWebViewActivity
import com.baidu.netdisk.ui.webview.CookiesSyncer
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient
import com.baidu.netdisk.ui.webview.NetDiskWebView
import com.baidu.netdisk.ui.webview.UrlLoadableWrapper
import com.baidu.netdisk.ui.webview.WebViewFragmentBuilder
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager
import com.baidu.netdisk.ui.webview.hybrid.action.IPreviewAction
import com.baidu.netdisk.ui.webview.hybrid.action.PreviewActionHandler
import com.baidu.netdisk.ui.webview.hybrid.call.JsCallDispatcher
import com.baidu.netdisk.ui.webview.hybrid.call.JsCallEntity
import com.baidu.netdisk.ui.widget.EmptyView
import com.baidu.netdisk.ui.widget.dialog.ActionSheetDialog
import com.baidu.netdisk.uiframe.containerimpl.bottombar.ICloudFileOperationHelper
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView
import com.baidu.netdisk.util.NetworkUtil
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.FailedViewManager
import com.baidu.netdisk.util.receiver.ReceiverCallback
import com.baidu.netdisk.utils.AssetUrlUtils
import com.baidu.netdisk.utils.path.FileUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.Logger

import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission.PermissionContext

/**
 * 文档H5预览界面
 */
@Tag("PreViewDocumentByH5Activity")
class PreViewDocumentByH5Activity : ContainerWebViewActivity(),
    View.OnClickListener,
    IPreviewAction, IOptionBarView {


    /**
     * Intent keys shared by getStartIntentPreviewByH5 and initParams, plus the broadcast action
     * the download receiver listens for; a key changed on one side only would make initParams read
     * nulls.
     */
    companion object {

        /**
         * 远端地址
         */
        const val KEY_REMOTE_PATH = "key_remote_path"

        /**
         * 父级路径
         */
        const val KEY_PARENT_PATH = "key_parent_path"

        /**
         * 文件名
         */
        const val KEY_FILE_NAME = "key_file_name"

        /**
         * md5
         */
        const val KEY_SERVER_MD5 = "key_server_md5"

        /**
         * 文件大小
         */
        const val KEY_FILE_SIZE = "key_file_size"

        /**
         * 从哪个入口进行预览
         */
        const val KEY_FROM = "key_from"

        /**
         * 文件fid
         */
        const val KEY_FID = "key_fid"

        /**
         * 下载成功的广播
         */
        const val ACTION_PREVIEW_DOWNLOAD_SUCCESS = "com.baidu.netdisk.ACTION_PREVIEW_DOWNLOAD_SUCCESS"

        /**
         *
         * @param context 容器上下文
         * @param remotePath 远端路径
         * @param from 来自哪儿
         * @param fileName 文件名
         * @param fileSize 文件大小
         */
        @JvmStatic
        fun getStartIntentPreviewByH5(
            context: Context?,
            remotePath: String?,
            parentPath: String?,
            from: String?,
            fileName: String?,
            fileSize: Long?,
            serverMd5: String?,
            fid: String?
        ): Intent {
            // Each extra is stored under the key initParams reads back. A null fileSize is stored
            // as a null extra, so getLongExtra later yields its default of -1.
            val intent = Intent(context, PreViewDocumentByH5Activity::class.java)
            intent.putExtra(KEY_REMOTE_PATH, remotePath)
            intent.putExtra(KEY_PARENT_PATH, parentPath)
            intent.putExtra(KEY_FROM, from)
            intent.putExtra(KEY_FILE_NAME, fileName)
            intent.putExtra(KEY_FILE_SIZE, fileSize)
            intent.putExtra(KEY_SERVER_MD5, serverMd5)
            intent.putExtra(KEY_FID, fid)

            return intent
        }


    }

    /**
     * Used only by logSend to forward page log events together with fid and fileExt.
     */
    private val staticUtils = DocumentStaticUtils()

    /**
     * Current immersive state; onSingleClick flips it and changeBarHideMode applies it to both
     * bars.
     */
    private var mIsHideBarMode = false
    private var titleLayout: UIConstraintLayout? = null
    private var tvTitle: TextView? = null
    private var emptyView: EmptyView? = null
    private var previewDocumentContent: View? = null
    private var bottomBarLayout: View? = null
    private var directoryButton: ConstraintLayout? = null
    private var openWayButton: ConstraintLayout? = null
    private var moreButton: ConstraintLayout? = null
    private var addToNetdiskButton: ConstraintLayout? = null
    private var downloadButton: ConstraintLayout? = null
    private var deleteButton: ConstraintLayout? = null
    /**
     * Non-null only while registered, which lets registerReceiver skip a second registration and
     * lets unregisterReceiver run safely more than once.
     */
    private var downLoadBroadcastReceiver: BroadcastReceiver? = null

    @JvmField
    var remotePath: String? = null
    @JvmField
    var parentPath: String? = null
    @JvmField
    var from: String? = null
    @JvmField
    var fileName: String? = null
    /**
     * Stays 0 until initParams runs; after that it is -1 when the extra is missing.
     */
    @JvmField
    var fileSize = 0L
    /**
     * The ".pdf" default only survives when the activity has no intent; otherwise initParams
     * overwrites it with the extension of remotePath. ubcStatistics and logSend report it.
     */
    private var fileExt = ".pdf"
    @JvmField
    var serverMd5: String? = null
    @JvmField
    var fid: String? = null
    private var passWordPDf: String? = null

    /**
     * Created in initBottomBar, so every click path calls it with ?. in case the bottom bar is not
     * yet set up.
     */
    private var operationHelper: ICloudFileOperationHelper? = null

    /**
     * Set by the download receiver or openFile. A non-empty value makes openByWps open this local
     * copy instead of asking PreviewRouter to download again.
     */
    private var localPath: String? =  null

    // 0是PDF，1是文档，2是excel，3是ppt
    private var type = 0

    private val entranceList: MutableList<DocumentConfigEntrance> = ArrayList()

    /**
     * Option codes passed to PreviewRouter.previewDownload and echoed back in the download
     * broadcast as "preview_open_type". openByWps acts on a local copy only for
     * previewOptionTypeOpen.
     */
    private var previewOptionTypeOpen = 1
    private var previewOptionTypePdfToImage = 2
    private var previewOptionTypePdfExpect = 3

    /**
     * getActionManager hands this same handler out for every URL the page requests.
     */
    private val previewAction = PreviewActionHandler(this, this)

    private var popWindow: PopupWindow? = null
    private var renameResultView: RenameResultView? = null

    // 已返回的请求个数，两个请求都返回后才加载页面
    private var requestSize = 0
    /**
     * Built from the extras in initParams, then replaced by the server entry in
     * GetFileMetaResultReceiver. The bottom bar, the title, the page URL and the file operations
     * all read it.
     */
    private var cloudFile: CloudFile? = null
    /**
     * Label key built by getDocLabel. setPageInfo writes to the same key, so a page saved now is
     * read back on the next open. It stays null when the key cannot be formatted.
     */
    private var docFid: String? = null
    /**
     * Saved page from the label response, 0 when none, sent as the "page" query parameter.
     */
    private var pageNum = 0

    /**
     * Main-looper handler given to every result receiver so onResult runs on the UI thread;
     * onDestroy clears its pending messages.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return R.layout.activity_pre_view_document_by_h5
    }

    override fun needSetPortrait(): Boolean {
        return true
    }

    /**
     * The receiver is registered here, before any download started from this screen can report
     * back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        registerReceiver()
    }

    /**
     * Handle for a flow event begun in onResume and closed in onPause, so each resume and pause
     * pair records one duration event.
     */
    private var displayBundle: Bundle?  = null
    override fun onResume() {
        super.onResume()
        displayBundle = UBCStatistics.onFlowEventBeginStatistics("4150", JSONObject())

    }

    override fun onPause() {
        super.onPause()
        // Nothing is recorded when the begin call returned no bundle.
        displayBundle?.run {
            val event = JSONObject().apply {
                put("from", "netdisk")
                put("page", "view_document_page")
                put("type", "fast_duration")
                put("ext", JSONObject().apply {
                    put("filename", fileName)
                })
            }
            UBCStatistics.recordBundleEvent(this, event.toString())
        }
    }

    /**
     * Steps run in this order because generateCloudFile needs the extras and fileExt, and the two
     * requests below must find cloudFile already built, since their receivers replace or read it.
     */
    override fun initParams() {
        super.initParams()
        intent?.let {
            remotePath = it.getStringExtra(KEY_REMOTE_PATH)
            from = it.getStringExtra(KEY_FROM)
            parentPath = it.getStringExtra(KEY_PARENT_PATH)
            fileName = it.getStringExtra(KEY_FILE_NAME)
            // Example: an intent built with a null fileSize gives -1 here, not 0.
            fileSize =
                it.getLongExtra(KEY_FILE_SIZE, -1)
            serverMd5 = it.getStringExtra(KEY_SERVER_MD5)
            fid = it.getStringExtra(KEY_FID)
            fileExt = FileUtils.getExtensionWithoutDot(remotePath)
        }
        d("preview type is h5,remotePath is $remotePath,from is $from,parentPath is $parentPath,fileName is $fileName,fileSize is $fileSize,serverMd5 is $serverMd5,fid is $fid")

        ubcLoadSuccessStatistics("openPage")

        // The first matching checker wins. A path matching none keeps the earlier value, which is
        // 0 on first entry.
        type = when {
            FileType.isPDF(remotePath) -> {
                0
            }
            FileType.isDoc(remotePath) -> {
                1
            }
            FileType.isExcel(remotePath) -> {
                2
            }
            FileType.isPpt(remotePath) -> {
                3
            }
            else -> {
                type
            }
        }

        cloudFile = generateCloudFile()
        getLoadFileMessage(remotePath)
        getDocLabel()

        // 获取文件收藏状态
        initCloudFileCollectState()
    }

    /**
     * 获取可以加载文件的信息
     */
    private fun getLoadFileMessage(remotePath: String?) {
        // Exactly one path is requested, even when remotePath is null. GetFileMetaResultReceiver
        // relies on this and reads only the first entry.
        val metas = ArrayList<String?>()
        metas.add(remotePath)
        CloudFileServiceHelper.getFileMeta(
            this, GetFileMetaResultReceiver(
                this, mainHandler
            ), metas
        )
    }

    /**
     * 获取文档的页码标签
     */
    private fun getDocLabel() {
        // The label key is a resource format string filled with the user id, the client id and
        // fid. A formatting failure is logged and rethrown only when Logger.enable is set;
        // otherwise it yields null and no label request is sent.
        runCatching {
            val label =
                String.format(
                    this.resources.getString(R.string.doc_label_append_fid),
                    AccountUtils.getInstance().uid, AppInfo.clientId, fid
                )
            return@runCatching label
        }.getOrElse {
            e(it)
            if (Logger.enable) {
                throw it
            }
            null
        }?.let {
            // Stored before the request so setPageInfo can later write the page under the same
            // key.
            docFid = it
            DocumentLabelService().getDocumentLabel(this, GetDocLabelResultReceiver(this, mainHandler), it)
            d(it, "docFid")
        }
    }


    /**
     * initEmptyView runs first so the loading state shows at once. initBottomBar must inflate the
     * stub before updateBottomBar touches its buttons.
     */
    override fun initView() {
        initEmptyView()
        initTitleBar()
        initBottomBar()
        updateTitle()
    }



    private fun initTitleBar() {
        titleLayout = findViewById(R.id.title_bar_layout)
        tvTitle = findViewById(R.id.tv_title)
        // The 300 ms post makes updateBottomBar run after initBottomBar, which executes later in
        // initView and inflates the buttons it changes.
        tvTitle?.postDelayed(
            {
                updateBottomBar()
            }, 300
        )
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
    }

    /**
     * The fragment receives the URL through the "extra_url" argument, and its web client is
     * limited by getActionManager. commitAllowingStateLoss lets the add still go through if the
     * request results arrive after the state has been saved.
     */
    private fun initWebViewFragment(url: String) {
        val netWebView = NetDiskWebView(this@PreViewDocumentByH5Activity)
        val webClient =
            DisabledOverrideWebClient(this, null, actionManager)
        mFragment = WebViewFragmentBuilder()
            .setWebViewClient(webClient)
            .setWebView(netWebView)
            .setWebChromeClient(BaseWebChromeClient())
            .setUrlLoadable(UrlLoadableWrapper(CookiesSyncer(applicationContext)))
            .build()

        val bundle = Bundle()
        bundle.putString("extra_url", url)
        mFragment.arguments = bundle

        // 把网页Fragment放入预览容器
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.preview_document_content, mFragment, "BaseWebViewFragment")
        transaction.commitAllowingStateLoss()
    }

    /**
     * 屏幕一下点击
     */
    private fun onSingleClick() {
        // Called by the directory button, closeCatalog and immersionState, so all three share one
        // toggle state.
        mIsHideBarMode = !mIsHideBarMode
        d("onSingleClick is mIsHideBarMode $mIsHideBarMode")
        changeBarHideMode(mIsHideBarMode)
    }

    /**
     * 全屏沉浸时显示的隐藏, isHideBarMode 是否是隐藏模式
     */
    private fun changeBarHideMode(isHideBarMode: Boolean) {
        if (isHideBarMode) {
            titleLayout?.visibility = View.GONE
            bottomBarLayout?.visibility = View.GONE
        } else {
            titleLayout?.visibility = View.VISIBLE
            bottomBarLayout?.visibility = View.VISIBLE
        }
    }




    /**
     * Every URL gets the same previewAction. Native actions are allowed only for URLs that pass
     * the ServerUrl check or that point at bundled assets.
     */
    override fun getActionManager(): IActionManager {
        return object : IActionManager {
            override fun getActionHandler(url: String?): HybridAction {
                return previewAction
            }

            override fun isNativeActionAllowed(url: String?): Boolean {
                return ServerUrl.isBaiduUrl(url) || isStaticHtml(url)
            }
        }
    }

    private fun isStaticHtml(url: String?): Boolean {
        return AssetUrlUtils.isAssetUrl(url)
    }


    /**
     * 生成CloudFile对象
     */
    private fun generateCloudFile(): CloudFile {
        // The id comes from fid when it parses as a Long, e.g. "123" gives 123, while null or
        // "abc" gives -1. The parent is a separate CloudFile holding only parentPath.
        val cloudFile = CloudFile()
        cloudFile.id = fid?.toLongOrNull() ?: -1
        cloudFile.path = remotePath
        cloudFile.dlink = remotePath
        cloudFile.filename = fileName
        cloudFile.md5 = serverMd5
        cloudFile.size = fileSize
        val parentFile = CloudFile()
        parentFile.filePath = parentPath
        cloudFile.parent = parentFile
        return cloudFile
    }

    /**
     * The refresh button is relabelled to open the file another way, so the same button serves as
     * the fallback after showFailedView. Loading stays visible until onWebViewLoad hides it or an
     * error replaces it.
     */
    private fun initEmptyView() {
        emptyView = findViewById(R.id.empty_view)
        previewDocumentContent = findViewById(R.id.preview_document_content)
        emptyView?.setRefreshButtonText(R.string.doc_open_by_other)
        emptyView?.setRefreshListener {
            openByWps(previewOptionTypeOpen)
        }
        showLoading()
    }

    /**
     * A ViewStub can be inflated only once and is then gone from the hierarchy, so this method
     * must not run twice.
     */
    private fun initBottomBar() {
        bottomBarLayout = findViewById<ViewStub>(R.id.bottom_view_stub).run {
            this.layoutResource = R.layout.preview_doc_bottom_bar
            inflate()
        }
        bottomBarLayout?.run {
            directoryButton = this.findViewById(R.id.cl_to_directory)
            openWayButton = this.findViewById(R.id.cl_to_open_way)
            openWaySvg = this.findViewById(R.id.open_way_svg)
            tvOpenWay = this.findViewById(R.id.tv_open_way)
            moreButton = this.findViewById(R.id.cl_to_more)
            addToNetdiskButton = this.findViewById(R.id.cl_to_add_to_netdisk)
            downloadButton = this.findViewById(R.id.cl_to_download)
            deleteButton = this.findViewById(R.id.cl_to_delete)

            directoryButton?.setOnClickListener(this@PreViewDocumentByH5Activity)
            openWayButton?.setOnClickListener(this@PreViewDocumentByH5Activity)
            moreButton?.setOnClickListener(this@PreViewDocumentByH5Activity)
            addToNetdiskButton?.setOnClickListener(this@PreViewDocumentByH5Activity)
            downloadButton?.setOnClickListener(this@PreViewDocumentByH5Activity)
            deleteButton?.setOnClickListener(this@PreViewDocumentByH5Activity)
        }

        // The activity itself is passed in as the option bar view.
        operationHelper = CloudFileOperationFactory.createCloudFileOperationHelper(this, context)
    }

    /**
     * Reads cloudFile as it is when initView runs; nothing else in this class calls updateTitle.
     */
    private fun updateTitle() {
        tvTitle?.let {
            it.text = cloudFile?.fileName
        }
    }

    private var tvOpenWay: TextView? = null
    private var openWaySvg: UISVGView? = null

    /**
     * 底部bar逻辑
     */
    private fun updateBottomBar() {
        // Starts by resetting every button to a baseline. Example: a filePath of
        // "/_pcs_.appdata/xpan/a.pdf" stops after the directory and open-way buttons, while any
        // other path also shows download and delete with the open-mode icon and text.
        directoryButton?.visibility = View.VISIBLE
        moreButton?.visibility = View.GONE
        addToNetdiskButton?.visibility = View.GONE
        downloadButton?.visibility = View.GONE
        deleteButton?.visibility = View.GONE
        openWayButton?.visibility = View.VISIBLE

        // 展示目录
        ubcStatistics(true, "contents_show")

        if (!TextUtils.isEmpty(cloudFile?.filePath)) {
            if (isHardCustomSize(cloudFile)) {
                return
            }
        }

        downloadButton?.visibility = View.VISIBLE
        deleteButton?.visibility = View.VISIBLE
        openWaySvg?.background = SvgDrawableLoader.load(this, R.drawable.svg_s_doc_open_type)
        tvOpenWay?.setText(R.string.bottom_bar_action_open_mode)
        ubcStatistics(true, "open_show")
        if (moreButton?.visibility == View.VISIBLE) {
            // 展示更多
            ubcStatistics(true, "more_show")
        }
    }

    /**
     * Back asks the page for its page info and delays finish by 500 ms instead of closing at once,
     * which gives the dispatched getPageInfo call that window to be handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_BACK == event.keyCode && event.action == KeyEvent.ACTION_DOWN) {
            callH5Function("getPageInfo", 1, "", JSONObject())
            tvTitle?.postDelayed({ finish() }, 500)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.iv_back -> {
                d("返回按钮")
                callH5Function("getPageInfo", 1, "", JSONObject())
                tvTitle?.postDelayed({ finish() }, 500)
            }
            R.id.cl_to_directory -> {
                d("点击目录")
                // Toggles the native bars and tells the page to open its catalog; closeCatalog
                // from the page toggles the bars back.
                onSingleClick()
                callH5Function("catalogClick", 1, "", JSONObject())
                ubcStatistics(false, "contents_clk")
            }
            R.id.cl_to_share -> {
                d("点击分享")
                ubcStatistics(false, "share_clk")
                if (isShareOrSafeBox(cloudFile)) {
                    //分享根目录和保险箱不支持分享
                    ToastUtils2.showToast(R.string.bottom_bar_cant_share_toast)
                    return
                }
                operationHelper?.dealShare()
            }
            R.id.cl_to_open_way -> {
                d("点击打开方式")
                openByWps(previewOptionTypeOpen)
                ubcStatistics(false, "open_clk")
            }
            R.id.cl_to_more -> {
                d("点击更多")
                operationHelper?.dealMore()
                ubcStatistics(false, "more_clk")
            }
            R.id.cl_to_add_to_netdisk -> {
                d("保存到网盘")
                // Only the two listed sources send the save broadcast carrying cloudFile; for any
                // other source the tap does nothing.
                if ("file_friends" == from || "file_link_share" == from) {
                    //来源好友或者链接分享
                    val intent = Intent(
                        "action_document_save")
                    intent.putExtra("key_cloud_file", cloudFile as Parcelable?)
                    val localBroadcastManager = LocalBroadcastManager.getInstance(this)
                    // 发送本地广播
                    localBroadcastManager.sendBroadcast(intent)
                }
            }
            R.id.cl_to_download -> {
                d("下载点击")
                ubcStatistics(false, "download_clk")
                // A file already in the download state 110 only gets a toast and no new download.
                if (isDownloaded()) {
                    ToastUtils2.showToast(R.string.doc_file_already_download)
                } else {
                    // 申请所有文件访问权限
                    if (ScopedStorageHelper.isScopedStorageTarget(BaseApplication.mContext)
                        && !ScopedStorageHelper.hasAllFilesAccess()
                    ) {
                        val shouldInterrupt = AtomicReference<Boolean?>(false)
                        activity?.let {
                            PermissionContext.requestPermission(
                                it,
                                IPermission.MANAGE_EXTERNAL_STORAGE_PERMISSION, 12,
                                PreViewDocumentByH5ActivityOnClickInlinedLetLambda1(shouldInterrupt)
                            )
                            if (shouldInterrupt.get() != true) return
                        }
                    }
                    PermissionContext.isStorgePermission(this) {
                        if (it == true) return@isStorgePermission
                        operationHelper?.dealDownload()
                        ToastUtils2.showToast(R.string.transferlist_item_downloading)
                    }
                }
            }
            R.id.btn_to_history -> {
                d("历史点击")
                // The flag is stored before routing, so it is set even if building the JSON fails.
                AppConfig4.getInstance()
                    .putBoolean("key_has_clicked_history_btn", true)
                try {
                    val jsonObj = JSONObject()
                    jsonObj.put("path", cloudFile?.filePath)
                    jsonObj.put("fsid", cloudFile?.fileId)
                    val path =
                        "bdnetdisk://router/fluttercore/native/FlutterBusinessActivity?path=/netdisk/workspace/file_revision&param=$jsonObj"
                    Router.instance.open(path)
                } catch (e: JSONException) {
                    d(e.message)
                }
            }
            // Passing false to dealDelete; a completed delete calls onDeleteSuccess, which closes
            // the preview.
            R.id.cl_to_delete -> {
                d("点击删除")
                operationHelper?.dealDelete(false)
                ubcStatistics(false, "delete_clk")
            }
        }

    }

    private fun isDownloaded(): Boolean {
        // Returns false when cloudFile is null; otherwise compares the download state recorded for
        // its filePath with 110.
        return cloudFile?.run {
            DownloadProviderCaller.getDownloadTaskStateByServerPath(cloudFile?.filePath) == 110
        } ?: false
    }

    /**
     * 发送ubc数据
     */
    private fun ubcStatistics(isDisplay: Boolean, clickStr: String) {
        // The scene is picked from the source. Example: "file_friends" maps to the friend-share
        // label, "file_form_netdisk" to the disk-file label, and anything else, null included, to
        // the unknown-source label.
        val itemInt = if (isDisplay) {
            "display"
        } else {
            "clk"
        }
        val scence = when (from) {
            "file_link_share", "file_from_pmall", "file_friends" -> {
                "好友分享"
            }
            "file_form_netdisk" -> {
                "网盘文件"
            }
            else -> {
                "未知来源"
            }
        }
        val exts = JSONObject().apply {
            put("client", "Android")
            put("scence", scence)
            put("type", fileExt)
        }
        UBCStatistics.onEventStatistics("4600", "doc",itemInt, "doc_preview_page", clickStr, "", exts)
    }

    /**
     * Marks load stages: openPage, the meta and label results, and webviewLoad, each with file
     * name, size and fid.
     */
    private fun ubcLoadSuccessStatistics(clickStr: String) {
        val extObject = JSONObject()
        extObject.put("fileName", fileName)
        extObject.put("fileSize", fileSize)
        extObject.put("fileFsid", fid)
        UBCStatistics.onEventStatistics("4882", "doc", "display", "doc_preview_page", clickStr, "", extObject)
    }

    /**
     * 使用wps打开
     */
    private fun openByWps(optionType: Int) {
        // With no local copy, PreviewRouter downloads the file with the given option type. The
        // download broadcast then stores the path and calls back here with the echoed type.
        // Example: a first tap has no localPath and downloads; the broadcast brings type 1 and a
        // path, and openFile opens it.
        d("openByWps方式，原生预览界面")
        if (localPath?.isNotEmpty() == true) {
            if (optionType == previewOptionTypeOpen) {
                // 用其他方式打开
                openFile(localPath)
            }
        } else {
            cloudFile?.let {
                PreviewRouter.previewDownload(this, it, optionType)
            }
        }
    }

    /**
     * 打开指定类型文件
     */
    private fun openFile(localFilePath: String?) {
        // An empty or null path is ignored and leaves localPath unchanged.
        if (localFilePath.isNullOrEmpty()) {
            return
        }
        this.localPath = localFilePath
        openByOtherApp(localPath)
    }

    /**
     * 给h5发送信息
     */
    private fun callH5Function(funName: String, code: Int, msg: String, result: JSONObject){
        // Does nothing once destroyed or before the web view fragment exists. Example: pressing
        // back while still loading only schedules the delayed finish.
        if (isDestroyed || mFragment == null || webView == null) {
            return
        }
        val jsCallEntity = JsCallEntity(funName, code, msg, result)
        JsCallDispatcher.dispatch(webView, jsCallEntity)
    }

    /**
     * 加载url
     */
    private fun onWebViewLoad() {
        // Gate for the two requests. Example: meta answers first and the count becomes 1, so this
        // returns; the label answers and the count becomes 2, so the page loads. Each answer
        // counts whether it succeeded or failed.
        if (requestSize != 2) {
            return
        }
        cloudFile?.run {
            // Without a preview token there is nothing to render, so the error view is shown; its
            // button still offers opening the file another way.
            if (picDocPreview.isNullOrEmpty()) {
                showFailedView(R.string.doc_open_failed)
                return
            }

            // The page parameter comes from pageNum, so the document reopens at the saved page, or
            // at 0 when no label was found.
            val url =
                Uri.parse("https://pan.baidu.com/wap/doc")
                    .buildUpon()
                    .appendQueryParameter("picdocpreview", picDocPreview)
                    .appendQueryParameter("server_filename", filename)
                    .appendQueryParameter("fs_id", fileId.toString())
                    .appendQueryParameter("size", size.toString())
                    .appendQueryParameter("scence", "main")
                    .appendQueryParameter("show_footer", "0")
                    .appendQueryParameter("client", "android")
                    .appendQueryParameter("page", pageNum.toString())
                    .toString()
            d("onWebViewLoad loadUrl is $url")
            ubcLoadSuccessStatistics("webviewLoad")
            hideEmptyView()
            previewDocumentContent?.visibility = View.VISIBLE
            initWebViewFragment(url)
            // Reset after loading so a later pair of results would have to arrive again before
            // another load.
            requestSize = 0
        }
    }

    /**
     * 展示error
     */
    private fun showFailedView(stringRes: Int) {
        // Makes the refresh button visible, which after initEmptyView means "open by other app".
        emptyView?.setEmptyImage(R.drawable.ic_doc_open_failed)
        emptyView?.setEmptyText(stringRes)
        emptyView?.setRefreshVisibility(View.VISIBLE)
        emptyView?.visibility = View.VISIBLE
    }

    private fun isNetworkValid(activity: Activity): Boolean {
        return NetworkUtil.getInstance().isConnectedToAnyNetwork(activity)
    }

    private fun showLoading() {
        emptyView?.visibility = View.VISIBLE
        emptyView?.setLoading(R.string.loading)
    }

    /**
     * Hides the empty view only when it is visible and leaves other states alone.
     */
    private fun hideEmptyView() {
        if (emptyView?.visibility == View.VISIBLE) {
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * Called from the page; behaves exactly like the open-way button.
     */
    override fun openByOtherWays() {
        d("openByOtherWays open ")
        openByWps(previewOptionTypeOpen)
    }

    /**
     * Cancelling the password prompt closes the preview, since the content cannot be shown without
     * it.
     */
    override fun passwordCancel() {
        finish()
    }

    /**
     * A null page is ignored. Example: page 12 is written as "12" under docFid, and
     * GetDocLabelResultReceiver parses it back into pageNum on the next open.
     */
    override fun setPageInfo(page: Int?) {
        d("setPageInfo page is $page")
        page?.let {
            DocumentLabelService().setDocumentLabel(
                this,
                SetDocLabelResultReceiver(
                    this, mainHandler
                ),
                docFid,
                it.toString()
            )
        }
    }

    override fun closeCatalog() {
        d("closeCatalog is click")
        onSingleClick()
    }

    override fun logSend(type: String?) {
        d("logSend type is $type")
        staticUtils.sendLog(type, fid, fileExt)
    }

    /**
     * 点击确认密码
     */
    override fun passWordInfo(passWord: String?) {
        passWordPDf = passWord
        if (bottomBarLayout?.visibility == View.GONE) {
            bottomBarLayout?.visibility = View.VISIBLE
        }
    }

    override fun immersionState() {
        onSingleClick()
    }

    /**
     * Hides only the bottom bar and leaves mIsHideBarMode as it is, so the next onSingleClick
     * still toggles from the previous state.
     */
    override fun wakeupKeyboard() {
        d("wakeupKeyboard is show")
        if (bottomBarLayout?.visibility == View.VISIBLE) {
            bottomBarLayout?.visibility = View.GONE
        }
    }

    override fun showMore() {
        showMoreOptionDialog()
    }

    private fun showMoreOptionDialog() {
        val actionSheetDialog = ActionSheetDialog(this)
        val moreMenu 
                = DocumentMoreClickListener(actionSheetDialog)
        actionSheetDialog.setCancelListener(moreMenu)
        actionSheetDialog.createDialog(DocumentTitleSuffixRemover)
            .show()
    }

    private var isCollectionFile = false
    /**
     * The evidence carries the user id and bduss only when both are non-empty; otherwise two empty
     * strings are sent.
     */
    private fun initCloudFileCollectState() {
        val userId = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss

        val evidence = if (userId != null && userId.isNotEmpty() && bduss != null && bduss.isNotEmpty()) {
            // 有身份信息
            Evidence(AccountUtils.getInstance().uid, AccountUtils.getInstance().bduss)
        } else {
            // 无身份信息
            Evidence("", "")
        }

        cloudFile?.run {
            val logic = DocumentCollectLogic(context)
            // The observer is bound to this activity; isCollectionFile is true only when the
            // returned data equals 1, and a null result counts as false.
            logic.getFileCollectState(evidence, this.id).observe(this@PreViewDocumentByH5Activity,  {
                this@PreViewDocumentByH5Activity.isCollectionFile = it?.data == 1
            })
        }

    }




    /**
     * 打开本地文件，可能来源于用户点击，也可能是下载之后
     * @param localFilePath 本地路径
     */
    private fun openByOtherApp(localFilePath: String?) {
        // When cloudFile is null, the id argument becomes the text "null", because toString is
        // called on the null fileId.
        PreviewRouter.startActivityByFilePathFromDocumentReader(
            this@PreViewDocumentByH5Activity, cloudFile?.fileId.toString(), localFilePath)
    }


    /**
     * Left empty because the web view fragment is created later in initWebViewFragment, once both
     * requests have returned.
     */
    override fun initFragment() {

    }


    override fun onTitleChange(url: String?, title: String?) {

    }

    /**
     * Registers with the local broadcast manager of the application context, which outlives the
     * activity, so onDestroy has to unregister it.
     */
    private fun registerReceiver() {
        if (downLoadBroadcastReceiver != null) {
            return
        }
        downLoadBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                KernelLog.d("downLoadBroadcastReceiver", "downLoadBroadcastReceiver receive success")
                if (intent == null) {
                    return
                }
                // A missing type gives -1, which matches no option code. With a path present,
                // openByWps then opens nothing and only localPath is stored.
                val type = d(intent.getIntExtra("preview_open_type", -1),"downLoadBroadcastReceiver type ")
                val localPath = d(intent.getStringExtra("preview_open_local_path"), "downLoadBroadcastReceiver localPath ")
                updateLocaPath(localPath)
                openByWps(type)
            }
        }
        val filter = IntentFilter()
        filter.addAction(ACTION_PREVIEW_DOWNLOAD_SUCCESS)
        val context = BaseApplication.getInstance()
        LocalBroadcastManager.getInstance(context.applicationContext).registerReceiver(downLoadBroadcastReceiver as BroadcastReceiver, filter)
    }

    private fun updateLocaPath(localPath: String?) {
        this.localPath = localPath
    }

    /**
     * Nulling the field lets registerReceiver register again later and makes repeated calls do
     * nothing.
     */
    private fun unregisterReceiver() {
        downLoadBroadcastReceiver?.let {
            val context = BaseApplication.getInstance()
            LocalBroadcastManager.getInstance(context.applicationContext)
                .unregisterReceiver(it)
            downLoadBroadcastReceiver = null
        }
    }

    /**
     * 通过文件的path判断文件是否属于保险箱文件
     * @param cloudFile 文件
     * @return true：属于保险箱文件
     */
    private fun isSafeBox(cloudFile: CloudFile?): Boolean {
        // A match anywhere in the path counts, not only as a prefix.
        if (cloudFile != null) {
            val filePath = cloudFile.filePath
            if (filePath != null && filePath.contains("/_pcs_.safebox")) {
                return true
            }
        }
        return false
    }


    /**
     * 文件位于/_pcs_.appdata/xpan目录下
     */
    private fun isHardCustomSize(cloudFile: CloudFile?): Boolean {
        // Matches only by prefix; updateBottomBar uses it to keep download and delete hidden.
        return cloudFile != null && cloudFile.filePath?.startsWith("/_pcs_.appdata/xpan") == true
    }

    /**
     * 判断是否是分享根目录
     *
     * @param cloudFile
     * @return true：是分享根目录
     */
    private fun isShareRoot(cloudFile: CloudFile?): Boolean {
        // A null file is never treated as a share root.
        return if (cloudFile != null) {
            ShareDirectoryContract.Directories.isShareRootPath(cloudFile.filePath)
        } else {
            false
        }
    }

    /**
     * 过滤出分享盒子和保险箱
     * @param cloudFile cloudFile
     * @return boolean
     */
    private fun isShareOrSafeBox(cloudFile: CloudFile?): Boolean {
        // The share click path checks this before calling dealShare and shows a toast instead.
        return isShareRoot(cloudFile) || isSafeBox(cloudFile)
    }

    override fun getViewContext(): Context {
        return context
    }

    override fun getViewActivity(): Activity {
        return this
    }

    /**
     * Pending result messages are dropped before teardown, so no receiver callback lands on a
     * destroyed activity through this handler.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        unregisterReceiver()
        super.onDestroy()
    }

    /**
     * 删除成功之后的回调
     */
    override fun onDeleteSuccess(operation: Int) {
        // Once the only previewed file is deleted there is nothing left to show.
        finish()
    }

    override fun getSelectedFiles(): MutableList<CloudFile> {
        // Holds at most one element: the current cloudFile, or nothing when it is null.
        return ArrayList<CloudFile>().apply {
            cloudFile?.let {
                add(it)
            }
        }
    }

    override fun getAudioItemListId(audioList: MutableList<CloudFile>?): ArrayList<String>? {
        return null
    }

    override fun isSelectAllFiles(): Boolean {
        return false
    }

    override fun cancelCollectionSuccess(operation: Int) {

    }

    override fun getEmptyView(): EmptyView? {
        return null
    }

    override fun showProcessingDialog(operation: Int) {

    }

    override fun dismissProcessingDialog() {

    }

    override fun onCollectionSuccess(operation: Int) {

    }

    override fun onMoveFinished(operation: Int, code: Int) {

    }

    /**
     * Fixed category value reported to the operation helper.
     */
    override fun getCurrentCategory(): Int {
        return 4
    }

    override fun onRenameSuccess(oldPath: String?, newFilePath: String?, newFileName: String?) {

    }

    override fun onRenameSuccess(operation: Int) {

    }

    override fun onDeleteFailed(operation: Int) {

    }

    override fun getCurrentPath(): CloudFile? {
        return null
    }

    override fun handleCannotMoveFiles(cannotMoveFiles: HashSet<CloudFile>?) {

    }

    override fun cancelEditMode() {

    }

    /**
     * 获取文件信息
     */
    inner class GetFileMetaResultReceiver(reference: PreViewDocumentByH5Activity, handler: Handler)
        : WeakRefResultReceiver<PreViewDocumentByH5Activity>(reference, handler) {
        /**
         * resultCode 1 is the success code here, as in the other receivers.
         */
        override fun onResult(reference: PreViewDocumentByH5Activity, resultCode: Int, resultData: Bundle) {
            if (resultCode == 1) {
                ubcLoadSuccessStatistics("fileMetaSuccess")
                d("获取文件信息成功")
                val response = resultData.getParcelable<GetMetaResponse>("com.torsavio.RESULT") ?: return
                // Only the first entry of the response is used, because exactly one path was
                // requested. An empty or null list keeps the cloudFile built from the extras and
                // still counts below, like a failed request.
                response.info?.firstOrNull()?.let { reference.cloudFile = it }
            } else {
                ubcLoadSuccessStatistics("fileMetaFailed")
                d("获取文件信息失败")
                if (!isNetworkValid(reference)) {
                    d("无网络")
                }
            }
            // Counted on both branches, so a failed meta request still lets onWebViewLoad go ahead
            // with the cloudFile built from the extras.
            requestSize++
            onWebViewLoad()
        }

        /**
         * Only used to log a missing network; the result does not change the flow.
         */
        private fun isNetworkValid(activity: Activity): Boolean {
            return NetworkUtil.getInstance().isConnectedToAnyNetwork(activity)
        }
    }

    /**
     * 获取文档页码标签的回调
     */
    inner class GetDocLabelResultReceiver(reference: PreViewDocumentByH5Activity, handler: Handler)
        : WeakRefResultReceiver<PreViewDocumentByH5Activity>(reference, handler) {

        /**
         * Example: a label of "12" sets pageNum to 12, while a missing, failed or non-numeric
         * label such as "abc" gives 0.
         */
        override fun onResult(reference: PreViewDocumentByH5Activity, resultCode: Int, resultData: Bundle?) {
            d("GetDocLabelResultReceiver thread is ${Thread.currentThread().name}")
            if (resultCode == 1) {
                d("获取页码信息成功")
                val getDocLabelResponse = resultData?.getParcelable<GetDocLabelResponse>("com.torsavio.RESULT")
                d("result is $getDocLabelResponse")
                pageNum = getDocLabelResponse?.label?.toIntOrNull() ?: 0
                ubcLoadSuccessStatistics("getDocLabelSuccess")
            } else {
                ubcLoadSuccessStatistics("getDocLabelFailed")
                if (!isNetworkValid(reference)) {
                    d("无网络")
                }
            }
            // Counts this answer toward the two that onWebViewLoad waits for, whatever the result
            // code.
            requestSize++
            onWebViewLoad()
        }

    }


    /**
     * 设置页码信息
     */
    inner class SetDocLabelResultReceiver(reference: PreViewDocumentByH5Activity, handler: Handler)
        : WeakRefResultReceiver<PreViewDocumentByH5Activity>(reference, handler) {
        /**
         * Only logs the outcome; a failed save changes nothing on screen.
         */
        override fun onResult(reference: PreViewDocumentByH5Activity, resultCode: Int, resultData: Bundle?) {
            if (resultCode == 1) {
                d("设置页码信息成功")
                val result = resultData?.getParcelable<SetDocLabelResponse>("com.torsavio.RESULT")
                d("result is $result")
            }
        }
    }

    /**
     * 重命名接口监听
     */
    inner class RenameResultView(activity: Activity) : ReceiverCallback(activity) {

        /**
         * The toast uses the application context, so it does not depend on the activity still
         * being shown.
         */
        override fun onSuccess(resultData: Bundle?) {
            super.onSuccess(resultData)
            ToastUtils2.showToast(
                BaseApplication.mContext.applicationContext,
                R.string.rename_success
            )
        }

        /**
         * A failure caused by a running refresh gets its own toast; other failures rely on the
         * base class and getErrorMessage.
         */
        override fun onFailed(resultData: Bundle?) {
            super.onFailed(resultData)
            resultData ?: return
            if (BaseCloudFileServiceHelper.isRefreshAction(resultData.getString("com.torsavio.RESULT"))) {
                ToastUtils2.showToast(R.string.is_refreshing_try_later)
                return
            }
        }

        override fun onErrorDismissed() {

        }

        override fun getErrorMessage(
            type: ErrorType,
            statusCode: Int,
            resultData: Bundle,
            activity: Activity
        ): String {
            // Maps the error type and status code to a message through getRenameFailedMessage.
            return getRenameFailedMessage(type, statusCode)
        }

        override fun onCreateFailedView(
            activity: Activity,
            failedViewManager: FailedViewManager
        ) {
            // Installs a placeholder instead of a full failure view.
            failedViewManager.setFailedView(FailedViewManager.FailedViewPlaceholder())
        }

    }

}
