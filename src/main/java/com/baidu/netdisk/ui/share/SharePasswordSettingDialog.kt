/*
 * Shows a full-width dialog anchored to the bottom of the screen, where the user picks how a share
 * password is produced: generated as four random lowercase letters or digits, or typed into a
 * field. onClick receives the taps on the rows and buttons, updates currentSelectMode and
 * currentPassword, and toggles the check marks, subtitle and field. On finish, handlePassword
 * validates a typed password and stores the mode and password in AppConfig4, under the same keys
 * initView reads on the next open. It then hands the password to the registered
 * IPasswordRefreshListener and dismisses. The initial display and several clicks each send a
 * statistics event.
 */
package com.baidu.netdisk.ui.share

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.widget.LengthLimitedEditText
import com.bralatec.themeskin.loader.ThemeSkinLoader
import java.security.SecureRandom
import java.util.regex.Pattern

/**
 * @description:share-分享密码设置 面板
 *
 */
class SharePasswordSettingDialog(context: Context) :
        Dialog(context, R.style.BaiduNetDiskDialogTheme), View.OnClickListener {

    /**
     * initView looks these views up once; findViewById yields null for a missing id, so every
     * access uses ?.
     */
    var root: View? = null
    var back: ImageView? = null
    var finish: TextView? = null

    var passwordSystemSetting: ConstraintLayout? = null
    var passwordSystemChose: ImageView? = null
    var passwordSelfSetting: ConstraintLayout? = null
    var passwordSelfChose: ImageView? = null
    var passwordSelfSubtitle: TextView? = null
    var passwordSelfContent: LengthLimitedEditText? = null

    /**
     * Stays 0 until the user taps a row or edits the field; handlePassword treats 0 as no choice
     * and only dismisses.
     */
    var currentSelectMode = 0//选择生成方式 1:系统生成 2:自定义
    /**
     * In mode 1 this holds the password generated on click. In mode 2 each edit clears it, and it
     * is read from the field only when finish is pressed.
     */
    var currentPassword = ""//密码内容

    private var refreshListener: IPasswordRefreshListener? = null

    /**
     * Window setup runs before initView, so the content goes into a title-less window that spans
     * the screen width and animates up from the bottom.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        window?.run {
            // 处理dialog布局
            setGravity(Gravity.BOTTOM)
            // dialog上下左右边距设为0
            decorView.setPadding(0, 0, 0, 0)
            // Falls back to fresh params if the window has none; assigning them back to attributes
            // is what applies the width and height.
            val layoutParams = attributes ?: WindowManager.LayoutParams()
            // 左右拉伸至全屏
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 上下根据内容动态调整
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            // 设置底部往上弹出的动画
            setWindowAnimations(R.style.BottomDialog_Animation)
        }
        initView()
    }

    private fun initView() {
        // Inflated with no parent; the window params set in init decide the size.
        root = LayoutInflater.from(context).inflate(R.layout.layout_share_password_dialog, null)
        root?.let {
            setContentView(it)

            back = it.findViewById(R.id.back)
            finish = it.findViewById(R.id.finish)
            passwordSystemSetting = it.findViewById(R.id.password_system_setting)
            passwordSystemChose = it.findViewById(R.id.password_system_chose)
            passwordSelfSetting = it.findViewById(R.id.password_self_setting)
            passwordSelfChose = it.findViewById(R.id.password_self_chose)
            passwordSelfContent = it.findViewById(R.id.password_self_content)
            passwordSelfSubtitle = it.findViewById(R.id.password_self_subtitle)

            // Restores the last saved mode; any value other than 2 marks only the system option.
            val sharePasswordMode = AppConfig4.getInstance().getInt("key_share_password_setting_mode")
            switchMode(sharePasswordMode)

            back?.setOnClickListener(this)
            finish?.setOnClickListener(this)
            passwordSystemSetting?.setOnClickListener(this)
            passwordSelfSetting?.setOnClickListener(this)
            passwordSelfContent?.setOnClickListener(this)

            // Typing switches to custom mode at once. The watcher is added after switchMode, so
            // restoring the saved text does not fire it.
            passwordSelfContent?.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                    currentSelectMode = 2
                    currentPassword = ""

                    passwordSystemChose?.visibility = View.GONE
                    passwordSelfChose?.visibility = View.VISIBLE

                    // count is the number of characters about to be replaced; 0 means a pure
                    // insertion, such as typing a character, which swaps an earlier error message
                    // back to the normal hint and colors.
                    if (count == 0) {
                        handleNormalEdittextShow(context.resources.getString(R.string.share_dialog_password_self_subtitle))
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })

            // handleEdittextContent separately rejects anything shorter than 4 characters.
            passwordSelfContent?.setMaxCharacterLength(4)

            // 曝光上报
            passwordSettingStatistics("sh_zdy_dis")
        }
    }

    /**
     * Only sets views to VISIBLE and hides nothing. For mode 2 it refills the field with the saved
     * password so the user can edit it.
     */
    private fun switchMode(sharePasswordMode: Int) {
        var mode = sharePasswordMode
        when(mode) {
            1 -> {
                passwordSystemChose?.visibility = View.VISIBLE
            }
            2 -> {
                passwordSelfChose?.visibility = View.VISIBLE
                passwordSelfSubtitle?.visibility = View.VISIBLE
                passwordSelfContent?.visibility = View.VISIBLE

                val passwordNumber = AppConfig4.getInstance().getString("key_share_password_number")
                passwordSelfContent?.setText(passwordNumber.toCharArray(), 0, passwordNumber.length)
            }
            else -> {
                passwordSystemChose?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Dispatches by view id. The system row generates a fresh password on every tap, so tapping
     * twice replaces the first one; it also hides the field and the keyboard.
     */
    override fun onClick(v: View?) {

        val vId: Int? = v?.id

        if (vId == R.id.password_system_setting) {

            currentSelectMode = 1
            currentPassword = createPassword()

            passwordSystemChose?.visibility = View.VISIBLE
            passwordSelfChose?.visibility = View.GONE
            passwordSelfSubtitle?.visibility = View.GONE
            passwordSelfContent?.visibility = View.GONE

            passwordSelfContent?.let { hideSoftKeyboard(it) }

            passwordSettingStatistics("sh_sys_cli")

        } else if (vId == R.id.password_self_setting) {

            currentSelectMode = 2
            currentPassword = ""

            passwordSystemChose?.visibility = View.GONE
            passwordSelfChose?.visibility = View.VISIBLE
            passwordSelfSubtitle?.visibility = View.VISIBLE
            passwordSelfContent?.visibility = View.VISIBLE

            passwordSelfContent?.let { showSoftKeyboard(it) }
            // Moves the cursor to the end of any existing text; after a restored 4-character
            // password the caret sits at index 4.
            passwordSelfContent?.text?.length?.let { passwordSelfContent?.setSelection(it) }

            handleNormalEdittextShow(context.resources.getString(R.string.share_dialog_password_self_subtitle))

            passwordSettingStatistics("sh_zdy_cli")

        } else if (vId == R.id.finish) {

            handlePassword(currentSelectMode)

            passwordSettingStatistics("sh_do_cli")

        } else if (vId == R.id.back) {

            dismiss()

        } else if (vId == R.id.password_self_content) {

            passwordSettingStatistics("sh_zdy_sr")

        }

    }

    /**
     * Runs only when a listener is set. Mode 1 saves the generated password as it is. Mode 2 reads
     * the field and saves only if the text passes validation; otherwise the dialog stays open with
     * the error shown. Any other mode just closes the dialog.
     */
    private fun handlePassword(type:Int) {
        refreshListener?.run {
            when (type) {
                1 -> {
                    AppConfig4.getInstance().putInt("key_share_password_setting_mode", currentSelectMode)
                    AppConfig4.getInstance().putString("key_share_password_number", currentPassword)

                    onPasswordChanged(currentPassword)
                    dismiss()
                }
                2 ->  {
                    currentPassword = passwordSelfContent?.text.toString()
                    if (handleEdittextContent(currentPassword)) {
                        AppConfig4.getInstance().putInt("key_share_password_setting_mode", currentSelectMode)
                        AppConfig4.getInstance().putString("key_share_password_number", currentPassword)

                        onPasswordChanged(currentPassword)
                        dismiss()
                    }
                }
                else -> {
                    dismiss()
                }
            }
        }
    }

    /**
     * Checks the length first, then the characters. "ab1" fails on length, "ab_1" fails the
     * pattern and "Ab12" passes. Each failure puts its own message in the subtitle through
     * handleEdittextShow.
     */
    private fun handleEdittextContent(content:String): Boolean {
        if (content.length < 4) {
            handleEdittextShow(context.resources.getString(R.string.share_dialog_password_self_length_fail))
            return false
        }

        val pattern = "^[A-Za-z0-9]+$"
        if (!Pattern.matches(pattern, content)) {
            handleEdittextShow(context.resources.getString(R.string.share_dialog_password_self_content_fail))
            return false
        }

        return true
    }

    /**
     * Error state: the subtitle and the field share the gc33 color, while handleNormalEdittextShow
     * gives each its own color again.
     */
    private fun handleEdittextShow(content:String) {
        passwordSelfSubtitle?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc33))
        passwordSelfContent?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc33))
        passwordSelfSubtitle?.text = content
    }

    private fun handleNormalEdittextShow(content:String) {
        passwordSelfSubtitle?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc2))
        passwordSelfContent?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc32))
        passwordSelfSubtitle?.text = content
    }

    /**
     * Builds 4 characters, each chosen by a coin flip. A letter comes from nextInt(26)+97, so a
     * draw of 2 gives 99, 'c', and only lowercase a–z can appear; a digit is 0–9. A result such as
     * "c7k2" always passes the checks in handleEdittextContent.
     */
    private fun createPassword(): String {

        var password = ""
        val passwordLength = 4

        for (i in 0 until passwordLength) {

            val r = SecureRandom()
            var type: String

            if (r.nextInt(2) % 2 == 0) {
                type = "char"
            } else {
                type = "num"
            }

            when {
                "char".equals(type, true) -> password += (r.nextInt(26) + 97).toChar()
                "num".equals(type, true)  -> password += r.nextInt(10).toString()
            }
        }

        return password
    }

    /**
     * Focus must be enabled and granted before showSoftInput, which acts on the focused view.
     */
    private fun showSoftKeyboard(editText: View) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm != null && imm is InputMethodManager) {
            // Shows the keyboard for this field; if it is already showing, it stays.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun hideSoftKeyboard(editText: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm != null && imm is InputMethodManager) {
            // Uses the field's window token, so it hides the keyboard for this dialog's window
            // whichever view holds focus.
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    /**
     * Must be called before finish is pressed, since handlePassword does nothing without a
     * listener.
     */
    fun setRefreshListener(refreshListener: IPasswordRefreshListener) {
        this.refreshListener = refreshListener
    }

    interface IPasswordRefreshListener {
        fun onPasswordChanged(password: String)
    }

    /**
     * Sends a statistics event in the share category; the value names the action, such as the
     * initial display or a particular click.
     */
    private fun passwordSettingStatistics(value: String) {
        UBCStatistics.onEventStatistics("2175", "share", value, "", "", "")
    }

}
