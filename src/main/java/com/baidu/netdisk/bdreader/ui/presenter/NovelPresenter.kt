/*
 * Provides a single, lazily created presenter that queues local novel files for upload under the
 * signed-in account. uploadNovels reads bduss and uid and uses them to build an upload info
 * generator and a task factory. It then hands both to an UploadTaskScheduler that carries the
 * caller's interceptor.
 */
package com.baidu.netdisk.bdreader.ui.presenter

import android.net.Uri
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.transfer.base.ITransferInterceptor
import com.baidu.netdisk.transfer.base.Processor
import com.baidu.netdisk.transfer.base.UploadInfoGenerator
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask
import com.baidu.netdisk.transferlist.AddUploadCallback
import com.baidu.netdisk.transferlist.UploadTaskScheduler
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.transfer.DefaultUploadCallback
import kotlin.jvm.JvmStatic

class NovelPresenter private constructor() {

  /**
   * 上传小说到 /我的资源
   */
  fun uploadNovels(uris: ArrayList<Uri>, needAddCloudFile: ArrayList<String>,mITransferInterceptor:ITransferInterceptor) {
    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("novel_upload_click")
    val bduss = AccountUtils.getInstance().bduss
    val uid = AccountUtils.getInstance().uid
    // Every uri goes to the fixed remote directory /我的资源.
    val iUploadInfoGenerator = UploadInfoGenerator(uris, null, "/我的资源", 1)
    val uploadProcessorFactory = BdussUidTransferTask(bduss, uid, DefaultUploadCallback() as Processor.OnAddTaskListener)
    val uploadTaskScheduler = UploadTaskScheduler(bduss, uid,mITransferInterceptor)
    // The inline callback reports that no dialog is shown and refuses the non-Wi-Fi alert. Its
    // other hooks do nothing.
    uploadTaskScheduler.addToUploadList(iUploadInfoGenerator, uploadProcessorFactory, null, object : AddUploadCallback{
      override fun onUploadAdded() {
      }

      override fun isCanShowNonWifiAlertDialog(): Boolean {
        return false
      }

      override fun isShowing(): Boolean {
        return false
      }

      override fun showNonWiFiAlertUploadDialog(dialogCtrListener: DialogCtrListener) {
      }
    })
  }

  companion object {
    const val TAG = "NovelPresenter"

    /**
     * by lazy builds the only instance on first access and is synchronized by default. The private
     * constructor prevents any other creation.
     */
    @JvmStatic
    val instance: NovelPresenter by lazy { NovelPresenter() }
  }
}
