/*
 * A centred modal dialog that collects a short appeal or feedback text and passes it to the caller
 * through onCommitCallback. The init block reads the user's certification state once, sets up the
 * layout, the edit box and the certification entry, wires the cancel and commit buttons, then logs
 * a display event. Each logged event has a plain tag and, only for certified users, a second tag
 * with an "ep" prefix. The edit box is capped at 60 characters, and a live counter shows
 * ceil(characters / 2) out of 30. When source equals the feedback constant, the title and hint
 * show feedback text instead.
 */
package com.baidu.netdisk.shareappeal.ui

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.baidu.netdisk.certuser.CertificationUserCache
import com.baidu.netdisk.certuser.CertificationUserNavigator
import com.baidu.netdisk.certuser.CertificationUserSwitch
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.utils.SpanUtils
import com.baidu.netdisk.widget.LengthLimitedEditText
import com.bralatec.themeskin.loader.ThemeSkinLoader
import kotlin.math.ceil

class ShareAppealDialog(context: Context, val source: String,
                        onCommitCallback: ((String) -> Unit)) : Dialog(context,
        R.style.BaiduNetDiskDialogTheme) {
    /**
     * Fixed at construction, so a certification made while the dialog is open does not change its
     * text or logging.
     */
    private val hasCertified: Boolean

    init {
        val authenticationUser = CertificationUserCache().loadCertificationUser()
        // A missing cached user counts as not certified.
        hasCertified = authenticationUser?.hasCertified() ?: false

        // The layout must be set first, because every findViewById call below depends on it.
        setContentView(R.layout.dialog_share_appeal_layout)
        setCanceledOnTouchOutside(false)
        window?.apply {
            // 设置Dialog位置和宽度
            setGravity(Gravity.CENTER)
            // The dimension resource is in pixels and is truncated to an Int width.
            attributes.width = context.resources.getDimension(R.dimen.dimen_270dp).toInt()
        }
        //如果来源是反馈，Dialog内容标题更换
        if (source == ShareAppealConstants.feedbackSource){
            initFeedbackContent()
        }
        initEditView()
        initCertificationUserEnter()
        //取消点击事件
        findViewById<View>(R.id.share_appeal_cancel).setOnClickListener {
            UBCStatistics.onEventStatistics("2545", "share", "click", "", "p_appeal_cc", source)
            //如果已认证用户，取消点击计入UBC
            if(hasCertified){
                UBCStatistics.onEventStatistics("2545", "share", "click", "", "ep_appeal_cc", source)
            }
            dismiss()
        }

        //提交点击事件
        findViewById<TextView>(R.id.share_appeal_commit).setOnClickListener {
            val editView = findViewById<LengthLimitedEditText>(R.id.share_appeal_edit)
            // The text may be empty; it is still passed to the callback.
            val commitContent = editView.editableText.toString()

            // The callback runs before the statistics and dismiss, so an exception thrown here
            // skips both.
            onCommitCallback(commitContent)

            //输入0字及以下，UBC扣点：p_appeal_sub_1
            //输入1字以上，UBC扣点：p_appeal_sub_0
            val ubcWeedTag = if (commitContent.isEmpty()) "p_appeal_sub_1" to "ep_appeal_sub_1" else "p_appeal_sub_0" to "ep_appeal_sub_0"
            // first is always logged; second is logged only for certified users, e.g. empty text
            // gives p_appeal_sub_1 and, if certified, ep_appeal_sub_1.
            ubcWeedTag.let {
                UBCStatistics.onEventStatistics("2545", "share", "click", "", it.first,source)
                //如果已认证用户，输入反馈时UBC扣点：ep_appeal_sub_1和ep_appeal_sub_0
                if(hasCertified){
                    UBCStatistics.onEventStatistics("2545", "share", "click", "", it.second, source)
                }
            }
            dismiss()
        }
        // This display event is logged when the dialog is constructed, not each time it is shown.
        UBCStatistics.onEventStatistics("2546", "share", "display", "", "p_appeal_dis", source)
        if(hasCertified){
            UBCStatistics.onEventStatistics("2546", "share", "display", "", "ep_appeal_dis", source)
        }
    }

    /**
     * 初始化申诉评论输入框
     */
    private fun initEditView() {
        //文本改变监听器
        val textWatcher = object : TextWatcher {
            // Refreshes the counter after every edit.
            override fun afterTextChanged(s: Editable) {
                textChangeListener(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        }
        val editView = findViewById<LengthLimitedEditText>(R.id.share_appeal_edit)
        editView.addTextChangedListener(textWatcher)
        // 申诉框字数限制60字
        editView.setMaxCharacterLength(60)
        // Run once directly so the counter reflects the existing text before any edit happens.
        textChangeListener(editView.editableText.toString())
        showSoftKeyboard(editView)
    }

    /**
     * 对输入框输入的字数进行监听
     * @param inputText 输入的文本
     */
    internal fun textChangeListener(inputText: String) {
        // The length from SpanUtils is halved and rounded up, e.g. 0 gives 0, 1 gives 1, 59 gives
        // 30 and 60 gives 30, so the 60-character cap shows as the 30 limit.
        val count = SpanUtils.getCharLength(inputText)
        //按两个字符计为一个字
        val letterCount = ceil(count / 2.0).toInt()
        //输入框最多容纳30个字
        context.resources.getString(R.string.edit_settings_count, letterCount, 30)
                .let {
                    val inputTextView = findViewById<TextView>(R.id.share_appeal_edit_count)
                    inputTextView.text = it
                    // The colour changes once the rounded count reaches 30, e.g. at 59 characters.
                    if (letterCount < 30) {
                        inputTextView.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc47))
                    } else {
                        inputTextView.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc33))
                    }
                }
    }

    /**
     * Handles three cases. A certified user gets the certified description with no click action,
     * even if the switch is closed. If the switch is closed, the entry is hidden. Otherwise the
     * uncertified description is shown, and a click opens the certification page.
     */
    private fun initCertificationUserEnter() {
        val certificationUserEnter = findViewById<TextView>(R.id.certification_user_enter)
        //如果已认证用户
        if (hasCertified) {
            certificationUserEnter.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc2))
            certificationUserEnter.text = context.resources.getText(R.string.share_link_appeal_dialog_description_certificated)
            return
        }
        //如果认证入口开关关闭
        if (!CertificationUserSwitch().isOpen()) {
            certificationUserEnter.visibility = View.GONE
            return
        }
        //未认证用户
        certificationUserEnter.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc32))
        certificationUserEnter.text = context.resources.getText(R.string.share_link_appeal_dialog_description_uncertificated)
        //开关打开才能进入认证
        certificationUserEnter.setOnClickListener {
            CertificationUserNavigator().openCertificationPage(it.context)
            // Logged after navigation is requested, with the dialog's source.
            UBCStatistics.onEventStatistics("2545", "share", "click", "", "p_ep_cli", source)
        }
        // The entry display is logged only in the uncertified, switch-open case.
        UBCStatistics.onEventStatistics("2546", "share", "display", "", "p_ep_dis", source)
    }

    //反馈UI更换文案
    private fun initFeedbackContent(){
        // Only the title and hint change; buttons and logic are the same for both sources.
        findViewById<TextView>(R.id.share_appeal_title).text = context.resources.getText(R.string.share_link_feedback_dialog_title)
        findViewById<LengthLimitedEditText>(R.id.share_appeal_edit).hint = context.resources.getText(R.string.share_link_feedback_dialog_hint)
    }

    /**
     * dialog展示的时候延时显示软键盘
     */
    private fun showSoftKeyboard(view: View) {
        // The no-argument Handler binds to the constructing thread's Looper, so the dialog must be
        // built on a thread that has one. The focus and keyboard request runs 100 ms later.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                view.requestFocus()
                val keyboard = context.getSystemService(Context.INPUT_METHOD_SERVICE)

                if (keyboard is InputMethodManager) {
                    // This toggles the input method rather than forcing it open: it shows with no
                    // show flags, and the hide flag applies only when the keyboard is already up.
                    keyboard.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }, 100)
    }
}
