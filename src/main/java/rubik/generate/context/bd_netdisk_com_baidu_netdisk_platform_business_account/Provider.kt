package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.account.Evidence
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.RouterBuilder
import com.lanbevo.logger.Logger
import com.lanbevo.route.RouteCallback
import com.lanbevo.router.Router
import com.torsavio.kotlin.service.Result
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext.Uris

/**
 * The account module's routes that AccountContext answers through here: each call routes to the
 * module and reads its first result as the declared type; no answer, or one of another type,
 * reads as null.
 */
internal object Provider {

    private inline fun <reified T> ask(uri: String, vararg queries: Pair<String, Any?>): T? {
        val callback = RouteCallback()
        val builder = RouterBuilder()
        builder.setUri(uri)
        builder.setVersion(Router.VERSION)
        builder.query { queries.forEach { put(it.first, it.second) } }
        builder.withResults(callback).navigate()
        return try {
            val result = callback[0]
            val value = result.adapter?.TypedAdapter<T>(object : TypeToken<T>() {}.type)?.convert(result.value) ?: result.value
            value as T?
        } catch (e: Exception) {
            Logger.errorHandler(" RUBIK navigateForResult with exception:$e", e)
            null
        }
    }

    fun isVip() = ask<Boolean>(Uris.IS_VIP)
    fun isNotVip() = ask<Boolean>(Uris.IS_NOT_VIP)
    fun isMember() = ask<Boolean>(Uris.IS_MEMBER)
    fun isVipLevel(level: Int) = ask<Boolean>(Uris.IS_VIP_LEVEL, "level" to level)
    fun isNotVipLevel(level: Int) = ask<Boolean>(Uris.IS_NOT_VIP_LEVEL, "level" to level)
    fun cacheLevel() = ask<Int>(Uris.CACHE_LEVEL)
    fun level() = ask<Int>(Uris.LEVEL)
    fun setLevel(level: Int) = ask<Unit>(Uris.SET_LEVEL, "level" to level)
    fun privilegeVideoSmoothP2pPlayEnabled() = ask<Boolean>(Uris.PRIVILEGE_VIDEO_SMOOTH_P2P_PLAY_ENABLED)
    fun privilegeVideoH265Enable() = ask<Boolean>(Uris.PRIVILEGE_VIDEO_H265_ENABLE)
    fun privilegeVideoByteRangeEnable() = ask<Boolean>(Uris.PRIVILEGE_VIDEO_BYTE_RANGE_ENABLE)
    fun productWorkPackageName() = ask<String>(Uris.PRODUCT_WORK_PACKAGE_NAME) ?: ""
    fun productSVipName() = ask<String>(Uris.PRODUCT_S_VIP_NAME) ?: ""
    fun privilegeUnzipCouponMaxSize() = ask<Long>(Uris.PRIVILEGE_UNZIP_COUPON_MAX_SIZE)
    fun privilegeUnzipSvipMaxSize() = ask<Long>(Uris.PRIVILEGE_UNZIP_SVIP_MAX_SIZE)
    fun privilegeUnzipPreviewSize() = ask<Long>(Uris.PRIVILEGE_UNZIP_PREVIEW_SIZE)
    fun privilegeUnzipPreviewCheck(size: Long) = ask<Boolean>(Uris.PRIVILEGE_UNZIP_PREVIEW_CHECK, "size" to size)
    fun addIdentityPrefix(content: String) = ask<String>(Uris.ADD_IDENTITY_PREFIX, "content" to content) ?: content
    fun identityTip() = ask<String>(Uris.IDENTITY_TIP) ?: ""
    fun identityShortTip() = ask<String>(Uris.IDENTITY_SHORT_TIP) ?: ""
    fun identityAvTip(tip: String) = ask<String>(Uris.IDENTITY_AV_TIP, "tip" to tip) ?: ""

    fun isRenewalUser(evidence: Evidence, cluster: String): LiveData<Result<Boolean>> =
        ask<LiveData<Result<Boolean>>>(Uris.IS_RENEWAL_USER, "evidence" to evidence, "cluster" to cluster)
            ?: MutableLiveData()
}
