/*
 * Serves one route, page/startRecycleBin. It takes an Activity as its first parameter, starts the
 * recycle bin screen from it and reports Unit to the first callback. Unknown paths throw, and no
 * event messages are handled.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_recyclebin

import android.app.Activity
import com.baidu.netdisk.youth.component.RecycleBinLauncher
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.exception.BadPathOrVersionException
import com.lanbevo.route.exception.BadValueException

public class RecyclebinAggregate : Aggregatable {
  public override fun onRoute(
    path: String,
    queries: RouteQueries,
    results: List<RouteCallback>,
  ) {
    when (path) {
        "page/startRecycleBin" -> {
        val _activity = queries.getParam(0, null).run {
          // Null fails here as well: a missing value, or a Context that is not an Activity, throws
          // BadValueException naming the class found or null.
          value as? Activity ?: 
          throw BadValueException(Activity::class.java.name, value?.javaClass?.name ?: "null")
        }
        RecycleBinLauncher.startRecycleBin(_activity)
        // An empty callback list is allowed; the screen still starts, but nothing is reported.
        results.getOrNull(0)?.deliver(RouteResult(Unit))
      }
      else -> throw BadPathOrVersionException(path)
    }
  }

  public override fun onEvent(msg: String, queries: RouteQueries) {
  }

  public companion object {
    public const val URI: String = "bd_netdisk://com.baidu.netdisk.young.recyclebin"

    public val DEPENDENCIES: List<String> = listOf("bd_netdisk://com.baidu.netdisk.young.image-preview")

    public val EVENT_MSGS: List<String> = listOf()
  }
}
