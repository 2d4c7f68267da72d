/*
 * Maps string paths to HomeTabController calls. onRoute compares the path with a fixed set of
 * literals and reads positional arguments from RouteQueries, checking each one's type at runtime.
 * It then calls the controller and completes only the first callback, with Unit after an action or
 * with the controller's return value after a getter. A value of the wrong type throws
 * BadValueException, and an unknown path throws BadPathOrVersionException, in both cases before
 * any callback is completed. The companion object holds this aggregate's URI, the URIs it declares
 * as dependencies and an empty event list.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_home

import android.app.Activity
import android.net.Uri
import com.baidu.netdisk.youth.HomeTabController
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.exception.BadPathOrVersionException
import com.lanbevo.route.exception.BadValueException

/**
 * The class keeps no instance state, so each onRoute call depends only on its own arguments and
 * the controller.
 */
public class HomeAggregate : Aggregatable {
  public companion object {
    /**
     * This is the address that identifies this aggregate; the path strings matched in onRoute do
     * not contain this prefix.
     */
    public const val URI: String = "bd_netdisk://com.baidu.netdisk.young.home"

    /**
     * These are the URIs of the other aggregates this one declares as dependencies, all in the
     * same bd_netdisk scheme as URI.
     */
    public val DEPENDENCIES: List<String> = listOf("bd_netdisk://com.baidu.netdisk.young.recyclebin",
        "bd_netdisk://com.baidu.netdisk.young.permission",
        "bd_netdisk://com.baidu.netdisk.young.video",
        "bd_netdisk://com.baidu.netdisk.young.image-preview",
        "bd_netdisk://com.baidu.netdisk.young.audio",
        "bd_netdisk://com.baidu.netdisk.young.ocr",
        "bd_netdisk://com.baidu.netdisk.platform.business.account",
        "bd_netdisk://com.baidu.netdisk.young.webpreview",
        "bd_netdisk://com.baidu.netdisk.young.business-guide",
        "bd_netdisk://com.baidu.netdisk.young.business-core")

    /**
     * No event messages are declared, which agrees with the empty onEvent body.
     */
    public val EVENT_MSGS: List<String> = emptyList()
  }

  /**
   * The path is matched by exact string equality, so a different case or a trailing slash falls
   * through to BadPathOrVersionException. Arguments are taken from queries by index, starting at
   * 0. Only results[0] is completed; with an empty list the controller still runs but nothing is
   * notified, and any extra callbacks are ignored.
   */
  public override fun onRoute(
    path: String,
    queries: RouteQueries,
    results: List<RouteCallback>,
  ) {
    when {
      path == "page/home/hidetab" -> {
        // Each argument is read by position and checked with is. A wrong or null value throws
        // BadValueException with the expected class name and the actual class name, or "null", so
        // the controller never receives it.
        val activity = queries.param(0, null).value.let {
          if (it !is Activity) {
            throw BadValueException(Activity::class.java.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        HomeTabController.hideTab(activity)
        // getOrNull skips completion when no callback was passed instead of failing on the index,
        // and RouteResult(Unit) reports completion without a value.
        results.getOrNull(0)?.complete(RouteResult(Unit))
      }
      path == "page/home/showtab" -> {
        val activity = queries.param(0, null).value.let {
          if (it !is Activity) {
            throw BadValueException(Activity::class.java.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        HomeTabController.showTab(activity)
        results.getOrNull(0)?.complete(RouteResult(Unit))
      }
      path == "switch/homeActivity/tab" -> {
        // The argument order is fixed: position 0 must be the Activity and position 1 the tab
        // index.
        val activity = queries.param(0, null).value.let {
          if (it !is Activity) {
            throw BadValueException(Activity::class.java.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        val tabIndex = queries.param(1, null).value.let {
          if (it !is Int) {
            // Int::class.javaObjectType names the boxed java.lang.Integer. For example, passing 2L
            // throws BadValueException("java.lang.Integer", "java.lang.Long"), because is Int does
            // not widen a Long.
            throw BadValueException(Int::class.javaObjectType.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        HomeTabController.switchHomeActivityTab(activity = activity, tabIndex = tabIndex)
        results.getOrNull(0)?.complete(RouteResult(Unit))
      }
      path == "get/homeActivity/fileList/index" -> {
        // Getter branches read no arguments and pass the controller's return value through
        // RouteResult to the first callback.
        val ret = HomeTabController.fileListTabIndex()
        results.getOrNull(0)?.complete(RouteResult(ret))
      }
      path == "get/homeActivity/transferList/index" -> {
        val ret = HomeTabController.transferListTabIndex()
        results.getOrNull(0)?.complete(RouteResult(ret))
      }
      path == "get/download/transfer/tabIndex" -> {
        val ret = HomeTabController.downloadTransferTabIndex()
        results.getOrNull(0)?.complete(RouteResult(ret))
      }
      path == "get/upload/transfer/tabIndex" -> {
        val ret = HomeTabController.uploadTransferTabIndex()
        results.getOrNull(0)?.complete(RouteResult(ret))
      }
      path == "show/download/transfer" -> {
        val activityContext = queries.param(0, null).value.let {
          if (it !is Activity) {
            throw BadValueException(Activity::class.java.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        HomeTabController.showDownloadTransfer(activityContext = activityContext)
        results.getOrNull(0)?.complete(RouteResult(Unit))
      }
      path == "show/upload/transfer" -> {
        val activityContext = queries.param(0, null).value.let {
          if (it !is Activity) {
            throw BadValueException(Activity::class.java.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        HomeTabController.showUploadTransfer(activityContext = activityContext)
        results.getOrNull(0)?.complete(RouteResult(Unit))
      }
      path == "account/logout/source/normal" -> {
        val activity = queries.param(0, null).value.let {
          if (it !is Activity) {
            throw BadValueException(Activity::class.java.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        val needToGuest = queries.param(1, null).value.let {
          if (it !is Boolean) {
            // The expected name reported here is java.lang.Boolean; a null at position 1 fails
            // even when the Activity at position 0 is valid.
            throw BadValueException(Boolean::class.javaObjectType.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        HomeTabController.accountLogoutSourceNormal(activity = activity, needToGuest = needToGuest)
        results.getOrNull(0)?.complete(RouteResult(Unit))
      }
      path == "start/welcome/activity" -> {
        val activity = queries.param(0, null).value.let {
          if (it !is Activity) {
            throw BadValueException(Activity::class.java.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        HomeTabController.startWelcomeActivity(activity)
        results.getOrNull(0)?.complete(RouteResult(Unit))
      }
      path == "open/transfer/download" -> {
        val activity = queries.param(0, null).value.let {
          if (it !is Activity) {
            throw BadValueException(Activity::class.java.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        HomeTabController.openTransferDownload(activity = activity)
        results.getOrNull(0)?.complete(RouteResult(Unit))
      }
      path == "set/title/bar/select/isVisible" -> {
        val activity = queries.param(0, null).value.let {
          if (it !is Activity) {
            throw BadValueException(Activity::class.java.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        val isVisible = queries.param(1, null).value.let {
          if (it !is Boolean) {
            throw BadValueException(Boolean::class.javaObjectType.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        HomeTabController.setTitleBarSelectIsVisible(activity = activity, isVisible = isVisible)
        results.getOrNull(0)?.complete(RouteResult(Unit))
      }
      path == "page/refersh/userInfo" -> {
        // This branch reads no arguments, so any values in queries are ignored.
        HomeTabController.refreshUserInfo()
        results.getOrNull(0)?.complete(RouteResult(Unit))
      }
      path == "show/upload/dialog" -> {
        // a null activity is accepted here
        val activity = queries.param(0, null).value.let {
          // A non-null value of another type still fails this check and reports its own class
          // name.
          if (it !is Activity?) {
            throw BadValueException(Activity::class.java.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        HomeTabController.showUploadDialog(activity = activity)
        results.getOrNull(0)?.complete(RouteResult(Unit))
      }
      path == "upload/prepare" -> {
        val uris = queries.param(0, null).value.let {
          // Only the outer List type is checked here; the cast to List<Uri> is unchecked, so
          // element types are not verified in this method.
          if (it !is List<*>) {
            throw BadValueException(List::class.java.name , it?.javaClass?.name ?: "null")
          }
          @Suppress("UNCHECKED_CAST")
          it as List<Uri>
        }
        val uploadPath = queries.param(1, null).value.let {
          // String? accepts null as well as any String; an Integer at position 1, for example,
          // throws with java.lang.Integer as the actual name.
          if (it !is String?) {
            throw BadValueException(String::class.java.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        HomeTabController.uploadPrepare(uris, uploadPath)
        results.getOrNull(0)?.complete(RouteResult(Unit))
      }
      path == "page/home/isAgreementPage" -> {
        val activity = queries.param(0, null).value.let {
          // As in show/upload/dialog, null passes this check and reaches isAgreementPage as null.
          if (it !is Activity?) {
            throw BadValueException(Activity::class.java.name , it?.javaClass?.name ?: "null")
          }
          it
        }
        val ret = HomeTabController.isAgreementPage(activity)
        results.getOrNull(0)?.complete(RouteResult(ret))
      }
      else -> throw BadPathOrVersionException(path)
    }
  }

  /**
   * The body is empty, so every message is ignored whatever msg or queries contain.
   */
  public override fun onEvent(msg: String, queries: RouteQueries) {
  }
}
