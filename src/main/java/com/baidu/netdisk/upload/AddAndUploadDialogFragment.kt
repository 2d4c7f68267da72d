/*
 * Shows a bottom-sheet menu where the user can pick photos, videos or documents to upload, or
 * create a new folder, in the cloud directory held in file. Each tap first passes a
 * fast-double-click guard and logs a click event. Each upload tap then checks storage permission,
 * starts a picker from the host activity with request code 14 and dismisses the sheet. Folder
 * creation gives a result receiver to a helper, and that receiver dismisses the sheet once the
 * folder is made. Views are wired in onActivityCreated, so initView runs only after the layout
 * from onCreateView exists.
 */
package com.baidu.netdisk.upload

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.baidu.netdisk.doubleclick.ClickUtils2 as ClickUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FSConstantLookup
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FileObjectFactory
import com.baidu.netdisk.component.filesystem.binaryapi.caller.LocalFileCaller
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.localfile.utility.FilterType
import com.baidu.netdisk.partition.ScopedStorageHelper
import com.baidu.netdisk.permission.IPermission
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.ui.widget.EditLoadingDialog
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ReceiverCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either
import com.bralatec.themeskin.util.StatusBarUtils

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission.PermissionContext

/**
 *  底部弹出的“添加”与“上传”菜单
 */
@Tag("AddAndUploadDialogFragment")
class AddAndUploadDialogFragment : BottomSheetDialogFragment() {
    /**
     * Replaced on each new-folder tap by a helper bound to the current target path.
     */
    private var createUploadHelper: ICreateFolderHelper? = null
    /**
     * Created lazily once per fragment in newFileFolder and reused on later taps; both stay null
     * if there is no activity at that time.
     */
    private var createDirectoryResultView: ReceiverCallback? = null
    private var createDirectoryResultReceiver: CreateDirectoryResultReceiver? = null

    /**
     * Target cloud directory for uploads and new folders; when null, every action falls back to
     * the root path "/".
     */
    var file: CloudFile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set here so it is in place before the dialog is built; the display event is
        // logged once per fragment creation.
        setStyle(STYLE_NO_TITLE, R.style.NetDisk_BottomSheetTrans)
        displayStatistics("add_page")
        super.onCreate(savedInstanceState)
    }

    /**
     * displayStatistics and clickStatistics send the same event id and page, so logged events
     * differ only by extValue, such as "add_page" or "add_clk_photo".
     */
    private fun displayStatistics(extValue: String) {
        UBCStatistics.onEventStatistics(
            "2146",
            "index",
            "",
            "",
            extValue,
            null
        )
    }

    private fun clickStatistics(extValue: String) {
        UBCStatistics.onEventStatistics(
            "2146",
            "index",
            "",
            "",
            extValue,
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_add_and_upload_dialog,
            container,
            false
        )
    }

    /**
     * Removes this fragment in its own transaction before showing it again; any throwable from the
     * remove or the show is caught and logged here, so show never throws to its caller.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // 先移除已添加的自身，再重新展示
        val either: Either<Throwable, Unit> = try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
            success(Unit)
        } catch (t: Throwable) {
            e(t)
            failure(t)
        }
        if (either is Either.Left) {
            e(either.value)
        }
    }

    @Override
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // window is nullable, so the bottom gravity is applied only when the dialog already has
        // one.
        dialog.window?.setGravity(Gravity.BOTTOM)
        StatusBarUtils.applyStatusBarStyle(dialog.window)
        return dialog
    }

    @Override
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        // Every listener first ignores taps that ClickUtils reports as fast double clicks, then
        // runs its action.
        requireView().findViewById<UIImageView>(R.id.close_add_and_upload_dialog).setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            dismiss()
        }
        requireView().findViewById<UIConstraintLayout>(R.id.upload_photos).setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            uploadImage()
        }

        requireView().findViewById<UIConstraintLayout>(R.id.upload_videos).setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            uploadVideo()
        }

        requireView().findViewById<UIConstraintLayout>(R.id.upload_documents).setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            uploadDocument()
        }

        requireView().findViewById<UIConstraintLayout>(R.id.new_file_folder).setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            newFileFolder()
        }

        setFontStyle()
    }

    private fun uploadDocument() {
        clickStatistics("add_clk_doc")
        // Stops here unless hasPermission returns true.
        if (!hasPermission()) return
        // Apps that target scoped storage and lack all-files access also request
        // MANAGE_EXTERNAL_STORAGE, with request code 12, before the document picker is opened.
        if (ScopedStorageHelper.isScopedStorageTarget(BaseApplication.mContext) && !ScopedStorageHelper.hasAllFilesAccess()) {
            var hasExternalStorage = false
            activity?.let {
                PermissionContext.requestPermission(
                    it,
                    IPermission.MANAGE_EXTERNAL_STORAGE_PERMISSION,
                    12
                ) { granted ->
                    hasExternalStorage = !granted
                }
                // This return leaves uploadDocument itself because let is inline; the flag is
                // written only by the callback, so it stays false unless the callback ran before
                // this line.
                if (!hasExternalStorage) return
            }
        }
        val intent = Intent(
            activity,
            LocalFileCaller.getUploadFileSelectActivity()
        )
        // The selector gets the target directory, or CloudFile("/") when file is null, plus the
        // filter ordinal that limits it to documents.
        intent.putExtra(
            "com.baidu.netdisk.FROM_UPLOAD_PATH",
            file ?: CloudFile("/")
        )
        intent.putExtra(
            "com.baidu.netdisk.FITER_TYPE",
            FilterType.EDocument.ordinal
        )
        // The request is started on the activity, so the result for code 14 goes to the activity's
        // onActivityResult, not to this fragment; the sheet closes right after launching.
        activity?.startActivityForResult(intent, 14)
        dismiss()
    }

    private fun uploadImage() {
        clickStatistics("add_clk_photo")
        if (!hasPermission()) return
        PermissionContext.reportAlbumInfo(activity)
        // Photos and videos share one picker helper and differ only in the filter ordinal, EImage
        // here and EVideo in uploadVideo.
        val intent = LocalFileCaller.startUploadLocalPhotoActivity(
            activity!!,
            file ?: CloudFile("/"),
            FilterType.EImage.ordinal
        )
        activity?.startActivityForResult(intent, 14)
        dismiss()
    }

    private fun uploadVideo() {
        clickStatistics("add_clk_video")
        if (!hasPermission()) return
        PermissionContext.reportAlbumInfo(activity)
        val intent = LocalFileCaller.startUploadLocalPhotoActivity(
            activity!!,
            file ?: CloudFile("/"),
            FilterType.EVideo.ordinal
        )
        activity?.startActivityForResult(intent, 14)
        dismiss()
    }

    /**
     * Requests the storage group permission with request code 11 and returns the flag that the
     * callback sets. With no activity, or if the callback has not run yet, the result is false.
     */
    private fun hasPermission(): Boolean {
        var hasPermission = false
        activity?.let {
            PermissionContext.requestPermission(
                it,
                IPermission.STORAGE_GROUP_PERMISSION,
                11
            ) { granted ->
                hasPermission = !granted
            }
            return hasPermission
        }
        return hasPermission
    }

    private fun newFileFolder() {
        clickStatistics("add_clk_new")
        // The result view and the receiver are built only on the first tap and reused afterwards,
        // while a new helper is created on every tap with the current path.
        if (createDirectoryResultView == null) {
            createDirectoryResultView = activity?.let { CreateDirectoryResultView(it) }
        }
        if (createDirectoryResultReceiver == null) {
            createDirectoryResultReceiver = createDirectoryResultView?.let {
                // The receiver holds this fragment as its reference, so its onSuccess can dismiss
                // the sheet.
                CreateDirectoryResultReceiver(this, Handler(), it)
            }
        }
        createUploadHelper = FileObjectFactory.createFolderHelper(
            activity,
            createDirectoryResultReceiver,
            file?.path ?: "/",
            null,
            FSConstantLookup.getCreateFolderHelper2CreateFolderFromMenu()
        )
        // Opens the helper's CHECKBOX-type loading dialog; the sheet stays open and is dismissed
        // later from the receiver's onSuccess.
        createUploadHelper?.showLoadingDialog(EditLoadingDialog.Type.CHECKBOX)
    }

    private fun setFontStyle() {
        // Fake bold is drawn by the text paint, so the four labels appear bold without a bold
        // typeface.
        requireView().findViewById<TextView>(R.id.upload_photos_text).paint.also {
            it.isFakeBoldText = true
        }

        requireView().findViewById<TextView>(R.id.upload_videos_text).paint.also {
            it.isFakeBoldText = true
        }

        requireView().findViewById<TextView>(R.id.upload_documents_text).paint.also {
            it.isFakeBoldText = true
        }

        requireView().findViewById<TextView>(R.id.new_file_folder_text).paint.also {
            it.isFakeBoldText = true
        }
    }

    /**
     * Passes folder-creation results to the base receiver with the result view, and after a
     * successful create also dismisses the referenced sheet.
     */
    class CreateDirectoryResultReceiver(
        reference: AddAndUploadDialogFragment,
        handler: Handler,
        resultView: ReceiverCallback
    ) : BaseResultReceiver<AddAndUploadDialogFragment>(reference, handler, resultView) {

        override fun onSuccess(reference: AddAndUploadDialogFragment, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            reference.dismiss()
        }

    }

    /**
     * Gives failure text and success handling for folder creation to the receiver above.
     */
    class CreateDirectoryResultView(activity: Activity) : ReceiverCallback(activity) {
        override fun getErrorMessage(
            type: ErrorType,
            errno: Int,
            resultData: Bundle,
            activity: Activity
        ): String {
            d("CreateDirectoryResultReceiver getFailedMessage errno:$errno")
            // The failure text is looked up by error type and errno; errno is also written to the
            // debug log.
            return FSConstantLookup.getCreateDirectoryFailedMessage(type, errno)
        }

        /**
         * Only writes a log line; onSuccess calls it after the base success handling.
         */
        fun closeAllView() {
            d("CreateDirectoryResultReceiver closeAllView")
        }

        override fun onSuccess(data: Bundle?) {
            super.onSuccess(data)
            d("CreateDirectoryResultReceiver showSuccessView")
            closeAllView()
        }

    }
}
