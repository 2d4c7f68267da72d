/*
 * Shows an upload-started toast for an activity by listening for a local broadcast.
 * UploadStartBroadcaster sends an intent with action action_upload_start and an int extra
 * extra_upload_type. The registered receiver reads that extra, picks a message and shows a
 * clickable toast that records statistics and opens the transfer list of the held activity. Call
 * registerReceiver before broadcasts are expected and unregisterReceiver2 when the page goes away,
 * because the inner receiver keeps a reference to this object and its activity.
 */
package com.baidu.netdisk.upload

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.netdisk.doubleclick.ClickUtils2
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.widget.toast.ToastHelper
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home.HomeContext

/**
 * # 方法说明: 统一处理开始上传时的 Toast 消息提示
 *
 * # 使用步骤
 *
 * 1. 在页面生命周期中调用 [registerReceiver] 注册监听
 * 2. 页面销毁时调用 [unregisterReceiver2] 移除监听
 */
class UploadResultNotifier(private val activity: Activity) {

    /**
     * # 方法说明: 监听开始上传的广播，统一显示上传提示 Toast
     */
    private val receiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or null extras fall back to the default type. A missing key also
            // yields 0 from Bundle.getInt, which equals UPLOAD_TYPE_DEFAULT.
            val uploadType = intent?.extras?.getInt("extra_upload_type")
                    ?: UploadConstants.UPLOAD_TYPE_DEFAULT
            // 统一显示上传提示 Toast
            showUploadResultToast(uploadType)
        }
    }

    /**
     * # 方法说明: 注册监听 [BroadcastReceiver]，收到开始上传广播时显示提示 Toast 消息
     */
    fun registerReceiver() {
        // Registers through the application context. The action string must match the one used in
        // notifyUploadStart.
        LocalBroadcastManager.getInstance(BaseApplication.mContext).registerReceiver(receiver,
                IntentFilter("action_upload_start"))
    }

    /**
     * # 方法说明: 移除监听 [BroadcastReceiver]
     */
    fun unregisterReceiver2() {
        LocalBroadcastManager.getInstance(BaseApplication.mContext).unregisterReceiver(receiver)
    }

    /**
     * # 方法说明: 按上传类型显示提示信息 Toast 消息
     */
    private fun showUploadResultToast(uploadType: @UploadType Int) {
        // For example, 1 selects the mobile-data message and 2 the already-uploaded message. 0 or
        // any unknown value shows the added-to-transfer-list message.
        val messageId = when (uploadType) {
            UploadConstants.UPLOAD_TYPE_MOBILE_FLOW -> R.string.toast_use_mobile_flow_upload
            UploadConstants.UPLOAD_TYPE_ALREADY_UPLOADED -> R.string.toast_already_upload_hint
            else -> R.string.toast_added_to_transfer_list
        }

        /*
         * 上传提示 Toast 曝光统计
         */
        UBCStatistics.onEventStatistics("4067", "upload", "display",
                "", "display", "")

        /*
         * 显示提示，点击跳转传输列表
         */
        ToastHelper.showClickResToast(messageId, R.string.toast_go_to_transfer_list,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        // Drops rapid repeated taps so the transfer list is not opened twice.
                        if (ClickUtils2.isFastDoubleClick()) {
                            return
                        }

                        showTransferList()
                    }
                }, null, 1)
    }

    /**
     * # 方法说明: 显示上传传输列表界面
     */
    private fun showTransferList() {

        // The toast can outlive the page. In that case there is no navigation and no click
        // statistic is recorded.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        /*
         * 上传提示 Toast 点击统计
         */
        UBCStatistics.onEventStatistics("4067", "upload", "clk",
                "", "clk", "")
        HomeContext.showUploadTransfer(activity)
    }

    /**
     * # 方法说明: 发送开始上传的广播，统一显示上传提示信息
     */
    class UploadStartBroadcaster {

        /**
         * # 方法说明: 通知监听者已开始上传
         *
         * @param uploadType 见 [UploadType]，用于上传提示 Toast 消息的分类
         */
        fun notifyUploadStart(uploadType: @UploadType Int = UploadConstants.UPLOAD_TYPE_DEFAULT) {
            // This action and extra key must match the literals read in registerReceiver and
            // onReceive. The matching constants in UploadConstants are private.
            val intent = Intent("action_upload_start")
            intent.putExtra("extra_upload_type", uploadType)
            // Delivery stays inside this app process, and only to receivers registered at the time
            // of sending.
            LocalBroadcastManager.getInstance(BaseApplication.mContext).sendBroadcast(intent)
        }
    }
}
