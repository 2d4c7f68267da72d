/*
 * Bottom-anchored dialog for choosing between a personal and an enterprise card item, with its
 * state rebuilt from EnterpriseConfig on every show(). initCardInfo picks one of five modes and
 * handleCardInfo applies it: 1 and 2 are selections the user can toggle, 3 and 4 lock both items
 * and report to the listener at once, and 0 swaps in the not-certified layout. currentMode holds
 * the mode on screen. The finish button saves it to the "key_share_card_info_mode" preference and
 * reports it, while the back button reports whatever that preference already holds. Modes 3 and 4
 * notify the listener inside show(), so it must be set before show() is called.
 */
package com.baidu.netdisk.ui.share

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.netdisk.certuser.CertificationUserNavigator
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.config.AppConfig
import com.baidu.netdisk.enterprise.EnterpriseConfig
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.baidu.netdisk.ui.widget.staterecyclerview.hide
import com.baidu.netdisk.util.ClipboardUtils
import com.baidu.netdisk.util.ToastUtils

class ShareCardInfoDialog(context: Context) : Dialog(context, R.style.BaiduNetDiskDialogTheme) {

    private var selectModeListener: ISelectCardModeListener? = null

    private var cardChooseLayout: LinearLayout? = null

    private var finishAction: TextView? = null

    private var cardNoneLayout: UIConstraintLayout? = null

    private var enterpriseChose: ImageView? = null

    private var personalChose: ImageView? = null

    private var buyPackage: LinearLayout? = null

    private var contactAdmin: TextView? = null

    private var personalCardItem: ConstraintLayout? = null

    private var enterpriseCardItem: ConstraintLayout? = null

    /**
     * Mode on screen, 0 to 4, written only by handleCardInfo; the finish button saves and reports
     * this value.
     */
    private var currentMode = 0

    private var noCertifiedTv: TextView? = null

    private var certifiedLinkCopyBtn: TextView? = null

    /**
     * 入口来源，用于统计
     */
    var from: Int? = 0

    /**
     * 购买套餐
     */
    var onByPackage: (() -> Unit)? = null

    /**
     * Receives 1 or 2 from finish, the stored preference from back, and 3 or 4 straight from
     * show() when those modes apply.
     */
    interface ISelectCardModeListener {
        /**
         * 选择名片
         */
        fun onModeSelected(mode: Int)
    }

    fun setSelectCardModeListener(listener: ISelectCardModeListener) {
        selectModeListener = listener
    }

    /**
     * requestWindowFeature has to run before initView calls setContentView, because Android
     * rejects window features once content has been added.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 设置Dialog的对齐方式和显示属性
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            // Falls back to fresh LayoutParams so width and height can still be set when the
            // window reports none.
            val lp = dialogWindow.attributes ?: WindowManager.LayoutParams()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = lp
            dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation)
        }
        initView()
    }

    private fun initView() {
        // If there is no inflater, every view field stays null and all later ?. calls do nothing,
        // so show() displays an empty dialog.
        val layoutInflater = LayoutInflater.from(context) ?: return
        (layoutInflater.inflate(R.layout.layout_share_card_info_dialog, null))?.let { rootView ->
            setContentView(rootView.rootView)
            cardChooseLayout = rootView.findViewById(R.id.card_choose_layout)
            cardNoneLayout = rootView.findViewById(R.id.none_card_layout)
            enterpriseChose = rootView.findViewById(R.id.card_enterprise_chose)
            personalChose = rootView.findViewById(R.id.card_personal_chose)
            buyPackage = rootView.findViewById(R.id.card_info_buy_package)
            contactAdmin = rootView.findViewById(R.id.card_personal_contact_admin)
            enterpriseCardItem = rootView.findViewById(R.id.card_info_enterprise)
            // Tapping an item only changes the selection on screen; nothing is saved until finish
            // is pressed.
            enterpriseCardItem?.setOnClickListener {
                handleCardInfo(2)
                UBCStatistics.onEventStatistics("3785", "share",
                        "clk", "en_share_page", "bcard_enterp", "")
            }
            personalCardItem = rootView.findViewById(R.id.card_info_personal)
            personalCardItem?.setOnClickListener {
                handleCardInfo(1)
                UBCStatistics.onEventStatistics("3785", "share",
                        "clk", "en_share_page", "bcard_personal", "")
            }
            buyPackage?.setOnClickListener {
                onByPackage?.invoke()
                dismiss()
                UBCStatistics.onEventStatistics("3785", "share",
                        "clk", "en_share_page", "bcard_buy", "")

            }
            finishAction = rootView.findViewById(R.id.finish)
            finishAction?.setOnClickListener {
                // Saves the current choice before notifying, so a later back press in another
                // show() reports this same value.
                AppConfig.preferences().putInt("key_share_card_info_mode", currentMode)
                selectModeListener?.onModeSelected(currentMode)
                dismiss()
            }
            rootView.findViewById<TextView>(R.id.card_info_see_detail)?.setOnClickListener {
                Router.navigate("bdnetdisk://router/enterprise/native/BusinessCardManagementActivity")
                UBCStatistics.onEventStatistics("3785", "share",
                        "clk", "en_share_page", "bcard_detail", "")
                // The second event fires only for from values 1 and 2, and its page name depends
                // on which one; any other value sends just the first event.
                if (from == 1 || from == 2) {
                    UBCStatistics.onEventStatistics("4549", "share",
                            "clk", if (from == 1) "en_pshare_page" else "en_sshare_page", "bcard_detail", "")
                }
            }
            rootView.findViewById<ImageView>(R.id.back)?.setOnClickListener {
                // Drops unsaved toggles and reports the last saved mode, or 0 if nothing has been
                // saved yet.
                val mode = AppConfig.preferences().getInt("key_share_card_info_mode", 0)
                selectModeListener?.onModeSelected(mode)
                dismiss()
            }
            noCertifiedTv = rootView.findViewById(R.id.no_certified_tv)
            certifiedLinkCopyBtn = rootView.findViewById(R.id.certified_link_copy_btn)

        }
    }

    private fun doCopyCertifiedLink() {
        val clip = "https://netdisk.example/disk/cert/#/web/submit?clickfrom=certHome&from=webdl"
        ClipboardUtils.copyToClipboard(clip, context)
        ToastUtils.showToast(R.string.copy_success)
    }

    override fun show() {
        super.show()
        // Runs after super.show() so that each display reads the current certification and
        // permission state again. Views are already bound because init inflated them.
        initCardInfo()
    }

    private fun initCardInfo() {
        // Uncertified gives 0. Certified in card mode gives the stored choice (1 or 2). Certified
        // but not in card mode gives 3 with full permission, otherwise 4.
        if (!EnterpriseConfig.hasCertified()) {
            handleCardInfo(0)
        } else if (EnterpriseConfig.isEnterpriseCardMode()) {
            // The stored choice defaults to 2, so a certified enterprise in card mode starts with
            // the enterprise card selected; a stored value that is not a card choice also gives 2.
            val storedMode = AppConfig.preferences().getInt("key_share_card_info_mode", 2)
            handleCardInfo(if (storedMode == 1) 1 else 2)
        } else {
            if (EnterpriseConfig.hasFullPermission()) {
                handleCardInfo(3)
            } else {
                handleCardInfo(4)
            }
        }
    }

    /**
     * Values other than 0 to 4 match no branch and leave the views and currentMode unchanged.
     */
    private fun handleCardInfo(mode: Int) {
        when (mode) {
            2 -> {
                cardChooseLayout?.show()
                finishAction?.show()
                cardNoneLayout?.hide()
                currentMode = 2
                enterpriseChose?.visibility = View.VISIBLE
                personalChose?.visibility = View.GONE
                buyPackage?.visibility = View.GONE
                contactAdmin?.visibility = View.GONE
                // Clickability is set again here because mode 3 or 4 may have turned it off
                // earlier on this same dialog instance.
                enterpriseCardItem?.isClickable = true
                personalCardItem?.isClickable = true
            }
            1 -> {
                cardChooseLayout?.show()
                finishAction?.show()
                cardNoneLayout?.hide()
                currentMode = 1
                personalChose?.visibility = View.VISIBLE
                enterpriseChose?.visibility = View.GONE
                buyPackage?.visibility = View.GONE
                contactAdmin?.visibility = View.GONE
                enterpriseCardItem?.isClickable = true
                personalCardItem?.isClickable = true
            }
            4 -> {
                cardChooseLayout?.show()
                finishAction?.show()
                cardNoneLayout?.hide()
                currentMode = 4
                // The listener is told about mode 4 during show(), without any user tap.
                selectModeListener?.onModeSelected(4)
                // Resets the stored choice to 0, so a back press from this state reports 0 rather
                // than 4.
                AppConfig.preferences().putInt("key_share_card_info_mode", 0)
                enterpriseChose?.visibility = View.VISIBLE
                personalChose?.visibility = View.GONE
                buyPackage?.visibility = View.GONE
                contactAdmin?.visibility = View.VISIBLE
                enterpriseCardItem?.isClickable = false
                personalCardItem?.isClickable = false
            }
            3 -> {
                cardChooseLayout?.show()
                finishAction?.show()
                cardNoneLayout?.hide()
                currentMode = 3
                selectModeListener?.onModeSelected(3)
                AppConfig.preferences().putInt("key_share_card_info_mode", 0)
                enterpriseChose?.visibility = View.VISIBLE
                personalChose?.visibility = View.GONE
                // Mode 3 differs from mode 4 only in showing the buy-package row instead of the
                // contact-admin text.
                buyPackage?.visibility = View.VISIBLE
                contactAdmin?.visibility = View.GONE
                enterpriseCardItem?.isClickable = false
                personalCardItem?.isClickable = false
            }
            0 -> {
                currentMode = 0
                cardNoneLayout?.show()
                cardChooseLayout?.hide()
                finishAction?.hide()
                // The label and button text depend on config at this point, so they are refreshed
                // every time mode 0 is shown.
                setCardRoleAction()
            }
        }
    }

    /**
     * Sets one of four messages based on certification timeout and manager permission. For
     * managers it also sets the button to "retry" or "auth" text and sends a display event.
     */
    private fun setCardRoleAction() {
        val isManager = EnterpriseConfig.hasFullPermission()
        noCertifiedTv?.text =
                if (EnterpriseConfig.isCertificationTimeOut()) {
                    if (isManager) context.resources.getString(R.string.enterprise_card_certification_time_out_manager)
                    else context.resources.getString(R.string.enterprise_card_certification_time_out)
                } else {
                    if (isManager) context.resources.getString(R.string.enterprise_card_no_certification_manager)
                    else context.resources.getString(R.string.enterprise_card_no_certification)
                }
        if (isManager) {
            certifiedLinkCopyBtn?.text = if (EnterpriseConfig.isCertificationTimeOut())
                context.resources.getString(R.string.enterprise_certification_retry)
            else context.resources.getString(R.string.enterprise_auth)
            // Sent once for each show() in mode 0, and only for managers.
            UBCStatistics.onEventStatistics("2513", "net_basics",
                    "display", "certification",
                    if (from == 1) "qy_rzgksh_mpdis" else "qy_rzelse_shdis", "")
        }
        // isManager is captured at show time. A manager tap opens the certification page; any
        // other tap copies the certification link and shows a toast.
        certifiedLinkCopyBtn?.setOnClickListener {
            if (isManager) {
                CertificationUserNavigator().openCertificationPage(context)
                UBCStatistics.onEventStatistics("2512", "net_basics",
                        "clk", "certification",
                        if (from == 1) "qy_rzgkshare_mp" else "qy_rzelse_share", "")
            } else doCopyCertifiedLink()
        }
    }
}
