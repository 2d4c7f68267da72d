/*
 * Bottom-anchored dialog offering four options. Each option reports a fixed code to
 * ISelectCoverModeListener and then dismisses: 0 snapshot, 1 camera, 2 gallery, 3 cancel. The back
 * key also reports 3, so the caller handles both kinds of exit the same way.
 */
package com.baidu.netdisk.ui.share

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.baidu.netdisk.component.base.R

class ShareLinkCoverDialog(context: Context) : Dialog(context, R.style.BaiduNetDiskDialogTheme) {

    private var selectModeListener: ISelectCoverModeListener? = null

    interface ISelectCoverModeListener {

        fun onCoverModeSelected(mode: Int)

    }

    fun setSelectCoverModeListener(listener: ISelectCoverModeListener) {
        selectModeListener = listener
    }

    /**
     * requestWindowFeature must come before initView's setContentView, or Android throws.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 设置Dialog的对齐方式和显示属性
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            val lp = dialogWindow.attributes ?: WindowManager.LayoutParams()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = lp
            dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation)
        }
        initView()
    }

    private fun initView() {
        val layoutInflater = LayoutInflater.from(context) ?: return
        layoutInflater.inflate(R.layout.layout_share_cover_dialog, null)?.let { rootView ->
            setContentView(rootView.rootView)
            // Notifies before dismiss(), so the listener runs while the dialog is still showing.
            rootView.findViewById<TextView>(R.id.cover_snapshot)?.setOnClickListener {
                selectModeListener?.onCoverModeSelected(0)
                dismiss()
            }
            rootView.findViewById<TextView>(R.id.cover_camera)?.setOnClickListener {
                selectModeListener?.onCoverModeSelected(1)
                dismiss()
            }
            rootView.findViewById<TextView>(R.id.cover_gallery)?.setOnClickListener {
                selectModeListener?.onCoverModeSelected(2)
                dismiss()
            }
            rootView.findViewById<TextView>(R.id.cover_cancel)?.setOnClickListener {
                selectModeListener?.onCoverModeSelected(3)
                dismiss()
            }
        }
    }

    /**
     * super.onBackPressed() runs Dialog's default back handling first, then code 3 is reported,
     * the same as the cancel button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        selectModeListener?.onCoverModeSelected(3)
    }

}
