/*
 * Exposes BusinessQuotaManager operations through six paths. Each path calls one method and
 * answers on the first callback. The getQuotaLiveData value is wrapped with a BeanTypeAdapter, the
 * values of isSyncEnabled and isQuotaUnavailable are returned as they are, and Unit follows
 * reset2, loadQuota and refreshQuota. The two Context-taking paths check the first argument's type
 * before calling. Unknown paths throw BadPathOrVersionException, and events are ignored.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_business_core

import android.content.Context
import com.baidu.netdisk.youth.business.core.BusinessQuotaManager
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.adapter.BeanTypeAdapter
import com.lanbevo.route.exception.BadPathOrVersionException
import com.lanbevo.route.exception.BadValueException

class BusinessCoreAggregate : Aggregatable {

  override fun onRoute(
    path: String,
    queries: RouteQueries,
    results: MutableList<RouteCallback>,
  ) {
    when (path) {
      "business/observer-quota" -> {
        // Each call builds a new BusinessQuotaManager, so no state is kept between routes in this
        // class.
        val result = (
          BusinessQuotaManager().getQuotaLiveData(

          )

        )

        // This is the only result built with an explicit adapter; every other path relies on the
        // RouteResult default.
        results.getOrNull(0)
          ?.sendResult(
            result = RouteResult(
              o = result,
              adapter = BeanTypeAdapter(),
            )

          )

      }

      "business/observer-reset" -> {
        (
          BusinessQuotaManager().reset2(

          )

        )

        results.getOrNull(0)
          ?.sendResult(
            result = RouteResult(
              o = Unit,
            )

          )

      }

      "is/expand/capacity" -> {
        // The reply is the unchanged return value of isSyncEnabled, whatever the path name
        // suggests.
        val result = (
          BusinessQuotaManager().isSyncEnabled(

          )

        )

        results.getOrNull(0)
          ?.sendResult(
            result = RouteResult(
              o = result,
            )

          )

      }

      "business/sync-status" -> {
        // The argument must be an android Context. Null or any other type throws BadValueException
        // with "android.content.Context" and the actual class name, so loadQuota never runs and no
        // reply is sent.
        val value = queries.getArg(0, null).value

        val context = if (value is Context) value
        else throw BadValueException(Context::class.java.name, value?.javaClass?.name ?: "null")

        (
          BusinessQuotaManager().loadQuota(
            context = context,
          )

        )

        results.getOrNull(0)
          ?.sendResult(
            result = RouteResult(
              o = Unit,
            )

          )

      }

      "business/sync-buy_quota" -> {
        // Uses the same Context check as business/sync-status, but then calls refreshQuota instead
        // of loadQuota.
        val value = queries.getArg(0, null).value

        val context = if (value is Context) value
        else throw BadValueException(Context::class.java.name, value?.javaClass?.name ?: "null")

        (
          BusinessQuotaManager().refreshQuota(
            context = context,
          )

        )

        results.getOrNull(0)
          ?.sendResult(
            result = RouteResult(
              o = Unit,
            )

          )

      }

      "business/can-buy-quota" -> {
        // Returns isQuotaUnavailable's value as it is, with no adapter.
        val result = (
          BusinessQuotaManager().isQuotaUnavailable(

          )

        )

        results.getOrNull(0)
          ?.sendResult(
            result = RouteResult(
              o = result,
            )

          )

      }

      else -> throw BadPathOrVersionException(path)
    }
  }

  override fun onEvent(
    msg: String,
    queries: RouteQueries,
  ) {
    when (msg) {
      else -> {

      }
    }
  }

  companion object {
    const val URI = "bd_netdisk://com.baidu.netdisk.young.business-core"

    /**
     * Declares a single dependency URI; this class never reads it.
     */
    val DEPENDENCIES: List<String> = listOf(
      "bd_netdisk://com.baidu.netdisk.young.webpreview",

    )

    val EVENT_MSGS: List<String> = listOf(



    )

  }
}
