/*
 * Opens a local PDF with Pdfium on a background HandlerThread and provides page thumbnails through
 * a PDFThumb built on that thread's looper. init must be called first. It starts the thread from
 * the UI thread and posts loadDocument. That step either reports success to the ILoadCallback on
 * the main thread, finishes the activity, or shows a password dialog when the open fails with
 * PdfPasswordException. Confirming the dialog stores the password and posts loadDocument again,
 * and a second password failure shows an error in the dialog that is already open. The thumbnail
 * methods do nothing, or return 0, until loading succeeds, and onDestroy stops the thread and
 * closes the document.
 */
package com.baidu.netdisk.pdf.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.view.View
import com.baidu.netdisk.document.ui.view.ILoadCallback
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.preview.R
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.widget.AboveInputDialog
import com.baidu.netdisk.widget.LengthLimitedEditText
import com.github.barteksc.pdfviewer.PDFThumb
import com.github.barteksc.pdfviewer.PdfFile
import com.github.barteksc.pdfviewer.source.FileSource
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.torsavio.kotlin.extension.e
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfPasswordException
import com.shockwave.pdfium.PdfiumCore
import com.shockwave.pdfium.util.Size
import java.io.File
import java.io.IOException

/**
 * The password is mutable so the dialog's confirm listener can set it before retrying the open.
 */
class PdfThumbLoader(val localPath: String, val activity: Activity, var password: String? = null) {

    private var mHandlerThread: HandlerThread? = null
    /**
     * This stays null when init returns early for an empty path, in which case loadDocument posts
     * nothing.
     */
    private var thumbHandler: Handler? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private var pdfiumCore: PdfiumCore? = null
    /**
     * This is cached once created; if createDocument throws, it stays null, so each password retry
     * creates the document again.
     */
    private var pdfDocument: PdfDocument? = null
    private var pdfFile: PdfFile? = null
    private var pdfThumb: PDFThumb? = null

    private var loadCallback: ILoadCallback? = null

    private var inited = false

    private var passwordDialog: AboveInputDialog? = null
    /**
     * dismissPasswordInputDialog clears this flag, so dismissing the dialog from code after
     * success or cancel does not finish the activity through the dismiss listener.
     */
    private var mDialogDismissByBack = true

    fun init() {
        // The thread and handler are created inside this block, before loadDocument posts to them.
        activity.runOnUiThread {
            if (localPath.isEmpty()) {
                return@runOnUiThread
            }

            mHandlerThread = HandlerThread(PdfThumbConstants.TAG)
            mHandlerThread?.start()

            mHandlerThread?.run {
                // If the looper is null, thumbHandler stays null and loading never starts.
                looper?.also {
                    thumbHandler = Handler(it)
                }
            }

            loadDocument()
        }
    }

    /**
     * Opens the document on the thumb thread; asks for a password when the file needs one.
     */
    private fun loadDocument() {
        thumbHandler?.post {
            try {
                // A false result means there is no app context, the file is missing or the thread
                // has quit, and the page is closed.
                if (!openPdfDocument()) {
                    activity.finish()
                } else {
                    notifyLoadSucceed()
                }
            } catch (e: IOException) {
                Logger2.d(PdfThumbConstants.TAG, e.message)
                // PdfPasswordException is an IOException subtype, so it is caught here, whether
                // the password is missing or wrong.
                if (e is PdfPasswordException) {
                    showPasswordInputDialog()
                } else {
                    activity.finish()
                }
            }
        }
    }

    private fun showPasswordInputDialog() {
        // The dialog is read before posting; if it is already showing, this call comes from a
        // retry with a wrong password.
        val dialog = passwordDialog
        mainHandler.post {
            if (dialog != null && dialog.isShowing) {
                // The dialog is already open, so the entered password was wrong
                dialog.errorInfoView?.setTextColor(activity.resources.getColor(R.color.logout_text))
                dialog.setErrorInfo(R.string.doc_password_error)
            } else {
                mDialogDismissByBack = true
                passwordDialog = createPasswordDialog()
                passwordDialog?.show()
            }
        }
        // The event is logged on the worker thread each time a password is requested, including
        // after wrong retries.
        UBCStatistics.onEventStatistics("2993", "doc", "display", "FileLoadPage", "InputPassDisp", "")
    }

    private fun createPasswordDialog(): AboveInputDialog {
        val dialog = AboveInputDialog(activity, activity)
        dialog.setDialogTitle(R.string.passwd_input_nothing)
        dialog.setRightBtnText(R.string.ok)
        dialog.inputNumTextView.visibility = View.GONE
        // With outside touch disabled, the dialog closes only through a successful load, Cancel,
        // or back.
        dialog.setCanCancelOutsideTouch(false)
        // The delete icon stays hidden until PasswordTextWatcher sees text.
        dialog.deleteView.visibility = View.GONE

        dialog.errorInfoView.visibility = View.VISIBLE
        dialog.errorInfoView.setText(R.string.doc_password_input_reminder)
        dialog.errorInfoView.setTextColor(activity.resources.getColor(R.color.text_assist_color))

        // The edit text takes masked text password input.
        dialog.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        dialog.editText.setHint(R.string.passwd_input_nothing)
        dialog.editText.setEditTextWatcher(PasswordTextWatcher(dialog))
        dialog.setRightBtnOnClickListener(PasswordSureListener(dialog, this))
        dialog.setCancelButtonClickListener(View.OnClickListener {
            // Dismissing first clears mDialogDismissByBack, so the activity is finished here and
            // not also by the dismiss listener.
            dismissPasswordInputDialog()
            UBCStatistics.onEventStatistics("2993", "doc", "display", "FileLoadPage", "InputPassCancel", "")
            activity.finish()
        })
        // This listener runs on every dismiss, but it finishes the activity only while the flag is
        // still true.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            // Closing the dialog by back also closes the page
            if (mDialogDismissByBack) {
                activity.finish()
            }
        })
        return dialog
    }

    private fun dismissPasswordInputDialog() {
        mDialogDismissByBack = false
        if (passwordDialog != null && passwordDialog?.isShowing == true) {
            passwordDialog?.dismiss()
        }
    }

    private fun openPdfDocument(): Boolean {
        val context = BaseApplication.mContext ?: return false
        val file = File(localPath)
        if (!file.exists()) {
            return false
        }
        // The Pdfium core is created once and reused across password retries.
        val core = pdfiumCore ?: PdfiumCore(context).also { pdfiumCore = it }
        // The current password is passed in; a PdfPasswordException thrown here propagates to
        // loadDocument's catch.
        val document = pdfDocument ?: FileSource(file).createDocument(context, core, password).also {
            pdfDocument = it
        }

        // pdfFile is built only while no PDFThumb exists.
        if (pdfThumb == null) {
            pdfFile = PdfFile(core, document,
                    FitPolicy.WIDTH,
                    Size(460, 420),
                    null,
                    true,
                    0,
                    false, true)
        }
        // A null thread passes this check, because null == false is false.
        if (mHandlerThread?.isAlive == false) {
            return false
        }
        // PDFThumb is given the worker thread's looper.
        pdfThumb = PDFThumb(mHandlerThread?.looper, pdfFile)
        return true
    }

    private fun notifyLoadSucceed() {
        // On the main thread, the dialog is dismissed without finishing the activity, and then the
        // callback runs.
        mainHandler.post {
            dismissPasswordInputDialog()
            inited = true
            loadCallback?.onLoadSucceed()
        }
    }

    fun setLoadCallback(callback: ILoadCallback) {
        loadCallback = callback
    }

    /**
     * This has no effect before loading succeeds, because pdfThumb is still null.
     */
    fun setThumbCallback(back: PDFThumb.IThumbCallback) {
        pdfThumb?.setThumbCallback(back)
    }

    fun loadThumb(pageIndex: Int) {
        pdfThumb?.loadThumb(pageIndex)
    }

    fun releaseThumb(pageIndex: Int) {
        pdfThumb?.releaseThumb(pageIndex)
    }

    fun getPageCount(): Int {
        // The count is 0 until loading succeeds.
        return pdfThumb?.pageCount ?: 0
    }

    fun onDestroy() {
        try {
            // The thumb is destroyed before the thread quits and the document closes; if no
            // document was opened, the elvis return skips the close, and any throwable is logged
            // rather than rethrown.
            pdfThumb?.destroy()
            mHandlerThread?.quit()
            pdfiumCore?.closeDocument(pdfDocument ?: return)
        } catch (e: Throwable) {
            e.e()
        }
    }

    class PasswordTextWatcher(private val dialog: AboveInputDialog) : LengthLimitedEditText.EditTextWatcher {
        override fun afterTextChanged(length: Int) {
            val buttonOk = dialog.ok
            // Any text change enables OK at full opacity; the delete icon shows for non-empty
            // text, so length 3 shows it and length 0 hides it.
            buttonOk.isEnabled = true
            buttonOk.alpha = 1.0f
            if (length > 0) {
                dialog.deleteView.visibility = View.VISIBLE
            } else {
                dialog.deleteView.visibility = View.GONE
            }
        }

        override fun onTextOverLength() {
        }
    }

    private class PasswordSureListener(private val dialog: AboveInputDialog, private val loader: PdfThumbLoader) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Retry opening the document with the entered password
            val pwd = dialog.editText.text.toString()
            // An empty entry is still stored, but it leaves the dialog open without a retry.
            loader.password = pwd
            if (!TextUtils.isEmpty(loader.password)) {
                loader.loadDocument()
            }
            UBCStatistics.onEventStatistics("2993", "doc", "display", "FileLoadPage", "InputPassSure", "")
        }
    }
}
