/*
 * Routes one path to getSuccessMessage and hands its return value back through the first callback.
 * Any other path throws BadPathOrVersionException, and event messages are accepted but ignored.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_test_cloud_file

import com.baidu.netdisk.component.getSuccessMessage
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.exception.BadPathOrVersionException

class CloudFileAggregate : Aggregatable {

  override fun onRoute(
    path: String,
    queries: RouteQueries,
    results: MutableList<RouteCallback>,
  ) {
    when (path) {
      "test-cloud-file" -> {
        val result = (
          getSuccessMessage(

          )

        )

        // Because of getOrNull(0), an empty results list is not an error: the function still runs,
        // but no one receives its value.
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
    const val URI = "bd_netdisk://com.baidu.netdisk-test.cloud-file"

    val DEPENDENCIES: List<String> = listOf(



    )

    val EVENT_MSGS: List<String> = listOf(



    )

  }
}
