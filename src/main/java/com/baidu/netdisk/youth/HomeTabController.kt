package com.baidu.netdisk.youth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.baidu.netdisk.youth.account.AccountChangeHandler
import com.baidu.netdisk.youth.account.ui.AgreementDialog
import com.baidu.netdisk.youth.home.RefershUserInfo
import com.baidu.netdisk.youth.transfer.upload.UploadPreparer
import com.baidu.netdisk.youth.welcome.WelcomeActivity

/**
 * The home module's answers to its routes (HomeAggregate): each acts on the home screen it is
 * handed, and does nothing when the activity is another screen.
 */
object HomeTabController {

    fun hideTab(activity: Activity) {
        (activity as? HomeActivity)?.hideBottomTab()
    }

    fun showTab(activity: Activity) {
        (activity as? HomeActivity)?.showBottomTab()
    }

    /**
     * Tab 0 is the file list, tab 1 the transfer list on its download page, as the home screen's
     * own intent extras choose them.
     */
    fun switchHomeActivityTab(activity: Activity, tabIndex: Int) {
        val home = activity as? HomeActivity ?: return
        when (tabIndex) {
            HomeActivity.FIRST_MAIN_INDEX -> home.switchHomeTab()
            HomeActivity.LAST_TRANSFER_INDEX -> home.switchTransferTab(HomeActivity.TRANSFER_DOWNLOAD_TAB_INDEX)
        }
    }

    fun fileListTabIndex(): Int = HomeActivity.FIRST_MAIN_INDEX

    fun transferListTabIndex(): Int = HomeActivity.LAST_TRANSFER_INDEX

    fun downloadTransferTabIndex(): Int = HomeActivity.TRANSFER_DOWNLOAD_TAB_INDEX

    fun uploadTransferTabIndex(): Int = HomeActivity.TRANSFER_UPLOAD_TAB_INDEX

    fun showDownloadTransfer(activityContext: Activity) {
        (activityContext as? HomeActivity)?.switchTransferTab(HomeActivity.TRANSFER_DOWNLOAD_TAB_INDEX)
    }

    fun showUploadTransfer(activityContext: Activity) {
        (activityContext as? HomeActivity)?.switchTransferTab(HomeActivity.TRANSFER_UPLOAD_TAB_INDEX)
    }

    /**
     * Signs out: with needToGuest the user's data is cleared and the app goes back to its start,
     * else only the user's data is cleared.
     */
    fun accountLogoutSourceNormal(activity: Activity, needToGuest: Boolean) {
        if (needToGuest) {
            AccountChangeHandler.logoutAndRecord(activity, true, AccountChangeHandler.LOGOUT_MODE_0)
        } else {
            AccountChangeHandler.clearAllUserData(activity, AccountChangeHandler.LOGOUT_MODE_0)
        }
    }

    fun startWelcomeActivity(activity: Activity) {
        activity.startActivity(Intent(activity, WelcomeActivity::class.java))
    }

    /**
     * Opens the home screen (single task) on the transfer tab's download page, from any screen.
     */
    fun openTransferDownload(activity: Activity) {
        val intent = Intent(activity, HomeActivity::class.java)
        intent.putExtra("home_tab_index_extra", HomeActivity.LAST_TRANSFER_INDEX)
        intent.putExtra("transfer_tab_index_extra", HomeActivity.TRANSFER_DOWNLOAD_TAB_INDEX)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }

    fun setTitleBarSelectIsVisible(activity: Activity, isVisible: Boolean) {
        val home = activity as? HomeActivity ?: return
        if (isVisible) home.setTitleBarSelectVisible() else home.setTitleBarSelectGone()
    }

    fun refreshUserInfo() {
        RefershUserInfo().refreshUserInfo()
    }

    fun showUploadDialog(activity: Activity?) {
        (activity as? HomeActivity)?.showUploadDialog()
    }

    fun uploadPrepare(uris: List<Uri>, uploadPath: String?) {
        UploadPreparer().uploadPrepare(uris, uploadPath)
    }

    fun isAgreementPage(activity: Activity?): Boolean = activity is AgreementDialog
}
