/*
 * Resubmits the view model's current share info with a derived password mode and expiry. It
 * replaces the stored info with the server's answer only when that answer is still shareable. It
 * depends on loadShareInfo having already delivered a value into the share LiveData.
 */
package com.baidu.netdisk.ui.cloudp2p.viewmodel

import android.content.Context
import android.os.Bundle
import android.os.Handler

import com.baidu.netdisk.component.filesystem.caller.DocumentOpenCaller
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver
import com.baidu.netdisk.kernel.architecture.viewmodel.IUseCase
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.wpfile.model.ShareInfo
import com.torsavio.kotlin.extension.expect
import com.torsavio.kotlin.extension.successOrNull

class UpdateShareInfoUseCase(val context: Context) : IUseCase<ShareInfoViewModel> {
    override fun evaluate(viewModel: ShareInfoViewModel, parameters: Map<String, Any>?): Boolean {
        // postValue is applied later on the main thread, so a call made right after a load can
        // still see null here.
        val shareInfo = viewModel.getShareInfoLiveData().value
        if (shareInfo == null) {
            return false
        }
        viewModel.getLoadingLiveData().postValue(true)
        // 1 公开分享  2 有密码分享
        val passWdType = if (shareInfo.pwd.isNullOrEmpty()) {
            1
        } else {
            2
        }

        // Public shares always get 30 days. A password share keeps its expiredDays, or 0 when it
        // is expired or unset. Example: pwd set, isExpired 0 and expiredDays 7 give types 2 and 7.
        val expiredType = if (passWdType == 1) {
            30
        } else {
            if (shareInfo.isExpired == 0) {
                shareInfo.expiredDays ?: 0
            } else {
                0
            }
        }
        // An acl that is not an ArrayList is sent as null.
        DocumentOpenCaller.updateShareInfo(context, shareInfo.acl as? ArrayList<Int>, passWdType, expiredType,
            shareInfo.surl, shareInfo.pwd,
            UpdateShareResultReceiver(viewModel))
        return true
    }

    private class UpdateShareResultReceiver(viewModel: ShareInfoViewModel) :
        WeakRefResultReceiver<ShareInfoViewModel>(viewModel, Handler()) {


        override fun onInterceptResult(viewModel: ShareInfoViewModel, resultCode: Int, resultData: Bundle?): Boolean {
            viewModel.getLoadingLiveData().postValue(false)
            // 提取ShareInfo对象
            val shareInfo = expect {
                resultData?.getParcelable<ShareInfo>("com.torsavio.RESULT")
            }.successOrNull()

            // 确认共享成功与否
            if (resultCode == 1 &&
                shareInfo != null && viewModel.isShareable(shareInfo)
            ) {
                viewModel.getShareInfoLiveData().postValue(shareInfo)
            } else {
                ToastUtils2.showToast(R.string.wpdocument_share_permission_failed)
            }
            return super.onInterceptResult(viewModel, resultCode, resultData)
        }
    }
}
