/*
 * Lets the user edit one line of an audio-to-text .lrc file and save the whole file back under an
 * edit name. Router injection in onCreate fills fileName, line and isUserEdit. initParams then
 * starts a background task that parses the file, keeps the parsed LyricsData in lrcInfo, and puts
 * the chosen line's text into the editor on the UI thread. Finishing replaces that line in lrcInfo
 * and writes it with LrcWriter on another background task, setting RESULT_OK on success. Backing
 * out with changed text asks for confirmation first, and page views, clicks and save failures are
 * reported through UBCStatistics.
 */
package com.baidu.netdisk.audio.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.audio.R
import com.baidu.netdisk.audio.ui.view.lyrics.LrcWriter
import com.baidu.netdisk.audio.ui.view.lyrics.LyricLine
import com.baidu.netdisk.audio.ui.view.lyrics.LyricsData
import com.baidu.netdisk.audio.ui.view.lyrics.LyricsParser
import com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller.AudioApiCaller
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.widget.LengthLimitedEditText
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import org.json.JSONObject
import java.io.File
import java.util.regex.Pattern

@Tag("AudioDocEditActivity")
class AudioDocEditActivity : BaseActivity(), View.OnClickListener, LengthLimitedEditText.EditTextWatcher {

    /**
     * Base name of the lrc files. For fileName "rec", loading reads "rec.lrc", or "recedit.lrc"
     * when isUserEdit is set, and saving always writes "recedit.lrc".
     */
    @Autowired
    @JvmField
    var fileName = ""

    /**
     * Zero-based index of the line being edited; loading finishes the activity unless this index
     * is below the parsed line count.
     */
    @Autowired
    @JvmField
    var line = 0

    /**
     * True loads the previously saved edit file instead of the original lrc.
     */
    @Autowired
    @JvmField
    var isUserEdit = false

    // 原文案
    private var oldEditText = ""

    /**
     * Set only when parsing succeeds with enough lines; while it is null, the save task writes
     * nothing and reports failure.
     */
    private var lrcInfo: LyricsData?=null

    private var editAudioDoc: LengthLimitedEditText? = null

    @Volatile
    private var readJob: BackgroundTask? = null

    @Volatile
    private var saveJob: BackgroundTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before any content view is set, so this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE) //获取无标题
        // Injection runs before super.onCreate so fileName, line and isUserEdit hold the routed
        // extras before any later setup reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        UBCStatistics.onEventStatistics("4697","audio","display", "audio_manu_page","ExportDisp","")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_audio_doc_edit
    }

    override fun initParams() {
        super.initParams()
        readJob = object : BackgroundTask("edit_load_lrc") {
            override fun performExecute() {
                val name = if(isUserEdit) fileName + "edit.lrc" else "$fileName.lrc"
                val file = File(AudioApiCaller.getAudioToDocPath(),name )
                val lyricsData = LyricsParser().parse(file)
                if (lyricsData != null && lyricsData.getLines().size > line) {
                    lrcInfo=lyricsData
                    val text=lyricsData.getLines()[line].text
                    runOnUiThread {
                        // The trimmed text becomes the baseline that leftBackClick compares
                        // against, while the editor gets the untrimmed text with the cursor at its
                        // end.
                        oldEditText = text.trim()
                        editAudioDoc?.setText(text)
                        editAudioDoc?.setSelection(text.length)
                    }

                }else{
                    finish()
                }
            }
        }.also { it.start() }
    }

    override fun initView() {
        editAudioDoc = findViewById(R.id.edit_audio_doc)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_finish).setOnClickListener(this)
        initEditText()
    }

    private fun initEditText() {
        editAudioDoc?.let {
            //最大长度不超过200000字节
            it.setMaxByteLength(200000)
            it.hint = null
            it.addTextChangedListener(WideCharWatcher())
            // 字数超限回调
            it.setEditTextWatcher(this)
            it.requestFocus()
        }
    }

    override fun onClick(view: View) {
        when (view.id){
            R.id.iv_back -> leftBackClick()
            R.id.tv_finish -> saveEditTextContent()
        }
    }



    private fun leftBackClick() {
        // Both sides are trimmed, so whitespace added or removed at the ends does not count as an
        // edit.
        val newEditText = editAudioDoc?.text.toString().trim()
        ubcClickStatistics("BackEdit")
        if (!TextUtils.equals(oldEditText, newEditText)) {
            showSaveTextDialog()
        } else {
            finish()
        }
    }

    private fun showSaveTextDialog() {
        if (checkDestroyed()) {
            return
        }
        val ctl = ConfirmDialogBuilder()
        // The OK button only dismisses the dialog and leaves the user on the editor; Cancel
        // dismisses it and finishes without saving.
        val cfmDlg = ctl.createDialog(this, -1, R.string.audio_doc_edit_content_not_save, R.string.audio_doc_edit_back_save, R.string.audio_doc_edit_quit)
        ctl.setOnDialogCtrListener(object : DialogCtrListener {
            override fun onOkBtnClick() {
                cfmDlg.dismiss()
            }

            override fun onCancelBtnClick() {
                cfmDlg.dismiss()
                finish()
            }
        })
        cfmDlg.setCanceledOnTouchOutside(false)
    }

    private fun saveEditTextContent(){
        val result = editAudioDoc?.text.toString().trim()
        // Text that is empty after trimming is ignored, so a line cannot be saved blank.
        if (result.isEmpty())
            return
        // Any save still running is interrupted and dropped before a new one starts.
        if (saveJob != null) {
            saveJob?.interrupt()
            saveJob = null
        }
        ubcClickStatistics("FinishEdit")
        saveJob = object : BackgroundTask("save_lrc") {
            override fun performExecute() {
                var ret = false
                val info = lrcInfo
                if (info != null) {
                    val lines = ArrayList<LyricLine>()
                    // Copies every line and swaps only the one at the edited index for a new
                    // LyricLine that keeps its startTime but carries the trimmed text.
                    info.getLines().forEachIndexed {  index,  line ->
                        if (index != this@AudioDocEditActivity.line) {
                            lines.add(line)
                        } else {
                            lines.add(LyricLine(line.startTime, result))
                        }
                    }
                    info.setLines(lines)
                    // The result always goes to the edit file, never back to the source lrc, so a
                    // later open with isUserEdit reads it.
                    ret = LrcWriter().write(info, File(AudioApiCaller.getAudioToDocPath(), fileName + "edit.lrc"))
                }
                saveJob = null
                val saveResult = ret
                runOnUiThread {
                    if (saveResult) {
                        // RESULT_OK tells the caller the edit file was written.
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        ToastUtils2.showToast(BaseApplication.mContext, R.string.note_save_failed)
                        val msg = JSONObject()
                        msg.put(
                            "EditFailReason",
                            getString(R.string.note_save_failed)
                        )
                        ubcClickStatistics("EditFailCount", msg)
                    }
                }
            }
        }.also { it.start() }
    }

    /**
     * Click events share event id 4697 and page audio_manu_page with the display event sent in
     * onCreate; errorMsg carries extra detail only for failures.
     */
    private fun ubcClickStatistics(value:String,errorMsg:JSONObject? = null){
        UBCStatistics.onEventStatistics("4697","audio","clk", "audio_manu_page",value,"",errorMsg)
    }

    override fun isActivityDark(): Boolean {
        return true
    }

    inner class WideCharWatcher : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {

        }

        //判断是否包含表情或特殊符号
        private fun hasWideCharacters(str: String): Boolean {
            // Matches surrogate pairs in the three listed high-surrogate blocks, characters from
            // U+2100 to U+32FF, an ASCII character followed by a combining mark from U+20D0 to
            // U+20FF, or any character from U+0080 to U+00FF; find() returns true on the first
            // match anywhere in the string.
            val chinesePattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]")
            val chineseMatcher = chinesePattern.matcher(str)
            return chineseMatcher.find()
        }
    }

    override fun afterTextChanged(length: Int) {

    }

    /**
     * Called by LengthLimitedEditText when input would exceed the byte limit set in initEditText.
     */
    override fun onTextOverLength() {
        ToastUtils2.showToast(R.string.audio_doc_edit_text_over_length)
    }

    private fun closeSoftInput(activity: Activity) {
        try {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // toggleSoftInput flips the keyboard's current state rather than forcing it closed.
            imm.toggleSoftInput(0, 0)
        } catch (throwable: Throwable) {
            e(throwable)
            // Errors are always logged, but they are rethrown only when Logger is enabled and
            // swallowed otherwise.
            if (Logger.enable) {
                throw throwable
            }
        }
    }

    private fun checkDestroyed(): Boolean {
        // Keeps the confirmation dialog from being built on a finishing or destroyed activity.
        return isFinishing || this.isDestroyed
    }
}
