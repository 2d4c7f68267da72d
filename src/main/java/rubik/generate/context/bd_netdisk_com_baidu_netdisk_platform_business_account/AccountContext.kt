package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.account.Evidence
import com.torsavio.kotlin.service.Result
import com.lanbevo.router.NovelStatistics
import com.lanbevo.router.TouchDispatcher

class AccountContext {

    // Touches the account module route with an action; miss passes a further action to the same holder.
    class Toucher(
        action: () -> Unit
    ) {

        /**
         * The route is touched as soon as a Toucher is constructed, because this initializer runs
         * then. A miss action registered later goes to the holder created here, not to a new
         * touch.
         */
        private val holder: NovelStatistics = TouchDispatcher.touch(URI, action)

        /**
         * Each call hands the action to the same holder, so calling it twice registers two actions
         * on one touch.
         */
        fun miss(action: () -> Unit) {
            holder.onMiss(action)
        }
    }

    companion object {
        /**
         * Toucher passes this constant to TouchDispatcher, so changing it changes which route
         * every Toucher touches.
         */
        const val URI: String = "bd_netdisk://com.baidu.netdisk.platform.business.account"

        @JvmStatic
        fun isPaymentUser(): Boolean? {
            return Provider.isPaymentUser()
        }

        @JvmStatic
        fun isVip(): Boolean? {
            return Provider.isVip()
        }

        @JvmStatic
        fun isSVip(): Boolean? {
            return Provider.isSVip()
        }

        @JvmStatic
        fun isVipOverdue(): Boolean? {
            return Provider.isVipOverdue()
        }

        @JvmStatic
        fun isSVipOverdue(): Boolean? {
            return Provider.isSVipOverdue()
        }

        @JvmStatic
        fun isNotVip(): Boolean? {
            return Provider.isNotVip()
        }

        @JvmStatic
        fun isMember(): Boolean? {
            return Provider.isMember()
        }

        @JvmStatic
        fun isMemberOverdue(): Boolean? {
            return Provider.isMemberOverdue()
        }

        /**
         * The level is passed through unchanged. Any range check on it happens in Provider, not
         * here.
         */
        @JvmStatic
        fun isVipLevel(level: Int): Boolean? {
            return Provider.isVipLevel(level)
        }

        @JvmStatic
        fun isSVipLevel(level: Int): Boolean? {
            return Provider.isSVipLevel(level)
        }

        @JvmStatic
        fun isNotVipLevel(level: Int): Boolean? {
            return Provider.isNotVipLevel(level)
        }

        @JvmStatic
        fun levelVip(): Int? {
            return Provider.levelVip()
        }

        @JvmStatic
        fun levelSVip(): Int? {
            return Provider.levelSVip()
        }

        @JvmStatic
        fun levelNoVip(): Int? {
            return Provider.levelNoVip()
        }

        @JvmStatic
        fun cacheLevel(): Int? {
            return Provider.cacheLevel()
        }

        @JvmStatic
        fun level(): Int? {
            return Provider.level()
        }

        /**
         * This is the only write in this object. Calls to level() or the isVipLevel family made
         * afterwards may see the new value, depending on Provider.
         */
        @JvmStatic
        fun setLevel(level: Int) {
            Provider.setLevel(level)
        }

        @JvmStatic
        fun growthLevel(): Int? {
            return Provider.growthLevel()
        }

        /**
         * The Long? result may be null, so check it before comparing with a clock value.
         */
        @JvmStatic
        fun vipEndTime(): Long? {
            return Provider.vipEndTime()
        }

        @JvmStatic
        fun sVipEndTime(): Long? {
            return Provider.sVipEndTime()
        }

        @JvmStatic
        fun memberOverdueTime(): Long? {
            return Provider.memberOverdueTime()
        }

        @JvmStatic
        fun userExpirationTime(): Long? {
            return Provider.userExpirationTime()
        }

        @JvmStatic
        fun privilegeBackupVideoEnable(): Boolean? {
            return Provider.privilegeBackupVideoEnable()
        }

        @JvmStatic
        fun privilegeBackupFileEnable(): Boolean? {
            return Provider.privilegeBackupFileEnable()
        }

        @JvmStatic
        fun privilegeDocumentEnable(): Boolean? {
            return Provider.privilegeDocumentEnable()
        }

        @JvmStatic
        fun privilegeVideoOriginalP2pPlayEnabled(): Boolean? {
            return Provider.privilegeVideoOriginalP2pPlayEnabled()
        }

        @JvmStatic
        fun privilegeVideoSmoothP2pPlayEnabled(): Boolean? {
            return Provider.privilegeVideoSmoothP2pPlayEnabled()
        }

        @JvmStatic
        fun privilegeVideoPlayFhdEnabled(): Boolean? {
            return Provider.privilegeVideoPlayFhdEnabled()
        }

        @JvmStatic
        fun privilegeVideoPlayHdEnabled(): Boolean? {
            return Provider.privilegeVideoPlayHdEnabled()
        }

        @JvmStatic
        fun privilegeVideoH265Enable(): Boolean? {
            return Provider.privilegeVideoH265Enable()
        }

        @JvmStatic
        fun privilegeVideoPlayOriginalEnabled(): Boolean? {
            return Provider.privilegeVideoPlayOriginalEnabled()
        }

        @JvmStatic
        fun privilegeVideoHighSpeedChannelEnabled(): Boolean? {
            return Provider.privilegeVideoHighSpeedChannelEnabled()
        }

        @JvmStatic
        fun privilegeVideoToAudioEnabled(): Boolean? {
            return Provider.privilegeVideoToAudioEnabled()
        }

        @JvmStatic
        fun privilegeVideoMarkEnabled(): Boolean? {
            return Provider.privilegeVideoMarkEnabled()
        }

        @JvmStatic
        fun privilegeVideoByteRangeEnable(): Boolean? {
            return Provider.privilegeVideoByteRangeEnable()
        }

        @JvmStatic
        fun privilegeDownloadOriginSpeedEnable(): Boolean? {
            return Provider.privilegeDownloadOriginSpeedEnable()
        }

        /**
         * The Int? limits and keep periods may be null. Do not do arithmetic on them without a
         * null check.
         */
        @JvmStatic
        fun privilegeTransferSvipMaxCount(): Int? {
            return Provider.privilegeTransferSvipMaxCount()
        }

        @JvmStatic
        fun privilegeRecycleBinVipKeepPeriod(): Int? {
            return Provider.privilegeRecycleBinVipKeepPeriod()
        }

        @JvmStatic
        fun privilegeRecycleBinSvipKeepPeriod(): Int? {
            return Provider.privilegeRecycleBinSvipKeepPeriod()
        }

        @JvmStatic
        fun privilegeRecycleBinNormalKeepPeriod(): Int? {
            return Provider.privilegeRecycleBinNormalKeepPeriod()
        }

        @JvmStatic
        fun privilegeRecycleBinCurrentKeepPeriod(): Int? {
            return Provider.privilegeRecycleBinCurrentKeepPeriod()
        }

        @JvmStatic
        fun isAudioVideoCardUser(): Boolean? {
            return Provider.isAudioVideoCardUser()
        }

        @JvmStatic
        fun isAVProductUser(): Boolean? {
            return Provider.isAVProductUser()
        }

        @JvmStatic
        fun isAVEnjoyUser(): Boolean? {
            return Provider.isAVEnjoyUser()
        }

        @JvmStatic
        fun isAudioVisualPackageUser(): Boolean? {
            return Provider.isAudioVisualPackageUser()
        }

        @JvmStatic
        fun isWorkPackageUser(): Boolean? {
            return Provider.isWorkPackageUser()
        }

        @JvmStatic
        fun isBackupPackageUser(): Boolean? {
            return Provider.isBackupPackageUser()
        }

        @JvmStatic
        fun audioVisualPackageEndTime(): Long? {
            return Provider.audioVisualPackageEndTime()
        }

        @JvmStatic
        fun workPackageEndTime(): Long? {
            return Provider.workPackageEndTime()
        }

        @JvmStatic
        fun backUpPackageEndTime(): Long? {
            return Provider.backUpPackageEndTime()
        }

        @JvmStatic
        fun audioVideoCardEndTime(): Long? {
            return Provider.audioVideoCardEndTime()
        }

        /**
         * Unlike most members here, the product name getters return a non-null String.
         */
        @JvmStatic
        fun productAudioVisualPackageName(): String {
            return Provider.productAudioVisualPackageName()
        }

        @JvmStatic
        fun productWorkPackageName(): String {
            return Provider.productWorkPackageName()
        }

        @JvmStatic
        fun productSVipName(): String {
            return Provider.productSVipName()
        }

        @JvmStatic
        fun privilegeUnzipSize(): Long? {
            return Provider.privilegeUnzipSize()
        }

        @JvmStatic
        fun privilegeUnzipCouponMaxSize(): Long? {
            return Provider.privilegeUnzipCouponMaxSize()
        }

        @JvmStatic
        fun privilegeUnzipSvipMaxSize(): Long? {
            return Provider.privilegeUnzipSvipMaxSize()
        }

        /**
         * The size goes to Provider unchanged, and the nullable result has the same null rule as
         * the other checks.
         */
        @JvmStatic
        fun privilegeUnzipCheck(size: Long): Boolean? {
            return Provider.privilegeUnzipCheck(size)
        }

        @JvmStatic
        fun privilegeUnzipPreviewSize(): Long? {
            return Provider.privilegeUnzipPreviewSize()
        }

        @JvmStatic
        fun privilegeUnzipPreviewCheck(size: Long): Boolean? {
            return Provider.privilegeUnzipPreviewCheck(size)
        }

        @JvmStatic
        fun privilegeGarbageCleanEnable(): Boolean? {
            return Provider.privilegeGarbageCleanEnable()
        }

        @JvmStatic
        fun privilegeMediaSpeedEnable(): Boolean? {
            return Provider.privilegeMediaSpeedEnable()
        }

        @JvmStatic
        fun remoteIdentityInfo(): GetVipIdentityBean {
            return Provider.remoteIdentityInfo()
        }

        @JvmStatic
        fun vipIdentityInfo(): GetVipIdentityBean {
            return Provider.vipIdentityInfo()
        }

        /**
         * This returns nothing, so a caller cannot learn here whether the sync finished.
         */
        @JvmStatic
        fun syncAdIdentityInfo(evidence: Evidence, type: String) {
            Provider.syncAdIdentityInfo(evidence, type)
        }

        @JvmStatic
        fun addIdentityPrefix(content: String): String {
            return Provider.addIdentityPrefix(content)
        }

        /**
         * The result is a LiveData, so the answer comes through observation rather than as a
         * return value. Read it only after observing.
         */
        @JvmStatic
        fun isNearOutServiceUser(
            context: Context,
            cluster: String,
            day: Int
        ): LiveData<Boolean> {
            return Provider.isNearOutServiceUser(context, cluster, day)
        }

        /**
         * Result<Boolean> inside LiveData lets a failure come through as a value, separate from
         * true and false.
         */
        @JvmStatic
        fun isRenewalUser(
            evidence: Evidence,
            cluster: String
        ): LiveData<Result<Boolean>> {
            return Provider.isRenewalUser(evidence, cluster)
        }

        @JvmStatic
        fun identityTip(): String {
            return Provider.identityTip()
        }

        @JvmStatic
        fun identityShortTip(): String {
            return Provider.identityShortTip()
        }

        @JvmStatic
        fun identityAvTip(tip: String): String {
            return Provider.identityAvTip(tip)
        }

        @JvmStatic
        fun memberExpiredType(activity: FragmentActivity): LiveData<Int> {
            return Provider.memberExpiredType(activity)
        }

        @JvmStatic
        fun syncSVipStatus(): LiveData<Int> {
            return Provider.syncSVipStatus()
        }

        /**
         * The observer is tied to the owner's lifecycle, the way LiveData.observe works.
         */
        @JvmStatic
        fun addIdentityChangeObserver(owner: LifecycleOwner, observer: Observer<Long>) {
            Provider.addIdentityChangeObserver(owner, observer)
        }

        /**
         * No owner is passed here, so removal is keyed on the observer instance alone. Pass the
         * same instance that was added.
         */
        @JvmStatic
        fun removeIdentityChangeObserver(observer: Observer<Long>) {
            Provider.removeIdentityChangeObserver(observer)
        }

        /**
         * This goes through Provider rather than calling the Toucher constructor here. Whatever
         * Provider does around the touch applies to every caller.
         */
        @JvmStatic
        fun touch(action: () -> Unit): Toucher {
            return Provider.touch(action)
        }

        /**
         * The privilege getters above read through Provider. Whether they need this call first is
         * decided there, not here.
         */
        @JvmStatic
        fun initPrivileges() {
            Provider.initPrivileges()
        }
    }
}
