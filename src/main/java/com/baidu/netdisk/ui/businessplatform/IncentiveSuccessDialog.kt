/*
 * Shows a reward-success dialog built with ExpandDialogBuilder. It picks the body and secondary
 * link texts, styles the builder, creates the dialog and loads an image into it, then routes the
 * dialog's three buttons to the caller's listener. The activity supplies the strings and the
 * window, and the dialog is shown only while the activity is not finishing.
 */
package com.baidu.netdisk.ui.businessplatform

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.ui.manager.ExpandDialogBuilder
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener
import com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener

class IncentiveSuccessDialog(
        private val activity: Activity,
        private val dialogClickListener: IncentiveSuccessDialogClickListener) {

    fun showIncentiveDialog(contentText: String?, imageUrl: String?, hasMore: Boolean, onlineUrl: String,
                            defaultImg: Int, confirmTextId: Int) {
        val newExpandDialogBuilder = ExpandDialogBuilder()
        val confirmBtnText: String = activity.getString(confirmTextId)
        // With hasMore the secondary link always shows; without it, an empty onlineUrl gives an
        // empty link text, and any other onlineUrl gives the other secondary string.
        val secondaryText: String = if (hasMore) {
            activity.getString(R.string.popup_SecondConfirmbutton_text)
        } else {
            if (TextUtils.isEmpty(onlineUrl)) "" else activity.getString(R.string.popup_SecondConfirm_text)
        }
        // Null or empty content falls back to the default string resource.
        val content: String = if (contentText.isNullOrEmpty()) {
            activity.getString(R.string.popup_content_default_text)
        } else {
            contentText
        }
        newExpandDialogBuilder.setSubContentText(activity.getString(R.string.popup_extra_text))
                .setSubContentColorResId(R.color.dark_gray_99)
                .setSubContentTextSize(14)
                .setBackground(R.drawable.bg_color_blue_06a7ff_corner_24)
                .setConfirmTextColorResId(R.color.white)
                .setCloseIcon(R.drawable.popup_inventivevideo_close)
                .setContentText(content)
                .setContentInfoColorResId(R.color.lighter_black)
                .setContentInfoTextSize(17)
                .setConfirmText(confirmBtnText)
                .setChainText(secondaryText)
                .setChainTextColorResId(R.color.blue)
        // The image view is looked up in the created dialog's decor view, so this has to run after
        // create; with no window the image is skipped.
        val dialog = newExpandDialogBuilder.create(activity)
        val window = dialog.window
        if (window != null) {
            val imageView: ImageView = window.decorView.findViewById(R.id.dialog_content_image)
            ImageLoader.getInstance().displayImage(imageUrl, defaultImg, true, imageView, null)
        }
        // The listener is set on the builder after create, mapping second-confirm, OK and cancel
        // to secondary, primary and close.
        newExpandDialogBuilder.setListener(object : NewExpandDialogCtrListener {
            override fun onSecondConfirmClick() {
                dialogClickListener.onSecondaryClick()
            }

            override fun onOkBtnClick() {
                dialogClickListener.onPrimaryClick()
            }

            override fun onCancelBtnClick() {
                dialogClickListener.onCloseBtnClick()
            }
        })
        if (!activity.isFinishing) {
            dialog.show()
        }
    }
}
