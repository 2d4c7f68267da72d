/*
 * Wraps one Dialog built from a fixed loading layout for the given Activity. The tip text is set
 * from a string resource on each show. A Lottie animation in the layout plays while the dialog is
 * shown and is cancelled when the dialog is dismissed or cancelled.
 */
package com.baidu.netdisk.util

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.netdisk.component.base.R

class LoadingDialogHelper(val mActivity: Activity) {
    /**
     * The dialog and its view are created once here and reused across every show and dismiss.
     */
    private var mLoadingDialog: Dialog = Dialog(mActivity, R.style.BaiduNetDiskDialogTheme)
    private var view: View = LayoutInflater.from(mActivity).inflate(R.layout.dialog_novel_add, null)

    init {
        mLoadingDialog.setContentView(view)
        mLoadingDialog.setOnShowListener { view.findViewById<LottieAnimationView>(R.id.loading_lottie)?.playAnimation() }
        mLoadingDialog.setOnDismissListener { view.findViewById<LottieAnimationView>(R.id.loading_lottie)?.cancelAnimation() }
        mLoadingDialog.setOnCancelListener { view.findViewById<LottieAnimationView>(R.id.loading_lottie)?.cancelAnimation() }
    }

    fun showLoading(loadingText: Int) {
        // A finishing activity skips the show, so no dialog is attached to a window that is going
        // away.
        if (mActivity.isFinishing) return
        view.findViewById<TextView>(R.id.dialog_tips).setText(loadingText)
        mLoadingDialog.show()
    }

    fun showNonCancelable(loadingText: Int) {
        if (mActivity.isFinishing) return
        view.findViewById<TextView>(R.id.dialog_tips).setText(loadingText)
        // These flags stay set on the shared dialog, so later showLoading calls also produce a
        // non-cancelable dialog.
        mLoadingDialog.setCanceledOnTouchOutside(false)
        mLoadingDialog.setCancelable(false)
        mLoadingDialog.show()
    }

    fun dismissLoading() {
        // A destroyed activity skips the dismiss, which avoids touching the window of a dead
        // activity.
        if (mActivity.isDestroyed) return
        // Checking isShowing makes repeated dismissLoading calls harmless.
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }
}
