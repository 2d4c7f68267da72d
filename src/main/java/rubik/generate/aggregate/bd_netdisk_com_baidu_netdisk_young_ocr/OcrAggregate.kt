/*
 * Routes the single path "page/ocr/loadScanConfig" to loadScanConfig on ScanConfigLoader, which is
 * imported as DocScanHelper. It sends the Unit result, if any callback is given, to the first
 * callback only; any other path throws BadPathOrVersionException.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_ocr

import com.baidu.netdisk.doc_scan.ScanConfigLoader as DocScanHelper
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.exception.BadPathOrVersionException

public class OcrAggregate : Aggregatable {
  override fun onRoute(
    path: String,
    queries: RouteQueries,
    results: List<RouteCallback>,
  ) {
    when (path) {
      "page/ocr/loadScanConfig" -> {
         val returnValue0: Unit = DocScanHelper.loadScanConfig()
         results.getOrNull(0)?.onResult(RouteResult(returnValue0))
      }
      else -> throw BadPathOrVersionException(path)
    }
  }

  /**
   * The body is empty, so every event message is dropped; EVENT_MSGS lists none.
   */
  override fun onEvent(msg: String, queries: RouteQueries) {
  }

  public companion object {
    public const val URI: String = "bd_netdisk://com.baidu.netdisk.young.ocr"

    public val DEPENDENCIES: List<String> = listOf("bd_netdisk://com.baidu.netdisk.young.permission")

    public val EVENT_MSGS: List<String> = listOf()
  }
}
