/*
 * Bottom-sheet dialog for naming a new folder. In init it inflates its layout, wires the back,
 * confirm and clear-text buttons, styles itself for the youth app and for enterprise space, and
 * logs a display event. On start it raises the keyboard and expands the sheet to full height below
 * the status bar. Callers read the text field and buttons through the getters, set
 * confirmListener, and toggle loading mode, error tips and error text while work runs.
 */
package com.baidu.netdisk.ui.cloudfile

import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.lib.app.LibHelper
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.baidu.netdisk.ui.view.layout.UIRelativeLayout
import com.baidu.netdisk.ui.view.widget.UITextView
import com.baidu.netdisk.widget.LengthLimitedEditText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatec.themeskin.util.SkinResourcesUtils
import com.bralatec.themeskin.util.StatusBarUtils2

class CreateFolderBottomDialog(context: Context) : BottomSheetDialog(context, R.style.Netdisk_BottomSheetCreateFolder) {
    /**
     * Called on confirm; returning true keeps the button disabled, while returning false, or
     * having no listener set, enables it again.
     */
    var confirmListener: (() -> Boolean)? = null
        set

    /**
     * The setter swaps the folder icon and the OK button color: enterprise space wins, then the
     * youth app, then the default. It uses findViewById with !!, so it only works once the content
     * view is set; the default value here does not run the setter.
     */
    var spaceType: NetworkSpaceType = NetworkSpaceType.DEFAULT
        set(value) {
            field = value
            findViewById<ImageView>(R.id.icon_file)!!.setImageResource(
                    if (spaceType == NetworkSpaceType.ENTERPRISE) {
                        R.drawable.ic_enterprise_rename_folder
                    } else {
                        if (LibHelper.isYouthApp(BaseApplication.getInstance())) {
                            R.drawable.youth_new_folder
                        } else {
                            R.drawable.ic_filetype_folder
                        }
                    })
            findViewById<UITextView>(R.id.dialog_button_ok)!!
                    .setTextColor(if (spaceType == NetworkSpaceType.ENTERPRISE) {
                        SkinResourcesUtils.getColor(R.color.ui_color_gc53)
                    } else {
                        if (LibHelper.isYouthApp(BaseApplication.getInstance())) {
                            SkinResourcesUtils.getColor(R.color.color_0EC3E2)
                        } else {
                            SkinResourcesUtils.getColor(R.color.ui_color_gc32)
                        }
                    })
        }

    init {
        setContentView(R.layout.bottom_dialog_create_folder)

        findViewById<UITextView>(R.id.back)!!.setOnClickListener {
            dismiss()
        }

        findViewById<UITextView>(R.id.dialog_button_ok)!!.apply {
            this.setOnClickListener {
                // Disabling first stops a second tap from firing the listener again while it runs.
                it.isEnabled = false
                confirmListener?.invoke()?.let { result ->
                    if (!result) {
                        it.isEnabled = true
                    }
                } ?: let {
                    it.isEnabled = true
                }
            }
        }

        findViewById<UIConstraintLayout>(R.id.delete_edit_text)!!.setOnClickListener {
            val editText = findViewById<LengthLimitedEditText>(R.id.input_edit_text)!!
            editText.text.clear()
        }

        // 适配青少年宇宙样式
        if (LibHelper.isYouthApp(BaseApplication.getInstance())) {
            findViewById<LengthLimitedEditText>(R.id.input_edit_text)!!.apply {
                highlightColor = context.resources.getColor(R.color.color_0EC3E2_selection)
                try {
                    // Points TextView's private cursor drawable field at the youth cursor shape by
                    // reflection; if the field cannot be found or set, the exception is ignored
                    // and the default cursor stays.
                    val mCursorDrawableResField = TextView::class.java?.getDeclaredField("mCursorDrawableRes")
                    mCursorDrawableResField?.isAccessible = true
                    mCursorDrawableResField?.set(this, R.drawable.youth_shape_select_high_cursor)
                } catch (e: Exception) {
                }
            }
        }

        // Assigned here, after setContentView, so the setter can find the icon and button; this
        // decides the initial styling.
        spaceType = if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            NetworkSpaceType.ENTERPRISE
        } else {
            NetworkSpaceType.DEFAULT
        }

        // Logs the new-folder page display event each time a dialog is constructed.
        UBCStatistics.onEventStatistics(
                "4202",
                "net_basics", "display", "new_folder_page", "", "")
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            // Asks for the keyboard to show and focuses the input, so the user can type at once.
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            findViewById<LengthLimitedEditText>(R.id.input_edit_text)!!.requestFocus()
        }
        // The material bottom sheet container is stretched to match its parent and set to
        // expanded, so the dialog fills the screen instead of peeking.
        delegate?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
            (layoutParams as? CoordinatorLayout.LayoutParams)?.also { bindingLayoutParams ->
                bindingLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            BottomSheetBehavior.from(this).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        findViewById<UIRelativeLayout>(R.id.create_folder)?.apply {
            (layoutParams as FrameLayout.LayoutParams).let {
                // Pushes the content down by the status bar height, so it is not drawn under the
                // status bar.
                it.topMargin = StatusBarUtils2.getStatusBarHeight(this@CreateFolderBottomDialog.context)
                layoutParams = it
            }
        }
    }

    /**
     * The getters throw if the view is missing, since they use !!.
     */
    fun getEditText(): LengthLimitedEditText {
        return findViewById<LengthLimitedEditText>(R.id.input_edit_text)!!
    }

    fun getConfirmButton(): TextView {
        return findViewById<UITextView>(R.id.dialog_button_ok)!!
    }

    fun getTitle(): TextView {
        return findViewById<TextView>(R.id.middle_title_text)!!
    }

    /**
     * Locks the input, shows the loading row, hides the clear button, disables back and blocks
     * cancel; switch2NormalMode undoes each of these steps.
     */
    fun switch2LoadingMode() {
        findViewById<LengthLimitedEditText>(R.id.input_edit_text)?.apply {
            isEnabled = false
        }
        findViewById<LengthLimitedEditText>(R.id.input_edit_text)?.apply {
            isClickable = false
        }
        findViewById<LinearLayout>(R.id.rename_loading)?.apply {
            isVisible = true
        }
        findViewById<UIConstraintLayout>(R.id.delete_edit_text)?.apply {
            isVisible = false
        }
        findViewById<UITextView>(R.id.back)?.apply {
            isEnabled = false
        }
        this.setCancelable(false)
    }

    fun switch2NormalMode() {
        findViewById<LengthLimitedEditText>(R.id.input_edit_text)?.apply {
            isEnabled = true
        }
        findViewById<LengthLimitedEditText>(R.id.input_edit_text)?.apply {
            isClickable = true
        }
        findViewById<LinearLayout>(R.id.rename_loading)?.apply {
            isVisible = false
        }
        findViewById<UIConstraintLayout>(R.id.delete_edit_text)?.apply {
            isVisible = true
        }
        findViewById<UITextView>(R.id.back)?.apply {
            isEnabled = true
        }
        this.setCancelable(true)
    }

    /**
     * Shows or hides the error tips row; setErrorInfo sets its text from a string resource through
     * the application context.
     */
    fun setBottomTipsVisible(visible: Boolean) {
        findViewById<UIConstraintLayout>(R.id.cl_error_tips)?.apply {
            isVisible = visible
        }
    }

    fun setErrorInfo(tipsId: Int) {
        findViewById<UITextView>(R.id.tv_error_tips)?.apply {
            this.text = BaseApplication.mContext.resources.getText(tipsId)
        }
    }
}
