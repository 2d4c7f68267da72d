/*
 * Edits a video mark's description in a full-width dialog that slides up from the bottom of the
 * activity. show() fills in the mark time and a title, installs a 40-unit length limit and a live
 * counter. Save swaps the button for a loading animation and sets saveObserver's value to a copy
 * of data with the new desc; only stopLoading(), called from outside, brings the button back. The
 * keyboard is shown 100 ms after the window gains focus and hidden when focus is lost, while a
 * decor-view layout listener closes the dialog whenever the configuration is portrait.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.lottie.NetdiskLottieView
import com.baidu.netdisk.ui.manager.DialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.view.widget.toast.ToastHelper
import com.baidu.netdisk.utils.SpanUtils
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark
import com.baidu.netdisk.widget.LengthLimitedEditText
import com.torsavio.kotlin.extension.Tag

@Tag("VideoMarkEditDialog")
class VideoMarkEditDialog(activity: Activity,
                          saveObserver: MutableLiveData<VideoMark>,
                          private var data: VideoMark,
                          private val markIndex: Int = 0) :
        Dialog(activity, R.style.BaiduNetDiskDialogTheme), View.OnLayoutChangeListener {

    private val decorViewOutLocation = IntArray(2)

    private val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    private val editText: LengthLimitedEditText

    private val clearBtn: ImageView

    private val markTime: TextView

    private val loading: NetdiskLottieView

    private val inputTextTip: TextView

    private val save: TextView

    private val exitTipDialog: DialogBuilder

    private var lengthTextWatcher: TextWatcher? = null

    init {
        setContentView(R.layout.dialog_video_mark_edit_layout)
        window?.also {
            val params: WindowManager.LayoutParams = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = params
            it.setWindowAnimations(R.style.anim_dialog_slide_from_bottom)
        }
        // The lambda reads editText and exitTipDialog, which are assigned further down in init;
        // this works because it runs only on a click, after construction. An empty field closes at
        // once, while any text asks for confirmation first.
        findViewById<View>(R.id.back).setOnClickListener {
            UBCStatistics.onEventStatistics("2394", "video", "clk", "signinput", "signinputbc", "")
            if (editText.length() == 0) {
                dismiss()
                return@setOnClickListener
            }
            UBCStatistics.onEventStatistics("2394", "video", "display", "signst", "signst", "")
            exitTipDialog.showDialog(activity, "", context.resources.getString(R.string.video_mark_edit_dialog_exit_tip),
                    context.resources.getString(R.string.ok), context.resources.getString(R.string.cancel))
        }
        editText = findViewById(R.id.edit_text)
        clearBtn = findViewById(R.id.delete_edit_text)
        markTime = findViewById(R.id.mark_time)
        loading = findViewById(R.id.loading)
        inputTextTip = findViewById(R.id.input_text_num)
        save = findViewById<TextView>(R.id.save).apply {
            setOnClickListener {
                startLoading()
                // Only desc is replaced in the copy; the other fields come from whatever mark data
                // holds at click time, so updateVideoMarkDate changes what is saved.
                saveObserver.value = this@VideoMarkEditDialog.data.copy(desc = editText.text.toString())
            }
        }

        exitTipDialog = DialogBuilder().apply {
            setOnDialogCtrListener(object : DialogCtrListener {
                override fun onOkBtnClick() {
                    UBCStatistics.onEventStatistics("2394", "video", "clk", "signst", "signstsure", "")
                    this@VideoMarkEditDialog.dismiss()
                }
                // Cancel leaves the edit dialog open with its text intact.
                override fun onCancelBtnClick() {}
            })
        }
    }

    /**
     * Registered on the decor view from onWindowFocusChanged; any layout pass while the
     * configuration is portrait closes the dialog, otherwise the decor view's screen position is
     * re-read into decorViewOutLocation.
     */
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            dismiss()
            return
        }
        v?.getLocationOnScreen(decorViewOutLocation)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Removing before every possible add keeps repeated focus gains from stacking duplicate
        // listeners on the decor view.
        window?.decorView?.removeOnLayoutChangeListener(this)
        if (hasFocus && window != null) {
            // The 100 ms delay gives the window time to settle before the keyboard is requested
            // and the listener attached.
            Handler().postDelayed({
                showInputMethod(editText)
                window?.decorView?.run {
                    getLocationOnScreen(decorViewOutLocation)
                    addOnLayoutChangeListener(this@VideoMarkEditDialog)
                }
            },
                100L)
        } else {
            inputMethodManager?.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    override fun show() {
        super.show()
        markTime.text = data.markTime
        // An empty desc falls back to the manager title string followed by markIndex, e.g. index 3
        // yields that string with "3" appended.
        val title = if (data.desc.isNotEmpty()) data.desc else "${context.resources.getString(R.string.video_mark_manager_title)}$markIndex"
        editText.setText(title)
        editText.requestFocus()
        // Each show() calls setEditMaxLength, which replaces the previous show's TextWatcher.
        setEditMaxLength(40)
        // Empties the field and recomputes the counter for the empty text.
        clearBtn.setOnClickListener {
            editText.text.clear()
            textChangeListener(editText.editableText, 40)
        }
    }

    private fun showInputMethod(editText: EditText) {
        inputMethodManager?.showSoftInput(editText, 0)
    }

    private fun hideInputMethod(editText: EditText) {
        inputMethodManager?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    private fun startLoading() {
        loading.visibility = View.VISIBLE
        save.visibility = View.GONE
    }

    fun stopLoading() {
        loading.visibility = View.GONE
        save.visibility = View.VISIBLE
    }

    private fun setEditMaxLength(maxLength: Int) {
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                textChangeListener(s, maxLength)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }
        lengthTextWatcher?.let { editText.removeTextChangedListener(it) }
        lengthTextWatcher = watcher
        editText.addTextChangedListener(watcher)
        // Besides the Android TextWatcher, the LengthLimitedEditText gets its own watcher and a
        // max length of the same value.
        editText.setEditTextWatcher(VideoMarkEditDialog.MaxLengthWatcher(maxLength))
        editText.setMaxCharacterLength(maxLength)
        // Runs once immediately so the counter reflects the text already set in show() before any
        // edit.
        textChangeListener(editText.editableText, maxLength)
    }

    fun textChangeListener(editable: Editable, maxLength: Int) {
        // Measures with SpanUtils.getDisplayWidth rather than the character count; a negative or
        // over-limit width shows a toast and leaves the counter at its previous value.
        val length = SpanUtils.getDisplayWidth(editable.toString())
        if (length <0 || length > maxLength) {
            ToastHelper.showToast(R.string.mark_content_length_tip)
            return
        }
        // The counter shows half-units rounded up: a width of 7 with maxLength 40 passes 4 and 20
        // to the edit_settings_count string.
        inputTextTip.text = context.resources.getString(com.baidu.netdisk.component.base.R.string.edit_settings_count,
                (length + 1) / 2, maxLength / 2)
    }

    fun updateVideoMarkDate(mark: VideoMark) {
        data = mark
    }

    /**
     * Adapter for LengthLimitedEditText's callback that shows a toast whenever the reported length
     * is above maxLength; onTextOverLength does nothing.
     */
    private class MaxLengthWatcher(private val maxLength: Int) : LengthLimitedEditText.EditTextWatcher {

        override fun afterTextChanged(length: Int) {
            if (length > maxLength) {
                ToastHelper.showToast(R.string.mark_content_length_tip)
            }
        }

        override fun onTextOverLength() {
        }
    }
}
