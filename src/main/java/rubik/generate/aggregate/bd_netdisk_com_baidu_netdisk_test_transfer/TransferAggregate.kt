/*
 * Dispatches three paths. One returns the text from a new TransferApis. One calls TransferApis
 * only for its side effect and replies with Unit. One reads an Int argument and switches the tab
 * on a newly built YouthFragment. Unknown paths throw BadPathOrVersionException, and events do
 * nothing.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_test_transfer

import com.baidu.netdisk.ui.transfer.api.TransferApis
import com.baidu.netdisk.youth.ui.YouthFragment
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.exception.BadPathOrVersionException
import com.lanbevo.route.exception.BadValueException

class TransferAggregate : Aggregatable {

  override fun onRoute(
    path: String,
    queries: RouteQueries,
    results: MutableList<RouteCallback>,
  ) {
    when (path) {
      "test-start-transfer-list" -> {
        val result = (
          TransferApis().getSuccessText(

          )

        )

        results.getOrNull(0)
          ?.sendResult(
            result = RouteResult(
              o = result,
            )

          )

      }

      "transfer-list" -> {
        (
          TransferApis().logTransferListSuccess(

          )

        )

        results.getOrNull(0)
          ?.sendResult(
            result = RouteResult(
              o = Unit,
            )

          )

      }

      "switch_tab_Index" -> {
        // Only the first query argument is read, and its type is checked before any fragment is
        // created.
        val value = queries.getArg(0, null).value

        // The `is Int` check rejects boxed Long and other numeric types. A Long 2 throws
        // BadValueException("java.lang.Integer", "java.lang.Long"), and null reports "null" as the
        // actual name. In either case no result is sent.
        val index = if (value is Int) value
        else throw BadValueException(Int::class.javaObjectType.name, value?.javaClass?.name ?: "null")

        (
          YouthFragment().switchCurrentTab(
            tabIndex = index,
          )

        )

        results.getOrNull(0)
          ?.sendResult(
            result = RouteResult(
              o = Unit,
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
    const val URI = "bd_netdisk://com.baidu.netdisk-test.transfer"

    /**
     * Lists the module URIs this module declares as needs. Nothing inside this class reads this
     * list or EVENT_MSGS.
     */
    val DEPENDENCIES: List<String> = listOf(
      "bd_netdisk://com.baidu.netdisk.young.home",
      "bd_netdisk://com.baidu.netdisk.young.image-preview",
      "bd_netdisk://com.baidu.netdisk.platform.business.account",

    )

    val EVENT_MSGS: List<String> = listOf(



    )

  }
}
