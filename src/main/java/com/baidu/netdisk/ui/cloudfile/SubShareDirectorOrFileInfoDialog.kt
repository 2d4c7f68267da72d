/*
 * Shows a bottom sheet with the details of one CloudFile: name, type, size, location, create and
 * edit times, owner and editor. The constructor inflates the layout and fills everything that can
 * be read straight from mFile. For a directory it also starts an asynchronous size request. The
 * companion entry points then call show, initEditorName and, for videos, getVideoTag. For shared
 * directories the owner and editor names come from a two-step chain: getEditorUk stores mEditorUk,
 * then getOwnerAndEditorName matches mOwnerUk and mEditorUk against the returned members. Nested
 * BaseResultReceiver subclasses receive each reply with the dialog as their reference and write
 * the results back into its fields and views.
 */
package com.baidu.netdisk.ui.cloudfile

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.ResultReceiver
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.GetDirectorySizeTaskListInfoResponse
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.cloudp2p.sharedirecrotry.network.response.ShareDirectoryMember
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager
import com.baidu.netdisk.sharedirectory.IShareDirectory
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.manager.CommonDialog2
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper
import com.baidu.netdisk.ui.view.layout.UILinearLayout
import com.baidu.netdisk.ui.view.widget.UITextView
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ReceiverCallback
import com.baidu.netdisk.utils.FileSizeUtils
import com.baidu.netdisk.utils.SpanUtils
import com.baidu.netdisk.utils.TimeUtils
import com.baidu.netdisk.utils.path.FileUtils2
import com.baidu.netdisk.wpfile.isWpDocument
import com.baidu.netdisk.wpfile.removeSpecialSuffix
import com.baidu.pass.biometrics.base.utils.ResUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet showing the details of a cloud file or a shared directory.
 */
class SubShareDirectorOrFileInfoDialog(context: Context, var mFile: CloudFile,
                                       var mActivity: Activity, var renameReceiver: ResultReceiver? = null) : BottomSheetDialog(context, R.style.BaiduNetDiskBottomSheepDialogTheme) {
    /**
     * View references assigned by intWidget. They stay null until it runs, or when the layout has
     * no view with that id, so every use goes through ?. and does nothing in that case.
     */
    private var mTextName: TextView? = null
    private var mTextType: TextView? = null
    private var mTextSize: TextView? = null
    private var mTextLocation: TextView? = null
    private var mTextEditTime: TextView? = null
    private var mTextCreateTime: TextView? = null
    private var mLayoutLocation: ConstraintLayout? = null
    private var mTittleInfo: TextView? = null
    private var mTextOwner: TextView? = null
    private var mTextEditor: TextView? = null
    private var mImageIcon: ImageView? = null
    private var mTextCreateTimeLabel: TextView? = null
    private var mTextEditTimeLabel: TextView? = null
    private var textOwnerTitle: TextView? = null
    private var textEditorTitle: TextView? = null
    private var enterDir: ImageView? = null
    private var downloadSucceed: UILinearLayout? = null
    /**
     * Receivers are created lazily on first use and then reused for later requests of the same
     * kind.
     */
    private var mGetOwnerOrEditorNameResultReceiver: GetOwnerOrEditorNameResultReceiver? = null
    private var mGetEditorUkResultReceiver: GetEditorUkResultReceiver? = null
    private var mGetDirectorySizeResultReceiver: GetDirectorySizeResultReceiver? = null
    private var mLoadingDialog: Dialog? = null
    private var appealFileResultReceiver: AppealFileResultReceiver? = null
    /**
     * Both uks stay at -1 until they are resolved. mOwnerUk is set only by initEditorName for
     * shared directories, and mEditorUk only by GetEditorUkResultReceiver. An unresolved -1 is
     * still sent to the member lookup and simply matches no member.
     */
    private var mOwnerUk: Long = -1L
    private var mEditorUk: Long = -1L

    /**
     * Callback for the member-name request. Its onComplete also closes the loading dialog opened
     * by getEditorUk, so the spinner ends after the last step of the owner and editor chain.
     * Network errors get the network message; every other error gets file_info_error.
     */
    private val mGetOwnerOrEditorNameResultView: ReceiverCallback =
        object : ReceiverCallback(mActivity) {
            override fun dismissLoading() {
                dismissLoadingDialog()
            }

            override fun onComplete(resultData: Bundle?) {
                super.onComplete(resultData)
                dismissLoading()
            }

            override fun getErrorMessage(errType: ErrorType, errno: Int,
                                         resultData: Bundle, activity: Activity): String {
                return if (errType == ErrorType.NETWORK_ERROR) {
                    activity.getString(R.string.network_exception_message)
                } else {
                    activity.getString(R.string.file_info_error)
                }
            }
        }

    /**
     * Callback for the editor uk request. dismissLoading routes to dismissLoadingDialog, and
     * errors map to the same two messages as the member-name callback.
     */
    private val mGetEditorUkResultView: ReceiverCallback = object : ReceiverCallback(mActivity) {
        override fun dismissLoading() {
            dismissLoadingDialog()
        }

        override fun getErrorMessage(errType: ErrorType, errno: Int,
                                     resultData: Bundle, activity: Activity): String {
            return if (errType == ErrorType.NETWORK_ERROR) {
                activity.getString(R.string.network_exception_message)
            } else {
                activity.getString(R.string.file_info_error)
            }
        }
    }

    /**
     * dismissLoading is empty because getDirectorySize never opens a loading dialog.
     */
    private val mGetDirectoryResultView: ReceiverCallback = object : ReceiverCallback(mActivity) {
        override fun getErrorMessage(errType: ErrorType, errno: Int,
                                     resultData: Bundle, activity: Activity): String {
            return if (errType == ErrorType.NETWORK_ERROR) {
                activity.getString(R.string.network_exception_message)
            } else {
                activity.getString(R.string.file_info_error)
            }
        }

        override fun dismissLoading() {}
    }

    /**
     * The layout must be set before initView, because initView's findViewById calls need it.
     * Everything here runs before show().
     */
    init {
        setContentView(R.layout.activity_sub_share_director_or_file_info)
        initView()
    }

    /**
     * Pins the window to the bottom edge at full width and content height, with no decor padding,
     * so the sheet spans the screen edge to edge.
     */
    private fun popWindow() {
        val dialogWindow = window
        dialogWindow?.apply {
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes ?: WindowManager.LayoutParams()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
            setWindowAnimations(com.baidu.netdisk.component.base.R.style.BottomDialog_Animation)
        }
    }

    /**
     * Assigns the flags field outright, so any window flags set earlier are replaced by
     * FLAG_DIM_BEHIND alone. The dim amount is set to 0.6. Only showInfoDialog calls this, after
     * show().
     */
    fun setDim() {
        val window = window
        if (null != window) {
            val windowParams = window.attributes ?: WindowManager.LayoutParams()
            windowParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.setDimAmount(0.6f)
            window.attributes = windowParams
        }
    }

    /**
     * Must run before any init or show method touches these fields. Otherwise they are still null
     * and those calls silently do nothing.
     */
    private fun intWidget() {
        mTittleInfo = findViewById(R.id.document_title)
        mImageIcon = findViewById(R.id.doc_info_icon)
        mTextName = findViewById(R.id.info_name)
        mTextType = findViewById(R.id.info_type)
        mTextSize = findViewById(R.id.info_size)
        mTextLocation = findViewById(R.id.info_location)
        mTextEditTime = findViewById(R.id.info_edit_time)
        mLayoutLocation = findViewById(R.id.layout_location)
        mTextOwner = findViewById(R.id.info_owner)
        mTextCreateTime = findViewById(R.id.info_create_time)
        mTextEditor = findViewById(R.id.info_editor)
        mTextCreateTimeLabel = findViewById(R.id.file_info_create_time)
        mTextEditTimeLabel = findViewById(R.id.file_info_edit_time)
        textOwnerTitle = findViewById(R.id.file_info_owner)
        textEditorTitle = findViewById(R.id.file_info_editor)
        enterDir = findViewById(R.id.enter_dir)
        downloadSucceed = findViewById(R.id.download_success_layout)
    }

    private fun initNameEvent() {
        // Tapping the name starts a rename through CreateFolderHelper. The outcome arrives in
        // RenamResultReceiver, which forwards it to renameReceiver.
        mTextName?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Renaming is only offered when a caller wants the result
                if (renameReceiver == null) {
                    return
                }

                val currentPath = getCurrentPath(mFile)
                val oldFileName = mFile.fileName
                val category = mFile.category
                // The "/apps" path is refused with a toast before any helper is created.
                if ("/apps" == currentPath) {
                    ToastUtils2.showToast(BaseApplication.getInstance(), R.string.rename_sysfolder_err)
                    return
                }
                val helper = CreateFolderHelper(mActivity,
                    RenamResultReceiver(this@SubShareDirectorOrFileInfoDialog, Handler()), currentPath,
                    oldFileName, -1)
                // The parent path is passed only when category is zero or negative. A positive
                // category passes an empty string instead.
                helper.handleRenameResult(if (mFile.category > 0) "" else mFile.parent?.path,
                    mFile.isDirectory, category)
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "document_detail_rename")

                // Pand files log an extra statistics event in addition to the generic rename
                // count.
                if (FileType.isPand(oldFileName)) {
                    UBCStatistics.onEventStatistics("2406",
                        "doc",
                        "", "op_pand", "op_pand_name",
                        "")
                }
            }
        })
    }


    /**
     * Only non-directory images and videos get a thumbnail loaded from filePath, with the resolved
     * icon passed along. Everything else shows the static icon resource.
     */
    private fun initImageIcon() {
        val fileicon = CloudFileHelper.getFileIcon(mFile.fileName, mFile.isDirectory,
            mFile.filePath,
            mFile.directoryType, mFile.isMySharedDirectory)
        if (FileType.isImageOrVideo(mFile.fileName) && !mFile.isDirectory) {
            ImageLoader.getInstance().loadThumbnail(mFile.filePath, fileicon, 0, 0, true,
                ThumbnailSizeType.LIST_THUMBNAIL_SIZE, mImageIcon, null)
        } else {
            ImageLoader.getInstance().loadResource(fileicon, mImageIcon)
        }
    }

    private fun initType() {
        // The resolved name has its special suffix stripped before display. fullType keeps that
        // suffix and is the value used for the type checks.
        val fullType = CloudFileHelper.resolveDisplayName(CloudFileHelper.getFilePreferPath(
            mFile.filePath, mFile.fileName), mFile.fileName)
        val displayName = fullType.removeSpecialSuffix()
        if (displayName != null) {
            setfilename(displayName)
        }

        var type = FileType.getType(fullType, mFile.isDirectory)
        // isDoc overrides whatever getType returned, so every document-like name takes the DOC
        // branch.
        if (FileType.isDoc(fullType)) {
            type = FileType.DOC
        }

        // The label is built from the extension plus a type string. For example, if getType maps
        // "clip.mp4" to VIDEO, the label is "mp4" followed by the video type's string. Documents
        // use the extension plus the document string. Pand shows only its type string. Any other
        // type falls back to a fixed literal.
        mTextType?.let {
            it.text = if (mFile.isDirectory) {
                ResUtils.getString(R.string.file_info_type_directory)
            } else {
                when (type) {
                    FileType.VIDEO, FileType.MUSIC, FileType.APK, FileType.IMAGE -> (FileUtils2.getExtensionWithoutDot(mFile.filename) +
                            ResUtils.getString(type.mResourceIdString))
                    FileType.DOC -> (FileUtils2.getExtensionWithoutDot(mFile.filename) +
                            ResUtils.getString(R.string.plugin_head_view_document))
                    FileType.PAND -> ResUtils.getString(type.mResourceIdString)
                    else -> "\u5176\u4ed6"
                }
            }
        }
    }

    /**
     * Server times are in seconds and are multiplied by 1000 for formatDateTime; for example,
     * 1600000000 becomes 1600000000000 ms. A value of 0 counts as missing, and both the label and
     * the value are hidden.
     */
    private fun initTimeInfo() {
        if (mFile.serverCTime != 0L) {
            mTextCreateTime?.let {
                it.text = TimeUtils.formatDateTime(mFile.serverCTime * 1000)
            }
        } else {
            mTextCreateTimeLabel?.visibility = View.GONE
            mTextCreateTime?.visibility = View.GONE
        }

        if (mFile.serverMTime != 0L) {
            mTextEditTime?.let {
                it.text = TimeUtils.formatDateTime(mFile.serverMTime * 1000)
            }
        } else {
            mTextEditTimeLabel?.visibility = View.GONE
            mTextEditTime?.visibility = View.GONE
        }
    }

    /**
     * popWindow runs first to set the window layout, and intWidget runs before any step that reads
     * the views. A directory's size arrives later through GetDirectorySizeResultReceiver; a file's
     * size is shown immediately from mFile.size.
     */
    protected fun initView() {
        popWindow()
        intWidget()
        initAppeal()
        if (mFile.isDirectory) {
            mTittleInfo?.setText(R.string.directory_info)
            getDirectorySize()
        } else {
            mTittleInfo?.setText(R.string.file_info)
            showDirectorySize(mFile.size)
        }
        // Remote files have no location to open
        if (mFile.path.startsWith("http")) {
            // Hiding the whole row also drops the openDir entry point for these paths.
            mLayoutLocation?.visibility = View.GONE
        } else {
            mTextLocation?.text = getLocation().removeSpecialSuffix()
            mLayoutLocation?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    openDir()
                }

            })
        }

        // The remaining steps only read mFile and the views bound by intWidget, so their relative
        // order does not matter.
        setDownloadFlag(mFile)
        initType()
        initNameEvent()
        initImageIcon()
        initTimeInfo()

        findViewById<ImageView>(R.id.close_document_dialog)?.setOnClickListener {
            dismiss()
        }
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
            "document_detail_show")
    }

    /**
     * A null item leaves the banner untouched. Directories always hide it. Files show it only when
     * fileDownloadState equals 110.
     */
    private fun setDownloadFlag(item: CloudFile?) {
        if (item != null) {
            if (item.isDirectory) {
                downloadSucceed?.visibility = View.GONE
            } else {
                val downloadState = item.fileDownloadState
                if (downloadState == 110) {
                    downloadSucceed?.visibility = View.VISIBLE
                } else {
                    downloadSucceed?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The appeal row is made visible only when category is non-zero; otherwise it keeps its layout
     * visibility. Each tap sends collectEvidence with the "file_detail" source, and the reply goes
     * to AppealFileResultReceiver.
     */
    private fun initAppeal() {
        val textView = findViewById<TextView>(R.id.appeal)
        val layout = findViewById<ConstraintLayout>(R.id.layout_file_appeal)
        appealFileResultReceiver = AppealFileResultReceiver(this, Handler())
        if (mFile.category != 0) {
            layout?.visibility = View.VISIBLE
        }
        textView?.setOnClickListener {
            UBCStatistics.onEventStatistics("2219",
                "file", "click",
                "file_info", "", "")
            CloudFileServiceHelper.collectEvidence(context, appealFileResultReceiver, mFile,
                "file_detail")
        }
    }


    /**
     * Called by the companion after show(). For shared directories it resolves the owner uk and
     * starts the getEditorUk chain. For any other file it shows the current account's user name as
     * both owner and editor, with no request.
     */
    fun initEditorName() {
        if (mFile.isMySharedDirectory || mFile.isSharedToMeDirectory) {
            val rootDirFid: Long
            if (mFile.isSharedToMeDirectory) {
                // The first value returned by getRootFid for the path is stored as the owner uk.
                // For the user's own shared directories, the account's uk is used instead.
                rootDirFid = ShareDirectoryContract.Directories.getRootFid(mFile.path).first
            } else {
                val accountUtils = AccountUtils.getInstance()
                rootDirFid = accountUtils.uk
            }
            mOwnerUk = rootDirFid
            getEditorUk()
        } else {
            val accountUtils = AccountUtils.getInstance()
            val owner = accountUtils.userName
            val editor = AccountUtils.getInstance().userName
            showOwnerAndEditorName(owner, editor)
        }
        // Pand files owned by someone else cannot be opened in their directory
        if (FileType.isPand(mFile.fileName)) {
            // This runs after initView set the location click listener, so it overrides that
            // listener. Pand files owned by another uk lose the row's click action and the arrow
            // icon.
            if (mFile.ownerUK != AccountUtils.getInstance().uk) {
                mLayoutLocation?.setOnClickListener(null)
                enterDir?.visibility = View.GONE
            }
        }
    }


    /**
     * Drops the first character and turns every "/" into ">". For example, "/docs/a/b.txt" becomes
     * "docs>a>b.txt", so the file's own name is included. A null or empty path gives "".
     */
    private fun getLocation(): String {
        val path = mFile.path
        return if (!path.isNullOrEmpty()) {
            path.substring(1).replace("/", ">")
        } else {
            ""
        }
    }

    private fun getCurrentPath(item: CloudFile): String {
        val fileName = item.fileName
        return CloudFileHelper.getFilePreferPath(item.filePath, fileName)
    }

    /**
     * Opens the sheet fully expanded and sets skipCollapsed, so dragging it down hides it without
     * stopping at the collapsed height.
     */
    override fun onStart() {
        super.onStart()
        val parent = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        parent?.apply {
            val behavior = BottomSheetBehavior.from(this)
            behavior?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }

    private fun openDir() {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
            "document_detail_dir")
        // The return inside apply leaves openDir without dismissing when the parent path is empty.
        // A null parent skips the block entirely.
        FileUtils2.getParentPath(mFile.path)?.apply {
            if (TextUtils.isEmpty(this)) {
                return
            }
            val file = CloudFile(this)
            // A fresh CloudFile built from the parent path decides whether the directory is
            // treated as shared-to-me. The sheet is dismissed only after the directory screen is
            // requested.
            OpenFileSystemHelper().openDirActivity(mActivity, file, false,
                file.isSharedToMeDirectory, true)
            dismiss()
        }
    }


    /**
     * Looks up the last operator of the file; the owner and editor names are loaded afterwards.
     */
    private fun getEditorUk() {
        // The loading dialog opened here is closed by the editor uk callback or the member-name
        // callback.
        showLoadingDialog()
        if (null == mGetEditorUkResultReceiver) {
            mGetEditorUkResultReceiver = GetEditorUkResultReceiver(this, Handler())
        }
        // The file's path is sent as a one-item list. GetEditorUkResultReceiver reads the first
        // info entry of the reply.
        val myList = ArrayList<String>()
        myList.add(mFile.path)
        val baseActivityCallback = BaseComponentManager.getInstance().baseActivityCallback
        val iShareDirectory = baseActivityCallback?.getService(
            "share_directory_service") as IShareDirectory?
        iShareDirectory?.getFileMeta(BaseApplication.mContext, myList, mGetEditorUkResultReceiver,
            AccountUtils.getInstance().bduss, AccountUtils.getInstance().uid)
    }

    /**
     * Both uks are always requested together. The member list for the share root is matched
     * against them in GetOwnerOrEditorNameResultReceiver.
     */
    private fun getOwnerAndEditorName() {
        if (null == mGetOwnerOrEditorNameResultReceiver) {
            mGetOwnerOrEditorNameResultReceiver = GetOwnerOrEditorNameResultReceiver(this, Handler())

        }

        // Fall back to the resolved owner when the file carries no owner uk
        val ownerUk = if (mFile.ownerUK == 0L) {
            mOwnerUk
        } else {
            mFile.ownerUK
        }
        // For example, with mOwnerUk 100 and mEditorUk still -1, the array is [100, -1]. Only the
        // owner can then match a member, so the editor row ends up hidden.
        CommonApiCaller.getCloudP2PServiceHelperShareDirectoryMembers(context,
            mFile.shareRootDirFid, ownerUk, longArrayOf(mOwnerUk, mEditorUk),
            mGetOwnerOrEditorNameResultReceiver)
    }

    /**
     * The directory's filePath is sent as a one-item list. The reply is read by
     * GetDirectorySizeResultReceiver from the EXTRA_DIR_SIZE key.
     */
    private fun getDirectorySize() {
        if (null == mGetDirectorySizeResultReceiver) {
            mGetDirectorySizeResultReceiver = GetDirectorySizeResultReceiver(this, Handler())
        }
        val myList = ArrayList<String>()
        myList.add(mFile.filePath)
        CloudFileServiceHelper.removeFromRecycle(mActivity, mGetDirectorySizeResultReceiver,
            myList)
    }

    /**
     * An empty name hides both its value and its title. This happens, for example, when no
     * returned member matched that uk.
     */
    private fun showOwnerAndEditorName(owner: String, editor: String) {
        if (!TextUtils.isEmpty(owner)) {
            mTextOwner?.text = owner

        } else {
            mTextOwner?.visibility = View.GONE
            textOwnerTitle?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(editor)) {
            mTextEditor?.text = editor
        } else {
            mTextEditor?.visibility = View.GONE
            textEditorTitle?.visibility = View.GONE
        }
    }

    /**
     * Used both for a file's own size and for a directory's fetched size. Names recognised by
     * isWpDocument hide the size title and value instead. The !! calls require both ids to exist
     * in the layout.
     */
    private fun showDirectorySize(size: Long) {
        if (mFile.filename.isWpDocument()) {
            findViewById<TextView>(R.id.file_info_size)!!.visibility = View.GONE
            findViewById<TextView>(R.id.info_size)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.file_info_size)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.info_size)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.info_size)!!.text = FileSizeUtils.formatFileSize(size)
        }
    }

    /**
     * Each call creates a new loading dialog and overwrites the stored reference, which is the
     * only one dismissLoadingDialog can close.
     */
    private fun showLoadingDialog() {
        val dialog2 = CommonDialog2()
        mLoadingDialog = dialog2.createLoadingDialog(mActivity, -1,
            R.string.loading, -1)
    }

    private fun dismissLoadingDialog() {
        if (null != mLoadingDialog) {
            mLoadingDialog?.dismiss()
        }
    }

    /**
     * The name with the edit icon appended after two spaces is shown only when renameReceiver is
     * set, matching the rule in the name tap handler. Otherwise the plain name is shown. A null
     * result from appendDrawableText leaves the text unchanged.
     */
    fun setfilename(filename: String) {
        val drawable = mActivity.resources.getDrawable(R.drawable.ic_edit)
        drawable.setBounds(30, 0, 70, 40)
        val owner = SpanUtils.appendDrawableText(filename, "  ", drawable)
        if (owner != null) {
            if (renameReceiver != null) {
                mTextName?.text = owner
            } else {
                mTextName?.text = filename
            }
        }
    }

    /**
     * Sends a one-item meta request for the file path. The reply is handled by
     * GetVideoTagResultReceiver.
     */
    private fun getVideoTag() {
        val filePaths = ArrayList<String>()
        filePaths.add(mFile.filePath)
        CloudFileServiceHelper.getFileMeta(mActivity, GetVideoTagResultReceiver(this, Handler()),
            filePaths)
    }

    private fun showOriginalVideoFlag() {
        val originalVideoFlag = findViewById<UITextView>(R.id.original_video_flag)
        originalVideoFlag!!.visibility = View.VISIBLE
    }

    /**
     * Whatever the outcome (success, missing result key or failure), the chain always continues to
     * getOwnerAndEditorName, so the names still load. mEditorUk is taken from the first info
     * entry's operatorUK and stays -1 when the list is empty.
     */
    private class GetEditorUkResultReceiver(reference: SubShareDirectorOrFileInfoDialog,
                                            handler: Handler) : BaseResultReceiver<SubShareDirectorOrFileInfoDialog>(
        reference, handler, reference.mGetEditorUkResultView) {
        override fun onSuccess(reference: SubShareDirectorOrFileInfoDialog, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            if (resultData != null && resultData.containsKey("com.torsavio.RESULT")) {
                val response = resultData.getParcelable<GetMetaResponse>(
                    "com.torsavio.RESULT")
                if (response?.info != null) {
                    val size = response.info.size
                    if (size > 0) {
                        val file = response.info[0]
                        reference.mEditorUk = file.operatorUK
                    }
                }
            } else {
                // With no result, the spinner is closed and a toast shown here. The chain still
                // continues, so the member callback dismisses the loading dialog again later.
                reference.dismissLoadingDialog()
                ToastUtils2.showToast(R.string.file_info_error)
            }
            reference.getOwnerAndEditorName()
        }

        override fun onFailed(reference: SubShareDirectorOrFileInfoDialog, errType: ErrorType,
                              errno: Int, resultData: Bundle): Boolean {
            reference.getOwnerAndEditorName()
            return super.onFailed(reference, errType, errno, resultData)
        }

    }

    /**
     * Each member's uk is compared with both stored uks, so one member can supply both names, and
     * a later match overwrites an earlier one. For example, members (100,"A") and (200,"B") with
     * owner 100 and editor 200 give owner "A" and editor "B".
     */
    private class GetOwnerOrEditorNameResultReceiver(reference: SubShareDirectorOrFileInfoDialog,
                                                     handler: Handler) : BaseResultReceiver<SubShareDirectorOrFileInfoDialog>(
        reference,
        handler,
        reference.mGetOwnerOrEditorNameResultView) {
        override fun onSuccess(reference: SubShareDirectorOrFileInfoDialog, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            if (resultData != null && resultData.containsKey("com.torsavio.RESULT")) {
                val memberList = resultData.getParcelableArrayList<ShareDirectoryMember>(
                    "com.torsavio.RESULT")
                var owner: String = ""
                var editor: String = ""
                memberList?.filterNotNull()?.forEach {
                    if (it.uk == reference.mOwnerUk) {
                        owner = it.showName
                    }
                    if (it.uk == reference.mEditorUk) {
                        editor = it.showName
                    }
                }
                reference.showOwnerAndEditorName(owner, editor)
            } else {
                ToastUtils2.showToast(R.string.file_info_error)
            }
        }
    }

    /**
     * Only the first list element is used, cast to GetDirectorySizeTaskListInfoResponse. An empty
     * list or a null first element leaves the size view as the layout set it.
     */
    private class GetDirectorySizeResultReceiver(reference: SubShareDirectorOrFileInfoDialog,
                                                 handler: Handler) : BaseResultReceiver<SubShareDirectorOrFileInfoDialog>(
        reference,
        handler,
        reference.mGetDirectoryResultView) {
        override fun onSuccess(reference: SubShareDirectorOrFileInfoDialog, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            if (resultData != null && resultData.containsKey("com.baidu.netdisk.EXTRA_DIR_SIZE")) {
                val result = resultData.getParcelableArrayList<Parcelable>(
                    "com.baidu.netdisk.EXTRA_DIR_SIZE")
                if (result != null && result.size > 0 && null != result[0]) {
                    val response = result[0] as GetDirectorySizeTaskListInfoResponse
                    reference.showDirectorySize(response.size)
                }
            } else {
                ToastUtils2.showToast(R.string.file_info_error)
            }
        }
    }

    /**
     * A network error shows its own toast and returns true without calling the base handler. Any
     * other error shows a message chosen by errno (9000 or anything else) and then defers to the
     * base handler.
     */
    private class AppealFileResultReceiver(reference: SubShareDirectorOrFileInfoDialog, handler: Handler) :
        BaseResultReceiver<SubShareDirectorOrFileInfoDialog>(reference, handler, null) {
        override fun onSuccess(reference: SubShareDirectorOrFileInfoDialog, resultData: Bundle?) {
            ToastUtils2.showToast(ResUtils.getString(R.string.appeal_success))
        }

        override fun onFailed(reference: SubShareDirectorOrFileInfoDialog, errType: ErrorType,
                              errno: Int,
                              resultData: Bundle): Boolean {
            if (errType === ErrorType.NETWORK_ERROR) {
                ToastUtils2.showToast(ResUtils.getString(R.string.network_error))
                return true
            }
            when (errno) {
                9000 -> ToastUtils2.showToast(ResUtils.getString(R.string.unnecessary_to_appeal))
                else -> ToastUtils2.showToast(ResUtils.getString(R.string.appeal_failed))
            }
            return super.onFailed(reference, errType, errno, resultData)
        }
    }

    /**
     * The dialog updates itself only when the reply's old path equals the current filePath. The
     * name is redrawn through the same resolve-and-strip steps as initType. mFile then takes the
     * new name and path, so later renames and openDir use them. The caller's receiver gets code 1
     * on success and 2 on failure, with resultData passed on unchanged.
     */
    private class RenamResultReceiver(reference: SubShareDirectorOrFileInfoDialog, handler: Handler) :
        BaseResultReceiver<SubShareDirectorOrFileInfoDialog>(reference, handler, null) {
        override fun onSuccess(reference: SubShareDirectorOrFileInfoDialog, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            if (resultData != null) {
                val oldPath = resultData.getString("rename_oldPath")
                val newFilePath = resultData.getString("rename_newPath")
                val newFileName = resultData.getString("rename_newFileName")
                if (oldPath == reference.mFile.filePath) {
                    var spannableName: String? = CloudFileHelper.resolveDisplayName(
                        CloudFileHelper.getFilePreferPath(newFilePath, newFileName), newFileName
                    )
                    spannableName = spannableName.removeSpecialSuffix()
                    spannableName?.apply {
                        reference.setfilename(this)
                    }

                    reference.mFile.filename = newFileName
                    reference.mFile.path = newFilePath
                }
            }
            reference.renameReceiver?.send(1, resultData)
        }

        override fun onFailed(reference: SubShareDirectorOrFileInfoDialog, errType: ErrorType,
                              errno: Int,
                              resultData: Bundle): Boolean {
            reference.renameReceiver?.send(2, resultData)
            return super.onFailed(reference, errType, errno, resultData)
        }
    }

    /**
     * Reads the first info entry's mVideoTag, treating a missing response or an empty list as 0.
     * Only a value of 1 shows the original-video flag.
     */
    private class GetVideoTagResultReceiver(reference: SubShareDirectorOrFileInfoDialog, handler: Handler) :
        BaseResultReceiver<SubShareDirectorOrFileInfoDialog>(reference, handler, null) {
        override fun onSuccess(reference: SubShareDirectorOrFileInfoDialog, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            if (resultData != null) {
                val response = resultData.getParcelable<GetMetaResponse>(
                    "com.torsavio.RESULT")
                val videoTag = response?.info?.firstOrNull()?.mVideoTag ?: 0
                if (videoTag == 1) {
                    reference.showOriginalVideoFlag()
                }
            } else {
                ToastUtils2.showToast(R.string.file_info_error)
            }
        }
    }

    /**
     * The two entry points differ only in the setDim call. In both, initEditorName runs after
     * construction, so its Pand override of the location listener replaces the one set by
     * initView. The video check uses filename.
     */
    companion object {
        fun showInfoDialog(activity: Activity, file: CloudFile, receiver: ResultReceiver?) {
            val infoDialog = SubShareDirectorOrFileInfoDialog(activity, file, activity, receiver)
            infoDialog.show()
            infoDialog.setDim()
            infoDialog.initEditorName()
            if (FileType.isVideo(file.filename)) {
                infoDialog.getVideoTag()
            }
        }


        fun showInfoDialogWithoutDim(activity: Activity, file: CloudFile,
                                     receiver: ResultReceiver?) {
            val infoDialog = SubShareDirectorOrFileInfoDialog(activity, file, activity, receiver)
            infoDialog.show()
            infoDialog.initEditorName()
            if (FileType.isVideo(file.filename)) {
                infoDialog.getVideoTag()
            }
        }


    }
}
