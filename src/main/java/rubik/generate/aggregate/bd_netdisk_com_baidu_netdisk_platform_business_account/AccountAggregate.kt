/*
 * Dispatches string route paths to privilege and membership functions, turning positional query
 * values into typed arguments and handing each return value back through a callback. onRoute
 * compares the path against fixed strings in one when block. The matching branch reads any
 * arguments by index from RouteQueries, checks their runtime types, calls one function, wraps its
 * result in a RouteResult and delivers it to the first callback only. Argument checks run before
 * the call, so a bad argument throws BadValueException and the target function never runs. The
 * class keeps no state between calls, and onEvent does nothing.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_platform_business_account

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.business.privillege.feature.PrivilegeSwitches
import com.baidu.netdisk.business.privillege.feature.RecycleBinPrivilege
import com.baidu.netdisk.business.privillege.feature.UnzipPrivilege
import com.baidu.netdisk.business.privillege.feature.VideoPrivilege
import com.baidu.netdisk.business.vip.*
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.adapter.BeanTypeAdapter
import com.lanbevo.route.exception.BadPathOrVersionException
import com.lanbevo.route.exception.BadValueException

/**
 * Has no instance fields, so each onRoute call depends only on its arguments and on the functions
 * and objects it calls.
 */
class AccountAggregate : Aggregatable {

    companion object {

        /**
         * Compile-time constant naming this aggregate by scheme and authority; onRoute never sees
         * it, so a path that still carries this prefix matches no branch and throws
         * BadPathOrVersionException.
         */
        const val URI = "bd_netdisk://com.baidu.netdisk.platform.business.account"

        /**
         * Empty, so this aggregate declares no dependency entries.
         */
        val DEPENDENCIES: List<String> = emptyList()

        /**
         * Empty, and onEvent below ignores every message, so no event is handled by this
         * aggregate.
         */
        val EVENT_MSGS: List<String> = emptyList()
    }

    /**
     * Paths are compared by exact, case-sensitive equality and tried top to bottom, so the first
     * equal string wins and an unknown path reaches the else branch and throws. Only results[0] is
     * used: extra callbacks are ignored, and with an empty list the called function still runs,
     * for example setLevel, but its result is dropped.
     */
    override fun onRoute(path: String, queries: RouteQueries, results: List<RouteCallback>){
        when {
            path == "privilege/unzip-check" -> {
                // Reads argument 0 with null as the fallback; any value that is not a boxed Long,
                // null included, throws before canUnzip runs. For example, an Int 5 fails the cast
                // because an Integer is not a Long, and the exception carries java.lang.Long and
                // java.lang.Integer.
                val query0 = queries.query(0, null).value.let {
                    // javaObjectType puts the boxed name java.lang.Long in the message instead of
                    // the primitive name long.
                    it as? Long ?: throw BadValueException(Long::class.javaObjectType.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val result = UnzipPrivilege.canUnzip(query0)
                // getOrNull means that when no callback was supplied, nothing is thrown and the
                // result is silently discarded.
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/unzip-size" -> {
                // Takes no arguments, so any values present in queries are ignored for this path.
                val result = UnzipPrivilege.getCloudUnzipLimitPackageSize()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/unzip-preview-check" -> {
                // Same Long check as unzip-check, but the value goes to isInsideFileSizeAllowed
                // instead of canUnzip.
                val query0 = queries.query(0, null).value.let {
                    it as? Long ?: throw BadValueException(Long::class.javaObjectType.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val result = UnzipPrivilege.isInsideFileSizeAllowed(query0)
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/unzip-preview-size" -> {
                val result = UnzipPrivilege.getCloudUnzipLimitInsideFileSize()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/unzip-coupon-max-size" -> {
                val result = UnzipPrivilege.getNoVipUnzipFileSize()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            // This path has a slash before svip-max-size, unlike the hyphenated unzip paths above;
            // callers must send it exactly as written or it falls through to the else branch.
            path == "privilege/unzip/svip-max-size" -> {
                val result = UnzipPrivilege.getSVipUnzipFileSize()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/video-h265-enable" -> {
                // Reads the VideoPrivilege property on every call, so the delivered value is
                // whatever the property holds at that moment; this class keeps no copy.
                val result = VideoPrivilege.isH265Enabled
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/video-byte-range-enable" -> {
                val result = VideoPrivilege.isByterangeEnabled
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/video-smooth-p2p-play-enabled" -> {
                val result = VideoPrivilege.isSmoothP2pPlayEnabled
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/video-original-p2p-play-enabled" -> {
                val result = VideoPrivilege.isOriginalP2pPlayEnabled
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/video-high-speed-channel-enabled" -> {
                val result = VideoPrivilege.isHighSpeedChannelEnabled
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/video-play-hd-enabled" -> {
                val result = VideoPrivilege.isSupportHd
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/video-play-fhd-enabled" -> {
                val result = VideoPrivilege.isSupportFhd
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/video-play-original-enabled" -> {
                val result = VideoPrivilege.isSupportOriginal
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/video-to-audio-enabled" -> {
                val result = VideoPrivilege.isVideoToAudioEnabled
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/video-mark-enabled" -> {
                val result = VideoPrivilege.isVideoMarkEnabled
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/download-origin-speed-enable" -> {
                // The next several routes read PrivilegeSwitches instead of VideoPrivilege, and
                // none of them take arguments.
                val result = PrivilegeSwitches.isOriginSpeedEnabled
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/backup-video-enable" -> {
                val result = PrivilegeSwitches.isBackupVideoEnabled
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/backup-file-enable" -> {
                val result = PrivilegeSwitches.isBackupFileEnabled
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/garbage-clean-enable" -> {
                val result = PrivilegeSwitches.isGarbageCleanEnabled
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/transfer-svip-max-count" -> {
                val result = PrivilegeSwitches.getSvipTransferFileCount()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/document-enable" -> {
                val result = PrivilegeSwitches.isDocumentEnabled
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/media-speed-enable" -> {
                val result = PrivilegeSwitches.isSpeedOnlineEnabled
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/recycle-bin-svip-keep-period" -> {
                // The recycle-bin routes take no arguments, and each calls one RecycleBinPrivilege
                // getter.
                val result = RecycleBinPrivilege.getSvipKeepPeriod()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/recycle-bin-vip-keep-period" -> {
                val result = RecycleBinPrivilege.getVipKeepPeriod()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "privilege/recycle-bin-normal-keep-period" -> {
                val result = RecycleBinPrivilege.getNoVipKeepPeriod()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            // This path mixes upper and lower case, and matching is case-sensitive, so
            // recycle-bin-current-keep-period in lower case would throw BadPathOrVersionException.
            path == "privilege/RecycleBin-current-keep-period" -> {
                val result = RecycleBinPrivilege.getRecycleBinKeepPeriod()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "init-privileges" -> {
                val result = initPrivileges()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-s-vip" -> {
                val result = isVip()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-s-vip-level" -> {
                // Int check: a Long such as 2L is rejected with java.lang.Integer and
                // java.lang.Long in the message, so callers must pass the level as an Int.
                val query0 = queries.query(0, null).value.let {
                    it as? Int ?: throw BadValueException(Int::class.javaObjectType.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val result = isVipLevelAtLeast(query0)
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-vip" -> {
                val result = isSuperVip()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-vip-level" -> {
                val query0 = queries.query(0, null).value.let {
                    it as? Int ?: throw BadValueException(Int::class.javaObjectType.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val result = isPrivilegeLevelAtLeast(query0)
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-member" -> {
                val result = isMember()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-not-vip" -> {
                val result = isMemberActive()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-not-vip-level" -> {
                val query0 = queries.query(0, null).value.let {
                    it as? Int ?: throw BadValueException(Int::class.javaObjectType.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val result = hasPrivilegeOf(query0)
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "set-level" -> {
                val query0 = queries.query(0, null).value.let {
                    it as? Int ?: throw BadValueException(Int::class.javaObjectType.name, if(it == null) { "null"} else {it::class.java.name})
                }
                // Passes the caller-supplied level to setLevel, and the call happens even when
                // results is empty.
                val result = setLevel(query0)
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "level" -> {
                val result = getLevel()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "cache-level" -> {
                val result = getVipStatus()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "remote-identity-info" -> {
                val result = getVipIdentity()
                // This route and vip-identity-info pass a BeanTypeAdapter to RouteResult; every
                // other route uses the one-argument constructor.
                results.getOrNull(0)?.deliver(RouteResult(result, BeanTypeAdapter()))
            }
            path == "growth-level" -> {
                val result = getGrowthLevel()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "sync-s-vip-status" -> {
                val result = syncSVipStatus()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "sync-ad-identity-info" -> {
                // Arguments are checked in index order, so if both are wrong the exception reports
                // the Evidence mismatch and the String at index 1 is never read.
                val query0 = queries.query(0, null).value.let {
                    it as? Evidence ?: throw BadValueException(Evidence::class.java.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val query1 = queries.query(1, null).value.let {
                    it as? String ?: throw BadValueException(String::class.java.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val result = syncAdIdentityInfo(query0, query1)
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-backup-package-user" -> {
                val result = isBusinessVip()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-work-package-user" -> {
                val result = isWorkPackage()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-audio-visual-package-user" -> {
                val result = isAudioVisualPackage()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-audio-video-card-user" -> {
                val result = isWorkPrivilege()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-a-v-enjoy-user" -> {
                val result = isLifetimeMember()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-a-v-product-user" -> {
                val result = isCloudVip()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-payment-user" -> {
                val result = isPrivilegeCardUser()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "add-identity-change-observer" -> {
                // the owner is optional: null passes through, only a wrong type is rejected
                val query0 = queries.query(0, null).value.let {
                    if (it != null && it !is LifecycleOwner) throw BadValueException(LifecycleOwner::class.java.name, it::class.java.name)
                    // The cast cannot fail after the check above; it only types the value as
                    // LifecycleOwner? for addIdentityChangeObserver.
                    it as LifecycleOwner?
                }
                val query1 = queries.query(1, null).value.let {
                    // Generic type arguments are erased at runtime, so only the Observer type is
                    // checked here. The Long argument is not verified, and a null observer is
                    // rejected.
                    it as? Observer<Long> ?: throw BadValueException(Observer::class.java.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val result = addIdentityChangeObserver(query0, query1)
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "remove-identity-change-observer" -> {
                val query0 = queries.query(0, null).value.let {
                    // As in the add route, a null observer is rejected here, with "null" reported
                    // as the actual type.
                    it as? Observer<Long> ?: throw BadValueException(Observer::class.java.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val result = removeIdentityChangeObserver(query0)
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "level-s-vip" -> {
                // level-s-vip, level-vip and level-no-vip take no arguments and each deliver the
                // result of one function unchanged.
                val result = vipTierHigh()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "level-vip" -> {
                val result = vipTierMid()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "level-no-vip" -> {
                val result = vipTierNone()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "vip-identity-info" -> {
                val result = getCachedVipIdentity()
                results.getOrNull(0)?.deliver(RouteResult(result, BeanTypeAdapter()))
            }
            path == "is-renewal-user" -> {
                // Same argument shape and order as sync-ad-identity-info: Evidence at index 0,
                // then String at index 1.
                val query0 = queries.query(0, null).value.let {
                    it as? Evidence ?: throw BadValueException(Evidence::class.java.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val query1 = queries.query(1, null).value.let {
                    it as? String ?: throw BadValueException(String::class.java.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val result = isRenewalUser(query0, query1)
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "add-identity-prefix" -> {
                val query0 = queries.query(0, null).value.let {
                    // Only the type is checked; the String's content goes to addIdentityPrefix
                    // unexamined.
                    it as? String ?: throw BadValueException(String::class.java.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val result = addIdentityPrefix(query0)
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "identity-tip" -> {
                // identity-tip and identity-short-tip take no arguments, while identity-av-tip
                // below needs a String at index 0.
                val result = getIdentityTipStyle1()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "identity-short-tip" -> {
                val result = getIdentityTipStyle2()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "identity-av-tip" -> {
                val query0 = queries.query(0, null).value.let {
                    it as? String ?: throw BadValueException(String::class.java.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val result = withIdentityPrefix(query0)
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "product-s-vip-name" -> {
                // The product-name routes take no arguments and deliver the called function's
                // value directly.
                val result = getSvipKey()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "product-work-package-name" -> {
                val result = getWorkCardKey()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "product-audio-visual-package-name" -> {
                val result = getAudioVisualCardKey()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-s-vip-overdue" -> {
                // The next three overdue routes take no arguments; is-near-out-service-user below
                // is the first one here that needs any.
                val result = isNearOutServiceVip()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-vip-overdue" -> {
                val result = isInMemberGrace()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-member-overdue" -> {
                val result = isExpiredVip()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "is-near-out-service-user" -> {
                val query0 = queries.query(0, null).value.let {
                    // Three arguments are checked in the order Context, String, Int, and a failure
                    // at any index throws before the later indexes are read.
                    it as? Context ?: throw BadValueException(Context::class.java.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val query1 = queries.query(1, null).value.let {
                    it as? String ?: throw BadValueException(String::class.java.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val query2 = queries.query(2, null).value.let {
                    it as? Int ?: throw BadValueException(Int::class.javaObjectType.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val result = isNearOutServiceUser(query0, query1, query2)
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "member-expired-type" -> {
                val query0 = queries.query(0, null).value.let {
                    // Needs a FragmentActivity specifically; a plain Activity or an application
                    // Context is rejected with its own class name in the message.
                    it as? FragmentActivity ?: throw BadValueException(FragmentActivity::class.java.name, if(it == null) { "null"} else {it::class.java.name})
                }
                val result = memberExpiredType(query0)
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "member-overdue-time" -> {
                // The expire-time and end-time routes from here to the end take no arguments and
                // deliver whatever the called function returns, with no conversion.
                val result = getVipExpireTime()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "user-expiration-time" -> {
                val result = getWorkExpireTime()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "vip-end-time" -> {
                val result = getAudioVisualExpireTime()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "s-vip-end-time" -> {
                val result = getCloudExpireTime()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "audio-video-card-end-time" -> {
                val result = getSvipStartTime()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "back-up-package-end-time" -> {
                val result = getSvipEndTime()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "work-package-end-time" -> {
                val result = workPackageEndTime()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            path == "audio-visual-package-end-time" -> {
                val result = getPrivilegeCardEndTime()
                results.getOrNull(0)?.deliver(RouteResult(result))
            }
            else -> throw BadPathOrVersionException(path)
        }
    }

    /**
     * Ignores every message and its queries, which matches the empty EVENT_MSGS list.
     */
    override fun onEvent(msg: String, queries: RouteQueries) {
    }
}
