/*
 * Full-height bottom-sheet dialog for renaming a file. It inflates its layout once at
 * construction, wires the back, clear and confirm clicks, and exposes the input field and confirm
 * button so the caller can read and check them. The caller sets confirmListener and fills in the
 * title, button text, icon and error tips. onStart then expands the sheet to full height, moves
 * its content below the status bar and raises the keyboard. During a rename, switch2LoadingMode
 * locks input and cancellation until switch2NormalMode reverses each of those changes.
 */
package com.baidu.netdisk.ui.cloudfile.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.baidu.netdisk.ui.view.layout.UIRelativeLayout
import com.baidu.netdisk.ui.view.widget.UITextView
import com.baidu.netdisk.widget.LengthLimitedEditText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatec.themeskin.util.StatusBarUtils2

class RenameBottomDialog(context: Context) : BottomSheetDialog(context, R.style.TransparentBottomSheetStyle) {

    /**
     * Views are looked up after setContentView, so the !! lookups here throw if the layout lacks
     * any of these ids.
     */
    init {
        setContentView(R.layout.full_dialog_rename)
        findViewById<LinearLayout>(R.id.title_back)!!.setOnClickListener {
            dismiss()
        }
        // confirmListener is read when the click happens, so a listener assigned after
        // construction still takes effect, and with none set the click does nothing.
        findViewById<UITextView>(R.id.dialog_button_ok)!!.setOnClickListener { confirmListener?.invoke() }
        findViewById<UIConstraintLayout>(R.id.delete_edit_text)!!.setOnClickListener {
            findViewById<LengthLimitedEditText>(R.id.input_edit_text)!!.text.clear()
        }
        // Reports a display event each time a dialog is constructed, which need not match each
        // time it is shown.
        UBCStatistics.onEventStatistics("4201",
            "net_basics",
            "display",
            "rename_page",
            "", "")


    }

    /**
     * Both accessors look the view up again on every read and do not cache it.
     */
    val editText: LengthLimitedEditText
        get() = findViewById<LengthLimitedEditText>(R.id.input_edit_text)!!

    val ok: TextView
        get() = findViewById<TextView>(R.id.dialog_button_ok)!!


    var confirmListener: (() -> Unit)? = null

    fun setDialogTitle(resId: Int) {
        findViewById<TextView>(R.id.middle_title_text)!!.setText(resId)
    }


    fun setRightBtnText(resId: Int) {
        findViewById<UITextView>(R.id.dialog_button_ok)!!.setText(resId)
    }

    fun setBottomTipsVisible(visible: Boolean) {
        findViewById<UIConstraintLayout>(R.id.cl_error_tips)!!.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun setErrorInfo(tipsId: Int) {
        // Resolves the text through the application context's resources rather than the dialog's
        // context. If tv_error_tips is missing, the safe call makes this a no-op.
        findViewById<UITextView>(R.id.tv_error_tips)?.text = BaseApplication.mContext.resources.getText(tipsId)
    }

    override fun onStart() {
        super.onStart()
        // Asking for a visible soft input and focusing the field together open the keyboard when
        // the dialog starts.
        window?.let { win ->
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            findViewById<LengthLimitedEditText>(R.id.input_edit_text)!!.requestFocus();
            win.setGravity(Gravity.BOTTOM)
        }

        // Forcing the sheet container to MATCH_PARENT height and STATE_EXPANDED makes it cover the
        // screen instead of stopping at a peek height.
        delegate?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let {
            (it.layoutParams as? CoordinatorLayout.LayoutParams)?.height = ViewGroup.LayoutParams.MATCH_PARENT
            val mBehavior: BottomSheetBehavior<out FrameLayout?> = BottomSheetBehavior.from(it)
            mBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        }
        // Once the sheet is full height, a top margin equal to the status bar height keeps the
        // content below the status bar. The cast requires rename_bottom's parent to be a
        // FrameLayout.
        findViewById<UIRelativeLayout?>(R.id.rename_bottom)?.let {
            it.layoutParams = (it.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = StatusBarUtils2.getStatusBarHeight(context)
            }
        }
    }

    /**
     * 进入加载状态,此时禁止输入和返回,并显示加载进度
     */
    fun switch2LoadingMode() {
        findViewById<LengthLimitedEditText>(R.id.input_edit_text)?.isEnabled = false
        findViewById<LengthLimitedEditText>(R.id.input_edit_text)?.isClickable = false
        findViewById<LinearLayout>(R.id.rename_loading)?.isVisible = true
        findViewById<UIConstraintLayout>(R.id.delete_edit_text)?.isVisible = false
        findViewById<LinearLayout>(R.id.title_back)?.isEnabled = false
        // Besides the disabled back button, setCancelable(false) blocks dismissal by the back key
        // or an outside touch while loading.
        setCancelable(false)
    }

    /**
     * 回复正常模式
     */
    fun switch2NormalMode() {
        findViewById<LengthLimitedEditText>(R.id.input_edit_text)?.isEnabled = true
        findViewById<LengthLimitedEditText>(R.id.input_edit_text)?.isClickable = true
        findViewById<View>(R.id.rename_loading)?.isVisible = false
        findViewById<View>(R.id.delete_edit_text)?.isVisible = true
        findViewById<View>(R.id.title_back)?.isEnabled = true
        setCancelable(true)
    }

    /**
     * A null fileName leaves the current icon unchanged. Otherwise FileType picks the icon from
     * the name and the directory flag.
     */
    fun setFileName(isDir: Boolean, fileName: String?) {
        if (fileName == null) return
        findViewById<ImageView>(R.id.icon_file)!!
            .setImageResource(FileType.getIconType(fileName, isDir))
    }

    /**
     * Shows the image at imageUrl in the same icon view that setFileName uses.
     */
    fun setFileCover(imageUrl: String) {
        ImageLoader.getInstance().displayImage(
            imageUrl, 0, true,
            findViewById<ImageView>(R.id.icon_file)!!, null
        )
    }

}
