package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.s
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.logger.___3
import com.lanbevo.route.`__`.____2
import com.lanbevo.route.`______`
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.router.___4
import com.lanbevo.router._____2
import java.lang.reflect.Type

/**
 * Holds the route URIs of the account module and typed helpers that call them through the router.
 */
class AccountContext {
  /**
   * Each constant is the full route address; the segment after the module host selects the
   * handler, so changing a string breaks callers of the matching route.
   */
  object Uris {
    const val VIP_IDENTITY_INFO: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/vip-identity-info"

    const val REMOTE_IDENTITY_INFO: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/remote-identity-info"

    const val SYNC_AD_IDENTITY_INFO: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/sync-ad-identity-info"

    const val IDENTITY_TIP: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/identity-tip"

    const val IDENTITY_SHORT_TIP: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/identity-short-tip"

    const val IDENTITY_AV_TIP: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/identity-av-tip"

    const val IS_MEMBER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-member"

    const val IS_NOT_VIP: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-not-vip"

    const val IS_VIP: String = "bd_netdisk://com.baidu.netdisk.platform.business.account/is-vip"

    const val IS_S_VIP: String = "bd_netdisk://com.baidu.netdisk.platform.business.account/is-s-vip"

    const val IS_VIP_LEVEL: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-vip-level"

    const val IS_S_VIP_LEVEL: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-s-vip-level"

    const val IS_NOT_VIP_LEVEL: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-not-vip-level"

    const val LEVEL: String = "bd_netdisk://com.baidu.netdisk.platform.business.account/level"

    const val LEVEL_NO_VIP: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/level-no-vip"

    const val LEVEL_VIP: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/level-vip"

    const val LEVEL_S_VIP: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/level-s-vip"

    const val CACHE_LEVEL: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/cache-level"

    const val INIT_PRIVILEGES: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/init-privileges"

    const val SET_LEVEL: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/set-level"

    const val IS_AUDIO_VIDEO_CARD_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-audio-video-card-user"

    const val IS_AUDIO_VISUAL_PACKAGE_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-audio-visual-package-user"

    const val IS_BACKUP_PACKAGE_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-backup-package-user"

    const val IS_WORK_PACKAGE_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-work-package-user"

    const val IS_NEAR_OUT_SERVICE_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-near-out-service-user"

    const val IS_S_VIP_OVERDUE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-s-vip-overdue"

    const val IS_VIP_OVERDUE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-vip-overdue"

    const val S_VIP_END_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/s-vip-end-time"

    const val AUDIO_VIDEO_CARD_END_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/audio-video-card-end-time"

    const val AUDIO_VISUAL_PACKAGE_END_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/audio-visual-package-end-time"

    const val WORK_PACKAGE_END_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/work-package-end-time"

    const val BACK_UP_PACKAGE_END_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/back-up-package-end-time"

    const val VIP_END_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/vip-end-time"

    const val PRODUCT_S_VIP_NAME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/product-s-vip-name"

    const val PRODUCT_WORK_PACKAGE_NAME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/product-work-package-name"

    const val PRODUCT_AUDIO_VISUAL_PACKAGE_NAME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/product-audio-visual-package-name"

    const val USER_EXPIRATION_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/user-expiration-time"

    const val GROWTH_LEVEL: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/growth-level"

    const val MEMBER_OVERDUE_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/member-overdue-time"

    const val MEMBER_EXPIRED_TYPE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/member-expired-type"

    const val IS_MEMBER_OVERDUE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-member-overdue"

    const val IS_PAYMENT_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-payment-user"

    const val IS_A_V_PRODUCT_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-a-v-product-user"

    const val IS_A_V_ENJOY_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-a-v-enjoy-user"

    const val IS_RENEWAL_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-renewal-user"

    const val PRIVILEGE_DOWNLOAD_ORIGIN_SPEED_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/download-origin-speed-enable"

    const val PRIVILEGE_DOCUMENT_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/document-enable"

    const val PRIVILEGE_BACKUP_VIDEO_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/backup-video-enable"

    const val PRIVILEGE_BACKUP_FILE_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/backup-file-enable"

    const val PRIVILEGE_VIDEO_H265_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-h265-enable"

    const val PRIVILEGE_MEDIA_SPEED_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/media-speed-enable"

    const val PRIVILEGE_TRANSFER_SVIP_MAX_COUNT: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/transfer-svip-max-count"

    const val PRIVILEGE_VIDEO_BYTE_RANGE_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-byte-range-enable"

    const val PRIVILEGE_VIDEO_MARK_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-mark-enabled"

    const val PRIVILEGE_VIDEO_TO_AUDIO_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-to-audio-enabled"

    const val PRIVILEGE_VIDEO_PLAY_ORIGINAL_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-play-original-enabled"

    const val PRIVILEGE_VIDEO_ORIGINAL_P2P_PLAY_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-original-p2p-play-enabled"

    const val PRIVILEGE_VIDEO_SMOOTH_P2P_PLAY_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-smooth-p2p-play-enabled"

    const val PRIVILEGE_VIDEO_PLAY_FHD_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-play-fhd-enabled"

    const val PRIVILEGE_VIDEO_PLAY_HD_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-play-hd-enabled"

    const val PRIVILEGE_VIDEO_HIGH_SPEED_CHANNEL_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-high-speed-channel-enabled"

    const val PRIVILEGE_UNZIP_SIZE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/unzip-size"

    const val PRIVILEGE_UNZIP_CHECK: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/unzip-check"

    const val PRIVILEGE_GARBAGE_CLEAN_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/garbage-clean-enable"

    const val PRIVILEGE_UNZIP_PREVIEW_SIZE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/unzip-preview-size"

    const val PRIVILEGE_UNZIP_PREVIEW_CHECK: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/unzip-preview-check"

    const val PRIVILEGE_UNZIP_SVIP_MAX_SIZE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/unzip/svip-max-size"

    const val PRIVILEGE_UNZIP_COUPON_MAX_SIZE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/unzip-coupon-max-size"

    const val PRIVILEGE_RECYCLE_BIN_NORMAL_KEEP_PERIOD: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/recycle-bin-normal-keep-period"

    const val PRIVILEGE_RECYCLE_BIN_VIP_KEEP_PERIOD: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/recycle-bin-vip-keep-period"

    const val PRIVILEGE_RECYCLE_BIN_SVIP_KEEP_PERIOD: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/recycle-bin-svip-keep-period"

    const val PRIVILEGE_RECYCLEBIN_CURRENT_KEEP_PERIOD: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/RecycleBin-current-keep-period"

    const val ADD_IDENTITY_CHANGE_OBSERVER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/add-identity-change-observer"

    const val REMOVE_IDENTITY_CHANGE_OBSERVER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/remove-identity-change-observer"

    const val SYNC_S_VIP_STATUS: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/sync-s-vip-status"

    const val ADD_IDENTITY_PREFIX: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/add-identity-prefix"
  }

  /**
   * Creating a Toucher registers the given action against the account module host right away.
   */
  class Toucher(
    action: () -> Unit
  ) {
    private val holder: _____2 =
        ___4.`____`("bd_netdisk://com.baidu.netdisk.platform.business.account", action)

    /**
     * Registers a second action on the same holder, used when the module cannot be reached.
     */
    fun miss(action: () -> Unit) {
      holder.ay(action)
    }
  }

  companion object {
    /**
     * JvmStatic lets Java callers use AccountContext.touch directly instead of going through the
     * companion.
     */
    @JvmStatic
    public fun touch(action: () -> Unit): Toucher = Toucher(action)

    @JvmStatic
    public fun privilegeUnzipCheck(size: Long): Boolean? {
      // The result holder is filled by the navigation below and read back afterwards, so it must
      // be created before the request is built.
      val results = `______`(AccountContextCompanionPrivilegeUnzipCheckInlinedNavigateForResultClosure)
      val builder = com.lanbevo.builder.router.___4()
      val buildable: DSLRouterBuildable = builder
      buildable.setUri(Uris.PRIVILEGE_UNZIP_CHECK)
      buildable.Yu(700)
      // The size argument is passed to the route through this lambda object instead of being set
      // on the builder directly.
      buildable.J(AccountContextCompanionPrivilegeUnzipCheckInlinedNavigateForResultLambda1(size))
      // The request runs synchronously here; the result holder is read immediately after this
      // call, so the value must already be available when it returns.
      builder.___13(results).fpz().fpN()
      var result: Any? = null
      try {
        // Converts the first route result to the expected type
        val adapter: ____2? = results.Yx(0).fpG()
        val value = results.Yx(0).getValue()
        // Stays "null" in the exception message when the rejected value itself is null.
        var valueClassName = "null"
        // Fixed at true so that a null route value is returned as null instead of raising
        // BadValueException.
        val nullable = true
        if (adapter != null) {
          // The target type comes from a token object so the adapter receives the reflected
          // Boolean type; a null type cannot be converted and is reported as BadTypeException.
          val type: Type? = BooleanToken7().getType()
          if (type == null) {
            val name = Boolean::class.javaObjectType.name
            throw BadTypeException(name)
          }
          val typeAdapter: ____2.___3 = adapter.___3(type)
          val converted: Any?
          if (value is s) {
            val liveDataAdapter: ____2.___3? = typeAdapter.fpL()
            converted = if (liveDataAdapter != null) {
              com.lanbevo.route.`__`.___4(value as LiveData<*>, liveDataAdapter)
            } else {
              null
            }
            // A LiveData result that converts to null passes this check because nullable is true;
            // only a non-null value of another type is rejected.
            if (if (converted != null) converted !is Boolean else !nullable) {
              val name = Boolean::class.javaObjectType.name
              if (converted != null) {
                valueClassName = converted.javaClass.name
              }
              throw BadValueException(name, valueClassName)
            }
          } else {
            // Values that are not LiveData go straight through the type adapter.
            converted = typeAdapter.fH(value)
          }
          result = converted
        } else {
          // With no adapter the raw value must already be a Boolean; null is accepted because
          // nullable is true, and any other type throws BadValueException carrying both class
          // names.
          if (if (value != null) value !is Boolean else !nullable) {
            val name = Boolean::class.javaObjectType.name
            if (value != null) {
              valueClassName = value.javaClass.name
            }
            throw BadValueException(name, valueClassName)
          }
          result = value
        }
      } catch (e: Exception) {
        // Logging the exception object as well as its text keeps the stack trace for diagnosis.
        ___3.vgh.fpE().invoke(" RUBIK navigateForResult with exception:$e", e)
      }
      // Null here means the route returned null, conversion failed, or an exception was logged
      // above, and callers cannot tell these cases apart.
      return result as Boolean?
    }

    @JvmStatic
    public fun privilegeUnzipSize(): Long? {
      val results = `______`(AccountContextCompanionPrivilegeUnzipSizeInlinedNavigateForResultClosure)
      val builder = com.lanbevo.builder.router.___4()
      val buildable: DSLRouterBuildable = builder
      buildable.setUri(Uris.PRIVILEGE_UNZIP_SIZE)
      buildable.Yu(700)
      builder.___13(results).fpz().fpN()
      var result: Any? = null
      try {
        // Converts the first route result to the expected type
        val adapter: ____2? = results.Yx(0).fpG()
        val value = results.Yx(0).getValue()
        var valueClassName = "null"
        val nullable = true
        if (adapter != null) {
          // A null reflected type stops the conversion with BadTypeException, which the catch
          // below turns into a null result.
          val type: Type? = LongToken7().getType()
          if (type == null) {
            val name = Long::class.javaObjectType.name
            throw BadTypeException(name)
          }
          val typeAdapter: ____2.___3 = adapter.___3(type)
          val converted: Any?
          if (value is s) {
            val liveDataAdapter: ____2.___3? = typeAdapter.fpL()
            converted = if (liveDataAdapter != null) {
              com.lanbevo.route.`__`.___4(value as LiveData<*>, liveDataAdapter)
            } else {
              null
            }
            // A LiveData result that converts to null passes this check because nullable is true;
            // only a non-null value of another type is rejected.
            if (if (converted != null) converted !is Long else !nullable) {
              val name = Long::class.javaObjectType.name
              if (converted != null) {
                valueClassName = converted.javaClass.name
              }
              throw BadValueException(name, valueClassName)
            }
          } else {
            converted = typeAdapter.fH(value)
          }
          result = converted
        } else {
          // With no adapter the raw value must already be a Long; null is accepted because
          // nullable is true, and any other type throws BadValueException.
          if (if (value != null) value !is Long else !nullable) {
            val name = Long::class.javaObjectType.name
            if (value != null) {
              valueClassName = value.javaClass.name
            }
            throw BadValueException(name, valueClassName)
          }
          result = value
        }
      } catch (e: Exception) {
        ___3.vgh.fpE().invoke(" RUBIK navigateForResult with exception:$e", e)
      }
      // Null means no value, failed conversion, or a logged exception; callers must handle all of
      // these as one case.
      return result as Long?
    }
  }
}
