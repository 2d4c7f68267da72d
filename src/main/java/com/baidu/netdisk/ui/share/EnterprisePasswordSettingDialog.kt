/*
 * Shows a bottom-sheet dialog for choosing a share extraction code: default (mode 0),
 * system-generated (mode 1) or custom (mode 2). On construction it loads the saved mode and code
 * from AppConfig4, using the key pair picked by `from`. It then marks the matching row. Row clicks
 * and edits to the custom field update the shared state `currentSelectMode` and `currentPassword`.
 * Finish validates a custom code, saves both values to the same keys, passes them to the refresh
 * listener and closes. A listener must be set before finish is pressed, or finish does nothing.
 */
package com.baidu.netdisk.ui.share

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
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
import com.bralatec.themeskin.util.SkinResourcesUtils
import java.security.SecureRandom
import java.util.regex.Pattern

/**
 * With `from` equal to 1 the dialog uses the public key pair and shows the default row. Any other
 * value uses the safe key pair and hides that row. The dialog handles clicks on its own rows.
 */
class EnterprisePasswordSettingDialog(context: Context,
                                       val from: Int) :
    Dialog(context, R.style.BaiduNetDiskDialogTheme), View.OnClickListener {

    /**
     * 提取码模式：默认-0，系统-1， 自定义-2
     */
    var currentSelectMode: Int = 0
    /**
     * Holds the code for the current mode: empty in mode 0, and the generated or stored code in
     * mode 1. In mode 2 it is filled from the text field only when finish is pressed.
     */
    var currentPassword: String = ""

    var back: ImageView? = null
    var finish: TextView? = null

    // 默认提取码
    var passwordDefaultSetting: ConstraintLayout? = null
    var passwordDefaultChose: ImageView? = null

    // 系统随机生成
    var passwordSystemSetting: ConstraintLayout? = null
    var passwordSystemChose: ImageView? = null

    // 自定义
    var passwordSelfSetting: ConstraintLayout? = null
    var passwordSelfChose: ImageView? = null
    var passwordSelfContent: LengthLimitedEditText? = null
    var passwordSelfSubtitle: TextView? = null

    /**
     * Stays null only if inflation returned null; in that case no view is found or wired.
     */
    var root: View? = null

    /**
     * Set through setRefreshListener. While it is null, handlePassword returns without saving or
     * dismissing, so finish leaves the dialog open.
     */
    private var refreshListener: IPasswordRefreshListener? = null

    /**
     * requestWindowFeature must run before initView calls setContentView, because Android throws
     * if a window feature is requested after content is added.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val decorView = window.decorView
            // Removing the decor view's padding lets the MATCH_PARENT width below reach the screen
            // edges instead of stopping at the default dialog insets.
            decorView.setPadding(0, 0, 0, 0)
            var lp = window.attributes
            if (lp == null) {
                lp = WindowManager.LayoutParams()
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp

            window.setWindowAnimations(R.style.BottomDialog_Animation)
        }
        initView()
    }

    private fun initView() {
        root = LayoutInflater.from(context).inflate(R.layout.layout_enterprise_share_password_dialog, null)
        if (root != null) {
            setContentView(root!!)
            back = root!!.findViewById(R.id.back)
            finish = root!!.findViewById(R.id.finish)

            passwordDefaultSetting = root!!.findViewById(R.id.password_default_setting)
            passwordDefaultChose = root!!.findViewById(R.id.password_default_chose)

            passwordSystemSetting = root!!.findViewById(R.id.password_system_setting)
            passwordSystemChose = root!!.findViewById(R.id.password_system_chose)

            passwordSelfSetting = root!!.findViewById(R.id.password_self_setting)
            passwordSelfChose = root!!.findViewById(R.id.password_self_chose)
            passwordSelfContent = root!!.findViewById(R.id.password_self_content)
            passwordSelfSubtitle = root!!.findViewById(R.id.password_self_subtitle)

            // updateUI runs before the TextWatcher is attached. Restoring a saved custom code into
            // the field therefore does not fire beforeTextChanged, and the loaded password is not
            // cleared.
            updateUI(from)

            if (back != null) {
                back!!.setOnClickListener(this)
            }

            if (finish != null) {
                finish!!.setOnClickListener(this)
            }

            if (passwordDefaultSetting != null) {
                passwordDefaultSetting!!.setOnClickListener(this)
            }

            if (passwordSystemSetting != null) {
                passwordSystemSetting!!.setOnClickListener(this)
            }

            if (passwordSelfSetting != null) {
                passwordSelfSetting!!.setOnClickListener(this)
            }

            if (passwordSelfContent != null) {
                passwordSelfContent!!.setOnClickListener(this)
                // Any edit to the field forces custom mode. The default check mark is not touched
                // here; it is already hidden whenever the field is visible.
                passwordSelfContent!!.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        currentSelectMode = 2
                        // The password is cleared because mode 2 reads the code from the field at
                        // finish time.
                        currentPassword = ""
                        passwordSystemChose?.visibility = View.GONE
                        passwordSelfChose?.visibility = View.VISIBLE

                        // A count of 0 means nothing is being replaced, as when typing a
                        // character, and this restores the normal subtitle after an error.
                        // Deleting one character has a count of 1, so an error message stays.
                        if (count == 0) {
                            handleNormalEdittextShow(context.resources.getString(R.string.share_dialog_password_self_subtitle))
                        }
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable) {
                    }

                })
                // Caps the field at 4 characters, the same length that handleEdittextContent
                // requires as a minimum.
                passwordSelfContent!!.setMaxCharacterLength(4)
            }

            // Reports an impression event each time a dialog is built.
            passwordSettingStatistics("sh_zdy_dis")
        }
    }

    /**
     * Hides all three check marks first, because switchMode only turns views on and never off.
     */
    private fun updateUI(from: Int?){
        if (from != null) {
            passwordDefaultChose?.visibility = View.GONE
            passwordSystemChose?.visibility = View.GONE
            passwordSelfChose?.visibility = View.GONE

            // 默认模式目前只有公共页面才存在
            passwordDefaultSetting?.visibility = if (from == 1) View.VISIBLE else View.GONE
            // getData must run before switchMode, since it sets the `currentSelectMode` that
            // switchMode reads.
            getData(from)
            switchMode(currentSelectMode)
        }
    }

    /**
     * Stored values outside 0 to 2 show the system check mark but keep that value in
     * `currentSelectMode`. Finish then reaches handlePassword's else branch and dismisses without
     * saving.
     */
    private fun switchMode(mode: Int) {
        when (mode) {
            0 -> {
                passwordDefaultChose?.visibility = View.VISIBLE
            }
            1 -> {
                passwordSystemChose?.visibility = View.VISIBLE
            }
            2 -> {
                passwordSelfChose?.visibility = View.VISIBLE
                passwordSelfSubtitle?.visibility = View.VISIBLE
                passwordSelfContent?.visibility = View.VISIBLE

                // Re-reads the saved code for `from` and writes it into the field, so a reopened
                // dialog shows the last custom code.
                var currentPassWord: String = getCurrentPassWord(from)
                passwordSelfContent?.setText(currentPassWord.toCharArray(), 0, currentPassWord.length)
            }
            else -> passwordSystemChose?.visibility = View.VISIBLE
        }
    }


    /**
     * Each row click sets the mode and password together and shows only that row's check mark,
     * keeping the three marks mutually exclusive.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.password_default_setting -> {
                // 目前默认提取码只存在与公共页面
                currentSelectMode = 0
                currentPassword = ""

                passwordDefaultChose?.visibility = View.VISIBLE
                passwordSystemChose?.visibility = View.GONE
                passwordSelfChose?.visibility = View.GONE

                passwordSelfSubtitle?.visibility = View.GONE
                passwordSelfContent?.visibility = View.GONE
                // The keyboard is hidden because the custom field it may be attached to has just
                // been hidden.
                if (passwordSelfContent != null) {
                    hideSoftKeyboard(passwordSelfContent!!)
                }
            }
            R.id.password_system_setting -> {
                currentSelectMode = 1
                // Every tap on the system row generates a new code, replacing the previous one.
                currentPassword = createPassword()

                passwordSystemChose?.visibility = View.VISIBLE
                passwordDefaultChose?.visibility = View.GONE
                passwordSelfChose?.visibility = View.GONE

                passwordSelfSubtitle?.visibility = View.GONE
                passwordSelfContent?.visibility = View.GONE
                if (passwordSelfContent != null) {
                    hideSoftKeyboard(passwordSelfContent!!)
                }


                passwordSettingStatistics("sh_sys_cli")
            }
            R.id.password_self_setting -> {
                currentSelectMode = 2
                currentPassword = ""

                passwordSystemChose?.visibility = View.GONE
                passwordDefaultChose?.visibility = View.GONE
                passwordSelfChose?.visibility = View.VISIBLE

                passwordSelfSubtitle?.visibility = View.VISIBLE
                passwordSelfContent?.visibility = View.VISIBLE
                // Focus is requested before showing the input method so that the keyboard
                // attaches to this field. The caret is then moved to the end of any existing text.
                passwordSelfContent?.let { showSoftKeyboard(it) }
                val text = passwordSelfContent?.text
                if (text != null) {
                    passwordSelfContent?.setSelection(text.length)
                }
                handleNormalEdittextShow(context.resources.getString(R.string.share_dialog_password_self_subtitle))

                passwordSettingStatistics("sh_zdy_cli")
            }
            R.id.finish -> {
                // The statistics event is sent even when validation fails and the dialog stays
                // open.
                handlePassword(currentSelectMode)
                passwordSettingStatistics("sh_do_cli")
            }
            R.id.back -> dismiss()
            // Clicks on the field are only reported; focus and the keyboard are handled by the
            // field itself.
            R.id.password_self_content -> passwordSettingStatistics("sh_zdy_sr")
            else -> {
            }
        }
    }

    /**
     * Example: with mode 1 loaded from storage and no row tapped, `currentPassword` still holds
     * the stored code from getData. That same code is saved again and sent to the listener.
     */
    private fun handlePassword(mode: Int) {
        if (refreshListener != null) {
            when (mode) {
                0 -> {
                    saveData(currentSelectMode, currentPassword)

                    refreshListener!!.onPasswordRefresh(currentSelectMode, currentPassword)
                    dismiss()
                }
                1 -> {
                    saveData(currentSelectMode, currentPassword)

                    refreshListener!!.onPasswordRefresh(currentSelectMode, currentPassword)
                    dismiss()
                }
                2 -> {
                    // Only mode 2 takes its code from the field, after any edits the user made.
                    currentPassword = passwordSelfContent?.text.toString()
                    if (handleEdittextContent(currentPassword)) {
                        saveData(currentSelectMode, currentPassword)

                        refreshListener!!.onPasswordRefresh(currentSelectMode, currentPassword)
                        dismiss()
                    } else {
                        // On invalid input the dialog stays open and the subtitle shows the error
                        // from handleEdittextContent.
                        return
                    }
                }
                else -> dismiss()
            }
        }
    }

    /**
     * Also overwrites `currentPassword` with the stored code, which equals what getData already
     * loaded for the same `from`.
     */
    private fun getCurrentPassWord(from:Int?): String {
        if (from != null) {
            currentPassword = if (from == 1) {
                AppConfig4.getInstance().getString("key_enter_prise_public_password_number")
            } else {
                AppConfig4.getInstance().getString("key_enter_prise_safe_password_number")
            }
            return currentPassword
        }
        return ""
    }

    /**
     * Defaults to mode 0 when no mode has been stored.
     */
    private fun getData(from: Int) {
        if (from == 1) {
            currentSelectMode = AppConfig4.getInstance().getInt("key_enter_prise_public_password_mode", 0)
            currentPassword = AppConfig4.getInstance().getString("key_enter_prise_public_password_number")
        } else {
            currentSelectMode = AppConfig4.getInstance().getInt("key_enter_prise_safe_password_mode", 0)
            currentPassword = AppConfig4.getInstance().getString("key_enter_prise_safe_password_number")
        }
    }

    /**
     * Writes to the same key pair that getData reads, so the next dialog opened with the same
     * `from` restores this choice.
     */
    private fun saveData(selectMode: Int, passWord: String) {
        if (from == 1) {
            AppConfig4.getInstance().putInt("key_enter_prise_public_password_mode", selectMode)
            AppConfig4.getInstance().putString("key_enter_prise_public_password_number", passWord)
        } else {
            AppConfig4.getInstance().putInt("key_enter_prise_safe_password_mode", selectMode)
            AppConfig4.getInstance().putString("key_enter_prise_safe_password_number", passWord)
        }
    }

    /**
     * Examples: "ab1" fails the length check; "ab_1" has four characters but fails the pattern
     * because of the underscore; "Ab12" passes.
     */
    private fun handleEdittextContent(content: String): Boolean {
        return if (content.length < 4) {
            handleEdittextShow(context.resources.getString(R.string.share_dialog_password_self_length_fail))

            false
        } else if (!Pattern.matches("^[A-Za-z0-9]+$", content)) {
            handleEdittextShow(context.resources.getString(R.string.share_dialog_password_self_content_fail))

            false
        } else {
            true
        }
    }

    /**
     * Switches the subtitle and field to the error color and shows the given message;
     * handleNormalEdittextShow applies the normal colors.
     */
    private fun handleEdittextShow(content: String) {
        if (passwordSelfSubtitle != null) {
            passwordSelfSubtitle!!.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc33))
        }
        if (passwordSelfContent != null) {
            passwordSelfContent!!.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc33))
        }
        if (passwordSelfSubtitle != null) {
            passwordSelfSubtitle!!.text = content
        }
    }

    /**
     * Restores the normal colors; the subtitle and the field get different color resources.
     */
    private fun handleNormalEdittextShow(content: String) {
        if (passwordSelfSubtitle != null) {
            passwordSelfSubtitle!!.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc2))
        }
        if (passwordSelfContent != null) {
            passwordSelfContent!!.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc32))
        }
        if (passwordSelfSubtitle != null) {
            passwordSelfSubtitle!!.text = content
        }
    }

    /**
     * Builds four characters, each chosen by a coin flip. A result of 0 from nextInt(2) adds a
     * lowercase letter, since 97 plus 0 to 25 spans 'a' to 'z'. A result of 1 adds a digit from 0
     * to 9, giving codes such as "k3p0".
     */
    private fun createPassword(): String {
        var currentPassword = ""

        for (j in 0..3) {
            val ran = SecureRandom()
            val cha = if (ran.nextInt(2) % 2 == 0) {
                "char"
            } else {
                "num"
            }

            if ("char".equals(cha, ignoreCase = true)) {
                currentPassword += (ran.nextInt(26) + 97).toChar()
            } else if ("num".equals(cha, ignoreCase = true)) {
                currentPassword += ran.nextInt(10).toString()
            }
        }
        return currentPassword
    }

    /**
     * Focuses the view and asks the input method to show the keyboard for it. If the keyboard is
     * already visible, it stays visible.
     */
    private fun showSoftKeyboard(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(
            view,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    /**
     * Flags 0 asks for the keyboard to be hidden regardless of how it was shown.
     */
    private fun hideSoftKeyboard(view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

    /**
     * Must be called before the user presses finish for any choice to be saved.
     */
    fun setRefreshListener(listener: IPasswordRefreshListener) {
        refreshListener = listener
    }

    /**
     * Called after the mode and code have been saved and before the dialog dismisses.
     */
    interface IPasswordRefreshListener {
        fun onPasswordRefresh(selectMode: Int, password: String)
    }

    /**
     * Reports the given event type under the "share" category; the other fields are passed empty.
     */
    private fun passwordSettingStatistics(type: String) {
        UBCStatistics.onEventStatistics("2175", "share", type, "", "", "")
    }
}
