/*
 * Works out which album tip to show as an Int code and reports it to a ResultReceiver.
 * performExecute requires the logged-in uid and bduss to be non-empty and equal to the Evidence's,
 * and otherwise calls wrong. resolveTipType then combines the server guide config, the user state
 * that is fetched and cached in AppConfig4, and the local backup state.
 */
package com.baidu.netdisk.cloudimage.operation.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.backup.albumbackup.AlbumBackupChecker
import com.baidu.netdisk.base.storage.config.ServerConfigGuide
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.cloudimage.operation.job.api.CloudImageApiClient
import com.baidu.netdisk.cloudimage.operation.model.CloudImageUserInfoResponse
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.preview.component.caller.AlbumBackupCaller
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

@Tag("GetAlbumTipTypeJob")
class GetAlbumTipTypeJob(
    private val context: Context,
    private val evidence: Evidence,
    private val hasPermission: Boolean,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("GetAlbumTipTypeJob") {

    override fun performExecute() {
        super.performExecute()
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss

        if (!uid.isNullOrEmpty() && !bduss.isNullOrEmpty()) {
            if (evidence.uid.isNotEmpty() && evidence.bduss.isNotEmpty() && uid == evidence.uid && bduss == evidence.bduss) {
                right(resultReceiver, resolveTipType())
            } else {
                wrong(resultReceiver)
            }
        } else {
            wrong(resultReceiver)
        }
    }

    private fun resolveTipType(): Int {
        with(ServerConfigGuide(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.YOUA_GUIDE))) {
            // Both lookups run before the when, even when code 1 wins. A null yikeTabConfig or
            // backupTipConfig makes every check on it false.
            val cloudImageNewUserResult = fetchCloudImageUserInfo()
            val isYiKeUser = isYiKeUser()
            // Branches are tried in order and the first true one decides. Example: a minCount of
            // 10 with 7 backed-up images and 4 videos gives 11 > 10, so the result is code 4 if no
            // earlier branch matched. A null minCount counts as 0.
            when {
                this.yikeTabConfig?.isAllUserOperationActive() == true -> return 1
                !isYiKeUser && cloudImageNewUserResult?.isNewUser == true -> return 2
                this.backupTipConfig?.isBackupTipSleeping == false && !isAlbumBackupActive() && hasPermission && isBackupPending() -> return 3
                this.backupTipConfig?.isBackupFinishTipSleeping == false && isAlbumBackupActive() && getBackupSuccessCount() > (this.backupTipConfig?.minCount
                    ?: 0) -> return 4
                this.yikeTabConfig?.isTipBarSleeping() == false && cloudImageNewUserResult?.isShowYKTip == true && !isYiKeUser -> return 5
                this.yikeTabConfig?.shouldShowTipBar() == true -> return 6
                else -> return -1
            }
        }
    }

    /**
     * A cached true skips the request, while a cached false makes it ask the server again and
     * store the answer. A failed request counts as a YiKe user and is not cached, which rules out
     * codes 2 and 5.
     */
    private fun isYiKeUser(): Boolean {
        val cacheRet = AppConfig4.getInstance().getBoolean("key_is_yike_user")
        if (cacheRet) return true

        val result = CloudImageApiClient(evidence).fetchYiKeUserInfo()

        val isYiKeUser = when (result) {
            is Either.Right -> (result.value.isActive == 1)
                .also { AppConfig4.getInstance().putBoolean("key_is_yike_user", it) }
            is Either.Left -> true
        }
        return isYiKeUser
    }

    /**
     * Caches the inverse of isNewUser as key_is_cloud_image_user. It returns null on failure, so
     * the isNewUser and isShowYKTip checks read as false.
     */
    private fun fetchCloudImageUserInfo(): CloudImageUserInfoResponse? {
        val result = CloudImageApiClient(evidence).fetchImageConfig()
        return when (result) {
            is Either.Right -> {
                AppConfig4.getInstance()
                    .putBoolean("key_is_cloud_image_user", !result.value.isNewUser)
                result.value
            }
            is Either.Left -> null
        }
    }

    /**
     * True only when getBackupPhoto and getBackupVideo are both true for this account and pending
     * photos plus videos exceed zero; for example, 0 + 3 gives true. The && short-circuits, so the
     * counts are not read when those settings are off.
     */
    private fun isBackupPending(): Boolean {
        val photo = AlbumBackupCaller.getBackupPhoto(
            evidence.bduss,
            evidence.uid
        ) && AlbumBackupCaller.getBackupVideo(evidence.bduss, evidence.uid)
        // d logs the value and hands it back.
        val result = photo && d(
            AlbumBackupCaller.getNeedBackupPhotosCount(),
            "要备份的照片数量"
        ) + d(
            AlbumBackupCaller.getNeedBackupVideosCount(), "要备份的视频数量"
        ) > 0
        return result
    }

    /**
     * Either photo backup or video backup being enabled counts as active.
     */
    private fun isAlbumBackupActive() =
        AlbumBackupChecker().isPhotoBackupEnabled() || AlbumBackupChecker().isVideoBackupEnabled()

    /**
     * 备份成功的图片张数 + 视频个数
     */
    private fun getBackupSuccessCount() =
        AppConfig4.getInstance().getInt("key_backup_success_image_count", 0) +
                AppConfig4.getInstance().getInt("key_backup_success_video_count", 0)
}
