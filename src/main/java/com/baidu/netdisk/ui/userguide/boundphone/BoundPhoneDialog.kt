/*
 * Full-screen dialog that asks an unbound or second-phone user to bind a mobile number. The type
 * string stored at construction is parsed in onViewCreated. initView then shows that type's texts
 * and logs a display event, and setBoundClick wires that type's button and the banner. The banner
 * opens the passport bind-mobile widget and logs a click event. showDialog attaches the fragment.
 */
package com.baidu.netdisk.ui.userguide.boundphone

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.doubleclick.ClickUtils2 as ClickUtils
import com.baidu.netdisk.youth.account.AccountChangeHandler
import com.baidu.netdisk.youth.main.R
import com.baidu.netdisk.youth.main.binding.DialogBoundPhoneBinding
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.sapi2.PassportSDK
import com.baidu.sapi2.SapiAccountManager
import com.baidu.sapi2.callback.WebBindWidgetCallback
import com.baidu.sapi2.dto.WebBindWidgetDTO
import com.baidu.sapi2.result.WebBindWidgetResult
import com.baidu.sapi2.utils.enums.BindWidgetAction
import com.torsavio.kotlin.extension.Bundle

class BoundPhoneDialog(type: String = "0") : DialogFragment() {
    private var dataBinding: DialogBoundPhoneBinding? = null

    /**
     * The type is stored in arguments as a string such as "1" and read back as an Int in
     * onViewCreated. The no-argument form lets the framework recreate the dialog; it then puts
     * back the saved arguments.
     */
    init {
        arguments = Bundle(){
            BoundPhoneConstants.ARG_BOUND_TYPE - type
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started, so the transparent background and
        // match-parent size are applied here.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, and onCreate comes before that point.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_bound_phone,
            container,
            false
        )
        return dataBinding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives 0, as does the default "0". Neither matches a branch, so no
        // type texts or type button are set up, but the banner is still wired. A non-numeric
        // string throws NumberFormatException.
        val type = arguments?.getString(BoundPhoneConstants.ARG_BOUND_TYPE)?.toInt() ?: 0
        initView(type)
        setBoundClick(type)
    }

    private fun initView(type: Int) {
        dataBinding?.apply {
            when (type) {
                BoundPhoneConstants.TYPE_UNBOUND -> {
                    unboundTitleText.visibility = View.VISIBLE
                    unboundDescText.visibility = View.VISIBLE
                    unboundChangeAccountText.visibility = View.VISIBLE
                    UBCStatistics.onEventStatistics("2233","index","display","","","")
                }
                BoundPhoneConstants.TYPE_SECOND_PHONE -> {
                    secondPhoneTitleText.visibility = View.VISIBLE
                    secondPhoneDescText.visibility = View.VISIBLE
                    secondPhoneSkipText.visibility = View.VISIBLE
                    UBCStatistics.onEventStatistics("2235","index","display","","","")
                }
            }
        }
    }

    private fun setBoundClick(type: Int) {
        dataBinding?.apply {
            when (type) {
                BoundPhoneConstants.TYPE_UNBOUND -> {
                    unboundChangeAccountText.setOnClickListener {
                        if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                        // Passes logout to AccountChangeHandler; this listener does not dismiss
                        // the dialog.
                        AccountChangeHandler.logoutAndRecord(activity as Activity?, true,0)
                    }
                }
                BoundPhoneConstants.TYPE_SECOND_PHONE -> {
                    secondPhoneSkipText.setOnClickListener {
                        if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                        dismiss()
                    }
                }
            }

            // Wired for every type, including 0. Builds a bind-mobile request with the current
            // session's bduss and hands it to the passport widget.
            bannerImage.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                val webBindWidgetDto = WebBindWidgetDTO()
                webBindWidgetDto.bindWidgetAction = BindWidgetAction.BIND_MOBILE;
                webBindWidgetDto.bduss = SapiAccountManager.getInstance().getSession().bduss
                PassportSDK.getInstance().loadBindWidget(object : WebBindWidgetCallback() {
                    override fun onFinish(p0: WebBindWidgetResult?) {

                    }
                },webBindWidgetDto)

                // A click event is logged only for the two known types.
                when (type) {
                    BoundPhoneConstants.TYPE_UNBOUND -> UBCStatistics.onEventStatistics("2232","index","clk","","","")
                    BoundPhoneConstants.TYPE_SECOND_PHONE -> UBCStatistics.onEventStatistics("2234","index","clk","","","")
                }
            }
        }
    }

    fun showDialog(activity: FragmentActivity?) {
        activity?.run {
            // If the activity or fragment manager is null, nothing is shown.
            supportFragmentManager?.run {
                beginTransaction().apply {
                    add(this@BoundPhoneDialog, BoundPhoneDialog::class.java.name)
                    // Unlike commit, this does not throw after the activity has saved its state.
                    // In that case the dialog may be absent once the activity is restored.
                    commitAllowingStateLoss()
                }
            }
        }
    }
}
